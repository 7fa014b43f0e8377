// Stand-in for the Smaato SOMA SDK: interstitial callbacks.
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {

	void onReadyToShow();

	void onWillShow();

	void onWillOpenLandingPage();

	void onWillClose();

	void onFailedToLoadAd();
}
