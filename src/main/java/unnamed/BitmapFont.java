package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

/**
 * Text drawn from glyph bitmaps, lower-cased before lookup: each pixel in the shadow colour one
 * pixel down and right, then in the main colour. A character with no glyph advances by
 * lineWidth. A glyph has five rows, so one glyph pixel is lineHeight / 5 screen pixels.
 */
public abstract class BitmapFont {

  /** drawText anchor that centres the text both ways in its box. */
  public static final int CENTER = 18;

  private static Hashtable tables = new Hashtable();

  protected int lineWidth;
  protected int lineHeight;
  protected String fontName;
  private int shadowColor;
  private int mainColor;

  public BitmapFont(int lineWidth, int lineHeight) {
    this.lineWidth = lineWidth;
    this.lineHeight = lineHeight;
  }

  public static BitmapFont create(int shadowColor, int mainColor) {
    BitmapFont font = new BigFont(8, 11);
    font.shadowColor = shadowColor;
    font.mainColor = mainColor;
    return font;
  }

  /** A small font in the colours of f. */
  public static BitmapFont derive(BitmapFont f) {
    BitmapFont font = new SmallFont(4);
    font.shadowColor = f.shadowColor;
    font.mainColor = f.mainColor;
    return font;
  }

  /** The glyphs of the named font, by character code, shared by all its instances. */
  public static synchronized Hashtable glyphTable(String name) {
    Hashtable table = (Hashtable) tables.get(name);
    if (table == null) {
      table = new Hashtable();
      tables.put(name, table);
    }
    return table;
  }

  public int getHeight() {
    return lineHeight;
  }

  private int[] getGlyph(char c) {
    return (int[]) glyphTable(fontName).get(new Integer(Character.toLowerCase(c)));
  }

  public int stringWidth(String text) {
    int scale = lineHeight / 5;
    int width = 0;
    for (int i = 0; i < text.length(); i++) {
      int[] glyph = getGlyph(text.charAt(i));
      width += glyph == null ? lineWidth : (glyph[0] + 1) * scale;
    }
    return width;
  }

  public void drawString(Graphics g, int x, int y, String text) {
    drawGlyphs(g, x + 1, y + 1, text, shadowColor);
    drawGlyphs(g, x, y, text, mainColor);
  }

  private void drawGlyphs(Graphics g, int x, int y, String text, int color) {
    int scale = lineHeight / 5;
    g.setColor(color);
    for (int i = 0; i < text.length(); i++) {
      int[] glyph = getGlyph(text.charAt(i));
      if (glyph == null) {
        x += lineWidth;
        continue;
      }
      int width = glyph[0];
      for (int row = 1; row < glyph.length; row++) {
        for (int col = 0; col < width; col++) {
          if (((glyph[row] >> (width - 1 - col)) & 1) != 0)
            g.fillRect(x + col * scale, y + (row - 1) * scale, scale, scale);
        }
      }
      x += (width + 1) * scale;
    }
  }

  public void drawText(Graphics g, int x, int y, int width, int height, String text, int anchor) {
    drawText(g, x, y, width, height, new String[] { text }, anchor);
  }

  /**
   * Lines one under the other, from the top-left of the box, or centred in it with CENTER.
   */
  public void drawText(Graphics g, int x, int y, int width, int height, String[] lines, int anchor) {
    int step = lineHeight + 2;
    if (anchor == CENTER)
      y += (height - lines.length * step + 2) / 2;
    for (int i = 0; i < lines.length; i++) {
      int left = anchor == CENTER ? x + (width - stringWidth(lines[i])) / 2 : x;
      drawString(g, left, y, lines[i]);
      y += step;
    }
  }

}
