package ys.pingu;

/**
 * Diese Klasse verwaltet alle Sprites und organisiert das Zeichnen der Szene.
 * Es gibt nur Instanzen der Spritetypen Background, Yeti, Marker, Pingu.
 * Initialisierungen und Zeichenroutinen beruecksichtigen implizit die Notwendigkeit einer Sprite
 * in der jeweiligen Spielphase.
 */
public class PinguSprites
{
	// Statusabfrage
	private boolean valid = false;

	/**
	 * Each accepted hit clears this flag, so one setHitable call lets at most one hit through.
	 */
	private boolean hitable = false;

	// alle Sprites
	private SpriteYeti yeti = new SpriteYeti(PinguConstant.YETI_X, PinguConstant.YETI_Y, PinguConstant.YETI_BASE_LINE);
	private SpritePingu pingu = new SpritePingu(PinguConstant.PINGU_X, PinguConstant.PINGU_Y, PinguConstant.PINGU_BASE_LINE);
	private SpriteMarker marker0 = new SpriteMarker(SpriteMarker.TYPEMARKER | SpriteMarker.POS0,
			PinguConstant.MARKER_0_X, PinguConstant.MARKER_0_Y, PinguConstant.MARKER_0_BASE_LINE);
	private SpriteMarker marker1 = new SpriteMarker(SpriteMarker.TYPEMARKER | SpriteMarker.POS1,
			PinguConstant.MARKER_1_X, PinguConstant.MARKER_1_Y, PinguConstant.MARKER_1_BASE_LINE);
	private SpriteMarker marker2 = new SpriteMarker(SpriteMarker.TYPEMARKER | SpriteMarker.POS2,
			PinguConstant.MARKER_2_X, PinguConstant.MARKER_2_Y, PinguConstant.MARKER_2_BASE_LINE);
	private SpriteMarker scoremarker = new SpriteMarker(SpriteMarker.TYPESCORE,
			PinguConstant.SCORE_MARKER_X, PinguConstant.SCORE_MARKER_Y, PinguConstant.SCORE_MARKER_BASE_LINE);
	private SpriteBackground bg = new SpriteBackground(PinguConstant.BG_X, PinguConstant.BG_Y, PinguConstant.BG_BASE_LINE);

	/**
	 * Field initialisers have already built every sprite, and loaded its images, before this body
	 * reads the valid flags.
	 */
	public PinguSprites()
	{
		// satus abfragen, um inkonsistenten Aufruf zu verhindern
		if (yeti.valid && pingu.valid && marker0.valid && marker1.valid && marker2.valid
				&& scoremarker.valid && bg.valid)
			valid = true;

		// Does nothing if any sprite failed to load; isValid lets the caller stop the game.
		init();
	}

	/**
	 * Zuruecksetzen aller Sprites
	 */
	public void init()
	{
		if (valid)
		{
			bg.init();
			yeti.init();
			marker0.init();
			marker1.init();
			marker2.init();
			pingu.init();
			scoremarker.init();
		}
	}

	public void setHitable()
	{
		hitable = true;
	}

	/**
	 * Anstossen des enstsprechenden Sprites zum Sprung und Veraenderung der Marker
	 */
	public void hit()
	{
		if (valid && hitable)
		{
			hitable = false;
			pingu.hit();
			yeti.hit();
		}
	}

	/**
	 * Sprites  werden mit der zuvor gesetzen Geschwindigkeit bewegt und beschleunigt
	 * und zu der Uebergebenen Position gezeichnet.
	 */
	public void draw()
	{
		if (valid)
		{
			// alle Sprites in Abhaengigkeit von Pingus Geschwindigkeit bewegen 
			if (SpritePingu.ON_EDGE)
			{
				// ON_EDGE is set inside pingu.draw, so the handover happens at the start of the
				// next frame, using Pingu's speed at that moment. Each setVelocity negates it, so
				// the scene scrolls against Pingu's motion.
				yeti.setVelocity(pingu.getVelocity_X());
				marker0.setVelocity(pingu.getVelocity_X());
				marker1.setVelocity(pingu.getVelocity_X());
				marker2.setVelocity(pingu.getVelocity_X());
				bg.setVelocity(pingu.getVelocity_X());
				// Cleared so the speed is handed over only once per edge event.
				SpritePingu.ON_EDGE = false;
			}

			// Draw order is paint order: background first, Pingu last and on top. The Yeti draws
			// before the score marker and Pingu, so both read this frame's YETIPOS and SCORE.
			bg.draw();
			marker0.draw();
			marker1.draw();
			marker2.draw();
			yeti.draw();
			scoremarker.draw();
			pingu.draw();
		}
	}

	/**
	 * Statusabfrage der Spriteinstanz
	 */
	public boolean isValid()
	{
		return valid;
	}

}
