// Stand-in for the InMobi SDK: interstitial callbacks (the library's two listeners each override a
// different subset of the last four).
package com.inmobi.monetization;

import java.util.Map;

public interface IMInterstitialListener {

	void onInterstitialLoaded(IMInterstitial ad);

	void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode);

	void onInterstitialInteraction(IMInterstitial ad, Map<String, String> params);

	void onDismissInterstitialScreen(IMInterstitial ad);

	default void onShowInterstitialScreen(IMInterstitial ad) {
	}

	default void onLeaveApplication(IMInterstitial ad) {
	}

	default void onInterstitialShown(IMInterstitial ad) {
	}

	default void onInterstitialDismissed(IMInterstitial ad) {
	}
}
