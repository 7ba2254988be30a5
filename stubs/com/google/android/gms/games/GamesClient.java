/*
 * Stand-in for Google Play Games' GamesClient and, in its statics, for the games server behind
 * it: players signed in by device account, real-time rooms with auto-match and invitations,
 * participants and their status, reliable messages, leaving and dropping out, a leaderboard and
 * achievements, and Intents for Google's own screens, whose results a person gives back. Every
 * client in the process talks to the same server, and callbacks arrive on the main thread, as on
 * a phone.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.RealTimeReliableMessageSentListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final int STATUS_OK = 0;
	public static final int STATUS_ROOM_NOT_JOINED = 1;
	public static final int STATUS_INVITATION_NOT_FOUND = 2;
	public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_INVITATION_INBOX = "com.google.android.gms.games.SHOW_INVITATIONS";
	public static final String ACTION_SELECT_PLAYERS = "com.google.android.gms.games.SELECT_PLAYERS";
	public static final String ACTION_WAITING_ROOM = "com.google.android.gms.games.SHOW_WAITING_ROOM";

	private interface Callback {
		void call(String participantId, RoomConfig config, Room room);
	}

	/** A room as the server keeps it, with the client and the config of each participant. */
	private static class ServerRoom {
		final String id, description;
		int openSlots;
		boolean active;
		final List<Participant> participants = new ArrayList<Participant>();
		final Map<String, GamesClient> clients = new HashMap<String, GamesClient>();
		final Map<String, RoomConfig> configs = new HashMap<String, RoomConfig>();

		ServerRoom(String id, String description, int openSlots) {
			this.id = id;
			this.description = description;
			this.openSlots = openSlots;
		}

		Room snapshot() {
			int status = active ? Room.ROOM_STATUS_ACTIVE
					: openSlots > 0 ? Room.ROOM_STATUS_AUTO_MATCHING : Room.ROOM_STATUS_INVITING;
			return new Room(id, status, description, participants);
		}

		int indexOf(Player player) {
			for (int i = 0; i < participants.size(); i++)
				if (participants.get(i).getPlayer().getPlayerId().equals(player.getPlayerId()))
					return i;
			return -1;
		}

		void set(int i, int status, boolean connected) {
			Participant p = participants.get(i);
			participants.set(i, new Participant(p.getParticipantId(), p.getPlayer(), status, connected));
		}

		/** Joins the client's player, or takes it from invited to joined. */
		void seat(GamesClient client, RoomConfig config) {
			int i = indexOf(client.player);
			String participantId = i < 0 ? "p" + ++lastId : participants.get(i).getParticipantId();
			Participant participant = new Participant(participantId, client.player, Participant.STATUS_JOINED, false);
			if (i < 0)
				participants.add(participant);
			else
				participants.set(i, participant);
			clients.put(participantId, client);
			configs.put(participantId, config);
		}

		/** Calls back, on the main thread, each participant that is still in the room. */
		void tell(Callback callback) {
			final Room room = snapshot();
			for (Participant p : participants) {
				if (p.getStatus() == Participant.STATUS_JOINED) {
					final String participantId = p.getParticipantId();
					final RoomConfig config = configs.get(participantId);
					clients.get(participantId).main.post(() -> callback.call(participantId, config, room));
				}
			}
		}
	}

	private static final Map<String, Player> players = new HashMap<String, Player>();
	private static final Map<String, GamesClient> online = new HashMap<String, GamesClient>();
	private static final Map<String, ServerRoom> rooms = new LinkedHashMap<String, ServerRoom>();
	private static final Map<String, List<Invitation>> inboxes = new HashMap<String, List<Invitation>>();
	private static final Map<String, String> missedInvitations = new HashMap<String, String>();
	private static final Map<String, Map<String, Long>> leaderboards = new HashMap<String, Map<String, Long>>();
	private static final Set<String> achievements = new HashSet<String>();
	private static int lastId;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final Player player;
	private boolean connected;
	private OnInvitationReceivedListener invitationListener;

	/** A client of the player of this Google account, or of nobody (null). */
	public GamesClient(String accountName) {
		// Play Games builds its client with GamesClient.Builder and has no public constructor that
		// takes an account name. Here the player is looked up, or made, from the account name at
		// once.
		synchronized (GamesClient.class) {
			Player known = players.get(accountName);
			if (accountName != null && known == null) {
				known = new Player("player" + ++lastId, accountName.split("@")[0]);
				players.put(accountName, known);
			}
			player = known;
		}
	}

	private static Player byId(String playerId) {
		for (Player player : players.values())
			if (player.getPlayerId().equals(playerId))
				return player;
		return new Player(playerId, playerId);
	}

	/**
	 * Signs the player in. Answers the id of an invitation that came while the player was signed
	 * out, or null.
	 */
	public String connect() {
		// In Play Games, connect() returns nothing and signs in asynchronously, reporting through
		// connection callbacks. Here sign-in happens at once, and a missed invitation's id is
		// handed straight back.
		synchronized (GamesClient.class) {
			connected = true;
			online.put(player.getPlayerId(), this);
			return missedInvitations.remove(player.getPlayerId());
		}
	}

	/** Signs the player out; the player drops out of each room that it is in. */
	public void disconnect() {
		synchronized (GamesClient.class) {
			if (!connected)
				return;
			connected = false;
			online.remove(player.getPlayerId(), this);
			for (ServerRoom room : rooms.values()) {
				int i = room.indexOf(player);
				if (i >= 0 && room.participants.get(i).getStatus() == Participant.STATUS_JOINED) {
					final List<String> gone = Collections.singletonList(room.participants.get(i).getParticipantId());
					final RoomStatusUpdateListener listener = room.configs.get(gone.get(0)).getRoomStatusUpdateListener();
					room.set(i, Participant.STATUS_LEFT, false);
					final Room left = room.snapshot();
					main.post(() -> listener.onDisconnectedFromRoom(left));
					room.tell((id, config, r) -> {
						config.getRoomStatusUpdateListener().onPeersDisconnected(r, gone);
						config.getRoomStatusUpdateListener().onPeerLeft(r, gone);
					});
				}
			}
		}
	}

	public boolean isConnected() {
		synchronized (GamesClient.class) {
			return connected;
		}
	}

	public String getCurrentPlayerId() {
		return player == null ? null : player.getPlayerId();
	}

	public void registerInvitationListener(OnInvitationReceivedListener listener) {
		synchronized (GamesClient.class) {
			invitationListener = listener;
		}
	}

	/** Creates a room with the invited players, or auto-matches into a room that waits for players. */
	public void createRoom(final RoomConfig config) {
		synchronized (GamesClient.class) {
			Bundle criteria = config.getAutoMatchCriteria();
			int autoMatch = criteria == null ? 0 : criteria.getInt("max_automatch_players");
			ServerRoom room = null;
			for (ServerRoom waiting : rooms.values()) {
				if (autoMatch > 0 && room == null && waiting.openSlots > 0 && waiting.indexOf(player) < 0
						&& waiting.participants.stream().anyMatch(p -> p.getStatus() == Participant.STATUS_JOINED)) {
					room = waiting;
					room.openSlots--;
				}
			}
			if (room == null) {
				room = new ServerRoom("room" + ++lastId, player.getDisplayName() + "'s game", autoMatch);
				rooms.put(room.id, room);
			}
			room.seat(this, config);
			for (String invitee : config.getInvitedPlayerIds())
				invite(room, invitee);
			final Room created = room.snapshot();
			main.post(() -> config.getRoomUpdateListener().onRoomCreated(STATUS_OK, created));
			if (room.openSlots > 0)
				main.post(() -> config.getRoomStatusUpdateListener().onRoomAutoMatching(created));
			connectIfFull(room);
		}
	}

	private static void invite(ServerRoom room, String playerId) {
		room.participants.add(new Participant("p" + ++lastId, byId(playerId), Participant.STATUS_INVITED, false));
		final Invitation invitation = new Invitation("inv" + ++lastId, room.id);
		inbox(playerId).add(invitation);
		GamesClient client = online.get(playerId);
		if (client != null && client.invitationListener != null) {
			final OnInvitationReceivedListener listener = client.invitationListener;
			client.main.post(() -> listener.onInvitationReceived(invitation));
		} else {
			missedInvitations.put(playerId, invitation.getInvitationId());
		}
	}

	private static List<Invitation> inbox(String playerId) {
		List<Invitation> inbox = inboxes.get(playerId);
		if (inbox == null)
			inboxes.put(playerId, inbox = new ArrayList<Invitation>());
		return inbox;
	}

	private Invitation takeInvitation(String invitationId) {
		for (Invitation invitation : inbox(player.getPlayerId())) {
			if (invitation.getInvitationId().equals(invitationId)) {
				inbox(player.getPlayerId()).remove(invitation);
				return invitation;
			}
		}
		return null;
	}

	/** Accepts the config's invitation and joins its room. */
	public void joinRoom(final RoomConfig config) {
		synchronized (GamesClient.class) {
			Invitation invitation = takeInvitation(config.getInvitationId());
			ServerRoom room = invitation == null ? null : rooms.get(invitation.getRoomId());
			if (room == null) {
				main.post(() -> config.getRoomUpdateListener().onJoinedRoom(STATUS_INVITATION_NOT_FOUND, null));
				return;
			}
			room.seat(this, config);
			final Room joined = room.snapshot();
			main.post(() -> config.getRoomUpdateListener().onJoinedRoom(STATUS_OK, joined));
			connectIfFull(room);
		}
	}

	public void declineRoomInvitation(String invitationId) {
		synchronized (GamesClient.class) {
			Invitation invitation = takeInvitation(invitationId);
			if (invitation == null)
				return;
			ServerRoom room = rooms.get(invitation.getRoomId());
			int i = room.indexOf(player);
			final List<String> declined = Collections.singletonList(room.participants.get(i).getParticipantId());
			room.set(i, Participant.STATUS_DECLINED, false);
			room.tell((id, config, r) -> config.getRoomStatusUpdateListener().onPeerDeclined(r, declined));
		}
	}

	/** Once every seat is taken and every participant has joined, the room connects. */
	private static void connectIfFull(ServerRoom room) {
		if (room.active || room.openSlots > 0)
			return;
		for (Participant p : room.participants)
			if (p.getStatus() != Participant.STATUS_JOINED)
				return;
		room.active = true;
		for (int i = 0; i < room.participants.size(); i++)
			room.set(i, Participant.STATUS_JOINED, true);
		room.tell((participantId, config, r) -> {
			List<String> peers = new ArrayList<String>();
			for (Participant p : r.getParticipants())
				if (!p.getParticipantId().equals(participantId))
					peers.add(p.getParticipantId());
			config.getRoomStatusUpdateListener().onRoomConnecting(r);
			config.getRoomStatusUpdateListener().onConnectedToRoom(r);
			config.getRoomStatusUpdateListener().onPeersConnected(r, peers);
			config.getRoomUpdateListener().onRoomConnected(STATUS_OK, r);
		});
	}

	public void leaveRoom(final RoomUpdateListener listener, final String roomId) {
		synchronized (GamesClient.class) {
			ServerRoom room = rooms.get(roomId);
			int i = room == null ? -1 : room.indexOf(player);
			if (i >= 0 && room.participants.get(i).getStatus() == Participant.STATUS_JOINED) {
				final List<String> gone = Collections.singletonList(room.participants.get(i).getParticipantId());
				room.set(i, Participant.STATUS_LEFT, false);
				room.tell((id, config, r) -> config.getRoomStatusUpdateListener().onPeerLeft(r, gone));
			}
			final int status = i < 0 ? STATUS_ROOM_NOT_JOINED : STATUS_OK;
			main.post(() -> listener.onLeftRoom(status, roomId));
		}
	}

	/** Delivers the bytes to a connected participant's message listener; answers -1 when it can't. */
	public int sendReliableRealTimeMessage(RealTimeReliableMessageSentListener callback, byte[] messageData,
			String roomId, String recipientParticipantId) {
		// The sent-listener is never called here, though Play Games reports each reliable send to
		// it when one is given.
		synchronized (GamesClient.class) {
			ServerRoom room = rooms.get(roomId);
			int i = room == null ? -1 : room.indexOf(player);
			if (i < 0 || !room.participants.get(i).isConnectedToRoom())
				return -1;
			for (Participant p : room.participants) {
				if (p.getParticipantId().equals(recipientParticipantId) && p.isConnectedToRoom()) {
					final RealTimeMessage message = new RealTimeMessage(messageData.clone());
					final RealTimeMessageReceivedListener listener = room.configs.get(recipientParticipantId)
							.getMessageReceivedListener();
					room.clients.get(recipientParticipantId).main.post(() -> listener.onRealTimeMessageReceived(message));
					return ++lastId;
				}
			}
			return -1;
		}
	}

	/** Keeps the player's best score. */
	public void submitScore(String leaderboardId, long score) {
		synchronized (GamesClient.class) {
			Map<String, Long> scores = leaderboards.get(leaderboardId);
			if (scores == null)
				leaderboards.put(leaderboardId, scores = new HashMap<String, Long>());
			// The larger score always wins here, while a Play Games leaderboard can also be set so
			// that smaller scores are better.
			scores.merge(player.getPlayerId(), score, Math::max);
		}
	}

	/** All-time scores only: the ranked entries around the player's own, at most maxResults. */
	public void loadPlayerCenteredScores(final OnLeaderboardScoresLoadedListener listener, String leaderboardId,
			int span, int leaderboardCollection, int maxResults) {
		// Play Games filters by span and collection; both are ignored here, so every player who
		// has scored is ranked.
		final List<LeaderboardScore> window = new ArrayList<LeaderboardScore>();
		synchronized (GamesClient.class) {
			List<Map.Entry<String, Long>> ranked = new ArrayList<Map.Entry<String, Long>>(
					leaderboards.getOrDefault(leaderboardId, Collections.<String, Long>emptyMap()).entrySet());
			ranked.sort(Map.Entry.<String, Long>comparingByValue().reversed());
			int me = 0;
			for (int i = 0; i < ranked.size(); i++)
				if (ranked.get(i).getKey().equals(player.getPlayerId()))
					me = i;
			int from = Math.max(0, Math.min(me - maxResults / 2, ranked.size() - maxResults));
			for (int i = from; i < Math.min(ranked.size(), from + maxResults); i++) {
				Player holder = byId(ranked.get(i).getKey());
				window.add(new LeaderboardScore(holder, String.valueOf(ranked.get(i).getValue()), String.valueOf(i + 1)));
			}
		}
		main.post(() -> listener.onLeaderboardScoresLoaded(STATUS_OK, new LeaderboardBuffer(),
				new LeaderboardScoreBuffer(window)));
	}

	public void unlockAchievement(String achievementId) {
		synchronized (GamesClient.class) {
			achievements.add(player.getPlayerId() + "/" + achievementId);
		}
	}

	public boolean isUnlocked(String achievementId) {
		// Play Games' GamesClient has no such query; achievement state is read there by loading
		// achievements.
		synchronized (GamesClient.class) {
			return achievements.contains(player.getPlayerId() + "/" + achievementId);
		}
	}

	public Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_LEADERBOARD).putExtra("leaderboard_id", leaderboardId);
	}

	/** The inbox shows the player's open invitations. */
	public Intent getInvitationInboxIntent() {
		synchronized (GamesClient.class) {
			return new Intent(ACTION_INVITATION_INBOX).putParcelableArrayListExtra("invitations",
					new ArrayList<Invitation>(inbox(player.getPlayerId())));
		}
	}

	public Intent getSelectPlayersIntent(int minPlayers, int maxPlayers) {
		return new Intent(ACTION_SELECT_PLAYERS).putExtra("min_players", minPlayers).putExtra("max_players", maxPlayers);
	}

	public Intent getRealTimeWaitingRoomIntent(Room room, int minParticipantsToStart) {
		return new Intent(ACTION_WAITING_ROOM).putExtra("room_id", room.getRoomId()).putExtra("min_participants_to_start",
				minParticipantsToStart);
	}
}
