import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Pause shows the paused title screen; Continue resumes with the positions kept */
public class PauseTest {
	@Test
	public void pauseAndContinueKeepThePositions() throws Exception {
		GameHost.play();
		Ball ball = GameHost.ball();
		Player human = GameHost.player("playerLeft");
		GameHost.key('8');
		GameHost.await("the ball flies", () -> ball.isMoving);

		GameHost.command("cmdPauseGame");
		GameHost.await("the paused title screen", () -> GameHost.pixel(88, 10) == GameHost.TITLE_COLOUR && GameHost.whiteIn(70, 110));
		assertEquals("Continue End game Exit", GameHost.commands());
		int ballY = ball.nextY, humanX = human.posX;
		Thread.sleep(100);
		assertEquals(ballY, ball.nextY);

		GameHost.command("cmdContinueGame");
		assertEquals(1, GameHost.state());
		assertTrue(ball.isMoving);
		assertEquals(humanX, human.posX);
		GameHost.await("the ball flies on", () -> ball.nextY != ballY);
		assertEquals("Pause End game Exit", GameHost.commands());

		// the phone pauses the MIDlet, as for a call, and starts it again: the same game goes on
		MIDletAccess phone = MIDletBridge.getMIDletAccess(GameHost.midlet);
		phone.pauseApp();
		phone.startApp();
		assertSame(GameHost.canvas, GameHost.midlet.gameCanvas);
		assertEquals(1, GameHost.state());
	}
}
