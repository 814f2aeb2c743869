/*
 * Checks how GameCanvas routes keys, opens and closes menus, gates ticks and reacts to the MIDlet
 * being paused. Recorder logs the codes and options calls a game receives, and RecordingMenu logs
 * each menu callback. The first three tests call keyPressed and tick directly. The last runs the
 * lander game's real loop with sleeps around pauseApp and startApp.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import org.junit.Before;
import org.junit.Test;

public class GameCanvasTest {

  /** Records what the canvas hands to a game and to its menu. */
  static class Recorder extends GameCanvas {
    Vector calls = new Vector();
    int updates;

    Recorder() {
      super(true, 10);
    }

    public void resetGame() { }
    public void updateGame() { updates++; }
    public void paintGame(Graphics g) { }
    public void showOptions() { calls.addElement("options"); }
    public int getBackgroundColor() { return 0; }
    public BitmapFont getHudFont() { return BitmapFont.create(0, 0xffffff); }
    public void onKeyPressed(int code) { calls.addElement("key " + code); }
  }

  static class RecordingMenu extends MessagePanel {
    Vector calls = new Vector();

    RecordingMenu() { super("t", new Vector(), true); }

    public void onOk() { calls.addElement("ok"); }
    public void onSelect() { calls.addElement("select"); }
    public void onKey(int code) { calls.addElement("key " + code); }
    public void onHide() { calls.addElement("hide"); }
    public void onRelease() { calls.addElement("release"); }
  }

  private Recorder canvas;

  @Before
  public void start() throws Exception {
    Host.midlet();
    canvas = new Recorder();
  }

  @Test
  public void gameActionsBecomeGameCodesAndSoftKeysOpenOptions() {
    // Game actions arrive as codes 300 to 304 in the order LEFT, RIGHT, UP, DOWN, FIRE. Other keys
    // keep their raw code, 49 for KEY_NUM1, and both soft keys open the options.
    int[] actions = { Canvas.LEFT, Canvas.RIGHT, Canvas.UP, Canvas.DOWN, Canvas.FIRE };
    for (int i = 0; i < actions.length; i++)
      Host.press(canvas, actions[i]);
    canvas.keyPressed(Canvas.KEY_NUM1);
    canvas.keyPressed(GameCanvas.SOFT_LEFT);
    canvas.keyPressed(GameCanvas.SOFT_RIGHT);
    assertEquals("[key 300, key 301, key 302, key 303, key 304, key 49, options, options]",
        canvas.calls.toString());
  }

  @Test
  public void anOpenMenuTakesTheKeys() {
    RecordingMenu menu = new RecordingMenu();
    canvas.showMenu(menu);
    Host.press(canvas, Canvas.FIRE);
    Host.press(canvas, Canvas.DOWN);
    canvas.keyPressed(GameCanvas.SOFT_LEFT);
    canvas.keyPressed(GameCanvas.SOFT_RIGHT);
    // Fire gives select and down gives key 303, each followed by release; SOFT_LEFT gives ok and
    // SOFT_RIGHT gives hide. None of the keys reach the game, and afterwards no menu is open.
    assertEquals("[select, release, key 303, release, ok, hide]", menu.calls.toString());
    assertFalse(canvas.isMenuOpen());
    assertTrue(canvas.calls.isEmpty());
  }

  @Test
  public void ticksStopUnderAMenuAndWhileActorsArePaused() {
    // A one-element array lets the anonymous actor count its updates.
    final int[] moved = new int[1];
    canvas.addActor(new Actor() {
      public void update() { moved[0]++; }
      public void paint(Graphics g, int x, int y) { }
    });
    canvas.tick();
    canvas.showMenu(new RecordingMenu());
    canvas.tick();
    canvas.closeMenu();
    canvas.pauseActors();
    canvas.tick();
    // Only the first tick updates the actor and the game; the tick under a menu and the tick after
    // pauseActors do neither.
    assertEquals(1, moved[0]);
    assertEquals(1, canvas.updates);
  }

  @Test
  public void pausingTheMidletHoldsARunningGameUntilItStartsAgain() throws Exception {
    LanderGame game = (LanderGame) Host.startGame("land", LanderGame.class);
    Lander ship = (Lander) Host.actor(game, Lander.class);
    Meteor meteor = (Meteor) Host.actor(game, Meteor.class);
    // The meteor is parked far outside the area and stopped, so it cannot reach the ship.
    meteor.x = -300;
    meteor.dx = 0;
    meteor.dy = 0;
    // Host.startGame halted the loop, so it is started again here.
    game.startGame();
    Host.midlet.pauseApp();
    // The first sleep lets the loop settle after the pause before the speed is sampled.
    Thread.sleep(100);
    double speed = ship.velocityY;
    Thread.sleep(200);
    assertEquals(speed, ship.velocityY, 0);
    Host.midlet.startApp();
    Thread.sleep(200);
    // Once started again, the loop resumes and velocityY keeps growing.
    assertTrue(ship.velocityY > speed);

    // A game halted before the pause must stay halted when the MIDlet starts again.
    Host.halt(game);
    Host.midlet.pauseApp();
    Host.midlet.startApp();
    speed = ship.velocityY;
    Thread.sleep(200);
    assertEquals(speed, ship.velocityY, 0);
  }
}
