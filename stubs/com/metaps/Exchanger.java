// Stand-in for the Metaps Exchanger SDK: start and the show calls do nothing.
package com.metaps;

import android.app.Activity;

public class Exchanger {

	public static void start(Activity activity, String applicationId, int orientation, boolean testMode) {
	}

	public static void showFullScreen(Activity activity, ExchangerListener listener, boolean testMode) {
	}

	public static void showFinishScreen(Activity activity, ExchangerListener listener, boolean testMode) {
	}

	public static void dismissPrelude() {
	}
}
