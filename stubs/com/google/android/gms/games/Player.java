/*
 * Stand-in for Google Play Games' Player: a player of the Play Games stand-in, known by id. Its
 * pictures live on the games server, under its id.
 */
package com.google.android.gms.games;

import android.net.Uri;

public class Player {
	private final String playerId, displayName;

	public Player(String playerId, String displayName) {
		this.playerId = playerId;
		this.displayName = displayName;
	}

	public String getPlayerId() {
		return playerId;
	}

	public String getDisplayName() {
		return displayName;
	}

	public Uri getIconImageUri() {
		return Uri.parse("content://com.google.android.gms.games/players/" + playerId + "/icon");
	}

	public Uri getHiResImageUri() {
		return Uri.parse("content://com.google.android.gms.games/players/" + playerId + "/hires");
	}
}
