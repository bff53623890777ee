/*
 * Shows the bitmap held in AppState.selectedBitmap full screen and lets the user share it through
 * the system chooser. onCreate starts loading an interstitial and a banner, shows the image or a
 * toast when none is set, and wires the back and share buttons. Leaving goes through
 * onBackPressed, which shows the interstitial first when one is ready and finishes only after it
 * closes; otherwise it finishes at once. The banner is paused, resumed and destroyed along with
 * the activity.
 */
package photoframe.halloween.stepssoft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AppState;

public class Fullview_Activity extends Activity {

    /**
     * photoView displays the bitmap from AppState; shareButton starts the media-store insert and
     * chooser flow.
     */
    ImageView shareButton, photoView;
    Bundle animationBundle;
    InterstitialAd interstitialAd;
    private AdView adView;

    /**
     * Builds a new InterstitialAd each call and replaces the field, so a listener set on the old
     * instance stays with the old instance.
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
        // isLoaded stays false until the request started by loadInterstitial completes, so a back
        // press soon after opening finishes without an ad.
        if (interstitialAd.isLoaded()) {
            // The listener is attached here rather than in loadInterstitial because the action
            // after the ad closes belongs to this caller: reload, then finish.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading before finish swaps the field for a fresh ad object, since a shown
                    // interstitial cannot be shown again.
                    loadInterstitial();
                    Fullview_Activity.this.finish();
                }
            });
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullview);

        // Loading starts in onCreate so the ad has the whole visit to arrive before the user
        // leaves.
        loadInterstitial();
        // admob banner implementation
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is made visible only when an ad arrives; until then it keeps the visibility
        // set in the layout.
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

                // Routing the back icon through onBackPressed makes it behave exactly like the
                // system back key, ad included.
                onBackPressed();
            }
        });


        photoView = findViewById(R.id.ivfull);
        shareButton = findViewById(R.id.bshare);

        // The image comes through a static field, not the intent; Gridview_Folder_Activity sets it
        // just before starting this screen. When it is null the view stays empty and only a toast
        // appears.
        if (AppState.selectedBitmap != null) {

            photoView.setImageBitmap(AppState.selectedBitmap);

        } else {

            Toast.makeText(getApplicationContext(), "Image Not Loaded...",
                    Toast.LENGTH_SHORT).show();
        }

        // Enter animation animation3 and exit animation animation4, kept as a bundle in
        // animationBundle.
        ActivityOptions options = ActivityOptions
                .makeCustomAnimation(getApplicationContext(),
                        R.anim.animation3, R.anim.animation4);

        // Get the ActivityOptions as a Bundle of key/value pairs
        animationBundle = options.toBundle();

        shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
            public void onClick(View v) {

                Intent share = new Intent();
                // EXTRA_STREAM takes a Uri, not a bitmap, so the bitmap is first written to the
                // media store. Each share adds a new "photo" entry there. Without a bitmap, or when
                // the insert fails, there is nothing to share.
                String pathofBmp = MediaStore.Images.Media.insertImage(
                        getContentResolver(), AppState.selectedBitmap,
                        "photo", null);
                if (pathofBmp == null) {
                    Toast.makeText(getApplicationContext(), "Image Not Loaded...",
                            Toast.LENGTH_SHORT).show();
                    return;
                }
                // insertImage returns a content URI string, so the parsed Uri lets the receiving
                // app read the image through its content resolver.
                Uri bmpUri = Uri.parse(pathofBmp);

                share.setAction(Intent.ACTION_SEND);
                // The wildcard type lets any app that accepts images appear in the chooser.
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, bmpUri);

                // A chooser with this title wraps the send intent.
                Intent chooser = Intent.createChooser(share, "Share image using");
                Toast.makeText(getApplicationContext(), "Share Image",
                        Toast.LENGTH_SHORT).show();
                startActivity(chooser);

            }
        });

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
        // whenever the activity is not in front.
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
    }

}
