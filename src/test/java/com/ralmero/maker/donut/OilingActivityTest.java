/*
 * Plays the oiling screen: the brush is dragged from (135, 430) up to (285, 85), then a second
 * drag runs down from (785, 85) to (785, 300). Next must start CuttingActivity only once enough
 * time has passed.
 */
package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.drag;
import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OilingActivityTest {

	@Test
	public void dippingTheBrushAndOilingThePaperStartsCutting() {
		OilingActivity oiling = Game.start(OilingActivity.class);
		run(1.1);
		drag(oiling, 135, 430, 285, 85);
		drag(oiling, 785, 85, 785, 300);
		run(3.5);
		// At 3.5 s after the drags Next still starts nothing; another 1.5 s is needed.
		tap(oiling, 870, 460);
		assertNull(started(oiling));
		run(1.5);
		assertEquals(1, oiling.scene.getTouchAreas().size()); // one oiling, one Next, however long the drag
		tap(oiling, 870, 460);
		assertEquals(CuttingActivity.class.getName(), started(oiling).getComponent().getClassName());
	}
}
