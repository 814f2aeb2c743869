package unnamed;

import javax.microedition.lcdui.Graphics;

/** Something the game loop updates once per tick and the game paints at an offset. */
public interface Actor {
    void update();

    void paint(Graphics g, int x, int y);
}
