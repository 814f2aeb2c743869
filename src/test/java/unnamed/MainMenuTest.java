/*
 * Drives the main menu that Host started. run moves down from row 0, opens the row's description
 * with fire and confirms it with SOFT_LEFT. Rows 0 to 2 start the three games, row 3 opens the
 * code entry and row 4 the other-games request. enterCode presses the TextBox's OK through
 * MicroEmulator's command listener.
 */
package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Method;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;

public class MainMenuTest {

  private ScreenManager menu;

  @Before
  public void start() throws Exception {
    Host.midlet();
    menu = Host.mainMenu;
    // Closes any notice an earlier test left open.
    menu.closeMenu();
  }

  /** Moves to the row, shows its description and confirms it. */
  private void run(int row) {
    // Putting the selection back on row 0 makes the number of DOWN presses equal the row index.
    menu.resetGame();
    for (int i = 0; i < row; i++)
      Host.press(menu, Canvas.DOWN);
    Host.press(menu, Canvas.FIRE);
    assertTrue(menu.menu instanceof MessagePanel);
    menu.keyPressed(GameCanvas.SOFT_LEFT);
  }

  @Test
  public void firstRunAsksForTheRegionAndCancelStoresNothing() {
    assertTrue(Host.firstRunMenu instanceof RegionScreen);
    // Host cancelled the region screen, so "firsttime" is still absent and reads as its default.
    assertEquals("yes", new RecordStore2("mix").getString("firsttime", "yes"));
  }

  @Test
  public void gameRowsStartTheirGames() throws Exception {
    Class[] games = { LanderGame.class, AppleTreeScreen.class, RoadGame.class };
    for (int row = 0; row < games.length; row++) {
      Object old = Host.current();
      run(row);
      Host.halt((GameCanvas) Host.waitFor(games[row], old));
    }
  }

  @Test
  public void otherGamesRequestsTheLink() throws Exception {
    final Vector messages = new Vector();
    // The emulator reports the link request as a message; the listener gathers the texts, and the
    // sleep gives it time to arrive.
    Message.addListener(new MessageListener() {
      public void showMessage(int level, String title, String text, Throwable e) {
        messages.addElement(text);
      }
    });
    run(4);
    Thread.sleep(300);
    assertTrue(messages.toString().indexOf("http://localhost/games") >= 0);
  }

  private void enterCode(String code) throws Exception {
    run(3);
    TextBox box = (TextBox) Host.waitFor(TextBox.class);
    box.setString(code);
    // The TextBox's commands and listener are reached by reflection with setAccessible. Only the
    // OK command is passed to the listener, as pressing it would.
    Method commands = Displayable.class.getDeclaredMethod("getCommands");
    Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
    commands.setAccessible(true);
    listener.setAccessible(true);
    Vector list = (Vector) commands.invoke(box);
    for (int i = 0; i < list.size(); i++) {
      Command command = (Command) list.elementAt(i);
      if (command.getCommandType() == Command.OK)
        ((CommandListener) listener.invoke(box)).commandAction(command, box);
    }
  }

  @Test
  public void registrationRefusesWrongAndEmptyCodesAndAsksAgain() throws Exception {
    enterCode("1234567890");
    // A wrong code brings back the menu canvas with a notice open, which SOFT_LEFT then confirms.
    assertSame(menu, Host.waitFor(ScreenManager.class));
    assertTrue(menu.isMenuOpen());
    menu.keyPressed(GameCanvas.SOFT_LEFT);
    enterCode("");
    // Neither code was stored, and "67" still does not validate.
    assertEquals("", new RecordStore2("mix").getString("code", ""));
    assertFalse(new RecordStore2("mix").validate("67"));
  }
}
