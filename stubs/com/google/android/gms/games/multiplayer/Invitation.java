/*
 * Stand-in for Google Play Games' Invitation: an invitation to a room of the Play Games stand-in.
 */
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class Invitation implements Parcelable {
	private final String invitationId, roomId;

	public Invitation(String invitationId, String roomId) {
		this.invitationId = invitationId;
		this.roomId = roomId;
	}

	public String getInvitationId() {
		return invitationId;
	}

	public String getRoomId() {
		return roomId;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Without a CREATOR, a parceled copy cannot be read back.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(invitationId);
		dest.writeString(roomId);
	}
}
