/*
 * Submits three players' scores, opens the leaderboard screen in both ways and checks the request
 * codes and the leaderboard ID. It then loads the player-centred scores and checks that Setting
 * holds the app player's own entry.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.gms.games.GamesClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** J18: the leaderboard screen, and the player-centred scores loaded into Setting. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {
	@Test
	public void leaderboardOpensAndItsScoresLoad() {
		// With scores of 7, 3 and 1 on the board, the app player ranks second.
		new Opponent("bob@example.com").client.submitScore("YOUR_LEADERBOARD_ID", 7);
		new Opponent("carol@example.com").client.submitScore("YOUR_LEADERBOARD_ID", 1);
		Phone phone = new Phone("alice@example.com");
		phone.signIn();
		phone.activity.submitScore(3);

		phone.activity.getScores();
		IntentForResult scores = phone.openedForResult(GamesClient.ACTION_LEADERBOARD);
		assertEquals(105, scores.requestCode);
		assertEquals("YOUR_LEADERBOARD_ID", scores.intent.getStringExtra("leaderboard_id"));
		phone.activity.getLeaderboard();
		assertEquals(Setting.REQUEST_LEADERBOARD, phone.openedForResult(GamesClient.ACTION_LEADERBOARD).requestCode);

		phone.activity.getScoresData();
		// Waiting until the display score is set is how the test waits for the scores callback.
		Phone.waitFor("the scores", () -> !Setting.myDisplayScore.equals(""));
		// of bob, alice and carol, the listener keeps alice's own entry
		assertEquals("alice", Setting.myDisplayName);
		assertEquals("3", Setting.myDisplayScore);
		assertEquals("2", Setting.myDisplayRank);
		assertNotNull(Setting.myDisplayUri);
	}
}
