import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

import static org.junit.Assert.fail;

/**
 *	Runs the game in MicroEmulator's headless host, once for each test JVM, and drives it as the
 *	host does: commands through the MIDlet's listener, keys through the display's event queue
 */
class GameHost {
	/** The placeholder colour of title.png */
	static final int TITLE_COLOUR = 0x000060;

	static VolleyBall midlet;
	static GameCanvas canvas;

	static void start() {
		if(midlet != null)
			return;
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "VolleyBall"});
		midlet = (VolleyBall) MIDletBridge.getCurrentMIDlet();
		canvas = midlet.gameCanvas;
	}

	/** Reads a field of the object or of one of its superclasses */
	static Object get(Object obj, String name) {
		for(Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(obj);
			} catch(NoSuchFieldException e) {
				// look in the superclass
			} catch(IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	/** Waits for the title screen, which the canvas' own thread shows once it has measured the screen */
	static void awaitTitleScreen() throws InterruptedException {
		start();
		await("title screen", () -> pixel(88, 88) == TITLE_COLOUR);
	}

	/** Starts play on the left side, the ball at rest above the human player */
	static void play() throws Exception {
		awaitTitleScreen();
		command("cmdStartGame");
		key(canvas.getKeyCode(Canvas.FIRE));
		await("play", () -> state() == 1);
		// the human may still be in its demo jump
		await("human lands", () -> !player("playerLeft").isMoving);
		key('5');
		await("ball at rest", () -> serves(player("playerLeft")));
	}

	/** The human walks away from under the ball */
	static void stepAside() throws InterruptedException {
		press('6');
		await("the human steps aside", () -> player("playerLeft").posX > 70);
		release('6');
	}

	/** Whether the ball rests above the player, to be served */
	static boolean serves(Player player) {
		return !ball().isMoving && ball().posX == player.posX;
	}

	static int state() {
		return (Integer) get(canvas, "gameState");
	}

	static Ball ball() {
		return (Ball) get(canvas, "ball");
	}

	static Player player(String name) {
		return (Player) get(canvas, name);
	}

	/** The labels of the commands that the canvas shows */
	static String commands() throws Exception {
		Method m = Displayable.class.getDeclaredMethod("getCommands");
		m.setAccessible(true);
		StringBuilder labels = new StringBuilder();
		for(Object c : (Vector<?>) m.invoke(canvas))
			labels.append(((Command) c).getLabel()).append(' ');
		return labels.toString().trim();
	}

	/** Gives the command held in the MIDlet's field to its listener, as the soft keys do */
	static void command(String field) {
		midlet.commandAction((Command) get(midlet, field), canvas);
	}

	static void press(int keyCode) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(keyCode);
	}

	static void release(int keyCode) {
		MIDletBridge.getMIDletAccess().getDisplayAccess().keyReleased(keyCode);
	}

	static void key(int keyCode) {
		press(keyCode);
		release(keyCode);
	}

	/** The colour that the screen shows at a point of the canvas */
	static int pixel(int x, int y) {
		J2SEDeviceDisplay display = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
		Rectangle area = display.getDisplayPaintable();
		J2SEMutableImage screen = (J2SEMutableImage) display.getDisplayImage();
		if(screen == null) // nothing painted yet
			return -1;
		return ((BufferedImage) screen.getImage()).getRGB(area.x + x, area.y + y) & 0xffffff;
	}

	/** Whether the screen shows white, as text, anywhere in the rows of the canvas */
	static boolean whiteIn(int top, int bottom) {
		for(int y = top; y < bottom; y++)
			for(int x = 0; x < canvas.getWidth(); x++)
				if(pixel(x, y) == 0xffffff)
					return true;
		return false;
	}

	/** Waits, five seconds at most, until the condition holds */
	static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while(!condition.getAsBoolean()) {
			if(System.currentTimeMillis() > end)
				fail("timed out waiting until " + what);
			Thread.sleep(5);
		}
	}
}
