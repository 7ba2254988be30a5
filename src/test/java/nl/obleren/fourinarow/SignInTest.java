/*
 * Presses sign-in before any account is added and expects to stay signed out; after adding an
 * account and signing in it expects the Quick match menu, a signed-in activity and Setting.myID
 * equal to the games client's player id, and after sign-out it expects to be signed out again.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J2 and J3: sign-in with the device's Google account, none failing, and sign-out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	@Test
	public void signsInWithTheDevicesGoogleAccountAndOut() {
		Phone phone = new Phone(null);
		phone.press(Phone.SIGN_IN);
		Phone.frames(5);
		assertFalse(Setting.loggedIn);
		assertTrue(phone.shows("Sign in"));

		Phone.addAccount("alice@example.com");
		phone.signIn();
		phone.waitForText("Quick match");
		assertTrue(phone.activity.getSignedIn());
		assertEquals(phone.activity.getGamesClient().getCurrentPlayerId(), Setting.myID);

		phone.press(Phone.SIGN_OUT);
		phone.waitForText("Sign in");
		assertFalse(Setting.loggedIn);
		assertFalse(phone.activity.getSignedIn());
	}
}
