/*
 * Presses Exit with a security manager installed that records the exit status and throws instead
 * of letting the process end, then checks that the status is 0; the manager is removed in finally,
 * so later tests run without it.
 */
package nl.obleren.fourinarow;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: Exit ends the process. The exit is trapped here, so that the test's own JVM goes on. */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	@SuppressWarnings("removal")
	public void exitEndsTheProcess() {
		Phone phone = new Phone(null);
		phone.waitForText("Exit");
		int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			// Allows every other permission, so only the exit is stopped.
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int exitStatus) {
				status[0] = exitStatus;
				throw new SecurityException("exit trapped");
			}
		});
		try {
			phone.touch(MotionEvent.ACTION_DOWN, 400, Phone.EXIT + 61);
			Phone.frames(2);
			phone.touch(MotionEvent.ACTION_UP, 400, Phone.EXIT + 61);
			Phone.waitFor("the exit", () -> status[0] != -1);
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(0, status[0]);
	}
}
