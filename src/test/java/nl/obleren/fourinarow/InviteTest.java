/*
 * Invites a friend chosen on the select-players screen and checks that the app holds until the
 * friend accepts, then starts with its own first move. It then checks that a later invitation
 * opens the inbox and that joining from there starts the game.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J5: invite a friend picked in the select-players screen; the game starts once the friend accepts, and a later
 * invitation still opens the inbox. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	@Test
	public void aFriendPickedAndAcceptingStartsTheGame() {
		Opponent bob = new Opponent("bob@example.com");
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		phone.press(Phone.INVITE_A_FRIEND);
		IntentForResult selectPlayers = phone.openedForResult(GamesClient.ACTION_SELECT_PLAYERS);

		// The result carries the picked player IDs under "players"; here it holds only the
		// opponent's.
		Intent picked = new Intent().putStringArrayListExtra("players",
				new ArrayList<String>(Collections.singletonList(bob.playerId())));
		shadowOf(phone.activity).receiveResult(selectPlayers.intent, Activity.RESULT_OK, picked);
		Phone.waitFor("bob's invitation", () -> !bob.invitations.isEmpty());
		// After sending the invitation, the app waits on Hold while the invitation is still open.
		assertEquals(Setting.GameState.Hold, Phone.state());

		bob.accept(bob.invitations.get(0));
		Phone.startWith(bob);
		// The inviting app created the room, so it moves first.
		phone.waitForText("Your move. Good luck!");
		assertTrue(phone.shows("alice") && phone.shows("bob"));

		// the select-players screen was opened before: an invitation still opens the inbox
		phone.press(Phone.LEAVE_THIS_GAME);
		phone.waitForText("Quick match");
		// The select-players screen was used earlier, yet an incoming invitation still opens the
		// inbox; the chosen invitation goes back as the "invitation" extra.
		bob.invite(new GamesClient("alice@example.com").getCurrentPlayerId());
		IntentForResult inbox = phone.openedForResult(GamesClient.ACTION_INVITATION_INBOX);
		Invitation invitation = inbox.intent.<Invitation>getParcelableArrayListExtra("invitations").get(0);
		shadowOf(phone.activity).receiveResult(inbox.intent, Activity.RESULT_OK, new Intent().putExtra("invitation", invitation));
		Phone.startWith(bob);
		phone.waitForText("Game started. Good luck!");
	}
}
