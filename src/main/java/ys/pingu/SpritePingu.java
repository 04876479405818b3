package ys.pingu;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Sprite-Klasse fuer den Hauptcharakter im Spiel. Beim Treffer durch den Yeti erhaelt
 * Pingu Geschwindigkeit und steigt. Dann unterliegt er der Gravitation und faellt.
 * Bei jedem Aufprall auf den Schnee verliert er Geschwindigkeit und springt wieder ab;
 * nach mehreren Aufpraellen rutscht er bäuchlings aus. Ohne Treffer bleibt er im Schnee stecken.
*/
class SpritePingu extends PinguSprite
{
	// true, solange Pingu nicht erfolgreich vom Yeti getroffen wurde.
	public static boolean PITCH_FAILED = true;

	// Merker, wenn Pingu die linke Scrollkante erreicht.
	public static boolean ON_EDGE = false;

	// Landeposition von Pingu.
	public static int LANDING_POSX = 0;

	// Statusabfrage
	public boolean valid = false;

	// Bildanker. Wie sind X und Y eines Bildes zu verstehen ?
	private static final int ANCHOR_IMG = Graphics.TOP | Graphics.LEFT;

	// Bewegungsmodi
	private final int PINGU_STICK = 0;
	private final int PINGU_SLIDE = 1;
	private final int PINGU_FLY = 2;

	// hit upper Y=38
	// hit lower Y=78
	// basis Y=47

	// Zaehler, der den Absprung nach dem Treffer verzoegert.
	private boolean hitCountActive = false;
	/**
	 * Counts frames after a hit. The launch check runs on the draw after the count reaches
	 * HIT_FRAME_DELAY.
	 */
	private int hitCount = 0;

	// aktueller Bewegungsmodus
	private int movingMode = PINGU_FLY;

	// Zeiger, die die Animation steuert.
	private int actJump = 0;
	private int actDance = 0;

	// Bilder fuer die Pinguin-Animationen
	private Image dance0 = null;
	private Image dance3 = null;
	private Image dance4 = null;
	private Image jump = null;
	private Image fly0 = null;
	private Image flyuplow = null;
	private Image flyupnorm = null;
	private Image flyuphigh = null;
	private Image flydownlow = null;
	private Image flydownnorm = null;
	private Image flydownhigh = null;
	private Image stick = null;

	// Zeiger um Randposion zu melden
	private boolean onEdge = false;

	// Zufallsgenerator fuer die Abweichung beim Absprung.
	private Random rand = new Random(System.currentTimeMillis());
	
	// Positionen der Aufpraelle auf dem Schnee.
	private int[] bounceTrack = new int[20];
	/**
	 * Index of the last stored bounce; -1 means no ground contact yet. The index stops at 5, and
	 * the next impact switches to sliding, so only the first six slots are used.
	 */
	private int actBounceTrack = -1;

	// Farbvariable fuer den unscharfen Schatten
	private int shadowColor = 0;

	public SpritePingu(int xOrg, int yOrg, int baseline)
	{
		super(xOrg, yOrg, baseline);
			
		// Bilder einlesen
		dance0 = PinguMIDlet.loadImage("/dance0.png");
		dance3 = PinguMIDlet.loadImage("/dance3.png");
		dance4 = PinguMIDlet.loadImage("/dance4.png");
		jump = PinguMIDlet.loadImage("/jump.png");
		stick = PinguMIDlet.loadImage("/stick1.png");
		fly0 = PinguMIDlet.loadImage("/fly0.png");
		flyuplow = PinguMIDlet.loadImage("/flyuplow.png");
		flyupnorm = PinguMIDlet.loadImage("/flyupnorm.png");
		flyuphigh = PinguMIDlet.loadImage("/flyuphigh.png");
		flydownlow = PinguMIDlet.loadImage("/flydownlow.png");
		flydownnorm = PinguMIDlet.loadImage("/flydownnorm.png");
		flydownhigh = PinguMIDlet.loadImage("/flydownhigh.png");
		// Statusabfrage
		if (dance0 != null &&
			dance3 != null &&
			dance4 != null &&
			jump != null &&
			stick != null &&
			fly0 != null &&
			flyuplow != null &&
			flyupnorm != null &&
			flyuphigh != null &&
			flydownlow != null &&
			flydownnorm != null &&
			flydownhigh != null
		)
			valid = true;
		else
			valid = false;
		init();
	}

	/**
	 *  Zuruecknahme aller Eigenschaften 
	 */
	public void init()
	{
		spriteInit();
		// Pinguwerte korrekt setzen 
		LANDING_POSX = 0;
		PITCH_FAILED = true;
		ON_EDGE = false;
		actJump = 0;
		actDance = 0;
		onEdge = false;
		movingMode = PINGU_FLY;
		hitCount = 0;
		hitCountActive = false;
		actBounceTrack = -1;
	}

	/**
	 *  Zeichnen mit Anpassung der Geschwindigkeit
	 */
	public void draw()
	{
		// Beschleunigung und Bewegung
		accelerate(1);
		// Movement runs first, so the hit window below tests the position after this frame's step.
		move(1);

		// verzoegerter Absprung nach dem Treffer
		if ((hitCountActive))
		{
			if (hitCount < PinguConstant.HIT_FRAME_DELAY)
			{
				hitCount++;
			}
			else
			{
				hitCountActive = false;

				// nur im Trefferbereich abspringen
				if (actPos_y > PinguConstant.HIT_LINE_MIN && actPos_y < PinguConstant.HIT_LINE_MAX)
				{
					// Y um Zufallswert aendern
					// im oberen Bereich starterr Anzug, unten flacherer
					actPos_y = actPos_y + rand.nextInt() % 8 - 4;
					// In Java nextInt() % 8 keeps the sign and gives -7..7, so after the -4 the
					// offset is -11..+3 and mostly lifts Pingu. The result is then clamped to
					// 39..77.
					actPos_y = actPos_y < PinguConstant.HIT_LINE_MIN ? 39 : actPos_y;
					actPos_y = actPos_y > PinguConstant.HIT_LINE_MAX ? 77 : actPos_y;

					// A negative x speed moves Pingu left toward CAM_EDGE. A lower hit point
					// (larger y) gives more horizontal speed and less lift. For y=60: vx=-72000,
					// vy=-46200+36000=-10200, halved to -5100, acceleration 647. For y=40:
					// vx=-48400, vy=-52200+24200=-28000, acceleration 1374.
					velocity_x = -1 * actPos_y * 1200;
					velocity_y = -46200 - (velocity_x / 2);
					if (actPos_y < 47)
					{
						velocity_x = -1 * actPos_y * 1210;
						velocity_y = -52200 - (velocity_x / 2);
						acceleration_y = 1374;
					}
					else
					{
						velocity_y = velocity_y / 2;
						acceleration_y = 647;
					}

					// Only a launch inside the window clears this flag; otherwise Pingu ends stuck
					// and SpriteYeti records a score of 0.
					PITCH_FAILED = false;
				}
			}
		}

		if (!parked)
		{
			if (actPos_x < PinguConstant.CAM_EDGE)
			{
				// From now on Pingu stays pinned at the edge while the scene scrolls.
				actPos_x = PinguConstant.CAM_EDGE;
				// onEdge-Merker, um auf das einmalige Auftreten an der Kante zu reagieren
				if (!onEdge)
				{
					// PinguSprites.draw reads and clears this in the next frame.
					ON_EDGE = true;
					onEdge = true;
					PinguCanvas.GAMESTATE = PinguCanvas.STATE_PINGUFLYING;
				}
			}
		}

		// Ruhestellung...
		if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING)
		{
			PinguCanvas.GC.drawImage(dance0, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
			return;
		}

		// Tanz...
		else if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING)
		{
			// Fifteen dance frames: frames 13 and 14 show dance3 and dance4, all others dance0.
			if (actDance < 15)
			{
				if (actDance == 13)
					PinguCanvas.GC.drawImage(dance3, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else if (actDance == 14)
					PinguCanvas.GC.drawImage(dance4, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else
					PinguCanvas.GC.drawImage(dance0, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				actDance++;
				return;
			}
			else
			{
				// Falls through in this same frame to start the jump below.
				PinguCanvas.GAMESTATE = PinguCanvas.STATE_PINGUJUMPING;
			}
		}

		if (PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUJUMPING && parked)
		// einmaliges Einleiten des Sprungs durch Beschleunigungsanstoss 
		{
			velocity_y = PinguConstant.JUMP_VELOCITY;
			acceleration_y = PinguConstant.JUMP_ACCELERATION;
			parked = false;
		}
		// und die Animation je nach Spielstand
		drawFly();
	}

	public void drawFly()
	{

		// ohne Treffer: springen bis zur Kollision mit dem Schnee ...
		if (PITCH_FAILED)
		{
			// Before a successful launch Pingu only rises and falls back; reaching the baseline
			// ends the round via PINGU_STICK.
			if (actPos_y < baseline)
			{
				PinguCanvas.GC.drawImage(jump, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				return;
			}
			// ... dann bleibt Pingu im Schnee stecken
			else
				movingMode = PINGU_STICK;
		}
		else if (
			(SpriteYeti.YETIPOS - actPos_x) > PinguConstant.STICK_POS
				&& (actPos_y >= baseline)
				&& (actBounceTrack == -1))
		{
			// Absturz
			velocity_x = 0;
			// Only on the first ground contact: if YETIPOS minus Pingu's x exceeds STICK_POS, the
			// flight ends without bouncing.
			velocity_y = 0;
			parked = true;
			movingMode = PINGU_STICK;
		}
		else if ((actPos_y >= baseline) && (movingMode == PINGU_FLY))
		{
			// Each impact keeps 80 % of the x speed and reverses y at half strength: vy 20000
			// becomes -10000. Integer maths can round a small x speed to 0, for example -1 * 8 /
			// 10 = 0.
			velocity_x = velocity_x * 8 / 10;
			velocity_y = velocity_y * -5 / 10;
			actPos_y = baseline;

			// nach mehreren Aufpraellen gehts auf den Bauch 
			if (actBounceTrack > 4)
			{
				// Bäuchling
				movingMode = PINGU_SLIDE;
				velocity_y = 0;
				parked = true;
			}
			else
			{
				// Aufprallposition merken 
				if (actBounceTrack < 20)
					actBounceTrack++;
				bounceTrack[actBounceTrack] = SpriteYeti.YETIPOS + actPos_x;
			}
		}

		if (movingMode == PINGU_STICK)
		{
			velocity_x = 0;
			velocity_y = 0;
			parked = true;
			PinguCanvas.GC.drawImage(stick, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
			// Read by the score marker to place its anchor.
			LANDING_POSX = actPos_x;
			// In this state SpriteYeti stores the score and the markers stop.
			PinguCanvas.GAMESTATE = PinguCanvas.STATE_SCOREACCEPT;
			return;
		}

		// Schatten (beim Rutschen nicht)
		if (movingMode != PINGU_SLIDE)
		{
			// Schattenfarbe abhaengig von der Hoehe
			shadowColor = 255 - (actPos_y % 255) - 70;
			if (shadowColor < 0)
				shadowColor = shadowColor * -1;
			if (shadowColor > 255)
				shadowColor = 255;
			if (shadowColor < 0)
				shadowColor = 0;
			PinguCanvas.GC.setColor(shadowColor, shadowColor, shadowColor);
			PinguCanvas.GC.fillArc(actPos_x + PinguConstant.SHADOW_OUTER_OFFSET_X,
					(baseline + PinguConstant.SPRITE_OFFSET_Y + PinguConstant.SHADOW_OUTER_OFFSET_Y),
					PinguConstant.SHADOW_OUTER_WIDTH, PinguConstant.SHADOW_OUTER_HEIGHT, 0, 360);

			shadowColor = shadowColor - 40;
			if (shadowColor < 0)
				shadowColor = 0;
			if (shadowColor > 255)
				shadowColor = 255;
			PinguCanvas.GC.setColor(shadowColor, shadowColor, shadowColor);
			PinguCanvas.GC.fillArc(actPos_x + PinguConstant.SHADOW_INNER_OFFSET_X,
					(baseline + PinguConstant.SPRITE_OFFSET_Y + PinguConstant.SHADOW_INNER_OFFSET_Y),
					PinguConstant.SHADOW_INNER_WIDTH, PinguConstant.SHADOW_INNER_HEIGHT, 0, 360);
			// Standardfarbe wiederherstellen
			PinguCanvas.GC.setColor(0);

			// nach dem ersten Aufprall nur noch das neutrale Flugbild
			if (actBounceTrack >= 0)
				PinguCanvas.GC.drawImage(fly0, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
			// Animation je nach Geschwindigkeit in y
			else if (velocity_y > 0)
			{
				if (velocity_y < PinguConstant.FLIGHT_ATTITUDE_DOWN_0)
					PinguCanvas.GC.drawImage(fly0, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else if (velocity_y < PinguConstant.FLIGHT_ATTITUDE_DOWN_LOW)
					PinguCanvas.GC.drawImage(flydownlow, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else if (velocity_y < PinguConstant.FLIGHT_ATTITUDE_DOWN_NORM)
					PinguCanvas.GC.drawImage(flydownnorm, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else
					PinguCanvas.GC.drawImage(flydownhigh, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
			}
			else
			{
				if (velocity_y > PinguConstant.FLIGHT_ATTITUDE_UP_0)
					PinguCanvas.GC.drawImage(fly0, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else if (velocity_y > PinguConstant.FLIGHT_ATTITUDE_UP_LOW)
					PinguCanvas.GC.drawImage(flyuplow, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else if (velocity_y > PinguConstant.FLIGHT_ATTITUDE_UP_NORM)
					PinguCanvas.GC.drawImage(flyupnorm, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
				else
					PinguCanvas.GC.drawImage(flyuphigh, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
			}
		}

		// Glissando im Schnee 
		if (movingMode == PINGU_SLIDE)
		{
			// Sliding stops x motion at once, so the check below ends the round in this same
			// frame.
			velocity_x = 0;
			PinguCanvas.GC.setColor(0xC0C0C0);
			PinguCanvas.GC.fillArc((actPos_x + PinguConstant.SLIDE_OFFSET_X),
					(baseline + PinguConstant.SPRITE_OFFSET_Y + PinguConstant.SLIDE_OFFSET_Y),
					PinguConstant.SLIDE_WIDTH, PinguConstant.SLIDE_HEIGHT, 270, 180);
			PinguCanvas.GC.setColor(0x353535);
			PinguCanvas.GC.fillArc(actPos_x + PinguConstant.SLIDE_SHADOW_OFFSET_X,
					(baseline + PinguConstant.SPRITE_OFFSET_Y + PinguConstant.SLIDE_SHADOW_OFFSET_Y),
					PinguConstant.SLIDE_SHADOW_WIDTH, PinguConstant.SLIDE_SHADOW_HEIGHT, 0, 360);
			PinguCanvas.GC.setColor(0);
			PinguCanvas.GC.drawImage(fly0, actPos_x, (actPos_y + PinguConstant.SPRITE_OFFSET_Y), ANCHOR_IMG);
		}

		// im Auflauf der X-Bewegung stehen bleiben.
		if (velocity_x == 0)
		{
			// Any frame with zero x speed ends the flight, including the slide and a bounce that
			// rounded the x speed to 0.
			velocity_y = 0;
			parked = true;
			LANDING_POSX = actPos_x;
			PinguCanvas.GAMESTATE = PinguCanvas.STATE_SCOREACCEPT;
		}

	}

	/**
	 * Setzen der HIT Zeitzählung bei Kollision mit dem Yeti
	 */
	public void hit()
	{
		// A new hit restarts the delay. PinguSprites passes at most one hit per setHitable.
		hitCountActive = true;
		hitCount = 0;
	}

	/**
	 * Geschwindigkeitskomponente von Pingu, die auf die anderen Sprites übertragen wird.
	 */
	public int getVelocity_X()
	{
		return velocity_x;
	}

}
