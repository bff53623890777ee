// Stand-in for the ad service's listener, which is not rebuilt here: the callbacks the screens
// override, each doing nothing by itself.
package unnamed;

public class AdEvents {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
