/*
 * Runs the game as a MIDlet. The first startApp builds a GameCanvas, registers this object as its
 * command listener and runs the canvas on its own thread. User commands come back through
 * commandAction, which calls the canvas's start, pause or end method. It then swaps the visible
 * command set so that only the actions fitting the new state are offered.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

/**
 *	Main midlet class
 */

public class VolleyBall extends MIDlet implements CommandListener {
	/**
	 * Each value is used as a Command priority, and commandAction switches on that priority, so
	 * commands that share a value run the same case.
	 */
	private final int CMD_START = 0;
	private final int CMD_CONTINUE = 1;
	private final int CMD_PAUSE = 3;
	private final int CMD_END = 4;
	private final int CMD_EXIT = 5;
	
	private final Command cmdStartGame ;
	private final Command cmdContinueGame;
	private final Command cmdPauseGame;
	private final Command cmdStopGame;
	private final Command cmdEndGame;
	private final Command cmdExit;
	
	GameCanvas gameCanvas;
	
	public VolleyBall(){
		cmdStartGame = new Command("Start", Command.SCREEN, CMD_START);
		cmdContinueGame = new Command("Continue", Command.SCREEN, CMD_CONTINUE);
		cmdPauseGame = new Command("Pause", Command.SCREEN, CMD_PAUSE);
		cmdStopGame = new Command("End game", Command.STOP, CMD_END);	
		cmdEndGame = new Command("End game", Command.STOP, CMD_END);
		cmdExit = new Command("Exit", Command.EXIT, CMD_EXIT);
	}
	
	protected void startApp() {
		// Called again when the platform resumes the paused app: show the running canvas and game.
		if(gameCanvas != null) {
			Display.getDisplay(this).setCurrent(gameCanvas);
			return;
		}
		// setStartCommands adds commands to gameCanvas, so the canvas must exist before it is
		// called.
		gameCanvas = new GameCanvas(this);
		gameCanvas.setCommandListener(this);
		setStartCommands();
		Display.getDisplay(this).setCurrent(gameCanvas);
		
		(new Thread(gameCanvas)).start();
	}

	protected void destroyApp(boolean force) {
		notifyDestroyed();
	}

	protected void pauseApp() {
		notifyPaused();
	}
	
	/**
	 * Set commands used when application is in it's start state
	 */
	public void setStartCommands(){
		removeCommands();
		gameCanvas.addCommand(cmdStartGame);
		gameCanvas.addCommand(cmdExit);
	}

	/**
	 * Set commands used in normal game state
	 */
	private void setGameCommands(){
		removeCommands();
		gameCanvas.addCommand(cmdPauseGame);
		gameCanvas.addCommand(cmdEndGame);
		gameCanvas.addCommand(cmdExit);		
	}

	/**
	 * Set commands used when the game is paused
	 */
	private void setPauseCommands(){
		removeCommands();
		gameCanvas.addCommand(cmdContinueGame);
		gameCanvas.addCommand(cmdEndGame);
		gameCanvas.addCommand(cmdExit);
	}

	/**
	 * Remove set commands
	 */
	private void removeCommands(){
		// Every command the set methods add is removed here, so each set starts from an empty
		// menu. Removing a command the canvas does not hold has no effect in MIDP.
		gameCanvas.removeCommand(cmdStartGame);
		gameCanvas.removeCommand(cmdContinueGame);
		gameCanvas.removeCommand(cmdPauseGame);		
		gameCanvas.removeCommand(cmdEndGame);
		gameCanvas.removeCommand(cmdExit);		
	}
	
	public void commandAction(Command command, Displayable carrier ) {
		// Continue calls the same startGame as Start; the two differ only in their label.
		switch(command.getPriority()){
		case CMD_START: 	{ gameCanvas.startGame(); 	setGameCommands();		break; }
		case CMD_CONTINUE: 	{ gameCanvas.startGame(); 	setGameCommands();		break; }
		case CMD_PAUSE: 	{ gameCanvas.pauseGame(); 	setPauseCommands();		break; }

		case CMD_END: 		{ gameCanvas.endGame(); 	setStartCommands();		break; }
		case CMD_EXIT: 		{ destroyApp(true);														break; }
		}
	}

}
