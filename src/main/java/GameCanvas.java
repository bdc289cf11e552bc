import com.siemens.mp.color_game.Sprite;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class GameCanvas extends Canvas implements Runnable {
	// constant var:
	private final int GAME_NOT = 0, GAME_STARTED = 1, GAME_PAUSED = 2, GAME_SELECT = 3, GAME_OVER = 4;
	private final int MAX_POINTS = 3;
	private final String STR_LOSE = "You Lose! :(";
	private final String STR_WON = "You Won! :)";
	private final int threadSleepTime = 25;
	
	// key/system related:
	private int downKeyCode = -99; 
	private boolean paintScreen = true;
	private boolean keyIsDown = false;

	// objects:
	public VolleyBall controller = null;
	
	// name object refering to system resources:
	private Runtime runtime = null;
	
	private final Font textFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE);
	private final Font smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
	
	// game related:
	private int gameState = GAME_NOT;
	private boolean gameInitialized = false;
	private final int backColor = 0;
	private int screenWidth = 0, screenHeight = 0;
	
	// ball related:
	private Ball ball = new Ball();
	private final int ballRadius = 6;
	private final int ballImgWidth = 13, ballImgHeight = 13, ballImgFPS = 5;
	private final String ballImgFile = "vball_ani.png";
	private int startX = 0, startY = 0;
	
	// player related:
	private Player playerComputer = null;
	private Player playerHuman = null;
	private Player playerLeft = new Player(Player.PLAYER_LEFT);
	private Player playerRight = new Player(Player.PLAYER_RIGHT);
	private final int playerRadius = 8;
	private final int playerImgWidth = 22, playerImgHeight = 20;
	private final int playerWeight = 4, playerSpeed = 2;
	private final String playerLeftImage = "player_left.png";
	private final String playerRightImage = "player_right.png";
	private int playerSide = Player.PLAYER_LEFT;

	// net related:
	private Sprite netSprite = null;
	private int netX = 0, netY = 0, netWidth = 0, netHeight = 0;
	
	// image related:
	private Image bgImage = null;
	private Image titleImage = null;
	
	// start player
	private Player startingPlayer = playerLeft;
	
	GameCanvas(VolleyBall controller) {
		this.controller = controller;
	}
	
	public void run() {
		screenWidth = getWidth();
		screenHeight = getHeight();
		try {
			titleImage = Image.createImage("title.png");
		} catch(Exception e) {
			System.out.println("Error: "+e.getMessage());
			e.printStackTrace();
		} 
		// set reference to system resources:
		runtime = Runtime.getRuntime();
		
		// set minimum granted memory to half of total:
		long minMemory = runtime.totalMemory() / 2;

		// create another Thread (never started):
		new Thread(this);
		
		// endless loop
		while (true) {
			// call paint()
			repaint();

			// set timing
			try {
				Thread.sleep(threadSleepTime);
			} catch (Exception ex) {
				// empty - just ignore exception
			}

			// check for memory:
			if (runtime.freeMemory() < minMemory) {
				runtime.gc();
			}
		}

	
	}
	
	
	public void startGame() {
		if(!gameInitialized) {
			setPlayerSide();
			initGame();
		}
		
		if((gameState == GAME_NOT) || (gameState == GAME_OVER)) {
			// reset points:
			playerLeft.collisions = 0;
			playerRight.collisions = 0;
			playerLeft.points = 0;
			playerRight.points = 0;
			gameState = GAME_SELECT;
			
			resetPositions();
			setPlayerSide();
		} else {
			if(gameState != GAME_PAUSED)
				resetPositions();
			gameState = GAME_STARTED;
			playerHuman.playDemo = false;
		}
	}
	
	public void endGame() {
		gameState = GAME_NOT;
	}
	
	public void pauseGame() {
		// pause game
		gameState = GAME_PAUSED;
	}
	
	public void paint(Graphics g) {
		if((gameState == GAME_STARTED)) {
			
			// check current key
			if(keyIsDown)
				keyPressed(downKeyCode);

			
			setBackground(g);
			
			playerLeft.draw(g);
			playerRight.draw(g);
			ball.draw(g); //display ball
			drawNet(g);
			
			showPoints(g);
					
			checkBallCollision();
			
		} else if(gameState == GAME_SELECT) {
			setBackground(g);
			
			playerLeft.draw(g);
			playerRight.draw(g);
			drawNet(g);
			
			g.setColor(0x00ffffff);
			g.setFont(smallFont);
			g.drawString("Please select side", screenWidth/2, 10, Graphics.TOP | Graphics.HCENTER);

		} else if(gameState == GAME_OVER) {
			setBackground(g);

			playerLeft.draw(g);
			playerRight.draw(g);
			drawNet(g);
			
			showPoints(g);

			showGameOver(g);
		} else { // GAME_NOT and GAME_PAUSED
			displayTitleScreen(g);
		}
	}
	
	private void showGameOver(Graphics g) {
		g.setColor(0x00ffffff);
		g.setFont(textFont);
		if(playerHuman.points > playerComputer.points) {
			g.drawString(STR_WON, screenWidth/2, 20, Graphics.TOP | Graphics.HCENTER);
			playerHuman.playDemo = true;

		} else {
			g.drawString(STR_LOSE, screenWidth/2, 20, Graphics.TOP | Graphics.HCENTER);
			playerComputer.playDemo = true;
		}
	}
	
	private void displayTitleScreen(Graphics g) {

		g.setColor(0);
		if(titleImage != null)
			g.drawImage(titleImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		else
			g.fillRect(0, 0, screenWidth, screenHeight);
		
		if(gameState == GAME_PAUSED) {
			g.setColor(0);
			g.fillRect(20, 30, 60, 20);
			g.setColor(0x00ffffff);
			g.setFont(textFont);
			g.drawString("Paused", screenWidth/2, screenHeight/2- textFont.getHeight()/2 , Graphics.TOP | Graphics.HCENTER );
		}
	}
	
	private void showPoints(Graphics g) {
		g.setColor(0x00ffffff);
		g.setFont(smallFont);
		//show points from left
		String pointsLeft = playerLeft.points+"";
		g.drawString(pointsLeft, 1, 1, Graphics.TOP | Graphics.LEFT);
		//show points from right
		String pointsRight = playerRight.points+"";
		g.drawString(pointsRight, screenWidth-1, 1, Graphics.TOP | Graphics.RIGHT);		
	}
	
	
	private void setPlayerLeft() {
		playerSide = Player.PLAYER_LEFT;
		setPlayerSide();

	}
	
	private void setPlayerRight() {
		playerSide = Player.PLAYER_RIGHT;
		setPlayerSide();


	}
	
	private void setPlayerSide() {
		// switch player sides
		if(playerSide == Player.PLAYER_LEFT) {
			playerHuman = playerLeft;
			playerComputer = playerRight;
		} else {
			playerComputer = playerLeft; 
			playerHuman = playerRight;
		}
		playerHuman.playDemo = true;
		playerComputer.playDemo = false;
	}
	
	private void resetPositions() {
		playerLeft.posX = startX;
		playerLeft.setPosition(playerLeft.posX, playerLeft.posY);
		playerRight.posX = screenWidth - startX;
		playerRight.setPosition(playerRight.posX, playerRight.posY);
		
		// set current ball position to the starting player's side:
		ball.stop();
		ball.posX = startingPlayer.posX;
		ball.posY = startY;
		ball.setPosition(ball.posX, ball.posY);
	}
	
	private void initGame() {
		// set startX, startY
		startX = screenWidth/4;
		startY = screenHeight - 35; // respect player size
		

		
		// set net position and size:
		netWidth = 3;
		netHeight = 40;

		netX = screenWidth/2-1; 
		netY = screenHeight - netHeight;
	
		// set netSprite:
		try {
			netSprite = new Sprite(Image.createImage("net.png"), netWidth, netHeight);
			netSprite.setPosition(netX, netY);
		} catch(Exception e) {
			e.printStackTrace();
		} 
		
		// set ball properties:
		ball.setRadius(ballRadius);
		ball.setWeight(2);
		ball.setImage(ballImgFile, ballImgWidth, ballImgHeight, 0);
		ball.setImageFPS(ballImgFPS);
		
		// set player properties:
		playerLeft.floor = screenHeight;
		playerLeft.leftBorder = 0;
		playerLeft.rightBorder = netX;
		playerLeft.setRadius(playerRadius);
		playerLeft.setWeight(playerWeight);
		playerLeft.setSpeed(playerSpeed);
		
		playerLeft.setPlayerImage(playerLeftImage, playerImgWidth, playerImgHeight);
		
		playerRight.floor = screenHeight;
		playerRight.leftBorder = netX+netWidth;
		playerRight.rightBorder = screenWidth;
		playerRight.setRadius(playerRadius);
		playerRight.setWeight(playerWeight);
		playerRight.setSpeed(playerSpeed);
		
		playerRight.setPlayerImage(playerRightImage, playerImgWidth, playerImgHeight);
		
		resetPositions();
		
		try {
			bgImage = Image.createImage("background.png");
		} catch(Exception e) {
			e.printStackTrace();
		} 
		
		gameInitialized = true;
	}
	
	private void setBackground(Graphics g) {
		g.setColor(backColor);
		if(bgImage != null)
			g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		else
			g.fillRect(0, 0, screenWidth, screenHeight);
	}
	
	
	private void drawNet(Graphics g) {
		if(netSprite != null)
			netSprite.paint(g);
	}
	
	
	private void ballHitGround() {
		// increase points
		// reset positions
		if(ball.posRight() <= screenWidth/2) {
			// right side
			playerRight.points++;
			startingPlayer = playerRight;
		} else {
			// left side
			playerLeft.points++;
			startingPlayer = playerLeft;
		}
		playerLeft.collisions = 0;
		playerRight.collisions = 0;
		resetPositions();

	}
	
	private void checkBallCollision() {
		if(ball.isMoving) {
			// collision with screen borders:
			if(ball.isMovingDown() && (ball.posDown() >= screenHeight)) {
				ball.collision(screenHeight, ball.COLL_DOWN);
				// ball falls on ground
				ballHitGround();
				return;
			}
			
			if(ball.isMovingUp() && (ball.posUp() <= 0)) {
				ball.collision(0, ball.COLL_UP);
			}
			
			if(ball.isMovingRight() && (ball.posRight() >= screenWidth))
				ball.collision(screenWidth, ball.COLL_RIGHT);
			
			if(ball.isMovingLeft() && (ball.posLeft() <= 0))
				ball.collision(0, ball.COLL_LEFT);
			
			// collides with net?
			if(ball.posDown() >= netY) {
				if(ball.isMovingRight() && (ball.posRight() >= netX) && (ball.posX+ball.getRadius()+1 < netX)) {
					// hit left side of net:
					ball.collision(netX, ball.COLL_RIGHT);
				}
				if(ball.isMovingLeft() && (ball.posLeft() <= (netX+netWidth)) && (ball.posX-ball.getRadius()-1 > netX+netWidth)) {
					// hit right side of net:
					ball.collision((netX+netWidth), ball.COLL_LEFT);
				}
				// hit top of net:
				if(ball.isMovingDown() && (ball.posRight() > netX) && (ball.posLeft() < netX+netWidth)) {
					ball.collision(netY, ball.COLL_DOWN);
					if(!ball.isMovingRight() && !ball.isMovingLeft()) {
						//left or right edge:
						if(ball.posRight() > netX && ball.posX+1 < netX)
							ball.bounce(225);
						else if(ball.posLeft() < (netX+netWidth) && ball.posX-1 > netX+netWidth)
						ball.bounce(315);
					}
				}
			}
		}
		
		// check players ball collisions:
		if(checkPlayerBallCollision(playerLeft)) {
			playerRight.collisions = 0;
			playerLeft.collisions++;
			
			//ball hit left player too often:
			if(playerLeft.collisions > 2) {
				// increase points
				playerLeft.collisions = 0;
				playerRight.points++;
				startingPlayer = playerRight;
				//reset positions:
				resetPositions();
			} 
		} else if(checkPlayerBallCollision(playerRight)) {
			playerLeft.collisions = 0;
			playerRight.collisions++;
			
			//ball hit right player too often:
			if(playerRight.collisions > 2) {
				// increase points
				playerRight.collisions = 0;
				playerLeft.points++;
				startingPlayer = playerLeft;
				//reset positions:
				resetPositions();
			}
		}
		
		// end game with absolute winner?
		if(((playerLeft.points > MAX_POINTS) || (playerRight.points > MAX_POINTS)) &&
		  (Math.abs(playerLeft.points - playerRight.points) > 1)) {
			resetPositions();
			gameState = GAME_OVER;
			controller.setStartCommands();
		}
	}
	
	private boolean checkPlayerBallCollision(Player playerObj) {

		// collides with ball?
		if(ball.collSpr.collidesWith(playerObj.collSpr,  false)) {
			ball.speed = 3; // set to default
			
			// ball hits player from top:
			if(!ball.isMovingUp() && ball.posDown() >= playerObj.posUp()) {
				ball.collision(playerObj.posUp(), ball.COLL_DOWN);
			}
			if(ball.isMovingRight() && ball.posRight() >= playerObj.posLeft()) {
				ball.collision(playerObj.posLeft(), ball.COLL_RIGHT);
			}
			if(ball.isMovingLeft() && ball.posLeft() <= playerObj.posRight()) {
				ball.collision(playerObj.posRight(), ball.COLL_LEFT);
			}
			
			// recalc ball trajectory
			ball.bounce();
			return true;
		}
		return false;
	}
	
	/* KEYPAD CONTROL */
	// part of this routines receives the key presses from
	// the user through the MIDlet menu (keyPressed, keyReleased,
	// keyRepeated)
	protected void keyPressed(int keyCode) {
		if(gameState == GAME_SELECT) {
			switch(getGameAction(keyCode)) { 
	        case Canvas.LEFT:
	        	setPlayerLeft();
	        	break;
	        case Canvas.FIRE:
	        	startGame();
	        	break;
	        case Canvas.RIGHT: 
	        	setPlayerRight();
	        	break;
			}
		}
		
		// press keys for playerLeft or playerRight depending on playerSide:
		if((gameState == GAME_STARTED) && (playerHuman != null)) {
				if (keyCode < 0) {
					switch(getGameAction(keyCode)) { 
			        case Canvas.LEFT:
			        	// jump to upper left
			        	playerHuman.jump(playerHuman.JUMP_LEFT);
			        	break;
			        case Canvas.RIGHT: 
			        	// jump to upper right
			        	playerHuman.jump(playerHuman.JUMP_RIGHT);
			        	break;
			        case Canvas.UP:
			        	// jump up
			        	playerHuman.jump(playerHuman.JUMP_UP);
			        	break;
			        case Canvas.DOWN:
			        	// nothing
			        	break;
			        case Canvas.FIRE:
			        	// nothing
			        	break;
					}
				} else {
					// for not mapped keys to game action:
					
					switch (keyCode) { 
			        case Canvas.KEY_NUM2:  
			        	// key 2 pressed -> jump up:
			        	playerHuman.jump(playerHuman.JUMP_UP);
			        	break;
			        case Canvas.KEY_NUM1:
			        	// key 1 pressed -> jump to upper left:
			        	playerHuman.jump(playerHuman.JUMP_LEFT);
			        	break;
			        case Canvas.KEY_NUM3:
			        	// key 3 pressed -> jump to upper right:
			        	playerHuman.jump(playerHuman.JUMP_RIGHT);
			        	break;
			        case Canvas.KEY_NUM4:
			        	// key 4 pressed -> move left:
			        	playerHuman.moveLeft();
			        	break;
			        case Canvas.KEY_NUM6:
			        	// key 6 pressed -> move right:
			        	playerHuman.moveRight();
			        	break;
					case Canvas.KEY_NUM0:  
						// key 0 pressed -> bounce ball at 270 degrees:
						ball.bounce(270, ball.speed);
						break;
			        case Canvas.KEY_NUM5:
			        	// key 5 pressed -> reset to first positions:
			        	resetPositions();
			        	ball.stop();
			        	break;
			        case Canvas.KEY_NUM7:
			        	// key 7 pressed -> bounce ball at 120 degrees:
			        	ball.bounce(120, ball.speed);
			        	break;
			        case Canvas.KEY_NUM8:
			        	// key 8 pressed -> bounce ball at 90 degrees:
			        	ball.bounce(90, ball.speed);
			        	break;
			        case Canvas.KEY_NUM9:
			        	// key 9 pressed -> bounce ball at 45 degrees:
			        	ball.bounce(45, ball.speed);
			        	break;
			        case Canvas.KEY_POUND:
			        	// # key pressed -> bounce ball at 45 degrees:
			        	ball.bounce(45, ball.speed);
			        	break;
			        case Canvas.KEY_STAR:
			        	// * key pressed -> bounce ball at 135 degrees:
			        	ball.bounce(135, ball.speed);
			        	break;
					}
				}
				downKeyCode = keyCode;
				keyIsDown = true;
		}
	}
	
	protected void keyReleased(int keyCode) {
		downKeyCode = -99;
		keyIsDown = false;
	}
	
	
	protected void keyRepeated(int keyCode) {
		keyPressed(keyCode);
	}
}
