/*
 * Tests the album grid against real files in the AppState.folderName folder under external
 * storage. One test writes a JPEG and a text file, expects both listed, then clicks the JPEG's
 * cell and checks that AppState holds its path and bitmap as the full view opens. The other starts
 * empty and expects the folder to be created and the placeholder shown.
 */
package photoframe.halloween.stepssoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.AppState;

@RunWith(RobolectricTestRunner.class)
public class Gridview_Folder_ActivityTest {

	/**
	 * visible and idling the looper make the GridView lay out its child views, which getChildAt in
	 * the test needs.
	 */
	Gridview_Folder_Activity open() {
		Gridview_Folder_Activity album = Robolectric.buildActivity(Gridview_Folder_Activity.class)
				.setup().visible().get();
		ShadowLooper.idleMainLooper();
		return album;
	}

	@Test
	public void listsEveryFileAndTappedCellOpensFullView() throws Exception {
		File folder = new File(Environment.getExternalStorageDirectory(), AppState.folderName);
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, "saved.jpg"));
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// An empty text file is written too; the asserted count of 2 shows files are listed
		// without filtering by type.
		new File(folder, "notes.txt").createNewFile();

		Gridview_Folder_Activity album = open();
		GridView grid = (GridView) album.findViewById(R.id.gridview);
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(View.GONE, album.findViewById(R.id.ivnoimagesaved).getVisibility());

		// The listing order is not fixed, so the JPEG's cell index is found from imagePaths.
		int jpeg = album.imagePaths.get(0).endsWith("saved.jpg") ? 0 : 1;
		grid.getChildAt(jpeg).performClick();
		assertEquals(Fullview_Activity.class.getName(),
				shadowOf(album).getNextStartedActivity().getComponent().getClassName());
		assertEquals(new File(folder, "saved.jpg").getAbsolutePath(), AppState.selectedPath);
		// A width of 8 proves the selected bitmap was decoded from the 8 by 8 JPEG written above.
		assertEquals(8, AppState.selectedBitmap.getWidth());
	}

	@Test
	public void emptyAlbumMakesFolderAndShowsPlaceholder() {
		Gridview_Folder_Activity album = open();

		assertTrue(new File(Environment.getExternalStorageDirectory(), AppState.folderName).isDirectory());
		assertEquals(0, ((GridView) album.findViewById(R.id.gridview)).getAdapter().getCount());
		assertEquals(View.VISIBLE, album.findViewById(R.id.ivnoimagesaved).getVisibility());
	}
}
