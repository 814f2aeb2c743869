/*
 * Checks the text support: Strings lookups that split entries into parts and fall back to the key,
 * BitmapFont widths for case, unknown characters and the full-size font, MessagePanel word
 * wrapping, glyphs drawn over a shadow, and ResourceFinder reading resource lines.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class TextTest {

  private BitmapFont small;

  @Before
  public void start() throws Exception {
    Host.midlet();
    // The drawing test shows that the created font's first colour is the shadow (blue) and its
    // second is the main stroke (red).
    small = BitmapFont.derive(BitmapFont.create(0x0000ff, 0xff0000));
  }

  @Test
  public void stringsSplitIntoPartsAndFallBackToTheKey() {
    String[] parts = Strings.getAll("download");
    assertEquals(2, parts.length);
    assertEquals("more games at", parts[0]);
    assertEquals("austria", Strings.getAll("aus")[0]);
    assertEquals("nosuchkey", Strings.get("nosuchkey"));
    assertEquals(1, Strings.getAll("nosuchkey").length);
  }

  @Test
  public void widthsCountGlyphsCaseFreeAndUnknownCharactersAsSpaces() {
    assertEquals(4, small.stringWidth("a"));
    assertEquals(small.stringWidth("abc"), small.stringWidth("ABC"));
    assertEquals(small.stringWidth(" "), small.stringWidth("~"));
    BitmapFont big = BitmapFont.create(0, 0);
    // The created font must measure exactly twice the derived font's width for the same text.
    assertEquals(2 * small.stringWidth("fuel:12.34"), big.stringWidth("fuel:12.34"));
  }

  @Test
  public void wrapBreaksAtSpacesWithinTheWidth() {
    Vector lines = new Vector();
    lines.addElement("aaa bbb ccc");
    lines.addElement("");
    lines.addElement("wwwwwwww");
    int width = small.stringWidth("aaa bbb");
    // The empty line is dropped and the spaceless word is kept whole, which gives three lines.
    String[] wrapped = MessagePanel.wrapLines(lines, small, width);
    assertEquals(3, wrapped.length);
    assertEquals("aaa bbb", wrapped[0]);
    assertEquals("ccc", wrapped[1]);
    assertEquals("wwwwwwww", wrapped[2]);
  }

  @Test
  public void glyphsDrawTheMainColourOverAShadowDownRight() {
    Image image = Image.createImage(10, 10);
    Graphics g = image.getGraphics();
    g.setColor(0xffffff);
    g.fillRect(0, 0, 10, 10);
    small.drawString(g, 0, 0, "l");
    int[] rgb = new int[100];
    image.getRGB(rgb, 0, 10, 0, 0, 10, 10);
    // Pixel (0,0) is the red stroke, (1,5) is the blue shadow one pixel right of it, and (2,0)
    // stays white.
    assertEquals(0xff0000, rgb[0] & 0xffffff);
    assertEquals(0x0000ff, rgb[5 * 10 + 1] & 0xffffff);
    assertEquals(0xffffff, rgb[2] & 0xffffff);
  }

  @Test
  public void finderReadsLinesAndNoActivationDataIsShipped() {
    assertTrue(new ResourceFinder().find("/miki/brass/core/strings.txt").size() > 50);
    // An empty list for the data path shows that no activation data is packaged.
    assertEquals(0, new ResourceFinder().find("/alex/sample/core/data").size());
  }
}
