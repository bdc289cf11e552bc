import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Play: the human jumps and walks, held back by the net; a hit ball flies and bounces */
public class PlayTest {
	private Ball ball;
	private Player human, computer;

	@Test
	public void ballFliesAndBouncesAndHumanJumpsAndWalks() throws Exception {
		GameHost.play();
		ball = GameHost.ball();
		human = GameHost.player("playerLeft");
		computer = GameHost.player("playerRight");
		// the human jumps into the ball above it
		GameHost.key('2');
		GameHost.await("the human hits the ball", () -> ball.isMoving && ball.isMovingRight() && ball.isMovingUp());
		GameHost.await("the ball falls under gravity", ball::isMovingDown);
		String turns = rally();
		assertTrue("off the right wall, then the computer: " + turns, turns.contains("169 <, 148 >"));

		// served by the right to the left wall, it comes back low
		GameHost.await("the right serves", () -> GameHost.serves(computer));
		GameHost.key('*');
		turns = rally();
		assertTrue("off the left wall, then the net: " + turns, turns.contains("7 >, 80 <"));

		// walks to the net and no further
		GameHost.press('6');
		GameHost.await("the human walks to the net", () -> human.posRight() >= human.rightBorder);
		Thread.sleep(250);
		assertTrue(human.posX <= human.rightBorder - human.getRadius() + 2);
		GameHost.release('6');

		int[][] jumps = {{'1', 120}, {'2', 90}, {'3', 60}, {GameHost.canvas.getKeyCode(Canvas.LEFT), 120},
			{GameHost.canvas.getKeyCode(Canvas.UP), 90}, {GameHost.canvas.getKeyCode(Canvas.RIGHT), 60}};
		for(int[] jump : jumps) {
			GameHost.key(jump[0]);
			GameHost.await("jump at " + jump[1], () -> human.isMoving && human.ballDeg == jump[1]);
			GameHost.await("landing", () -> !human.isMoving);
		}

		int x = human.posX;
		GameHost.press('4');
		GameHost.await("the human walks left", () -> human.posX < x - 6);
		GameHost.release('4');
	}

	/** Follows the ball until a side scores: where it turns, and to which side */
	private String rally() throws InterruptedException {
		int points = human.points + computer.points;
		List<String> turns = new ArrayList<>();
		boolean right = ball.isMovingRight();
		for(long end = System.currentTimeMillis() + 5000; human.points + computer.points == points; Thread.sleep(1)) {
			assertTrue("a side scores", System.currentTimeMillis() < end);
			if(ball.isMovingRight() != right) {
				right = !right;
				turns.add(ball.nextX + (right ? " >" : " <"));
			}
		}
		return turns.toString();
	}
}
