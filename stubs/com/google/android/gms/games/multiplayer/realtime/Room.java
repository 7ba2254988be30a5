/*
 * Stand-in for Google Play Games' Room: a room of the Play Games stand-in as it stood when it was
 * handed out.
 */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.List;

public class Room {
	public static final int ROOM_STATUS_INVITING = 0;
	public static final int ROOM_STATUS_AUTO_MATCHING = 1;
	/**
	 * Play Games also has a connecting room status before active, which this stub never reports.
	 */
	public static final int ROOM_STATUS_ACTIVE = 2;
	private final String roomId, description;
	private final int status;
	private final List<Participant> participants;

	public Room(String roomId, int status, String description, List<Participant> participants) {
		this.roomId = roomId;
		this.status = status;
		this.description = description;
		this.participants = new ArrayList<Participant>(participants);
	}

	public String getRoomId() {
		return roomId;
	}

	public int getStatus() {
		return status;
	}

	public String getDescription() {
		return description;
	}

	public ArrayList<Participant> getParticipants() {
		return new ArrayList<Participant>(participants);
	}

	public int getParticipantStatus(String participantId) {
		for (Participant participant : participants)
			if (participant.getParticipantId().equals(participantId))
				return participant.getStatus();
		throw new IllegalStateException("Not a participant of room " + roomId + ": " + participantId);
	}
}
