/*
 * Exercises the workbench's own menus and toolbar lists through the tagger window that the base
 * class starts, plus one run of the bare workbench. Each test clicks or selects as a user would,
 * then polls the panes, the title or files in the temporary folder, because menu clicks run later
 * on the event thread.
 */
package lanrolio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JColorChooser;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;

import org.junit.Test;

/**
 * The workbench jobs, in the tagger workbench that inherits them.
 */
public class WorkbenchTest extends WindowTestBase {

  /**
   * Reads the top-level menu labels in bar order, so a test can compare the whole menu row at
   * once.
   */
  private static String[] menus(JMenuBar bar) {
    String[] labels = new String[bar.getMenuCount()];
    for (int i = 0; i < labels.length; i++) labels[i] = bar.getMenu(i).getText();
    return labels;
  }

  @Test
  public void startsTaggerWorkbench() throws Exception {
    assertEquals(new Dimension(850, 650), gui.getSize());
    assertEquals("Semantic Taggers Work Bench", gui.getTitle());
    assertArrayEquals(new String[] {"File", "View", "USAS", "HTST", "GOST", "Help"}, menus(gui.jmb));
  }

  @Test
  public void startsBareWorkbench() throws Exception {
    // This opens a second window beside the one from the base class; showingFrame matches the
    // exact class, so it returns the bare window and not the tagger window.
    WorkBenchBasic.main(new String[0]);
    WorkBenchBasic bare = (WorkBenchBasic) showingFrame(WorkBenchBasic.class);
    assertEquals(new Dimension(850, 650), bare.getSize());
    assertArrayEquals(new String[] {"File", "View", "Help"}, menus(bare.jmb));
    onEdt(() -> bare.jt1.setText("x"));
    click(bare.jmb, "File", "Clear left window");
    assertSoon("", bare.jt1::getText);
  }

  @Test
  public void clearsEachPane() throws Exception {
    // These static names feed the title, which shows "Untitled" for a cleared pane and keeps the
    // other pane's name.
    WorkBenchBasic.leftWindow = "a.txt";
    WorkBenchBasic.rightWindow = "b.txt";
    onEdt(() -> { gui.jt1.setText("left"); gui.jt2.setText("right"); });
    click("File", "Clear left window");
    assertSoon("Left window = Untitled ; Right window = b.txt", gui::getTitle);
    assertEquals("", gui.jt1.getText());
    assertEquals("right", gui.jt2.getText());
    click("File", "Clear right window");
    assertSoon("Left window = Untitled ; Right window = Untitled", gui::getTitle);
    assertEquals("", gui.jt2.getText());
  }

  @Test
  public void opensFilesInEachPane() throws Exception {
    File a = file("a.txt", "héllo", "UTF8");
    File b = file("b.txt", "wörld", "UTF8");
    click("File", "Open in left window");
    chooseFiles(a, b);
    // Each file's text is followed by two newlines, and the title lists every name with a leading
    // space, hence the double space after "=".
    assertSoon("héllo\n\nwörld\n\n", gui.jt1::getText);
    // rightWindow is static and can hold a name from an earlier test, so the expected title reads
    // it instead of fixing it.
    assertSoon("Left window =  a.txt b.txt ; Right window = " + WorkBenchBasic.rightWindow, gui::getTitle);

    click("File", "Open in right window");
    chooseFiles(b);
    assertSoon("wörld\n\n", gui.jt2::getText);
    assertSoon("Left window =  a.txt b.txt ; Right window =  b.txt", gui::getTitle);
  }

  @Test
  public void savesPaneAndCancelWritesNothing() throws Exception {
    File out = new File(tmp.getRoot(), "out.txt");
    onEdt(() -> gui.jt2.setText("привет"));
    click("File", "Save right window as");
    chooseFiles(out);
    // Written in UTF8, the encoding the base class sets before each test; the title then names the
    // saved file for the right pane.
    assertSoon("привет", () -> read(out, "UTF8"));
    assertSoon("Left window = " + WorkBenchBasic.leftWindow + " ; Right window = out.txt", gui::getTitle);

    File cancelled = new File(tmp.getRoot(), "cancelled.txt");
    click("File", "Save left window as");
    cancelChooser(cancelled);
    // The empty task lets the cancel finish on the event thread before checking that no file was
    // made.
    onEdt(() -> {});
    assertFalse(cancelled.exists());
  }

  @Test
  public void wrapLineTogglesEachPane() throws Exception {
    // Both panes start wrapped and each item flips only its own pane, so a second click on the
    // left item brings back true.
    click("View", "Wrap Line in Left Window");
    assertSoon(false, gui.jt1::getLineWrap);
    assertTrue(gui.jt2.getLineWrap());
    click("View", "Wrap Line in Right Window");
    assertSoon(false, gui.jt2::getLineWrap);
    click("View", "Wrap Line in Left Window");
    assertSoon(true, gui.jt1::getLineWrap);
  }

  @Test
  public void colourChooserOkRecoloursAndCancelKeeps() throws Exception {
    click("View", "Foreground");
    JColorChooser chooser = inDialog(JColorChooser.class);
    onEdt(() -> chooser.setColor(Color.red));
    press(chooser, "OK");
    assertSoon(Color.red, gui.jt1::getForeground);
    assertEquals(Color.red, gui.jt2.getForeground());

    Color background = gui.jt1.getBackground();
    click("View", "Background");
    JColorChooser second = inDialog(JColorChooser.class);
    onEdt(() -> second.setColor(Color.blue));
    // Cancel must leave both backgrounds as they were, even though blue was picked.
    press(second, "Cancel");
    onEdt(() -> {});
    assertEquals(background, gui.jt1.getBackground());
    assertEquals(background, gui.jt2.getBackground());
  }

  @Test
  public void encodingListChangesHowOpenReads() throws Exception {
    File cyrillic = file("cp1251.txt", "привет", "Cp1251");
    // The Text Encodings list sets the encoding that Open reads with, so the Cp1251 bytes decode
    // back to the same word.
    select("Text Encodings", "Cp1251");
    click("File", "Open in left window");
    chooseFiles(cyrillic);
    assertSoon("привет\n\n", gui.jt1::getText);
  }

  @Test
  public void fontSizeSetsBothPanesAndIgnoresNonNumber() throws Exception {
    select("Font Sizes", "24");
    assertEquals(24, gui.jt1.getFont().getSize());
    assertEquals(24, gui.jt2.getFont().getSize());
    // A size that is not a number is ignored and 24 stays; select has already let the queued
    // events run, so no polling is needed.
    select("Font Sizes", "big");
    assertEquals(24, gui.jt1.getFont().getSize());
  }

  @Test
  public void fontNameSetsPanesAndTextFields() throws Exception {
    select("Font Sizes", "20");
    // Changing the font name keeps the panes at size 20, while the text fields get the named font
    // at a fixed plain 14.
    select("Fonts", "Monospaced");
    for (Font f : new Font[] {gui.jt1.getFont(), gui.jt2.getFont()}) {
      assertEquals("Monospaced", f.getName());
      assertEquals(20, f.getSize());
    }
    assertEquals(new Font("Monospaced", Font.PLAIN, 14), gui.text_field1.getFont());
    assertEquals(new Font("Monospaced", Font.PLAIN, 14), gui.text_field3.getFont());
  }

  @Test
  public void readmeFillsLeftPane() throws Exception {
    click("Help", "Readme");
    // Expects readme.txt from the working directory, read as UTF8, to appear unchanged in the left
    // pane.
    assertSoon(new String(Files.readAllBytes(new File("readme.txt").toPath()), "UTF8"), gui.jt1::getText);
  }

  @Test
  public void aboutShowsMessage() throws Exception {
    click("Help", "About this tool");
    JOptionPane pane = inDialog(JOptionPane.class);
    assertEquals(JOptionPane.INFORMATION_MESSAGE, pane.getMessageType());
    assertTrue(pane.getMessage().toString().contains("non-commercial"));
    // Answering OK closes the message dialog before the test ends.
    onEdt(() -> pane.setValue(JOptionPane.OK_OPTION));
  }
}
