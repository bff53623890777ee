/*
 * Checks the full view screen against AppState.selectedBitmap, which each test sets before
 * building the activity because the screen reads it during setup. With a bitmap the screen must
 * show that exact instance and share it as a MediaStore image wrapped in a chooser. With none it
 * must toast and ignore the share button.
 */
package photoframe.halloween.stepssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class Fullview_ActivityTest {

	@Test
	public void showsSelectedBitmapAndSharesItThroughMediaStore() {
		Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The field is static and outlives each test, so every test sets it explicitly.
		AppState.selectedBitmap = photo;
		Fullview_Activity full = Robolectric.buildActivity(Fullview_Activity.class).setup().get();
		ImageView view = (ImageView) full.findViewById(R.id.ivfull);
		assertSame(photo, ((BitmapDrawable) view.getDrawable()).getBitmap());

		full.findViewById(R.id.bshare).performClick();
		Intent chooser = shadowOf(full).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT extra.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream must be a MediaStore images Uri rather than a file Uri; the actual Uri is the
		// failure message.
		assertTrue(stream.toString(), stream.toString()
				.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
	}

	@Test
	public void withoutBitmapToastsAndSharesNothing() {
		AppState.selectedBitmap = null;
		Fullview_Activity full = Robolectric.buildActivity(Fullview_Activity.class).setup().get();

		assertEquals("Image Not Loaded...", ShadowToast.getTextOfLatestToast());
		assertNull(((ImageView) full.findViewById(R.id.ivfull)).getDrawable());

		full.findViewById(R.id.bshare).performClick();
		// null means the share click started no activity at all.
		assertNull(shadowOf(full).getNextStartedActivity());
	}
}
