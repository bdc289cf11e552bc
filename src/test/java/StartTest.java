import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Start: the title screen with the Start and Exit commands */
public class StartTest {
	@Test
	public void showsTitleScreenWithStartAndExit() throws Exception {
		GameHost.awaitTitleScreen();
		assertEquals("Start Exit", GameHost.commands());
		assertEquals(0, GameHost.state());
	}
}
