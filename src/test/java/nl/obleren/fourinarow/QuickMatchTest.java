/*
 * Starts a quick match and follows it to the first move: the app holds and opens the waiting room,
 * an auto-matched opponent joins, the app sends its start handshake, and the opponent's matching
 * handshake gives the app its turn. The sounds played along the way are checked at the end.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Participant;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J4 quick match, J7 the start handshake, and J20 the sounds on the way. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchTest {
	@Test
	public void quickMatchStartsTheGameOnceBothAreConnected() throws Exception {
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		phone.press(Phone.QUICK_MATCH);
		assertEquals(Setting.GameState.Hold, Phone.state());
		IntentForResult waitingRoom = phone.openedForResult(GamesClient.ACTION_WAITING_ROOM);
		assertEquals(MainActivity.RC_WAITING_ROOM, waitingRoom.requestCode);

		Opponent bob = new Opponent("bob@example.com");
		bob.quickMatch();
		Phone.waitFor("the game to start", () -> Setting.roomActive[0] && bob.lastMessage() != null);
		List<Participant> seats = bob.room.getParticipants();
		// The handshake names room 0, the two participant IDs in the room's order, and a trailing
		// 0 that Opponent documents as the achievement.
		assertEquals("MYROOM,0," + seats.get(0).getParticipantId() + "," + seats.get(1).getParticipantId() + ",0",
				bob.lastMessage());

		// alice made the room, so she is its first player and moves first
		bob.handshake();
		phone.waitForText("Your move. Good luck!");
		assertTrue(phone.shows("alice") && phone.shows("bob"));
		assertTrue(Setting.myTurn[0]);
		assertEquals(Setting.GameState.running, Phone.state());
		Phone.save("quick-match");
		// containsAll passes whatever the order of these sounds and whatever other sounds were
		// played.
		assertTrue(Gdx.audio.played.containsAll(Arrays.asList("tick.wav", "connected.mp3", "ok.mp3", "beep.mp3")));
	}
}
