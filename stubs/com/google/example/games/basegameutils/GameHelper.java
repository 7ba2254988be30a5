/*
 * Stand-in for the sign-in helper of Google's game samples (basegameutils): signs the player in to
 * the Play Games stand-in with the device's first Google account, and keeps that player's games
 * and cloud-save clients. Signing in needs no resolution screens here; results arrive on the main
 * thread.
 */
package com.google.example.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;

public class GameHelper {
	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity activity;
	private final Handler main = new Handler(Looper.getMainLooper());
	private GameHelperListener listener;
	private volatile GamesClient gamesClient = new GamesClient(null);
	private volatile AppStateClient appStateClient;
	private String invitationId;
	private boolean signInWanted;
	private boolean debugLog;
	private String debugTag = "GameHelper";

	public GameHelper(Activity activity) {
		this.activity = activity;
	}

	public void enableDebugLog(boolean enabled, String tag) {
		debugLog = enabled;
		debugTag = tag;
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	/** A player who signed in is signed in again when the activity comes back. */
	public void onStart(Activity activity) {
		// The activity argument is ignored, unlike the sample, which keeps it.
		if (signInWanted)
			connect();
	}

	public void onStop() {
		gamesClient.disconnect();
	}

	/**
	 * Empty here; the sample finishes a resolution-screen sign-in in it.
	 */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	public void beginUserInitiatedSignIn() {
		signInWanted = true;
		connect();
	}

	public void signOut() {
		signInWanted = false;
		gamesClient.disconnect();
	}

	public boolean isSignedIn() {
		return gamesClient.isConnected();
	}

	public GamesClient getGamesClient() {
		return gamesClient;
	}

	public AppStateClient getAppStateClient() {
		return appStateClient;
	}

	public String getInvitationId() {
		return invitationId;
	}

	private void connect() {
		Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
		if (accounts.length == 0) {
			signInWanted = false;
			debug("sign-in failed: no Google account on the device");
			main.post(listener::onSignInFailed);
			return;
		}
		gamesClient.disconnect();
		gamesClient = new GamesClient(accounts[0].name);
		invitationId = gamesClient.connect();
		appStateClient = new AppStateClient(gamesClient.getCurrentPlayerId());
		debug("signed in as " + accounts[0].name);
		main.post(listener::onSignInSucceeded);
	}

	private void debug(String message) {
		if (debugLog)
			Log.d(debugTag, message);
	}
}
