/*
 * Full-screen activity that shows a Panel view, stays on and appears over the lock screen, ignores
 * the back key, and records a Flurry session from onStart to onStop.
 */
package com.ralmero.maker.donut;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.flurry.android.FlurryAgent;

public class Eating extends Activity {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Together these flags keep the screen on and let the activity appear over, and dismiss,
		// the keyguard.
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(new Panel(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back is reported as handled, so it does nothing; every other key returns false without
		// reaching the superclass handler.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return false;
	}

	@Override
	public void onStart() {
		// Uses the id from Settings.FlurryID; the matching session end is in onStop.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		super.onStart();
	}

	@Override
	public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
