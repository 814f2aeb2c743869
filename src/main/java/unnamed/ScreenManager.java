/*
 * Draws a main menu whose rows come from a table, moves a wrapping selection with the keys, and
 * turns fire into a Notice that shows the row's description. Confirming that Notice closes it and
 * passes the row's command to runCommand. runCommand either starts the registration flow, calls
 * app.openOther, or hands the string to app.executeCmd. The games started that way are put on the
 * same Display through show, and they reach the shared settings and fonts through the getters.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import miki.brass.mix.MixGame;

/**
 * The main menu: one row per entry of the table (key, label, edition, description, command).
 * Fire shows the row's description, whose OK runs its command. It also puts the games on the
 * display.
 */
public final class ScreenManager extends GameCanvas {

  /**
   * Rows are spaced ROW_HEIGHT + 4 apart, so with 24 the row tops fall at area.y + 8, + 36 and +
   * 64.
   */
  private static final int ROW_HEIGHT = 24;

  private MixGame app;
  private ResourceLoader loader;
  private RecordStore2 settings;
  private String code;
  private int backgroundColor;
  private int panelColor;
  private BitmapFont hudFont;
  private BitmapFont warningFont;
  /**
   * Each row holds {image name, label, edition, String[] description, command}; paintGame and
   * onKeyPressed read these by column index.
   */
  private Object[][] table;
  /**
   * Index of the highlighted row, kept in 0..table.length - 1 by the modular moves in
   * onKeyPressed; resetGame puts it back to 0.
   */
  private int selected;

  public ScreenManager(Display display, MixGame app, ResourceLoader loader, RecordStore2 settings,
      String code, int backgroundColor, int panelColor, BitmapFont hud, BitmapFont warning,
      Object[][] table) {
    super(true, 100);
    this.display = display;
    this.app = app;
    this.loader = loader;
    this.settings = settings;
    this.code = code;
    this.backgroundColor = backgroundColor;
    this.panelColor = panelColor;
    hudFont = hud;
    warningFont = warning;
    this.table = table;
  }

  /** Puts screen on the display and starts it. This platform has no transitions. */
  public void show(GameCanvas screen, int transition) {
    display.setCurrent(screen);
    // The screen gets this Display before initialize and start run, so it is already set when they
    // are called.
    screen.display = display;
    screen.initialize();
    screen.start();
  }

  public int getDefaultTransition() {
    return 0;
  }

  public void resetGame() {
    selected = 0;
  }

  public void updateGame() {
  }

  /** A soft key on the main menu leaves the program. */
  public void showOptions() {
    app.exitApp();
  }

  public int getBackgroundColor() {
    return backgroundColor;
  }

  public BitmapFont getHudFont() {
    return hudFont;
  }

  public BitmapFont getWarningFont() {
    return warningFont;
  }

  public RecordStore2 getSettings() {
    return settings;
  }

  public void paintGame(Graphics g) {
    Rect area = getPlayArea();
    int y = area.y + 8;
    // The selected row gets a panelColor band and warningFont; every other row uses hudFont.
    for (int i = 0; i < table.length; i++) {
      BitmapFont font = hudFont;
      if (i == selected) {
        g.setColor(panelColor);
        g.fillRect(area.x + 8, y, area.width - 16, ROW_HEIGHT);
        font = warningFont;
      }
      // The loader caches by name, so after the first paint each icon costs one Hashtable lookup.
      Image icon = loader.load((String) table[i][0]);
      // The icon is centred in the band: a 16-pixel icon is drawn at y + (24 - 16) / 2 = y + 4.
      g.drawImage(icon, area.x + 12, y + (ROW_HEIGHT - icon.getHeight()) / 2, 0);
      font.drawString(g, area.x + 16 + icon.getWidth(), y + (ROW_HEIGHT - font.getHeight()) / 2,
          (String) table[i][1]);
      // The edition is drawn in a font derived from the row's font and right-aligned 12 pixels
      // inside the area's right edge.
      BitmapFont small = BitmapFont.derive(font);
      String edition = (String) table[i][2];
      small.drawString(g, area.x + area.width - 12 - small.stringWidth(edition),
          y + (ROW_HEIGHT - small.getHeight()) / 2, edition);
      y += ROW_HEIGHT + 4;
    }
  }

  public void onKeyPressed(int keyCode) {
    // Adding table.length - 1 before the modulo keeps the index non-negative: with 5 rows, moving
    // back from 0 gives (0 + 4) % 5 = 4, the last row. The table must hold at least one row,
    // because the modulo divides by its length.
    if (keyCode == Lander.KEY_ENGINE)
      selected = (selected + table.length - 1) % table.length;
    else if (keyCode == Lander.KEY_DOWN)
      selected = (selected + 1) % table.length;
    else if (keyCode == Lander.KEY_FIRE) {
      Vector lines = new Vector();
      // Column 3 is a String array; it is copied into a Vector because MessagePanel takes its
      // lines as a Vector.
      String[] text = (String[]) table[selected][3];
      for (int i = 0; i < text.length; i++)
        lines.addElement(text[i]);
      // The Notice is titled with the row's label and carries column 4 as the command it runs on
      // OK.
      showMenu(new Notice((String) table[selected][1], lines, (String) table[selected][4]));
    }
    repaint();
  }

  private void runCommand(String command) {
    // Only "unlock" and "other" are handled here; any other string, such as "land", goes to the
    // app unchanged.
    if ("unlock".equals(command))
      register();
    else if ("other".equals(command))
      app.openOther();
    else
      app.executeCmd(command);
  }

  /** Says the program is registered, or asks for an activation code and tries it. */
  private void register() {
    // A code that already validates skips the TextBox and only shows the "registered" notice.
    if (settings.validate(code)) {
      showNotice("registered");
      return;
    }
    // The entry accepts at most 10 characters, digits only.
    final TextBox box = new TextBox(Strings.get("code"), "", 10, TextField.NUMERIC);
    final Command ok = new Command(Strings.get("ok"), Command.OK, 1);
    box.addCommand(ok);
    box.addCommand(new Command(Strings.get("cancel"), Command.CANCEL, 1));
    box.setCommandListener(new CommandListener() {
      public void commandAction(Command command, Displayable displayable) {
        // Both OK and cancel restore this canvas first. Only OK tries the code, and the resulting
        // notice then opens over the visible menu.
        display.setCurrent(ScreenManager.this);
        if (command == ok)
          showNotice(settings.activate(box.getString(), code) ? "registered" : "badcode");
      }
    });
    display.setCurrent(box);
  }

  /**
   * Strings.get returns the key itself when strings.txt has no text for it.
   */
  private void showNotice(String key) {
    Vector lines = new Vector();
    lines.addElement(Strings.get(key));
    showMenu(new Notice(Strings.get("registration"), lines, null));
  }

  /** A message whose OK closes it and runs its command, if it has one. */
  private final class Notice extends MessagePanel {
    private String command;

    Notice(String title, Vector lines, String command) {
      super(title, lines, true);
      this.command = command;
    }

    public void onOk() {
      // The menu is closed before the command runs. A Notice that the command opens, as register
      // can do, therefore stays open instead of being closed right after.
      closeMenu();
      if (command != null)
        runCommand(command);
    }
  }

}
