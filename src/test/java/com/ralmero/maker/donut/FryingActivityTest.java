/*
 * Plays the frying screen through Game: a first tap, four raw donuts dragged left to x=500, a wait
 * of 8.5 s, four fried ones dragged right to x=450, then Next must start DecorationActivity.
 */
package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.drag;
import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FryingActivityTest {

	@Test
	public void fryingFourDonutsAndNextStartDecoration() {
		FryingActivity frying = Game.start(FryingActivity.class);
		run(1.1);
		tap(frying, 205, 75);
		run(2.1);
		assertTrue(frying.arrow1.isVisible());
		int[][] raw = {{585, 175}, {705, 175}, {625, 260}, {745, 260}};
		for (int[] d : raw)
			drag(frying, d[0], d[1], 500, d[1]);
		// arrow2 appears between 5 and 8.5 s after the last drag.
		run(5);
		assertFalse(frying.arrow2.isVisible()); // the fried donuts are not ready yet
		run(3.5);
		assertTrue(frying.arrow2.isVisible());
		int[][] fried = {{210, 270}, {345, 270}, {210, 355}, {345, 355}};
		for (int[] d : fried)
			drag(frying, d[0], d[1], 450, d[1]);
		run(0.1);
		// Nothing starts before Next is tapped.
		assertNull(started(frying));
		tap(frying, 870, 385);
		assertEquals(DecorationActivity.class.getName(), started(frying).getComponent().getClassName());
	}
}
