import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** End game goes back to the title screen with Start and Exit */
public class EndGameTest {
	@Test
	public void endGameShowsTheTitleScreen() throws Exception {
		GameHost.play();
		GameHost.command("cmdEndGame");
		GameHost.await("title screen", () -> GameHost.pixel(88, 88) == GameHost.TITLE_COLOUR);
		assertEquals(0, GameHost.state());
		assertEquals("Start Exit", GameHost.commands());
	}
}
