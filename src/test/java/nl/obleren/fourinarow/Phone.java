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

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives MainActivity as a person would: starts it on a device, touches the game view at points of
 * the game's 800 x 1280 layout, and waits for what the app shows.
 */
class Phone {
	final ActivityController<MainActivity> controller;
	final MainActivity activity;
	final View gameView;

	/** Starts the app on a device with this Google account, or with none (null). */
	Phone(String account) {
		if (account != null)
			shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
					.addAccount(new Account(account, "com.google"));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		gameView = ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		frames(3);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the condition holds, with the main thread running meanwhile. */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			idle();
			SystemClock.sleep(2);
		}
		idle();
	}

	static void frames(int count) {
		waitFor("the first frames", () -> Gdx.graphics != null);
		long frame = Gdx.graphics.getFrameId() + count;
		waitFor(count + " frames", () -> Gdx.graphics.getFrameId() >= frame);
	}

	boolean shows(String text) {
		return Gdx.graphics.texts().contains(text);
	}

	void waitForText(String text) {
		waitFor("\"" + text + "\" on the screen", () -> shows(text));
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x / Setting.factor_X, y / Setting.factor_Y, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A tap at (x, y) of the game's layout, seen by the game in the next frames. */
	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(3);
	}

	/** Presses the menu button whose top is at y. */
	void press(int y) {
		tap(400, y + 61);
	}
}
