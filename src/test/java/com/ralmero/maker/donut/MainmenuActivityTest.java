/*
 * Drives the main menu through Game from a first start with fresh statics and no network.
 * firstStart checks the loading scene and the Play button that follows; tests then collect the
 * daily bonus at (494,420) and check its once-only rule, the store and developer buttons, the
 * music and sound toggles, the rating dialog across reopened menus and the exit dialog. Game.open,
 * unlike Game.start, resets no statics, so later menus see what earlier ones left.
 */
package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.ralmero.dynamicads.GSSFeedback;
import com.ralmero.store.StoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainmenuActivityTest {

	/** First start of the day: the plate, donuts and buttons move in, the bonus dialog shows, then Play. */
	MainmenuActivity firstStart() {
		MainmenuActivity menu = Game.start(MainmenuActivity.class);
		// The loading scene is set at once; 1.1 s later another scene replaces it, and Play stays
		// hidden until about 10 s have run.
		assertEquals(menu.LoadingScene, menu.getEngine().getScene());
		run(1.1);
		assertNotSame(menu.LoadingScene, menu.getEngine().getScene());
		assertFalse(menu.play.isVisible());
		run(9);
		assertTrue(menu.play.isVisible());
		return menu;
	}

	@Test
	public void firstStartGivesTheDailyBonusOnceAndPlayStartsSelection() {
		MainmenuActivity menu = firstStart();
		assertTrue(menu.dailybonusDialog.hasParent());
		tap(menu, 494, 420);
		assertFalse(menu.dailybonusDialog.hasParent());
		assertEquals(20, Prefs.getCoins());
		tap(menu, 480, 435);
		assertEquals(SelectionActivity.class.getName(), started(menu).getComponent().getClassName());
		assertTrue(menu.isFinishing());

		// FirstTime is set back, yet the reopened menu shows no bonus, so the once-only record
		// lives outside that flag.
		Settings.FirstTime = true;
		MainmenuActivity again = Game.open(MainmenuActivity.class, null);
		run(10);
		assertTrue(again.play.isVisible());
		assertFalse(again.dailybonusDialog.hasParent());
	}

	@Test
	public void storeAndDeveloperButtonsOpenTheirPages() {
		MainmenuActivity menu = firstStart();
		tap(menu, 494, 420);
		tap(menu, 220, 460);
		assertEquals(StoreActivity.class.getName(), started(menu).getComponent().getClassName());
		tap(menu, 340, 460);
		Intent developer = started(menu);
		assertEquals(Intent.ACTION_VIEW, developer.getAction());
		assertTrue(developer.getDataString().contains("developer"));
	}

	@Test
	public void musicAndSoundButtonsToggleAndPersist() {
		MainmenuActivity menu = firstStart();
		tap(menu, 494, 420);
		tap(menu, 280, 355);
		// Tile 1 is the off look; the runtime flag and the stored pref both turn off, and a second
		// tap on music restores tile 0 and both.
		assertEquals(1, menu.musicBtn.getCurrentTileIndex());
		assertFalse(Settings.MusicEnable || Prefs.getMusic());
		tap(menu, 155, 355);
		assertEquals(1, menu.soundBtn.getCurrentTileIndex());
		assertFalse(Settings.SoundsEnable || Prefs.getSounds());
		tap(menu, 280, 355);
		assertEquals(0, menu.musicBtn.getCurrentTileIndex());
		assertTrue(Settings.MusicEnable && Prefs.getMusic());
	}

	/** Back from a played round, while not rated, the rating dialog: bug, not now, then like it. */
	@Test
	public void ratingDialogAfterARoundUntilRated() {
		MainmenuActivity menu = firstStart();
		tap(menu, 494, 420);
		tap(menu, 480, 435);
		started(menu); // Selection

		// A menu opened after a round shows the rating dialog; (504,422) is the bug answer and
		// opens the feedback screen.
		menu = Game.open(MainmenuActivity.class, null);
		run(1.1);
		assertTrue(menu.ratingDialog.hasParent());
		tap(menu, 504, 422);
		assertEquals(GSSFeedback.class.getName(), started(menu).getComponent().getClassName());
		assertFalse(menu.ratingDialog.hasParent());

		menu = Game.open(MainmenuActivity.class, null);
		run(1.1);
		// Not now closes the dialog without starting anything, and it returns on the next menu.
		tap(menu, 634, 422);
		assertFalse(menu.ratingDialog.hasParent());
		assertNull(started(menu));

		menu = Game.open(MainmenuActivity.class, null);
		run(1.1);
		Game.online(true); // the rating is recorded only online
		tap(menu, 369, 422);
		assertTrue(started(menu).getDataString().startsWith("market://details?id=com.ralmero.maker.donut"));
		assertTrue(Prefs.getRating());

		// Once rated, a later menu, even offline, shows no dialog.
		Game.online(false);
		menu = Game.open(MainmenuActivity.class, null);
		run(1.1);
		assertFalse(menu.ratingDialog.hasParent());
	}

	/** On Wi-Fi, a device without a mobile radio records the rating too. */
	@Test
	public void likeItOnWifiWithoutAMobileRadioRecordsTheRating() {
		MainmenuActivity menu = firstStart();
		tap(menu, 494, 420);
		tap(menu, 480, 435);
		menu = Game.open(MainmenuActivity.class, null);
		run(1.1);
		Game.online(true);
		// Dropping the mobile entry leaves Wi-Fi as the only, active network.
		shadowOf((ConnectivityManager) menu.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		tap(menu, 369, 422);
		assertTrue(Prefs.getRating());
	}

	@Test
	public void backShowsTheExitDialogAndYesEndsTheGame() {
		MainmenuActivity menu = firstStart();
		tap(menu, 494, 420);
		menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
		// Back opens a platform AlertDialog; its neutral button is the yes answer.
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		run(0.1);
		assertTrue(menu.isFinishing());
	}
}
