/*
 * Plays the apple tree game from a halted loop. Each test presses keys and calls tick itself, then
 * reads the score counter, the lives bar and the scores store. start clears PooledEffect's pool,
 * starts the game, presses fire, halts the loop and gives the Bird a delay of 1000000. falling
 * ticks until some FallingItem reports isLanded. follow then steers the hedgehog until that item
 * leaves the actors list.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class AppleTreeScreenTest {

  private AppleTreeScreen game;
  private Hedgehog hedgehog;

  @Before
  public void start() throws Exception {
    PooledEffect.pool.removeAllElements();
    game = (AppleTreeScreen) Host.startGame("apple", AppleTreeScreen.class);
    hedgehog = (Hedgehog) Host.actor(game, Hedgehog.class);
    Host.press(game, Canvas.FIRE);
    // After halt, only the test's own tick calls advance the game.
    Host.halt(game);
    ((Bird) Host.actor(game, Bird.class)).setDelay(1000000);
  }

  private int score() throws Exception {
    return ((DigitCounter) Host.field(game, "scoreCounter")).value;
  }

  private int lives() throws Exception {
    return ((LivesBar) Host.field(game, "lives")).getLength();
  }

  /** The apple that is falling, after the ticks it takes one to start. */
  private FallingItem falling() {
    // Gives up with an AssertionError after 200 ticks without such an item.
    for (int n = 0; n < 200; n++) {
      for (int i = 0; i < game.actors.size(); i++) {
        Object actor = game.actors.elementAt(i);
        if (actor instanceof FallingItem && ((FallingItem) actor).isLanded())
          return (FallingItem) actor;
      }
      game.tick();
    }
    throw new AssertionError("no apple falls");
  }

  /** Walks under the apple, or to the far side, until it is caught or lost. */
  private void follow(FallingItem apple, boolean under) {
    // The loop ends when the apple is removed from the actors, either caught or lost.
    while (game.actors.contains(apple)) {
      int offset = apple.x - hedgehog.getHitPoints()[0];
      // Away mode walks to the side away from the apple: LEFT when its x is above 90, otherwise
      // RIGHT. Under mode keeps the offset within 0..10, pressing nothing while it is inside that
      // range.
      if (!under)
        Host.press(game, apple.x > 90 ? Canvas.LEFT : Canvas.RIGHT);
      else if (offset < 0)
        Host.press(game, Canvas.LEFT);
      else if (offset > 10)
        Host.press(game, Canvas.RIGHT);
      game.tick();
    }
  }

  @Test
  public void caughtAppleScoresAndMissedAppleCostsALife() throws Exception {
    follow(falling(), true);
    // A caught apple adds 15 and keeps all 3 lives; a missed one leaves the score and takes a
    // life.
    assertEquals(15, score());
    assertEquals(3, lives());
    follow(falling(), false);
    assertEquals(15, score());
    assertEquals(2, lives());
  }

  @Test
  public void eggFallingOnTheHedgehogCostsALife() throws Exception {
    // The hedgehog is walked well right before the egg is spawned at its own x, then up to 40
    // ticks wait for the hit.
    for (int i = 0; i < 45; i++)
      Host.press(game, Canvas.RIGHT);
    game.trySpawnEgg(hedgehog.getHitPoints()[0]);
    for (int i = 0; i < 40 && lives() == 3; i++)
      game.tick();
    assertEquals(2, lives());
  }

  @Test
  public void lastLifeEndsTheGameAndEntersTheScore() throws Exception {
    follow(falling(), true);
    // Misses continue until a menu opens, which the test takes as the end of the game.
    while (!game.isMenuOpen())
      follow(falling(), false);
    assertTrue(game.menu instanceof OptionsMenu);
    // The single score of 15 lands in key "0", the top place of the table.
    assertEquals(15, new RecordStore2("appletree_scores").getInt("0", 0));

    // Two UP presses and FIRE pick the options entry that opens ScoreScreen.
    Host.press(game, Canvas.UP);
    Host.press(game, Canvas.UP);
    Host.press(game, Canvas.FIRE);
    assertTrue(game.menu instanceof ScoreScreen);
    Vector lines = (Vector) Host.field(game.menu, "lines");
    assertEquals("1. 15", lines.elementAt(0));
  }

  @Test
  public void emptyTreeRaisesTheLevelAndGivesALifeBack() throws Exception {
    // The apples are counted before any falls. One is missed and the rest caught: with 5 apples
    // the score is 15 * 4 = 60 and the lost life comes back.
    int apples = 0;
    for (int i = 0; i < game.actors.size(); i++)
      if (game.actors.elementAt(i) instanceof FallingItem)
        apples++;
    follow(falling(), false);
    assertEquals(2, lives());
    for (int i = 1; i < apples; i++)
      follow(falling(), true);
    assertEquals(15 * (apples - 1), score());
    assertEquals(3, lives());
    assertEquals(64, game.dropInterval);
  }

  @Test
  public void heldArrowKeepsWalking() {
    // The hedgehog should move farther after two repeats than after the press alone.
    int key = game.getKeyCode(Canvas.RIGHT);
    int x = hedgehog.getHitPoints()[0];
    game.keyPressed(key);
    int step = hedgehog.getHitPoints()[0] - x;
    game.keyRepeated(key);
    game.keyRepeated(key);
    game.keyReleased(key);
    assertTrue(hedgehog.getHitPoints()[0] - x > step);
  }
}
