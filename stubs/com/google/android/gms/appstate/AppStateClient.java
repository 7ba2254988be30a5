/*
 * Stand-in for Google Play cloud save (AppStateClient) and the server behind it: state is kept per
 * player and key for as long as the process runs. Answers arrive on the main thread after a round
 * trip to the server, as on a phone.
 */
package com.google.android.gms.appstate;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AppStateClient {
	public static final int STATUS_OK = 0;
	public static final int STATUS_STATE_KEY_NOT_FOUND = 1;
	private static final long ROUND_TRIP_MILLIS = 100;
	private static final Map<String, byte[]> states = new HashMap<String, byte[]>();
	private final Handler main = new Handler(Looper.getMainLooper());
	private final String playerId;

	public AppStateClient(String playerId) {
		this.playerId = playerId;
	}

	public void updateState(int stateKey, byte[] data) {
		synchronized (states) {
			// Every write replaces the stored bytes, so onStateConflict is never called, unlike
			// Play cloud save.
			states.put(playerId + "/" + stateKey, data.clone());
		}
	}

	public void updateStateImmediate(final OnStateLoadedListener listener, final int stateKey, byte[] data) {
		updateState(stateKey, data);
		final byte[] saved = data.clone();
		main.postDelayed(() -> listener.onStateLoaded(STATUS_OK, stateKey, saved), ROUND_TRIP_MILLIS);
	}

	public void loadState(final OnStateLoadedListener listener, final int stateKey) {
		final byte[] data;
		synchronized (states) {
			data = states.get(playerId + "/" + stateKey);
		}
		main.postDelayed(() -> listener.onStateLoaded(data == null ? STATUS_STATE_KEY_NOT_FOUND : STATUS_OK,
				stateKey, data == null ? null : data.clone()), ROUND_TRIP_MILLIS);
	}
}
