package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Base of the main menu and the games: a tick loop over the actors, one menu slot, the key
 * mapping to game codes 300 to 304 and the screen layout.
 */
public abstract class GameCanvas extends Canvas implements Runnable {

  public static final int SOFT_LEFT = -6;
  public static final int SOFT_RIGHT = -7;

  /** Height of the top bar; the play area lies below it. */
  private static final int TOP_HEIGHT = 38;
  private static final int MARGIN = 16;

  private static int screenWidth = 240;
  private static int screenHeight = 320;

  public Display display;

  /** Milliseconds between two ticks. */
  protected int dropInterval;

  /** The open menu, or null. */
  protected BaseScreen menu;

  protected Vector actors = new Vector();
  private Thread loop;
  private boolean actorsPaused;
  private boolean loopWasRunning;

  public GameCanvas(boolean fullScreen, int dropInterval) {
    setFullScreenMode(fullScreen);
    this.dropInterval = dropInterval;
  }

  /** Takes the screen size from this canvas once it is shown. */
  public void initialize() {
    screenWidth = getWidth();
    screenHeight = getHeight();
  }

  public void start() {
    resetGame();
    repaint();
  }

  // game loop

  public void startGame() {
    actorsPaused = false;
    startLoop();
  }

  private synchronized void startLoop() {
    if (loop == null) {
      loop = new Thread(this);
      loop.start();
    }
  }

  /** The loop thread ends after its current tick. */
  public synchronized void stopGame() {
    loop = null;
  }

  public void pauseActors() {
    actorsPaused = true;
  }

  public void run() {
    while (loop == Thread.currentThread()) {
      tick();
      try {
        Thread.sleep(dropInterval);
      }
      catch (InterruptedException e) {
      }
    }
  }

  /**
   * Nothing moves while a menu is open. Paused actors also stop the game's own update, so a level
   * waiting for its start key checks nothing.
   */
  void tick() {
    if (menu != null)
      return;

    if (!actorsPaused) {
      Actor[] list;
      synchronized (actors) {
        list = new Actor[actors.size()];
        actors.copyInto(list);
      }
      for (int i = 0; i < list.length; i++)
        list[i].update();
      updateGame();
    }
    repaint();
  }

  public void pause() {
    loopWasRunning = loop != null;
    stopGame();
  }

  public void resume() {
    if (loopWasRunning)
      startLoop();
  }

  public void onResume() {
    repaint();
  }

  public void release() {
    stopGame();
    clearActors();
    closeMenu();
  }

  public void addActor(Actor actor) {
    actors.addElement(actor);
  }

  public void removeActor(Actor actor) {
    actors.removeElement(actor);
  }

  public void clearActors() {
    actors.removeAllElements();
  }

  // menu slot

  public void showMenu(BaseScreen screen) {
    screen.canvas = this;
    menu = screen;
    screen.onShow();
  }

  public void closeMenu() {
    menu = null;
    repaint();
  }

  public boolean isMenuOpen() {
    return menu != null;
  }

  /** Shows again what lies behind a closed or changed menu. */
  public void back() {
    repaint();
  }

  // keys

  protected void keyPressed(int keyCode) {
    handleKey(keyCode);
  }

  /** A held key repeats its press. */
  protected void keyRepeated(int keyCode) {
    handleKey(keyCode);
  }

  protected void keyReleased(int keyCode) {
    if (menu != null)
      menu.onRelease();
  }

  /**
   * With a menu open, fire selects, the left soft key confirms, the right one cancels and other
   * keys go to the menu. With none open, a soft key opens the options.
   */
  public void handleKey(int keyCode) {
    int code = toGameKey(keyCode);
    BaseScreen screen = menu;
    if (screen != null) {
      if (code == Lander.KEY_FIRE)
        screen.onSelect();
      else if (code == SOFT_LEFT)
        screen.onOk();
      else if (code == SOFT_RIGHT) {
        closeMenu();
        screen.onHide();
      }
      else
        screen.onKey(code);
      repaint();
    }
    else if (code == SOFT_LEFT || code == SOFT_RIGHT)
      showOptions();
    else
      onKeyPressed(code);
  }

  private int toGameKey(int keyCode) {
    if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT)
      return keyCode;

    int action;
    try {
      action = getGameAction(keyCode);
    }
    catch (IllegalArgumentException e) {
      return keyCode;
    }
    switch (action) {
      case LEFT:
        return Lander.KEY_LEFT;
      case RIGHT:
        return Lander.KEY_RIGHT;
      case UP:
        return Lander.KEY_ENGINE;
      case DOWN:
        return Lander.KEY_DOWN;
      case FIRE:
        return Lander.KEY_FIRE;
    }
    return keyCode;
  }

  // painting

  protected void paint(Graphics g) {
    g.setColor(getBackgroundColor());
    g.fillRect(0, 0, getWidth(), getHeight());
    paintTop(g);
    paintGame(g);
    BaseScreen screen = menu;
    if (screen != null) {
      screen.paintContent(g);
      screen.paintOverlay(g);
      BitmapFont font = getHudFont();
      int y = getHeight() - font.getHeight() - 2;
      font.drawString(g, 2, y, screen.getOkLabel());
      String cancel = screen.getCancelLabel();
      font.drawString(g, getWidth() - font.stringWidth(cancel) - 2, y, cancel);
    }
  }

  // layout

  public static int getScreenWidth() {
    return screenWidth;
  }

  public static int getScreenHeight() {
    return screenHeight;
  }

  /** The title strip of a menu. */
  public static Rect getTitleBounds() {
    return new Rect(MARGIN, TOP_HEIGHT + 4, screenWidth - 2 * MARGIN, 20);
  }

  /** The body of a menu, above the soft-key labels. */
  public static Rect getScreenBounds() {
    int top = TOP_HEIGHT + 24;
    return new Rect(MARGIN, top, screenWidth - 2 * MARGIN, screenHeight - top - 20);
  }

  public Rect getTopArea() {
    return new Rect(0, 0, screenWidth, TOP_HEIGHT);
  }

  public Rect getPlayArea() {
    return new Rect(0, TOP_HEIGHT, screenWidth, screenHeight - TOP_HEIGHT);
  }

  public boolean isFlipped() {
    return screenWidth > screenHeight;
  }

  // what the games define

  public abstract void resetGame();

  public abstract void updateGame();

  public abstract void paintGame(Graphics g);

  public abstract void showOptions();

  public abstract int getBackgroundColor();

  public abstract BitmapFont getHudFont();

  public void paintTop(Graphics g) {
  }

  /** A key with no menu open: a game code 300 to 304 or the raw key code. */
  public void onKeyPressed(int keyCode) {
  }

  /** The game's own store; null counts as sound and vibra on. */
  public RecordStore2 getSettings() {
    return null;
  }

  /** The font of the highlighted menu line. */
  public BitmapFont getWarningFont() {
    return getHudFont();
  }

  public BitmapFont getSmallFont() {
    return BitmapFont.derive(getHudFont());
  }

  /** The store of the best scores; null when the game keeps none. */
  public String getScoresName() {
    return null;
  }

}
