// Stand-in for the InMobi SDK: the interstitial; a load finds no ad and tells the listener on the main
// thread, so it never becomes READY; show does nothing.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {

	public enum State { INIT, READY }

	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
	}

	public void setIMInterstitialListener(IMInterstitialListener interstitialListener) {
		listener = interstitialListener;
	}

	public void loadInterstitial() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NO_FILL);
			}
		});
	}

	public State getState() {
		return State.INIT;
	}

	public void show() {
	}
}
