import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Ball {
	// ball
	private int radius = 6;
	private int diameter = radius*2;
	public int ballDeg = 45;
	public int speed = 3;
	private int weight = 2;
	
	// needed for trajectory:
	private int startX = 0, startY = 0;
	public int posX = 0, posY = 0;
	private boolean calculated = false;
	
	public int nextX = 0, nextY = 0;

	
	public final int COLL_LEFT = 1, COLL_UP = 2, COLL_RIGHT = 3, COLL_DOWN = 4;
	
	private int tmp_dx1 = 0, tmp_dy1 = 0, tmp_dx2 = 0, tmp_dy2 = 0, tmp_tan = 0;

	
	private Projectile traject;
	
	public boolean isMoving = false;
	private boolean subVNext = false;
	
	private Sprite ballSpr = null;
	private int imgOffsetX = 0;

	private Image ballImg = null;
	private int imgFrameTime = 0;
	
	public Sprite collSpr = null;
	
	private long currTime = 0;
	private long lastTime = 0;
	

	public Ball() {
		traject = new Projectile();
	}
	
	public void Ball() {
		diameter = radius*2;
		traject.mass = weight;
	}
	
	public void setImage(String file, int aniWidth, int aniHeight, int offsetX) {
		imgOffsetX = offsetX;
		try {
			ballImg = Image.createImage(file);
			ballSpr = new Sprite(ballImg, aniWidth, aniHeight);
			// collision sprite:
			collSpr = new Sprite(ballSpr);
			collSpr.setVisible(false);
			collSpr.setCollisionRectangle(0, 0,  diameter, diameter);
		} catch(Exception e) { 
			System.out.println("Exception: "+e);
			System.out.println("Could not find image: "+file);
		} 
	}
	
	public void setImageFPS(int fps) {
		// set to 0 for no animation
		if(fps < 1)
			imgFrameTime = 0;
		else
			imgFrameTime = 1000/fps;

	}
	
	public void resetImage() {
		ballSpr.setFrame(0);
	}
	
	public void setWeight(int w) {
		weight = w;
		traject.mass = w;
	}
	
	public void setRadius(int r) {
		radius = r;
		diameter = r*2;
	}
	
	public int getRadius() {
		return radius;
	}
	
	public int posLeft() {
		return nextX - radius - 1; // before position changed sub 1
	}
	
	public int posRight() {
		return nextX + radius + 1; // after position changed add 1
	}
	
	public int posUp() {
		return nextY - radius - 1; // before position changed sub 1
	}
	
	public int posDown() {
		return nextY + radius + 1; // after position changed add 1
	}
	
	public boolean isMovingLeft() {
		if(traject.delta_x < 0)
			return true;
		return false;
	}

	
	public boolean isMovingRight() {
		if(traject.delta_x > 0)
			return true;
		return false;
	}
	
	
	public boolean isMovingUp() {
		if(traject.v_y > 0)
			return true;
		return false;
	}
	
	
	public boolean isMovingDown() {
		if(traject.v_y < 0)
			return true;
		return false;
	}

	
	public void bounce(int deg, int pow) {
		// sets trajectory
		// this means it is moving from start point (last startX and startY)
		isMoving = true;
		if(calculated) { // position changed, not from resetPositions() or outside
			posX = nextX;
			posY = nextY; // sets new Start position
		}
		ballDeg = deg;
		speed = pow;
		
		startX = posX;
		startY = posY;

		traject.init_deg = ballDeg;
		traject.init_v = speed;
		traject.initCoords();
	}
	
	public void bounce(int deg) {
		// old ballDeg, new deg
		bounce(deg, (int)traject.init_v);
	}
	
	public void bounce() {
		// old ballDeg, old deg
		bounce(ballDeg, (int)traject.init_v);
	}
	
	public void stop() {
		isMoving = false;
		calculated = false;
		posX = nextX;
		posY = nextY;
	}
	
	
	public void collision(int borderPos, int side) {
		// adjust projectile / physics
		switch(side) {
		case COLL_LEFT:
			// fall through
		case COLL_RIGHT:
			// this border can effects other positions than x!
			// e.g. ball bounce on corner
			if(side == COLL_LEFT) {
				if(posLeft() < borderPos)
					reCalcPosCollVert(borderPos, posLeft());
			} else { // RIGHT
				if(posRight() > borderPos)
					reCalcPosCollVert(borderPos, posRight());
			}
			
			traject.delta_x *= -1;
			break;
		case COLL_UP:
			// fall through
		case COLL_DOWN:
			if(side == COLL_UP) {
				if(posUp() < borderPos)
					reCalcPosCollHoriz(borderPos, posUp());
			} else {
				if(posDown() > borderPos)
					reCalcPosCollHoriz(borderPos, posDown());
			}
			
			subCollPower();

			traject.v_y *= -1;
			break;
		}
		
	}
	
	
	private void reCalcPosCollVert(int borderPos, int currPos) {
		// re-calculates real position when crossing borderline
		
		tmp_dx1 = nextX - posX;
		tmp_dy1 = nextY - posY;
		// convert parts to int after multiplying with 10:
		if(tmp_dx1 == 0) // prevent division by zero
			tmp_tan = 0;
		else
			tmp_tan = (tmp_dy1*10/tmp_dx1);
		
		tmp_dx2 = tmp_dx1 - (currPos - borderPos);
		if(tmp_tan == 0)
			tmp_dy2 = 0;
		else
			tmp_dy2 = tmp_dx2*tmp_tan/10;
		
		nextX = posX + tmp_dx2;
		nextY = posY + tmp_dy2;
		
		// calc new coordinates in projectile:
		traject.x = nextX - startX;
		traject.y = startY - nextY;
	}
	
	private void reCalcPosCollHoriz(int borderPos, int currPos) {
		// same as reCalcPosCollVert() but for horizontal border (y) instead of vertical (x)
		tmp_dx1 = nextX - posX;
		tmp_dy1 = nextY - posY;
		// convert parts to int after multiplying with 10:
		if(tmp_dx1 == 0) // prevent division by zero
			tmp_tan = 0;
		else
			tmp_tan = (tmp_dy1*10/tmp_dx1);
		
		tmp_dy2 = tmp_dy1 - (currPos - borderPos);
		if(tmp_tan == 0)
			tmp_dx2 = 0;
		else
			tmp_dx2 = tmp_dy2*10/tmp_tan;
		
		nextX = posX + tmp_dx2;
		nextY = posY + tmp_dy2;

		// calc new coordinates in projectile:
		traject.x = nextX - startX;
		traject.y = startY - nextY;

	}
	
	
	public void setPosition(int x, int y) {
		// set directly
		nextX = x;
		nextY = y;
		if(isMoving) {
			// change trajectory relative to the start point:
			traject.x = nextX - startX;
			traject.y = startY - nextY;
		} else {
			// at rest: drawing and the next bounce start here
			posX = x;
			posY = y;
		}
	}
	
	
	private void subCollPower() {
		// subtracts collisionPower 1 time
		// decrease ball speed
		if(traject.v_y > 9) {
			traject.v_y -= traject.v_y/10;
		} else if (traject.v_y < -4) {
			traject.v_y -= traject.v_y/5;
		} else if(traject.v_y != 0) {
			if(traject.v_y > 5) {
				traject.v_y -=1;
			} else if (traject.v_y > 0) {
				// only subtract on every second collision
				if(subVNext) {
					traject.v_y -=1;
					subVNext = false;
				} else
					subVNext = true;
			} else if(traject.v_y < 0) {
				if(subVNext) {
					traject.v_y +=1;
					subVNext = false;
				} else
					subVNext = true;
			}
		} else {
			stop();
		}
	}
	
	
	private void calcPos() {
		// works on traject variable
	    if(calculated) {
	       posX = nextX;
	       posY = nextY;
	    }
	    traject.calcCoords();
	    nextX = startX + (int)traject.x;
	    nextY = startY - (int)traject.y;
	    calculated = true;
	}
	
	public void draw(final Graphics g) {
		// do calc:
		if(isMoving) // ball is moving
			calcPos(); // works on traject variable

		//display ball image:
		if(ballSpr != null) {
			collSpr.setPosition(posLeft(), posUp());
			ballSpr.setPosition(posX-radius+imgOffsetX, posY-radius);
			// display the Sprite:
			ballSpr.paint(g);
			// animate next frame:
			currTime = System.currentTimeMillis();
			if((imgFrameTime != 0) && (currTime-lastTime >= imgFrameTime)) {
				lastTime = currTime;
				ballSpr.nextFrame();
			}
		}
	}
}
