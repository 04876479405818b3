package ys.pingu;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drei Marker. Anker fuer Sprungweiten, linker Marker fuer die Null.
 * Ein Scoreanker folgt darauf. Neben der Position ist fuer jeden
 * Marker der Sprungwert gespeichert.
 */
class SpriteMarker extends PinguSprite
{
	// Statusabfrage
	public boolean valid;

	// Marker oder Score
	public static final int TYPEMARKER = 1;
	public static final int TYPESCORE = 2;

	// Positionen der Marker
	public static final int POS0 = 16;
	/**
	 * The position bits lie above the type bits 1 and 2, so type can hold TYPEMARKER together with
	 * one POS flag.
	 */
	public static final int POS1 = 32;
	public static final int POS2 = 64;

	// Bildanker. Wie sind X und Y eines Bildes zu verstehen ?
	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;
	// Text anker. Wie sind X und Y eines Textes zu verstehen ?
	private static final int ANCHOR_TXT = Graphics.TOP | Graphics.HCENTER;

	// Bild fuer den Marker 
	private static Image markerImage = null;

	// aktueller Marker fuer Score
	private int type = 0;

	// angezeigte Sprungweite der Messmarker (in 1/10 m)
	private int lengthValue = 0;

	public SpriteMarker(int type, int xOrg, int yOrg, int baseline)
	{
		super(xOrg, yOrg, baseline);

		this.type = type;

		// The image is static and shared by all markers. It is loaded once, and a failed load is
		// retried by the next constructor.
		if (markerImage == null)
			markerImage = PinguMIDlet.loadImage("/marker.png");
		if (markerImage == null)
			this.valid = false;
		else
			this.valid = true;
		init();
	}

	public void init()
	{
		spriteInit();
	}

	/**
	 * Zeichnen mit Anpassung der Geschwindigkeit.
	 * Spezifisches Zeichenroutinen je nach Typ und Status
	 */
	public void draw()
	{
		accelerate(1);
		move(1);

		// Messmarker, die rechts aus dem Bild gescrollt sind, um 100 m zuruecksetzen
		// und die angezeigte Weite entsprechend erhoehen
		if (((type & TYPEMARKER) == TYPEMARKER)
				&& ((((type & POS1) == POS1) || ((type & POS2) == POS2)))
				&& (!parked) && (actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR > PinguCanvas.IMAGE_WIDTH))
		{
			// Zahl statt Differenz wird hier verwendet
			lengthValue = lengthValue + 1000 ;
			// Wrap in raw units: 1000 raw units match 1000 tenths in lengthValue, so 500 becomes
			// 1500 and the label goes from 50 to 150. The zero marker never wraps.
			actPos_x = actPos_x - 1000;
		}

		if ((type & TYPEMARKER) == TYPEMARKER)
		{
			// je nach Spielstatus alle Marker fixieren
			if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT)
			{
				parked = true;
				velocity_x = 0;
				velocity_y = 0;
			}

			// Nullmarker zeigt den Highscore
			if ((type & POS0) == POS0)
			{
				// The highscore is kept in tenths: 1234 is shown as 123.4.
				PinguCanvas.GC.drawImage(markerImage, (actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR),
						actPos_y + PinguConstant.SPRITE_OFFSET_Y, ANCHOR_IMG);
				PinguCanvas.GC
						.drawString(" " + PinguCanvas.HIGHSCORE / 10 + "." + PinguCanvas.HIGHSCORE % 10 + " ",
								(actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR) + 28,
								actPos_y + PinguConstant.SPRITE_OFFSET_Y + 2, ANCHOR_TXT);
			}

			// Messmarker mit Sprungweite zeichnen
			if ((((type & POS1) == POS1) || ((type & POS2) == POS2)))
			{
				PinguCanvas.GC.drawImage(markerImage, (actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR),
						actPos_y + PinguConstant.SPRITE_OFFSET_Y,  ANCHOR_IMG);
				// Only whole metres are shown: a lengthValue of 1500 prints as 150.
				PinguCanvas.GC.drawString(" " + lengthValue / 10 + " ",
						(actPos_x * PinguConstant.SPEED_DIVIDEND / PinguConstant.SPEED_DIVISOR) + 28,
						actPos_y + PinguConstant.SPRITE_OFFSET_Y + 2, ANCHOR_TXT);

			}
		}
		// Wenn Score: Nur Anzeige Bildanker mit Ergbnis: Mercke die Position und starte von dort mit der Bewegung nach unten
		// Stehen lassen
		else if (((type & TYPESCORE) == TYPESCORE) && (PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT))
		{
			// Parked doubles as "not yet launched". On the first score frame the marker is placed
			// above Pingu's landing spot. From the next frame on it falls, gaining 750 per frame,
			// until move stops it at the baseline.
			if (parked)
			{
				// The raw x is used like Pingu's, not scaled like the other markers; the drawing
				// below is unscaled too.
				actPos_x = SpritePingu.LANDING_POSX - 24;
				actPos_y = 0;
				velocity_x = 0;
				velocity_y = 1000;
				acceleration_y = 750;
				parked = false;
			}
			// Anker an der Landeposition des Pingu
			PinguCanvas.GC.drawImage(markerImage, actPos_x, actPos_y + PinguConstant.SPRITE_OFFSET_Y, ANCHOR_IMG);
			PinguCanvas.GC.drawString(" " + PinguCanvas.SCORE / 10 + "." + PinguCanvas.SCORE % 10 + " ", actPos_x
					+ 28, actPos_y + PinguConstant.SPRITE_OFFSET_Y + 2, ANCHOR_TXT);
		}
	}

	/**
	 * Setzen der Scroll-Velocity und Voreinstellung der korrekten Startposition
	 * der Messmarker.
	 */
	public void setVelocity(int velocity)
	{
		// Placement reads YETIPOS from the Yeti's previous draw. The zero marker keeps its
		// position and only starts moving.
		this.velocity_x = -1 * velocity;

		// Messmarker 50 m vor dem Yeti positionieren
		if ((type & (TYPEMARKER | POS1)) == (TYPEMARKER | POS1))
		{
			// Grundversatz 500 + Verschiebung auf den Yeti
			actPos_x = ((SpriteYeti.YETIPOS - 500) + PinguConstant.YETI_OFFSET_X);
			// Zahl statt Differenz
			lengthValue = 500;
		}
		// Messmarker 100 m vor dem Yeti positionieren
		else if ((type & (TYPEMARKER | POS2)) == (TYPEMARKER | POS2))
		{
			actPos_x = ((SpriteYeti.YETIPOS - 1000) + PinguConstant.YETI_OFFSET_X);
			lengthValue = 1000;
		}
		parked = false;
	}

}
