/*
 * Animates a bird sprite with 82 by 64 pixel frames that flies leftward in a loop and, on a
 * countdown, asks its AppleTreeScreen owner to spawn an egg below it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Bird implements GameEntity {

  private AppleTreeScreen owner;
  private Sprite sprite;
  private int x, y, frame;
  private int countdown, resetDelay;

  public Bird(AppleTreeScreen owner, int x, int y, ResourceLoader loader) {
    this.owner = owner;
    this.x = x;
    this.y = y;
    frame = 0;
    countdown = 20;
    resetDelay = 20;
    sprite = new Sprite(loader.load("bird"), 82, 64);
    sprite.setPosition(-82, -64);
  }

  /**
   * Sets both the current countdown and the value it is reset to after each drop.
   */
  public final void setDelay(int delay) {
    countdown = delay;
    resetDelay = delay;
  }

  public final int getLayer() {
    return 2;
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

  public final void update() {
    // Frames cycle 0 to 4, one per update, while x falls by 3 pixels. Once x goes below -57, the
    // bird reappears at 255.
    frame = (frame + 1) % 5;
    x -= 3;

    if (x < -57)
      x = 255;

    // drops an egg once the countdown expires while over the play area
    if (x > -25 && x < 170 && countdown < 0 && frame > 2) {
      // The egg spawns 35 pixels right of x. The countdown only drops on updates without an egg,
      // so with a delay of 20 the 22nd update after an egg is the earliest that can release the
      // next one.
      owner.trySpawnEgg(x + 35);
      countdown = resetDelay;
    }

    else
      countdown--;
  }

}
