package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * J6: an invitation that came while the player was signed out is joined on sign-in; one that
 * arrives opens the inbox, and accepting it there joins the room; one accepted twice is a room
 * error.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {
	@Test
	public void invitationsJoinTheRoomAndStartTheGame() {
		Opponent bob = new Opponent("bob@example.com");
		String alice = new GamesClient("alice@example.com").getCurrentPlayerId();
		// Bob invites alice before her phone starts, so the invitation is waiting for her at
		// sign-in.
		bob.invite(alice);
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		Phone.startWith(bob);
		// bob made the room, so he moves first
		phone.waitForText("Game started. Good luck!");
		phone.waitForText("Waiting for other player's move");

		phone.press(Phone.LEAVE_THIS_GAME);
		phone.waitForText("Quick match");
		bob.invite(alice);
		// An invitation that arrives while she is signed in opens the inbox. The result hands the
		// chosen invitation back under "invitation".
		IntentForResult inbox = phone.openedForResult(GamesClient.ACTION_INVITATION_INBOX);
		Invitation invitation = inbox.intent.<Invitation>getParcelableArrayListExtra("invitations").get(0);
		// Kept so the same invitation can be accepted a second time below.
		Intent chosen = new Intent().putExtra("invitation", invitation);
		shadowOf(phone.activity).receiveResult(inbox.intent, Activity.RESULT_OK, chosen);
		Phone.startWith(bob);
		phone.waitForText("Game started. Good luck!");

		phone.press(Phone.LEAVE_THIS_GAME);
		phone.waitForText("Quick match");
		phone.press(Phone.INVITATIONS);
		IntentForResult inboxAgain = phone.openedForResult(GamesClient.ACTION_INVITATION_INBOX);
		// This invitation was already used, so joining with it must end in the room error.
		shadowOf(phone.activity).receiveResult(inboxAgain.intent, Activity.RESULT_OK, chosen);
		phone.waitForText("Something went wrong. Try again");
	}
}
