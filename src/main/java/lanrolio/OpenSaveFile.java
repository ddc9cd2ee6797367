package lanrolio;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

import javax.swing.JOptionPane;

/**
 *  Reads and writes whole text files in a named encoding, such as the ones
 *  in the workbench's encoding list (UTF8, Cp1251, GBK ...).
 */

public class OpenSaveFile
{

  /**
   * Returns the file's text. After an IOException, an unknown encoding
   * included, the text read so far is returned, which may be empty.
   */
  public String getStringFromFile(File f, String encoding)
  {
    StringBuilder txt = new StringBuilder();
    char[] buf = new char[8192];
    try (Reader in = new InputStreamReader(new FileInputStream(f), encoding)){
      int n;
      while ((n = in.read(buf)) > -1){
         txt.append(buf, 0, n);
      }
    }catch(IOException e){
      JOptionPane.showMessageDialog(null, "Error opening file "+f.getName(),"Error", JOptionPane.ERROR_MESSAGE);
    }
    return txt.toString();
  }

  public void saveTextToFile(String text, String path, String encoding)
  {
    try (Writer outf = new OutputStreamWriter(new FileOutputStream(path), encoding)){
      outf.write(text);
    }catch(IOException e){
      JOptionPane.showMessageDialog(null, "Error saving file "+path,"Error", JOptionPane.ERROR_MESSAGE);
    }
  }
}
