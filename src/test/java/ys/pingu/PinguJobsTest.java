/*
 * Tests drive the game end to end through the Phone helpers: start the MIDlet, press keys and soft
 * keys, pick menu entries, then poll the game's static fields (PinguCanvas.GAMESTATE, SCORE,
 * GAMECOUNT, HIGHSCORE) and the PinguScores table until a state is reached or the wait fails.
 * playRound is shared by several tests and plays one round from the yeti's wait to the accepted
 * score. Each test starts its own phone, so no test depends on another's order.
 */
package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static ys.pingu.Phone.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** One test a job, each through PinguMIDlet as the phone starts it. */
public class PinguJobsTest {

	/**
	 * Entries before any game; once a game has been left with Back, "Continue" is put first.
	 */
	private static final java.util.List<String> MENU = Arrays.asList("New game", "Highscores", "Help", "About", "Quit");

	@Test
	public void startShowsSplashThenMainMenuThroughThePhonesClassLoader() {
		// Started without "--usesystemclassloader", so the emulator loads the MIDlet classes
		// itself; the splash must then be matched by class name, and the MIDlet class differs from
		// the test's own PinguMIDlet.
		Headless.main(new String[] { PinguMIDlet.class.getName() });
		waitFor("splash", () -> current() != null && current().getClass().getName().equals("ys.pingu.PinguSplash"));
		assertNotSame(PinguMIDlet.class, midlet().getClass());
		key(KEY);
		// The lcdui List class is shared with the emulator, so instanceof still works here.
		waitFor("main menu", () -> current() instanceof javax.microedition.lcdui.List);
		assertEquals(MENU, entries((javax.microedition.lcdui.List) current()));
	}

	@Test
	public void aPitchedRoundScoresItsDistanceAndTheNextRoundKeepsTheTotal() {
		PinguCanvas canvas = newGame();
		pitch(canvas);
		waitFor("flight", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUFLYING);
		// The flight must move YETIPOS above zero before the score is awaited.
		waitFor("scrolling scene", () -> SpriteYeti.YETIPOS > 0);
		waitFor("score", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT && PinguCanvas.SCORE > 0);
		int score = PinguCanvas.SCORE;
		key(KEY);
		// With a single scored round behind, the running HIGHSCORE must equal that round's score.
		waitFor("next round", () -> PinguCanvas.GAMECOUNT == 1);
		assertEquals(score, PinguCanvas.HIGHSCORE);
	}

	@Test
	public void withoutAKeyPinguSticksAndTheRoundScoresNothing() {
		newGame();
		// Only the starting key is sent, so Pingu falls through the hit window with no second key.
		key(KEY);
		waitFor("fall", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PITCH);
		waitFor("landing", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT);
		assertTrue(SpritePingu.PITCH_FAILED);
		assertEquals(0, PinguCanvas.SCORE);
	}

	@Test
	public void backLeadsToMenuWithContinueAndPauseStopsTheGame() throws Exception {
		PinguMenu menu = startToMenu();
		select("New game");
		PinguCanvas canvas = (PinguCanvas) current();
		// One unscored round leaves GAMECOUNT at 1, which Continue must keep.
		playRound(canvas, false);
		command("Back");
		waitFor("menu", () -> current() == menu);
		select("Continue");
		assertSame(canvas, current());
		assertEquals(1, PinguCanvas.GAMECOUNT);
		key(KEY);
		waitFor("dance after continue", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING);

		// Pausing must drop the animation thread; starting again must make a live new one on the
		// same canvas.
		MIDletBridge.getMIDletAccess().pauseApp();
		assertNull(field(canvas, "animationThread"));
		MIDletBridge.getMIDletAccess().startApp();
		assertTrue(((Thread) field(canvas, "animationThread")).isAlive());
		assertSame(canvas, current());

		command("Back");
		waitFor("menu", () -> current() == menu);
		assertEquals(Arrays.asList("Continue", "New game", "Highscores", "Help", "About", "Quit"), entries(menu));
		// select returns once the list is gone, so the reset of GAMECOUNT and GAMESTATE is checked
		// straight away.
		select("New game");
		assertEquals(0, PinguCanvas.GAMECOUNT);
		assertEquals(PinguCanvas.STATE_YETIWAITING, PinguCanvas.GAMESTATE);
	}

	@Test
	public void fiveRoundsEndInTheNameFormOnlyForAHighScore() {
		PinguCanvas canvas = newGame();
		// Five rounds at 0 beat no score in the empty store, so no name form shows and the same
		// canvas begins a new game.
		for (int round = 0; round < 5; round++) {
			playRound(canvas, false);
		}
		// a new game starts; like after "New game", its first key is taken for the one that led there
		waitFor("new game", () -> PinguCanvas.GAMECOUNT == 0 && (Boolean) field(canvas, "ignoreKeyHit"));
		assertSame(canvas, current());
		// This key is the one ignoreKeyHit swallows, so the next round's key in playRound starts
		// it.
		key(KEY);

		int total = 0;
		for (int round = 0; round < 5; round++) {
			// Only the last round is pitched, so the total is above 0 and ranks in the empty
			// store.
			total += playRound(canvas, round == 4);
		}
		waitFor("name form", () -> current() instanceof PinguEnterHigh);
		Form form = (Form) current();
		assertEquals("Enter your name", form.getTitle());
		// The score is shown in tenths, e.g. a total of 1234 gives " 123.4" (1234 / 10 = 123, 1234
		// % 10 = 4).
		assertEquals(" " + total / 10 + "." + total % 10, ((StringItem) form.get(0)).getText());
		((TextField) form.get(1)).setString("Ann");
		// Saving stores the name with the total in slot 0 and returns to the same canvas.
		command("Save");
		waitFor("new game", () -> current() == canvas);
		assertEquals(total, PinguScores.getScore(0));
		assertEquals("Ann", PinguScores.getScoreName(0));
	}

	@Test
	public void highscoresListNamesAndScoresAndNaWhereNoneOnATallScreen() {
		PinguMenu menu = startTallToMenu();
		// Set before opening the screen, so it reads the new entry; name and score alternate for
		// five slots, blank slots showing "n/a" and "0.0".
		PinguScores.setScore(1234, "Ann");
		select("Highscores");
		assertEquals(Arrays.asList("Ann", "123.4", "n/a", "0.0", "n/a", "0.0", "n/a", "0.0", "n/a", "0.0"),
				shownText());
		command("Back");
		waitFor("menu", () -> current() == menu);
	}

	@Test
	public void helpAndAboutShowTheirTextsOnATallScreen() {
		PinguMenu menu = startTallToMenu();
		select("Help");
		// Only the first drawn string, the title, is checked.
		assertEquals("Instructions", shownText().get(0));
		command("Back");
		waitFor("menu", () -> current() == menu);
		select("About");
		assertEquals("Yetisports Part 1", shownText().get(0));
		command("Back");
		waitFor("menu", () -> current() == menu);
	}

	@Test
	public void quitWritesTheScoresAndTheNextStartReadsThem() throws Exception {
		startToMenu();
		PinguScores.setScore(77, "Bo");
		select("Quit");
		// Quit ends the MIDlet and hands back to the launcher.
		waitFor("launcher", () -> !(midlet() instanceof PinguMIDlet));
		restartToMenu();
		assertEquals(77, PinguScores.getScore(0));
		assertEquals("Bo", PinguScores.getScoreName(0));
		PinguScores.setScore(88, "Cy");
		// This time Quit is pressed as the menu's soft key command.
		command("Quit");
		waitFor("launcher", () -> !(midlet() instanceof PinguMIDlet));
		RecordStore store = MIDletBridge.getRecordStoreManager().openRecordStore("PinguScores", false);
		// Record 1 holds the top score as an int followed by its name as UTF.
		DataInputStream record = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
		assertEquals(88, record.readInt());
		assertEquals("Cy", record.readUTF());
		store.closeRecordStore();
	}

	/** Starts a round with a key; pitches Pingu when he falls into the hit window, or lets him fall; accepts the score. */
	static int playRound(PinguCanvas canvas, boolean pitched) {
		// The key is sent only once the round waits, so it is the one that starts this round.
		waitFor("new round", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING);
		int count = PinguCanvas.GAMECOUNT;
		if (pitched) {
			pitch(canvas);
		} else {
			key(KEY);
		}
		// Unpitched rounds must score 0 and pitched ones above 0.
		waitFor("round's score", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT
				&& (PinguCanvas.SCORE > 0) == pitched);
		int score = PinguCanvas.SCORE;
		key(KEY);
		// After round five the name form may replace the canvas without GAMECOUNT changing.
		waitFor("round's end", () -> PinguCanvas.GAMECOUNT != count || !(current() instanceof PinguCanvas));
		return score;
	}
}
