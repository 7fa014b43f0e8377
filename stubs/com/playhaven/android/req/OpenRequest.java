// Stand-in for the PlayHaven SDK: the session-open request (it is not sent anywhere).
package com.playhaven.android.req;

import android.content.Context;

public class OpenRequest {

	public void send(Context context) {
	}
}
