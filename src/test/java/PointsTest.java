import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Points: the ball on the ground and three touches give the other side a point, and it serves */
public class PointsTest {
	@Test
	public void groundAndThreeTouchesScoreForTheOtherSide() throws Exception {
		GameHost.play();
		Player left = GameHost.player("playerLeft"), right = GameHost.player("playerRight");

		// the human steps aside and the ball falls on the ground
		GameHost.stepAside();
		GameHost.key('0');
		GameHost.await("a point to the right", () -> right.points == 1);
		GameHost.await("the right serves", () -> GameHost.serves(right));
		assertEquals(0, left.points);

		// the ball falls back on the right player three times
		GameHost.key('8');
		GameHost.await("two touches", () -> right.collisions == 2);
		GameHost.await("a point to the left", () -> left.points == 1);
		GameHost.await("the left serves", () -> GameHost.serves(left));
		assertEquals(1, right.points);
	}
}
