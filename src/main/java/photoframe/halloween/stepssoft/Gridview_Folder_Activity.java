/*
 * Lists every entry in the app's folder on external storage as a grid of thumbnails and opens a
 * tapped one full screen. onCreate creates the folder if needed, feeds each entry's path into
 * imagePaths through FolderAdapter, and shows the "no images" view only when none was found.
 * FolderAdapter decodes a file each time a cell is bound and, on tap, stores that bitmap and path
 * in AppState before starting Fullview_Activity, which reads them. Back handling and ad lifecycle
 * follow the other screens: an interstitial is shown before finishing when ready, and reloaded on
 * resume when it is not.
 */
package photoframe.halloween.stepssoft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;

import unnamed.AppState;

public class Gridview_Folder_Activity extends Activity {

	/**
	 * Backing list for FolderAdapter; the adapter appends to and reads this outer field instead of
	 * holding its own copy.
	 */
	ArrayList<String> imagePaths = new ArrayList<String>();
	ImageView no_images;
	/**
	 * Records the position of the last grid item click.
	 */
	int selectedPosition;
	InterstitialAd interstitialAd;
	private FolderAdapter adapter;
	private AdView adView;

	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_full));
		AdRequest adr = new AdRequest.Builder().addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F").build();
		interstitialAd.loadAd(adr);
	}

	@Override
	public void onBackPressed() {
		// With an ad ready, finishing waits for onAdClosed; otherwise the screen closes at once.
		if (interstitialAd.isLoaded()) {
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					loadInterstitial();
					Gridview_Folder_Activity.this.finish();
				}
			});
			interstitialAd.show();
		} else {
			Gridview_Folder_Activity.this.finish();
		}
	}

	/** Called when the activity is first created. */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridview);

		loadInterstitial();

		adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});

		adView.loadAd(adRequest);

		ImageView back = findViewById(R.id.back);

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});

		GridView gridView = findViewById(R.id.gridview);
		no_images = findViewById(R.id.ivnoimagesaved);

		// Any exception thrown from here to the visibility update is caught and ignored, so the
		// screen still opens with whatever paths were added before it.
		try {
			adapter = new FolderAdapter(this);
			gridView.setAdapter(adapter);

			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v,
						int position, long id) {

					selectedPosition = position;

				}
			});

			String ExternalStorageDirectoryPath = Environment
					.getExternalStorageDirectory().toString();

			File file = new File(ExternalStorageDirectoryPath + "/" + AppState.folderName);

			// mkdirs also creates missing parent folders and does nothing when the folder already
			// exists, so the listing below has a directory to read on first run.
			file.mkdirs();

			String targetPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + AppState.folderName;

			File targetDirector = new File(targetPath);

			// Every entry is added with no filter on type, in the order listFiles returns, so grid
			// order follows the file system.
			File[] files = targetDirector.listFiles();
			for (File file1 : files) {
				adapter.addPath(file1.getAbsolutePath());
			}

			// Runs after the loop, so the list holds exactly the entries just added: three files
			// give a count of 3 and hide the placeholder, none shows it.
			if (!imagePaths.isEmpty()) {
				no_images.setVisibility(View.GONE);
			} else {
				no_images.setVisibility(View.VISIBLE);

			}
		} catch (Exception e) {
		}

	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// A shown or failed ad leaves isLoaded false, so each return to this screen starts a new
		// load.
		if (!interstitialAd.isLoaded()) {
			loadInterstitial();
		}
	}

	/**
	 * getItem and getItemId carry no data, so taps are handled by a listener set on each cell in
	 * getView.
	 */
	public class FolderAdapter extends BaseAdapter {
		private Context context;

		public FolderAdapter(Context c) {
			context = c;
		}

		void addPath(String path) {
			imagePaths.add(path);
		}

		/**
		 * The grid's cell count tracks the outer list directly.
		 */
		public int getCount() {
			return imagePaths.size();
		}

		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		@SuppressLint("InlinedApi")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			ImageView picturesView;

			// Recycled views keep their layout params, scale type and padding, so only new views
			// need this setup.
			if (convertView == null) {
				picturesView = new ImageView(context);
				// Each cell is as wide as its content and 300 pixels tall; CENTER_CROP fills that
				// box and trims whatever overflows.
				picturesView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.WRAP_CONTENT, 300));
				picturesView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				picturesView.setPadding(8, 8, 8, 8);

			} else {

				picturesView = (ImageView) convertView;
			}

			// decodeFile returns null for a file it cannot decode, which leaves the cell blank and
			// passes null on tap.
			final Bitmap bitmap = BitmapFactory.decodeFile(imagePaths.get(position));

			picturesView.setImageBitmap(bitmap);

			// A new listener is set on every bind so a recycled view opens the image for its
			// current position, not the one it first showed.
			picturesView.setOnClickListener(new View.OnClickListener() {

				@SuppressLint("NewApi")
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(getApplicationContext(),
							Fullview_Activity.class);
					// Fullview_Activity reads these static fields in onCreate, so they must be set
					// before startActivity.
					AppState.selectedBitmap = bitmap;
					AppState.selectedPath = imagePaths.get(position);

					ActivityOptions options = ActivityOptions
							.makeCustomAnimation(getApplicationContext(),
									R.anim.animation1, R.anim.animation2);

					// Get the ActivityOptions as a Bundle of key/value pairs
					Bundle animationBundle = options.toBundle();

					// animation1 animates the incoming screen and animation2 this one.
					startActivity(intent, animationBundle);

				}
			});

			return picturesView;

		}
	}

}
