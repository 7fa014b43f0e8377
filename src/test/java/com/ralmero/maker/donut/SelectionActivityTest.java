/*
 * Checks the donut selection screen: a pick moves the tick onto the donut and records its number
 * in Settings, and Next starts MixingActivity. The back key opens an exit dialog whose two buttons
 * either close it or go to the main menu.
 */
package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;


import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

	@Test
	public void pickingADonutShowsTheTickAndNextStartsMixing() {
		SelectionActivity selection = Game.start(SelectionActivity.class);
		run(1.1);
		tap(selection, 491, 336);
		// Index 4 relies on the scene's children keeping this order; a child added before the tick
		// changes what is fetched and can break the cast.
		Sprite tick = (Sprite) selection.scene.getChildByIndex(4); // bg, donut1, donut2, donut3, tick
		assertTrue(tick.isVisible());
		assertEquals(350, tick.getX(), 0.01);
		// DonutShapeNo holds the pick as a String, so the middle donut tapped at x 491 gives "2",
		// not the number 2.
		assertEquals("2", Settings.DonutShapeNo);
		tap(selection, 870, 460);
		assertEquals(MixingActivity.class.getName(), started(selection).getComponent().getClassName());
	}

	/** The same back handling serves Mixing and Oiling. */
	@Test
	public void backShowsTheExitDialogNotNowStaysYesGoesToTheMenu() {
		SelectionActivity selection = Game.start(SelectionActivity.class);
		run(1.1);
		selection.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
		assertTrue(selection.exitDialog.hasParent());
		// (594, 422) is Not now: the dialog leaves the scene and no activity starts.
		tap(selection, 594, 422);
		assertFalse(selection.exitDialog.hasParent());
		assertNull(started(selection));
		selection.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
		// (384, 422) is Yes.
		tap(selection, 384, 422);
		assertEquals(MainmenuActivity.class.getName(), started(selection).getComponent().getClassName());
	}
}
