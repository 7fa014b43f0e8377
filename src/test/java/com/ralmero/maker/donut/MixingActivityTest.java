/*
 * Drives the mixing screen through the Game helpers: seven ingredients are dragged onto the bowl
 * at (315, 300) and the mix is beaten. Next at (870, 460) must start OilingActivity only after
 * enough beating.
 */
package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.drag;
import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static com.ralmero.maker.donut.Game.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MixingActivityTest {

	@Test
	public void pouringEverythingAndBeatingTheMixStartsOiling() {
		MixingActivity mixing = Game.start(MixingActivity.class);
		run(1.1);
		// flour, egg1, egg2, butter, sugar, yeast, milk: each from its centre onto the bowl
		float[][] items = { { 555, 240 }, { 575, 335 }, { 550, 325 }, { 865, 270 }, { 735, 352 }, { 870, 352 }, { 705, 245 } };
		for (float[] item : items) {
			drag(mixing, item[0], item[1], 315, 300);
			run(1.5);
		}
		tap(mixing, 110, 330);
		beat(mixing, 3);
		run(4);
		// A first beating and a 4 s wait are not enough, so Next starts nothing yet.
		tap(mixing, 870, 460);
		assertNull(started(mixing));
		beat(mixing, 3.6);
		tap(mixing, 870, 460);
		assertEquals(OilingActivity.class.getName(), started(mixing).getComponent().getClassName());
	}

	/** The beater held and moved to and fro between x 280 and 360 for about the given seconds. */
	private void beat(MixingActivity mixing, double seconds) {
		touch(mixing, MotionEvent.ACTION_DOWN, 360, 215);
		// Each move adds 0.12 to the count but runs only 0.1 s, so beat(…, 3) makes about 25 moves
		// over about 2.5 s.
		for (int i = 0; i * 0.12 < seconds; i++) {
			// Moves alternate x 280 and 360, starting from the down point at 360, so every move is
			// an 80-pixel stroke.
			touch(mixing, MotionEvent.ACTION_MOVE, i % 2 == 0 ? 280 : 360, 215);
			run(0.1);
		}
		touch(mixing, MotionEvent.ACTION_UP, 360, 215);
	}
}
