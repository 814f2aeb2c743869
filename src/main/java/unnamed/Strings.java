package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The texts of the program, read once from the lines "key=part|part" of
 * /miki/brass/core/strings.txt.
 */
public final class Strings {

  private static Hashtable table;

  private static synchronized Hashtable getTable() {
    if (table == null) {
      table = new Hashtable();
      Vector lines = new ResourceFinder().find("/miki/brass/core/strings.txt");
      for (int i = 0; i < lines.size(); i++) {
        String line = (String) lines.elementAt(i);
        int split = line.indexOf('=');
        if (split > 0)
          table.put(line.substring(0, split), line.substring(split + 1));
      }
    }
    return table;
  }

  /** The whole text of key, or key itself when there is none. */
  public static String get(String key) {
    String text = (String) getTable().get(key);
    return text != null ? text : key;
  }

  /** The parts of key's text. */
  public static String[] getAll(String key) {
    String text = get(key);
    Vector parts = new Vector();
    int start = 0;
    for (int end = text.indexOf('|'); end >= 0; end = text.indexOf('|', start)) {
      parts.addElement(text.substring(start, end));
      start = end + 1;
    }
    parts.addElement(text.substring(start));
    String[] result = new String[parts.size()];
    parts.copyInto(result);
    return result;
  }

}
