// Stand-in for the ad service's interstitial, which is not rebuilt here: a load succeeds at once,
// and show() on a loaded ad closes it at once and leaves it unloaded.
package unnamed;

import android.content.Context;

public class FullScreenAd {

	private AdEvents listener;
	private boolean loaded;

	public FullScreenAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdEvents listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequestData request) {
		loaded = true;
		if (listener != null) {
			listener.onAdLoaded();
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			if (listener != null) {
				listener.onAdClosed();
			}
		}
	}
}
