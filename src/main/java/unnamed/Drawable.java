/*
 * Abstract base for objects that report a width and height and paint themselves at a given
 * position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Drawable {

  public abstract int getWidth();

  public abstract int getHeight();

  public abstract void paint(Graphics g, int x, int y);

}
