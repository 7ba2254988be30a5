package nl.obleren.fourinarow;

import com.badlogic.gdx.Gdx;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app on its host: MainActivity built by Robolectric on a device with a Google account, run
 * for a few seconds; its screen is saved to target/screen.png. Run with mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void run() throws Exception {
		new Phone("player@example.com");
		// Frames run for three seconds of wall time so the saved screen shows the app past its
		// start.
		long end = System.currentTimeMillis() + 3000;
		while (System.currentTimeMillis() < end)
			Phone.frames(1);
		File screen = new File("target/screen.png").getAbsoluteFile();
		Gdx.graphics.save(screen);
		System.out.println("Screen saved to " + screen);
	}
}
