/*
 * Hedgehog sprite with 37 by 41 pixel frames that walks along one row, kept within the screen
 * width, and supplies a probe point and height for hit tests. Frames 0 and 1 alternate while
 * walking left and 2 and 3 while walking right. Frame 4 shows on a turn or a knock-back.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Hedgehog implements GameEntity {

  private Sprite sprite;
  private int[] hitPoints;
  private int x, y, direction, frame, width;

  public Hedgehog(AppleTreeScreen inputScreen, int initialX, int initialY, int screenWidth, ResourceLoader loader) {
    x = initialX;
    y = initialY;
    width = screenWidth;
    frame = 0;
    direction = 1;
    sprite = new Sprite(loader.load("hedgehog"), 37, 41);
    sprite.setPosition(-37, -41);
    hitPoints = new int[2];
  }

  public final int getLayer() {
    return 1;
  }

  public final Sprite getSprite() {
    sprite.setPosition(x, y);
    return sprite;
  }

  public final void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  public final void paint(Graphics g, int offsetX, int offsetY) {
    sprite.setFrame(frame);
    sprite.setPosition(offsetX + x, offsetY + y);
    sprite.paint(g);
  }

  /**
   * Reuses one two-element array, so callers must read it before the next call. The probe sits 10
   * pixels below y at a frame-specific offset from x; for example, frame 2 at x = 50 gives (54, y
   * + 10). Frames outside 0 to 4 give null.
   */
  public final int[] getHitPoints() {
    hitPoints[1] = y + 10;

    switch (frame) {
      case 0:
        hitPoints[0] = x + 10;
        return hitPoints;
      case 1:
        hitPoints[0] = x + 14;
        return hitPoints;
      case 2:
        hitPoints[0] = x + 4;
        return hitPoints;
      case 3:
        hitPoints[0] = x + 8;
        return hitPoints;
      case 4:
        hitPoints[0] = x + 12;
        return hitPoints;
    }
    return null;
  }

  public final int getHitHeight() {
    return frame != 4 ? 16 : 10;
  }

  public final void knockBack(int direction) {
    this.direction = direction;
    frame = 4;
  }

  public final void move(int delta) {
    int oldDirection = direction;
    // A delta of zero counts as leftward. A change of direction only shows frame 4 and does not
    // move, so turning takes one call.
    direction = delta > 0 ? 1 : 0;

    if (direction != oldDirection)
      frame = 4;

    else {
      x += delta;

      // x is held within 0 to width - 37 so the whole frame stays on screen; for example, width
      // 176 caps x at 139.
      if (x < 0) // 1st boundary check
        x = 0;

      if (x > width - 37) // 2nd boundary check
        x = width - 37;

      if (direction == 0)
        frame = frame != 1 ? 1 : 0;

      if (direction == 1)
        frame = frame != 3 ? 3 : 2;
    }
  }

  public final void update() {
  }

}
