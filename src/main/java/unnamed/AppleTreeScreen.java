package unnamed;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import miki.brass.mix.MixGame;

/**
 * Manages an egg catching game.
 */
public final class AppleTreeScreen extends GameCanvas implements GameListener
{
	private ResourceLoader loader;
	private MixGame game;
	
	private OptionsMenu optionsMenu;
	
	private RecordStore2 settings;
	
	// Sound effects.
	private AudioPlayer downSound;
	private AudioPlayer bongSound;
	private AudioPlayer infoSound;
	
	private TileMap tileLayer;
	private Image background;
	
	private Hedgehog basket;
	private Bird bird;
	private Sprite eggSprite;
	
	private SpriteGroup widgetGroup;
	private DigitCounter scoreCounter;
	private LivesBar lives;
	
	private BitmapFont titleFont;
	private BitmapFont warningFont;
	
	private Random random;
	
	private Vector eggs;
	
	/**
	 * A vector of eggs that are in range of the basket.
	 */
	private Vector catchableEggs;
	
	private EggSpawner eggSpawner;
	
	// State.
	
	private int level;
	private boolean gameOver;
	private boolean running;
	private boolean showingLevel;
	private boolean basketHit;
	private static String[] messages = { Strings.get("level"), Strings.get("pressok") };
	
	/**
	 * Creates a new AppleTree game.
	 */
	public AppleTreeScreen(MixGame app)
	{
		super(true, 90);
		game = app;
		
		loader = new ResourceLoader( "/miki/brass/appletree/" );
		
		titleFont = BitmapFont.create(0xff0000, 0xffff00);
		warningFont = BitmapFont.create(0x805000, 0xff5f00);
		
		random = new Random();
		
		tileLayer = new TileMap(15, 15, loader.load("sheet"), 15);
		
		background = loader.load("treehill");
		
		basket = new Hedgehog(this, 0, 170, tileLayer.getWidth() - 2 * tileLayer.getCellWidth(), loader);
		bird = new Bird(this, 20, 0, loader);
		
		eggSprite = new Sprite( loader.load("egg"), 16, 14 );
		
		downSound = new AudioPlayer(this, "down", 100);
		bongSound = new AudioPlayer(this, "bong", 300);
		infoSound = new AudioPlayer(this, "info", 100);
		
		eggSpawner = new EggSpawner();
		
		level = 0;
		eggs = new Vector();
		catchableEggs = new Vector();
		
		settings = new RecordStore2( "appletree" );
		
		optionsMenu = createOptionsMenu();
		
		scoreCounter = new DigitCounter(titleFont, ResourceLoader.loadImage("smile"), 4);
		lives = new LivesBar( loader.load("head"), 5, 1 );
		lives.length = 3;
		
		widgetGroup = new SpriteGroup();
		widgetGroup.add(scoreCounter);
		widgetGroup.add(lives);
		
		running = false;
	}
	
	private void startLevel()
	{
		clearActors();
		// 70 at level 0, 6 less per level, floored at 40: level 3 gives 52, level 5 and up give
		// 40.
		super.dropInterval = 70 - level * 6 > 40 ? 70 - level * 6 : 40;
		
		bird.setPosition(20, 0);
		// Get faster and faster in each level.
		bird.setDelay(10 - level > 6 ? 10 - level : 6);
		
		PooledEffect.resetAll(this);
		// Basket y is 177 + 5 = 182.
		basket.setPosition(10, 177 + 5);
		basket.knockBack(1);
		eggs.removeAllElements();
		// Field width leaves out the framing cell on each side; the basket, spawns and top bar use
		// the same width.
		EggSpawner.fill(this, loader, eggs, tileLayer.getWidth() - 2 * tileLayer.getCellWidth(), level);
		
		// Add the eggs and the basket.
		Enumeration e = eggs.elements();
		while( e.hasMoreElements() )
		{
			addActor( (Actor)e.nextElement() );
		}
		addActor(basket);
		addActor(bird);
		
		// Random.nextInt throws for zero, so fill must leave at least one egg here.
		random.nextInt(eggs.size());
		running = true;
		showingLevel = true;
		basketHit = false;
		repaint();
	}
	
	private void hideLevelBanner()
	{
		showingLevel = false;
		closeMenu();
	}
	
	public final int getMaxScore()
	{
		return 100;
	}
	
	public final boolean hasTitle()
	{
		return false;
	}
	
	public final boolean isRunning()
	{
		return running;
	}
	
	public final BitmapFont getHudFont()
	{
		return titleFont;
	}
	
	public final BitmapFont getWarningFont()
	{
		return warningFont;
	}
	
	public final int getBackgroundColor()
	{
		return 0x888888;
	}
	
	public final RecordStore2 getSettings()
	{
		return settings;
	}
	
	public final String getVersion()
	{
		return "13";
	}
	
	private OptionsMenu createOptionsMenu()
	{
		return new OptionsMenu(this, this, game, Strings.get("options"));
	}
	
	public final void resetGame()
	{
		level = 0;
		gameOver = false;
		
		scoreCounter.setValue(0);
		lives.length = 3;
		
		startLevel();
	}
	
	public final void onHidden()
	{
	}
	
	public final String getResourcePath()
	{
		return "/miki/brass/appletree/";
	}
	
	public final boolean hasHighScores()
	{
		return true;
	}
	
	public final String getScoresName()
	{
		return "appletree_scores";
	}
	
	public final HelpScreen getIntro()
	{
		return null;
	}
	
	public final boolean hasMusic()
	{
		return true;
	}
	
	public final void onOptionChanged(String title, String text)
	{
		closeMenu();
		startLevel();
	}
	
	public final void onCancel(String title)
	{
		closeMenu();
		startLevel();
	}
	
	public final void showHighScores()
	{
		ScoreScreen.show(this);
	}
	
	public final void exitGame()
	{
		running = false;
		release();
		
		tileLayer = null;
		background = null;
		basket = null;
		
		downSound = null;
		bongSound = null;
		infoSound = null;
		
		loader.release();
		
		game.exitApp();
	}
	
	public final void showOptions()
	{
		showMenu(optionsMenu);
	}
	
	private void endGame()
	{
		gameOver = true;
		// Score goes to the options menu before stopGame.
		optionsMenu.showScore( scoreCounter.value );
		stopGame();
	}
	
	public final void updateGame()
	{
		if( gameOver )
		{
			return;
		}
		
		// Keep track of how many released eggs are still above the ground.
		int fallingEggs = 0;
		
		// Clear the list of eggs that are ABOUT to be caught.
		catchableEggs.removeAllElements();
		if( eggs.size() > 0 )
		{
			// Loop through all of the eggs and compare the position of each one to that of the basket's.
			int[] basketCenter = basket.getHitPoints();
			for( Enumeration e = eggs.elements(); e.hasMoreElements(); )
			{
				FallingItem egg = (FallingItem)e.nextElement();
				
				if( egg.isLanded() )
				{
					// Check if the current egg hit the basket.
					if( egg.y + egg.getHeight() + 3 >= basketCenter[1] && egg.y + egg.getHeight() + 3 - basketCenter[1] < 4 && egg.x >= basketCenter[0] && egg.x - basketCenter[0] <= basket.getHitHeight() )
					{
						egg.advanceFrame();
						basketHit = true;
					}
					
					// See if the egg is in the falling area.
					if( egg.y < 180 )
					{
						// A landed egg above y 180 is still falling; a new egg is released only
						// when none is.
						fallingEggs++;
					}
				}
				else
				{
					// Put this egg in the list of catchable eggs.
					if( Math.abs(egg.x - basketCenter[0]) < 80 + level * 10 )
					{
						// Range widens by 10 per level: under 80 pixels at level 0, under 100 at
						// level 2.
						catchableEggs.addElement(egg);
					}
				}
			}
			
			// Check if there are more eggs falling.
			if( fallingEggs == 0 )
			{
				{
					// Which egg will fall in this turn?
					FallingItem egg = null;
					
					// Choose one of the catchable eggs.
					if( catchableEggs.size() > 0 )
					{
						egg = (FallingItem)catchableEggs.elementAt(random.nextInt(catchableEggs.size()));
						egg.land();
						downSound.play();
					}
					else
					{
						// Nothing is in range of the basket, so pick the last egg that hasn't landed.
						for( int i = eggs.size() - 1; i >= 0; --i )
						{
							// Scans from the end, so the last unlanded egg in the list falls.
							egg = (FallingItem)eggs.elementAt(i);
							// If the egg hasn't landed, then let it fall.
							if( !egg.isLanded() )
							{
								egg.land();
								downSound.play();
								
								break;
							}
						}
					}
				}
			}
		}
		else
		{
			// No eggs left: next level, and one life back, up to the cap of 3.
			level++;
			if( lives.getLength() < 3 )
			{
				lives.length = lives.getLength() + 1;
			}
			startLevel();
		}
		
		// Runs on every call past the game-over guard, including right after a level restart.
		PooledEffect.checkCollisions( basket.getSprite() );
	}
	
	public final void onEggResult(FallingItem egg, boolean caught)
	{
		removeActor(egg);
		// Removing from eggs is what lets updateGame see an empty list and advance the level.
		eggs.removeElement(egg);
		
		if( caught )
		{
			// A catch clears basketHit and scores 15.
			basketHit = false;
			scoreCounter.add(15);
			infoSound.play();
		}
		else
		{
			lives.length = lives.getLength() - 1;
			bongSound.play();
			
			// At zero or fewer lives the game ends.
			if( lives.getLength() <= 0 )
			{
				endGame();
				return;
			}
		}
	}
	
	public final void onMissedEgg()
	{
		lives.length = lives.getLength() - 1;
		bongSound.play();
		
		if( lives.getLength() <= 0 )
		{
			endGame();
			return;
		}
	}
	
	public final void trySpawnEgg(int x)
	{
		// Don't drop the egg if another is too close.
		if( eggs.size() > 0 )
		{
			for( Enumeration e = eggs.elements(); e.hasMoreElements(); )
			{
				FallingItem egg = (FallingItem)e.nextElement();
				// A landed egg at x 100 blocks spawns from 82 to 118.
				if( egg.isLanded() && Math.abs(egg.x - x) < 19 )
				{
					return;
				}
			}
		}
		
		PooledEffect.spawn(this, eggSprite, tileLayer.getWidth() - 2 * tileLayer.getCellWidth(), x, 35);
	}
	
	public final void paintTop(Graphics g)
	{
		Rect area = getTopArea();
		// Centers the tile map in the area, then skips one framing cell.
		int fieldX = area.x + (area.width - tileLayer.getWidth()) / 2;
		
		fieldX += tileLayer.getCellWidth();
		int fieldWidth = tileLayer.getWidth() - 2 * tileLayer.getCellWidth();
		
		widgetGroup.paint(g, fieldX, area.y, fieldWidth, area.height - 3);
	}
	
	public final void paintGame(Graphics g)
	{
		Rect area = getPlayArea();
		int fieldX = area.x + (area.width - tileLayer.getWidth()) / 2;
		// Drawn 12 pixels above the play area top.
		int fieldY = area.y - 12;
		
		// Draw the tile layer.
		tileLayer.setPosition(fieldX, fieldY);
		tileLayer.paint(g);
		
		// Shift the X to include the framing tiles.
		fieldX += tileLayer.getCellWidth();
		fieldY += tileLayer.getCellHeight();
		int fieldWidth = tileLayer.getWidth() - 2 * tileLayer.getCellWidth();
		int fieldHeight = tileLayer.getHeight() - 2 * tileLayer.getCellHeight();
		
		// Clip to the inner field so background and sprites stay inside the frame; restored to
		// full screen at the end.
		g.setClip(fieldX, fieldY, fieldWidth, fieldHeight);
		g.drawImage(background, fieldX, fieldY, 0);
		
		// Draw the basket.
		basket.paint(g, fieldX, fieldY);
		
		for( Enumeration e = eggs.elements(); e.hasMoreElements(); )
		{
			Actor egg = (Actor)e.nextElement();
			egg.paint(g, fieldX, fieldY);
		}
		
		bird.paint(g, fieldX, fieldY);
		
		for( Enumeration e = PooledEffect.getPool().elements(); e.hasMoreElements(); )
		{
			PooledEffect effect = (PooledEffect)e.nextElement();
			effect.paint(g, fieldX, fieldY);
		}
		
		// If the game is over, show the word.
		if( gameOver )
		{
			titleFont.drawText( g, fieldX, fieldY, fieldWidth, fieldHeight, Strings.get("gameover"), BitmapFont.CENTER );
		}
		
		// If the level message is showing, then show the number of the level.
		if( showingLevel )
		{
			// messages is static and shared; slot 0 is rebuilt on each paint and shows level + 1,
			// so level 0 reads as 1.
			messages[0] = Strings.get("level") + " " + (level + 1);
			titleFont.drawText( g, fieldX, fieldY, fieldWidth, fieldHeight, messages, BitmapFont.CENTER );
		}
		
		g.setClip(0, 0, getScreenWidth(), getScreenHeight());
	}
	
	public final void onKeyPressed(int keyCode)
	{
		// Keys are ignored only when the game is over and basketHit is still set.
		if( gameOver && basketHit )
		{
			return;
		}
		
		if( showingLevel )
		{
			// In case the user pressed the middle button, skip the level message.
			if( keyCode == Lander.KEY_FIRE )
			{
				startGame();
				hideLevelBanner();
			}
			
			// While the banner shows, every other key is swallowed.
			return;
		}
		
		switch( keyCode )
		{
		case Lander.KEY_LEFT:
			// Flipped mode doubles the step, 6 pixels instead of 3.
			if( isFlipped() )
			{
				basket.move(-6);
			}
			else
			{
				basket.move(-3);
			}
			break;
		case Lander.KEY_RIGHT:
			if( isFlipped() )
			{
				basket.move(6);
			}
			else
			{
				basket.move(3);
			}
			break;
		}
	}
}
