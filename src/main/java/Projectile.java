public class Projectile {
	/**	Earth static gravity (allways positive value) */
	private static long g = 1;
	public long delta_t = 10; 
	/**	Initial velocity m/s */
	public long init_v = 3;
	/**	Initial angle (degrees) */
	public int init_deg = 80;
	/**	Ball weight */
	public int mass = 2;
	
	public long v_x = 0;
	public long v_y = 0;
	private long v_y_prev= 0;
	public long x = 0;
	public long y = 0;
	
	public long gmass_delta_t = 0;
	public long delta_x = 0;	



	/**
	 * 	Initialize velocities from initial speed and angle and reset coordinates
	 */
	public void initCoords(){
		v_x = init_v * DegValues.cos(init_deg);
		v_y = init_v * DegValues.sin(init_deg);

		// v_x never changes, so the horizontal step is computed once, with the same averaged form
		// as the vertical step.
		gmass_delta_t = mass*delta_t/10;
		delta_x = (v_x + v_x) * delta_t /60;
		
		x = y = 0;

	}


	/**
	 * 	Calculate coordinates for the next time step
	 */
	public void calcCoords(){
		v_y_prev = v_y;
		v_y -= gmass_delta_t;

		x += delta_x;
		// Averages the vertical velocity before and after gravity; integer division truncates
		// toward zero.
		y += (v_y_prev + v_y) * delta_t /60;
	}

}
