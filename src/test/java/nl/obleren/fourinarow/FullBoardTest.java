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

		phone.play(bob, true, "2000000001111111122222223333333364444444455555555666666677777777");
		phone.waitForText("Game over!");
		assertEquals(Setting.GameState.GameOver, Phone.state());
		assertEquals(0, Setting.playerGameCount);
		Phone.save("game-over");

		phone.press(Phone.PLAY_AGAIN);
		bob.send(bob.lastMessage().replace("REPLAYREQUEST", "ACCEPTREPLAYREQUEST"));
		phone.waitForText("Your move. Good luck!");
		phone.play(bob, true, "2000000001111111142522322322333333444444555555666666667777777745");
		phone.waitForText("You loose!");
		assertFalse(phone.shows("Game over!"));
		assertEquals(1, Setting.playerScoreLoss);
		Phone.save("loss-on-last-cell");
	}
}
