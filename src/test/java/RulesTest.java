/*
 * Tests the game's arithmetic directly, without the emulator: signs of the integer sine and cosine
 * in each quadrant, a projectile's rise and fall, the velocity component each collision side
 * turns, a ball flying from a set rest point and a player held between its borders.
 */
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rules that the jobs rest on */
public class RulesTest {
	@Test
	public void degValuesKeepTheirSignsInEachQuadrant() {
		// degrees, sine and cosine times 10
		int[][] values = {{0, 0, 10}, {45, 7, 7}, {60, 9, 5}, {80, 10, 2}, {90, 10, 0}, {120, 9, -5}, {135, 7, -7},
			{180, 0, -10}, {225, -7, -7}, {270, -10, 0}, {315, -7, 7}, {359, 0, 10}};
		// 120, 135 and 225 go through the mirrored branches of sin; cos 359 is sin 449, which
		// wraps to SIN[89] = 10.
		for(int[] v : values) {
			assertEquals("sin " + v[0], v[1], DegValues.sin(v[0]));
			assertEquals("cos " + v[0], v[2], DegValues.cos(v[0]));
		}
	}

	@Test
	public void projectileRisesAndFallsBackUnderGravity() {
		Projectile ball = new Projectile();
		ball.initCoords();
		long top = 0;
		// Step 0 always runs; after that the loop ends once y is at or below 0, or after 100
		// steps.
		for(int step = 0; step < 100 && (step == 0 || ball.y > 0); step++) {
			ball.calcCoords();
			top = Math.max(top, ball.y);
		}
		assertTrue("top " + top, top > 60 && top < 90);
		assertTrue(ball.y <= 0 && ball.v_y < 0 && ball.x > 0);
	}

	@Test
	public void collisionTurnsTheComponentOfItsSide() {
		Ball ball = new Ball();
		ball.bounce(45, 3);
		// After each collision exactly one of the two directions differs from the previous assert.
		ball.collision(1000, ball.COLL_RIGHT);
		assertTrue(ball.isMovingLeft() && ball.isMovingUp());
		ball.collision(-1000, ball.COLL_LEFT);
		assertTrue(ball.isMovingRight() && ball.isMovingUp());
		ball.collision(-1000, ball.COLL_UP);
		assertTrue(ball.isMovingRight() && ball.isMovingDown());
		ball.collision(1000, ball.COLL_DOWN);
		assertTrue(ball.isMovingRight() && ball.isMovingUp());
	}

	@Test
	public void ballPutAtRestFliesFromThere() {
		Ball ball = new Ball();
		ball.setPosition(50, 60);
		ball.bounce(90, 3);
		ball.draw(null);
		// One draw moves the ball from the rest point in y only, to below 60.
		assertEquals(50, ball.nextX);
		assertTrue(ball.nextY < 60);
	}

	@Test
	public void playerStopsAtItsBorders() {
		Player player = new Player(Player.PLAYER_LEFT);
		player.setRadius(8);
		player.rightBorder = 87;
		player.moveTo(100, 150);
		player.draw(null);
		// Clamped at rightBorder minus the radius, 87 - 8 = 79, and on the left at the radius, 8.
		assertEquals(87 - 8, player.posX);
		player.moveTo(-5, 150);
		player.draw(null);
		assertEquals(8, player.posX);
	}
}
