/*
 * Adds semantic tagging menus to the work bench window. There is a USAS menu with Chinese, Dutch,
 * French, Italian, Portuguese, Spanish, Swedish and Welsh taggers, an HTST menu with an English
 * historical tagger and its settings, and a GOST menu with one more English tagger. Every tagging
 * action starts its own thread. That thread reads text from the left pane or from chosen .txt
 * files, collapses whitespace, in most actions checks the service and a size cap, sends the text
 * to a remote tagging client, and writes the result to the right pane or to a .csv file. The HTST
 * actions put filterCode, a header built from the year range and the Vard flag, in front of the
 * text; the year dialog and the Vard checkbox rebuild that header whenever they change those
 * values. The format helpers and changeFileNameSuff only reshape tab-separated rows and file
 * names, and read no state but MAX_TAG_NUM.
 */
package lanrolio;

import ac.uk.lancs.ucrel.semtaggers.web.clients.SemanticTaggerClient;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.StringTokenizer;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import semtagger.welsh.webservice.client.WelshTaggerClient;

/**
 * <p>Description: USAS work bench program</p>
 */

public class UsasGUI extends WorkBenchBasic {
  private String window_title = "Semantic Taggers Work Bench";
  /**
   * One client instance serves every non-Welsh action, so worker threads started by quick
   * successive clicks call it at the same time.
   */
  private SemanticTaggerClient semTagger = new SemanticTaggerClient();
  /**
   * Only the two Welsh menu actions use this client, and they pass it the two credential fields
   * below on every call.
   */
  private WelshTaggerClient welSemTagger = new WelshTaggerClient();
  // Welsh tagger service credentials
  private final String welTaggerUser = "WELSH_TAGGER_USER";
  private final String welTaggerUserPswrd = "WELSH_TAGGER_PASSWORD";
  /**
   * Set by the HTST file menu on the event thread; each worker keeps its own copy.
   */
  private File[] files = null;
  /**
   * Caps how many space-separated semantic tags the format helpers keep per row; with 3, a tag
   * field "A1 B2 C3 D4" is cut to "A1 B2 C3".
   */
  private int MAX_TAG_NUM = 3;
  /**
   * Compared with the whitespace token count in isTooBig using a strict greater-than, so 10000
   * tokens are sent and 10001 are refused.
   */
  private final int MAX_INPUT_SIZE = 10000; //maximum input size is 10000 tokens
  /**
   * Compared with String.length() after whitespace has been collapsed, so the single spaces that
   * remain count too; 20000 chars pass and 20001 get the notice.
   */
  private final int MAX_CHI_INPUT_SIZE = 20000;//maximum Chinese text input size 
  // year filter
  private String filterCode;
  /**
   * Its checked state is read only when it is toggled, and is then turned into useVard.
   */
  private JCheckBoxMenuItem useVardOption;
  /**
   * Holds "yes" or "no" and is only used as the last part of filterCode.
   */
  private String useVard = "no";
  /**
   * Together with lowerFilterYear this sets the range in filterCode; only the year dialog changes
   * either value.
   */
  private int upperFilterYear = 9999;
  private int lowerFilterYear = 0;
  private JRadioButtonMenuItem format1;
  private JRadioButtonMenuItem format2;
  private JRadioButtonMenuItem format3;
  /**
   * Does all file reading and writing for the file tagging actions.
   */
  private OpenSaveFile osf;

  /**
   * The menus are built first and filterCode is set after them. Their listeners can only fire once
   * the constructor has returned, so any HTST request already sees a built header.
   */
  public UsasGUI() {
    super.setTitle(window_title);
    osf = new OpenSaveFile();
    try {
      addMenus();
    }
    catch (Exception e) {
      // If addMenus throws, the trace is printed and construction goes on, so the window opens
      // with the menus that were added before the failure.
      e.printStackTrace();
    }
    // tagging time period filtering
    filterCode = "^" + lowerFilterYear + "_"
        + upperFilterYear + "_" + useVard + "\n";
  }


  /**
   * Builds all three top-level menus and wires each item to a listener. The text items run this
   * sequence: user check, left pane, whitespace collapse, size cap, tagger call, right pane. The
   * file items run this one: user check, file chooser, then read, tag and write a .csv for each
   * .txt file.
   */
  private void addMenus() throws Exception {
    // USAS menu (multilingual taggers)
    JMenu usas_menu = new JMenu("USAS");
    usas_menu.setToolTipText("USAS Multilingual taggers");
    // Container.add with an index needs the bar to hold at least that many components already, or
    // it throws IllegalArgumentException. Inserting at 2, then 3, then 4 keeps USAS, HTST and GOST
    // next to each other in that order.
    jmb.add(usas_menu,2);

    // historical taggers menu
    JMenu htst_menu = new JMenu("HTST");
    htst_menu.setToolTipText("English historical thesaurus based tagger");
    jmb.add(htst_menu, 3);

    // setting menu
    JMenu settingMenu = new JMenu("HTST Setting");
    // The settings submenu comes first. The separator below sits between it and the HTST Tagger
    // submenu, which is only added further down.
    htst_menu.add(settingMenu);

    htst_menu.addSeparator();
    JMenu gostMenu = new JMenu("GOST");
    gostMenu.setToolTipText("English Gene Ontology Semantic Tagger");
    jmb.add(gostMenu, 4);
    
    // Chinese tagger
    JMenu chiTaggerMenu = new JMenu("Chinese Semantic Tagger");
    // Chinese is the first entry in the USAS menu, and each later language submenu gets a
    // separator in front of it.
    usas_menu.add(chiTaggerMenu);
    JMenuItem text_semtag = new JMenuItem("Tag text in left window");
    chiTaggerMenu.add(text_semtag);
    text_semtag.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The network calls run on this new thread and not on the event thread, so the window
        // keeps handling events while tagging runs. Each click starts another thread.
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            // A null result is treated as no connection. The action stops before it reads any text
            // or touches the status bar, and the check is repeated on every click.
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            // Text made only of whitespace collapses to a single space, whose trimmed length is 0,
            // so it is echoed to the right pane without a tagging request.
            if (text.trim().length() > 0) {
              // check input size
              if (text.length() > MAX_CHI_INPUT_SIZE) {
                // Chinese input is measured in characters, not with the token count of isTooBig.
                // An oversized text gets this notice in place of tagged output, and nothing is
                // sent.
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_CHI_INPUT_SIZE + " CHINESE CHARACTERS.]";
              }
              else {
                // The tagger's reply goes to the right pane exactly as returned, with no format
                // helper applied.
                tagged = semTagger.tagChiText(text);                  
            }
          }
          else {
            tagged = text; // the returned tagged text is same as the input text
            }

            // The right pane ends up with one of three things: the tagged reply, the size notice,
            // or the blank input.
            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }

    });


    JMenuItem file_semtag = new JMenuItem("Tag selected files");
    chiTaggerMenu.add(file_semtag);
    file_semtag.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Chinese text files:",
                CURRENT_DIRECTORY);
            // A null result from the chooser ends the action with no status change and no files
            // written.
            if (fs == null) {
              return;
            }
            // Remembers the first file's folder, so the next chooser call in any action starts
            // there.
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              // The suffix test is case-sensitive, so "notes.TXT" or "notes.text" is skipped
              // without any message.
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                // Line breaks in the file are flattened to spaces before tagging, just as for pane
                // text.
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (text.length() > MAX_CHI_INPUT_SIZE) {
                  // An oversized file is not skipped: its .csv gets this one-line notice as its
                  // whole contents.
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_CHI_INPUT_SIZE + " CHINESE CHARACTERS.]";
                }
                else {
                  tagged = semTagger.tagChiText(text);
                }
                // The output name keeps the input name with its suffix changed, e.g. "news.txt"
                // becomes "news.csv" in the first file's folder.
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            // The status text is only reset after the last selected file has been processed.
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });

    // Dutch tagger menu
    JMenu dutTaggerMenu = new JMenu("Dutch Semantic Tagger");
    // The separator is added before the Dutch submenu, so it sits between the Chinese and Dutch
    // entries.
    usas_menu.addSeparator();
    usas_menu.add(dutTaggerMenu);
    JMenuItem dutSemtagText = new JMenuItem("Tag text in left window");
    dutTaggerMenu.add(dutSemtagText);
    dutSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The thread body has the same shape as the Chinese text action; the differences are the
        // token cap and the Dutch tagger call.
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // check input size
              if (isTooBig(text)) {
                // isTooBig counts space-separated tokens after whitespace has been collapsed; for
                // example "een  twee\ndrie" becomes "een twee drie", which is 3 tokens, far below
                // the cap.
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // The Dutch reply is shown unformatted in the right pane.
                tagged = semTagger.tagDutText(text);
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }

            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }
    });

    JMenuItem dutSemtagFiles = new JMenuItem("Tag selected files");
    dutTaggerMenu.add(dutSemtagFiles);
    dutSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Dutch text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            // The folder is stored before the loop starts, so it is stored even if none of the
            // chosen files ends in ".txt".
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                // Each file is read whole into one string before its size is checked.
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  // The notice names MAX_INPUT_SIZE, the same token cap that is used for pane
                  // text.
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  tagged = semTagger.tagDutText(text);
                }
                // Every output goes to the folder of the first selected file, named after the file
                // being processed, e.g. "b.txt" gives "b.csv" there.
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                // The written contents are the raw tagger reply or the notice; no line endings are
                // converted.
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });


    // French tagger menu
    JMenu frenchTaggerMenu = new JMenu("French Semantic Tagger");
    usas_menu.addSeparator();
    usas_menu.add(frenchTaggerMenu);
    JMenuItem frenchSemtagText = new JMenuItem("Tag text in left window");
    frenchTaggerMenu.add(frenchSemtagText);
    // The French items follow the same text and file pattern as the Dutch ones, with tagFrenText
    // as the tagger call.
    frenchSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            // The blank check runs after the whitespace collapse, so a pane with only spaces, tabs
            // or newlines skips both the size test and the tagger.
            if (text.trim().length() > 0) {
              // check input size
              if (isTooBig(text)) {
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // The French reply goes straight to the right pane.
                tagged = semTagger.tagFrenText(text);
              }
              
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }

            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }
    });

    JMenuItem frenchSemtagFiles = new JMenuItem("Tag selected files");
    frenchTaggerMenu.add(frenchSemtagFiles);
    frenchSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain French text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            // Like the other file actions, the next chooser opens in this folder.
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              // Only ".txt" names are read; other selected files are left as they are and produce
              // no .csv.
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  tagged = semTagger.tagFrenText(text);
                }
                // Output path example: chosen files "x/a.txt" and "x/b.txt" produce "x/a.csv" and
                // "x/b.csv".
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });


    // Italian tagger menu
    JMenu itaTaggerMenu = new JMenu("Italian Semantic Tagger");
    usas_menu.addSeparator();
    usas_menu.add(itaTaggerMenu);
    JMenuItem itaSemtagText = new JMenuItem("Tag text in left window");
    itaTaggerMenu.add(itaSemtagText);
    itaSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // Unlike most text actions, the status text is set here on the event thread through the
        // String form of updateStatusBar, before the worker starts.
        updateStatusBar("Semantic-tagging text.");
        Thread semtag_text = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // input text size checking
              if (isTooBig(text)) {
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // The Italian reply is shown unformatted.
                tagged = semTagger.tagItaText(text);
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }

            jt2.setText(tagged);
            // The String form of updateStatusBar is used here too, in place of assigning
            // status_bar_text first.
            updateStatusBar("Status Bar");

          }
        };
        semtag_text.start();
      }
    });

    JMenuItem itaSemtagFiles = new JMenuItem("Tag selected files");
    itaTaggerMenu.add(itaSemtagFiles);
    itaSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Italian text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                // This action's status text is "Tagging " plus the name, without the quotes that
                // the other file actions use.
                status_bar_text = "Tagging " + fs[i].getName();
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  // Each .txt file makes one tagItaText call, so the files are tagged one after
                  // another on this single worker thread.
                  tagged = semTagger.tagItaText(text);
                }
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });


    // Portuguese tagger menu
    JMenu portTaggerMenu = new JMenu("Portuguese Semantic Tagger");
    usas_menu.addSeparator();
    usas_menu.add(portTaggerMenu);
    JMenuItem portSemtagText = new JMenuItem("Tag text in left window");
    portTaggerMenu.add(portSemtagText);
    // The Portuguese items use the same steps, with tagPortText as the tagger call.
    portSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // check input size
              if (isTooBig(text)) {
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // The Portuguese reply goes to the right pane unformatted.
                tagged = semTagger.tagPortText(text);

              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }

            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }
    });

    JMenuItem portSemtagFiles = new JMenuItem("Tag selected files");
    portTaggerMenu.add(portSemtagFiles);
    portSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Portuguese text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            // The chooser's folder is remembered before any file is read.
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  // Files within the token cap are tagged one at a time, in the order the chooser
                  // returned them.
                  tagged = semTagger.tagPortText(text);
                }
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });


    // Spanish tagger menu
    JMenu spanTaggersMenu = new JMenu("Spanish Semantic Taggers");
    usas_menu.addSeparator();
    // The Spanish entry holds two nested submenus, Grampal first and TT second, with no separator
    // between them.
    usas_menu.add(spanTaggersMenu);
    JMenu spanTaggerMenu2 = new JMenu("Spanish Semantic Tagger (Grampal)");
    spanTaggersMenu.add(spanTaggerMenu2);
    JMenuItem spanSemtagText2 = new JMenuItem("Tag text in left window");
    spanTaggerMenu2.add(spanSemtagText2);
    spanSemtagText2.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // This is the same text pipeline as the other USAS languages, but it calls the Grampal
        // variant of the Spanish tagger.
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // check input size
              if (isTooBig(text)) {
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // tagSpanTextGrampal is used here, while the TT submenu further down calls
                // tagSpanText on the same client.
                tagged = semTagger.tagSpanTextGrampal(text);
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }
            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }
    });

    JMenuItem spanSemtagFiles2 = new JMenuItem("Tag selected files");
    spanTaggerMenu2.add(spanSemtagFiles2);
    spanSemtagFiles2.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Spanish text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            // The next chooser in any action will open in this folder.
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  // The file path also uses the Grampal variant, which matches the text item of
                  // this submenu.
                  tagged = semTagger.tagSpanTextGrampal(text);
                }
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });


    // Spanish tagger menu
    JMenu spanTaggerMenu = new JMenu("Spanish Semantic Tagger (TT)");
    // It is added after the Grampal submenu, so TT is the second entry under Spanish Semantic
    // Taggers.
    spanTaggersMenu.add(spanTaggerMenu);
    JMenuItem spanSemtagText = new JMenuItem("Tag text in left window");
    spanTaggerMenu.add(spanSemtagText);
    spanSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // check input size
              if (isTooBig(text)) {
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // This is the TT variant; the reply goes unformatted to the right pane.
                tagged = semTagger.tagSpanText(text);
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }
            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }
    });

    JMenuItem spanSemtagFiles = new JMenuItem("Tag selected files");
    spanTaggerMenu.add(spanSemtagFiles);
    spanSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Spanish text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  // Both Spanish file items write "name.csv" into the first file's folder. Running
                  // them one after the other on the same files writes to the same output paths.
                  tagged = semTagger.tagSpanText(text);
                }
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });

    // Swedish tagger menu
    JMenu swedishTaggerMenu = new JMenu("Swedish Semantic Tagger");
    usas_menu.addSeparator();
    // The Swedish submenu follows a separator, just as the other languages do.
    usas_menu.add(swedishTaggerMenu);
    JMenuItem swedishSemtagText = new JMenuItem("Tag text in left window");
    swedishTaggerMenu.add(swedishSemtagText);

    swedishSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // check input size
              if (isTooBig(text)) {
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // The Swedish reply is placed in the right pane as returned.
                tagged = semTagger.tagSwedText(text);
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }
            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtagText.start();
      }
    });

    JMenuItem swedishSemtagFiles = new JMenuItem("Tag selected files");
    swedishTaggerMenu.add(swedishSemtagFiles);
    swedishSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {

          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select plain Swedish text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            // The folder of the first selection is stored for the next chooser.
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  // Files are only tagged if they are within MAX_INPUT_SIZE tokens; otherwise the
                  // cap notice is written in their place.
                  tagged = semTagger.tagSwedText(text);
                }
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });

    // Welsh tagger menu
    JMenu welTaggerMenu = new JMenu("Welsh Semantic Tagger");
    usas_menu.addSeparator();
    usas_menu.add(welTaggerMenu);
    JMenuItem welSemtagText = new JMenuItem("Tag text in left window");
    welTaggerMenu.add(welSemtagText);
    welSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The status is set on the event thread before the worker starts. This path has no service
        // check that could stop it first.
        status_bar_text = "Semantic-tagging text.";
        updateStatusBar();
        Thread semtag_text = new Thread() {
          public void run() {
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            // No user check and no size cap apply on this path, so any non-blank text, however
            // long, goes straight to the Welsh service.
            if (text.trim().length() > 0) {
              // Goes to welSemTagger, not semTagger.
              tagged = welSemTagger.semTagWnlt(text,welTaggerUser,welTaggerUserPswrd);
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }

            // The Welsh reply is shown as returned, without formatWelshOutput.
            jt2.setText(tagged);
            status_bar_text = "Status Bar";
            updateStatusBar();

          }
        };
        semtag_text.start();
      }
    });

    JMenuItem welSemtagFiles = new JMenuItem("Tag selected files");
    welTaggerMenu.add(welSemtagFiles);
    welSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtag_file = new Thread() {
          public void run() {
            // The Welsh file action opens the chooser right away, with no service check before it.
            File fs[] = getFilesFromChooser("Select plain Welsh text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging " + fs[i].getName();
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                // Each file's whole collapsed text is sent in one call, with no token cap, using
                // the same two credential fields as the text action.
                String tagged = welSemTagger.semTagWnlt(text,welTaggerUser,welTaggerUserPswrd);
                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                // The output is saved as UTF8 in the first file's folder, like the other USAS file
                // actions.
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtag_file.start();
      }
    });


    // HISTORICAL English tagger menu

    JMenu engTaggerMenu = new JMenu("HTST Tagger");
    // It is added after the separator, so the HTST menu reads: HTST Setting, separator, HTST
    // Tagger.
    htst_menu.add(engTaggerMenu);
    JMenuItem engSemtagText = new JMenuItem("Tag text in left window");
    engTaggerMenu.add(engSemtagText);

    engSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The status is set on the event thread before the worker starts, through the String form
        // of updateStatusBar.
        updateStatusBar("Tagging text.");
        Thread semtagText = new Thread() {
          public void run() {
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            // This path has no user check and no token cap; only a blank pane stops the request.
            if (text.trim().length() > 0) {
              try{
                // The header comes first, then the text. With years 1500 to 1700 and Vard checked,
                // the request starts "^1500_1700_yes", then a newline, then the collapsed text.
                // The second argument is always 0 on both HTST paths.
                tagged = semTagger.tagEngTextFmt(filterCode+ text,0);
              }catch(Exception ex){
                ex.printStackTrace();
                // Any exception from the call is caught and turned into this one line in the right
                // pane, with its stack trace printed to standard error.
                tagged="[Error occurred and tagging failed]";
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }

            jt2.setText(tagged);
            updateStatusBar("Status Bar");

          }
        };
        semtagText.start();
      }
    });

    JMenuItem engSemtagFiles = new JMenuItem("Tag selected files");
    engTaggerMenu.add(engSemtagFiles);
    engSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // The chooser runs here on the event thread, before the worker starts; the worker copies
        // the selection from the files field, so a later run does not change it.
        files = getFilesFromChooser("Select plain English text files:",
            CURRENT_DIRECTORY);
        if (files == null) {
          return;
        }

        Thread processText = new Thread() {
          // Inside run, files means this field, not UsasGUI.files. The field is filled when the
          // thread object is built in actionPerformed, which happens right after the chooser
          // returns.
          private File[] files = UsasGUI.this.files;
          public void run() {
            // CURRENT_DIRECTORY is updated from the worker thread here, whereas the chooser ran on
            // the event thread.
            CURRENT_DIRECTORY = files[0].getParent();
            for (int i = 0; i < files.length; i ++) {
              if (files[i].getName().endsWith(".txt")) {
                // Each .txt file name is shown through the String form of updateStatusBar while it
                // is being tagged.
                updateStatusBar("Tagging " + files[i].getName());
                String text = osf.getStringFromFile(files[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");

                // Starts as "" rather than null so the line ending change below works when the
                // text is blank.
                String tagged = "";
                if (text.trim().length() > 0) {
                  try{
                    // Same header as the text path. If the call throws, the file gets the same
                    // error line as the text path.
                    tagged = semTagger.tagEngTextFmt(filterCode+ text,0);
                  }catch(Exception ex){
                    ex.printStackTrace();
                    tagged="[Error occurred and tagging failed]";
                  }
                }
                // Only this file path converts line endings: "a\tb\nc\td\n" becomes
                // "a\tb\r\nc\td\r\n". An already-present "\r\n" would become "\r\r\n".
                tagged = tagged.replaceAll("\n", "\r\n");
                String newFPath = files[0].getParent() + "/" +
                    changeFileNameSuff(files[i].getName(), "csv");
                // Unlike the other file actions, which write UTF8, this one saves in the current
                // work bench encoding, the same one used to read the input.
                osf.saveTextToFile(tagged, newFPath, cur_encoding);
              }
            }
            updateStatusBar("Status Bar");
          }
        };
        processText.start();
      }
    });
    // tagger year filtering
    JMenuItem yearFilterMenuItem = new JMenuItem("Tagger Year Filter");
    settingMenu.add(yearFilterMenuItem);
    yearFilterMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // display is queued with invokeLater, so the dialog opens on the event thread after this
        // menu event has finished.
        Runnable yearFilterSetter = new Runnable() {
          public void run() {
            UsasGUI.this.display();
          }
        };
        SwingUtilities.invokeLater(yearFilterSetter);
      }
    });

    settingMenu.addSeparator();
    // It starts unchecked, which matches the initial useVard value of "no".
    useVardOption = new JCheckBoxMenuItem("Use Vard", false);
    settingMenu.add(useVardOption);
    useVardOption.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Runnable checkVardFlag = new Runnable() {
          public void run() {
            // The checkbox state is read when the queued runnable runs, after this click's event
            // has finished.
            if (useVardOption.getState()) {
              useVard = "yes";
            }
            else {
              useVard = "no";
            }
            // The header is rebuilt with the current years; with the default years and the box
            // checked it becomes "^0_9999_yes" plus a newline.
            filterCode = "^" + lowerFilterYear + "_"
                + upperFilterYear +
                "_" + useVard + "\n";
          }
        };
        SwingUtilities.invokeLater(checkVardFlag);
      }
    });

    // JMenu that contains English bio submenus
    JMenu engBioTagger = new JMenu("GOST tagger");
    // The GOST menu holds only this submenu, with a text item and a file item.
    gostMenu.add(engBioTagger);
    JMenuItem engBioSemtagText = new JMenuItem("Tag text in left window");
    engBioTagger.add(engBioSemtagText);
    engBioSemtagText.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagText = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            status_bar_text = "Semantic-tagging text.";
            updateStatusBar();
            String tagged = null;
            String text = jt1.getText();
            // REPLACE ALL WHITE SPACES WITH ONE SPACE CHARACTER ' '
            text = text.replaceAll("\\s+", " ");
            if (text.trim().length() > 0) {
              // input text size checking
              if (isTooBig(text)) {
                // The GOST tagger uses the same token cap as the USAS languages.
                tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                    + MAX_INPUT_SIZE + " TOKENS.]";
              }
              else {
                // Called through the class, not through the semTagger instance.
                tagged = SemanticTaggerClient.tagEngBioText(text);
              }
            }
            else {
              tagged = text; // the returned tagged text is same as the input text
            }
            jt2.setText(tagged);

            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagText.start();
      }
    });

    JMenuItem engBioSemtagFiles = new JMenuItem("Tag selected files");
    // A separator is placed between the text item and the file item.
    engBioTagger.addSeparator();
    engBioTagger.add(engBioSemtagFiles);
    engBioSemtagFiles.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        Thread semtagFile = new Thread() {
          public void run() {
            // check user              
            Integer userCheck = semTagger.userCheck("guest-user","guest-passwrd");
            if(userCheck==null){
                JOptionPane.showMessageDialog(UsasGUI.this,
                    "Internet connection problem.\n -- This software needs Internet access.",
                    "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            //end of checking user
            File fs[] = getFilesFromChooser("Select English text files:",
                CURRENT_DIRECTORY);
            if (fs == null) {
              return;
            }
            // The next chooser in any action will open in this folder.
            CURRENT_DIRECTORY = fs[0].getParent();
            for (int i = 0; i < fs.length; i ++) {
              if (fs[i].getName().endsWith(".txt")) {
                status_bar_text = "Tagging file \"" + fs[i].getName() + "\".";
                updateStatusBar();
                String text = osf.getStringFromFile(fs[i], cur_encoding);
                text = text.replaceAll("\\s+", " ");
                String tagged = null;
                // check input size
                if (isTooBig(text)) {
                  tagged = "[INPUT TEXT IS TOO BIG. MAXIMUM SIZE ALLOWED IS "
                      + MAX_INPUT_SIZE + " TOKENS.]";
                }
                else {
                  // Each file is tagged through the same static call that the text item uses, and
                  // the reply is saved unformatted.
                  tagged = SemanticTaggerClient.tagEngBioText(text);
                }

                String newFPath = fs[0].getParent() + "/" +
                    changeFileNameSuff(fs[i].getName(), "csv");
                // GOST outputs are written as UTF8 into the first file's folder.
                osf.saveTextToFile(tagged, newFPath, "UTF8");
              }
            }
            status_bar_text = "Status Bar";
            updateStatusBar();
          }
        };
        semtagFile.start();
      }
    });

  }

  /**
   * Shows a dialog for setting the tagger year filter.
   */
  private void display() {

    // The first field holds the upper year and the second the lower year, and both are pre-filled
    // with the current values.
    JTextField field1 = new JTextField("" + upperFilterYear);
    JTextField field2 = new JTextField("" + lowerFilterYear);
    // GridLayout with 0 rows and 1 column stacks the labels and fields in a single column, one per
    // row.
    JPanel panel = new JPanel(new GridLayout(0, 1));
    panel.add(new JLabel("Enter Filtering Years:"));
    panel.add(new JLabel("Upper Year:"));
    panel.add(field1);
    panel.add(new JLabel("Lower Year:"));
    panel.add(field2);

    // The dialog is modal and is shown from the event thread through invokeLater. Cancel or
    // closing the window returns a value other than OK_OPTION and changes nothing.
    int result = JOptionPane.showConfirmDialog(this,
        panel,
        "Tagger Filter Time",
        JOptionPane.OK_CANCEL_OPTION,
        JOptionPane.PLAIN_MESSAGE);
    if (result == JOptionPane.OK_OPTION) {
      try {
        // A NumberFormatException from either parse leaves both years and filterCode unchanged.
        int upper = Integer.parseInt(field1.getText());
        // The lower year is stored straight away, but the upper one is kept in a local until this
        // second parse has also succeeded. Integer.parseInt does not trim, so " 1600" with a space
        // is refused.
        lowerFilterYear = Integer.parseInt(field2.getText());
        // Any two integers are accepted, and their order is not checked, so lower 1700 and upper
        // 1500 are stored exactly as typed.
        upperFilterYear = upper;
        //Update filter code
        filterCode = "^" + lowerFilterYear + "_"
            + upperFilterYear + "_"
            + useVard + "\n";

      }
      catch (NumberFormatException e) {
        // invalid numbers leave the filter code unchanged
      }
    }

  }

  /**
   * A very crude method for checking whether input is too big
   */
  private boolean isTooBig(String txt) {
    // The delimiters are space, tab and newline. Callers collapse whitespace first, so in practice
    // this counts runs of non-space characters.
    StringTokenizer stk = new StringTokenizer(txt, " \t\n");  
    // A text with exactly MAX_INPUT_SIZE tokens passes; only more tokens than that is too big.
    if (stk.countTokens() > MAX_INPUT_SIZE) {
      return true;
    }
    return false;
  }

  // chang suffix, such as dummy.txt to dummy.xml
  String changeFileNameSuff(String infName, String newSuf) {
    // The last dot decides the cut: "archive.tar.txt" with "csv" gives "archive.tar.csv", and
    // ".profile" gives ".csv".
    int dotIndex = infName.lastIndexOf('.');
    // A name with no dot keeps its whole text and the suffix is appended without a dot, so
    // "README" gives "READMEcsv". The callers only pass names ending in ".txt", so they always
    // have a dot.
    if (dotIndex >= 0) {
      infName = infName.substring(0, dotIndex + 1);
    }
    infName = infName + newSuf;
    return infName;
  }

  /**
   * Reshapes tab-separated tagger rows. Blank and "#" lines are skipped, as are rows with fewer
   * than 7 fields. Each kept row keeps fields 0 to 4 plus field 6, drops field 5 and any fields
   * after 6, and ends with "\n". For example "w\tl\tp\tA1\tm\tx\ty\tz" becomes
   * "w\tl\tp\tA1\tm\ty".
   */
  private String formatHtstOutput(String input) {
    // StringTokenizer treats runs of "\n" as one delimiter, so empty lines never reach the loop as
    // tokens.
    StringTokenizer stk = new StringTokenizer(input, "\n");
    StringBuilder sb = new StringBuilder();
    while (stk.hasMoreTokens()) {
      // trim also removes a trailing "\r" from CRLF input, and any leading or trailing tabs. A row
      // whose first or last field is empty therefore loses that column before the split.
      String line = stk.nextToken().trim();
      if (line.length() == 0 || line.startsWith("#")) {
        continue;
      }
      // String.split drops trailing empty strings, so a row ending in empty fields counts fewer
      // items and can fall below the minimum.
      String items[] = line.split("\t");
      if (items.length < 7) {
        continue;
      }
      // Field 5 is left out of the output, and fields beyond index 6 are dropped.
      sb.append(items[0] + "\t" + items[1] + "\t" + items[2] + "\t" + items[3] +
                "\t" +
                items[4] + "\t" + items[6] + "\n");
    }
    return sb.toString();
  }

  /**
   * Keeps the first five fields of each row: token, lemma, POS, tags and multi-word field. The
   * tags are cut to MAX_TAG_NUM and each row ends in "\r\n". Rows with fewer than five fields,
   * blank rows and "#" rows are dropped.
   */
  private String formatOutput(String inText) {
    StringTokenizer stk = new StringTokenizer(inText, "\n");
    StringBuilder sb = new StringBuilder();
    while (stk.hasMoreTokens()) {
      String line = stk.nextToken().trim();
      if (line.length() == 0 || line.startsWith("#")) {
        continue;
      }
      String items[] = line.split("\t");
      // Fields past the fifth are accepted but not written to the output.
      if (items.length < 5) {
        continue;
      }
      String tok = items[0];
      String lem = items[1];
      String pos = items[2];
      String semtags = items[3];
      String mwe = items[4];
      // The tags are split on single spaces, so a double space yields an empty item, and that
      // empty item counts toward the MAX_TAG_NUM limit.
      String semTagItems[] = semtags.split(" ");
      StringBuilder semtagsList = new StringBuilder();
      // Example with MAX_TAG_NUM 3: "Z5 A3+ N1 T2" gives "Z5 A3+ N1 " inside the loop, and the
      // trim below removes the last space.
      for (int i = 0; i < semTagItems.length && i < MAX_TAG_NUM; i ++) {
        semtagsList.append(semTagItems[i] + " ");
      }
      semtags = semtagsList.toString().trim();
      sb.append(tok + "\t" + lem + "\t" + pos + "\t" + semtags + "\t" + mwe +
                "\r\n");
    }
    return sb.toString();
  }

  /**
   * Same as formatOutput, but it needs at least six fields and writes the sixth field in the third
   * column in place of the third field. For example "w\tl\tN\tA1\tm\tNN1" gives "w\tl\tNN1\tA1\tm"
   * plus "\r\n".
   */
  private String formatOutput2(String inText) {
    StringTokenizer stk = new StringTokenizer(inText, "\n");
    StringBuilder sb = new StringBuilder();
    while (stk.hasMoreTokens()) {
      String line = stk.nextToken().trim();
      if (line.length() == 0 || line.startsWith("#")) {
        continue;
      }
      String items[] = line.split("\t");
      // Five-field rows, which formatOutput would keep, are skipped here.
      if (items.length < 6) {
        continue;
      }
      String tok = items[0];
      String lem = items[1];
      String simpos = items[2];
      String semtags = items[3];
      String mwe = items[4];

      String pos = items[5];

      String semTagItems[] = semtags.split(" ");
      StringBuilder semtagsList = new StringBuilder();
      // The same MAX_TAG_NUM cut as in formatOutput is applied.
      for (int i = 0; i < semTagItems.length && i < MAX_TAG_NUM; i ++) {
        semtagsList.append(semTagItems[i] + " ");
      }
      semtags = semtagsList.toString().trim();
      sb.append(tok + "\t" + lem + "\t" + pos + "\t" + semtags + "\t" + mwe +
                "\r\n");
    }
    return sb.toString();
  }

  /**
   * Accepts only rows with exactly six tab-separated fields. It writes token, lemma, the sixth
   * field, the tags cut to MAX_TAG_NUM and the multi-word field, then a tab and "\n".
   */
  private String formatWelshOutput(String inText) {
    StringTokenizer stk = new StringTokenizer(inText, "\n");
    StringBuilder sb = new StringBuilder();
    while (stk.hasMoreTokens()) {
      String line = stk.nextToken().trim();
      if (line.length() == 0 || line.startsWith("#")) {
        continue;
      }
      String items[] = line.split("\t");
      // This is an exact match, unlike the minimum counts in the other helpers, so a seven-field
      // row is dropped here.
      if (items.length != 6) {
        continue;
      }
      String tok = items[0];
      String lem = items[1];
      String simPos = items[2];
      String semtags = items[3];
      String mwe = items[4];
      String origPos = items[5];
      String semTagItems[] = semtags.split(" ");
      StringBuilder semtagsList = new StringBuilder();
      // The same MAX_TAG_NUM cut of the tags applies here too.
      for (int i = 0; i < semTagItems.length && i < MAX_TAG_NUM; i ++) {
        semtagsList.append(semTagItems[i] + " ");
      }
      semtags = semtagsList.toString().trim();
      // Each row ends with an extra tab before the "\n", which leaves an empty sixth column, and
      // uses "\n" where formatOutput uses "\r\n".
      sb.append(tok + "\t" + lem + "\t" + origPos + "\t" + semtags + "\t" + mwe +
                "\t" + "\n");
    }
    return sb.toString();
  }

  /**
   * Builds the window, ends the whole JVM when the window is closed, and shows it at 850 by 650
   * pixels, 40 pixels from the top-left corner of the screen.
   */
  public static void main(String[] args) {
    UsasGUI uwb = new UsasGUI();
    uwb.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        // System.exit also ends any tagging threads that are still running, so files still being
        // processed are not finished.
        System.exit(0);
      }
    });
    uwb.setSize(850, 650);
    uwb.setLocation(40, 40);
    uwb.setVisible(true);
  }
}
