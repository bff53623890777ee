/*
 * Frame picker screen: onclick handles taps on twenty views, i1 to i20, each starting
 * Edit_Activity with its own number 1 to 20 as the "pass" extra and the same custom animation.
 * Taps on i1, i4, i7, i10, i13, i16 and i19 first show the interstitial when one is loaded and
 * start the editor only after it closes; the other thirteen start it at once. The back icon and
 * back key share onBackPressed, which also shows a ready ad before finishing. The interstitial is
 * loaded in onCreate and reloaded on resume when none is ready, while the banner follows the
 * activity lifecycle.
 */
package photoframe.halloween.stepssoft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main_Activity extends Activity{
	
	
	
	 /**
	  * Replaced by loadInterstitial after each shown ad, so code must read the field at the moment
	  * of use rather than keep an earlier reference.
	  */
	 InterstitialAd interstitialAd;
	private AdView adView;

	/**
	 * Each call makes a new ad object and starts loading it; isLoaded on the field stays false
	 * until that request completes.
	 */
	private void loadInterstitial() {
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.admob_full));
		AdRequest adr = new AdRequest.Builder().addTestDevice("7C0C1D9981A4240BF48AEA6884AE763F").build();
		interstitialAd.loadAd(adr);
	}
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {
		// Without a ready ad the screen finishes at once; with one, finishing waits until the user
		// closes the ad.
		if (interstitialAd.isLoaded()) {
			// setAdListener replaces any earlier listener, so the last caller decides what happens
			// when the ad closes: here reload and finish.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					loadInterstitial();
					Main_Activity.this.finish();
				}
			});
			interstitialAd.show();
		} else {
			finish();
		}
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner is shown only when an ad arrives; until then it keeps the visibility set in
		// the layout.
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});
		adView.loadAd(adRequest);
		loadInterstitial();
		
		ImageView back = findViewById(R.id.back);

		// The back icon goes through onBackPressed so it gets the same ad gate as the system back
		// key.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				onBackPressed();
			}
		});
	}

	
	/**
	 * Public with a single View parameter, the shape Android requires for a handler named in a
	 * layout's onClick attribute; the tapped view's id picks the case.
	 */
	@SuppressLint("NewApi")
	public void onclick(View v) {

	    // One intent is built up front and used by whichever case matches; it is final so the ad
	    // listeners below can capture it.
	    final Intent intent = new Intent(Main_Activity.this, Edit_Activity.class);
		// FLAG_ACTIVITY_CLEAR_TOP closes any activities above an existing Edit_Activity in the
		// task instead of stacking another editor on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		// An id with no matching case leaves the switch without starting anything.
		switch (v.getId()) {
		case R.id.i1: {
			// "pass" tells Edit_Activity which frame was picked; the value equals the view's
			// number, so i1 sends 1 and i20 sends 20.
			intent.putExtra("pass", 1);
			// animation1 animates the incoming editor and animation2 this screen, the same pair in
			// every case.
			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Ad-gated case: with an ad ready the editor starts from onAdClosed, so the user sees
			// the ad before the frame; without one it starts at once.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						// The reload runs before startActivity so a fresh ad begins loading while
						// the editor opens.
						loadInterstitial();
						// The listener captures the intent and the bundle, which is why both are
						// final in the gated cases.
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}
			break;
		}

		// Ungated case: the editor starts straight away whether or not an ad is loaded.
		case R.id.i2: {

			intent.putExtra("pass", 2);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i3: {

			intent.putExtra("pass", 3);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i4: {

			intent.putExtra("pass", 4);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Gated like i1; after an ad closes a new one is requested, so the next gated tap
			// shows no ad until that load finishes.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadInterstitial();
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}
			break;
		}

		// Ungated; only every third id starting at i1 goes through the interstitial.
		case R.id.i5: {

			intent.putExtra("pass", 5);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);
			break;
		}

		case R.id.i6: {

			intent.putExtra("pass", 6);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i7: {

			intent.putExtra("pass", 7);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Gated like i1, with the editor started from onAdClosed when an ad is shown.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadInterstitial();
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}

			break;
		}

		case R.id.i8: {

			intent.putExtra("pass", 8);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);
			break;
		}

		case R.id.i9: {

			intent.putExtra("pass", 9);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i10: {

			intent.putExtra("pass", 10);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Gated like i1; if the load is still in progress the editor starts with no ad.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadInterstitial();
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}

			break;
		}

		case R.id.i11: {

			intent.putExtra("pass", 11);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i12: {

			intent.putExtra("pass", 12);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i13: {

			intent.putExtra("pass", 13);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Gated like i1; onAdClosed reloads and then starts the editor with the captured
			// intent and bundle.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadInterstitial();
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}

			break;
		}

		case R.id.i14: {

			intent.putExtra("pass", 14);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i15: {

			intent.putExtra("pass", 15);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i16: {

			intent.putExtra("pass", 16);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Gated like i1; because setAdListener replaces the earlier listener, only this case's
			// intent is started when the ad closes.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadInterstitial();
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}

			break;
		}

		case R.id.i17: {

			intent.putExtra("pass", 17);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i18: {

			intent.putExtra("pass", 18);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
		}

		case R.id.i19: {

			intent.putExtra("pass", 19);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			final Bundle animationBundle = options.toBundle();
			// Gated like i1; the last of the seven ad-gated ids.
			if (interstitialAd.isLoaded()) {
				interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						loadInterstitial();
						startActivity(intent, animationBundle);
					}
				});
				interstitialAd.show();}else{
					startActivity(intent, animationBundle);
				}

			break;
		}

		// Ungated; the highest number sent as "pass" is 20.
		case R.id.i20: {

			intent.putExtra("pass", 20);

			ActivityOptions options = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.animation1, R.anim.animation2);

			// Get the ActivityOptions as a Bundle of key/value pairs
			Bundle animationBundle = options.toBundle();

			startActivity(intent, animationBundle);

			break;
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
		// A shown or failed ad leaves isLoaded false, so each return to this screen, including
		// coming back from the editor, starts a new load.
		if (!interstitialAd.isLoaded()) {
			loadInterstitial();
		}
	}
	
}
