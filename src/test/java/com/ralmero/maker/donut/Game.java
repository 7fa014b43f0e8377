package com.ralmero.maker.donut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.DetailedState;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ralmero.dynamicads.TenlogixAds;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Drives a screen as a player would: touches on the render view in design coordinates (960x540), engine time on the main looper. */
public final class Game {

	private Game() {
	}

	/** Fresh statics, offline (the ads library set up as the main menu does, fetching nothing), then the activity created, started and resumed. */
	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, null);
	}

	/**
	 * Statics outlive a test in the same JVM, so each one the screens read is reset before the
	 * activity is built.
	 */
	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// Closes any ads session an earlier test left open, before it is set up again.
		TenlogixAds.onExitApp();
		Prefs.myPref = null;
		Settings.FirstTime = true;
		Settings.CommingFromPlay = false;
		Settings.SoundsEnable = true;
		Settings.MusicEnable = true;
		Settings.hasdialogue = false;
		Settings.DonutShapeNo = "1";
		// Offline before the ads library starts, so it fetches nothing.
		online(false);
		TenlogixAds.initTenlogixAds(RuntimeEnvironment.getApplication(), "Tenlogix", false);
		return open(screen, intent);
	}

	/** The activity created, started and resumed as the game left things, as when the player comes back to it. */
	public static <T extends Activity> T open(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Connected or not, as the game and the ads library see it. */
	public static void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI})
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? DetailedState.CONNECTED : DetailedState.DISCONNECTED,
					type, 0, on, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
		// Online means Wi-Fi is the active network; offline leaves none active.
		shadowOf(cm).setActiveNetworkInfo(on ? cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) : null);
	}

	/** Runs the engine (and everything else on the main looper) for the given seconds. */
	public static void run(double seconds) {
		// Truncates to whole milliseconds: 1.1 s idles 1100 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public static void touch(Activity screen, int action, float x, float y) {
		View view = screen.findViewById(R.id.xmllayoutRenderSurfaceView);
		long now = SystemClock.uptimeMillis();
		// Design coordinates scaled to the view: on a 1920x1080 view, x 480 becomes 960.
		MotionEvent event = MotionEvent.obtain(now, now, action, x * view.getWidth() / 960f, y * view.getHeight() / 540f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// A short idle so the engine handles the event before the next one arrives.
		run(0.02);
	}

	public static void tap(Activity screen, float x, float y) {
		touch(screen, MotionEvent.ACTION_DOWN, x, y);
		touch(screen, MotionEvent.ACTION_UP, x, y);
	}

	/** A finger put down at (x0, y0), moved in small steps to (x1, y1), and lifted. */
	public static void drag(Activity screen, float x0, float y0, float x1, float y1) {
		touch(screen, MotionEvent.ACTION_DOWN, x0, y0);
		// One step per 5 design pixels, at least one: a drag from x 585 to 500 makes 17 moves.
		int steps = (int) Math.max(1, Math.hypot(x1 - x0, y1 - y0) / 5);
		for (int i = 1; i <= steps; i++)
			touch(screen, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps);
		touch(screen, MotionEvent.ACTION_UP, x1, y1);
	}

	/** The activity the screen started last, or null. */
	public static Intent started(Activity screen) {
		// Each call takes the intent off Robolectric's record, so a second call with no new start
		// gives null.
		return shadowOf(screen).getNextStartedActivity();
	}
}
