package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import com.google.android.gms.games.multiplayer.Participant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J10 and J12: four in a row in each direction ends the round for the winner and the loser; each
 * way of asking for a replay starts a new round on both sides, the last loser first; the other
 * player's request waits for the player's press.
 */
@RunWith(RobolectricTestRunner.class)
public class FourInARowTest {
	/**
	 * The suffix of replay messages: room 0, then the participants in the room's order.
	 */
	private static String seats(Opponent bob) {
		List<Participant> p = bob.room.getParticipants();
		return ",0," + p.get(0).getParticipantId() + "," + p.get(1).getParticipantId();
	}

	@Test
	public void fourInARowWinsInEachDirectionAndReplaysStartANewRound() throws Exception {
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		Opponent bob = new Opponent("bob@example.com");
		phone.quickMatch(bob);

		// The app plays columns 0 to 3 and bob plays 0 to 2 on top of them, so the app gets four
		// across the bottom row.
		phone.play(bob, true, "0011223");
		phone.waitForText("You win!");
		assertEquals("h", Setting.direc);
		assertEquals(1, Setting.roomScore[0][0]);
		assertEquals(1, Setting.playerScoreWins);
		assertEquals(1, Setting.playerGameCount);
		Phone.save("win-horizontal");

		// both ask at once: the loser, bob, moves first
		phone.press(Phone.PLAY_AGAIN);
		bob.send("REPLAYREQUEST" + seats(bob));
		phone.waitForText("Waiting for other player's move");
		assertEquals("ACCEPTREPLAYREQUEST" + seats(bob), bob.lastMessage());
		// Index [column][row], with row 7 at the bottom. "0" is an empty cell, so the board was
		// cleared for the new round.
		assertEquals("0", Setting.field[0][0][7]);

		// Bob starts, and all four of his discs go in column 3, so he wins vertically.
		phone.play(bob, false, "3031303");
		phone.waitForText("You loose!");
		assertEquals("v", Setting.direc);
		assertEquals(1, Setting.roomScore[0][1]);
		assertEquals(1, Setting.playerScoreLoss);
		assertEquals(2, Setting.playerGameCount);
		Phone.save("loss-vertical");

		// alice asks for a replay and bob accepts: alice, the loser, moves first
		phone.press(Phone.PLAY_AGAIN);
		assertEquals("REPLAYREQUEST" + seats(bob), bob.lastMessage());
		bob.send("ACCEPTREPLAYREQUEST" + seats(bob));
		phone.waitForText("Your move. Good luck!");
		assertEquals(Setting.GameState.running, Phone.state());

		phone.play(bob, true, "7432101022100");
		phone.waitForText("You win!");
		assertEquals("d_ro", Setting.direc);
		Phone.save("win-diagonal-down");

		// bob asks: alice's accepted request is over, so nothing is sent until she accepts
		String lastMove = bob.lastMessage();
		bob.send("REPLAYREQUEST" + seats(bob));
		phone.waitForText("Accept invitation");
		// Frames give the app time to answer. The last message is still the last move.
		Phone.frames(5);
		assertEquals(lastMove, bob.lastMessage());
		phone.press(Phone.PLAY_AGAIN);
		assertEquals("ACCEPTREPLAYREQUEST" + seats(bob), bob.lastMessage());
		phone.waitForText("Waiting for other player's move");

		phone.play(bob, false, "703312312243");
		phone.waitForText("You win!");
		assertEquals("d_lo", Setting.direc);
		// Three wins: horizontal, diagonal down and diagonal up. The single loss is the "1" on the
		// screen.
		assertEquals(3, Setting.roomScore[0][0]);
		assertTrue(phone.shows("3") && phone.shows("1"));
		Phone.save("win-diagonal-up");
	}
}
