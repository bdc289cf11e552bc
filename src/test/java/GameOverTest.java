import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Game over past 3 points with a lead of 2, the result on screen; Start begins a new game at 0:0 */
public class GameOverTest {
	@Test
	public void fourPointsToNoneEndTheGameAndStartBeginsANewOne() throws Exception {
		GameHost.play();
		Player left = GameHost.player("playerLeft"), right = GameHost.player("playerRight");

		// the human steps aside and the ball falls on the ground, then the right serves three
		// times onto the left
		GameHost.stepAside();
		GameHost.key('0');
		for(int points = 1; points < 4; points++) {
			int scored = points;
			GameHost.await("the right scores and serves", () -> right.points == scored && GameHost.serves(right));
			assertEquals(1, GameHost.state());
			GameHost.key('7');
		}
		GameHost.await("game over", () -> GameHost.state() == 4);
		assertEquals(4, right.points);
		GameHost.await("the result on screen", () -> GameHost.whiteIn(20, 40));
		assertEquals("Start Exit", GameHost.commands());

		GameHost.command("cmdStartGame");
		assertEquals(3, GameHost.state());
		assertEquals(0, left.points);
		assertEquals(0, right.points);
	}
}
