/*
 * Stand-in for Google Play Games' RoomStatusUpdateListener.
 */
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/**
 * Lacks the onP2PConnected and onP2PDisconnected callbacks of Play Games' interface.
 */
public interface RoomStatusUpdateListener {
	void onRoomConnecting(Room room);

	void onRoomAutoMatching(Room room);

	void onPeerInvitedToRoom(Room room, List<String> participantIds);

	void onPeerDeclined(Room room, List<String> participantIds);

	void onPeerJoined(Room room, List<String> participantIds);

	void onPeerLeft(Room room, List<String> participantIds);

	void onConnectedToRoom(Room room);

	void onDisconnectedFromRoom(Room room);

	void onPeersConnected(Room room, List<String> participantIds);

	void onPeersDisconnected(Room room, List<String> participantIds);
}
