/*
 * Runs three small games from one ScreenManager. The first startApp builds the manager from a
 * resource path, a record store, two colours, two bitmap fonts and gameTable, shows a splash, and
 * keeps the manager as currentScreen. Later startApp calls only resume whatever screen is current,
 * and pauseApp forwards pauses to it. executeCmd replaces currentScreen with a newly built game
 * and passes it to the manager's default transition.
 */
package miki.brass.mix;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.AppleTreeScreen;
import unnamed.BitmapFont;
import unnamed.GameCanvas;
import unnamed.LanderGame;
import unnamed.RecordStore2;
import unnamed.ResourceLoader;
import unnamed.RoadGame;
import unnamed.ScreenManager;
import unnamed.SplashCanvas;
import unnamed.Strings;

public class MixGame extends MIDlet {
  private GameCanvas currentScreen = null;
  private String[] landText = { "land on the", "wild unknown", "moon." };
  private String[] appleText = { "catch apples", "avoiding falling", "eggs." };
  private String[] roadText = { "catch fruit", "on jammed road." };
  private String[] registrationText = Strings.getAll("reginfo");
  private String[] downloadText = Strings.getAll("download");

  /**
   * Each row holds five values: an id, a label, "demo" or "full", the text lines and a command
   * string. Only "land", "apple" and "road" are handled by executeCmd, and the others fall through
   * to its final else. The table must stay below the text arrays, because field initializers run
   * in textual order and an earlier position would store null entries.
   */
  private Object[][] gameTable = new Object[][] {
      { "slander", "Lander", "demo", landText, "land" },
      { "sapple", "Hedgehog", "demo", appleText, "apple" },
      { "sroad", "Road", "demo", roadText, "road" },
      { "unlock", "registration", "full", registrationText, "unlock" },
      { "cat", "other games", "full", downloadText, "other" }
  };

  private ScreenManager screenManager;

  public void startApp() {
    // currentScreen is null only before the first start, so this branch runs once; after a pause
    // the else branch resumes the stored screen instead of rebuilding everything.
    if (currentScreen == null) {
      screenManager = new ScreenManager(getDisplay(), this,
          new ResourceLoader("/miki/brass/mix/"),
          new RecordStore2("mix"),
          "67",
          0xa89890, 0xd8d0c5,
          BitmapFont.create(0x006400, 0x556b2f),
          BitmapFont.create(0x808000, 0xffff00),
          gameTable);
      new SplashCanvas(getDisplay(), this, screenManager, Strings
          .get("mix"));
      currentScreen = screenManager;
    }
    else {
      currentScreen.resume();
      currentScreen.onResume();
    }
  }

  public void pauseApp() {
    if (currentScreen != null)
      currentScreen.pause();
  }

  public void destroyApp(boolean unconditional) { }

  /**
   * An unknown target returns before show and leaves currentScreen unchanged; each known target
   * builds a new game object rather than reusing an earlier one.
   */
  public void executeCmd(String target) {
    if ("land".equals(target))
      currentScreen = new LanderGame(this);

    else if ("apple".equals(target))
      currentScreen = new AppleTreeScreen(this);

    else if ("road".equals(target))
      currentScreen = new RoadGame(this);

    else
      return;

    screenManager.show(currentScreen, screenManager.getDefaultTransition());
  }

  public void openOther() {
    // A failed platform request is ignored and nothing else is done.
    try {
      platformRequest(Strings.get("axelside"));
    }
    catch (Exception exception) {
      return;
    }
  }

  /**
   * destroyApp is empty, so this only tells the platform that the MIDlet has finished.
   */
  public void exitApp() {
    destroyApp(true);
    notifyDestroyed();
  }

  public Display getDisplay() {
    return Display.getDisplay(this);
  }

}
