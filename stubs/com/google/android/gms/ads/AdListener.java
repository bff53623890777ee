// Stand-in for the ad service's listener, which is not rebuilt here: the callbacks the screens
// override, each doing nothing by itself.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
