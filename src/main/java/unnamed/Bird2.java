package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Manages the movement and painting of a bird in the sky.
 */
public final class Bird2 implements Actor
{
	private Sprite sprite;
	private int frame;
	
	public int posX;
	public int posY;
	public Egg egg;
	
	public int speed;
	
	/**
	 * Creates a new bird flying at the given height.
	 */
	public Bird2(Sprite sprite, Egg egg, int y)
	{
		super();
		this.sprite = new Sprite( sprite );
		this.egg = egg;
		posY = y;
	}
	
	private int nextRandom(int max)
	{
		// max must be positive; the result runs 0 to max - 1, so nextRandom(4) gives 0 to 3.
		return (int)( (System.currentTimeMillis() + posY + posX + max) % max );
	}
	
	public final void setDirection(int speed)
	{
		this.speed = speed;
		// Starts just past the edge it flies toward, so the move() below wraps it at once to the
		// entry edge, picking a frame and trying an egg drop.
		posX = speed < 0 ? -sprite.getWidth() - 1 : 200 + sprite.getWidth() + 1;
		// Cleared first because tryDropEgg only launches an egg that is not ready.
		egg.clearReady();
		
		move();
	}
	
	public final int getType()
	{
		return 1;
	}
	
	public static int getSpan()
	{
		return 42;
	}
	
	public static int getBodyHeight()
	{
		return 20;
	}
	
	/**
	 * Draws the bird on the screen.
	 */
	public final void paint(Graphics g, int originX, int originY)
	{
		if( egg.isReady() )
		{
			egg.paint( g, originX, originY );
		}
		
		sprite.setTransform( speed > 0 ? Sprite.TRANS_NONE : Sprite.TRANS_MIRROR );
		sprite.setPosition( originX + posX, originY + posY );
		sprite.setFrame( frame );
		sprite.paint( g );
	}
	
	/**
	 * Tries to drop an egg from the bird's current position. If this bird's Egg is already ready,
	 * then this method does nothing.
	 * @param x The horizontal position to drop the egg at.
	 */
	private void tryDropEgg(int x)
	{
		if( !egg.isReady() )
		{
			// Snaps to a 10-pixel grid offset by 1, e.g. x = 57 gives 51.
			int eggX = 1 + (x / 10) * 10;
			
			// Check if there is room for the egg.
			if( eggX + Egg.getWidth() >= 200 || eggX <= 0 )
			{
				return;
			}
			
			int eggFrame = nextRandom(4);
			int eggY = 1 + (posY / 10) * 10;
			// Make sure that the egg doesn't always start at the
			// same height.
			if( nextRandom(2) == 0 && eggFrame > 1 )
			{
				eggY += 10;
			}
			
			egg.launch(eggFrame, eggX, eggY);
		}
	}
	
	private void move()
	{
		posX += speed;
		if( posX + sprite.getWidth() < 0 )
		{
			// Re-enters at the far side; the candidate drop x runs 15 to 169, snapped to 11 to
			// 161, which passes the room check.
			posX = 200;
			frame = nextRandom(3);
			// Drop an egg?
			tryDropEgg( Egg.getWidth() + nextRandom(200 - 3 * Egg.getWidth()) );
		}
		
		if( posX - sprite.getWidth() > 200 )
		{
			posX = -sprite.getWidth();
			frame = nextRandom(3);
			// Drop an egg?
			tryDropEgg( Egg.getWidth() + nextRandom(200 - 3 * Egg.getWidth()) );
		}
	}
	
	public final void update()
	{
		// Resets to field coordinates, since paint leaves the sprite offset by the screen origin.
		sprite.setPosition( posX, posY );
		sprite.setFrame( frame );
		
		// Check if the egg hits this bird.
		if( egg.isReady() && sprite.collidesWith(egg.getSprite(), false) )
		{
			egg.clearReady();
		}
		
		move();
		
		// Runs after move so the egg measures its distance from the bird's new position.
		egg.update();
	}
}
