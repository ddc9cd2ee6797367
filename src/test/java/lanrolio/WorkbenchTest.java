package lanrolio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * The workbench jobs, in the tagger workbench that inherits them.
 */
public class WorkbenchTest extends WindowTestBase {

  @Test
  public void opensFilesInEachPane() throws Exception {
    File a = file("a.txt", "héllo", "UTF8");
    File b = file("b.txt", "wörld", "UTF8");
    click("File", "Open in left window");
    chooseFiles(a, b);
    assertSoon("héllo\n\nwörld\n\n", gui.jt1::getText);
    assertSoon("Left window =  a.txt b.txt ; Right window = " + WorkBenchBasic.rightWindow, gui::getTitle);

    click("File", "Open in right window");
    chooseFiles(b);
    assertSoon("wörld\n\n", gui.jt2::getText);
    assertSoon("Left window =  a.txt b.txt ; Right window =  b.txt", gui::getTitle);
  }

  @Test
  public void readmeFillsLeftPane() throws Exception {
    click("Help", "Readme");
    assertSoon(new String(Files.readAllBytes(new File("readme.txt").toPath()), "UTF8"), gui.jt1::getText);
  }
}
