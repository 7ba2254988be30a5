/*
 * Hosts the libGDX game in an Android activity with a banner ad beneath it, and connects that game
 * to Google Play game services through a GameHelper for sign-in, leaderboards, cloud app state and
 * real-time multiplayer rooms. Game code calls the GoogleInterface methods here, which start room
 * creation, platform screens or state loads; results come back through onActivityResult and the
 * room, message and state listeners, which write into the static fields of Setting and call Basis
 * helpers. Incoming messages are comma-separated text: a replay request, a replay acceptance, a
 * MYROOM handshake that settles player order and who starts, or a move given as room, column and
 * row. Setting.state per room is the switch both sides share: callbacks set it to Hold, waiting,
 * running, FallingTarget or paused, and the game loop reacts to it. gameHelper must be set up in
 * onCreate and be passed onStart, onStop and onActivityResult for sign-in to work.
 */
package nl.obleren.fourinarow;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.appstate.OnStateLoadedListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.OnInvitationReceivedListener;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomStatusUpdateListener;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateListener;
import com.google.example.games.basegameutils.GameHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance acts as the listener for images, sign-in, real-time messages, room updates, room
 * status and invitations, so every room built by makeBasicRoomConfigBuilder reports back here.
 */
public class MainActivity extends AndroidApplication
implements
    ImageManager.OnImageLoadedListener, GameHelper.GameHelperListener, GoogleInterface,	
	RealTimeMessageReceivedListener, RoomUpdateListener, RoomStatusUpdateListener, OnInvitationReceivedListener
    {
	
	private Bundle extras;
	
	/**
	 * Read by the peer callbacks. While false, losing a peer leaves and clears the room, and
	 * connecting peers start the game. While true, a peer disconnect only alerts and clears.
	 */
	boolean mPlaying = false;

	// at least 1 other player required for our game
    static final int MIN_PLAYERS = 1;
	
	// Request codes for the multiplayer UI flows
    private int RC_SELECT_PLAYERS = 10000;
    /**
     * These request codes are compared with the request argument in onActivityResult, so each one
     * must be different from the others.
     */
    private int RC_INVITATION_INBOX = 10001;
    static final int RC_WAITING_ROOM = 10002;
    
    private Intent intentInvitationInbox = null;
	/**
	 * Stays null until the select-players screen is first opened. After that it remains set, so
	 * the invitation code always tries to finish that screen before opening the inbox.
	 */
	private Intent intentSelectPlayers = null;
	
	private GameHelper gameHelper;

	 /**
	  * The helper is created here, before onCreate calls setup on it. The constructor also assigns
	  * the two static listeners, so each new activity instance replaces the listeners of the
	  * previous one.
	  */
	 public MainActivity() 
	    {
		 gameHelper = new GameHelper(this);
	        gameHelper.enableDebugLog(true, "FOURINAROW");
		 // Takes a page of player-centred scores and copies the display name, score, rank and icon
		 // of the row whose holder is this player into Setting. Setting.myID must already be set
		 // by onSignInSucceeded, because equals is called on it.
		 theLeaderboardListener = new OnLeaderboardScoresLoadedListener()
		    {

			@Override
			public void onLeaderboardScoresLoaded(int statusCode,
					LeaderboardBuffer leaderboard, LeaderboardScoreBuffer scores)
			{
				int count = scores.getCount();
			    for(int i = 0; i<count; i++)
			    {
			    	String name = scores.get(i).getScoreHolderDisplayName();
			    	String score = scores.get(i).getDisplayScore();
			    	String rank = scores.get(i).getDisplayRank();
			    	Uri uri = scores.get(i).getScoreHolderIconImageUri();
	
			    	if (Setting.myID.equals(scores.get(i).getScoreHolder().getPlayerId()))
			    	{
			    		Setting.myDisplayName = name;
			    		Setting.myDisplayScore = score;
			    		Setting.myDisplayRank = rank;
			    		Setting.myDisplayUri = uri;
			    	}
			    }
			    // The entries are read from these buffers, so both are closed only after the loop
			    // has finished.
			    scores.close();
			    leaderboard.close();
				
			}
		    };
		    
		    // On STATUS_OK, stores the loaded bytes as text in Setting.fieldData under the state
		    // key and has Basis parse them back into the board. Keys are room numbers, as used by
		    // SaveRoomState and LoadRoomState.
		    theStateLoadedListener = new OnStateLoadedListener()
		    {

				@Override
				public void onStateConflict(int stateKey, String conflictId,
						byte[] localData, byte[] serverData)
				{
					
				}

				@Override
				public void onStateLoaded(int statusCode, int stateKey, byte[] data)
				{
					if(statusCode == AppStateClient.STATUS_OK)
					{
					// Decodes with the platform default charset. This matches the getBytes call in
					// SaveRoomState, so a save followed by a load gives back the same JSON text.
					Setting.fieldData[stateKey] = new String(data);
					Basis.AnalyseFieldDataReverse(stateKey, Setting.fieldData[stateKey]);
					}
					
					
				}
		    	
		    };
	    }

	 /**
	  * Static so that they can be passed to the app-state and leaderboard calls from any method.
	  */
	 static OnLeaderboardScoresLoadedListener theLeaderboardListener;
	 static OnStateLoadedListener theStateLoadedListener;

	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	            super.onCreate(savedInstanceState);
	            final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	            // Selects the OpenGL ES 1.x renderer for the libGDX view.
	            cfg.useGL20 = false;
	            requestWindowFeature(Window.FEATURE_NO_TITLE);
	            gameHelper.setup(this);
	            
	            cfg.useAccelerometer = false;
	            
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                
	            RelativeLayout layout = new RelativeLayout(this);
	    		// The banner's ad unit id is given in the constructor, and loadAd fills it with a
	    		// generic request.
	    		AdView adView = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");
	    		  // Initiate a generic request to load it with an ad
	    		  AdRequest adRequest = new AdRequest();
	    		  adView.loadAd(adRequest);

	    		  // Place the ad at the bottom left of the layout
	    		  RelativeLayout.LayoutParams adParams = 
	    		        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
	    		            ViewGroup.LayoutParams.WRAP_CONTENT);

	    		  adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	    		  adParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

	            // Wraps a new Game in a libGDX view and passes this activity to it, so the game
	            // can call the GoogleInterface methods.
	            View gameView = initializeForView(new Game(this), cfg);
	            layout.addView(gameView);

	            // The ad is added after the game view, so it is drawn over the bottom-left of the
	            // full-screen game rather than shrinking it.
	            layout.addView(adView, adParams);
	          
	            
	            // Hook it all up
	            setContentView(layout);
                
	    		/*
	    		 * Basic setup: account manager and leaderboard ID
	    		 */
				Setting.mAccountManager = AccountManager.get(this);
				Setting.leaderboardID = getString(R.string.leaderBoardID);
				
				/*
				 * Create the external storage directory
				 */
				Gdx.files.external("fourinarow").mkdirs();
				
				/*
				 * Image manager for loading pictures
				 */
				Setting.imageManager = ImageManager.create(this);
				
				/*
				 * Google account
				 */
				Setting.mNamesArray = getAccountNames();
				// If the device has no Google account, the array is empty and mEmail keeps its
				// previous value.
				if ( Setting.mNamesArray.length > 0 )
				{
					Setting.mEmail = Setting.mNamesArray[0];
				}

	        }
	    
	    
	    
	    /**
	     * Returns the names of all accounts of type com.google, in the order AccountManager gives
	     * them. The array is empty when there are none.
	     */
	    private String [] getAccountNames()
	    {
		Account [] accounts = Setting.mAccountManager.getAccountsByType("com.google");
		String [] tempNames = new String[accounts.length];
		int i;
		for(i = 0;i<tempNames.length;i++)
		{
			tempNames[i] = accounts[i].name;
		}
		
		return tempNames;
	    }


	 @Override
	    public void onStart() {
	        super.onStart();
	        // Starts the helper's connection, which ends in onSignInSucceeded or onSignInFailed.
	        gameHelper.onStart(this);
	    }

	    @Override
	    public void onStop() {
	        super.onStop();
	        gameHelper.onStop();
	    }

	    @Override
	    public void onActivityResult(int request, int response, Intent data) {
	        super.onActivityResult(request, response, data);
	        // The helper sees every result first, so it can finish sign-in resolution. The
	        // branches below then handle the multiplayer screens.
	        gameHelper.onActivityResult(request, response, data);
	        // Captured before the branches. It is the room recorded by onJoinedRoom or
	        // onRoomCreated, and the waiting-room branch uses it to leave that room.
	        String mRoomId = Setting.actionRoomID;
			
	        //invitation box
	        if(request == RC_INVITATION_INBOX) {
	            // If the inbox is closed without a choice, nothing is joined.
	            if(response != Activity.RESULT_OK) {
	                // canceled
	                return;
	            }

	            // get the selected invitation
	            Invitation invitation =
	                    data.getExtras().getParcelable("invitation");

	            // accept it!
	            RoomConfig roomConfig =
	                    makeBasicRoomConfigBuilder()
	                    .setInvitationIdToAccept(invitation.getInvitationId())
	                    .build();
	            // Joining is asynchronous and ends in onJoinedRoom.
	            getGamesClient().joinRoom(roomConfig);
	        }
	        if(request == RC_SELECT_PLAYERS) {
	            if(response != Activity.RESULT_OK) {
	                // user canceled
	                return;
	            }

	            // get the invitee list
	            extras = data.getExtras();
	            // These are the player ids picked on the select-players screen.
	            final ArrayList<String> invitees = data.getStringArrayListExtra("players");

	            // get automatch criteria
	            Bundle autoMatchCriteria;
	            // Both values default to 0 when the extra is missing. Criteria are built only when
	            // the minimum is above 0. For example, if one friend is invited and auto-match is
	            // off, min is 0, the criteria stay null, and the room invites only that friend.
	            int minAutoMatchPlayers = data.getIntExtra("min_automatch_players", 0);
	            int maxAutoMatchPlayers = data.getIntExtra("max_automatch_players", 0);

	            if(minAutoMatchPlayers > 0) {
	                autoMatchCriteria= RoomConfig.createAutoMatchCriteria(
	                        minAutoMatchPlayers, maxAutoMatchPlayers, 0);
	            } else {
	                autoMatchCriteria = null;
	            }

	            // create the room!
	            RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
	            roomConfigBuilder.addPlayersToInvite(invitees);
	            if(autoMatchCriteria != null) {
	                roomConfigBuilder.setAutoMatchCriteria(autoMatchCriteria);
	            }
	            RoomConfig roomConfig = roomConfigBuilder.build();
	            // Creation is asynchronous and ends in onRoomCreated.
	            getGamesClient().createRoom(roomConfig);
	        }

	        if(request == RC_WAITING_ROOM)
	        {
	        	// A RESULT_OK from the waiting room has no branch here. The game is started by
	        	// onPeersConnected instead.
	        	if(response != Activity.RESULT_OK)
	        	{
	        		// The waiting room was canceled, so leave the room
	        		if (response == Activity.RESULT_CANCELED) 
	        		{
	                    // Leaving ends in onLeftRoom, which clears the local room data.
	                    getGamesClient().leaveRoom(this, mRoomId);
	                }
	                // The player selected the "leave room" option
	        		else if (response == 10005)
	        		{
	                    getGamesClient().leaveRoom(this, mRoomId);
	                }
	        	}
	        }
	    }

@Override
public void onSignInFailed()
{
	System.out.println("sign in failed");
	// While loggedIn is false, SaveRoomState and LoadRoomState do nothing.
	Setting.loggedIn = false;
}


@Override
public void onSignInSucceeded()
{
	System.out.println("sign in succeeded");
	Setting.loggedIn = true;
	
	// Registers this activity so that invitations arriving during the session open the inbox
	// through onInvitationReceived.
	getGamesClient().registerInvitationListener(this);
    // get the invitation from the connection hint
    if(gameHelper.getInvitationId() != null) {
        //accept invitation
        RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
        // The helper holds an invitation id when the app was started from an invitation. In that
        // case the room is joined straight away.
        roomConfigBuilder.setInvitationIdToAccept(gameHelper.getInvitationId());
        getGamesClient().joinRoom(roomConfigBuilder.build());
    }
	// The leaderboard listener compares against this id, so it has to be set before getScoresData
	// results arrive.
	Setting.myID = getGamesClient().getCurrentPlayerId();
	
			Setting.loadDefaults();
	


}




private void getMyPic(Uri myUri)
{
	// Loads the image asynchronously and uses the launcher icon as the default. The result is
	// delivered to this activity's onImageLoaded.
	Setting.imageManager.loadImage(this, myUri, R.drawable.ic_launcher);
}




//Returns a new room config builder
public RoomConfig.Builder makeBasicRoomConfigBuilder()
{
    // Passing this activity to builder registers it for room updates, and the two setters register
    // it for messages and status changes. Every room config in this class starts from this
    // builder.
    return RoomConfig.builder(this)
        .setMessageReceivedListener(this)
        .setRoomStatusUpdateListener(this);
}

	@Override
	public void Login()
	{
		try{
		// Posted to the UI thread, so the sign-in flow starts there whatever thread called Login.
		this.runOnUiThread(new Runnable(){public void run(){
		gameHelper.beginUserInitiatedSignIn();
		
		
		}});
		}catch(Exception e){}
		
		}
	
	@Override
	public void LogOut()
	{
		try{
		this.runOnUiThread(new Runnable(){public void run(){
		gameHelper.signOut();
		// loggedIn is cleared together with the sign-out, so cloud saves and loads stop at once.
		Setting.loggedIn = false;
		
		}});
		}catch(Exception e){}
		
		}
	
	@Override
	public boolean getSignedIn()
	{
		return gameHelper.isSignedIn();
	}
	
	@Override
	public void submitScore(int _score)
	{
		
		// Posts the score to the leaderboard named by the string resource, then saves the current
		// room through Setting.save.
		gameHelper.getGamesClient().submitScore(getString(R.string.leaderBoardID), _score);
		Setting.save(Setting.roomPlaying, Setting.roomNumber);
	}
	
	@Override
	public void getScores()
	{
		Intent leaderboardIntent = gameHelper.getGamesClient().getLeaderboardIntent(getString(R.string.leaderBoardID));
		
		// Request code 105 matches none of the branches in onActivityResult, so its result only
		// reaches the helper.
		startActivityForResult(leaderboardIntent, 105);
	}
	
	@Override
	public void getScoresData()
	{
		// Asks for up to 25 entries centred on this player. They are delivered to
		// theLeaderboardListener, which keeps only this player's own row.
		gameHelper.getGamesClient().loadPlayerCenteredScores(theLeaderboardListener
				, getString(R.string.leaderBoardID),1,1, 25);
	}

	@Override
	public GamesClient getGamesClient() {
	    return gameHelper.getGamesClient();
	}

	@Override
	public AppStateClient getAppStateClient() {
	    return gameHelper.getAppStateClient();
	}
	
	@Override
	public void startQuickGame()
	{
        // auto-match criteria to invite one random automatch opponent.
        Bundle am = RoomConfig.createAutoMatchCriteria(1, 1, 0);

        // build the room config:
        RoomConfig.Builder roomConfigBuilder = makeBasicRoomConfigBuilder();
        // The criteria 1, 1 and 0 mean exactly one auto-matched opponent with no exclusive-role
        // mask. Since createRoom is asynchronous, Hold is set before onRoomCreated runs.
        roomConfigBuilder.setAutoMatchCriteria(am);
        RoomConfig roomConfig = roomConfigBuilder.build();


        // create room:
        getGamesClient().createRoom(roomConfig);

        // hold the game while the room is being set up
        Setting.state[0] = Setting.GameState.Hold;
	}

	@Override
    public void onJoinedRoom(int statusCode, Room room) {
        // On failure the alert is shown and the state is set to paused, so the game leaves Hold.
        if(statusCode != GamesClient.STATUS_OK) {
            showAlert("Something went wrong. Try again");
            Setting.state[0] = Setting.GameState.paused;
        }
        else
        {
        	// The joining side is not the host. Both the room and its id are stored, so the
        	// waiting room and otherPlayerIsConnected can refer to the room later.
        	Setting.hostingGame[0] = false;
        	Setting.roomPlaying = room;
        	Setting.actionRoomID = room.getRoomId();
        	Setting.state[0] = Setting.GameState.Hold;
	        //get waiting room intent
	        Intent i = getGamesClient().getRealTimeWaitingRoomIntent(room,
	                    Integer.MAX_VALUE);
	        // Integer.MAX_VALUE as the minimum number of players keeps the waiting room open until
	        // it is closed. Its result arrives in the RC_WAITING_ROOM branch.
	        startActivityForResult(i, RC_WAITING_ROOM);
        }
    }

	@Override
    public void onLeftRoom(int statusCode, String roomId) {
        // we have left the room
        if(statusCode != GamesClient.STATUS_OK) {
            showAlert("Something went wrong, but ok");
            Setting.state[0] = Setting.GameState.paused;
        }
        // Local room data is cleared whatever the status, because the room is gone either way.
        Basis.clearRoomWithID(roomId);
    }

	@Override
    public void onRoomConnected(int statusCode, Room room) {
        // Only failure is handled here. On success the game is started by onPeersConnected.
        if(statusCode != GamesClient.STATUS_OK) {
            showAlert("Something went wrong. Try again");
            Setting.state[0] = Setting.GameState.paused;
        }
    }

	@Override
    public void onRoomCreated(int statusCode, Room room) {
        if(statusCode != GamesClient.STATUS_OK) {
            showAlert("Something went wrong. Try again");
            Setting.state[0] = Setting.GameState.paused;
        }
        else
        {

	        // The creating side is marked as host. Its room id is stored so that a cancelled
	        // waiting room can leave it.
	        Setting.hostingGame[0] = true;
	        Setting.actionRoomID = room.getRoomId();
	        Setting.state[0] = Setting.GameState.Hold;
	        //get waiting room intent
	        Intent i = getGamesClient().getRealTimeWaitingRoomIntent(room,
	                    Integer.MAX_VALUE);
	        startActivityForResult(i, RC_WAITING_ROOM);
        }
    }

@Override
public void onRealTimeMessageReceived(RealTimeMessage rtm) 
{
	
	// Get the message sent
    byte[] b = rtm.getMessageData();
    // Decoded with the default charset and kept in Setting for the game to read. Splitting on
    // commas gives the fields: a keyword first, or three numbers for a move.
    Setting.LastMessageReceived = new String(b);
    
    // Split the message into its elements
    String [] pos = Setting.LastMessageReceived.split(",");
    
	// Is it a request to replay?
    if ( pos[0].equals("REPLAYREQUEST") )
	{
    	// If this side has already asked for a replay itself, the other side's request completes
    	// the agreement and it is accepted straight away.
    	Setting.noReplayReceivedYet = false;
		if ( Setting.replayRequest == true )
		{
			Basis.acceptReplay();
		}
	}
	else if ( pos[0].equals("ACCEPTREPLAYREQUEST") ) // confirmation that replay was accepted
	{
		// The pending request is cleared, and the starter is chosen again for the new round.
		Setting.replayAccepted = true;
		Setting.replayRequest = false;
		
		Basis.selectStartRequest();
		selectStart();
	}
	 else if ( pos[0].equals("MYROOM") && pos.length >= 5 && isNumber(pos[1]) && isNumber(pos[4]) )
	{
		 // The guards above make sure these parses cannot throw. pos[1] is the other side's room
		 // number, pos[2] and pos[3] are its first and second participant ids, and pos[4] is its
		 // achievement. A malformed MYROOM message falls through to the move check and is then
		 // ignored.
		 Setting.otherRoomNumber[Setting.connectedRoomNumber] = Integer.parseInt(pos[1]);
		 Setting.otherParticipantID[Setting.connectedRoomNumber][0] = pos[2];
		 Setting.otherParticipantID[Setting.connectedRoomNumber][1] = pos[3];
		 Setting.otherPlayerAchievement[Setting.connectedRoomNumber] = Integer.parseInt(pos[4]);
		 // The order counts as correct when both sides list the same participant first.
		 if ( Setting.participant[Setting.connectedRoomNumber][0][0].equals(Setting.otherParticipantID[Setting.connectedRoomNumber][0]) )
		 {
			 Setting.playerOrderCorrect[Setting.connectedRoomNumber] = true;
		 }
		 else
		 {
			 Setting.playerOrderCorrect[Setting.connectedRoomNumber] = false;
		 }
		// Decide who starts by comparing player IDs
		
		// Received player IDs
		 if ( !Setting.playerOrderCorrect[Setting.connectedRoomNumber] )
		 {
		// When the two sides' orders disagree, the byte sums of the two ids received decide who
		// starts. For example, with "ab" (97+98=195) and "ac" (196), telA is not greater than
		// telB, so the else branch runs and iWinStart is true only when iAmPlayer is 1. Ties also
		// go to the else branch. Bytes are signed, so non-ASCII characters count as negative
		// values.
		byte [] playerA = Setting.otherParticipantID[Setting.connectedRoomNumber][0].getBytes();
		byte [] playerB = Setting.otherParticipantID[Setting.connectedRoomNumber][1].getBytes();
		
		int x;
		int telA = 0;
		int telB = 0;
		for ( x = 0;x<playerA.length;x++ )
		{
			telA = telA + playerA[x];
		}
		for ( x = 0;x<playerB.length;x++ )
		{
			telB = telB + playerB[x];
		}
		if ( telA > telB )
		{
			if ( Setting.iAmPlayer[Setting.connectedRoomNumber] == 0 )
			{
				Setting.iWinStart[Setting.connectedRoomNumber] = true;
			}
			else
			{
				Setting.iWinStart[Setting.connectedRoomNumber] = false;
			}
		}
		else
		{
			if ( Setting.iAmPlayer[Setting.connectedRoomNumber] == 1 )
			{
				Setting.iWinStart[Setting.connectedRoomNumber] = true;
			}
			else
			{
				Setting.iWinStart[Setting.connectedRoomNumber] = false;
			}		
		}
		 }
		 else
		 {
			if ( Setting.iAmPlayer[Setting.connectedRoomNumber] == 0 )
			{
				Setting.iWinStart[Setting.connectedRoomNumber] = true;
			}
			else
			{
				Setting.iWinStart[Setting.connectedRoomNumber] = false;
			}
		 }
			
		if (!Setting.playerOrderCorrect[Setting.connectedRoomNumber] )
		{
			if ( Setting.iWinStart[Setting.connectedRoomNumber] == true )
			{
				// Switch players if the player order differs from the other side
				int x2;
				// Only the side with iWinStart true swaps its rows. It swaps the first seven
				// entries of both rows, so its order matches the other side, and then it flips
				// iAmPlayer so that the index still points at its own row.
				for ( x2 = 0;x2<7;x2++ )
				{
					// Switch IDs
					String temp = Setting.participant[Setting.connectedRoomNumber][0][x2];
					Setting.participant[Setting.connectedRoomNumber][0][x2] = Setting.participant[Setting.connectedRoomNumber][1][x2];
					Setting.participant[Setting.connectedRoomNumber][1][x2] = temp;
				}
				
				// Switch the player number
				if ( Setting.iAmPlayer[Setting.connectedRoomNumber] == 0 )
				{
					Setting.iAmPlayer[Setting.connectedRoomNumber] = 1;					
				}
				else
				{
					Setting.iAmPlayer[Setting.connectedRoomNumber] = 0;
				}
				
			}
		}
		
		// Set turn and state for the player who starts
		selectStart();
	}
	else if ( pos.length >= 3 && isNumber(pos[0]) && isNumber(pos[1]) && isNumber(pos[2]) )
	{
	// Otherwise it is a move: room number, x and y position
	Setting.targetRoom = Integer.parseInt(pos[0]);
	
	// Is it meant for me?
	if ( Setting.targetRoom == Setting.roomNumber )
	{
		// Yes
			if ( Setting.state[Setting.targetRoom] == Setting.GameState.waiting || Setting.state[Setting.targetRoom] == Setting.GameState.Falling )
			{
	
					// Wait till falling is ready, as it in turn indicates if player did not make a
					// different move already
					while ( Setting.state[Setting.targetRoom] == Setting.GameState.Falling || Setting.state[Setting.targetRoom] == Setting.GameState.FallingTarget )
					{
						
					}
						// Get the position where the other player made his move
						Setting.targetPosx = Integer.parseInt(pos[1]);
						// The received row is used only in the check below. blockticked computes
						// the landing row from the column contents.
						Setting.targetPosy = Integer.parseInt(pos[2]);
						
						// Is the position legal?
						if ( Setting.targetPosy >= 0 && Setting.targetPosx >= 0 && Setting.targetPosx < Setting.field[Setting.targetRoom].length )
						{
							// Yes, so tick that position
							blockticked(Setting.targetPosx, Setting.targetPosy, Setting.targetRoom);
						}
						
						
				}
	}
		}
	
	// The beep plays after every message, whatever its type and whether it was used.
	Basis.playSound(Assets.beep, 1f);
   }

/**
 * Decides the turn from playerOneOnTurn and iAmPlayer for the connected room. For example, if
 * player one is on turn and iAmPlayer is 1, myTurn is false and the state becomes waiting.
 */
static void selectStart()
{
	// Which player starts the round?
	if ( Setting.playerOneOnTurn[Setting.connectedRoomNumber] )
	{
	
		if ( Setting.iAmPlayer[Setting.connectedRoomNumber] == 0 )
		{

			Setting.state[Setting.connectedRoomNumber] = Setting.GameState.running;
			Setting.myTurn[Setting.connectedRoomNumber] = true;
		}
		else
		{
			Setting.myTurn[Setting.connectedRoomNumber] = false;
			Setting.state[Setting.connectedRoomNumber] = Setting.GameState.waiting;
		}
	}
	else
	{
		if ( Setting.iAmPlayer[Setting.connectedRoomNumber] == 1 )
		{
			Setting.myTurn[Setting.connectedRoomNumber] = true;
			Setting.state[Setting.connectedRoomNumber] = Setting.GameState.running;
		}
		else
		{
			Setting.myTurn[Setting.connectedRoomNumber] = false;
			Setting.state[Setting.connectedRoomNumber] = Setting.GameState.waiting;
		}
		
	}
	// Clears any pending touch, so a tap made before the turn was decided cannot become a move.
	Setting.TouchX = 0;
	Setting.TouchY = 0;
	Setting.TouchStatus = Setting.touchStatus.None;

}

/**
 * Returns true when Integer.parseInt succeeds. So "-3" is true, while " 3", "" and values outside
 * the int range are false. A null value also gives false, because parseInt throws
 * NumberFormatException for it.
 */
private static boolean isNumber(String value)
{
	try
	{
		Integer.parseInt(value);
		return true;
	}
	catch (NumberFormatException e)
	{
		return false;
	}
}

/**
 * Finds where the opponent's piece lands and starts its fall. The loop walks rows 7 down to 0 and
 * sets fall to one above each occupied cell, so it ends one above the highest piece. For example,
 * with pieces in rows 7 and 6, fall is 5; an empty column gives 7.
 */
private void blockticked(int column, int row, int roomNr)
{

	// Block has already been ticked, so make it fall, depending on where it was ticked
	int fall = 7;
	int cy;
	
	// Go vertically down and decide if something is at the same level
	for ( cy = 7;cy >= 0;cy-- )
	{
		
		// Fill place where nothing has been ticked yet
		if ( (""+Setting.field[roomNr][column][cy]).equals("null") || (""+Setting.field[roomNr][column][cy]).equals("") )
		{
			// Concatenating with "" turns a null cell into "null", so both null and empty cells
			// are normalised to "0" before the equals check below.
			Setting.field[roomNr][column][cy] = "0";
		}
		
		// If no free space found move up by 1 block
		if ( !Setting.field[roomNr][column][cy].equals("0") )
		{
			fall = cy-1;
		}
	}
	
	// Column is full, so use the top row
	if ( fall < 0 )
	{
		// When the column is full down to row 0, fall is -1. It is clamped to 0 and no fall
		// animation is started.
		fall = 0;
		Setting.targetPosy = fall;
	}
	else
	{
		Setting.targetPosy = fall;
		if ( Setting.targetPosy >= 0 )
		{
			// Gives the screen x of the target column. For x=3 it is xStart+1+round(0.3)+3w =
			// xStart+1+3w. For x=5, Math.round(0.5) is 1, which gives xStart+2+5w.
			Setting.scanxTarget = Setting.xStart + 1 + Math.round(Setting.targetPosx*0.1f) + Setting.w*Setting.targetPosx;
			// The fall starts one cell (w plus yVerspring) above the board and ends at yStart plus
			// the landing row times that cell height. For example, row 5 lands at
			// yStart+5(w+yVerspring).
			Setting.scan_ystartTarget = Setting.yStart+(Setting.w+Setting.yVerspring)*-1;
			Setting.scan_yposFallingTarget = Setting.yStart+((Setting.w+Setting.yVerspring)*Setting.targetPosy);
			Setting.scanyTarget = Setting.scan_ystartTarget;
			// FallingTarget tells the game loop to animate the opponent's piece.
			Setting.state[roomNr] = Setting.GameState.FallingTarget;
		Basis.playSound(Assets.falling,.4f);
		}
	}
	
}

@Override
public void onConnectedToRoom(Room room) {
    // Keeps the id of the room this device is now connected to.
    Setting.connectedToRoomID = room.getRoomId();
}


@Override
public void onDisconnectedFromRoom(Room room) {
    // leave the room
	getGamesClient().leaveRoom(this, room.getRoomId());
    // notify the user about what happened
    showAlert("You were disconnected from the room");
    // The room is left and the user is alerted before the local data is cleared.
    Basis.clearRoomWithID(room.getRoomId());
  }

@Override
public void onPeerDeclined(Room room, List<String> peers) {
    // cancel the game and leave the room
    if (!mPlaying && shouldCancelGame(room)) {
        getGamesClient().leaveRoom(this, room.getRoomId());
        showAlert("The other player has declined the invitation");
        Basis.clearRoomWithID(room.getRoomId());
    }
}

@Override
public void onPeerInvitedToRoom(Room room, List<String> peers) {
    // peer has been invited, nothing to do
}

@Override
public void onPeerJoined(Room room, List<String> peers) {
    // peer has joined, nothing to do
}



@Override
public void onPeerLeft(Room room, List<String> peers) {
    // player has left
    // stop the game
    if (!mPlaying && shouldCancelGame(room)) {
        getGamesClient().leaveRoom(this, room.getRoomId());
        showAlert("Your opponent has left the game");
        // Records that the room was left because the opponent went, for the game to read.
        Setting.lastAction = 1; // left room
        Basis.clearRoomWithID(room.getRoomId());
    }
}

@Override
public void onPeersConnected(Room room, List<String> peers) 
{
	
    // bring the user into the game
    if (!mPlaying && shouldStartGame(room)) 
    {
        // Basis.initialize must run first, because the MYROOM message below reads the participant
        // ids it sets up.
        Basis.initialize(room, peers);

		// connectedRoomNumber is the index used by the MYROOM and replay branches of the message
		// handler.
		Setting.connectedRoomNumber = Setting.roomNumber;
	    
	 // The load is asynchronous. The saved board arrives later through theStateLoadedListener,
	 // possibly after play has started.
	 LoadRoomState(Setting.connectedRoomNumber);
	   
    	// Send your room ID and player IDs to the other player (so game can continue)
    	Basis.sendToOther("MYROOM,"+Setting.connectedRoomNumber+","+Setting.participant[Setting.connectedRoomNumber][0][0]+","+Setting.participant[Setting.connectedRoomNumber][1][0]+","+Setting.playerAchievement, Setting.connectedRoomNumber, room.getRoomId());
		
    	// Set to running at once. When the other side's MYROOM message arrives, selectStart sets
    	// this room to running or waiting.
    	Setting.state[Setting.connectedRoomNumber] = Setting.GameState.running;
    	
    }
    
}

@Override
public void SaveRoomState(Room room, int roomNumber)
{
	// Saves only while signed in. Basis.AnalyseFieldData fills Setting.JSON for the room, and that
	// text is written under the room number as state key.
	if ( Setting.loggedIn == true )
	{
		//generate a JSON String representing the local user's current game state.
		Basis.AnalyseFieldData(roomNumber);
		byte[] my_app_state = Setting.JSON[roomNumber].getBytes();
		
			
		AppStateClient appStateClient = gameHelper.getAppStateClient();
		// The data is written both with the immediate update, whose result goes to
		// theStateLoadedListener, and with the plain update.
		appStateClient.updateStateImmediate(theStateLoadedListener, roomNumber, my_app_state);
		appStateClient.updateState(roomNumber, my_app_state);
	}
	

}

@Override
public void LoadRoomState(int roomNumber)
{
	if ( Setting.loggedIn == true )
	{
	// The result arrives in theStateLoadedListener, which fills Setting.fieldData for this room
	// number.
	gameHelper.getAppStateClient().loadState(theStateLoadedListener, roomNumber);
	}
}

@Override
public void onPeersDisconnected(Room room, List<String> peers) 
{
    // During play, a lost peer only alerts the user and clears the room. Before play, the room is
    // also left.
    if (mPlaying) 
    {
        showAlert("You are disconnected from the game");
        Basis.clearRoomWithID(room.getRoomId());
    } 
    else if (shouldCancelGame(room)) 
    {
        // cancel the game
        getGamesClient().leaveRoom(this, room.getRoomId());
            Basis.clearRoomWithID(room.getRoomId());
    }
}

/**
 * Stores the message in Setting.showAlert for the game to display and plays the error sound. It is
 * static so that static code can use it too.
 */
static void showAlert(String message) {

		Setting.showAlert = message;
		Basis.playSound(Assets.error, 1f);

}

@Override
public void onRoomAutoMatching(Room room) {
    // we're being matched with other players.
	Basis.playSound(Assets.connected, 1f);
}


@Override
public void onRoomConnecting(Room room) {
    // we're trying to connect
	Basis.playSound(Assets.ok, 1f);
}



@Override
public void onInvitationReceived(Invitation invitation)
{
    // The concatenation gives "null" only when the select-players screen was never opened. Once it
    // has been opened, that screen is finished before the inbox opens.
    if(!(""+intentSelectPlayers).equals("null"))
	{
	finishActivity(RC_SELECT_PLAYERS);
	}
	// Stores the id and opens the inbox. The choice the user makes there is joined in the
	// RC_INVITATION_INBOX branch of onActivityResult.
	Setting.mIncomingInvitationId = invitation.getInvitationId();// store the invitation id
	getInvitationInboxIntent();//this opens invitation box
}

/**
 * Returns true unless either stored participant of the current room shows STATUS_LEFT in
 * Setting.roomPlaying. roomPlaying must already be set by onJoinedRoom.
 */
@Override
public boolean otherPlayerIsConnected(int roomNr) {

    //check other players connection
	if(Setting.roomPlaying.getParticipantStatus(Setting.participant[Setting.roomNumber][0][0]) != Participant.STATUS_LEFT && Setting.roomPlaying.getParticipantStatus(Setting.participant[Setting.roomNumber][1][0]) != Participant.STATUS_LEFT)
	{
	    return true;
	}
	else return false;
}

	/**
	 * Counts the participants whose isConnectedToRoom is true. The game may start once that count
	 * reaches MIN_PLAYERS, which is 1.
	 */
	boolean shouldStartGame(Room room)
	{
	    int connectedPlayers = 0;
	    for (Participant p : room.getParticipants()) 
	    {
	        if (p.isConnectedToRoom()) 
	        {
	            ++connectedPlayers;
	        }
	    }
	    return (connectedPlayers >= MIN_PLAYERS);
	}

    // Returns whether we should cancel the game that is already in progress,
    // should it lose one or more participants.
    boolean shouldCancelGame(Room room) 
    {
        return true;
    }

	@Override
	public void onImageLoaded(Uri uri, Drawable drawable) {
	}

	public void error(String troubleDesc, Class<?> owner, Throwable err) {
		// A failed image load marks the player's picture as not loaded.
		Setting.myPictureLoaded = false;
	}
	

	public void onConnectionFailed( ConnectionResult connectionResult )
	{
	}
	
	public void getLeaderboard(){
		
		// Uses the leaderboard id stored in onCreate, which comes from the same string resource
		// that submitScore uses.
		startActivityForResult(gameHelper.getGamesClient().getLeaderboardIntent(Setting.leaderboardID),Setting.REQUEST_LEADERBOARD);
		
	}

	
	public void onConnected( Bundle connectionHint )
	{
	}
	
	public void onCancel()
	{
	}
		
	public void onDisconnected()
	{
	}

	@Override
	public void onStateConflict(int stateKey, String conflictId, byte[] localData, byte[] serverData)
	{
	}

	@Override
	public void onStateLoaded(int statusCode, int stateKey, byte[] data)
	{
	}
	
	@Override
	public void getInvitationInboxIntent()
	{
		// The inbox result is handled in the RC_INVITATION_INBOX branch. Finishing the
		// select-players screen first keeps the two screens from stacking.
		intentInvitationInbox = getGamesClient().getInvitationInboxIntent();
		
		if(!(""+intentSelectPlayers).equals("null"))
		{
		finishActivity(RC_SELECT_PLAYERS);
		}
		startActivityForResult(intentInvitationInbox, RC_INVITATION_INBOX);
	}
	
	@Override
	public void getSelectPlayersIntent(int minPlayers, int maxPlayers)
	{
		// Opens the picker for exactly one opponent. Its result is handled in the
		// RC_SELECT_PLAYERS branch.
		intentSelectPlayers = getGamesClient().getSelectPlayersIntent(1, 1);
		startActivityForResult(intentSelectPlayers,RC_SELECT_PLAYERS);
	}
	
	@Override
	public void getLeaveRoom()
	{
		// Leaves the room recorded by the last join or creation and clears the local data at once.
		// onLeftRoom clears it again when the leave completes.
		getGamesClient().leaveRoom(this, Setting.actionRoomID);
        Basis.clearRoomWithID(Setting.actionRoomID);
		
	}
	
	@Override
	public void share()
	{
		// Sends plain text through a chooser titled with the app name. The NEW_TASK flag starts
		// the chosen app in its own task.
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		
		shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shareIntent.setType("text/plain");
		String shareSubject = "4-in-a-row for Android Multiplay!";
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
		String shareBody = "Get 4-in-a-row for Android from Google Play! ( https://play.google.com/store/apps/details?id=nl.obleren.fourinarow ) It's multiplay and free as well!!";
		shareIntent.putExtra(Intent.EXTRA_TEXT,	shareBody);

		startActivity(Intent.createChooser(shareIntent, getString(R.string.app_name)));
	}




}
