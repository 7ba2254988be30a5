/*
 * Plays the second player for the test: a separate games client in the same process that creates
 * or joins rooms and records what reaches it. Received messages, room events and invitations
 * collect in lists that the tests poll. The room is set by the room callbacks and must be set
 * before send, handshake or move. Each way of entering a room clears the messages first, so
 * lastMessage reports only traffic from the newest room.
 */
package nl.obleren.fourinarow;

import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The other player: a second client of the Play Games stand-in in the same process, played by the
 * test with the messages that the game itself sends.
 */
class Opponent implements RoomUpdateListener, RoomStatusUpdateListener, RealTimeMessageReceivedListener,
		OnInvitationReceivedListener {
	final GamesClient client;
	final List<String> messages = new ArrayList<String>();
	/**
	 * Room events as short strings, such as "connected", "peer left", or "left" with its status
	 * code.
	 */
	final List<String> events = new ArrayList<String>();
	final List<Invitation> invitations = new ArrayList<Invitation>();
	/**
	 * Set by whichever of the created, joined and connected callbacks came last; null until the
	 * first of them.
	 */
	Room room;

	Opponent(String account) {
		client = new GamesClient(account);
		// The registered invitation listener adds each incoming invitation to invitations.
		client.connect();
		client.registerInvitationListener(this);
	}

	String playerId() {
		return client.getCurrentPlayerId();
	}

	private RoomConfig.Builder config() {
		return RoomConfig.builder(this).setMessageReceivedListener(this).setRoomStatusUpdateListener(this);
	}

	void quickMatch() {
		messages.clear();
		// Asks auto-matching for exactly one other player, with no exclusive role mask.
		client.createRoom(config().setAutoMatchCriteria(RoomConfig.createAutoMatchCriteria(1, 1, 0)).build());
	}

	void invite(String playerId) {
		messages.clear();
		client.createRoom(config().addPlayersToInvite(new ArrayList<String>(Collections.singletonList(playerId))).build());
	}

	void accept(Invitation invitation) {
		messages.clear();
		client.joinRoom(config().setInvitationIdToAccept(invitation.getInvitationId()).build());
	}

	/**
	 * Sends the text reliably to every participant except this player, so in a two-player room it
	 * reaches only the app; no send callback is given.
	 */
	void send(String text) {
		for (Participant p : room.getParticipants())
			if (!p.getPlayer().getPlayerId().equals(playerId()))
				client.sendReliableRealTimeMessage(null, text.getBytes(), room.getRoomId(), p.getParticipantId());
	}

	/** The handshake as the game sends it: its room 0, the participants in the room's order, its achievement. */
	void handshake() {
		List<Participant> p = room.getParticipants();
		// For example, participants p1 and p2 give "MYROOM,0,p1,p2,0".
		send("MYROOM,0," + p.get(0).getParticipantId() + "," + p.get(1).getParticipantId() + ",0");
	}

	/** Drops a disc in this column of the app's room 0. */
	void move(int column) {
		// Column 3 sends "0,3,0"; GameTest shows that the app refuses a message whose leading room
		// number differs, as in "1,3,0".
		send("0," + column + ",0");
	}

	String lastMessage() {
		// Null when nothing has arrived, which the start wait in Phone treats as the game not
		// having started yet.
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}

	@Override
	public void onRealTimeMessageReceived(RealTimeMessage message) {
		messages.add(new String(message.getMessageData()));
	}

	@Override
	public void onInvitationReceived(Invitation invitation) {
		invitations.add(invitation);
	}

	@Override
	public void onRoomCreated(int statusCode, Room room) {
		this.room = room;
	}

	@Override
	public void onJoinedRoom(int statusCode, Room room) {
		this.room = room;
	}

	@Override
	public void onLeftRoom(int statusCode, String roomId) {
		events.add("left " + statusCode);
	}

	@Override
	public void onRoomConnected(int statusCode, Room room) {
		this.room = room;
		events.add("connected");
	}

	/**
	 * This and the other empty callbacks ignore their events; of the status events, only
	 * onPeerLeft is recorded.
	 */
	@Override
	public void onRoomConnecting(Room room) {
	}

	@Override
	public void onRoomAutoMatching(Room room) {
	}

	@Override
	public void onPeerInvitedToRoom(Room room, List<String> participantIds) {
	}

	@Override
	public void onPeerDeclined(Room room, List<String> participantIds) {
	}

	@Override
	public void onPeerJoined(Room room, List<String> participantIds) {
	}

	@Override
	public void onPeerLeft(Room room, List<String> participantIds) {
		events.add("peer left");
	}

	@Override
	public void onConnectedToRoom(Room room) {
	}

	@Override
	public void onDisconnectedFromRoom(Room room) {
	}

	@Override
	public void onPeersConnected(Room room, List<String> participantIds) {
	}

	@Override
	public void onPeersDisconnected(Room room, List<String> participantIds) {
	}
}
