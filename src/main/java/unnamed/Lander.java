/*
 * Simulates the player's craft. A key press sets a thrust vector and a state. Each update adds
 * gravity and thrust to the velocity, burns fuel by the size of the thrust, and moves the position
 * by the truncated velocity. The state also picks the animation frame. paint and
 * getCollisionSprite both write into the same Sprite, so each sets the frame and position before
 * using it. Explosion and landing start only through explode and land, which LanderGame calls, and
 * update reports the outcome back through game.onWin or game.onLose.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Lander implements Actor {
    public Sprite sprite;
    public Sprite explosion;
    public LanderGame game;
    public int x,  y;
    public AudioPlayer engineSound;
    public double thrustPower;
    public double thrustY,  thrustX;
    public double velocityX,  velocityY;
    public double gravity;
    public double upwardThrust;
    public double fuel;
    /**
     * 0 means idle with no thrust; the STATE_ constants below mark the other phases.
     */
    public int state;
    public static final int STATE_ENGINE = 1;
    public static final int STATE_LEFT = 2;
    public static final int STATE_RIGHT = 3;
    public static final int STATE_EXPLODING = 4;
    public static final int STATE_LANDED = 5;
    /**
     * While flying this is a frame index into the ship sheet; while exploding it is a countdown
     * that starts at 15.
     */
    public int frame;
    // control codes passed in by LanderGame
    public static final int KEY_LEFT = 300;
    public static final int KEY_RIGHT = 301;
    public static final int KEY_ENGINE = 302;
    public static final int KEY_DOWN = 303;
    public static final int KEY_FIRE = 304;
    
    public Lander(LanderGame owner, LanderGame game, Image sprite, Image exp, AudioPlayer engine) {
        this.sprite = new Sprite(sprite, 38, 35);
        this.explosion = new Sprite(exp, 64, 64);
        engineSound = engine;
        this.game = game;
    }
    
    public String getFuelText() {
        return LanderGame.formatMoney(fuel);
    }
    
    /**
     * Stops thrust and starts the countdown, so explosion frames 15 down to 0 are shown before
     * update reports the loss.
     */
    public void explode() {
        thrustX = 0.0;
        thrustY = 0;
        state = STATE_EXPLODING;
        frame = 15;
    }
    
    public void land() {
        state = STATE_LANDED;
        frame = 0;
        // Snaps the height into the 269..279 band that LanderGame.landedOnPad accepts.
        y=271;
    }
    
    public void reset(int x, int y, double gravity, double thrustPower, double upwardThrust, double fuel) {
        this.x = x;
        this.y = y;
        this.thrustPower = thrustPower;
        this.upwardThrust = upwardThrust;
        this.gravity = gravity;
        thrustY = thrustX = 0.0;
        velocityX = velocityY = 0.0;
        this.fuel = fuel;
        state = 0;
        
        frame = 0;
    }
    
    public void onKey(int keyCode, boolean press) {
        // An exploding ship ignores every key, so thrust cannot restart during the animation.
        if (state == STATE_EXPLODING) {
            return;
        }
        
        if (press) {
            // A press replaces any earlier thrust, so only one direction is active at a time.
            switch (keyCode) {
                case KEY_LEFT:
                    thrustX = -thrustPower;
                    thrustY = 0;
                    state = STATE_LEFT;
                    break;
                case KEY_RIGHT:
                    thrustX = thrustPower;
                    thrustY = 0;
                    state = STATE_RIGHT;
                    break;
                case KEY_ENGINE:
                case KEY_FIRE:
                    thrustX = 0;
                    thrustY = -upwardThrust;
                    state = STATE_ENGINE;
                    break;
                // KEY_DOWN and unknown codes return here, before the engine sound plays.
                default:
                    return;
            }
            engineSound.play();
        } else {
            switch (keyCode) {
                case KEY_LEFT:
                    // A release clears thrust only if it matches the active direction: releasing
                    // LEFT while RIGHT is held keeps the right thrust.
                    if (state == STATE_LEFT) {
                        thrustX = 0.0;
                        thrustY = 0;
                        state = 0;
                    }
                    break;
                case KEY_RIGHT:
                    if (state == STATE_RIGHT) {
                        thrustX = 0.0;
                        thrustY = 0;
                        state = 0;
                    }
                    break;
                case KEY_ENGINE:
                case KEY_FIRE:
                    if (state == STATE_ENGINE) {
                        thrustX = 0.0;
                        thrustY = 0;
                        state = 0;
                    }
                    break;
                default:
                    return;
            }
        }
    }
    
    public void paint(Graphics g, int ox, int oy) {
        if (state != STATE_EXPLODING) {
            sprite.setFrame(frame);
            sprite.setPosition(x + ox, y + oy);
            sprite.paint(g);
        } else {
            if (frame < 0) {
                return;
            }
            explosion.setFrame(frame);
            // The offsets centre the 64x64 explosion on the 38x35 ship: (64-38)/2 = 13, and
            // (64-35)/2 truncates to 14.
            explosion.setPosition(x + ox - 13, y + oy - 14);
            explosion.paint(g);
        }
    }
    
    public void update() {
        if (state == STATE_LANDED) {
            game.onWin();
            return;
        }
        if (state == STATE_EXPLODING) {
            // frame reaches -1 after 16 updates, and the next update then calls onLose.
            if (frame < 0) {
                game.onLose();
            }
            frame--;
            return;
        }
        // thrustY is negative under the engine, so it works against gravity: easy gravity 0.05
        // with upward thrust 0.2 changes velocityY by -0.15 per tick.
        velocityY += gravity + thrustY;
        velocityX += thrustX;
        // Fuel drops by the thrust size each tick, for example 0.2 with the engine on, so 100 fuel
        // lasts 500 engine ticks.
        fuel -= Math.abs(thrustX) + Math.abs(thrustY);
        if (fuel <= 0) {
            fuel = 0.0;
            thrustY = 0.0;
            thrustX = 0.0;
            state = 0;
        }
        // The cast truncates toward zero, so a velocity between -1 and 1 moves nothing; under easy
        // gravity alone it takes about 20 ticks before the ship moves one pixel.
        y += (int) velocityY;
        x += (int) velocityX;
        // Falling below 280 wraps the ship back to y 10.
        if (y > 280) {
            y = 10;
        }
        switch (state) {
            case STATE_ENGINE:
                // Each thrust direction alternates between its two frames on every tick; idle
                // shows frame 0.
                frame = frame == 2 ? 1 : 2;
                break;
            case STATE_LEFT:
                frame = frame == 8 ? 7 : 8;
                break;
            case STATE_RIGHT:
                frame = frame == 5 ? 4 : 5;
                break;
            default:
                frame = 0;
        }
    }
    
    public int getLayer() {
        return 1;
    }
    
    public Sprite getCollisionSprite() {
        // Collision always uses frame 0 and unoffset game coordinates, the same coordinates in
        // which LanderGame places the mask.
        sprite.setFrame(0);
        sprite.setPosition(x, y);
        return sprite;
    }
}
