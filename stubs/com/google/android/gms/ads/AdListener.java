// Stand-in for the Google Mobile Ads SDK: the ad event callbacks; the caller overrides those it needs.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
