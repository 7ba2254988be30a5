/*
 * Checks the Share chooser and its send intent, the button highlight on touch-down, the About page
 * and the way back to the menu, the local stats file written from the cloud stats, and that the
 * menu sounds play only when sound is enabled. The cloud state is seeded before sign-in, so the
 * stats file holds known values.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.appstate.AppStateClient;
import com.google.android.gms.games.GamesClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J14 Share, J15 About and back with Menu, J19 the local stats file, and J20's sounds, which play
 * only when sound is enabled.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void shareAboutAndTheStatsFile() throws Exception {
		String alice = new GamesClient("alice@example.com").getCurrentPlayerId();
		new AppStateClient(alice).updateState(0, "[\"3\",\"1\",\"2\",\"6\"]".getBytes());
		Phone phone = new Phone("alice@example.com");
		phone.signIn();

		phone.press(Phone.SHARE);
		Intent[] chooser = new Intent[1];
		// The assignment inside the condition keeps the first started activity that turns up,
		// which must be the chooser.
		Phone.waitFor("the share chooser", () -> (chooser[0] = shadowOf(phone.activity).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
		Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("4-in-a-row for Android Multiplay!", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Get 4-in-a-row for Android from Google Play!"));

		// a button lights up while pressed, and a release outside it does nothing
		phone.touch(MotionEvent.ACTION_DOWN, 400, Phone.ABOUT + 61);
		Phone.frames(2);
		assertEquals(Setting.buttonTouched.About, Setting.touchDown);
		// A y of 150 is above the top menu button at 250, so the release lands on no button and
		// the menu stays.
		phone.touch(MotionEvent.ACTION_UP, 400, 150);
		Phone.frames(2);
		assertEquals(Setting.buttonTouched.None, Setting.touchDown);
		assertEquals(Setting.GameState.paused, Phone.state());

		phone.press(Phone.ABOUT);
		phone.waitForText("Menu");
		assertTrue(Gdx.graphics.texts().get(0).startsWith("Four in a row for Android is brought to you"));
		assertTrue(phone.shows("Share"));
		phone.press(Phone.MENU);
		phone.waitForText("Quick match");
		Phone.save("menu");

		// Waits for the cloud values to load so that the file holds them; a game count of 6 shows
		// they have loaded.
		Phone.waitFor("the saved stats", () -> Setting.playerGameCount == 6);
		Setting.OLD_REMOVE_save();
		File stats = new File(Environment.getExternalStorageDirectory(), "fourinarow/" + alice + ".txt");
		// The file holds the four cloud values one per line, in the cloud order: 3, 1, 2, 6.
		assertEquals("3\n1\n2\n6\n", new String(Files.readAllBytes(stats.toPath())));

		// The sound count is read before each screen change, so any growth comes from that change.
		Setting.soundEnabled = false;
		int played = Gdx.audio.played.size();
		phone.press(Phone.ABOUT);
		phone.waitForText("Menu");
		assertEquals(played, Gdx.audio.played.size());
		Setting.soundEnabled = true;
		phone.press(Phone.MENU);
		phone.waitForText("Quick match");
		assertFalse(Gdx.audio.played.size() == played);
	}
}
