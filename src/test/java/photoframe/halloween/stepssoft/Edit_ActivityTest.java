/*
 * Robolectric tests drive the editor as a user would: open it with a frame number, click the
 * gallery, camera and save buttons, and hand results back through the shadow activity instead of
 * real picker apps. Native graphics mode makes Bitmap, Canvas and JPEG encoding real, so pixel
 * colours in the saved file can be checked. The save test then builds the album screen to prove
 * the file lands in the folder it lists.
 */
package photoframe.halloween.stepssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Edit_ActivityTest {

	/**
	 * setup runs create, start and resume, visible attaches the window, and idling the main looper
	 * lets queued layout finish, so frameLayout has a real size when save measures it.
	 */
	Edit_Activity open(int frame) {
		Edit_Activity edit = Robolectric.buildActivity(Edit_Activity.class,
				new Intent().putExtra("pass", frame)).setup().visible().get();
		ShadowLooper.idleMainLooper();
		return edit;
	}

	/**
	 * A 40 by 40 single-colour bitmap stays easy to recognise after scaling and JPEG loss.
	 */
	Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	Drawable photo(Edit_Activity edit) {
		return ((ImageView) edit.findViewById(R.id.ivphoto)).getDrawable();
	}

	@Test
	public void showsFrameAndPickedOrCapturedPhoto() throws Exception {
		Edit_Activity edit = open(7);
		Bitmap shown = ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.ivframe)).getDrawable()).getBitmap();
		// sameAs compares pixels, proving pass 7 picked the frame7 drawable and no other.
		assertTrue(shown.sameAs(BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame7)));

		// The PNG in the cache folder is handed back by file Uri as if the gallery had chosen it.
		File picked = new File(edit.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		solid(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		edit.findViewById(R.id.ivgallery).performClick();
		Intent pick = shadowOf(edit).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
		// receiveResult routes the answer to onActivityResult with the request code of the intent
		// that was started, PICK_GALLERY here.
		shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Drawable fromGallery = photo(edit);
		assertNotNull(fromGallery);

		edit.findViewById(R.id.ivcamera).performClick();
		Intent capture = shadowOf(edit).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// A cancelled capture with null data must leave the very same drawable object in place,
		// hence assertSame rather than a null check.
		shadowOf(edit).receiveResult(capture, Activity.RESULT_CANCELED, null);
		assertSame(fromGallery, photo(edit));

		Bitmap captured = solid(Color.BLUE);
		shadowOf(edit).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", captured));
		// assertSame asserts the view holds the exact Bitmap instance from the "data" extra.
		assertSame(captured, ((BitmapDrawable) photo(edit)).getBitmap());
	}

	@Test
	public void saveWritesFramedJpegThatAlbumLists() {
		Edit_Activity edit = open(7);
		edit.findViewById(R.id.ivcamera).performClick();
		shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().putExtra("data", solid(Color.BLUE)));
		edit.findViewById(R.id.ivsave).performClick();

		File[] saved = new File(Environment.getExternalStorageDirectory(), AppState.folderName).listFiles();
		// Exactly one file is expected, so the album folder must start empty.
		assertEquals(1, saved.length);
		Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
		// Pixel (2, 2) near the corner must match frame7's own pixel there, while the centre must
		// be the blue photo, showing both layers reached the JPEG.
		int frameColor = BitmapFactory.decodeResource(edit.getResources(), R.drawable.frame7).getPixel(2, 2);
		assertClose(frameColor, jpeg.getPixel(2, 2));
		assertClose(Color.BLUE, jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2));

		Gridview_Folder_Activity album = Robolectric.buildActivity(Gridview_Folder_Activity.class).setup().get();
		assertEquals(1, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
	}

	/**
	 * A per-channel tolerance of 24 absorbs JPEG loss, and alpha is not compared; expected
	 * 0xff0000ff against 0xff0a0af0 differs by 10, 10 and 15 and passes.
	 */
	static void assertClose(int expected, int actual) {
		assertTrue(Integer.toHexString(expected) + " ~ " + Integer.toHexString(actual),
				Math.abs(Color.red(expected) - Color.red(actual)) < 24
						&& Math.abs(Color.green(expected) - Color.green(actual)) < 24
						&& Math.abs(Color.blue(expected) - Color.blue(actual)) < 24);
	}
}
