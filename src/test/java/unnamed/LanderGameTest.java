/*
 * Flies the lander game between manual ticks by holding and releasing action keys. It reads ship
 * fields directly and the game's private flags and pad position through Host.field. held tracks
 * the single action key currently down, so that each hold releases it before pressing the next.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class LanderGameTest {

  private LanderGame game;
  private Lander ship;
  private Meteor meteor;
  private int held;

  @Before
  public void start() throws Exception {
    game = (LanderGame) Host.startGame("land", LanderGame.class);
    ship = (Lander) Host.actor(game, Lander.class);
    meteor = (Meteor) Host.actor(game, Meteor.class);
  }

  /** Holds the key of one game action, or none with 0. */
  private void hold(int action) {
    if (held != 0)
      game.keyReleased(game.getKeyCode(held));
    if (action != 0)
      game.keyPressed(game.getKeyCode(action));
    held = action;
  }

  private boolean flag(String name) throws Exception {
    return ((Boolean) Host.field(game, name)).booleanValue();
  }

  @Test
  public void keysFlyTheShipOntoThePad() throws Exception {
    meteor.x = -300;
    meteor.dx = 0;
    meteor.dy = 0;
    int target = ((Integer) Host.field(game, "padX")).intValue() - 5;
    for (int i = 0; i < 2000 && ship.state != Lander.STATE_LANDED; i++) {
      // The wanted sideways speed is 0 within 6 pixels of the target, otherwise 1.2 toward it. The
      // 0.1 band around it keeps the keys from flipping every tick.
      double speed = Math.abs(target - ship.x) < 6 ? 0 : target < ship.x ? -1.2 : 1.2;
      // UP takes priority whenever the ship falls faster than 2.
      if (ship.velocityY > 2)
        hold(Canvas.UP);
      else if (ship.velocityX < speed - 0.1)
        hold(Canvas.RIGHT);
      else if (ship.velocityX > speed + 0.1)
        hold(Canvas.LEFT);
      else
        hold(0);
      game.tick();
    }
    hold(0);
    assertEquals(Lander.STATE_LANDED, ship.state);
    assertTrue(ship.fuel < 100);
    // The landed and roundOver flags are read only after one more tick.
    game.tick();
    assertTrue(flag("landed"));
    assertTrue(flag("roundOver"));
  }

  @Test
  public void enginesBurnFuelOnlyWhileHeld() {
    hold(Canvas.UP);
    Host.ticks(game, 10);
    double fuel = ship.fuel;
    assertTrue(fuel < 100 && ship.state == Lander.STATE_ENGINE);
    hold(0);
    Host.ticks(game, 10);
    assertEquals(fuel, ship.fuel, 0.0001);
    // State 0 is the ship coasting with no key held.
    assertEquals(0, ship.state);
  }

  @Test
  public void hittingTheMeteorExplodesThenEndsTheRound() throws Exception {
    meteor.dx = 0;
    meteor.dy = 0;
    // The meteor is stopped 10 pixels right of and below the ship, so the next tick collides.
    meteor.x = ship.x + 10;
    meteor.y = ship.y + 10;
    game.tick();
    assertEquals(Lander.STATE_EXPLODING, ship.state);
    assertFalse(flag("roundOver"));
    // The explosion runs 17 more ticks before the round is over.
    Host.ticks(game, 17);
    assertTrue(flag("roundOver"));
    assertFalse(flag("landed"));
  }

  @Test
  public void leavingTheAreaSidewaysEndsTheRound() throws Exception {
    meteor.x = -300;
    // An x of 341 puts the ship past the right edge of the area.
    ship.x = 341;
    game.tick();
    assertTrue(flag("roundOver"));
  }

  @Test
  public void difficultyChosenInTheOptionsIsKeptAndRestartsTheRound() throws Exception {
    // Entry 2, item 1 stores "medium" under "diff", closes the options and restarts the round with
    // the ship back at x 160.
    Host.chooseOption(game, 2, 1);
    assertFalse(game.isMenuOpen());
    assertEquals("medium", new RecordStore2("lander").getString("diff", "easy"));
    assertEquals(160, ship.x);

    LanderGame again = (LanderGame) Host.startGame("land", LanderGame.class);
    assertEquals(160, ((Lander) Host.actor(again, Lander.class)).x);
    // Restores "easy" so later tests in the run start from the default.
    new RecordStore2("lander").putString("diff", "easy");
  }
}
