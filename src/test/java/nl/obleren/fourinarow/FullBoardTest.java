package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J11: a full board without four in a row is game over; four in a row on its last free cell wins. */
@RunWith(RobolectricTestRunner.class)
public class FullBoardTest {
	@Test
	public void aFullBoardEndsInGameOverUnlessItsLastDiscMakesFour() throws Exception {
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		Opponent bob = new Opponent("bob@example.com");
		phone.quickMatch(bob);

		// 64 discs fill all 8 x 8 cells, and this order never lines up four.
		phone.play(bob, true, "2000000001111111122222223333333364444444455555555666666677777777");
		phone.waitForText("Game over!");
		assertEquals(Setting.GameState.GameOver, Phone.state());
		// A full board counts as no game: the game count stays 0.
		assertEquals(0, Setting.playerGameCount);
		Phone.save("game-over");

		phone.press(Phone.PLAY_AGAIN);
		// Turns the app's own request into the accept, so the accept carries the same room and
		// seats.
		bob.send(bob.lastMessage().replace("REPLAYREQUEST", "ACCEPTREPLAYREQUEST"));
		// nobody lost the full board, so alice, player 0, leaves the first move to bob
		phone.waitForText("Waiting for other player's move");
		// The 64th disc lands on the last free cell and makes four.
		phone.play(bob, false, "2000000001111111142522322322333333444444555555666666667777777745");
		phone.waitForText("You win!");
		assertFalse(phone.shows("Game over!"));
		assertEquals(1, Setting.playerScoreWins);
		Phone.save("win-on-last-cell");
	}
}
