// Stand-in for the PlayHaven SDK: configuration (nothing to configure).
package com.playhaven.android;

import android.content.Context;

public class PlayHaven {

	public static void configure(Context context, String token, String secret) throws PlayHavenException {
	}
}
