/*
 * Drives a road game through the test host. Before each test, the game is started, the player's
 * Collision actor is looked up, FIRE is pressed and the game is halted; tests then advance it tick
 * by tick and read its fields. Helpers read the score and lives, steer with arrow keys, and set up
 * and eat one car's fruit. The tests cover fruit scoring, lives lost to the countdown and to cars,
 * the score table after game over, pausing, the options menu, mirrored car drawing and the snake's
 * movement on the grid.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import org.junit.Before;
import org.junit.Test;

public class RoadGameTest {

  private RoadGame game;
  private Collision snake;

  @Before
  public void start() throws Exception {
    game = (RoadGame) Host.startGame("road", RoadGame.class);
    snake = (Collision) Host.actor(game, Collision.class);
    Host.press(game, Canvas.FIRE);
    Host.halt(game);
  }

  private int score() throws Exception {
    return ((DigitCounter) Host.field(game, "scoreCounter")).value;
  }

  private int lives() throws Exception {
    return ((LivesBar) Host.field(game, "lives")).getLength();
  }

  /** Moves the snake's head the given cells with one arrow key. */
  private void steer(int action, int cells) {
    Host.press(game, action);
    // Two ticks per cell, so steering three cells runs six ticks.
    Host.ticks(game, 2 * cells);
  }

  /** Waits for a car's fruit to settle, parks the cars off the board and steers to the fruit. */
  private void eatFruit() throws Exception {
    Bird2 car = null;
    // Ticks are capped at 500, and within one tick the last ready car in actor order is the one
    // kept.
    for (int n = 0; n < 500 && car == null; n++) {
      game.tick();
      for (int i = 0; i < game.actors.size(); i++) {
        Object actor = game.actors.elementAt(i);
        if (actor instanceof Bird2 && ((Bird2) actor).egg.isReady())
          car = (Bird2) actor;
      }
    }
    // Every car is stopped and parked at x 400, and the other cars' fruit is unreadied, so only
    // the chosen fruit can change the score.
    for (int i = 0; i < game.actors.size(); i++) {
      if (game.actors.elementAt(i) instanceof Bird2) {
        Bird2 other = (Bird2) game.actors.elementAt(i);
        other.speed = 0;
        other.posX = 400;
        if (other != car)
          other.egg.clearReady();
      }
    }
    Sprite fruit = car.egg.getSprite();
    // Cells are 10 pixels wide and the head is taken to start in column 10; for example, a fruit
    // at x 37 is in column 3, so the snake steers left 7 cells.
    int column = fruit.getX() / 10;
    steer(column < 10 ? Canvas.LEFT : Canvas.RIGHT, Math.abs(column - 10));
    int before = score();
    Host.press(game, Canvas.UP);
    for (int i = 0; i < 60 && score() == before; i++)
      game.tick();
    // A fruit is worth three times its frame plus one: frame 0 scores 3 and frame 2 scores 9.
    // Eating it must also clear its ready flag.
    assertEquals(before + (car.egg.frame + 1) * 3, score());
    assertFalse(car.egg.isReady());
  }

  @Test
  public void fruitScoresThenTheClockAndTheCarsTakeTheLivesUntilGameOver() throws Exception {
    eatFruit();
    Countdown clock = (Countdown) Host.actor(game, Countdown.class);
    assertTrue(clock.getSecondsLeft() >= 29);

    // Zeroing the remaining time makes the next tick cost a life, which leaves two.
    clock.remainingMillis = 0;
    game.tick();
    assertEquals(2, lives());

    // Each round resumes with FIRE, moves up three cells and turns left, then ticks up to 500
    // times until a life is lost.
    for (int life = 2; life > 0; life--) {
      Host.press(game, Canvas.FIRE);
      Host.halt(game);
      steer(Canvas.UP, 3);
      Host.press(game, Canvas.LEFT);
      for (int i = 0; i < 500 && lives() == life; i++)
        game.tick();
      assertEquals(life - 1, lives());
    }
    // With no lives left, the options menu is open and the final score is stored as entry "0" of
    // roadscores.
    assertTrue(game.menu instanceof OptionsMenu);
    assertEquals(score(), new RecordStore2("roadscores").getInt("0", 0));
  }

  @Test
  public void gamesEndingAtZeroLeaveANewTableReadable() throws Exception {
    try {
      // Deleting the store first makes the table new; the exception for a store that does not
      // exist is ignored.
      RecordStore.deleteRecordStore("roadscores");
    }
    catch (RecordStoreException e) {
    }
    for (int round = 0; round < 2; round++) {
      if (round > 0) {
        // Two FIRE presses take the game from the game-over menu back into play for the second
        // round.
        Host.press(game, Canvas.FIRE);
        Host.press(game, Canvas.FIRE);
        Host.halt(game);
      }
      ((LivesBar) Host.field(game, "lives")).length = 1;
      ((Countdown) Host.actor(game, Countdown.class)).remainingMillis = 0;
      game.tick();
      assertTrue(game.menu instanceof OptionsMenu);
    }
    // Two UP presses and FIRE pick the menu entry that opens the ScoreScreen.
    Host.press(game, Canvas.UP);
    Host.press(game, Canvas.UP);
    Host.press(game, Canvas.FIRE);
    assertTrue(game.menu instanceof ScoreScreen);
    // The fifth row must read "5. 0", so a table holding only zero scores is still shown with rank
    // and score.
    assertEquals("5. 0", ((Vector) Host.field(game.menu, "lines")).elementAt(4));
  }

  @Test
  public void pausingTheMidletHoldsTheClock() throws Exception {
    Countdown clock = (Countdown) Host.actor(game, Countdown.class);
    game.startGame();
    Host.midlet.pauseApp();
    // The clock is sampled after the pause takes hold, then again after 1.5 seconds of real time;
    // a loss under half a second shows the pause held it.
    Thread.sleep(100);
    long left = clock.remainingMillis;
    Thread.sleep(1500);
    Host.midlet.startApp();
    Thread.sleep(100);
    Host.halt(game);
    assertTrue(left - clock.remainingMillis < 500);
  }

  @Test
  public void aLostLifeWaitsForFireBeforeTheLevelMovesAgain() throws Exception {
    ((Countdown) Host.actor(game, Countdown.class)).remainingMillis = 0;
    // After the clock runs out, five ticks must leave the car in place; only after FIRE do five
    // more ticks move it.
    game.tick();
    Bird2 car = (Bird2) Host.actor(game, Bird2.class);
    int x = car.posX;
    Host.ticks(game, 5);
    assertEquals(x, car.posX);
    Host.press(game, Canvas.FIRE);
    Host.halt(game);
    Host.ticks(game, 5);
    assertTrue(car.posX != x);
  }

  @Test
  public void optionsPauseTheClockUntilCancelled() {
    Countdown clock = (Countdown) Host.actor(game, Countdown.class);
    // SOFT_LEFT opens the options menu and pauses the clock, and SOFT_RIGHT closes the menu and
    // resumes the clock.
    game.keyPressed(GameCanvas.SOFT_LEFT);
    assertTrue(game.isMenuOpen() && clock.paused);
    game.keyPressed(GameCanvas.SOFT_RIGHT);
    assertFalse(game.isMenuOpen() || clock.paused);
  }

  @Test
  public void carsDrivingLeftAreMirroredTheRightWayUp() {
    // Each of the three 42-by-20 frames gets a red square at its left edge, so the mirrored frame
    // should show red at pixel 41 and leave pixel 0 white.
    Image art = Image.createImage(3 * 42, 20);
    Graphics g = art.getGraphics();
    g.setColor(0xff0000);
    for (int frame = 0; frame < 3; frame++)
      g.fillRect(frame * 42, 0, 4, 4);
    Bird2 car = new Bird2(new Sprite(art, 42, 20), ((Bird2) Host.actor(game, Bird2.class)).egg, 0);
    car.setDirection(-2);
    car.egg.clearReady();
    Image screen = Image.createImage(42, 20);
    // Offsetting by -posX draws the car at the screen's left edge.
    car.paint(screen.getGraphics(), -car.posX, 0);
    int[] rgb = new int[42 * 20];
    screen.getRGB(rgb, 0, 42, 0, 0, 42, 20);
    assertEquals(0xff0000, rgb[41] & 0xffffff);
    assertEquals(0xffffff, rgb[0] & 0xffffff);
  }

  @Test
  public void snakeTurnsOnlyOnCellsAndStopsAtTheEdge() {
    Host.press(game, Canvas.LEFT);
    game.tick();
    assertTrue(snake.isMoving());
    // Three ticks after UP, the head still sits only in the cell at x 80 to 89, y 190 to 199, and
    // touches nothing above y 190. Forty ticks later it has stopped in the bottom-left cell.
    Host.press(game, Canvas.UP);
    Host.ticks(game, 3);
    assertTrue(snake.collidesWith(80, 190, 89, 199));
    assertFalse(snake.collidesWith(0, 0, 199, 189));
    Host.ticks(game, 40);
    assertFalse(snake.isMoving());
    assertTrue(snake.collidesWith(0, 190, 9, 199));
  }
}
