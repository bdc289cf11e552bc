import javax.microedition.lcdui.Graphics;

/**
 *	Class represents ball as player
 */
public class Player extends Ball {
	/** Player side on field: left */
	public static final int PLAYER_LEFT = 0;
	/** Player side on field: right */
	public static final int PLAYER_RIGHT = 1;
	
	/** Jump: up */
	public final int JUMP_UP 	= 90;
	/** Jump: right */
	public final int JUMP_RIGHT = 60;
	/** Jump: left */
	public final int JUMP_LEFT 	= 120;
	
	private int playerSide = PLAYER_LEFT;

	private int playerWidth = 0;
	private int playerHeight = 0;
	
	/**
	 * 0 means idle, 1 means moved this frame, 2 means animated for one more frame; draw() walks 1
	 * to 2 to 0.
	 */
	private int playerMoving = 0;
	
	/** Y-coordinate of "floor" */
	public int floor = 80;			// floor
	/** X-coordinate of left border */
	public int leftBorder = 0;		// left border
	/** X-coordinate of right border */
	public int rightBorder = 100;	// right border

	/** Number of collisions with something */
	public int collisions = 0;
	
	/** Player points */
	public int points = 0;

	/** If set to TRUE, player will jump up whenever it is not moving */
	public boolean playDemo = false;
	
	
	/**	Creates Player object with choosen side
	 *	
	 *	@param playerSide : player side (on screen) (use <code>PLAYER_LEFT</code> or <code>PLAYER_RIGHT</code>)
	 */
	public Player(int playerSide){
		super();
		this.playerSide = playerSide;
	}

	/**
	 * 	Returns currently set player side
	 * 
	 * 	@return	player side
	 */
	public int getPlayerSide() {
		return playerSide;
	}
	
	/**
	 * 	Move ball to selected position and stop it
	 * 
	 * 	@param posX : X-coordinate
	 *  @param posY : Y-coordinate
	 */
	public void moveTo(int posX, int posY){
		stop();
		this.posX = posX;
		this.posY = posY;
		setPosition(this.posX, this.posY);
	}
	
	/**
	 * 	Set player radius
	 * 
	 * 	@param rad : radius
	 */
	public void setRadius(int rad){
		super.setRadius(rad);
	}

	/**
	 * 	Set player weight
	 * 
	 * 	@param weight	: weight
	 */
	public void setWeight(int weight){
		super.setWeight(weight);
	}

	/**
	 * 	Set player speed
	 * 
	 * 	@param speed : speed in pixels
	 */
	public void setSpeed(int speed){
		super.speed = speed;
	}
	
	/**
	 * Make player jump, if it is not doing right now
	 * 
	 * @param deg : jump degree (use JUMP_RIGHT, JUMP_LEFT, JUMP_UP)
	 */
	public void jump(int deg){
		// A jump is ignored while the ball is already moving, so a repeated press in mid-air does
		// not restart the arc.
		if(!this.isMoving)
			bounce(deg, speed);
	}
	
	/**
	 * Make player move to left
	 */
	public void moveLeft(){
		this.posX -= speed;
		// Uses nextY rather than posY so a sideways step keeps the current vertical position of a
		// jump.
		setPosition(this.posX, this.nextY);
		playerMoving = 1;
	}

	/**
	 * Make player move to right
	 */
	public void moveRight(){
		this.posX += speed;
		setPosition(this.posX, this.nextY);
		playerMoving = 1;
	}
	
	/**
	 * 	Sets player image
	 * 
	 * @param filename		: filename
	 * 
	 * @param frameWidth	: width of one frame (in pixels)
	 * @param frameHeight	: height of one frame (in pixels)
	 */
	public void setPlayerImage(String filename, int frameWidth, int frameHeight){
		this.playerWidth = frameWidth;
		this.playerHeight = frameHeight;
		// The right-side image is shifted by 2*radius - frameWidth, e.g. radius 10 and width 30
		// gives -10; the left side uses offset 0.
		if(this.playerSide == PLAYER_RIGHT)
			super.setImage(filename, frameWidth, frameHeight, (2*super.getRadius() - this.playerWidth));
		else
			super.setImage(filename, frameWidth, frameHeight, 0);
			
		// Puts the image on the floor, e.g. floor 80, height 30, radius 10 gives posY 60.
		posY = floor - (playerHeight)+super.getRadius();
		setPosition(posX, posY);
	}
	
	/**
	 *	Find the most down coordinate of player image (posUp + playerHeight)
	 *
	 *	@return : most down coordinate
	 */
	public int posDown(){
		return posUp()+playerHeight;
	}

	/**
	 *	Set player and image left side to specified X-coordinate
	 *
	 *	@param pos : X-coordinate
	 */
	public void setPosLeft(int pos){
		// posX holds the ball centre, so the left edge is one radius to its left.
		this.posX = pos + super.getRadius();
		setPosition(this.posX, this.nextY);
	}

	/**
	 *	Set player and image right side to specified X-coordinate
	 *
	 *	@param pos : X-coordinate
	 */
	public void setPosRight(int pos){
		this.posX = pos - super.getRadius();
		setPosition(this.posX, this.nextY);
	}
	
	public void draw(Graphics g){

		if(this.playDemo && !isMoving)
			jump(JUMP_UP);
		
		// animate player moving
		if(this.isMoving)
			this.playerMoving = 1;
		// The animation runs at 20 FPS for one extra frame after movement stops, then resets to
		// the first frame and freezes.
		if(this.playerMoving > 0){
			this.setImageFPS(20);
			if(this.playerMoving == 1)
				this.playerMoving = 2;
			else{
				this.playerMoving = 0;
				this.resetImage();
				this.setImageFPS(0);
			}
		}
		
		// border collisions
		if(posRight() >= rightBorder)
			setPosRight(rightBorder);
		else if(posLeft() <= leftBorder)
			setPosLeft(leftBorder);
		
		// draw player at his new position
		super.draw(g);
		
		// bounce
		if(this.isMoving && this.posDown() >= this.floor){
			// collision with floor
			collision(floor - (playerHeight - ( super.posDown() - super.posUp() )), COLL_DOWN);
			// Stopping after the floor collision makes the player land instead of bouncing again.
			this.stop();
		}
	}
	
}
