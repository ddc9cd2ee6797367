/*
 * Builds a two-pane Swing text workbench: two text areas sit side by side in a split pane, under a
 * toolbar for encoding, font size and font family, with a status label at the bottom. The menu
 * listeners wrap their work in Runnables queued with SwingUtilities.invokeLater, so it runs on the
 * event dispatch thread after the current event finishes. Opening, saving and clearing a pane
 * update the static window names and directories, then call updateTitle to show both names. The
 * static current encoding is used both when files are read through osf and when pane text is
 * saved.
 */
package lanrolio;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JToolTip;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;

/**
 *  This class forms as the the bacic workbench for useful handling
 *  text processing. It offers: Two windows layout, text finding, text
 *  replacing, opening text files, saving text, and NOT much more.
 *  <p>
 */

public class WorkBenchBasic extends JFrame
{

  /**
   * On macOS the cross-platform look and feel is set first. If that call throws, the constructor
   * returns early, so neither the status text nor jbInit runs.
   */
  public WorkBenchBasic()
  {
    String osName = System.getProperty("os.name");    
    if (osName.contains("Mac")) {
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }
    }      
    setTitle("Corpus Workbench");
    // The status text is set before jbInit places statusBar in the SOUTH region of the frame.
    statusBar.setText(status_bar_text);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Takes the window title from the caller and skips the macOS look-and-feel step; otherwise it
   * builds the same UI as the no-argument constructor.
   */
  public WorkBenchBasic(String wintitle)
  {
    setTitle(wintitle);
    statusBar.setText(status_bar_text);
    try {
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Builds the File, View and Help menus, then the toolbar combos and the split-pane layout. The
   * combos read and write the shared font and encoding fields that other methods use.
   */
  private void jbInit() throws Exception 
  {
    tooltip = new JToolTip();
    tooltip.setBackground(Color.yellow);
    jmb = new JMenuBar();
    setJMenuBar(jmb);

    //----- File menu -----
    file_menu = new JMenu("File");
    JMenuItem new_item = new JMenuItem("Clear left window");
    new_item.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            // The work is deferred with invokeLater, so the clear runs after the menu event
            // finishes, still on the event dispatch thread.
            Runnable lwCleanerRunnable =
            new Runnable(){
                public void run(){
                    jt1.setText("");
                    // Resetting the name to "Untitled" before updateTitle makes the title read
                    // "Left window = Untitled ; ..." right away.
                    leftWindow = "Untitled";
                    updateTitle();
                }
            };
            SwingUtilities.invokeLater(lwCleanerRunnable);
        }
    });

    JMenuItem new_item2 = new JMenuItem("Clear right window");
    new_item2.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            Runnable rwCleanerRunnable =
            new Runnable(){
                public void run(){
                    jt2.setText("");
                    rightWindow = "Untitled";
                    updateTitle();
                }
            };
            SwingUtilities.invokeLater(rwCleanerRunnable);
        }
    });
    
    JMenuItem open_item = new JMenuItem("Open in left window");
    open_item.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            Runnable openFLeft =
            new Runnable(){
                public void run(){
                    // The signal value 1 makes openFile use CURRENT_DIRECTORY and leftWindow; any
                    // other value uses the right-pane fields.
                    openFile(1, jt1);
                }
            };
            SwingUtilities.invokeLater(openFLeft);
        }
    });

    JMenuItem open_item2 = new JMenuItem("Open in right window");
    open_item2.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            Runnable openFRight =
            new Runnable(){
                public void run(){
                    openFile(2, jt2);
                }
            };
            SwingUtilities.invokeLater(openFRight);
        }
    });

    JMenuItem save_item = new JMenuItem("Save left window as");
    save_item.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
            Runnable saveFLeft =
            new Runnable(){
                public void run(){
                    saveText(1, jt1);
                }
            };
            SwingUtilities.invokeLater(saveFLeft);
       }
    });

    JMenuItem save_item2 = new JMenuItem("Save right window as");
    save_item2.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
            Runnable saveFRight =
            new Runnable(){
                public void run(){
                    saveText(2, jt2);
                }
            };
            SwingUtilities.invokeLater(saveFRight);
       }
    });

    JMenuItem exit_item = new JMenuItem("Exit");
    exit_item.setMnemonic('x');
    exit_item.addActionListener(new ActionListener(){
       // Exits the whole JVM at once, without asking to save either pane.
       public void actionPerformed(ActionEvent e){System.exit(0);}
    });

    file_menu.add(new_item);
    file_menu.add(open_item);
    file_menu.add(save_item);
    file_menu.addSeparator();
    file_menu.add(new_item2);
    file_menu.add(open_item2);
    file_menu.add(save_item2);
    file_menu.addSeparator();
    file_menu.add(exit_item);
    jmb.add(file_menu);

    //-------- View menu -------
    view_menu = new JMenu("View");

    // Starts checked to match the setLineWrap(true) applied to jt1 later in this method, so menu
    // state and pane state agree from the start.
    linewrap_l = new JCheckBoxMenuItem("Wrap Line in Left Window", true);
    view_menu.add(linewrap_l);
    linewrap_l.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Runnable wrapLineLeft =
        new Runnable(){
            public void run(){
                jt1.setLineWrap(linewrap_l.getState());
            }
        };
        SwingUtilities.invokeLater(wrapLineLeft);
      }
    });

    linewrap_r = new JCheckBoxMenuItem("Wrap Line in Right Window", true);
    view_menu.add(linewrap_r);
    linewrap_r.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Runnable wrapLineRight =
        new Runnable(){
            public void run(){
                jt2.setLineWrap(linewrap_r.getState());
            }
        };
        SwingUtilities.invokeLater(wrapLineRight);
      }
    });

    view_menu.addSeparator();

    JMenuItem fground = new JMenuItem("Foreground");
    fground.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Runnable fground =
        new Runnable(){
            public void run(){
                // The color field is shared by the Foreground and Background dialogs, so each one
                // opens on the last color picked in either. A cancel returns null, which is
                // stored, and both panes stay as they were.
                color = JColorChooser.showDialog(WorkBenchBasic.this, "Choose a colour", color);
                if(color!=null) {
                    jt1.setForeground(color);
                    jt2.setForeground(color);
                }
            }
        };
        SwingUtilities.invokeLater(fground);
      }
    });
    view_menu.add(fground);

    JMenuItem bground = new JMenuItem("Background");
    bground.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            Runnable bground =
            new Runnable(){
                public void run(){
                    color = JColorChooser.showDialog(WorkBenchBasic.this, "Choose a colour", color);
                    if(color!=null) {
                        jt1.setBackground(color);
                        jt2.setBackground(color);
                    }
                }
            };
            SwingUtilities.invokeLater(bground);
      }
    });
    view_menu.add(bground);
    jmb.add(view_menu);

    //----- Help menu -----
    JMenu help_menu = new JMenu("Help");
    jmb.add(help_menu);

    JMenuItem readme = new JMenuItem("Readme");
    help_menu.add(readme);
    readme.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){displayHelp();}
    });

    JMenuItem aboutme = new JMenuItem("About this tool");
    help_menu.addSeparator();
    help_menu.add(aboutme);
    aboutme.addActionListener(new ActionListener(){
       public void actionPerformed(ActionEvent e){
            Runnable aboutTool =
            new Runnable(){
                public void run(){
                    JOptionPane.showMessageDialog(WorkBenchBasic.this, "Semantic Tagger Workbench is Developed at UCREL, Lancaster University, UK."+
                                    "\nThis is tool free for non-commercial use only."
                                    +"\nAuthor: Dr. Alex Rowan (a.rowan@mail.example)"
                                    +"\nLast updated: 30 April 2018.\n");
                }
            };
            SwingUtilities.invokeLater(aboutTool);
       }
    });

    //-------- Layout --------
    Dimension d = new Dimension(40, 200);
    jt1.setFont(left_font);
    jt1.setMinimumSize(d);
    jt2.setMinimumSize(d);
    jt2.setFont(right_font);
    jSplitPane1.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
    jSplitPane1.setContinuousLayout(true);
    jSplitPane1.setDividerSize(3);

    //------- ToolBar -----------
    JToolBar buttonBar = new JToolBar();

    // The chosen name becomes cur_encoding, which is used for later opens and saves but not for
    // text already shown.
    encoding_list = new JComboBox(new String[]{"UTF8", "ASCII", "UTF-16", "Cp1251", "GBK", "BIG5", "EUC_KR", "SJIS", "UnicodeBig", "UnicodeLittle", "Cp1252", "ISO8859_1", "KOI8_R", "Cp1250",  "Cp284"});
    encoding_list.setMaximumSize(encoding_list.getPreferredSize());
    // Because the combo is editable, any typed charset name is accepted. An unknown name makes
    // saving throw UnsupportedEncodingException, an IOException, which shows the "Error Saving
    // File" dialog.
    encoding_list.setEditable(true);
    encoding_list.setToolTipText("Text Encodings");
    encoding_list.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent e){
            Runnable selectEncoding =
            new Runnable(){
                public void run(){
                    cur_encoding = encoding_list.getSelectedItem().toString();
                }
            };
            SwingUtilities.invokeLater(selectEncoding);
        }
    });
    buttonBar.add(encoding_list);

    fontSizes = new JComboBox(new String[]{"6", "8", "10", "11", "12", "14", "16", "18", "20"
      , "22", "24", "26", "28", "36", "48", "72"});
    // Preselects "16", the string form of cur_font_size, so the combo matches the initial font
    // size.
    fontSizes.setSelectedItem(Integer.toString(cur_font_size));
    fontSizes.setMaximumSize(fontSizes.getPreferredSize());
    fontSizes.setEditable(true);
    fontSizes.setToolTipText("Font Sizes");
    fontSizes.addActionListener( new ActionListener(){
    public void actionPerformed( ActionEvent e ) 
      {
            Runnable setFontSize =
            new Runnable(){
                public void run(){
                    int font_size = 0;
                    try {
                        // Typed text that is not a number, for example "abc", makes the Runnable
                        // return and leaves both the size and the font unchanged. A parsed value
                        // such as 30 is applied even though it is not in the list.
                        font_size = Integer.parseInt(fontSizes.getSelectedItem().toString());
                    } catch(NumberFormatException ne){return;}
                    cur_font_size = font_size;
                    Font ft = new Font(cur_font_name,Font.PLAIN,cur_font_size);
                    jt1.setFont(ft);
                    jt2.setFont(ft);
                }
            };
            SwingUtilities.invokeLater(setFontSize);
        }
    });
    buttonBar.addSeparator();
    buttonBar.add(fontSizes);

    // Fills the font combo with every family name the local graphics environment reports.
    // cur_font_name is preselected, though that does not change the panes' starting TimesRoman
    // fonts.
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String fonts[] = ge.getAvailableFontFamilyNames();
    fontNames = new JComboBox(fonts);
    fontNames.setSelectedItem(cur_font_name);
    fontNames.setMaximumSize(fontNames.getPreferredSize());
    fontNames.setEditable(true);
    fontNames.setToolTipText("Fonts");
    fontNames.addActionListener( new ActionListener(){
    public void actionPerformed( ActionEvent e ) {
            Runnable setFont =
            new Runnable(){
                public void run(){
                    cur_font_name = fontNames.getSelectedItem().toString();
                    Font ft = new Font(cur_font_name, Font.PLAIN, cur_font_size);
                    jt1.setFont(ft);
                    jt1.setText(jt1.getText());
                    jt2.setFont(ft);
                    jt2.setText(jt2.getText());
                    // The three text fields take the new family but always at size 14, whatever
                    // cur_font_size is.
                    Font ft2 = new Font(cur_font_name, Font.PLAIN, 14);
                    text_field1.setFont(ft2);
                    text_field2.setFont(ft2);
                    text_field3.setFont(ft2);
                }
            };
            SwingUtilities.invokeLater(setFont);
        }
    });
    buttonBar.addSeparator();
    buttonBar.add(fontNames);

    // The glue pushes the combos to the left edge of the toolbar. The Y-axis Box leaves room to
    // stack more bars in the NORTH region.
    buttonBar.add(Box.createGlue());
    Box topBox = new Box(BoxLayout.Y_AXIS);
    topBox.add(buttonBar);
    getContentPane().add(topBox, BorderLayout.NORTH);

    getContentPane().add(jSplitPane1, BorderLayout.CENTER);
    getContentPane().add(statusBar, BorderLayout.SOUTH);
    jt1.setLineWrap(true);
    jt1.setWrapStyleWord(true);
    jt2.setLineWrap(true);
    jt2.setWrapStyleWord(true);
    // Each pane is wrapped in its own JScrollPane, so the two areas scroll on their own.
    jSplitPane1.add(new JScrollPane(jt1), "left");
    jSplitPane1.add(new JScrollPane(jt2), "right");

    // 425 pixels is half of the 850-pixel width that main sets, so the panes start about equal.
    jSplitPane1.setDividerLocation(425);
  }

  /**
   * Loads ./readme.txt as UTF8 into the left pane, replacing its text whatever the current
   * encoding is. A read error shows a dialog and the left pane gets whatever text was read before
   * the error.
   */
  protected void displayHelp()
  {
    File fl = new File("./readme.txt");
    if((fl!=null) && (!fl.getName().equals(""))){
       jt1.setText(readTextFromFile(fl, "UTF8"));
    }else{
       JOptionPane.showMessageDialog(this, "No readme file available!","Error", JOptionPane.ERROR_MESSAGE);
    }
  }

  /**
   * Shows a single-selection open dialog starting in path, or in the user's home folder when path
   * is empty. It returns null on any result other than approve, and records the chosen path in the
   * static CURRENT_DIRECTORY.
   */
  protected File getFileFromChooser(String title, String path)
  {
    JFileChooser sf;
    if(path.equals("")){
        sf = new JFileChooser(System.getProperty("user.home"));
    }
    else sf = new JFileChooser(path);
    // The chooser's own default filter is put back in place, so every file stays visible.
    FileFilter def = sf.getFileFilter();
    sf.setDialogTitle(title);
    sf.setFileFilter(def);
    sf.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);

    int result = sf.showOpenDialog(this);
    // A cancel, a close or an error result all return null, which callers must check.
    if (result != JFileChooser.APPROVE_OPTION) {
        return null;
    }
    File file = sf.getSelectedFile();
    if((file==null)||(file.getName().equals(""))){
        JOptionPane.showMessageDialog(this, "Invalid Filename","Error",
                                      JOptionPane.ERROR_MESSAGE);
    }

    // The full path of the chosen file is stored, not only its parent folder. It is shared by
    // every instance because the field is static.
    CURRENT_DIRECTORY = file.getPath();
    return file;
  }

  /**
   * Same as getFileFromChooser, but several entries can be chosen and returned together, and the
   * caller remembers the folder for its own window.
   */
  protected File[] getFilesFromChooser(String title, String path)
  {
    JFileChooser sf;
    if(path.equals("")){
        sf = new JFileChooser(System.getProperty("user.home"));
    }else sf = new JFileChooser(path);
    FileFilter def = sf.getFileFilter();
    sf.setDialogTitle(title);
    sf.setFileFilter(def);
    sf.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
    // With multi-selection on, getSelectedFiles returns every chosen entry, and openFile relies on
    // this to load them all.
    sf.setMultiSelectionEnabled(true);

    int result = sf.showOpenDialog(this);
    if (result != JFileChooser.APPROVE_OPTION) {
        return null;
    }

    return sf.getSelectedFiles();
  }

  /**
   * Finds the next match of a typed string at or after the caret and selects it. A cancelled
   * dialog or no match leaves the selection as it was. Example: text "abcabc", caret 1, item
   * "abc": indexOf from 1 gives 3, so characters 3 to 6 are selected.
   */
  private void search(JTextArea jt)
  {
    String find_item = JOptionPane.showInputDialog(this,"Enter an item for search:");
    if(find_item==null) return;
    String text_left = jt.getText();
    int start = text_left.indexOf(find_item, jt.getCaretPosition());
    if(start<0) return;
    int end = start + find_item.length();
    jt.select(start, end);
  }

  /**
   * Reads one or more chosen files into pane t with cur_encoding, replacing its text. signal 1
   * selects the left pane's directory and name fields; anything else selects the right pane's.
   */
  private void openFile(int signal, JTextArea t)
  {
    File[] filename;
    if(signal==1){
        filename= getFilesFromChooser("Select File(s)", CURRENT_DIRECTORY);
    }else{
        filename= getFilesFromChooser("Select File(s)", CURRENT_DIRECTORY2);
    }
    if(filename==null) return;
    // Only the first selected file's path is remembered as the next starting point.
    if(signal==1) CURRENT_DIRECTORY = filename[0].getPath();
    else CURRENT_DIRECTORY2 = filename[0].getPath();
    //update Text Body
    String win_file_title = "";
    StringBuffer sb = new StringBuffer();
    // Each file's text is followed by two newlines. The title grows with a leading space per file,
    // so a.txt and b.txt give " a.txt b.txt".
    for(int i=0; i<filename.length; i++){
        sb.append(osf.getStringFromFile(filename[i],cur_encoding)+"\n\n");
        win_file_title += " "+filename[i].getName();
    }
    t.setText(sb.toString());
    if(signal==1) leftWindow = win_file_title;
    else rightWindow= win_file_title;
    updateTitle();
  }

  /**
   * Saves pane t to a chosen file in cur_encoding, then records its path and name for that pane.
   */
  private void saveText(int signal, JTextArea t)
  {
    JFileChooser sf;
    if(signal==1){
        sf = new JFileChooser(CURRENT_DIRECTORY);
        sf.setDialogTitle("Save left window as");
    }else{
        sf = new JFileChooser(CURRENT_DIRECTORY2);
        sf.setDialogTitle("Save right window as");
    }
    sf.setFileSelectionMode(JFileChooser.FILES_ONLY);
    int result = sf.showSaveDialog(this);
    // Only CANCEL returns here. Other non-approve results go on to the null and empty-name check
    // below, which then does nothing.
    if (result == JFileChooser.CANCEL_OPTION) {
        return;
    }

    File filename = sf.getSelectedFile();
    if((filename!=null) && (!filename.getName().equals(""))){
      String Text_to_write = t.getText();
      if(signal==1) CURRENT_DIRECTORY = filename.getPath();
      else CURRENT_DIRECTORY2 = filename.getPath();
      try {
        Writer outf;
        // "ASCII" is not passed as a charset, so the writer uses the JVM's default charset. Every
        // other name goes to OutputStreamWriter, which can throw for names it does not know.
        if(cur_encoding.equals("ASCII"))
            outf = new OutputStreamWriter(new FileOutputStream(filename));
        else outf = new OutputStreamWriter(new FileOutputStream(filename), cur_encoding);
        // The inner finally closes the writer even when write fails; the outer catch then reports
        // the failure.
        try {
          outf.write(Text_to_write);
        } finally {
          outf.close();
        }
        // The window name changes only after a successful write and close, so a failed save leaves
        // the title as it was.
        if(signal==1) leftWindow = filename.getName();
        else rightWindow = filename.getName();
        updateTitle();
      }catch(IOException e){
        JOptionPane.showMessageDialog(this, "Error Saving File","Error",
                                       JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Reads the whole file one char at a time through a buffered reader with the given charset.
   * Errors show a dialog and the text read so far is returned.
   */
  private static String readTextFromFile(File f, String encoding)
  {
    StringBuffer txt = new StringBuffer();
    try{
      InputStreamReader isr= new InputStreamReader(new FileInputStream(f), encoding);
      Reader in = new BufferedReader(isr);
      int ch;
      while ((ch = in.read()) > -1){
         txt.append((char)ch);
      }
      in.close();
    }catch(IOException e){
      JOptionPane.showMessageDialog(null, "Error opening readme file","Error", JOptionPane.ERROR_MESSAGE);
    }
    return txt.toString();
  }

  /**
   * Writes pane t's text over file f through the outf field. DataOutputStream.writeBytes keeps
   * only the low eight bits of each char.
   */
  private void updateFile(File f, JTextArea t)
  {
    try{
      outf = new DataOutputStream(new FileOutputStream(f));
      String txt = t.getText();
      try {
        outf.writeBytes(txt);
      } finally {
        outf.close();
      }
    }catch(IOException e){
      JOptionPane.showMessageDialog(this, "Error Opening File","Error",
                                    JOptionPane.ERROR_MESSAGE);
    }
  }
//=========================================================

  private String replaceSubstring(String origin_str, String old_substr, String new_substr)
  {
    // Replaces only the first match. Example: ("a-b-c", "-", "+") gives "a+b-c". If there is no
    // match the input string is returned unchanged.
    int delim1 = origin_str.indexOf(old_substr);
    if(delim1==-1) return origin_str;
    String head = origin_str.substring(0, delim1);
    String tail = origin_str.substring(delim1+old_substr.length());
    return head+new_substr+tail;
  }


  /**
   * Example: after opening a.txt on the left, the title reads "Left window =  a.txt ; Right window
   * = Untitled". The double space comes from openFile's leading space.
   */
  protected void updateTitle()
  {
    setTitle("Left window = "+leftWindow +" ; Right window = " + rightWindow);
  }

  protected void updateStatusBar()
  {
     // Restores the shared static status_bar_text; the label does not keep any text set earlier.
     statusBar.setText(status_bar_text);
  }
  String newBarText = "";
  private JTextField tf;
  protected void updateStatusBar(String newText)
  {
     // The Thread object is used only as a Runnable; it is never started, and its run method
     // executes on the event dispatch thread.
     SwingUtilities.invokeLater(
        new Thread(){
                @Override
                public void run(){
                    statusBar.setText(newText);
                }
        }
     );
  }

  /**
   * Builds and shows the workbench at 850 by 650 pixels, placed 40 pixels in from the top-left
   * corner. Closing the window exits the JVM.
   */
  public static void main(String[] args)
  {
    WorkBenchBasic f = new WorkBenchBasic();
    f.addWindowListener(new WindowAdapter(){
      @Override
      public void windowClosing(WindowEvent e){System.exit(0);}
    });
    f.setSize(850, 650);
    f.setLocation(40, 40);
    f.setVisible(true);
  }

  protected JTextField text_field1 = new JTextField();
  protected JTextField text_field2 = new JTextField();
  protected JTextField text_field3 = new JTextField();
  private JSplitPane jSplitPane1 = new JSplitPane();
  protected Font left_font = new Font("TimesRoman",Font.PLAIN, 16);
  protected Font right_font = new Font("TimesRoman",Font.PLAIN, 16);

  private DataOutputStream outf;
  private DataInputStream inf;
  /**
   * The directories and window names are static, so every instance shares them. They start empty
   * and "Untitled": an empty directory makes the open dialog start in the user's home folder.
   */
  protected static String CURRENT_DIRECTORY = "";
  protected static String CURRENT_DIRECTORY2 = "";
  protected static String leftWindow = "Untitled";
  protected static String rightWindow = "Untitled";

  private JToolTip tooltip;
  private JComboBox fontNames;
  private JComboBox fontSizes;
  private JComboBox encoding_list;
  private JComboBox languages;

  private JMenuItem fname_format1;
  private JMenuItem fname_format2;

  /**
   * Starts as white and is overwritten by each color dialog result, null included.
   */
  private Color color = Color.white;
  protected String cur_font_name = "Times New Roman";
  protected int cur_font_size = 16;
  /**
   * Static and shared by every instance; it is changed only by the encoding combo.
   */
  protected static String cur_encoding = "UTF8";
  protected static String language = "English";
  public static String status_bar_text = "Status Bar";
  private static int Table_Counter = 0;
  protected JMenuBar jmb;
  protected JMenu file_menu;
  protected JMenu tools_menu;
  protected JMenu view_menu;
  protected JTextArea jt1 = new JTextArea();
  protected JTextArea jt2 = new JTextArea();
  protected JLabel statusBar = new JLabel();
  private JCheckBoxMenuItem linewrap_l;
  private JCheckBoxMenuItem linewrap_r;
  /**
   * Reads the text of each file that openFile loads, using cur_encoding.
   */
  private OpenSaveFile osf = new OpenSaveFile();
}
