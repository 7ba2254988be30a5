/*
 * Stand-in for Google Play Games' LeaderboardScoreBuffer: the entries that a load answered with.
 */
package com.google.android.gms.games.leaderboard;

import java.util.Collections;
import java.util.List;

public class LeaderboardScoreBuffer {
	private List<LeaderboardScore> scores;

	public LeaderboardScoreBuffer(List<LeaderboardScore> scores) {
		this.scores = scores;
	}

	public int getCount() {
		return scores.size();
	}

	public LeaderboardScore get(int position) {
		return scores.get(position);
	}

	/** Releases the entries; the buffer is empty afterwards. */
	public void close() {
		scores = Collections.emptyList();
	}
}
