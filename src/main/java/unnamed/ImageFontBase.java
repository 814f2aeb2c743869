/*
 * Lays out a subclass's text beside an icon: getWidth adds the icon, a 2-px gap and the text's
 * width, and getHeight takes the taller of the two, which paint uses to centre each vertically.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** An icon followed by a text in a bitmap font, both centred on one line. */
public abstract class ImageFontBase extends Drawable {

  private BitmapFont font;
  private Image icon;

  public ImageFontBase(BitmapFont font, Image icon) {
    this.font = font;
    this.icon = icon;
  }

  public abstract String getText();

  public int getWidth() {
    return icon.getWidth() + 2 + font.stringWidth(getText());
  }

  public int getHeight() {
    return Math.max(icon.getHeight(), font.getHeight());
  }

  public void paint(Graphics g, int x, int y) {
    int height = getHeight();
    // With an icon 16 high and a font 11 high, height is 16, so the icon sits at y and the text at
    // y + 2.
    g.drawImage(icon, x, y + (height - icon.getHeight()) / 2, 0);
    font.drawString(g, x + icon.getWidth() + 2, y + (height - font.getHeight()) / 2, getText());
  }

}
