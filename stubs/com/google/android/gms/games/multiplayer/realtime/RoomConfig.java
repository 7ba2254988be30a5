/*
 * Stand-in for Google Play Games' RoomConfig: what a client asks the Play Games stand-in for when
 * it creates or joins a room, with the listeners that the room's callbacks go to.
 */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class RoomConfig {
	/**
	 * Reads the builder's fields live, so Builder calls made after build() still change this
	 * config, unlike Play Games, whose build() copies them.
	 */
	private final Builder builder;

	private RoomConfig(Builder builder) {
		this.builder = builder;
	}

	public static Builder builder(RoomUpdateListener listener) {
		return new Builder(listener);
	}

	/** Players here have no roles, so the bit mask matches any. */
	public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
		Bundle criteria = new Bundle();
		criteria.putInt("min_automatch_players", minAutoMatchPlayers);
		criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
		criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
		return criteria;
	}

	public RoomUpdateListener getRoomUpdateListener() {
		return builder.roomUpdateListener;
	}

	public RoomStatusUpdateListener getRoomStatusUpdateListener() {
		return builder.roomStatusUpdateListener;
	}

	public RealTimeMessageReceivedListener getMessageReceivedListener() {
		return builder.messageReceivedListener;
	}

	public String getInvitationId() {
		return builder.invitationId;
	}

	public List<String> getInvitedPlayerIds() {
		return builder.invitedPlayerIds;
	}

	public Bundle getAutoMatchCriteria() {
		return builder.autoMatchCriteria;
	}

	public static class Builder {
		private final RoomUpdateListener roomUpdateListener;
		private RoomStatusUpdateListener roomStatusUpdateListener;
		private RealTimeMessageReceivedListener messageReceivedListener;
		private String invitationId;
		private final List<String> invitedPlayerIds = new ArrayList<String>();
		private Bundle autoMatchCriteria;

		/**
		 * A null listener is kept here, unlike Play Games, which throws.
		 */
		private Builder(RoomUpdateListener listener) {
			roomUpdateListener = listener;
		}

		public Builder setRoomStatusUpdateListener(RoomStatusUpdateListener listener) {
			roomStatusUpdateListener = listener;
			return this;
		}

		public Builder setMessageReceivedListener(RealTimeMessageReceivedListener listener) {
			messageReceivedListener = listener;
			return this;
		}

		public Builder setInvitationIdToAccept(String invitationId) {
			this.invitationId = invitationId;
			return this;
		}

		public Builder addPlayersToInvite(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle autoMatchCriteria) {
			this.autoMatchCriteria = autoMatchCriteria;
			return this;
		}

		public RoomConfig build() {
			return new RoomConfig(this);
		}
	}
}
