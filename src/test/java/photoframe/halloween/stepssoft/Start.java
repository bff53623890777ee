/*
 * Manual run of the app's entry point: it asks the package manager for the launch intent as the
 * home screen would, builds whichever activity the manifest marks as launcher, and prints which
 * screen started, the last toast and any permission request. Nothing is asserted, so the run
 * passes whenever launch does not throw.
 */
package photoframe.halloween.stepssoft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the phone does: `mvn -q test -Dtest=Start`. Plain `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage returns null when the manifest has no launcher activity, and
		// the next line then fails with a NullPointerException.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();

		ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
		System.out.println("started: " + activity.getClass().getName());
		System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
		System.out.println("permissions asked: "
				+ (asked == null ? "none" : Arrays.toString(asked.requestedPermissions)));
	}
}
