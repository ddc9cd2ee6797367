package lanrolio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the tagger workbench as its main does and drives it as a user would:
 * menu clicks, answers to its modal dialogs from the test thread, and polling
 * for what a worker leaves behind.
 */
public abstract class WindowTestBase {
  private static final long TIMEOUT_MS = 60000;

  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  protected UsasGUI gui;

  @Before
  public void startWindow() throws Exception {
    // static, so it outlives the window whose toolbar set it
    WorkBenchBasic.cur_encoding = "UTF8";
    UsasGUI.main(new String[0]);
    gui = (UsasGUI) showingFrame(UsasGUI.class);
  }

  @After
  public void closeWindows() throws Exception {
    onEdt(() -> { for (Window w : Window.getWindows()) w.dispose(); });
  }

  protected static Frame showingFrame(Class<?> type) throws Exception {
    return waitFor(() -> {
      for (Frame f : Frame.getFrames()) if (f.getClass() == type && f.isShowing()) return f;
      return null;
    });
  }

  protected static void onEdt(Runnable r) throws Exception {
    SwingUtilities.invokeAndWait(r);
  }

  /** Clicks a menu item, given by its menu labels, on the event thread and does not wait. */
  protected static void click(JMenuBar bar, String... path) {
    List<Component> level = Arrays.asList(bar.getComponents());
    JMenuItem found = null;
    for (String label : path) {
      found = null;
      for (Component c : level) {
        if (c instanceof JMenuItem && label.equals(((JMenuItem) c).getText())) found = (JMenuItem) c;
      }
      assertNotNull(label, found);
      if (found instanceof JMenu) level = Arrays.asList(((JMenu) found).getMenuComponents());
    }
    SwingUtilities.invokeLater(found::doClick);
  }

  protected void click(String... path) {
    click(gui.jmb, path);
  }

  /** Picks an item in the toolbar list with this tool tip, then lets its listener's task run. */
  protected void select(String toolTip, Object item) throws Exception {
    JComboBox<?> box = find(gui.getContentPane(), JComboBox.class, c -> toolTip.equals(c.getToolTipText()));
    onEdt(() -> box.setSelectedItem(item));
    onEdt(() -> {});
  }

  /** The first T in a showing dialog, once there is one. */
  protected static <T extends Component> T inDialog(Class<T> type) throws Exception {
    return waitFor(() -> {
      for (Window w : Window.getWindows()) {
        T t = w instanceof Dialog && w.isShowing() ? find(w, type, c -> true) : null;
        if (t != null) return t;
      }
      return null;
    });
  }

  /** Clicks the button with this label in the dialog that holds c. */
  protected static void press(Component c, String label) throws Exception {
    AbstractButton b = find(SwingUtilities.getWindowAncestor(c), AbstractButton.class, x -> label.equals(x.getText()));
    onEdt(b::doClick);
  }

  protected static void chooseFiles(File... fs) throws Exception {
    JFileChooser fc = inDialog(JFileChooser.class);
    onEdt(() -> {
      if (fc.isMultiSelectionEnabled()) fc.setSelectedFiles(fs);
      else fc.setSelectedFile(fs[0]);
      fc.approveSelection();
    });
  }

  /** Selects a file in the chooser, then cancels it. */
  protected static void cancelChooser(File selected) throws Exception {
    JFileChooser fc = inDialog(JFileChooser.class);
    onEdt(() -> {
      fc.setSelectedFile(selected);
      fc.cancelSelection();
    });
  }

  protected File file(String name, String text, String encoding) throws IOException {
    File f = new File(tmp.getRoot(), name);
    Files.write(f.toPath(), text.getBytes(encoding));
    return f;
  }

  protected static String read(File f, String encoding) throws IOException {
    return new String(Files.readAllBytes(f.toPath()), Charset.forName(encoding));
  }

  protected static <T> T waitFor(Callable<T> probe) throws Exception {
    @SuppressWarnings("unchecked")
    T found = (T) poll(probe, x -> x != null);
    assertNotNull("timed out", found);
    return found;
  }

  /** Polls until actual gives expected: the workers take their time on these machines. */
  protected static void assertSoon(Object expected, Callable<?> actual) throws Exception {
    assertEquals(expected, poll(actual, expected::equals));
  }

  private static Object poll(Callable<?> probe, Predicate<Object> ready) throws Exception {
    long end = System.currentTimeMillis() + TIMEOUT_MS;
    Object last;
    do {
      try {
        last = probe.call();
      } catch (IOException e) {
        last = e.toString();
      }
      if (ready.test(last)) break;
      Thread.sleep(50);
    } while (System.currentTimeMillis() < end);
    return last;
  }

  private static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
    for (Component child : c.getComponents()) {
      if (type.isInstance(child) && test.test(type.cast(child))) return type.cast(child);
      if (child instanceof Container) {
        T t = find((Container) child, type, test);
        if (t != null) return t;
      }
    }
    return null;
  }
}
