/*
 * Stand-in for Google Play Games' OnLeaderboardScoresLoadedListener.
 */
package com.google.android.gms.games.leaderboard;

public interface OnLeaderboardScoresLoadedListener {
	void onLeaderboardScoresLoaded(int statusCode, LeaderboardBuffer leaderboard, LeaderboardScoreBuffer scores);
}
