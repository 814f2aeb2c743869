/*
 * Tests RegionScreen choices and the sound option. Each region test opens the screen on its own
 * store, then picks entries with key presses on the main menu canvas. A fresh RecordStore2 on the
 * same name reads back what was saved.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

public class MenusTest {

  private ScreenManager owner;

  @Before
  public void start() throws Exception {
    Host.midlet();
    owner = Host.mainMenu;
  }

  /** Opens a region screen on a new store the way the splash does. */
  private RecordStore2 openRegions(String store) {
    RecordStore2 settings = new RecordStore2(store);
    // returnToOwner puts the region screen up as the owner's menu, as the assertion checks.
    new RegionScreen(owner, null, settings).returnToOwner();
    assertTrue(owner.menu instanceof RegionScreen);
    return settings;
  }

  @Test
  public void regionChoiceIsStoredOnceChosen() {
    openRegions("regions1");
    // Two FIREs pick the first group and then its first entry. That stores both keys, sets
    // "firsttime" to "no" and closes the menu.
    Host.press(owner, Canvas.FIRE);
    Host.press(owner, Canvas.FIRE);
    assertFalse(owner.isMenuOpen());
    RecordStore2 saved = new RecordStore2("regions1");
    assertEquals("ewest", saved.getString("region", ""));
    assertEquals("aus", saved.getString("country", ""));
    assertEquals("no", saved.getString("firsttime", "yes"));
  }

  @Test
  public void leftLeavesAGroupAndATopEntryStoresItsValueTwice() {
    openRegions("regions2");
    Host.press(owner, Canvas.FIRE);
    // LEFT leaves the group; six DOWNs and FIRE then pick a top entry, whose value is written to
    // both keys.
    Host.press(owner, Canvas.LEFT);
    for (int i = 0; i < 6; i++)
      Host.press(owner, Canvas.DOWN);
    Host.press(owner, Canvas.FIRE);
    RecordStore2 saved = new RecordStore2("regions2");
    assertEquals("other", saved.getString("region", ""));
    assertEquals("other", saved.getString("country", ""));
  }

  @Test
  public void cancelledRegionScreenStoresNothing() {
    openRegions("regions3");
    Host.press(owner, Canvas.FIRE);
    owner.keyPressed(GameCanvas.SOFT_RIGHT);
    assertFalse(owner.isMenuOpen());
    assertEquals("yes", new RecordStore2("regions3").getString("firsttime", "yes"));
  }

  @Test
  public void soundTurnedOffIsSavedAndSilencesTheGame() throws Exception {
    LanderGame game = (LanderGame) Host.startGame("land", LanderGame.class);
    AudioPlayer before = new AudioPlayer(game, "info");
    before.play();
    // With sound on, play starts a thread; after the option turns sound off, play leaves the
    // thread null.
    assertNotNull(Host.field(before, "thread"));

    // Entry 1, item 1 stores sound 0 in the "lander" store.
    Host.chooseOption(game, 1, 1);
    assertFalse(game.isMenuOpen());
    assertEquals(0, new RecordStore2("lander").getInt("sound", 1));

    AudioPlayer after = new AudioPlayer(game, "info");
    after.play();
    assertNull(Host.field(after, "thread"));
    // Turns sound back on and saves, so later tests play with sound.
    game.getSettings().putString("sound", "1");
    game.getSettings().save();
  }
}
