/*
 * Starts the app and checks that the window is full-screen and that the game view's parent holds
 * exactly two children, with an AdView second, both laid out with a size. It then checks that the
 * menu shows Sign in and Exit but not Quick match, and reads one pixel of the saved frame back.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.badlogic.gdx.Gdx;
import com.google.ads.AdView;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1: the app opens full-screen with the game view, the ad banner and the signed-out menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void opensWithGameViewAdBannerAndSignedOutMenu() throws Exception {
		Phone phone = new Phone(null);
		assertTrue((phone.activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup layout = (ViewGroup) phone.gameView.getParent();
		assertEquals(2, layout.getChildCount());
		assertTrue(layout.getChildAt(1) instanceof AdView);
		assertTrue(phone.gameView.getWidth() > 0 && layout.getChildAt(1).getHeight() > 0);

		phone.waitForText("Sign in");
		assertTrue(phone.shows("Exit"));
		assertFalse(phone.shows("Quick match"));
		assertFalse(Setting.loggedIn);

		// the saved screen shows the Sign in button's green under its label
		File screen = new File("target/start-test.png");
		Gdx.graphics.save(screen);
		BufferedImage image = ImageIO.read(screen);
		// Scales the point (200, 920) of an 800 by 1280 screen to the saved image's size; a 400 by
		// 640 image gives pixel (100, 460).
		int buttonX = 200 * image.getWidth() / 800, buttonY = 920 * image.getHeight() / 1280;
		int rgb = image.getRGB(buttonX, buttonY);
		// In the ARGB int, rgb >> 8 is green and rgb >> 16 is red, and green must exceed red by
		// more than 50; the pixel in hex is the failure message.
		assertTrue(Integer.toHexString(rgb), (rgb >> 8 & 0xff) > (rgb >> 16 & 0xff) + 50);
	}
}
