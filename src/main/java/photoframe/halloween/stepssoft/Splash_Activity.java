/*
 * Start screen: on every create it checks camera and storage permissions and requests all three if
 * any is missing, then wires three buttons. Start opens Main_Activity and album opens
 * Gridview_Folder_Activity, each behind the interstitial when one is loaded; rate opens
 * AppState.storeLink with ACTION_VIEW and shows a toast when no app can handle it. Permission
 * results come back under request code 1 and are only reported with a toast. Ads load in onCreate,
 * the banner follows the lifecycle, and the interstitial is reloaded on resume when not ready.
 */
package photoframe.halloween.stepssoft;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppState;

public class Splash_Activity extends Activity {

	ImageView startButton, albumButton, rateButton;
	int retryCount = 0, launchCount = 0;
	InterstitialAd interstitialAd;
	private AdView adView;

	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_full));
		AdRequest adr = new AdRequest.Builder().addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F").build();
		interstitialAd.loadAd(adr);
	}

	private void requestAppPermissions() {

		// Request code 1 ties this call to the case in onRequestPermissionsResult, and the array
		// order camera, read, write is the order of grantResults there.
		ActivityCompat.requestPermissions(this, new String[] {
				Manifest.permission.CAMERA,
				Manifest.permission.READ_EXTERNAL_STORAGE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);

	}

	public boolean hasPermissions() {

		int res1 = ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.CAMERA);

		int res2 = ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.READ_EXTERNAL_STORAGE);

		int res3 = ContextCompat.checkSelfPermission(getApplicationContext(),
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		// True only when all three are granted; a single denial makes it false, so onCreate
		// requests the whole set again.
		return res1 == PackageManager.PERMISSION_GRANTED
				&& res2 == PackageManager.PERMISSION_GRANTED
				&& res3 == PackageManager.PERMISSION_GRANTED;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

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

		// Runs on every onCreate, so a recreated screen asks again for anything still denied.
		if (hasPermissions()) {
			Toast.makeText(Splash_Activity.this,
					"All Permissions Granted Successfully", Toast.LENGTH_LONG).show();
		} else {
			requestAppPermissions();

		}

		startButton = findViewById(R.id.ivstart);
		albumButton = findViewById(R.id.ivalbum);
		rateButton = findViewById(R.id.ivrate);

		albumButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// With an ad ready, the album opens from onAdClosed after the user closes the ad;
				// otherwise it opens at once.
				if (interstitialAd.isLoaded()) {
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();
							// Reloading before opening the album leaves a fresh ad loading for the
							// next tap.
							loadInterstitial();
							Intent i = new Intent(Splash_Activity.this,
									Gridview_Folder_Activity.class);
							startActivity(i);
						}
					});
					interstitialAd.show();
				} else {
					Intent i = new Intent(Splash_Activity.this,
							Gridview_Folder_Activity.class);
					startActivity(i);
				}

			}
		});

		rateButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// ACTION_VIEW lets whichever app handles the store link open it; when none can,
				// startActivity throws ActivityNotFoundException and the toast below appears
				// instead.
				Uri uri = Uri.parse(AppState.storeLink);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getApplicationContext(),
							" unable to find market app", Toast.LENGTH_SHORT).show();
				}
			}
		});

		startButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Any exception while showing the ad or starting Main_Activity is caught and
				// ignored, so the tap then does nothing.
				try {

					if (interstitialAd.isLoaded()) {
						interstitialAd.setAdListener(new AdListener() {
							@Override
							public void onAdClosed() {
								super.onAdClosed();
								loadInterstitial();

								Intent i = new Intent(Splash_Activity.this,
										Main_Activity.class);
								// CLEAR_TOP closes any activities above an existing Main_Activity
								// in the task instead of adding another on top.
								i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(i);
							}
						});
						interstitialAd.show();
					} else {
						Intent i = new Intent(Splash_Activity.this,
								Main_Activity.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(i);
					}

				} catch (Exception ee) {

				}

			}
		});

	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 1: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0) {

				// Indexes follow the array passed in requestAppPermissions: 0 is camera, 1 read
				// storage, 2 write storage.
				boolean camera = grantResults[0] == PackageManager.PERMISSION_GRANTED;
				boolean readstorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
				boolean writestorage = grantResults[2] == PackageManager.PERMISSION_GRANTED;

				// All three must be granted for the granted toast; any single denial shows the
				// denied toast.
				if (camera && readstorage && writestorage) {

					Toast.makeText(Splash_Activity.this, "Permission Granted",
							Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(Splash_Activity.this, "Permission Denied",
							Toast.LENGTH_LONG).show();
				}

			}
			// Ends handling for code 1; any other request code falls through the switch with no
			// action.
			return;
		}

		}
	}

	@Override
	public void onDestroy() {
		// The banner is released before super.onDestroy so it stops before the activity is torn
		// down.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Pausing before super.onPause and resuming after super.onResume keeps the banner idle
		// whenever this screen is not in front.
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
		// A shown or failed ad leaves isLoaded false, so returning here from Main_Activity or the
		// album starts a new load.
		if (!interstitialAd.isLoaded()) {
			loadInterstitial();
		}
	}
}
