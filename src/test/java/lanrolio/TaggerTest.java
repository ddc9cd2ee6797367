/*
 * Drives the HTST tagger with its year filter, and the size and cancel checks of the tagger jobs,
 * through the window. setYears answers the year filter dialog, and tagText empties the right pane
 * first so that a poll can only match fresh output.
 */
package lanrolio;

import static org.junit.Assert.assertFalse;

import java.awt.Container;
import java.io.File;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/**
 * The HTST tagger with its year filter, and the mistakes that the tagger jobs check.
 */
public class TaggerTest extends WindowTestBase {

  /** Answers the year filter dialog with these entries. */
  private void setYears(String upper, String lower) throws Exception {
    click("HTST", "HTST Setting", "Tagger Year Filter");
    JOptionPane pane = inDialog(JOptionPane.class);
    // the panel holds a label before each field: upper year third, lower year fifth
    Container panel = (Container) pane.getMessage();
    // The fields are set and OK given on the event thread; the empty task after it waits until the
    // events queued before it have run, so the dialog has closed before the next click.
    onEdt(() -> {
      ((JTextField) panel.getComponent(2)).setText(upper);
      ((JTextField) panel.getComponent(4)).setText(lower);
      pane.setValue(JOptionPane.OK_OPTION);
    });
    onEdt(() -> {});
  }

  private void tagText(String[] menu, String text, String expected) throws Exception {
    onEdt(() -> { gui.jt1.setText(text); gui.jt2.setText(""); });
    click(menu);
    assertSoon(expected, gui.jt2::getText);
  }

  private static final String[] HTST_TEXT = {"HTST", "HTST Tagger", "Tag text in left window"};
  private static final String[] DUTCH_TEXT = {"USAS", "Dutch Semantic Tagger", "Tag text in left window"};

  @Test
  public void htstTextStartsWithFilterHeader() throws Exception {
    setYears("1700", "1500");
    click("HTST", "HTST Setting", "Use Vard");
    onEdt(() -> {});
    // Upper 1700, lower 1500 and Vard on give the filter line "^1500_1700_yes", which comes back
    // first behind "#".
    String tagged = "#^1500_1700_yes\nold\ttagEngTextFmt\nword\ttagEngTextFmt\n";
    tagText(HTST_TEXT, "old\n word", tagged);

    // A lower year that is not a number must leave the earlier filter in force, so the same tagged
    // text is expected.
    setYears("1800", "x");
    tagText(HTST_TEXT, "old word", tagged);
  }

  @Test
  public void htstFilesGetCrlfInToolbarEncoding() throws Exception {
    File txt = file("a.txt", "öld word", "UTF-16");
    File blank = file("blank.txt", " \n", "UTF-16");
    select("Text Encodings", "UTF-16");
    click("HTST", "HTST Tagger", "Tag selected files");
    chooseFiles(txt, blank);
    File csv = new File(tmp.getRoot(), "a.csv");
    // The UTF-16 toolbar choice governs both the reading of the file and the writing of the .csv,
    // whose lines end in CRLF; the untouched filter gives "^0_9999_no".
    assertSoon("#^0_9999_no\r\nöld\ttagEngTextFmt\r\nword\ttagEngTextFmt\r\n", () -> read(csv, "UTF-16"));
    // A file holding only whitespace must leave no bytes in blank.csv.
    assertSoon(0L, new File(tmp.getRoot(), "blank.csv")::length);
  }

  @Test
  public void blankTextIsEchoed() throws Exception {
    tagText(DUTCH_TEXT, " \n\t", " ");
  }

  @Test
  public void tooManyTokensGiveNotice() throws Exception {
    tagText(DUTCH_TEXT, "w ".repeat(10001),
        "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS 10000 TOKENS.]");
  }

  @Test
  public void chineseOverCharLimitGivesNotice() throws Exception {
    tagText(new String[] {"USAS", "Chinese Semantic Tagger", "Tag text in left window"}, "字".repeat(20001),
        "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS 20000 CHINESE CHARACTERS.]");
  }

  @Test
  public void cancelledChooserWritesNothing() throws Exception {
    File txt = file("a.txt", "word", "UTF8");
    click("USAS", "Dutch Semantic Tagger", "Tag selected files");
    cancelChooser(txt);
    // There is no state to poll for, so the test waits a fixed second before checking that no .csv
    // was written.
    Thread.sleep(1000);
    assertFalse(new File(tmp.getRoot(), "a.csv").exists());
  }
}
