// Stand-in for the Heyzap SDK: the interstitial; display does nothing, so no status is ever reported.
package com.heyzap.sdk.ads;

import android.app.Activity;

public class InterstitialAd {

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
	}

	public static void display(Activity activity) {
	}
}
