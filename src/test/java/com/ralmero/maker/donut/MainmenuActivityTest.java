package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainmenuActivityTest {

	@Test
	public void firstStartAnimatesTheMenuInAndPlayStartsSelection() {
		MainmenuActivity menu = Game.start(MainmenuActivity.class);
		assertEquals(menu.LoadingScene, menu.getEngine().getScene());
		run(1.1);
		assertNotSame(menu.LoadingScene, menu.getEngine().getScene());
		assertTrue(!menu.play.isVisible());
		run(9);
		assertTrue(menu.play.isVisible());
		assertTrue(menu.dailybonusDialog.hasParent());
		tap(menu, 494, 420);
		assertEquals(20, Prefs.getCoins());
		tap(menu, 480, 435);
		assertEquals(SelectionActivity.class.getName(), started(menu).getComponent().getClassName());
	}
}
