/*
 * Ends four games in four ways and checks each alert: the opponent leaves the room, the opponent's
 * client disconnects, an invited player declines, and the app itself is paused, stopped and
 * resumed. After the first two the app returns to the menu, and after the last the remaining
 * opponent sees the app leave.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J13 and J20: the other player leaving, dropping out or declining the invitation ends the game
 * with its alert; the app dropping out alerts too.
 */
@RunWith(RobolectricTestRunner.class)
public class OpponentGoneTest {
	@Test
	public void eachWayTheOtherPlayerGoesShowsItsAlert() {
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		Opponent bob = new Opponent("bob@example.com");
		phone.quickMatch(bob);
		// Leaving through the opponent's own client makes it the room update listener, so its
		// onLeftRoom records the result.
		bob.client.leaveRoom(bob, bob.room.getRoomId());
		phone.waitForText("Your opponent has left the game");
		phone.waitForText("Quick match");
		assertFalse(Setting.roomActive[0]);

		Opponent carol = new Opponent("carol@example.com");
		phone.quickMatch(carol);
		carol.client.disconnect();
		phone.waitForText("Your opponent has left the game");
		phone.waitForText("Quick match");

		Opponent dave = new Opponent("dave@example.com");
		phone.press(Phone.INVITE_A_FRIEND);
		Intent picked = new Intent().putStringArrayListExtra("players",
				new ArrayList<String>(Collections.singletonList(dave.playerId())));
		shadowOf(phone.activity).receiveResult(phone.openedForResult(GamesClient.ACTION_SELECT_PLAYERS).intent, Activity.RESULT_OK, picked);
		Phone.waitFor("dave's invitation", () -> !dave.invitations.isEmpty());
		dave.client.declineRoomInvitation(dave.invitations.get(0).getInvitationId());
		phone.waitForText("The other player has declined the invitation");

		Opponent erin = new Opponent("erin@example.com");
		phone.quickMatch(erin);
		// Pausing and stopping the activity takes it out of the room; starting and resuming it
		// shows the disconnect alert.
		phone.controller.pause().stop();
		phone.controller.start().resume();
		phone.waitForText("You were disconnected from the room");
		Phone.waitFor("erin to see alice drop out", () -> erin.events.contains("peer left"));
	}
}
