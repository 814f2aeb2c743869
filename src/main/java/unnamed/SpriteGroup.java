package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A row of drawables: the first at the left, the last at the right, the others centred. */
public final class SpriteGroup {

  private Vector items = new Vector();

  public void add(Drawable item) {
    items.addElement(item);
  }

  public void paint(Graphics g, int x, int y, int width, int height) {
    int last = items.size() - 1;
    for (int i = 0; i <= last; i++) {
      Drawable item = (Drawable) items.elementAt(i);
      int left = x + (width - item.getWidth()) / 2;
      if (i == 0)
        left = x;
      else if (i == last)
        left = x + width - item.getWidth();
      item.paint(g, left, y + (height - item.getHeight()) / 2);
    }
  }

}
