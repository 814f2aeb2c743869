/*
 * Runs one round on the shared GameCanvas. It loads images, sounds and fonts, registers a Lander
 * and a Meteor as actors, and starts the loop. On each tick updateGame checks the actors against
 * the mask image, the pad window and the play bounds, and turns the result into an explosion, a
 * landing or a loss. onWin and onLose stop the loop and set the flags that paintGame uses to
 * choose the end message. Key events are mapped to Lander control codes. The difficulty option is
 * saved in the record store and read again at the start of every round.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import miki.brass.mix.MixGame;

public final class LanderGame extends GameCanvas implements GameListener {
    private ResourceLoader resources;
    private MixGame game;
    private OptionsMenu optionsMenu;
    private RecordStore2 settings;
    private AudioPlayer bongSound;
    private AudioPlayer infoSound;
    private Image background;
    private Image mask;
    private Image stand;
    private Lander ship;
    private Meteor meteor;
    private BitmapFont hudFont;
    private BitmapFont warningFont;
    /**
     * Set by onWin or onLose; it stops further collision checks and hides the fuel readout.
     */
    private boolean roundOver;
    /**
     * True only after a landing; it selects the congratulations text instead of game over.
     */
    private boolean landed;
    private boolean running;
    /**
     * Horizontal position of the landing stand in game coordinates, chosen again at each round
     * start.
     */
    private int padX;
    
    /**
     * Always two decimals, truncated rather than rounded: 12.345 gives 1234 cents, built right to
     * left as "4", ".34", "2.34", "12.34".
     */
    public static String formatMoney(double money) {
        boolean negative = false;
        if (money < 0) {
            negative = true;
            money = -money;
        }
        double scaled = money * 100;
        int cents = (int) scaled;
        // Any size below one cent prints as 0.00, without a minus sign.
        if (cents == 0) {
            return "0.00";
        }
        StringBuffer buffer = new StringBuffer();
        int digit = 0;
        int idx = 0;
        while (cents > 0) {
            digit = cents % 10;
            cents = cents / 10;
            
            buffer.insert(0, digit);
            
            // The point goes in right after the second digit from the right, which separates the
            // cents.
            if (idx == 1) {
                buffer.insert(0, '.');
            }
            
            idx++;
        }
        // For 7 cents the loop leaves "7", this step makes ".07", and the check below adds the
        // leading zero to give "0.07".
        if (idx == 1) {
            // a single cent digit still needs its leading "0."
            buffer.insert(0, '0');
            buffer.insert(0, '.');
        }
        // Values under 1.00 get a leading zero, so 50 cents becomes "0.50" and not ".50".
        if (scaled < 100) {
            buffer.insert(0, '0');
        }
        if (negative) {
            return "-" + buffer.toString();
        } else {
            return buffer.toString();
        }
    }
    
    /**
     * Both lines are looked up once, when the class is initialised.
     */
    private static String[] congratulations = {Strings.get("congratulation1"), Strings.get("congratulation2")};
    
    public LanderGame(MixGame game) {
        super(true, 50);
        this.game = game;
        // Resource names resolve under the same path that getResourcePath returns.
        resources = new ResourceLoader("/miki/brass/lander/");
        background = resources.load("backgrd");
        mask = resources.load("mask");
        stand = resources.load("stand");
        bongSound = new AudioPlayer(this, "bong", 300);
        infoSound = new AudioPlayer(this, "info", 100);
        ship = new Lander(this, this,
                resources.load("ship"),
                resources.load("explosion"), new AudioPlayer(this, "down", 100));
        meteor = new Meteor(this, this,
                resources.load("meteo"),
                resources.load("explosion"), new AudioPlayer(this, "down", 100));
        hudFont = BitmapFont.create(0x660D00, 0xCC1100);
        warningFont = BitmapFont.create(0x005959, 0xFF0000);
        settings = new RecordStore2("lander");
        // Built after settings is opened, because the list reads the saved difficulty.
        optionsMenu = buildOptions();
        running = false;
    }
    
    public boolean isRunning() {
        return running;
    }

    public String getCode() {
        return "05";
    }

    public String getSubtitle() {
        return "";
    }
    
    public boolean allowsExit() {
        return true;
    }

    public BitmapFont getHudFont() {
        return hudFont;
    }
    
    public int getBackgroundColor() {
        return 0;
    }
    
    public BitmapFont getWarningFont() {
        return warningFont;
    }
    
    public RecordStore2 getSettings() {
        return settings;
    }

    private OptionsMenu buildOptions() {
        OptionsMenu menu = new OptionsMenu(this, this, game, Strings.get("options"));
        // The choice is stored under the key diff, with easy as the default when nothing has been
        // saved.
        OptionList difficultyList = menu.addList(2, Strings.get("difficulty"), "diff");
        difficultyList.addItem(Strings.get("easy"), "easy");
        difficultyList.addItem(Strings.get("medium"), "medium");
        difficultyList.addItem(Strings.get("hard"), "hard");
        difficultyList.select(settings.getString("diff", "easy"));
        return menu;
    }
    
    public void resetGame() {
        startRound();
    }
    
    public String getResourcePath() {
        return "/miki/brass/lander/";
    }
    
    public boolean hasMenu() {
        return false;
    }
    
    public HelpScreen getHelpScreen() {
        return null;
    }
    
    public boolean isPaused() {
        return false;
    }
    
    public void onHide() {
        // do nothing
    }

    /**
     * Any option change, saved or not, closes the menu and restarts the round.
     */
    public void onOptionChanged(String id, String value) {
        if ("diff".equals(id)) {
            settings.putString("diff", value);
            settings.save();
        }
        closeMenu();
        startRound();
    }

    public void onCancel(String id) {
        // do nothing
    }
    
    /**
     * Clears the old actors, resets the flags, places the pad, resets the ship for the saved
     * difficulty and respawns the meteor, then restarts the loop.
     */
    private void startRound() {
        clearActors();
        roundOver = false;
        landed = false;
        // padX falls in 50..99: a clock ending in 73 ms gives 73 % 50 = 23, so padX is 73.
        padX = 50 + (int) (System.currentTimeMillis() % 50);
        String diff = settings.getString("diff", "easy");
        // Easy starts at x 120 with gravity 0.05 and 100 fuel, and medium at 160 with 0.075 and
        // 80. Any other value uses the hard settings of 200, 0.1 and 60. Side thrust 0.07 and
        // upward thrust 0.2 are the same for all three.
        if (diff.equals("easy")) {
            ship.reset(120, 30, 0.05, 0.07, 0.2, 100);
        } else if (diff.equals("medium")) {
            ship.reset(160, 30, 0.075, 0.07, 0.2, 80);
        } else {
            ship.reset(200, 30, 0.1, 0.07, 0.2, 60);
        }
        // Level 1 moves the meteor 2 pixels sideways and 2 down on each tick.
        meteor.setLevel(1);
        addActor(ship);
        addActor(meteor);
        startGame();
        running = true;
    }
    
    public void showHighScores() {
        ScoreScreen.show(this);
    }
    
    public void exitGame() {
        // Stops the loop and drops the sound references, then releases the loaded resources and
        // asks the MixGame to exit.
        running = false;
        stopGame();
        bongSound = null;
        infoSound = null;
        resources.release();
        game.exitApp();
    }
    
    public void showOptions() {
        showMenu(optionsMenu);
    }
    
    public void onWin() {
        landed = true;
        roundOver = true;
        stopGame();
    }
    
    public void onLose() {
        roundOver = true;
        stopGame();
    }
    
    public void updateGame() {
        // Once a landing is recorded, onLose also sets roundOver, so the return below ends every
        // later tick.
        if (landed) {
            onLose();
        }
        if (roundOver) {
            return;
        }
        // Each check skips an actor that is already exploding, so explode and the sound fire once
        // per crash.
        if (shipHitsMask() && ship.state != Lander.STATE_EXPLODING) {
            ship.explode();
            bongSound.play();
        }
        if (meteorHitsMask() && meteor.state != Meteor.STATE_EXPLODING) {
            meteor.explode();
            bongSound.play();
        }
        // The mask check runs first. So on a tick where the ship both touches the mask and sits in
        // the pad window, it explodes, and this check then fails on the exploding state.
        if (landedOnPad() && ship.state != Lander.STATE_EXPLODING) {
            infoSound.play();
            ship.land();
        }
        // A ship-meteor contact destroys both, but only when neither is already exploding.
        if (shipHitsMeteor() && ship.state != Lander.STATE_EXPLODING && meteor.state != Meteor.STATE_EXPLODING) {
            ship.explode();
            meteor.explode();
            bongSound.play();
        }
        // Leaving this box ends the round at once, without the explosion animation.
        if (ship.x < -100 || ship.x > 340 || ship.y < -100 || ship.y > 280) {
            bongSound.play();
            onLose();
        }
    }
    
    private boolean shipHitsMeteor() {
        if (ship.getCollisionSprite().collidesWith(meteor.getCollisionSprite(), true)) {
            return true;
        }
        return false;
    }
    
    private boolean shipHitsMask() {
        // A pixel-level test against the mask image placed at game position (0, 259); a y of 285
        // or more also counts as a hit.
        if (ship.getCollisionSprite().collidesWith(mask, 0, 259, true)) {
            return true;
        }
        if (ship.y >= 285) {
            return true;
        }
        return false;
    }
    
    private boolean meteorHitsMask() {
        if (meteor.getCollisionSprite().collidesWith(mask, 0, 259, true)) {
            return true;
        }
        if (meteor.y >= 285) {
            return true;
        }
        return false;
    }
    
    private boolean landedOnPad() {
        // The ship's top-left must lie in y 269..279 and x padX-14..padX+4 (x 59..77 when padX is
        // 73). It must also move slower than 0.6 sideways and 5 downward.
        if (ship.y >= 269 && ship.y <= 279 && ship.x >= padX - 14 && ship.x <= padX + 4 && Math.abs(ship.velocityX) < 0.6 && Math.abs(ship.velocityY) < 5) {
            return true;
        }
        return false;
    }

    public void paintOverlay(Graphics g) {
    }

    public void paintGame(Graphics g) {
        Rect screen = GameCanvas.getScreenBounds();
        // The background is centred: a 240-pixel screen with a 176-pixel image gives an x offset
        // of 32, and every other drawing is shifted by the same offset.
        int x = (GameCanvas.getScreenWidth() - background.getWidth()) / 2;
        int y = (GameCanvas.getScreenHeight() - background.getHeight()) / 2;
        g.drawImage(background, x, y, 0);
        // The stand is drawn at padX in game coordinates, 295 pixels below the top of the
        // background.
        g.drawImage(stand, padX + x, 295 + y, 0);
        if (!roundOver) {
            hudFont.drawString(g, x + 60, y + 10, Strings.get("fuel") + ":" + ship.getFuelText());
        }
        meteor.paint(g, x, y);
        ship.paint(g, x, y);
        // Game over and congratulations exclude each other, because landed is set only together
        // with roundOver.
        if (roundOver && !landed) {
            hudFont.drawText(g, screen.x, screen.y, screen.width, screen.height, Strings.get("gameover"), BitmapFont.CENTER);
        }
        if (landed) {
            hudFont.drawText(g, screen.x, screen.y, screen.width, screen.height, congratulations, BitmapFont.CENTER);
        }
    }

    public void keyReleased(int keyCode) {
        // While a menu is open, releases go to the canvas and the screen is repainted.
        if (isMenuOpen()) {
            super.keyReleased(keyCode);
            repaint();
            return;
        }
        boolean handled = false;
        // Raw codes -1..-5, canvas constants and number keys map to Lander controls; DOWN is
        // passed along, but Lander ignores it. Unmapped keys fall through to the canvas.
        switch (keyCode) {
            case -5:
            case KEY_NUM5:
                ship.onKey(Lander.KEY_FIRE, false);
                handled = true;
                break;
            case -4:
            case RIGHT:
            case KEY_NUM6:
                ship.onKey(Lander.KEY_RIGHT, false);
                handled = true;
                break;
            case -3:
            case LEFT:
            case KEY_NUM4:
                ship.onKey(Lander.KEY_LEFT, false);
                handled = true;
                break;
            case -2:
            case DOWN:
            case KEY_NUM8:
                ship.onKey(Lander.KEY_DOWN, false);
                handled = true;
                break;
            case -1:
            case UP:
            case KEY_NUM2:
                ship.onKey(Lander.KEY_ENGINE, false);
                handled = true;
                break;
        }
        if (!handled) {
            super.keyReleased(keyCode);
        }
    }

    public void keyPressed(int keyCode) {
        // While a menu is open, presses go to handleKey and never reach the ship.
        if (isMenuOpen()) {
            handleKey(keyCode);
            return;
        }
        boolean handled = false;
        switch (keyCode) {
            case -5:
            case KEY_NUM5:
                ship.onKey(Lander.KEY_FIRE, true);
                handled = true;
                break;
            case -4:
            case RIGHT:
            case KEY_NUM6:
                ship.onKey(Lander.KEY_RIGHT, true);
                handled = true;
                break;
            case -3:
            case LEFT:
            case KEY_NUM4:
                ship.onKey(Lander.KEY_LEFT, true);
                handled = true;
                break;
            case -2:
            case DOWN:
            case KEY_NUM8:
                ship.onKey(Lander.KEY_DOWN, true);
                handled = true;
                break;
            case -1:
            case UP:
            case KEY_NUM2:
                ship.onKey(Lander.KEY_ENGINE, true);
                handled = true;
                break;
        }
        if (!handled) {
            super.keyPressed(keyCode);
        }
    }
}
