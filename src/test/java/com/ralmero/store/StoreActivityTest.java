/*
 * Exercises the store screen, with the IabHelper stub deciding which purchases are paid, Prefs
 * holding coins and unlocks, and ShadowToast catching messages. Each test opens the store past its
 * rating offer and taps fixed points, either on the store scene or, after Get More at (190, 75),
 * on the offer scene.
 */
package com.ralmero.store;

import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ralmero.inAppV3.IabHelper;
import com.ralmero.maker.donut.Game;
import com.ralmero.maker.donut.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreActivityTest {

	/** The store, its rating offer answered with Not now. */
	private static StoreActivity openStore() {
		StoreActivity store = Game.start(StoreActivity.class);
		run(0.3);
		// (399, 417) is Not now on the rating offer that covers the store when it opens.
		tap(store, 399, 417);
		return store;
	}

	/** A quick swipe in big steps (the store's momentum comes from the finger's speed). */
	private static void swipe(Activity screen, float x0, float y0, float x1, float y1) {
		Game.touch(screen, MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 8; i++)
			Game.touch(screen, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 8, y0 + (y1 - y0) * i / 8);
		Game.touch(screen, MotionEvent.ACTION_UP, x1, y1);
		run(3);
	}

	private static void back(StoreActivity store) {
		store.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void aCategoryIsBoughtWithCoinsAndTooFewCoinsOnlyToast() {
		StoreActivity store = openStore();
		Prefs.setCoins(1500);
		tap(store, 625, 330);
		// With 1500 coins the FunFaces tile costs 1000: it shows tile 2, the unlock is saved, and
		// 500 is left in Prefs and on screen.
		assertEquals(2, store.mStoreScene.FunFaces.getCurrentTileIndex());
		assertTrue(Prefs.getFunFaces());
		assertEquals(500, Prefs.getCoins());
		assertEquals("500", store.mStoreScene.coinsText.getText().toString());
		// 500 coins are too few for icings, so only a toast appears, and the tile, unlock and
		// coins stay as they were.
		tap(store, 900, 330);
		assertEquals("You dont have enough Coins to Purchase these Items. Get More Coins.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, store.mStoreScene.icings.getCurrentTileIndex());
		assertFalse(Prefs.getIcings());
		assertEquals(500, Prefs.getCoins());
		back(store);
		assertTrue(store.isFinishing());
	}

	@Test
	public void unlockAllUnpaidChangesNothingAndPaidUnlocksEverything() {
		StoreActivity store = openStore();
		tap(store, 235, 320);
		assertFalse(Prefs.getunlockAll());
		// ClickEnabled is back to true after the unpaid purchase ends.
		assertTrue(store.ClickEnabled);
		IabHelper.pay("donutmaker_offer1");
		tap(store, 235, 320);
		assertTrue(Prefs.getunlockAll());
		assertTrue(Prefs.getPlates() && Prefs.getThemes() && Prefs.getIcings());
		assertEquals(0, Prefs.getCoins());
	}

	@Test
	public void aFailedConsumeDoesNotBlockTheNextPurchase() {
		StoreActivity store = openStore();
		IabHelper.pay("donutmaker_offer2");
		// The offer2 purchase succeeds but its consume fails, so no coins are credited. That
		// failure must not keep offer3 from crediting its 1000.
		IabHelper.failNextConsume();
		store.mInApp.LaunchPurchase("donutmaker_offer2");
		run(0.1);
		assertEquals(0, Prefs.getCoins());
		IabHelper.pay("donutmaker_offer3");
		store.mInApp.LaunchPurchase("donutmaker_offer3");
		run(0.1);
		assertEquals(1000, Prefs.getCoins());
	}

	@Test
	public void offersOfGetMoreUnpaidGiveNothingPaidGiveCoinsAndBackReturnsToTheStore() {
		StoreActivity store = openStore();
		tap(store, 190, 75);
		assertSame(store.mInAppScene, store.getEngine().getScene());
		// (475, 225) is offer2, worth 500 coins; (475, 415) is offer3, which adds 1000 to make
		// 1500.
		tap(store, 475, 225);
		assertEquals(0, Prefs.getCoins());
		assertTrue(store.ClickEnabled);
		IabHelper.pay("donutmaker_offer2");
		tap(store, 475, 225);
		assertEquals(500, Prefs.getCoins());
		IabHelper.pay("donutmaker_offer3");
		tap(store, 475, 415);
		assertEquals(1500, Prefs.getCoins());
		assertEquals("1500", store.mStoreScene.coinsText.getText().toString());
		// Back from the offers returns to the store scene without finishing; a second back
		// finishes.
		back(store);
		assertSame(store.mStoreScene, store.getEngine().getScene());
		assertFalse(store.isFinishing());
		back(store);
		assertTrue(store.isFinishing());
	}

	@Test
	public void facebookOfferNeedsTheNetworkAndAddsFiftyCoinsOnce() {
		StoreActivity store = openStore();
		tap(store, 190, 75);
		swipe(store, 880, 500, 880, 140);
		// The tap y is the scrolled container's Y plus 1215, and the swipe must have brought it
		// under 540.
		float fbY = store.mInAppScene.OfferFB.getParent().getY() + 1215;
		assertTrue(fbY < 540);
		tap(store, 475, fbY);
		assertEquals("No Internet Connection.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Prefs.getCoins());
		Game.online(true);
		tap(store, 475, fbY);
		assertEquals(50, Prefs.getCoins());
		Intent page = started(store);
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://fanpage.example/studio", page.getDataString());
		// A second claim toasts, adds nothing and starts nothing.
		tap(store, 475, fbY);
		assertEquals("Offer Already Availed.", ShadowToast.getTextOfLatestToast());
		assertEquals(50, Prefs.getCoins());
		assertNull(started(store));
	}

	@Test
	public void ratingOfferNotNowClosesItAndOkOpensTheMarketOnce() {
		StoreActivity store = openStore();
		assertFalse(store.mStoreScene.bgGray.hasParent());
		assertNull(started(store));
		// Not now does not stick: a fresh start of the store shows the offer again, since bgGray
		// is back in the scene.
		store = Game.start(StoreActivity.class);
		run(0.3);
		assertTrue(store.mStoreScene.bgGray.hasParent());
		Game.online(true);
		tap(store, 604, 417);
		assertFalse(store.mStoreScene.bgGray.hasParent());
		// Ok while online opens a market page and records the rating in Prefs, so the third start
		// shows no offer.
		assertTrue(started(store).getDataString().startsWith("market://details?id="));
		assertTrue(Prefs.getRating());
		store = Game.start(StoreActivity.class);
		run(0.3);
		assertFalse(store.mStoreScene.bgGray.hasParent());
	}

	@Test
	public void scrollingTheStoreMovesTheTilesAndBuysNothing() {
		StoreActivity store = openStore();
		Prefs.setCoins(5000);
		swipe(store, 900, 330, 300, 330);
		// The swipe starts on the icings tile yet only scrolls: its row moves left under x 20, the
		// tile stays 0 and all 5000 coins remain.
		assertTrue(store.mStoreScene.icings.getParent().getX() < 20);
		assertEquals(0, store.mStoreScene.icings.getCurrentTileIndex());
		assertEquals(5000, Prefs.getCoins());
	}
}
