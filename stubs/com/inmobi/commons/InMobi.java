// Stand-in for the InMobi SDK: set-up and log level (nothing to set up).
package com.inmobi.commons;

import android.content.Context;

public class InMobi {

	public enum LOG_LEVEL { NONE, DEBUG }

	public static void initialize(Context context, String appId) {
	}

	public static void setLogLevel(LOG_LEVEL level) {
	}
}
