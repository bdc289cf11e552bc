/**
 *	Sine and cosine of whole degrees, times 10 and rounded (the phones have no floating point)
 */
public class DegValues {
	/** sin(0) to sin(90) times 10, rounded */
	private static final int[] SIN = {
		0, 0, 0, 1, 1, 1, 1, 1, 1, 2,
		2, 2, 2, 2, 2, 3, 3, 3, 3, 3,
		3, 4, 4, 4, 4, 4, 4, 5, 5, 5,
		5, 5, 5, 5, 6, 6, 6, 6, 6, 6,
		6, 7, 7, 7, 7, 7, 7, 7, 7, 8,
		8, 8, 8, 8, 8, 8, 8, 8, 8, 9,
		9, 9, 9, 9, 9, 9, 9, 9, 9, 9,
		9, 9, 10, 10, 10, 10, 10, 10, 10, 10,
		10, 10, 10, 10, 10, 10, 10, 10, 10, 10,
		10
	};

	/**
	 * 	Sine of an angle
	 * 
	 * 	@param deg : angle in degrees
	 * 	@return sine times 10
	 */
	public static int sin(int deg) {
		deg %= 360;
		if(deg <= 90)
			return SIN[deg];
		if(deg <= 180)
			return SIN[180 - deg];
		if(deg <= 270)
			return -SIN[deg - 180];
		return -SIN[360 - deg];
	}

	/**
	 * 	Cosine of an angle
	 * 
	 * 	@param deg : angle in degrees
	 * 	@return cosine times 10
	 */
	public static int cos(int deg) {
		return sin(deg + 90);
	}
}
