package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite-Klasse fuer den Yeti im unteren Bildrand
 */
class SpriteYeti extends PinguSprite
{
	// Globalwert fuer alle szeneneinfluessenden Sprites. 
	// Yetis Position wird von Pingu und den Markern ausgelesen.
	public static int YETIPOS = 0;

	// Statusabfrage
	public boolean valid;

	// Bildanker. Wie sind X und Y eines Bildes zu verstehen ?
	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

	// Anzahl der Animationsschritte
	private final int NUMFRAMES = 6;

	// Animationsbilder des Yetis
	private Image[] frames = new Image[NUMFRAMES];

	// Statusvariablen
	private boolean pitch = false;

	// Zeiger, der die Animation steuert. 
	private int actFrame = 0;

	/**
	 * Loads yeti0.png to yeti5.png. One missing frame marks the Yeti invalid, but the remaining
	 * frames are still loaded.
	 */
	public SpriteYeti(int xOrg, int yOrg, int baseline)
	{
		super(xOrg, yOrg, baseline);
		// Bilder einlesen
		valid = true;
		for (int i = 0; i < NUMFRAMES; i++)
		{
			frames[i] = PinguMIDlet.loadImage("/yeti" + i + ".png");
			// statusabfrage, um den Spielstart entsprechend abzubrechen
			if (frames[i] == null)
				valid = false;
		}
		init();
	}

	/**
	 *  Zuruecksetzen
	 */
	public void init()
	{
		spriteInit();
		actFrame = 0;
		YETIPOS = 0;
		pitch = false;
	}

	/**
	 * Zeichnen mit Anpassung der Geschwindigkeit.
	 */
	public void draw()
	{
		// Beschleunigung und Bewegung
		accelerate(1);
		move(1);
		// Published after move, so Pingu and the score marker, which draw later, see this frame's
		// position. Marker placement in setVelocity sees the previous frame's value.
		YETIPOS = actPos_x;

		// je nach Spielstatus zeichnen oder sinnvoll aussetzen.
		if ((PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING))
		{
			// Ausgangsbild 
			actFrame = 0;
		}
		else if ((PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUJUMPING)
				|| (PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING))
		{
			// Reset every frame in these states, so the strike animation below only advances once
			// the game has left them.
			actFrame = 1;

		}
		else if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT)
		{
			// nur den aktuellen Score uebernehmen, wenn der Sprung nicht verflagt wurde
			if (SpritePingu.PITCH_FAILED)
				PinguCanvas.SCORE = 0;
			else
				PinguCanvas.SCORE = YETIPOS;
			parked = true;
		}
		PinguCanvas.GC.drawImage(frames[actFrame], actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR
				+ PinguConstant.YETI_OFFSET_X, actPos_y + PinguConstant.SPRITE_OFFSET_Y, ANCHOR_IMG);

		// nach dem Treffer die Schlaganimation weiterschalten
		if ((pitch))
			if (actFrame < 5)
				actFrame++;
	}

	/**
	 * Event: Hit by Pingu
	 */
	public void hit()
	{
		pitch = true;
	}

	/**
	 * Setzen der Scroll-Velocity
	 */
	public void setVelocity(int velocity)
	{
		this.velocity_x = -1 * velocity;
		parked = false;
	}

}
