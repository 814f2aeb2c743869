package unnamed;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;

import miki.brass.mix.MixGame;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts MixGame once per test run in MicroEmulator's headless host (RMS in memory), waits for
 * the splash to hand over to the main menu and cancels the first-run region screen.
 */
final class Host {

  static MixGame midlet;
  static ScreenManager mainMenu;
  static BaseScreen firstRunMenu;

  static synchronized MixGame midlet() throws InterruptedException {
    if (midlet == null) {
      Headless.main(new String[] { "--appclassloader", "system", "miki.brass.mix.MixGame" });
      midlet = (MixGame) MIDletBridge.getCurrentMIDlet();
      long end = System.currentTimeMillis() + 15000;
      while (!(current() instanceof ScreenManager && ((ScreenManager) current()).isMenuOpen())) {
        if (System.currentTimeMillis() > end)
          throw new IllegalStateException("the splash did not hand over");
        Thread.sleep(50);
      }
      mainMenu = (ScreenManager) current();
      firstRunMenu = mainMenu.menu;
      mainMenu.keyPressed(GameCanvas.SOFT_RIGHT);
    }
    return midlet;
  }

  static Object current() {
    return Display.getDisplay(midlet).getCurrent();
  }

  /** The current displayable once it is of type; the display changes it asynchronously. */
  static Object waitFor(Class type) throws InterruptedException {
    return waitFor(type, null);
  }

  static Object waitFor(Class type, Object old) throws InterruptedException {
    for (int i = 0; i < 40 && (!type.isInstance(current()) || current() == old); i++)
      Thread.sleep(50);
    assertTrue(type.isInstance(current()) && current() != old);
    return current();
  }

  /** Starts a game the way MixGame's main menu does and stops its loop for the test's ticks. */
  static GameCanvas startGame(String command, Class type) throws InterruptedException {
    MixGame app = midlet();
    Object old = current();
    app.executeCmd(command);
    GameCanvas game = (GameCanvas) waitFor(type, old);
    halt(game);
    return game;
  }

  /** Presses and releases the key of a game action (Canvas.UP, FIRE ...). */
  static void press(GameCanvas canvas, int gameAction) {
    int key = canvas.getKeyCode(gameAction);
    canvas.keyPressed(key);
    canvas.keyReleased(key);
  }

  /** Opens a game's options with a soft key and picks an item of the group at entry. */
  static void chooseOption(GameCanvas game, int entry, int item) throws InterruptedException {
    game.keyPressed(GameCanvas.SOFT_LEFT);
    for (int i = 0; i < entry; i++)
      press(game, Canvas.DOWN);
    press(game, Canvas.FIRE);
    for (int i = 0; i < item; i++)
      press(game, Canvas.DOWN);
    press(game, Canvas.FIRE);
    halt(game);
  }

  static void halt(GameCanvas canvas) throws InterruptedException {
    canvas.stopGame();
    Thread.sleep(60);
  }

  static void ticks(GameCanvas canvas, int n) {
    for (int i = 0; i < n; i++)
      canvas.tick();
  }

  static Object actor(GameCanvas canvas, Class type) {
    for (int i = 0; i < canvas.actors.size(); i++) {
      if (type.isInstance(canvas.actors.elementAt(i)))
        return canvas.actors.elementAt(i);
    }
    return null;
  }

  static Object field(Object owner, String name) throws Exception {
    Class type = owner.getClass();
    while (true) {
      try {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
      }
      catch (NoSuchFieldException e) {
        type = type.getSuperclass();
        if (type == null)
          throw e;
      }
    }
  }
}
