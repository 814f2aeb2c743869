/*
 * Recycles falling sprites kept in one static pool that all AppleTreeScreen owners share. spawn
 * reuses an idle entry or makes a new one from a copy of the base sprite. Each update moves an
 * active entry down 5 pixels until it passes maxY. checkCollisions puts entries that touch the
 * given sprite into a hit state, which animates and then reports onMissedEgg to the entry's owner.
 * State 0 is idle, 1 is falling and 2 is hit.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PooledEffect implements GameEntity {

  private AppleTreeScreen owner;
  private Sprite sprite;
  private int x, y, state, maxY, frame;

  public static Vector pool = new Vector();

  private PooledEffect(AppleTreeScreen owner, Sprite sprite, int maxY, int x, int y) {
    this.owner = owner;
    this.sprite = sprite;
    this.x = x;
    this.y = y;
    this.maxY = maxY;
    state = 0;
    frame = 0;
  }

  private void setPosition(int x, int y) {
    this.x = x;
    this.y = y;
  }

  private boolean isIdle() {
    return state == 0;
  }

  private void deactivate() {
    state = 0;
  }

  private void activate() {
    state = 1;
    frame = 0;
  }

  private void onHit() {
    state = 2;
  }

  public final int getLayer() {
    return 1;
  }

  public final void paint(Graphics g, int offsetX, int offsetY) {
    if (state == 0)
      return;

    sprite.setFrame(frame);
    sprite.setPosition(offsetX + x, offsetY + y);
    sprite.paint(g);
  }

  private void fall() {
    y += 5;
  }

  public final void update() {
    // A hit entry stays in state 2 while its frame goes from 0 to 3 over three updates. The fourth
    // update calls onMissedEgg and makes it idle.
    if (state == 1) {
      fall();
      if (y > maxY)
        state = 0;
    }

    if (state == 2) {
      if (frame < 3)
        frame++;

      else {
        owner.onMissedEgg();
        state = 0;
      }
    }
  }

  // reuses an idle pooled instance when available, otherwise creates a new one
  public static void spawn(AppleTreeScreen owner, Sprite baseSprite, int maxY, int x, int y) {
    // A reused entry keeps the owner, sprite and maxY it was created with; only its position
    // changes.
    Enumeration en = pool.elements();
    while (en.hasMoreElements()) {
      PooledEffect pooledEffect = (PooledEffect) en.nextElement();
      if (pooledEffect.isIdle()) {
        pooledEffect.setPosition(x, y);
        pooledEffect.activate();
        return;
      }
    }

    // Each new entry gets its own Sprite copy so it can keep a separate frame and position. It is
    // added to the pool and registered with the owner here.
    PooledEffect pooledEffect = new PooledEffect(owner, new Sprite(
        baseSprite), maxY, x, y);
    pool.addElement(pooledEffect);
    owner.addActor(pooledEffect);
    pooledEffect.activate();
  }

  public static Vector getPool() {
    return pool;
  }

  /**
   * Sets every pooled effect idle and passes each one to owner.addActor again.
   */
  public static void resetAll(AppleTreeScreen owner) {
    Enumeration en = pool.elements();
    while (en.hasMoreElements()) {
      PooledEffect pooledEffect = (PooledEffect) en.nextElement();
      pooledEffect.deactivate();
      owner.addActor(pooledEffect);
    }
  }

  public static void checkCollisions(Sprite hedgehog) {
    Enumeration en = pool.elements();
    while (en.hasMoreElements()) {
      PooledEffect pooledEffect = (PooledEffect) en.nextElement();
      if (!pooledEffect.isIdle()) {
        // paint leaves the sprite at screen offsets, so it is moved back to the entry's own
        // coordinates before the pixel-level test. Only falling entries switch to hit, so an entry
        // that has already been hit is not restarted.
        pooledEffect.sprite.setPosition(pooledEffect.x, pooledEffect.y);
        if (pooledEffect.sprite.collidesWith(hedgehog, true) && pooledEffect.state == 1)
          pooledEffect.onHit();
      }
    }
  }

}
