import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The test keys: 5 puts everything back, 0, 7, 8, 9, # and * bounce the ball at their angles */
public class TestKeysTest {
	@Test
	public void fiveResetsAndTheOthersBounceTheBall() throws Exception {
		GameHost.play();
		Ball ball = GameHost.ball();
		Player left = GameHost.player("playerLeft"), right = GameHost.player("playerRight");

		// the human steps aside and the ball flies up: 5 puts both back before it lands
		GameHost.stepAside();
		GameHost.key('8');
		GameHost.await("the ball flies", () -> ball.isMoving);
		GameHost.key('5');
		GameHost.await("5 puts everything back", () -> !ball.isMoving && ball.posX == 44 && left.posX == 44);
		assertEquals(0, left.points + right.points);

		// each angle differs from the one before, which the ball keeps
		int[][] keys = {{'0', 270}, {'9', 45}, {'8', 90}, {'#', 45}, {'7', 120}, {'*', 135}};
		for(int[] key : keys) {
			GameHost.key(key[0]);
			GameHost.await("key " + (char) key[0] + " bounces at " + key[1], () -> ball.ballDeg == key[1]);
		}
	}
}
