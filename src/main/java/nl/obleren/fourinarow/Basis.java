/*
 * Static helpers shared by the game screens. They convert screen pixel positions to drawing
 * coordinates around the screen centre, draw and hit-test large buttons and run their actions,
 * crop a stored jpg into a 96x96 picture, and keep the two-player room state that travels in
 * real-time messages. All state lives in static fields of Setting, mostly indexed by
 * Setting.roomNumber, so callers must set roomNumber before calling cleanField,
 * selectStartRequest, acceptReplay or the score helpers. RenderButtonLarge stores a button's
 * horizontal hit range in Setting.leftTop, and TouchedButtonLarge uses such a range to highlight
 * the button on press and run buttonTouched on release. initialize fills the participant tables
 * that sendToOther, switchPlayer and the replay helpers read.
 */
package nl.obleren.fourinarow;

import android.util.Log;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import nl.obleren.fourinarow.Setting.GameState;
import nl.obleren.fourinarow.Setting.buttonTouched;
import nl.obleren.fourinarow.Setting.touchStatus;

import org.json.JSONArray;

public class Basis {
	public static int renderTeller = 0;
	/**
	 * posX counts from the left edge. The result is offset by half the screen width, so on a 1280
	 * wide screen posX 0 gives -640 and posX 640 gives 0.
	 */
	public static float calcX(int posX){
		// Zorgt ervoor dat (0,0) in het midden van het scherm wordt geplaatst. Dit is meer intuitief dan linksboven laten beginnen.
		return posX - (Math.round((Setting.screenHorizontal / 2)));
	}
	/**
	 * posY counts downward from the top, and the result is the sprite's bottom edge measured from
	 * the centre. On a 720 high screen, a sprite 100 high at posY 0 gives 720 - 100 - 360 = 260,
	 * so its top sits at +360.
	 */
	public static float calcY(int posY, float spriteHeight){
		// Zorgt ervoor dat (0,0) in het midden van het scherm wordt geplaatst. Dit is meer intuitief dan linksboven laten beginnen, maar ook omdat
		// Libgdx standaard (0,0) linksonder plaatst.
		return Setting.screenVertical - spriteHeight - (Math.round((Setting.screenVertical / 2)) + posY);
	}
	/**
	 * Resetting TouchStatus to None means any later TouchedButtonLarge call in the same pass sees
	 * no touch, so one release triggers only one button.
	 */
	public static void SoundAndClear(){
		playSound(Assets.tick, 1);	// Click geluidje
		Setting.showAlert = "";
		Setting.TouchStatus = touchStatus.None;
		Setting.touchDown = buttonTouched.None;
	}
	/**
	 * Does nothing when sound is switched off. The volume is handed to Sound.play unchanged.
	 */
	public static void playSound(Sound sound, float volume){
		// Controleert eerst de setting of geluid mag, en speelt het geluid dan af
		if(Setting.soundEnabled){
			sound.play(volume);
		}
	}
	/**
	 * Cropping to 96x96 RGB565 is done by newPixmapFromFile. The result is copied onto a
	 * power-of-two pixmap and written as fourinarow/code.cim and .png on external storage. Every
	 * failure path deletes the jpg and sets myPictureLoaded to false.
	 */
	static void saveScreenshot(String myCode){
		// Laadt het opgeslagen jpg-plaatje, snijdt het bij tot 96x96 en slaat het op als cim en png
		File hasImage = new File( Setting.externalRoot  + myCode + ".jpg");
		if(hasImage.exists()){
			Pixmap nieuwsmall = null;
			try{
				nieuwsmall = newPixmapFromFile(Setting.externalRoot  + myCode+".jpg", Pixmap.Format.RGB565, 96,96);
				// newPixmapFromFile deletes the jpg when decoding fails, so this second check
				// notices that case and marks the picture as not loaded.
				if(hasImage.exists()){
					FileHandle fileHandleCIM = Gdx.files.getFileHandle("fourinarow/"+myCode+".cim", Files.FileType.External);
					FileHandle fileHandlePNG = Gdx.files.getFileHandle("fourinarow/"+myCode+".png", Files.FileType.External);
					// Kopieer naar een pixmap met afmetingen die een macht van twee zijn
					int w = nieuwsmall.getWidth();
					int h = nieuwsmall.getHeight();
					// The 96x96 crop becomes a 128x128 pixmap, because nextPowerOfTwo(96) is 128.
					// The image occupies its top-left 96x96 corner.
					int width = MathUtils.nextPowerOfTwo(w);
					int height = MathUtils.nextPowerOfTwo(h);
					Pixmap potPixmap = new Pixmap(width, height, nieuwsmall.getFormat());
					potPixmap.drawPixmap(nieuwsmall, 0, 0, 0, 0, w, h);
					// The inner finally frees potPixmap even when a write throws. That exception
					// then reaches the outer catches, which delete the jpg.
					try{
						PixmapIO.writeCIM(fileHandleCIM, potPixmap);
						PixmapIO.writePNG(fileHandlePNG, potPixmap);
					} finally{
						potPixmap.dispose();
					}
				} else {
					Setting.myPictureLoaded = false;
					Log.d("-----> IMG DELETED = ", myCode + ".jpg");
				}
				// If newPixmapFromFile returned null while the jpg is still there, the getWidth
				// call above throws a NullPointerException, which the last catch turns into
				// deleting the jpg.
			} catch (IOException e) {
				// All three handlers act the same way. With the jpg deleted, the next call takes
				// the else branch at once instead of decoding the same file again.
				hasImage.delete();
				Setting.myPictureLoaded = false;
				e.printStackTrace();
			} catch (GdxRuntimeException g) {
				hasImage.delete();
				Setting.myPictureLoaded = false;
				g.printStackTrace();
			} catch (Exception h) {
				hasImage.delete();
				Setting.myPictureLoaded = false;
				h.printStackTrace();
			} finally{
				// Frees the cropped pixmap on every path, including after a successful write.
				if(nieuwsmall != null){
					nieuwsmall.dispose();
				}
			}
		} else {
			Setting.myPictureLoaded = false;
		}
	}

	/**
	 * Returns null when the file does not exist or cannot be decoded into a Pixmap, since
	 * scaledImage is only created after decoding. Any exception is caught here and the file is
	 * deleted. A non-null result is owned by the caller, who must dispose it.
	 */
	static Pixmap newPixmapFromFile(String fileName, Pixmap.Format format, int width, int height) throws IOException {
		// Laadt het plaatje, snijdt het middelste vierkant uit en schaalt dat naar de gevraagde grootte.
		// Bij een fout wordt het bestand verwijderd.
		Pixmap nieuw = null;
		Pixmap scaledImage = null;
		try {
			File file = new File(fileName);
			if(file.exists()){
				nieuw = new Pixmap(Gdx.files.absolute(fileName));
				int imgWidth = nieuw.getWidth();
				int imgHeight = nieuw.getHeight();
				scaledImage = new Pixmap(width, height, format);
				int srcX = 0;
				int srcY = 0;
				int srcWidth = imgWidth;
				int srcHeight = imgHeight;

				// Cuts the centred square out of the longer side. For example, 640x480 gives srcX
				// = (640 - 480) / 2 = 80 and srcWidth = 480, so the middle 480x480 is scaled down
				// to width x height. A square source is scaled whole, and a source already at the
				// target size is copied as is.
				if (imgWidth != width || imgHeight != height) {
					if (imgWidth > imgHeight) {
						srcX = (imgWidth - imgHeight) / 2;
						srcWidth = imgHeight;
					} else if (imgWidth < imgHeight) {
						srcY = (imgHeight - imgWidth) / 2;
						srcHeight = imgWidth;
					}
				}
				// drawPixmap scales the source rectangle into the full destination, which is how
				// the crop is resized.
				scaledImage.drawPixmap(nieuw, srcX, srcY, srcWidth, srcHeight, 0, 0, width, height);
			}
		} catch (GdxRuntimeException g) {
			File file = new File(fileName);
			file.delete();
		} catch (Exception e) {
			File file = new File(fileName);
			file.delete();
		} finally{
			// The decoded source is always freed, and only the scaled copy leaves this method.
			if(nieuw != null){
				nieuw.dispose();
			}
		}
		return scaledImage;
	}
	/**
	 * Draws a stretched middle bar between a left and a right cap, centred on x. Only half of
	 * width is used. With width 400, a margin of 40 and x 640, w = 200, xpos = 640 - 120 = 520 and
	 * xpos3 = 760. The bar then runs from 520 to 760, with the caps just outside it.
	 */
	public static void RenderButtonLarge(String text, int x, int y, Setting.buttonTouched pressed, int width, float alpha){
		// Renderd de grote blauwe knop
		// Bepaal de opmaak
		Assets.fontBig.setScale(0.6f);
		Assets.fontBig.setColor(1,1,1,1);
		int w = Math.round((float)width / 2);
		int xpos = Math.round(x - (w + Setting.qualityButtonMargeLarge) / 2);
		int xpos2 = xpos - Math.round(Assets.buttonChiqueLlarge.getWidth());
		int xpos3 = xpos + Math.round(w + Setting.qualityButtonMargeLarge);
		// Render de knop
		int width2 = xpos;
		// Runs once, because width2 becomes xpos3 in the first pass. The bar is drawn in one go,
		// stretched from xpos to xpos3.
		do {	// Hoofdbalk
			Assets.buttonChiqueMlarge.setBounds(Basis.calcX(width2), Basis.calcY(y, Assets.buttonChiqueMlarge.getHeight()), xpos3-xpos, Assets.buttonChiqueMlarge.getHeight());
			Assets.buttonChiqueMlarge.draw(Game.batch, alpha);
			width2 = xpos3;
		} while (width2 < xpos3);
		Assets.buttonChiqueLlarge.setBounds(Basis.calcX(xpos2), Basis.calcY(y, Assets.buttonChiqueLlarge.getHeight()), Assets.buttonChiqueLlarge.getWidth(), Assets.buttonChiqueLlarge.getHeight());	// Linker hoek
		Assets.buttonChiqueLlarge.draw(Game.batch, alpha);
		Assets.buttonChiqueRlarge.setBounds(Basis.calcX(xpos3), Basis.calcY(y, Assets.buttonChiqueRlarge.getHeight()), Assets.buttonChiqueRlarge.getWidth(), Assets.buttonChiqueRlarge.getHeight());	// Rechter hoek
		Assets.buttonChiqueRlarge.draw(Game.batch, alpha);
		// Tekst in de button
		if(Setting.touchDown != pressed) Assets.fontBig.setColor(1,1,1, alpha);
		else Assets.fontBig.setColor(1, 0.8f, 0, 1);
		Assets.fontBig.draw(Game.batch, text, Basis.calcX(x - (Math.round(Assets.fontBig.getBounds(text).width/2))), Basis.calcY(y + 16, Assets.fontBig.getBounds(text).height));
		// Scale and colour are restored so later text drawn with fontBig is not shrunk or tinted.
		Assets.fontBig.setScale(1);
		// Bepaal de coordinaten waarbinnen er geklikt moet worden
		int[] lefttop = {xpos2, Math.round(xpos3 + Assets.buttonChiqueRlarge.getWidth())};
		Setting.leftTop = lefttop;
		Assets.fontBig.setColor(1,1,1,1);
	}
	/**
	 * lefttop is the [left, right] range from RenderButtonLarge, and the hit box spans 122 pixels
	 * down from y. For y 500, touches at rows 500 to 622 count. Pressing inside only highlights
	 * the button. Releasing inside plays the click and runs the action, and releasing outside sets
	 * outsideButtonTouched.
	 */
	public static void TouchedButtonLarge(int[] lefttop, int y, Setting.buttonTouched button){
		// Controleert of er op deze knop geklikt is
		if(Setting.TouchStatus != touchStatus.None){
			// Knop ingedrukt of eroverheen gesleept
			if((Setting.TouchStatus == touchStatus.Down) || (Setting.TouchStatus == touchStatus.Dragged)){
				// Dragging away does not clear touchDown here. It is cleared only when the touch
				// status returns to None.
				if((Setting.TouchX >= lefttop[0]) && (Setting.TouchX <= lefttop[1]) && (Setting.TouchY >= y) && (Setting.TouchY <= (y+122))){
					Setting.outsideButtonTouched = false;
					Setting.touchDown = button;
				}
			}
			// Op de knop geklikt, verwerkt de aktie
			if(Setting.TouchStatus == touchStatus.Up){
				if((Setting.TouchX >= lefttop[0]) && (Setting.TouchX <= lefttop[1]) && (Setting.TouchY >= y) && (Setting.TouchY <= (y+122))){
					// SoundAndClear runs before the action, so the touch state is already reset
					// when the action runs.
					Basis.SoundAndClear();
					buttonTouched(button);	// Onderstaande methode verwerkt de aktie
				} else {
					Setting.outsideButtonTouched = true;
				}
			}
		} else {
			// Knop is losgelaten
			Setting.touchDown = buttonTouched.None;
			Setting.outsideButtonTouched = true;
		}
	}
	/**
	 * Online actions need both the local loggedIn flag and a signed-in platform. When the platform
	 * reports signed out, loggedIn is reset so the menu follows. Every branch ends with the touch
	 * state cleared.
	 */
	private static void buttonTouched(buttonTouched button){

		if (button == Setting.buttonTouched.Quickgame) {
			if (Setting.loggedIn) {
				if (Game.platformInterface.getSignedIn()) {
					Game.platformInterface.startQuickGame();
				}
				else {
					Setting.loggedIn = false;
				}
			}
		}
		else if (button == Setting.buttonTouched.Invitations) {
			if (Setting.loggedIn) {
				if (Game.platformInterface.getSignedIn()) {
					Game.platformInterface.getInvitationInboxIntent();
				} else {
					Setting.loggedIn = false;
				}
			}
		}

		else if (button == Setting.buttonTouched.Menu){
			// Pauses the room that is currently selected.
			Setting.state[Setting.roomNumber] = GameState.paused;
		}

		else if (button == Setting.buttonTouched.Share){
			Game.platformInterface.share();
		}

		else if (button == Setting.buttonTouched.Replay){
			if (Setting.loggedIn) {
				if (Game.platformInterface.getSignedIn()) {
					// While no request has come from the other player, this side asks for a
					// replay. Otherwise it accepts the request that has already arrived.
					if (Setting.noReplayReceivedYet){
						startReplay();
					}
					else {
						acceptReplay();
					}
				}
			}
		}

		else if (button == Setting.buttonTouched.Invite){
			if (Setting.loggedIn) {
				if (Game.platformInterface.getSignedIn()) {
					Game.platformInterface.getSelectPlayersIntent(2, 2);
				} else {
					Setting.loggedIn = false;
				}
			}
		}

		else if (button == Setting.buttonTouched.Leave){
			if (Setting.loggedIn) {
				if (Game.platformInterface.getSignedIn()) {
					MainActivity.showAlert("You left the game");
					Game.platformInterface.getLeaveRoom();
				} else {
					Setting.loggedIn = false;
				}
			}
		}

		else if (button == Setting.buttonTouched.About){
			Setting.state[Setting.roomNumber] = GameState.About;
		}

		else if (button == Setting.buttonTouched.Score) {
			if (Game.platformInterface.getSignedIn()) {
				Game.platformInterface.getScores();
			} else {
				Setting.loggedIn = false;
			}
		}

		else if (button == Setting.buttonTouched.Login){
			// Toggles the session. It logs in when the flag is false, and logs out only if the
			// platform still reports a signed-in user.
			if (!Setting.loggedIn){
				Game.platformInterface.Login();
			} else {
				if (Game.platformInterface.getSignedIn()){
					Game.platformInterface.LogOut();
				}

			}
		}

		else if (button == Setting.buttonTouched.Exit){
			// Ends the process at once, skipping the touch reset below.
			System.exit(0);

        }

		else if (button == Setting.buttonTouched.One) {
			// Buttons One to Four select slots 0 to 3 and resume the slot only when it was paused.
			// A won or finished game keeps its state.
			Setting.roomNumber = 0;
			if ((Setting.state[Setting.roomNumber] != GameState.VierOpEenRij)
					&& (Setting.state[Setting.roomNumber] != GameState.GameOver)) {
				if (Setting.state[Setting.roomNumber] == GameState.paused) {
					Setting.state[Setting.roomNumber] = GameState.running;
				}
			}
		}
		else if (button == Setting.buttonTouched.Two) {
			Setting.roomNumber = 1;
			if ((Setting.state[Setting.roomNumber] != GameState.VierOpEenRij)
					&& (Setting.state[Setting.roomNumber] != GameState.GameOver)) {
				if (Setting.state[Setting.roomNumber] == GameState.paused) {
					Setting.state[Setting.roomNumber] = GameState.running;
				}
			}
		}
		else if (button == Setting.buttonTouched.Three) {
			Setting.roomNumber = 2;
			if ((Setting.state[Setting.roomNumber] != GameState.VierOpEenRij)
					&& (Setting.state[Setting.roomNumber] != GameState.GameOver)) {
				if (Setting.state[Setting.roomNumber] == GameState.paused) {
					Setting.state[Setting.roomNumber] = GameState.running;
				}
			}
		}
		else if (button == Setting.buttonTouched.Four) {
			Setting.roomNumber = 3;
			if ((Setting.state[Setting.roomNumber] != GameState.VierOpEenRij)
					&& (Setting.state[Setting.roomNumber] != GameState.GameOver)) {
				if (Setting.state[Setting.roomNumber] == GameState.paused) {
					Setting.state[Setting.roomNumber] = GameState.running;
				}
			}
		}

		// Clears the touch so the same release is not handled again.
		Setting.TouchStatus = touchStatus.None;

	}
	/**
	 * Clears the board, picks the starter from iLost, and tells the opponent with a message such
	 * as ACCEPTREPLAYREQUEST,0,id0,id1 made of the slot and both participant ids. Requires
	 * roomPlaying and the participant table, both filled by initialize.
	 */
	static void acceptReplay(){

		cleanField();
		selectStartRequest();
		Setting.replayRequest = false;
		sendToOther("ACCEPTREPLAYREQUEST," + Setting.roomNumber + "," + Setting.participant[Setting.roomNumber][0][0]
				+ "," + Setting.participant[Setting.roomNumber][1][0], Setting.roomNumber, Setting.roomPlaying.getRoomId());
		MainActivity.selectStart();
	}
	/**
	 * The board is 8x8 strings, where "0" marks an empty cell. The win flag is also cleared so a
	 * new game can start in this slot.
	 */
	public static void cleanField(){
		for (int x = 0; x < 8; x++){
			for (int z = 0; z < 8; z++){
				Setting.field[Setting.roomNumber][x][z] = "0";
			}
		}
		Setting.VierOpEenRij[Setting.roomNumber] = false;
	}
	/**
	 * Marks that this side asked for the replay and waits until the other side accepts.
	 */
	private static void startReplay(){
		cleanField();
		Setting.replayRequest = true;
		Setting.state[Setting.roomNumber] = GameState.waiting;
		sendToOther("REPLAYREQUEST," + Setting.roomNumber + "," + Setting.participant[Setting.roomNumber][0][0]
				+ "," + Setting.participant[Setting.roomNumber][1][0], Setting.roomNumber, Setting.roomPlaying.getRoomId());
	}
	/**
	 * reEnterRoom and slot are fixed locals, so the block always runs and the room always goes
	 * into slot 0. Reads the first two participants, so the room must have at least two, or get(1)
	 * throws.
	 */
	public static void initialize(Room room, List<String> participantIds) {

		boolean reEnterRoom = false;
		int slot = 1;

		for(int x = 0; x < 8; x++){
			for(int y = 0; y < 8; y++){
				Setting.field[0][x][y] = "0";
			}
		}

		if (!reEnterRoom && (slot > 0)) {
			Setting.roomNumber = 0;
			Setting.noReplayReceivedYet = true;
			Setting.replayRequest = false;
			Setting.roomScore[Setting.roomNumber][0] = 0;
			Setting.roomScore[Setting.roomNumber][1] = 0;
			Setting.slotRoomID[Setting.roomNumber] = room.getRoomId();
			Setting.roomPlaying = room;
			Setting.roomStatus = Setting.roomPlaying.getStatus();
			Setting.roomDescription[Setting.roomNumber] = Setting.roomPlaying.getDescription();
			Setting.roomActive[Setting.roomNumber] = true;
			ArrayList<Participant> part = Setting.roomPlaying.getParticipants();
			if (Setting.roomNumber == 0){
				Setting.roomParticipants1 = part;
			} else if (Setting.roomNumber == 1){
				Setting.roomParticipants2 = part;
			} else if (Setting.roomNumber == 2){
				Setting.roomParticipants3 = part;
			} else if (Setting.roomNumber == 3){
				Setting.roomParticipants4 = part;
			}
			if (Setting.hostingGame[Setting.roomNumber]){
			}
			// Columns per player are 0 participant id, 1 display name, 2 icon uri, 3 hi-res uri, 4
			// player id or "none", 5 status and 6 connected flag.
			for (int x = 0; x < 2; x++){
				Player p = part.get(x).getPlayer();
				String q = "none";
				try{
					q = p.getPlayerId() + "";
				} catch(NullPointerException e){}
				Setting.participant[Setting.roomNumber][x][0] = part.get(x).getParticipantId();
				Setting.participant[Setting.roomNumber][x][1] = part.get(x).getDisplayName();
				Setting.participant[Setting.roomNumber][x][2] = part.get(x).getIconImageUri() + "";
				Setting.participant[Setting.roomNumber][x][3] = part.get(x).getHiResImageUri() + "";
				Setting.participant[Setting.roomNumber][x][4] = q;
				Setting.participant[Setting.roomNumber][x][5] = part.get(x).getStatus() + "";
				Setting.participant[Setting.roomNumber][x][6] = part.get(x).isConnectedToRoom() + "";
				// The local index is found by player id. If neither id matches, iAmPlayer keeps
				// its earlier value.
				if (Setting.myID.equals(Setting.participant[Setting.roomNumber][x][4])){
					Setting.iAmPlayer[Setting.roomNumber] = x;
				}
			}
			Setting.playerOneOnTurn[Setting.roomNumber] = true;
			AnalyseFieldData(Setting.roomNumber);
			Game.platformInterface.LoadRoomState(Setting.roomNumber);
			Setting.justStarted = true;
		}
	}
	/**
	 * Packs wins, losses, achievement and game count as four strings, in that order, and stores
	 * their libgdx Json text in Setting.JSON[y]. AnalyseFieldDataReverse reads the same order
	 * back.
	 */
	public static void AnalyseFieldData(int y){
		Setting.fieldDataArray[y][0] = Setting.playerScoreWins + "";
		Setting.fieldDataArray[y][1] = Setting.playerScoreLoss + "";
		Setting.fieldDataArray[y][2] = Setting.playerAchievement + "";
		Setting.fieldDataArray[y][3] = Setting.playerGameCount + "";
		Json json = new Json();
		Setting.JSON[y] = json.toJson(Setting.fieldDataArray[y]);
	}
	/**
	 * Any parse error is swallowed. Fields read before the failing entry keep their new values,
	 * and the later ones keep their old values.
	 */
	public static void AnalyseFieldDataReverse(int y, String readJson){
		try {
			Setting.jsonArray = new JSONArray(readJson);
			Setting.playerScoreWins = Integer.parseInt(Setting.jsonArray.get(0).toString());
			Setting.playerScoreLoss = Integer.parseInt(Setting.jsonArray.get(1).toString());
			Setting.playerAchievement = Integer.parseInt(Setting.jsonArray.get(2).toString());
			Setting.playerGameCount = Integer.parseInt(Setting.jsonArray.get(3).toString());
		} catch (Exception e){}
	}
	/**
	 * Chooses the participant list for the slot, then walks indexes in parallel with
	 * Setting.participant. The text bytes are sent reliably to every entry that is neither the
	 * local index nor the local player id. With two players and iAmPlayer 0, only index 1 gets the
	 * message. The list for the slot must be non-null.
	 */
	public static void sendToOther(String text, int roomNumber, String roomID){
		String mID;
		String pID = null;
		int x = 0;
		ArrayList<Participant> part = null;
		if (roomNumber == 0){
			part = Setting.roomParticipants1;
		} else if (roomNumber == 1){
			part = Setting.roomParticipants2;
		} else if (roomNumber == 2){
			part = Setting.roomParticipants3;
		} else if (roomNumber == 3){
			part = Setting.roomParticipants4;
		}
		for (@SuppressWarnings("unused") Participant participant : part){
			if (Setting.iAmPlayer[roomNumber] != x){
				mID = Setting.participant[roomNumber][x][4] + "";
				pID = Setting.participant[roomNumber][x][0] + "";
				if (Setting.myID.compareTo(mID) != 0) {
					Game.platformInterface.getGamesClient().sendReliableRealTimeMessage(null,
							text.getBytes(), roomID, pID);
				}
			}
			x++;
		}
	}

	/**
	 * room is 1-based while roomNumber is 0-based, so room 1 lights when roomNumber is 0.
	 */
	public static void RenderButtonLed(int room, int x, int y) {
		if (Setting.roomNumber == room - 1) {
			Assets.led.setPosition(Basis.calcX(x - 14), Basis.calcY(y + 90, Assets.led.getHeight()));
			Assets.led.draw(Game.batch);
		}
	}

	/**
	 * Flips the turn flag, where index 0 is player one. The room runs and myTurn is true only when
	 * the new turn belongs to the local player. Otherwise the room waits.
	 */
	public static void switchPlayer(int targetRoom) {
		if (Setting.playerOneOnTurn[targetRoom]){
			Setting.playerOneOnTurn[targetRoom] = false;
			if (Setting.iAmPlayer[targetRoom] == 1){
				Setting.state[targetRoom] = GameState.running;
				Setting.myTurn[targetRoom] = true;
			} else {
				Setting.state[targetRoom] = GameState.waiting;
				Setting.myTurn[targetRoom] = false;
			}
		} else {
			Setting.playerOneOnTurn[targetRoom] = true;
			if (Setting.iAmPlayer[targetRoom] == 0){
				Setting.state[targetRoom] = GameState.running;
				Setting.myTurn[targetRoom] = true;
			} else {
				Setting.state[targetRoom] = GameState.waiting;
				Setting.myTurn[targetRoom] = false;
			}
		}
	}
	/**
	 * Both ids are turned into strings first, so null slot ids compare as "null". Only the first
	 * matching slot is cleared. The replay flags and slot 0's hold and win state are reset even
	 * when nothing matched.
	 */
	public static void clearRoomWithID(String roomID){
		int x;
		int y = 0;
		while (y < 4){
			if (("" + Setting.slotRoomID[y]).equals("" + roomID)){
				Setting.slotRoomID[y] =  "";
				Setting.roomActive[y] = false;
				Setting.state[y] = GameState.paused;
				for (x = 0; x < 8; x++){
					for (int z = 0; z < 8; z++){
						Setting.field[y][x][z] = "0";
					}
				}
				break;
			}
			y++;
		}
		Setting.noReplayReceivedYet = true;
		Setting.replayRequest = false;
		if (Setting.state[0] == GameState.Hold) {
			Setting.state[0] = GameState.paused;
		}
		Setting.VierOpEenRij[0] = false;
	}
	/**
	 * The achievement unlocks only on exactly the tenth game. The score submitted is myScore
	 * unchanged.
	 */
	public static void addOneToGameCount() {
		Setting.playerGameCount++;
		if (Setting.playerGameCount == 10){
			Setting.playerAchievement = 1;
			Game.platformInterface.getGamesClient().unlockAchievement("YOUR_ACHIEVEMENT_ID_1");
		}
		Game.platformInterface.submitScore(Setting.myScore);
	}

	/**
	 * The checks use ==, so the win-count unlocks fire only on the win that reaches 10 or 30. The
	 * difference unlocks fire whenever a win brings the difference to exactly 25 or 100. At 30
	 * wins and 5 losses, both tier 3 and tier 4 fire, and playerAchievement ends at 4.
	 */
	public static void addOneToScore() {
		Setting.playerScoreWins++;
		if (Setting.playerScoreWins == 10){
			Setting.playerAchievement = 2;
			Game.platformInterface.getGamesClient().unlockAchievement("YOUR_ACHIEVEMENT_ID_2");
		}
		if (Setting.playerScoreWins == 30){
			Setting.playerAchievement = 3;
			Game.platformInterface.getGamesClient().unlockAchievement("YOUR_ACHIEVEMENT_ID_3");
		}
		if (Setting.playerScoreWins - Setting.playerScoreLoss == 25){
			Setting.playerAchievement = 4;
			Game.platformInterface.getGamesClient().unlockAchievement("YOUR_ACHIEVEMENT_ID_4");
		}
		if (Setting.playerScoreWins - Setting.playerScoreLoss == 100){
			Setting.playerAchievement = 5;
			Game.platformInterface.getGamesClient().unlockAchievement("YOUR_ACHIEVEMENT_ID_5");
		}
		// Clamped at zero. For example, 2 wins and 5 losses give -3, which is stored as 0.
		Setting.myScore = Setting.playerScoreWins - Setting.playerScoreLoss;
		if (Setting.myScore < 0){
			Setting.myScore = 0;
		}
		Setting.iLost = false;
		AnalyseFieldData(Setting.roomNumber);
		Game.platformInterface.submitScore(Setting.myScore);
	}

	public static void removeOneToScore() {
		Setting.playerScoreLoss++;
		Setting.myScore = Setting.playerScoreWins - Setting.playerScoreLoss;
		if (Setting.myScore < 0){
			Setting.myScore = 0;
		}
		// iLost makes selectStartRequest give this player the first move of the next game.
		Setting.iLost = true;
		AnalyseFieldData(Setting.roomNumber);
		Game.platformInterface.submitScore(Setting.myScore);
	}

	public static void selectStartRequest() {
		if (!Setting.iLost){
			if (Setting.iAmPlayer[Setting.roomNumber] == 0){
				Setting.playerOneOnTurn[Setting.roomNumber] = false;
				Setting.state[Setting.roomNumber] = GameState.waiting;
			} else {
				Setting.playerOneOnTurn[Setting.roomNumber] = true;
				Setting.state[Setting.roomNumber] = GameState.waiting;
			}
		} else if (Setting.iAmPlayer[Setting.roomNumber] == 0){
			Setting.playerOneOnTurn[Setting.roomNumber] = true;
			Setting.state[Setting.roomNumber] = GameState.running;
		} else {
			Setting.playerOneOnTurn[Setting.roomNumber] = false;
			Setting.state[Setting.roomNumber] = GameState.running;
		}
		// myTurn is derived from the turn flag and the local index, so it agrees with the state
		// set above.
		if (Setting.playerOneOnTurn[Setting.roomNumber] && Setting.iAmPlayer[Setting.roomNumber] == 0){
			Setting.myTurn[Setting.roomNumber] = true;
		} else if (!Setting.playerOneOnTurn[Setting.roomNumber] && Setting.iAmPlayer[Setting.roomNumber] == 1){
			Setting.myTurn[Setting.roomNumber] = true;
		} else {
			Setting.myTurn[Setting.roomNumber] = false;
		}
		Setting.TouchX = 0;
		Setting.TouchY = 0;
		Setting.TouchStatus = Setting.touchStatus.None;
		Setting.noReplayReceivedYet = true;
		Setting.replayAccepted = false;
		Setting.justStarted = true;
	}
}
