package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Egg
{
	private Sprite sprite;
	private Collision field;
	public int frame;
	public Bird2 bird;
	private int posX, posY;
	
	/**
	 * Indicates whether an Egg is no longer moving with its Bird.
	 */
	private boolean ready;
	private boolean inFlight;
	
	/**
	 * Creates a new egg.
	 */
	public Egg(Sprite sprite, Collision field)
	{
		super();
		this.sprite = sprite;
		
		this.field = field;
		
		ready = false;
		inFlight = false;
	}
	
	public static int getWidth()
	{
		return 15;
	}
	
	private static int getHeight()
	{
		return 15;
	}
	
	/**
	 * Returns the egg's sprite.
	 * @return A Sprite object.
	 */
	public final Sprite getSprite()
	{
		// Positioned in field coordinates so collision checks use the current place, not the last
		// painted one.
		sprite.setPosition(posX, posY);
		sprite.setFrame(frame);
		
		return sprite;
	}
	
	/**
	 * Indicates whether this egg's sprite overlaps the field.
	 * @return True if the field reports an overlap, or False otherwise.
	 */
	public final boolean isOnField()
	{
		sprite.setPosition( posX, posY );
		sprite.setFrame( frame );
		if( field.overlaps(sprite) )
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Launches this egg at the specified position. If the field check for that position
	 * succeeds, then this method does nothing.
	 * @param i The frame of the egg.
	 * @param x
	 * @param y
	 */
	public final void launch(int i, int x, int y)
	{
		{
			// The box is inclusive, hence the -1: x = 51 covers 51 to 65 for the 15-pixel width.
			if( field.collidesWith(x, y, x + getWidth() - 1, y + getHeight() - 1) )
			{
				return;
			}
			
			frame = i;
			posX = x;
			posY = y;
			
			// Until update clears inFlight, isReady stays false and the egg is neither painted nor
			// checked against the bird.
			inFlight = true;
			ready = false;
		}
	}
	
	public final void update()
	{
		if( inFlight )
		{
			// bird must be set before an in-flight egg is updated. The egg settles once the bird
			// is over 15 pixels past it; flying left, the gap is measured from posX plus the
			// 42-pixel span.
			if( bird.speed > 0 && bird.posX - posX > 15 && !field.collidesWith(posX, posY, posX + getWidth() - 1, posY + getHeight() - 1) )
			{
				inFlight = false;
				ready = true;
			}
			
			if( bird.speed < 0 && posX - (bird.posX + Bird2.getSpan()) > 15 && !field.collidesWith(posX, posY, posX + getWidth() - 1, posY + getHeight() - 1) )
			{
				inFlight = false;
				ready = true;
			}
		}
	}
	
	public final void paint(Graphics g, int originX, int originY)
	{
		if( isReady() )
		{
			sprite.setPosition( originX + posX, originY + posY );
			sprite.setFrame( frame );
			sprite.paint( g );
		}
	}
	
	/**
	 * Indicates whether this egg is ready to be dropped or thrown.
	 * @return True if this egg isn't moving with its Bird's patterns.
	 */
	public final boolean isReady()
	{
		return ready && !inFlight;
	}
	
	/**
	 * Indicates that this egg is no longer ready to be thrown.
	 */
	public final void clearReady()
	{
		// Leaves inFlight as is, so an egg still in flight can become ready again in update.
		ready = false;
	}
}
