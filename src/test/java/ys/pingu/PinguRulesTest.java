/*
 * Tests check the rules under the jobs: how PinguScores ranks, tests and rebuilds its five-slot
 * table, and how key timing decides a miss. Each starts a new phone with an empty record store.
 * assertScores renders the table as "name score" pairs, a blank name as ' '.
 */
package ys.pingu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ys.pingu.Phone.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

/** The rules the jobs rest on, each in a freshly started phone with an empty record store. */
public class PinguRulesTest {

	@Test
	public void setScoreRanksANewScoreAndShiftsTheLowerOnesDown() {
		startToMenu();
		PinguScores.setScore(300, "C");
		PinguScores.setScore(500, "A");
		// A null name is stored as a single space.
		PinguScores.setScore(400, null);
		assertScores("A 500, ' ' 400, C 300, ' ' 0, ' ' 0");

		PinguScores.setScore(200, "D");
		PinguScores.setScore(100, "E");
		// 50 is below all five scores and is dropped.
		PinguScores.setScore(50, "F");
		assertScores("A 500, ' ' 400, C 300, D 200, E 100");
		// 450 goes between 500 and 400, and E's 100 falls off the end.
		PinguScores.setScore(450, "B");
		assertScores("A 500, B 450, ' ' 400, C 300, D 200");
	}

	@Test
	public void isHighScoreAgainstAnEmptyAndAFullList() {
		startToMenu();
		// An empty table holds zeros: 1 ranks, 0 does not.
		assertTrue(PinguScores.isHighScore(1));
		assertFalse(PinguScores.isHighScore(0));
		for (int s = 100; s <= 500; s += 100) {
			PinguScores.setScore(s, "x");
		}
		// Against 100 to 500, equalling the lowest 100 fails; 101 passes.
		assertFalse(PinguScores.isHighScore(100));
		assertTrue(PinguScores.isHighScore(101));
	}

	@Test
	public void theStoreIsRecreatedWhenItsRecordCountIsOff() throws Exception {
		startToMenu();
		PinguScores.setScore(500, "A");
		PinguScores.doFinalize();
		RecordStore store = MIDletBridge.getRecordStoreManager().openRecordStore("PinguScores", false);
		// One extra record puts the count off NUM_RECORDS.
		store.addRecord(new byte[1], 0, 1);
		store.closeRecordStore();
		// A new PinguScores finds the count off and rebuilds the store with zero scores.
		new PinguScores();
		assertEquals(0, PinguScores.getScore(0));
		// the phone shares one open store object with the MIDlet: it stays open for the MIDlet's own close
		store = MIDletBridge.getRecordStoreManager().openRecordStore("PinguScores", false);
		assertEquals(PinguScores.NUM_RECORDS, store.getNumRecords());
		assertEquals(0, new DataInputStream(new ByteArrayInputStream(store.getRecord(1))).readInt());
	}

	@Test
	public void aKeyBeforeTheHitWindowMissesAndOneDuringTheFlightKeepsTheScore() {
		PinguCanvas canvas = newGame();
		key(KEY);
		waitFor("dance", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUDANCING);
		// A key during the dance, before the hit window, counts as a miss.
		key(KEY);
		waitFor("landing", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_SCOREACCEPT);
		assertTrue(SpritePingu.PITCH_FAILED);
		key(KEY);

		waitFor("second round", () -> PinguCanvas.GAMECOUNT == 1 && PinguCanvas.GAMESTATE == PinguCanvas.STATE_YETIWAITING);
		pitch(canvas);
		waitFor("flight", () -> PinguCanvas.GAMESTATE == PinguCanvas.STATE_PINGUFLYING);
		key(KEY);
		// The wait ends either way; GAMECOUNT still 1 shows the flight key did not end the round
		// before its score.
		waitFor("score", () -> PinguCanvas.SCORE > 0 || PinguCanvas.GAMECOUNT != 1);
		assertEquals(1, PinguCanvas.GAMECOUNT);
	}

	private static void assertScores(String expected) {
		StringBuilder table = new StringBuilder();
		for (int i = 0; i < PinguScores.NUM_RECORDS; i++) {
			String name = PinguScores.getScoreName(i);
			// A blank name is written as ' ' so the expected strings stay readable.
			table.append(i == 0 ? "" : ", ").append(name.equals(" ") ? "' '" : name).append(' ').append(PinguScores.getScore(i));
		}
		assertEquals(expected, table.toString());
	}
}
