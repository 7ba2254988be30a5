package nl.obleren.fourinarow;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Drives MainActivity as a person would: starts it on a device, touches the game view at points of
 * the game's 800 x 1280 layout, and waits for what the app shows.
 */
class Phone {
	/** Where the menu buttons stand: the top of each, in the game's layout. */
	static final int QUICK_MATCH = 250, INVITE_A_FRIEND = 380, INVITATIONS = 510, SHARE = 640, ABOUT = 770;
	/**
	 * Buttons on different screens share a row, so these values repeat.
	 */
	static final int SIGN_IN = 900, SIGN_OUT = 900, PLAY_AGAIN = 900;
	static final int EXIT = 1030, LEAVE_THIS_GAME = 1030, MENU = 1030;

	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final View gameView;

	/** Starts the app on a device with this Google account, or with none (null). */
	Phone(String account) {
		if (account != null)
			addAccount(account);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The game view is the first child of the content's first child.
		gameView = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		// Lets the render thread draw before any touch.
		frames(3);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the condition holds, with the main thread running meanwhile. */
	static void waitFor(String what, BooleanSupplier condition) {
		// A 30-second limit. The failure message adds the game state, the room flag and the alert
		// to show where it stopped.
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what + " [state " + Setting.state[0] + ", room active "
						+ Setting.roomActive[0] + ", alert " + Setting.showAlert + "]");
			// the main thread's clock follows the real one, which the render thread runs on
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2));
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Runs whatever the change posted to the main thread before the caller goes on.
		idle();
	}

	static void frames(int count) {
		// Gdx.graphics stays null until the render thread starts.
		waitFor("the first frames", () -> Gdx.graphics != null);
		// Frames are counted from now: with a frame id of 40 and count 3, it waits for frame 43.
		long frame = Gdx.graphics.getFrameId() + count;
		waitFor(count + " frames", () -> Gdx.graphics.getFrameId() >= frame);
	}

	boolean shows(String text) {
		return Gdx.graphics.texts().contains(text);
	}

	void waitForText(String text) {
		waitFor("\"" + text + "\" on the screen", () -> shows(text));
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		// Converts layout points to screen pixels by dividing by the game's scale factors.
		MotionEvent event = MotionEvent.obtain(now, now, action, x / Setting.factor_X, y / Setting.factor_Y, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at (x, y) of the game's layout, seen by the game in the next frames. */
	void tap(int x, int y) {
		// Down and up are frames apart, so the render thread sees both.
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	/** Presses the menu button whose top is at y. */
	void press(int y) {
		// 61 below a button's top lands inside the button.
		tap(400, y + 61);
	}

	void signIn() {
		press(SIGN_IN);
		waitFor("signing in", () -> Setting.loggedIn);
		frames(2);
	}

	static Setting.GameState state() {
		return Setting.state[0];
	}

	/** Quick match against the opponent, up to its handshake. */
	void quickMatch(Opponent opponent) {
		press(QUICK_MATCH);
		opponent.quickMatch();
		startWith(opponent);
	}

	/** Waits for the game to start in the app, then answers its handshake as the opponent. */
	static void startWith(Opponent opponent) {
		// Waits for both the room flag and the game's handshake to the opponent; either one alone
		// is not enough.
		waitFor("the game to start", () -> Setting.roomActive[0] && opponent.lastMessage() != null);
		opponent.handshake();
		idle();
		// Lets the app take in the handshake before the first move.
		frames(2);
	}

	/**
	 * Plays the columns in turn, the app first when appStarts: the app's discs by touching the
	 * board, the opponent's by its messages, each move once the other has landed.
	 */
	void play(Opponent opponent, boolean appStarts, String columns) {
		for (int i = 0; i < columns.length(); i++) {
			int column = columns.charAt(i) - '0';
			// An even index is a move by whoever starts.
			if ((i % 2 == 0) == appStarts) {
				waitFor("the app's turn", () -> state() == Setting.GameState.running);
				// Columns are 85 wide from x 60, and +42 hits the middle: column 2 is 60 + 170 +
				// 42 = 272.
				tap(60 + 85 * column + 42, 500);
				// The app's move is over once the state leaves both running and Falling.
				waitFor("the app's disc", () -> state() != Setting.GameState.running && state() != Setting.GameState.Falling);
			} else {
				waitFor("the opponent's turn", () -> state() == Setting.GameState.waiting);
				opponent.move(column);
				// Likewise, the opponent's move is over once the state leaves both waiting and
				// FallingTarget.
				waitFor("the opponent's disc", () -> state() != Setting.GameState.waiting && state() != Setting.GameState.FallingTarget);
			}
		}
		frames(3);
	}

	/** The next screen that the app opens for a result with this action, once it has. */
	IntentForResult openedForResult(String action) {
		IntentForResult[] opened = new IntentForResult[1];
		// Skips other screens opened for a result until one has this action.
		waitFor(action, () -> (opened[0] = shadowOf(activity).getNextStartedActivityForResult()) != null
				&& action.equals(opened[0].intent.getAction()));
		return opened[0];
	}

	static void addAccount(String account) {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
	}

	/** Saves the screen as target/NAME.png, to look at. */
	static void save(String name) throws IOException {
		Gdx.graphics.save(new File("target/" + name + ".png"));
	}
}
