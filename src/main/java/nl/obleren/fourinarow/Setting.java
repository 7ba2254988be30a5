/*
 * Holds the game's shared state as static fields that rendering and platform code read and write
 * directly. Most per-room values are arrays of four indexed by roomNumber (0 to 3), and the board
 * is an 8 by 8 grid of strings per room. loadDefaults sets storage paths, the playable width and
 * starting room states, then asks the platform to load room 0, so Game.platformInterface must
 * exist before it runs. save hands a room to the platform and reloads room 0.
 */
package nl.obleren.fourinarow;

import android.accounts.AccountManager;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.google.android.gms.common.images.ImageManager;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.example.games.basegameutils.BaseGameActivity;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.json.JSONArray;

public class Setting
{
    public static int REQUEST_LEADERBOARD = 7777;

    public static final boolean[] myTurn = new boolean[4];		//All players

    protected static Uri myDisplayUri;
	protected static String myDisplayName = "";
    protected static String myDisplayScore = "";
    protected static String myDisplayRank = "";

    public static String LastMessageReceived;
    public static String externalRoot;
    public static boolean isExternalAvailable;
    public static String internalRoot;
    public static float factor_X;
    public static float factor_Y;
    public static AssetManager manager;
	public static BaseGameActivity activity;

	static enum touchStatus
	{
		Down, Up, Dragged, None
	};

	public static touchStatus TouchStatus = touchStatus.None;
	/**
	 * Default size 800 by 1280; RenderMenu centers text on the fixed x 400, half of this width.
	 */
	public static int screenHorizontal = 800;
	public static int screenVertical = 1280;
    public static int TouchX = 0;
	public static int TouchY = 0;
    /**
     * touchDown holds one of these values; RenderMenu resets it to None when outsideButtonTouched
     * is set.
     */
    static enum buttonTouched  {Play, Login, Exit, None, One, Two, Three, Four, Invite, Invitations, Quickgame, Leavegame, Score, About, Leave, Replay, Menu, Share};
    public static buttonTouched touchDown = buttonTouched.None;
	public static boolean soundEnabled = true;

	public static String errorText = "";
	public static boolean loggedIn = false;

	public static String myGivenName = "";
	public static String myFamilyName;
	public static String myName;
	public static String myLink;
	public static String myGender;
	public static boolean myPictureLoaded = false;
	public static String myPictureURL = "";
	public static String myBirthday;

	public static float qualityButtonMargeLarge = 50f;

	// Transient state.
	public static int lastResponseCode = 0;

	public static boolean InternetConnected = false;

	// Intent extras.
	public static String EXTRA_ACCOUNTNAME = "extra_accountname";
	public static String TYPE_KEY = "type_key";

	public static String mEmail = "";

	public static AccountManager mAccountManager;

	public static String myLocale;

	public static ArrayList<Participant> roomParticipants1;
	public static ArrayList<Participant> roomParticipants2;
	public static ArrayList<Participant> roomParticipants3;
	public static ArrayList<Participant> roomParticipants4;
	
	// curent parsed JSON:
	public static JSONArray jsonArray;

    public static String mIncomingInvitationId = "";
	public static String actionRoomID = "0";

	/**
	 * RenderMenu shows only the logo in Hold, the About page in About, and the replay prompt in
	 * VierOpEenRij or GameOver.
	 */
	static enum GameState{running, paused, VierOpEenRij, waiting, Falling, FallingTarget, GameOver, Hold, About};
	/**
	 * Indexed by roomNumber; loadDefaults sets all four entries to paused.
	 */
	public static GameState state[] = new GameState[4];
	public static int roomStatus = 0;
	public static String roomDescription[] = new String[4];	//123456789_ID1_ID2_ID3_ID4_HOSTID
	public static Room roomPlaying;

	public static String participant[][][] = new String[4][2][7];	//最大４部屋/２player
	public static int roomNumber = 0;	//ルームは0 - 3
	public static String slotRoomID[] = new String[4];
	public static boolean localFileExists = false;

	public static String field[][][] = new String[4][8][8];
	public static boolean[] playerOneOnTurn = new boolean[4];
	public static int playerScoreWins = 0;
	public static int playerScoreLoss = 0;
	public static int playerAchievement = 0;
	/**
	 * Passed unchanged into every TouchedButtonLarge call in RenderMenu.
	 */
	public static int leftTop[] = new int[2];
	public static boolean[] roomActive = new boolean[4];
	public static String[] fieldData = new String[4];
	public static int roomScore[][] = new int[4][2];	//first is local player/ second is other player
	public static String fieldDataArray[][] = new String[4][4];
	public static String JSON[] = new String[4];

	public static int posy = 0;
	public static int posx = 0;
	/**
	 * A value of 0 makes RenderMenu draw the local player's stars red and the opponent's plain;
	 * any other value swaps them.
	 */
	public static int[] iAmPlayer = new int[4];
	public static int scanxTarget = 0;
	public static int scanyTarget = 0;
	public static int direcendx = 0;
	public static int direcendy = 0;
	public static String direc = "";
	public static boolean[] VierOpEenRij = new boolean[4];
	public static int targetPosx = 0;
	public static int targetPosy = 0;
	public static int targetRoom = -1;
	public static int xWidth = 0;
	/**
	 * Board margin on each side; loadDefaults derives xWidth = 800 - 60 - 60 = 680 at the default
	 * width.
	 */
	public static int xStart = 60;
    public static int w = 0;
    public static int yVerspring = 2;
	public static int yStart = 180;
	public static int scan_ystartTarget = 0;
	public static int scan_ystart = 0;
	public static int scan_yposFallingTarget = 0;
	public static int scan_yposFalling = 0;
	public static int scanx = 0;
	public static int scany = 0;
	public static int yTopOffset = 0;
	public static int[] otherRoomNumber = new int[4];

	public static String connectedToRoomID = "";	//when other player create this room
	public static int connectedRoomNumber = -1;	//when other player create this room
	public static String otherParticipantID[][] = new String[4][2];

	public static String myID = "";
	public static boolean[] playerOrderCorrect = new boolean[4];
	public static boolean[] hostingGame = new boolean[4];
	public static boolean[] iWinStart = new boolean[4];
    public static int myScore = 0;
	public static String leaderboardID = "";
	public static String mNamesArray[];
	public static ImageManager imageManager;
	/**
	 * When non-empty, RenderMenu draws this text near the top and hides the title image.
	 */
	public static String showAlert = "";
	public static int lastAction = 0;
	public static int playerGameCount = 0;
	public static boolean iLost = false;
	public static boolean noReplayReceivedYet = true;
	public static boolean replayAccepted = false;
	public static boolean replayRequest = false;
	/**
	 * Per-room opponent star count, compared against slots 1 to 5 in RenderMenu.
	 */
	public static int otherPlayerAchievement[] = new int[4];
	public static boolean justStarted = false;
	public static float growText = 1f;
	public static int growteller = 0;
	public static boolean[] playerOneWins = new boolean[4];
	public static boolean outsideButtonTouched;

	/**
	 * myID must be set before this call, because the existence check below looks for that player's
	 * file; the result only sets localFileExists.
	 */
	public static void loadDefaults()
	{
		isExternalAvailable = Gdx.files.isExternalStorageAvailable();
		externalRoot = Gdx.files.getExternalStoragePath() + "fourinarow" + File.separator;
		internalRoot = Gdx.files.getLocalStoragePath();

	    Setting.xWidth = Setting.screenHorizontal - Setting.xStart - Setting.xStart;

	    // Same file OLD_REMOVE_save writes: external storage, then fourinarow/, then myID plus
	    // .txt.
	    String file = externalRoot + Setting.myID + ".txt";
	    File jfile = new File(file);
	    if (jfile.exists())
	    {
	    	Setting.localFileExists = true;
	    }
	    else
	    {
	    	Setting.localFileExists = false;
	    }

	    // Every room starts paused, and then room 0's state is requested from the platform.
	    state[0] = GameState.paused;
	    state[1] = GameState.paused;
	    state[2] = GameState.paused;
	    state[3] = GameState.paused;

	    Game.platformInterface.LoadRoomState(0);
	}
	
	/**
	 * Writes wins, losses, achievement and game count, one per line in that order, overwriting the
	 * player's file. Does nothing when myID is empty. Errors from opening, writing or closing are
	 * caught and ignored.
	 */
	public static void OLD_REMOVE_save()
	{
		if (!myID.equals(""))
		{
            BufferedWriter out = null;
            try
            {
                String file = "fourinarow/" + myID + ".txt";

                out = new BufferedWriter(new OutputStreamWriter(Gdx.files.external(file).write(false)));
                out.write("" + Setting.playerScoreWins + "\n");
                out.write("" + Setting.playerScoreLoss + "\n");
                out.write("" + Setting.playerAchievement + "\n");
                out.write("" + Setting.playerGameCount + "\n");
            }
            catch (final GdxRuntimeException ex)
            {
            }
            catch (final IOException ex)
            {
            }
            finally
            {
                // Closing flushes the BufferedWriter; without it the four lines could stay in its
                // buffer.
                try
                {
                    if (out != null)
                    {
                        out.close();
                    }
                }
                catch (IOException e)
                {
                }
            }
        }		
	}

	/**
	 * Stores the given room through the platform, then reloads room 0 whatever roomNumber was
	 * passed.
	 */
	public static void save(Room room, int roomNumber)
	{
	    Game.platformInterface.SaveRoomState(room, roomNumber);
	    Game.platformInterface.LoadRoomState(0);
	}

	public static enum Type
	{
		FOREGROUND, BACKGROUND, BACKGROUND_WITH_SYNC;
	}
}
