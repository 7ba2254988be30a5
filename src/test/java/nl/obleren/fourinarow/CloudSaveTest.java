/*
 * Seeds a player's cloud state, signs in and checks that the stats load into Setting, then wins
 * one game and checks the new stats, the achievement, the saved state and the leaderboard score.
 * The helper reads the state back through a second client and waits for its asynchronous callback.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.appstate.OnStateLoadedListener;
import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J17 and J10's stats: the stats saved in the cloud load on sign-in; a won game adds to them,
 * unlocks the tenth game's achievement, submits wins less losses to the leaderboard and saves them.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSaveTest {
	/**
	 * Loads state key 0 for the player and returns it as a one-element array, so that
	 * assertArrayEquals can compare it; the load callback fills the array, and the conflict
	 * callback is ignored.
	 */
	private static String[] saved(String playerId) {
		String[] state = new String[1];
		new AppStateClient(playerId).loadState(new OnStateLoadedListener() {
			@Override
			public void onStateLoaded(int statusCode, int stateKey, byte[] data) {
				state[0] = new String(data);
			}

			@Override
			public void onStateConflict(int stateKey, String resolvedVersion, byte[] localData, byte[] serverData) {
			}
		}, 0);
		Phone.waitFor("the saved state", () -> state[0] != null);
		return state;
	}

	@Test
	public void statsLoadOnSignInAndSaveAfterEachGame() throws Exception {
		String alice = new GamesClient("alice@example.com").getCurrentPlayerId();
		// The four values load as wins 4, losses 2, achievement 0 and games 9, as the asserts
		// below check.
		new AppStateClient(alice).updateState(0, "[\"4\",\"2\",\"0\",\"9\"]".getBytes());
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		Phone.waitFor("the saved stats", () -> Setting.playerGameCount == 9);
		assertEquals(4, Setting.playerScoreWins);
		assertEquals(2, Setting.playerScoreLoss);

		Opponent bob = new Opponent("bob@example.com");
		phone.quickMatch(bob);
		phone.waitForText("GAMES : 9");
		phone.play(bob, true, "0011223");
		phone.waitForText("You win!");
		Phone.waitFor("the stats", () -> Setting.playerGameCount == 10 && Setting.playerScoreWins == 5);
		assertEquals(1, Setting.playerAchievement);
		assertTrue(phone.activity.getGamesClient().isUnlocked("YOUR_ACHIEVEMENT_ID_1"));
		// One win makes wins 5, achievement 1 and games 10, saved back in the same order.
		assertArrayEquals(new String[] { "[\"5\",\"2\",\"1\",\"10\"]" }, saved(alice));

		bob.client.loadPlayerCenteredScores((status, leaderboard, scores) -> bob.events
				.add(scores.get(0).getScoreHolderDisplayName() + " " + scores.get(0).getDisplayScore()),
				"YOUR_LEADERBOARD_ID", 0, 0, 25);
		// The submitted score is wins less losses: 5 - 2 = 3.
		Phone.waitFor("the leaderboard", () -> bob.events.contains("alice 3"));
	}
}
