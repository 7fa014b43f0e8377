/*
 * Plays the cutting screen through Game: roll the dough, stamp four donuts, and only then does
 * Next start FryingActivity.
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
public class CuttingActivityTest {

	@Test
	public void rollingFourCutsAndNextStartFrying() {
		CuttingActivity cutting = Game.start(CuttingActivity.class);
		run(1.1);
		roll(cutting, 2.1);
		run(3);
		assertEquals(1, cutting.scene.getTouchAreas().size()); // only the roller: the dough rolls only while held
		roll(cutting, 2.4);
		int[][] stamped = {{580, 160}, {768, 160}, {588, 360}, {768, 360}};
		for (int[] c : stamped) {
			// Each cut drags from (130,280) to (500,280), taps the spot, then waits 1.7 s before
			// the next.
			drag(cutting, 130, 280, 500, 280);
			tap(cutting, c[0], c[1]);
			run(1.7);
		}
		// Nothing starts before Next is tapped.
		assertNull(started(cutting));
		tap(cutting, 870, 460);
		assertEquals(FryingActivity.class.getName(), started(cutting).getComponent().getClassName());
	}

	/** The roller (460,400 450x300) held and moved up and down for about the given seconds, then lifted. */
	private static void roll(CuttingActivity cutting, double seconds) {
		touch(cutting, MotionEvent.ACTION_DOWN, 685, 470);
		// One move per tenth of a second: 2.1 gives i from 0 to 20, 21 moves, each 0.08 s plus the
		// 0.02 s that touch() runs, about 2.1 s, with y alternating 430 and 490.
		for (int i = 0; i < seconds * 10; i++) {
			touch(cutting, MotionEvent.ACTION_MOVE, 685, i % 2 == 0 ? 430 : 490);
			run(0.08);
		}
		touch(cutting, MotionEvent.ACTION_UP, 685, 470);
	}
}
