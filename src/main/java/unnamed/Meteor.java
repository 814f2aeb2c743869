/*
 * Moves an obstacle diagonally at a speed set by its level, and switches to an explosion animation
 * when LanderGame calls explode. When the explosion countdown ends, it respawns at a left or right
 * start point. As in Lander, paint and getCollisionSprite share one Sprite, so each sets its frame
 * and position first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Meteor implements Actor {
    public Sprite sprite;
    public Sprite explosion;
    public int x,  y;
    public int dx,  dy;
    public int state;
    public int frame;
    public int level;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_EXPLODING = 4;
    
    public Meteor(LanderGame owner, LanderGame game, Image sprite, Image exp, AudioPlayer bong) {
        this.sprite = new Sprite(sprite, 20, 20);
        this.explosion = new Sprite(exp, 64, 64);
    }
    
    public void explode() {
        state = STATE_EXPLODING;
        frame = 15;
    }
    
    public void setLevel(int level) {
        this.level = level;
        respawn();
    }
    
    private void respawn() {
        // Clock parity picks the side: even starts at x 0 moving right, odd at x 230 moving left.
        // In both cases y is 30..149 and dy points down.
        if (System.currentTimeMillis() % 2 == 0) {
            x = 0;
            y = 30 + (int) (System.currentTimeMillis() % 120);
            dx = 1 + level;
        } else {
            x = 230;
            y = 30 + (int) (System.currentTimeMillis() % 120);
            dx = -1 - level;
        }
        dy = 1 + level;
        state = STATE_NORMAL;
        frame = 0;
    }
    
    public void paint(Graphics g, int ox, int oy) {
        if (state != STATE_EXPLODING) {
            sprite.setFrame(0);
            sprite.setPosition(x + ox, y + oy);
            sprite.paint(g);
        } else {
            if (frame < 0) {
                return;
            }
            explosion.setFrame(frame);
            // (64-20)/2 = 22 centres the explosion on the 20x20 meteor.
            explosion.setPosition(x + ox - 22, y + oy - 22);
            explosion.paint(g);
        }
    }
    
    public void update() {
        if (state == STATE_NORMAL) {
            x += dx;
            y += dy;
        } else if (state == STATE_EXPLODING) {
            // frame reaches -1 after 16 updates, so the respawn happens on the 17th update after
            // explode.
            if (frame < 0) {
                respawn();
            }
            frame--;
        }
    }
    
    public int getLayer() {
        return 1;
    }
    
    public Sprite getCollisionSprite() {
        sprite.setFrame(0);
        sprite.setPosition(x, y);
        return sprite;
    }
}
