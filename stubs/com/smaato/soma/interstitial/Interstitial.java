// Stand-in for the Smaato SOMA SDK: the interstitial; a load finds no ad and tells the listener on the main
// thread; show does nothing.
package com.smaato.soma.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.smaato.soma.AdSettings;

public class Interstitial {

	private final AdSettings adSettings = new AdSettings();
	private InterstitialAdListener listener;

	public Interstitial(Activity activity) {
	}

	public void setInterstitialAdListener(InterstitialAdListener adListener) {
		listener = adListener;
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void asyncLoadNewBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onFailedToLoadAd();
			}
		});
	}

	public void show() {
	}
}
