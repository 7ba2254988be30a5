/*
 * Stand-in for Google Play Games' LeaderboardScore: one ranked entry of a leaderboard.
 */
package com.google.android.gms.games.leaderboard;

import android.net.Uri;

public class LeaderboardScore {
	private final String holderName, displayScore, displayRank;
	private final Uri holderIcon;

	public LeaderboardScore(String holderName, String displayScore, String displayRank, Uri holderIcon) {
		this.holderName = holderName;
		this.displayScore = displayScore;
		this.displayRank = displayRank;
		this.holderIcon = holderIcon;
	}

	public String getScoreHolderDisplayName() {
		return holderName;
	}

	public String getDisplayScore() {
		return displayScore;
	}

	public String getDisplayRank() {
		return displayRank;
	}

	public Uri getScoreHolderIconImageUri() {
		return holderIcon;
	}
}
