/*
 * Runs a level-based game in which the player steers a snake with the arrow keys, collects the
 * fruit carried by moving cars and must not touch the cars. Each collected fruit adds score and
 * restarts the level clock, and ten collections move to the next level with faster cars and less
 * time. A collision or an expired clock costs a life and restarts the level; losing the last life
 * shows the score through the options menu. Painting is split into a HUD strip with score, lives
 * and clock and a play area with board, snake, cars and the level or game over text.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import miki.brass.mix.MixGame;

/** Road game: one board, one snake, one menu. */
public final class RoadGame extends GameCanvas implements GameListener {
    
    private MixGame mixGame;

    private BitmapFont hudFont, warningFont;

    private SpriteGroup sprites;

    private Countdown clock;
    private DigitCounter scoreCounter;
    private LivesBar lives;

    private AudioPlayer infoSound, downSound;


    private OptionsMenu optionsMenu;

    private RecordStore2 settings;

    private ResourceLoader loader;

    private RoadMap board;
    private Collision snake;

    private Sprite carSprite;
    private Sprite fruitSprite;
    private Vector cars;

    private boolean running;
    private boolean gameOver;

    private int level, stepsLeft = 10;
    private boolean showLevel = true;

    /**
     * Shared by every instance; the first entry is rewritten on each paint with the current level
     * number.
     */
    private static String levelTexts[] = {Strings.get("level"), Strings.get("pressok")};

    public RoadGame(MixGame mixGame) {
        super(true, 20*10);
        this.mixGame = mixGame;

        gameOver = false;

        hudFont = BitmapFont.create(0x303030, 0xB0B0B0);
        warningFont = BitmapFont.create(0x005959, 0xff0000);

        loader = new ResourceLoader("/alex/sample/road/");
        settings = new RecordStore2("road");

        optionsMenu = createOptionsMenu();
        infoSound = new AudioPlayer(this, "info", 100);
        downSound = new AudioPlayer(this, "down", 300);

        board = new RoadMap(40, 40);

        snake = new Collision(this, 4+3, 20, 20, new ResourceLoader("/alex/sample/snake/"));
        // Two clock digits and a 30-second start, replaced per level by setLevel.
        clock = new Countdown(hudFont, ResourceLoader.loadImage("clock"), 2, 30);
        lives = new LivesBar(ResourceLoader.loadImage("snake_head"), 5);
        // Three lives, which the bar draws as two icons since it shows length - 1.
        lives.length = 3;

        scoreCounter = new DigitCounter(hudFont, ResourceLoader.loadImage("smile"), 5);
        sprites = new SpriteGroup();
        sprites.add(scoreCounter);
        sprites.add(lives);
        sprites.add(clock);

        carSprite = new Sprite(loader.load("car"), 42, 20);
        fruitSprite = new Sprite(loader.load("fruits"), 15, 20);

        cars = new Vector();
        Bird2 c1 = new Bird2(carSprite, new Egg(fruitSprite, snake), 30);
        // Each Egg gets a back reference to the car that carries it.
        c1.egg.bird = c1;
        cars.addElement(c1);
        Bird2 c2 = new Bird2(carSprite, new Egg(fruitSprite, snake), 30*2);
        c2.egg.bird = c2;
        cars.addElement(c2);
        Bird2 c3 = new Bird2(carSprite, new Egg(fruitSprite, snake), 30*4);
        c3.egg.bird = c3;
        cars.addElement(c3);
        Bird2 c4 = new Bird2(carSprite, new Egg(fruitSprite, snake), 30*5);
        c4.egg.bird = c4;
        cars.addElement(c4);

        running = false;
    }

    public final boolean isRunning() { return running; }
    public final int getBackgroundColor() { return 0x5b5b5b; }
    public final BitmapFont getHudFont() { return hudFont; }
    public final BitmapFont getWarningFont() { return warningFont; }

    private OptionsMenu createOptionsMenu() {
        return new OptionsMenu(this, this, mixGame, Strings.get("options"));
    }


    public final RecordStore2 getSettings() { return settings; }
    public final void resetGame() {
        // Starts over with three lives, zero score and the first level.
        lives.length = 3;
        scoreCounter.setValue(0);
        startLevel(0);
    }
    /**
     * After game over the clock stays held.
     */
    public final void resumeClock() { if (!gameOver) clock.resume(); }

    public final String getResourcePath() { return "/alex/sample/road/"; }

    public final boolean usesScores() { return true; }
    public final String getScoresName() { return "roadscores"; }
    public final HelpScreen getNextScreen() { return null; }
    public final String getScoreCategory() { return "15"; }

    public final boolean hasMenu() { return true; }

    public final void onOptionChanged(String screenName, String key) {
        // Both menu outcomes close the menu and restart the clock that showOptions paused.
        closeMenu();
        resumeClock();
    }

    public final void onCancel(String screenName) {
        closeMenu();
        resumeClock();
    }

    /** The clock holds while the MIDlet is paused and runs on after it, unless a menu is open. */
    public final void pause() {
        // The clock is paused before the superclass pause so the countdown does not run on while
        // the MIDlet is paused.
        clock.pause();
        super.pause();
    }

    public final void resume() {
        super.resume();
        // menu comes from the superclass; while a menu is open the clock stays paused until the
        // menu is closed.
        if (menu == null) resumeClock();
    }

    public final void showOptions() { 
        // Holding the clock keeps time from running out while the options are shown.
        clock.pause();
        showMenu(optionsMenu);
    }

    public final void showHighScores() {
        ScoreScreen.show(this);
    }

    // game stuff

    public final void exitGame() { 
        // Stops the game before dropping the sounds and releasing snake, board and loader, and
        // only then exits the application.
        running = false;
        stopGame();
        downSound = null;
        infoSound = null;
        snake.release();
        board.release();
        loader.release();
        mixGame.exitApp();
    }

    /**
     * Rebuilds the actor list from scratch, then adds the snake, the four cars and the clock.
     * setLevel then pauses everything until fire is pressed.
     */
    private void startLevel(int level) {
        gameOver = false;

        // Removes all actors first so a restarted level does not keep the previous ones.
        clearActors();

        // Every start, including a restart after a lost life, resets the snake to length 4 and
        // speed 5.
        snake.setLength(4);
        snake.speed = 5;
        addActor(snake);
        Bird2 c1 = (Bird2) cars.elementAt(0);
        addActor(c1);
        cars.addElement(c1);

        Bird2 c2 = (Bird2) cars.elementAt(1);
        addActor(c2);
        cars.addElement(c2);
        Bird2 c3 = (Bird2) cars.elementAt(2);
        addActor(c3);
        cars.addElement(c3);
        Bird2 c4 = (Bird2) cars.elementAt(3);
        addActor(c4);
        addActor(clock);

        // setLevel leaves everything paused with the level banner shown until fire is pressed.
        setLevel(level);
        running = true;
    }

    private void setLevel(int level) {
        // The clock and actors stay stopped until fire is pressed; clock.seconds set below only
        // takes effect when onKeyPressed calls reset.
        clock.stop();
        pauseActors();
        showLevel = true;
        stepsLeft = 10;
        this.level = level;
        // Loses two seconds every three levels with a floor of 15: levels 0 to 2 get 30, levels 3
        // to 5 get 28, and level 24 would get 14, raised to 15.
        int secs = 30 - (this.level / 3) * 2;
        if (secs < 15) secs = 15;
        clock.seconds = secs;
        // Speed is level + 2 capped at 6, so level 0 gives 2 and level 4 onward gives 6; the first
        // two cars move with negative speeds and the other two with positive ones, one of each
        // pair 2 faster.
        int speed = this.level + 2;
        if (speed > 6) speed = 6;
        Bird2 c1 = (Bird2) cars.elementAt(0);
        c1.setDirection(-speed);
        cars.addElement(c1);
        Bird2 c2 = (Bird2) cars.elementAt(1);
        c2.setDirection(-speed-2);
        cars.addElement(c2);
        Bird2 c3 = (Bird2) cars.elementAt(2);
        c3.setDirection(speed+2);
        cars.addElement(c3);
        Bird2 c4 = (Bird2) cars.elementAt(3);
        c4.setDirection(speed);
    }

    public final boolean hasTimer() { return true; }

    public final void loseLife() {
        // getLength clamps negatives, so the stored count never drops below -1 here.
        lives.length = lives.getLength() - 1;
        downSound.play();
        // On the last life the actors are paused and the score goes to the options menu; otherwise
        // the same level restarts with the score kept.
        if (lives.getLength() <= 0) {
            gameOver = true;
            pauseActors();
            this.optionsMenu.showScore(this.scoreCounter.value);
            return;
        }
        startLevel(level);
    }  

    public final void updateGame() {
        // Nothing updates after the last life is gone.
        if (lives.getLength() <= 0) return;
        // Running out of time costs a life just like a collision.
        if (clock.getSecondsLeft() <= 0) { loseLife(); return; }
        Enumeration cars_enum = cars.elements();
        while (cars_enum.hasMoreElements()) {
            Bird2 c = (Bird2) cars_enum.nextElement();
            Egg egg = c.egg; 
            if (egg.isReady() && egg.isOnField()) {
                infoSound.play();
                // Scores three times the egg's frame plus one, so frame 0 gives 3 and frame 2
                // gives 9.
                this.scoreCounter.add((egg.frame+1)*3);
                // Each collection refills the clock with the current level's seconds.
                clock.reset();
                egg.clearReady();
                stepsLeft--;
                // After ten collections setLevel pauses the game and shows the next level banner.
                if (stepsLeft <= 0) {
                    setLevel(level+1);                    
                }
            }
            // The car's box is shrunk by one pixel on each side before the collision test.
            if (snake.collidesWith(c.posX+1, c.posY+1, c.posX +Bird2.getSpan()-2, c.posY+Bird2.getBodyHeight()-2)) {
                loseLife();
                return;
            }
        }
    }

    public final void paintTop(Graphics g) {
        Rect infoRect = getTopArea();
        // Centres the board's width within the area, shifted one pixel left; paintGame uses the
        // same offset.
        int leftshift = (infoRect.width - board.getWidth())/2-1;
        int width = board.getWidth();
        sprites.paint(g, infoRect.x+leftshift, infoRect.y, width, infoRect.height-3);
    }

    public final void paintGame(Graphics g) {
        Rect playRect = getPlayArea();
        int leftshift = (playRect.width - board.getWidth())/2-1;
        int mapLeft = playRect.x+leftshift;
        int mapTop = playRect.y;
        board.paint(g, mapLeft, mapTop);
        // Clips drawing to the map so cars crossing its edge are cut off; the clip is restored to
        // the full screen at the end.
        g.setClip(mapLeft, mapTop, 200, 200);
        snake.paint(g, mapLeft, mapTop);
        Enumeration cars_enum = cars.elements();
        while (cars_enum.hasMoreElements()) {
            Bird2 c = (Bird2) cars_enum.nextElement();
            c.paint(g, mapLeft, mapTop);
        }
        if (gameOver) hudFont.drawText(g, playRect.x, playRect.y, playRect.width,
            playRect.height, Strings.get("gameover"), BitmapFont.CENTER);
        if (showLevel && !gameOver) {
            // Shows the level one-based, so level 0 reads as "level 1".
            levelTexts[0] = new StringBuffer().append(Strings.get("level")).append(" ")
                .append(level + 1).toString();
            hudFont.drawText(g, playRect.x, playRect.y, playRect.width,
                playRect.height, levelTexts, BitmapFont.CENTER);
        }
        g.setClip(0, 0, getScreenWidth(), getScreenHeight());
    }

    public final void onKeyPressed(int keyCode) {
        // fire starts the shown level; the arrows steer the snake
        if (keyCode == Lander.KEY_FIRE && showLevel) {
            showLevel = false;
            // Loads the seconds chosen by setLevel and starts the countdown together with the
            // game.
            clock.reset();
            startGame();
        }

        // Steering is ignored while the snake is between cells or after game over. Fire is
        // handled above before this check.
        if (snake.isMoving() || gameOver) return;
        switch (keyCode) {
            case Lander.KEY_LEFT: snake.setDirection(2); break;
            case Lander.KEY_RIGHT: snake.setDirection(4); break;
            case Lander.KEY_ENGINE: snake.setDirection(1); break;
            case Lander.KEY_DOWN: snake.setDirection(3); break;
        }
        // Repaints for any key that passes the check above, including keys that change nothing.
        repaint();
    }
}
