package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J8 and J9: a touched column takes the app's disc to its lowest free cell and sends the move; the
 * other player's move falls on the app's board; a full column, or a move for another room, is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	@Test
	public void discsFallToTheLowestFreeCell() {
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		Opponent bob = new Opponent("bob@example.com");
		phone.quickMatch(bob);
		String[][] board = Setting.field[0];

		phone.play(bob, true, "0");
		// Column 0's disc lands in row 7, the bottom. "2" marks the app's disc, and the move goes
		// out with room 0 first.
		assertEquals("2", board[0][7]);
		assertEquals("0,0,7", bob.lastMessage());
		phone.play(bob, false, "0");
		assertEquals("1", board[0][6]);

		phone.play(bob, true, "1");
		// Room 1 is not the app's room 0, so the disc must not land and it stays bob's turn.
		bob.send("1,3,0");
		Phone.frames(5);
		assertEquals("0", board[3][7]);
		assertEquals(Setting.GameState.waiting, Phone.state());

		// These six discs plus the two already there fill column 0 up to row 0.
		phone.play(bob, false, "0000001");
		assertEquals("2", board[0][0]);
		int sent = bob.messages.size();
		// x 102 is column 0, which is now full. The tap is refused, no message goes out, and it
		// stays the app's turn.
		phone.tap(60 + 42, 500);
		assertEquals(Setting.GameState.running, Phone.state());
		assertEquals(sent, bob.messages.size());
		phone.play(bob, true, "2");
		assertEquals("2", board[2][7]);
	}
}
