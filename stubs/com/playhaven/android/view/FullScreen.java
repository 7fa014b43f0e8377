// Stand-in for the PlayHaven SDK: the full-screen placement activity; it has nothing to show and closes.
package com.playhaven.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FullScreen extends Activity {

	public static Intent createIntent(Context context, String placementTag) {
		return new Intent(context, FullScreen.class).putExtra("placementTag", placementTag);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
