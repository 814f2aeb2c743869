/*
 * Loads a whole resource into memory, decodes it as UTF-8 and splits it on newlines, trimming each
 * line and dropping blank ones.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/** Reads UTF-8 text resources. */
public final class ResourceFinder {

  /** The resource's non-empty lines; empty when there is no such resource. */
  public Vector find(String path) {
    Vector lines = new Vector();
    InputStream in = getClass().getResourceAsStream(path);
    if (in == null)
      return lines;

    try {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[512];
      // read returns -1 at the end of the stream, and the loop stops there.
      for (int n = in.read(buffer); n > 0; n = in.read(buffer))
        out.write(buffer, 0, n);
      in.close();
      String text = new String(out.toByteArray(), "UTF-8");
      int start = 0;
      while (start < text.length()) {
        int end = text.indexOf('\n', start);
        if (end < 0)
          end = text.length();
        // trim also strips a trailing carriage return, so CRLF text splits the same way.
        String line = text.substring(start, end).trim();
        if (line.length() > 0)
          lines.addElement(line);
        start = end + 1;
      }
    }
    catch (IOException e) {
    }
    // If reading or decoding throws, the vector is still empty here.
    return lines;
  }

}
