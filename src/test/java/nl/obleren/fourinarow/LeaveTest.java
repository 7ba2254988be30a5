/*
 * Cancels the quick-match waiting room and checks that the app goes back to the paused menu with
 * its room gone, so a new auto-matching opponent does not connect to it. It then starts a game,
 * leaves it through the menu, and checks that the room flag clears and that the opponent sees the
 * peer leave.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J13: cancelling the waiting room leaves the room; Leave this game leaves the game. */
@RunWith(RobolectricTestRunner.class)
public class LeaveTest {
	@Test
	public void theAppLeavesItsRoom() {
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		phone.press(Phone.QUICK_MATCH);
		shadowOf(phone.activity).receiveResult(phone.openedForResult(GamesClient.ACTION_WAITING_ROOM).intent, Activity.RESULT_CANCELED, null);
		phone.waitForText("Quick match");
		assertEquals(Setting.GameState.paused, Phone.state());
		Opponent bob = new Opponent("bob@example.com");
		bob.quickMatch();
		// Three frames give a connection time to appear; "connected" would mean the opponent was
		// matched into the room the app cancelled.
		Phone.frames(3);
		assertFalse("bob is matched into the room that alice left", bob.events.contains("connected"));

		phone.press(Phone.QUICK_MATCH);
		Phone.startWith(bob);
		phone.waitForText("Leave this game");
		phone.press(Phone.LEAVE_THIS_GAME);
		phone.waitForText("You left the game");
		phone.waitForText("Quick match");
		assertFalse(Setting.roomActive[0]);
		Phone.waitFor("bob to see alice leave", () -> bob.events.contains("peer left"));
	}
}
