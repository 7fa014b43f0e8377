// Stand-in for the Flurry Analytics SDK: sessions and events are not recorded anywhere.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void setUseHttps(boolean useHttps) {
	}

	public static void onPageView() {
	}

	public static void logEvent(String event) {
	}

	public static void logEvent(String event, boolean timed) {
	}
}
