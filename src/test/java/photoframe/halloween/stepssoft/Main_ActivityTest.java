/*
 * Checks the frame picker and the back controls. Each of the twenty frame views, found by the id
 * names i1 to i20, must start the editor with its own number as pass. Only some of them pass
 * through the interstitial ad first. The back image and the system back key must each finish the
 * picker, the album and the full view.
 */
package photoframe.halloween.stepssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class Main_ActivityTest {

	@Test
	public void everyFrameOpensEditorWithItsNumberGatedOnesThroughTheAd() {
		Main_Activity picker = Robolectric.buildActivity(Main_Activity.class).setup().get();
		for (int n = 1; n <= 20; n++) {
			// A new interstitialAd object after the click is the only visible sign that the ad was
			// shown and closed.
			InterstitialAd before = picker.interstitialAd;
			picker.findViewById(picker.getResources().getIdentifier("i" + n, "id",
					picker.getPackageName())).performClick();

			Intent next = shadowOf(picker).getNextStartedActivity();
			assertEquals(Edit_Activity.class.getName(), next.getComponent().getClassName());
			assertEquals(n, next.getIntExtra("pass", 0));
			// Frames with n % 3 == 1 are gated, so 1, 4, 7, 10, 13, 16 and 19 must replace the ad
			// while, for example, 5 keeps the same object.
			assertEquals("frame " + n + " gated", n % 3 == 1, before != picker.interstitialAd);
		}
	}

	@Test
	public void backImageAndSystemBackFinishPickerAlbumAndFullView() {
		for (Class<? extends Activity> screen : List.of(Main_Activity.class,
				Gridview_Folder_Activity.class, Fullview_Activity.class)) {
			Activity byImage = Robolectric.buildActivity(screen).setup().get();
			byImage.findViewById(R.id.back).performClick();
			assertTrue(screen.getSimpleName(), byImage.isFinishing());

			Activity bySystem = Robolectric.buildActivity(screen).setup().visible().get();
			// Both down and up are sent, since back is handled when the key is released.
			bySystem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			bySystem.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			assertTrue(screen.getSimpleName(), bySystem.isFinishing());
		}
	}
}
