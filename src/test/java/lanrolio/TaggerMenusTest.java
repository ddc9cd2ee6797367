/*
 * Runs pane tagging and file tagging once for each tagger menu row, checking that the output names
 * the client method that the menu should reach. The tests rely on the tagging client writing one
 * line per token: the token, a tab and the called method's name.
 */
package lanrolio;

import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameters;

/**
 * "Tag text in left window" and "Tag selected files" of every tagger menu that
 * sends the text as it is: each must reach its own tagging method.
 */
@RunWith(Parameterized.class)
public class TaggerMenusTest extends WindowTestBase {

  /**
   * The run name "{1}" is the method name, so a failing run shows which tagger broke.
   */
  @Parameters(name = "{1}")
  public static Collection<Object[]> menus() {
    return Arrays.asList(new Object[][] {
      {new String[] {"USAS", "Chinese Semantic Tagger"}, "tagChiText"},
      {new String[] {"USAS", "Dutch Semantic Tagger"}, "tagDutText"},
      {new String[] {"USAS", "French Semantic Tagger"}, "tagFrenText"},
      {new String[] {"USAS", "Italian Semantic Tagger"}, "tagItaText"},
      {new String[] {"USAS", "Portuguese Semantic Tagger"}, "tagPortText"},
      {new String[] {"USAS", "Spanish Semantic Taggers", "Spanish Semantic Tagger (Grampal)"}, "tagSpanTextGrampal"},
      {new String[] {"USAS", "Spanish Semantic Taggers", "Spanish Semantic Tagger (TT)"}, "tagSpanText"},
      {new String[] {"USAS", "Swedish Semantic Tagger"}, "tagSwedText"},
      {new String[] {"USAS", "Welsh Semantic Tagger"}, "semTagWnlt"},
      {new String[] {"GOST", "GOST tagger"}, "tagEngBioText"},
    });
  }

  private final String[] menu;
  private final String method;

  public TaggerMenusTest(String[] menu, String method) {
    this.menu = menu;
    this.method = method;
  }

  /**
   * Copies the menu path and appends one label, so {"USAS", "Dutch Semantic Tagger"} plus "Tag
   * selected files" gives a three-level path.
   */
  private String[] item(String label) {
    String[] path = Arrays.copyOf(menu, menu.length + 1);
    path[menu.length] = label;
    return path;
  }

  @Test
  public void tagsLeftPaneTextAndClearsStatus() throws Exception {
    // A double space, a newline and a tab: the three expected lines show that each of these must
    // reach the tagger as a plain word break.
    onEdt(() -> gui.jt1.setText("le  chat\n\tnoir"));
    click(item("Tag text in left window"));
    assertSoon("le\t" + method + "\nchat\t" + method + "\nnoir\t" + method + "\n", gui.jt2::getText);
    // After tagging, the status bar must read "Status Bar" again.
    assertSoon("Status Bar", gui.statusBar::getText);
  }

  @Test
  public void tagsSelectedTxtFilesOnly() throws Exception {
    // Only the .txt file is tagged, into a .csv of the same base name in the same folder; the .doc
    // file gets no output.
    File doc = file("b.doc", "skip me", "UTF8");
    File txt = file("a.txt", "über\nalles", "UTF8");
    click(item("Tag selected files"));
    chooseFiles(doc, txt);
    File csv = new File(tmp.getRoot(), "a.csv");
    assertSoon("über\t" + method + "\nalles\t" + method + "\n", () -> read(csv, "UTF8"));
    assertFalse(new File(tmp.getRoot(), "b.csv").exists());
  }
}
