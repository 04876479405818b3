package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Basis fuer die Spielszene. Festes Hintergrundbild im Spielfenster
 * und Schneeebene am Rand, die mit der Bewegung aus dem Bild scrollt.
 */
class SpriteBackground extends PinguSprite
{
	// Statusabfrage
	public boolean valid;

	// Bildanker. Wie sind X und Y eines Bildes zu verstehen ?
	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

	// Hintergrundbild und Bild des Randes
	private Image bg0 = PinguMIDlet.loadImage("/bg0.png");
	private Image bg1 = PinguMIDlet.loadImage("/bg1.png");

	public SpriteBackground(int xOrg, int yOrg, int baseline)
	{
		// The image loads in the field initialisers run after super returns and before the check
		// below.
		super(xOrg, yOrg, baseline);

		if (bg0 != null && bg1 != null)
			valid = true;
		else
			valid = false;
	}

	/**
	 * Zuruecksetzen
	 */
	public void init()
	{
		spriteInit();
	}

	/**
	 * Zeichnen mit Anpassung der Geschwindigkeit.
	 * Der Rand bewegt sich mit der Scrollgeschwindigkeit, der Hintergrund bleibt fest.
	 */
	public void draw()
	{
		// Movement runs before the score check, so the edge takes one last step in the frame the
		// score state is reached; parking stops it from the next frame on.
		accelerate(1);
		move(1);

		// bei Marker und Pingu landing
		if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT)
			parked = true;

		// Zeichnen des festen Hintergrunds
		PinguCanvas.GC.setColor(0x000000);
		// The fixed backdrop ignores the sprite position.
		PinguCanvas.GC.drawImage(bg0, 0, 0, ANCHOR_IMG);

		// Rand nur zeichnen, solange er noch nicht aus dem Bild gescrollt ist
		if (actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR < 130)
			PinguCanvas.GC.drawImage(bg1, actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR
					+ PinguConstant.BG_OFFSET_X_1, actPos_y + PinguConstant.BG_OFFSET_Y_1, ANCHOR_IMG);
	}

	/**
	 * Setzen der Scroll-Velocity und Aufheben der Parkposition
	 */
	public void setVelocity(int velocity)
	{
		// Negated so the edge scrolls opposite to Pingu's horizontal speed; unparking lets
		// accelerate and move act.
		this.velocity_x = -1 * velocity;
		parked = false;
	}
}
