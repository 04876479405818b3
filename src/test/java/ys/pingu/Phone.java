package ys.pingu;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEDisplayGraphics;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Drives the MIDlet in MicroEmulator's headless phone as a user would: keys, soft keys, menu choices. */
class Phone {

	/**
	 * The one key the tests press to leave the splash, start a round and accept a score.
	 */
	static final int KEY = Canvas.KEY_NUM5;
	/**
	 * Each waitFor fails the test after one minute.
	 */
	private static final long TIMEOUT_MILLIS = 60000;

	/** Starts the MIDlet in a new phone with an empty record store and waits for the main menu. */
	static PinguMenu startToMenu() {
		// With this flag the MIDlet's classes are the test's own, so the casts, instanceof checks
		// and static fields read here reach the running game.
		Headless.main(new String[] { "--usesystemclassloader", PinguMIDlet.class.getName() });
		return toMenu();
	}

	/** As {@link #startToMenu()}, then makes the screen 360 by 640 for the screens the menu opens. */
	static PinguMenu startTallToMenu() {
		PinguMenu menu = startToMenu();
		((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay()).setDisplayPaintable(new Rectangle(0, 0, 360, 640));
		return menu;
	}

	/** Starts the MIDlet in a new phone and chooses "New game" in its menu. */
	static PinguCanvas newGame() {
		startToMenu();
		select("New game");
		return (PinguCanvas) current();
	}

	/** Starts the MIDlet again in the same phone, as its launcher does. */
	static PinguMenu restartToMenu() {
		((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
		return toMenu();
	}

	/**
	 * The splash stays until a key is pressed; KEY moves on to the main menu.
	 */
	private static PinguMenu toMenu() {
		waitFor("splash", () -> current() instanceof PinguSplash);
		key(KEY);
		waitFor("main menu", () -> current() instanceof PinguMenu);
		return (PinguMenu) current();
	}

	static MIDlet midlet() {
		return MIDletBridge.getCurrentMIDlet();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static Displayable current() {
		DisplayAccess display = display();
		// There is no display before the MIDlet shows one or after it quits; current() is then
		// null.
		return display == null ? null : display.getCurrent();
	}

	/**
	 * Polls every 2 ms. The condition is checked before the deadline, so a condition already true
	 * passes even when the wait ran late. An interrupt becomes an unchecked exception.
	 */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static void key(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
	}

	/** Moves to a menu entry and presses fire; the key is released once the next screen shows. */
	static void select(String entry) {
		javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) current();
		int index = entries(list).indexOf(entry);
		assertTrue(entry + " in " + entries(list), index >= 0);
		list.setSelectedIndex(index, true);
		// FIRE is a game action, not a key code, so the device's input method maps it to the key
		// that sends it.
		int fire = DeviceFactory.getDevice().getInputMethod().getKeyCode(Canvas.FIRE);
		display().keyPressed(fire);
		// The release reaches the next screen, as it does on a phone where the finger lifts after
		// the screen changes.
		waitFor("screen after " + entry, () -> current() != list);
		// After "Quit" the MIDlet has no display, so the release is skipped.
		if (display() != null) {
			display().keyReleased(fire);
		}
	}

	static List<String> entries(javax.microedition.lcdui.List list) {
		List<String> result = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			result.add(list.getString(i));
		}
		return result;
	}

	/** Presses the soft key of the current screen's command with that label. */
	static void command(String label) {
		Displayable screen = current();
		// MIDP gives no public way to list a screen's commands, so the emulator's Displayable
		// method is called by reflection. The first command with a matching label wins.
		for (Object c : (Vector<?>) call(screen, Displayable.class, "getCommands")) {
			if (((Command) c).getLabel().equals(label)) {
				display().commandAction((Command) c, screen);
				return;
			}
		}
		fail("no command " + label + " on " + screen);
	}

	/** The strings the current screen draws, painted as a MIDP phone paints them. */
	static List<String> shownText() {
		List<String> text = new ArrayList<>();
		// The image only gives the painter a target; its pixels are never read.
		Graphics2D screen = new BufferedImage(176, 176, BufferedImage.TYPE_INT_RGB).createGraphics();
		screen.setClip(0, 0, 176, 176);
		display().paint(new J2SEDisplayGraphics(screen, null) {
			public void drawString(String str, int x, int y, int anchor) {
				// Trimmed, so padded labels compare as plain text.
				text.add(str.trim());
			}

			/** A MIDP phone refuses colour components outside 0 to 255. */
			public void setColor(int red, int green, int blue) {
				// Any bit above the low eight fails, negatives included: 256 is 0x100, and -1 has
				// every high bit set.
				if (((red | green | blue) & ~0xff) != 0) {
					throw new IllegalArgumentException(red + "," + green + "," + blue);
				}
				super.setColor(red, green, blue);
			}
		});
		return text;
	}

	/** Lets Pingu dance and fall, then presses a key as he enters the hit window. */
	static void pitch(PinguCanvas canvas) {
		key(KEY);
		// The sprite is read once; the lambda below polls its position as the game thread moves
		// it.
		Object pingu = field(field(canvas, "sprites"), "pingu");
		waitFor("hit window", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PITCH
				&& ((SpritePingu) pingu).actPos_y >= 28);
		key(KEY);
		// Times out if the key missed the window, because the miss leaves PITCH_FAILED set.
		waitFor("pitch", () -> !SpritePingu.PITCH_FAILED);
	}

	/**
	 * Looks only at fields declared by the target's own runtime class, not inherited ones.
	 */
	static Object field(Object target, String name) {
		try {
			Field f = target.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Looks on the given type rather than the target's class, so a method declared on a superclass
	 * is found.
	 */
	private static Object call(Object target, Class<?> type, String name) {
		try {
			Method m = type.getDeclaredMethod(name);
			m.setAccessible(true);
			return m.invoke(target);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
