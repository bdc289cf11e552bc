/*
 * Exit from the title screen must set the MIDlet's destroyed flag and leave the emulator with
 * another current MIDlet.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

/** Exit destroys the MIDlet */
public class ExitTest {
	@Test
	public void exitDestroysTheMIDlet() throws Exception {
		GameHost.awaitTitleScreen();
		GameHost.command("cmdExit");
		assertEquals(true, GameHost.get(GameHost.midlet, "destroyed"));
		assertNotSame(GameHost.midlet, MIDletBridge.getCurrentMIDlet());
	}
}
