/*
 * Stand-in for Google Play Games' Participant: a player's seat in a room, as it stood when the
 * room was handed out.
 */
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

import com.google.android.gms.games.Player;

public class Participant {
	/**
	 * Only four of Play Games' participant statuses exist here, so statuses such as unresponsive
	 * are never reported.
	 */
	public static final int STATUS_INVITED = 1;
	public static final int STATUS_JOINED = 2;
	public static final int STATUS_DECLINED = 3;
	public static final int STATUS_LEFT = 4;
	private final String participantId;
	private final Player player;
	private final int status;
	private final boolean connectedToRoom;

	public Participant(String participantId, Player player, int status, boolean connectedToRoom) {
		this.participantId = participantId;
		this.player = player;
		this.status = status;
		this.connectedToRoom = connectedToRoom;
	}

	public String getParticipantId() {
		return participantId;
	}

	public Player getPlayer() {
		return player;
	}

	public String getDisplayName() {
		return player.getDisplayName();
	}

	public Uri getIconImageUri() {
		return player.getIconImageUri();
	}

	public Uri getHiResImageUri() {
		return player.getHiResImageUri();
	}

	public int getStatus() {
		return status;
	}

	public boolean isConnectedToRoom() {
		return connectedToRoom;
	}
}
