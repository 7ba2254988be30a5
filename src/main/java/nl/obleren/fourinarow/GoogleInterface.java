package nl.obleren.fourinarow;

import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.multiplayer.realtime.Room;

/* Interface for Google related Code within the main class supported by Google Services*/  
//Please remember to change the interface in MainActivity!

public interface GoogleInterface {
	/**
	 * MainActivity implements this interface, so any change to these methods also has to be made
	 * there.
	 */
	public void Login();
	public void LogOut();
	public void submitScore(int scr);
	public boolean getSignedIn();
	public void getInvitationInboxIntent();
	public void getSelectPlayersIntent(int min, int max);
	/**
	 * Room state is kept per room number, the same index used for Setting.roomActive and
	 * Setting.state.
	 */
	public boolean otherPlayerIsConnected(int roomNumber);
	public void onStateLoaded(int statusCode, int stateKey, byte[] data);
	/**
	 * This receives both the local and the server copy of a saved state, so the implementation can
	 * choose which version to keep.
	 */
	public void onStateConflict(int stateKey, String resolvedVersion,
			byte[] localData, byte[] serverData);
	public void SaveRoomState(Room room, int roomNumber);
	public void LoadRoomState(int roomNumber);
	public void getLeaveRoom();
	public void startQuickGame();
	public GamesClient getGamesClient();
	public AppStateClient getAppStateClient();
	public void getScores();
    public void share();
    public void getScoresData();
}
