/*
 * Stand-in for Google Play Games' LeaderboardBuffer. The game reads nothing from it.
 */
package com.google.android.gms.games.leaderboard;

public class LeaderboardBuffer {
	/** Holds nothing, so there is nothing to release. */
	public void close() {
	}
}
