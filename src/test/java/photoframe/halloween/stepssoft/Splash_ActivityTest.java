/*
 * Exercises the launcher screen: its runtime permission request, the toasts for the answer, the
 * banner, and the start, album and rate buttons. Permissions are granted through the shadow
 * application before launch because the screen checks them during setup. The interstitial in this
 * build closes as soon as it is shown, so the start button's ad-gated navigation completes within
 * the click.
 */
package photoframe.halloween.stepssoft;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class Splash_ActivityTest {

	/**
	 * assertArrayEquals compares in order, so this order must match the screen's request.
	 */
	static final String[] ALL = { CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE };

	Splash_Activity launch() {
		return Robolectric.buildActivity(Splash_Activity.class).setup().get();
	}

	@Test
	public void launchAsksForAllThreeWhenAnyIsMissingAndShowsBanner() {
		// Two of three are granted, yet all three are expected in the request, not only the
		// missing one.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE);
		Splash_Activity splash = launch();

		PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
		assertEquals(1, asked.requestCode);
		assertArrayEquals(ALL, asked.requestedPermissions);
		// While the request is pending, no toast has been shown yet.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.adView).getVisibility());
	}

	@Test
	public void launchWithAllGrantedAsksNothing() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(ALL);
		Splash_Activity splash = launch();

		assertNull(shadowOf(splash).getLastRequestedPermission());
		assertEquals("All Permissions Granted Successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void answerToastsGrantedOrDeniedAndNothingWhenEmpty() {
		Splash_Activity splash = launch();
		int granted = PackageManager.PERMISSION_GRANTED, denied = PackageManager.PERMISSION_DENIED;

		// An empty results array, as Android sends when a request is interrupted, must show no
		// toast at all.
		splash.onRequestPermissionsResult(1, ALL, new int[0]);
		assertEquals(0, ShadowToast.shownToastCount());
		splash.onRequestPermissionsResult(1, ALL, new int[] { granted, granted, granted });
		assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
		// A single denial among the three is enough for the denied toast.
		splash.onRequestPermissionsResult(1, ALL, new int[] { granted, granted, denied });
		assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void startOpensPickerWhenTheAdCloses() {
		Splash_Activity splash = launch();
		InterstitialAd shown = splash.interstitialAd;
		splash.findViewById(R.id.ivstart).performClick();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Main_Activity.class.getName(), next.getComponent().getClassName());
		// Masking with the flag checks that CLEAR_TOP is set whatever other flags are present.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// After the ad closes, the screen must hold a fresh ad object for the next click.
		assertNotSame(shown, splash.interstitialAd);
	}

	@Test
	public void albumOpensAlbum() {
		Splash_Activity splash = launch();
		splash.findViewById(R.id.ivalbum).performClick();

		assertEquals(Gridview_Folder_Activity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void rateOpensStorePageOrToastsWithoutMarketApp() {
		Splash_Activity splash = launch();
		splash.findViewById(R.id.ivrate).performClick();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals(Uri.parse(AppState.storeLink), next.getData());

		// With checking on, startActivity throws ActivityNotFoundException when nothing resolves
		// the intent, which drives the toast path; the expected text keeps its leading space.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		splash.findViewById(R.id.ivrate).performClick();
		assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
	}
}
