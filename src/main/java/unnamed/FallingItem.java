/*
 * An item held by an AppleTreeScreen that does nothing until land() puts it in state 1. From then
 * on it falls 2 pixels per update and reports an outcome to its owner.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class FallingItem implements GameEntity {

  private AppleTreeScreen owner;
  private Sprite sprite;
  private int state, frame, limitY;
  public int x, y;

  public FallingItem(AppleTreeScreen owner, Sprite sprite, int limitY, int initialX, int initialY) {
    this.owner = owner;
    this.sprite = sprite;
    x = initialX;
    y = initialY;
    this.limitY = limitY;
    state = 0;
    frame = 0;
  }

  public final void advanceFrame() {
    frame++;
  }

  public final boolean isLanded() {
    return state == 1;
  }

  public final void land() {
    state = 1;
  }

  public final int getLayer() {
    return 1;
  }

  public final int getHeight() {
    return sprite.getHeight();
  }

  public final void paint(Graphics g, int offsetX, int offsetY) {
    sprite.setFrame(frame);
    sprite.setPosition(offsetX + x, offsetY + y);
    sprite.paint(g);
  }

  private void fall() {
    y += 2;
  }

  /**
   * With frame 0 the item falls until y passes limitY and is then reported with false. Once
   * advanceFrame has moved frame off 0, each update also advances the frame, and the item is
   * reported with true after frame exceeds 4. For example, starting from frame 1, the fourth
   * update reaches 5.
   */
  public final void update() {
    if (state == 1) {
      if (frame == 0) {
        fall();
        if (y > limitY)
          owner.onEggResult(this, false);
      }

      else {
        frame++;
        fall();
        if (frame > 4)
          owner.onEggResult(this, true);
      }
    }
  }

}
