/*
 * Starts a game from the title screen and checks the side selection: RIGHT and then LEFT must each
 * make the matching player the canvas' human, and FIRE must start play with that choice. The keys
 * are handled on the emulator's own thread, so each effect is polled with GameHost.await, and
 * canvas fields are read by reflection.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Start shows the side selection; LEFT and RIGHT choose the human's side, FIRE plays */
public class ChooseSideTest {
	@Test
	public void leftAndRightChooseTheSideAndFirePlays() throws Exception {
		GameHost.awaitTitleScreen();
		GameHost.command("cmdStartGame");
		// The prompt is found as white text pixels in canvas rows 10 to 23.
		GameHost.await("side selection prompt", () -> GameHost.whiteIn(10, 24));
		assertEquals("Pause End game Exit", GameHost.commands());
		Player left = GameHost.player("playerLeft"), right = GameHost.player("playerRight");

		GameHost.key(GameHost.canvas.getKeyCode(Canvas.RIGHT));
		GameHost.await("human on the right", () -> GameHost.get(GameHost.canvas, "playerHuman") == right);
		GameHost.key(GameHost.canvas.getKeyCode(Canvas.LEFT));
		GameHost.await("human on the left", () -> GameHost.get(GameHost.canvas, "playerHuman") == left);
		GameHost.key(GameHost.canvas.getKeyCode(Canvas.FIRE));
		// State 1 is play, the state GameHost.play also waits for.
		GameHost.await("play", () -> GameHost.state() == 1);
		assertEquals(left, GameHost.get(GameHost.canvas, "playerHuman"));
		// The chosen player no longer plays on its own.
		assertFalse(left.playDemo);
	}
}
