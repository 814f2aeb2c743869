/*
 * Shows a full-screen splash image with a message and two credit lines for four seconds on its own
 * thread, then switches the display to the game canvas, initializes and starts it. On first run,
 * when the "firsttime" setting is "yes" or absent, it then opens a RegionScreen built on the
 * game's settings. The thread starts in the constructor, so creating the canvas alone runs the
 * whole sequence.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class SplashCanvas extends Canvas implements Runnable {
   	private Thread thread;
   	private Image splashImage;
   	private Display display;
   	private GameCanvas game;
   	private String message;
   	
   	public SplashCanvas (Display display, MIDlet game, GameCanvas gameCanvas, String message) {
   		setFullScreenMode(true);

		splashImage = new ResourceLoader("/alex/sample/main/").load("asplash");
        this.message = message;
        this.display = display;
        this.game = gameCanvas;
        this.thread = new Thread(this);
        this.thread.start();
   	}
	
	public final void paint(final Graphics g) 
	{
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Centres the splash image on a black background.
		g.drawImage(splashImage, (getWidth() - splashImage.getWidth()) / 2, (getHeight()-splashImage.getHeight()) / 2, 0);

		BitmapFont f = game.getHudFont();
        // The message and the two credit lines sit in the bottom 110 pixels, in the game's HUD
        // font and fonts derived from it.
        f.drawText(g, 0, getHeight()-110, getWidth(), 100, message, BitmapFont.CENTER);
        BitmapFont.derive(f).drawText(g, 0, getHeight()-90, getWidth(), 100, "Programming: Alex Sample", BitmapFont.CENTER);
        BitmapFont.derive(f).drawText(g, 5, getHeight()-80, getWidth()-5, 100, "Testing: Sam Tester", BitmapFont.CENTER);

	}
	
	public final void run() 
	{
	
        AudioPlayer info = new AudioPlayer(game, "info");
        info.play();
		// The splash becomes visible from the worker thread, right after its sound starts.
		display.setCurrent(this);
		try {
			Thread.sleep(4000);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		
		display.setCurrent(game);
		// The display is handed to the game before initialize and start are called.
		game.display = display;
		game.initialize();
		game.start();

		// The image is no longer painted once the game is shown, so its reference is dropped.
		splashImage = null;
		// A missing "firsttime" entry counts as "yes".
		if ("yes".equals(game.getSettings().getString("firsttime", "yes"))) {
			RegionScreen rc = new RegionScreen(game, null, game.getSettings()); 
			rc.returnToOwner();
		}
		game.repaint();
		
	}

}
