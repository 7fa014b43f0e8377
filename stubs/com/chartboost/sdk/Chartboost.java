// Stand-in for the Chartboost SDK: caching an interstitial finds no ad and tells the delegate on the main
// thread; showing does nothing; the lifecycle calls have nothing to do. While a test has set filled, caching
// finds an ad, and showing asks the delegate whether to display it and tells it the ad is displayed.
package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Chartboost {

	/** Only tests set this: caching finds an ad and showing displays it. */
	public static boolean filled;

	private static ChartboostDelegate delegate;

	public static void startWithAppId(Activity activity, String appId, String appSignature) {
	}

	public static void onCreate(Activity activity) {
	}

	public static void onStart(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	/**
	 * Nothing is requested: filled alone decides the answer, while Chartboost itself loads an ad
	 * from its servers.
	 */
	public static void cacheInterstitial(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (delegate != null && filled) delegate.didCacheInterstitial(location);
				else if (delegate != null) delegate.didFailToLoadInterstitial(location);
			}
		});
	}

	public static void showInterstitial(final String location) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (delegate != null && filled && delegate.shouldDisplayInterstitial(location))
					delegate.didDisplayInterstitial(location);
			}
		});
	}
}
