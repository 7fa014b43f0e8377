/*
 * Tests the eating screen by drawing its Panel into a 960x540 bitmap and sending taps straight to
 * the panel. startEating writes the two captures the screen loads, blue and red, and registers the
 * bite sound so the shadow media player can play it. Native graphics mode gives bitmaps real
 * pixels, so drawn() can read back what doDraw painted.
 */
package com.ralmero.maker.donut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EatingTest {

	private Eating eating;
	private Panel panel;

	/** Two captures as Decoration leaves them (a blue background, a red donut screen), the bite sound known to the media player. */
	@Before
	public void startEating() throws IOException {
		Settings.SoundsEnable = true;
		Settings.MainBg = "test-bg.png";
		Settings.EatingBg = "test-donut.png";
		capture(Settings.MainBg, Color.BLUE);
		capture(Settings.EatingBg, Color.RED);
		// Registered as a 300 ms clip that prepares at once; without this entry the shadow player
		// has no media info for the raw resource.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralmero.maker.donut/" + R.raw.eat),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		eating = Robolectric.buildActivity(Eating.class).setup().get();
		// The Panel is the first child of the activity's content view.
		panel = (Panel) ((ViewGroup) eating.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void tapBitesTheDonutDownToTheBackgroundAndPlaysTheBiteSound() {
		assertEquals(Color.RED, drawn(480, 270));
		tap(480, 270);
		assertEquals(Color.BLUE, drawn(480, 270));
		// 70 px above the bite is still red, so a tap removes only a patch of the donut.
		assertEquals(Color.RED, drawn(480, 200));
		assertTrue(panel.EatSound.isPlaying());
	}

	@Test
	public void rateOpensTheMarketPage() {
		tap(90, 65);
		Intent market = shadowOf(eating).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.ralmero.maker.donut", market.getDataString());
	}

	@Test
	public void menuGoesBackToTheMainMenu() {
		tap(870, 65);
		assertEquals(MainmenuActivity.class.getName(), shadowOf(eating).getNextStartedActivity().getComponent().getClassName());
		assertTrue(eating.isFinishing());
	}

	private static void capture(String name, int color) throws IOException {
		// Same directory and donutmaker prefix as the screen's own captures.
		File file = new File("/mnt/sdcard/TempDonutMaker/donutmaker" + name);
		file.getParentFile().mkdirs();
		Bitmap screen = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
		screen.eraseColor(color);
		try (OutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The colour at (x, y) of what the panel draws. */
	private int drawn(int x, int y) {
		Bitmap frame = Bitmap.createBitmap(960, 540, Bitmap.Config.ARGB_8888);
		// doDraw is called directly on the test thread; the panel's draw thread is not relied on.
		panel.doDraw(new Canvas(frame));
		return frame.getPixel(x, y);
	}

	private void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		// DOWN and UP share one time stamp, each event recycled after dispatch.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
			MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
			panel.dispatchTouchEvent(event);
			event.recycle();
		}
	}
}
