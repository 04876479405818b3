/*
 * Shows a splash image for three seconds, then a text page for two, then tells the parent MIDlet
 * the splash is done. A thread started in the constructor drives the timing, a key press ends it
 * early, and both paths meet in dismiss.
 */
package ys.pingu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class PinguSplash extends Canvas implements Runnable
{
	private final PinguMIDlet parent;
	private Image img;
	/**
	 * Read and set under the lock in dismiss, so the parent callback runs only once even when a
	 * key and the timer race.
	 */
	private volatile boolean dismissed = false;
	private int step = 0;

	PinguSplash(final PinguMIDlet parent)
	{
		this.parent = parent;
		img = PinguMIDlet.loadImage("/splash.png");
		(new Thread(this)).start();
	}

	public void run()
	{
		synchronized (this)
		{
			try
			{
				// Used as a timed sleep, and an interrupt is ignored.
				wait(3 * 1000);
			}
			catch (final InterruptedException e)
			{
			}
		}
		synchronized (this)
		{
			try
			{
				// Changing step before repaint makes paint draw the text page.
				step = 1;
				repaint();
				wait(2 * 1000);
			}
			catch (final InterruptedException e)
			{
			}
		}
		dismiss();
	}

	@Override
	public void keyPressed(final int keyCode)
	{
		// any key dismisses 
		dismiss();
	}

	private synchronized void dismiss()
	{
		if (!dismissed)
		{
			dismissed = true;
			parent.splashScreenDone();
		}
	}

	@Override
	public void paint(final Graphics graphics)
	{
		final int width = getWidth();
		final int height = getHeight();

		// clear first 
		graphics.setColor(0);
		graphics.fillRect(0, 0, width, height);

		if (step == 0)
		{
			// If the image failed to load, the screen stays black.
			if (img != null)
			{
				graphics.drawImage(img, width / 2, height / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		else
		{
			graphics.setColor(0xFFFFFF);
			graphics.setFont(Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL));
			graphics.drawString("YETISPORTS Part 1", width / 2, 2, Graphics.TOP | Graphics.HCENTER);
			// Rows sit at sevenths of the height, e.g. height 140 gives rows at 20, 40, up to 120.
			graphics.drawString("a", width / 2, height / 7 * 1, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("Jane Doe game", width / 2, height / 7 * 2, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("by", width / 2, height / 7 * 3, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("example studio", width / 2, height / 7 * 4, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("studio.example", width / 2, height / 7 * 5, Graphics.TOP | Graphics.HCENTER);
			graphics.drawString("www.game.example", width / 2, height / 7 * 6, Graphics.TOP | Graphics.HCENTER);
		}
	}
}
