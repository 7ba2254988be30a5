/*
 * Stand-in for Google Play Games' LeaderboardScore: one ranked entry of a leaderboard.
 */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class LeaderboardScore {
	private final Player holder;
	private final String displayScore, displayRank;

	public LeaderboardScore(Player holder, String displayScore, String displayRank) {
		this.holder = holder;
		this.displayScore = displayScore;
		this.displayRank = displayRank;
	}

	public Player getScoreHolder() {
		return holder;
	}

	public String getScoreHolderDisplayName() {
		return holder.getDisplayName();
	}

	public String getDisplayScore() {
		return displayScore;
	}

	public String getDisplayRank() {
		return displayRank;
	}

	public Uri getScoreHolderIconImageUri() {
		return holder.getIconImageUri();
	}
}
