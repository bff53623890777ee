/*
 * Plain static fields with no access control; they last as long as the process, so selectedBitmap
 * stays set until a screen overwrites it.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * State the screens share: the store page, the album folder under external storage, and the image
 * the album hands to the full view.
 */
public class AppState {

	public static String storeLink = "market://details?id=photoframe.halloween.stepssoft";
	/**
	 * Both the editor's save and the album listing build their path from this name.
	 */
	public static String folderName = "HalloweenPhotoFrame";
	public static Bitmap selectedBitmap;
	public static String selectedPath;
}
