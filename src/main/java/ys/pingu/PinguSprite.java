package ys.pingu;

/**
 * Basisklasse zum konsistenten beschreiben aller beweglichen Objekte in der
 * Szene. Grundlegende Eigenschaften (Position, Geschwindigkeit und Beschleunigung)
 * werden hier gesetzt und fortgeschrieben. Die Eigenschaften werden in den abgeleiteten Klassen
 * einzeln genutzt.
 */
class PinguSprite
{
	// Geschwindigkeit in X und Y
	protected int velocity_x = 0;
	protected int velocity_y = 0;

	// Beschleunigung in X und Y
	protected int acceleration_x = 0;
	protected int acceleration_y = 0;

	// aktuelle Position in X und Y
	protected int actPos_x = 0;
	protected int actPos_y = 0;

	// Nullstellung des Objekts
	protected boolean parked = true;

	// Grundzeile. Unterkante des Objekts, ueber die "nicht hinausgegangen werden kann."
	protected int baseline;

	// Position in der Nullage in X und Y
	private int xOrg;
	private int yOrg;

	/**
	 * xOrg and yOrg must be stored before spriteInit runs, because it copies them into the current
	 * position.
	 */
	protected PinguSprite(int xOrg, int yOrg, int baseline)
	{
		this.xOrg = xOrg;
		this.yOrg = yOrg;
		this.baseline = baseline;
		spriteInit();
	}

	/**
	 *	Zuruecksetzen in die Nullage
	 */
	protected void spriteInit()
	{
		// Ruecksetzen aller Eigenschaften
		parked = true;
		velocity_x = 0;
		velocity_y = 0;
		acceleration_x = 0;
		acceleration_y = 0;
		// Parked is set above, so a reset sprite stays at this origin until a subclass clears
		// parked.
		actPos_x = xOrg;
		actPos_y = yOrg;
	}

	/**
	 * Bewegen des Objekts anhand seiner Geschwindigkeit. Grundlegend nur in x und y
	 */
	protected void move(int delta)
	{
		if(!parked)
		{
			// Integer division truncates toward zero and the remainder is not carried over, so a
			// speed smaller in magnitude than SYSTEM_UNIT never moves the sprite.
			actPos_x += velocity_x / PinguConstant.SYSTEM_UNIT;
			actPos_y += velocity_y / PinguConstant.SYSTEM_UNIT;

			// nicht unter Baseline bewegen
			if(actPos_y > baseline)
				actPos_y = baseline;
		}
	}

	/**
	 * Beschleunigen des Objekts. Veraendert Geschwindigkeitsvektor mit den Dimensionen x und y.
	 */
	protected void accelerate(int delta)
	{
		if(!parked)
		{
			// Acceleration is added once per call. The draw methods call this before move, so the
			// new speed already applies in the same frame.
			velocity_x += acceleration_x;
			velocity_y += acceleration_y;
		}
	}

}
