// Stand-in for the Leadbolt ad SDK: caching an ad finds none and tells the listener on the main thread;
// loadAd (show) does nothing.
package com.wqluhhadftsfkwivxpl;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdController {

	private final AdListener listener;

	public AdController(Activity activity, String sectionId, AdListener adListener) {
		listener = adListener;
	}

	public void loadAdToCache() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onAdFailed();
			}
		});
	}

	public void loadAd() {
	}
}
