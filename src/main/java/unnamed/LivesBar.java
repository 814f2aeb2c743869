/*
 * Draws a row of identical icons spaced 2 pixels apart, either from the left edge or mirrored from
 * the right edge, and holds the count in the public length field. The reported width depends only
 * on the icon size and cellCount, never on length.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** The lives displayed as heads with separation. This also stores the value. */
public final class LivesBar extends Drawable {

    private Image image;

    private int cellCount;

    public int length;
    private int direction;
    private boolean growing;

    public LivesBar(Image icon, int width) {
        image = icon;
        cellCount = width;
        length = 0;
        direction = 0;
        growing = false;
    }

    public LivesBar(Image icon, int width, int direction) {
        image = icon;
        cellCount = width;
        length = 0;
        this.direction = direction;
        growing = false;
    }

    /**
     * A negative stored length reads as zero.
     */
    public final int getLength() { return length >= 0 ? length : 0; }

    public final void paint(final Graphics g, final int left, final int top) {
        int len = length;
        // A growing bar draws one extra icon.
        if (growing) len++;
        if (direction == 0) {
            // Draws len - 1 icons, so a length of 3 shows two icons, the first at left.
            for (int i=0;i<len-1;i++) {
                g.drawImage(image, left+i*(image.getWidth()+2), top, 0);
            }
        } else {
            int width = getWidth();
            for (int i=1;i<len;i++) {
                // With i = 1 the x is left + width - iconWidth, the rightmost cell, and each later
                // icon moves one cell further left.
                g.drawImage(image, left+width+2-i*(image.getWidth()+2), top, 0);
            }
        }
    }

    public final int getWidth() {
        // For a 16-pixel icon and 5 cells this is 18 * 5 - 2 = 88, with no gap after the last
        // cell.
        return (image.getWidth()+2)*cellCount - 2;
    }

    public final int getHeight() { return image.getHeight(); }
}
