/*
 * Lets the user lay a chosen frame over a photo and save the result as one picture. onCreate reads
 * the frame number from the launching intent and wires three buttons. Gallery and camera start
 * outside activities whose answers come back through onActivityResult, told apart by request code.
 * Save renders the whole frame layout as it stands on screen. The file goes under external
 * storage, in the folder named by AppState.folderName, which the album screen also reads.
 */
package photoframe.halloween.stepssoft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.AppState;

/**
 * Editor. Shows the frame picked in Main_Activity ("pass" extra) over a photo from the gallery or
 * the camera, and saves the two as one JPEG into the album folder.
 */
public class Edit_Activity extends Activity {

	/**
	 * Request codes that tell onActivityResult whether the answer carries a gallery Uri or a
	 * camera thumbnail.
	 */
	static final int PICK_GALLERY = 1, PICK_CAMERA = 2;

	/**
	 * Parent of both image views, so drawing it in save captures photo and frame together.
	 */
	FrameLayout frameLayout;
	ImageView photoView, frameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit);

		frameLayout = findViewById(R.id.framelayout);
		photoView = findViewById(R.id.ivphoto);
		frameView = findViewById(R.id.ivframe);

		// Frames are drawable frame1 to frame20, matching the "pass" number.
		int pass = getIntent().getIntExtra("pass", 1);
		// The drawable is looked up by name at run time, so pass 7 gives R.drawable.frame7, and a
		// launch without the extra shows frame1.
		frameView.setImageResource(getResources().getIdentifier("frame" + pass, "drawable",
				getPackageName()));

		findViewById(R.id.ivgallery).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_PICK on the external images collection returns the chosen image's content
				// Uri in the result's getData.
				startActivityForResult(new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_GALLERY);
			}
		});

		findViewById(R.id.ivcamera).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No EXTRA_OUTPUT is given, so the camera app returns only a small thumbnail
				// Bitmap in the "data" extra, which onActivityResult reads.
				startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA);
			}
		});

		findViewById(R.id.ivsave).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				save();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick or capture leaves the photo as it was.
		if (resultCode != RESULT_OK || data == null) {
			return;
		}
		if (requestCode == PICK_GALLERY) {
			photoView.setImageURI(data.getData());
		} else if (requestCode == PICK_CAMERA) {
			// The thumbnail is shown as delivered, so its low resolution is what the saved picture
			// gets.
			photoView.setImageBitmap((Bitmap) data.getExtras().get("data"));
		}
	}

	/**
	 * Draws the frame layout, photo and frame over it, into one bitmap and writes it as a JPEG into
	 * the album folder, which the album screen lists.
	 */
	void save() {
		// Needs a laid-out view: createBitmap throws IllegalArgumentException for a width or
		// height of zero, so save only works once the screen has been measured.
		Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(),
				Bitmap.Config.ARGB_8888);
		// The output has the layout's pixel size, not the photo's, so the file holds exactly what
		// the screen shows.
		frameLayout.draw(new Canvas(bitmap));

		File folder = new File(Environment.getExternalStorageDirectory(), AppState.folderName);
		// The boolean result is ignored, so a folder that already exists is not an error.
		folder.mkdirs();
		// A millisecond time stamp keeps names apart between saves, giving names like
		// frame_<millis>.jpg.
		File file = new File(folder, "frame_" + System.currentTimeMillis() + ".jpg");

		try {
			FileOutputStream out = new FileOutputStream(file);
			// Quality 90 of 100 trades some JPEG loss for a smaller file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
			Toast.makeText(getApplicationContext(), "Saved to " + file.getAbsolutePath(),
					Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			// Any IOException from opening, writing or closing the stream ends here, and nothing
			// is retried.
			Toast.makeText(getApplicationContext(), "Image Not Saved...",
					Toast.LENGTH_SHORT).show();
		}
	}
}
