/*
 * Drives the decoration screen through Game and checks what it leaves behind: coins and flags,
 * capture files, started intents, the wallpaper, toasts and which textures are loaded. freshRound
 * mounts external storage, clears the Settings flags of what was added and deletes earlier
 * captures, so file checks only see this test's output. Most tests begin with decorate(), which
 * applies an icing, a topping and a cream and steps through the closing dialogs.
 */
package com.ralmero.maker.donut;

import static com.ralmero.maker.donut.Game.run;
import static com.ralmero.maker.donut.Game.started;
import static com.ralmero.maker.donut.Game.tap;
import static com.ralmero.maker.donut.Game.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowInstrumentation.getInstrumentation;

import android.app.WallpaperManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ralmero.store.StoreActivity;

import java.io.File;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.opengl.texture.ITexture;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DecorationActivityTest {

	/**
	 * Captures land here; EatingTest writes its own fixtures to the same path.
	 */
	private static final File CAPTURES = new File("/mnt/sdcard/TempDonutMaker");

	@Before
	public void freshRound() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Settings.mustadd = 0;
		Settings.has_icing = Settings.has_topping = Settings.has_cream = Settings.has_fruit = Settings.has_candy = false;
		Settings.has_funface = Settings.has_addon = Settings.has_theme = Settings.has_plate = false;
		// listFiles returns null while the directory does not exist yet.
		File[] old = CAPTURES.listFiles();
		if (old != null)
			for (File f : old)
				f.delete();
	}

	@Test
	public void decoratedDonutScoresAndEatCapturesTwoScreensThenStartsEating() {
		DecorationActivity deco = decorate();
		assertTrue(Settings.has_icing && Settings.has_topping && Settings.has_cream);
		assertEquals(10, Prefs.getCoins());
		tap(deco, 90, 80);
		// Gives both captures time to be written before the files and the started Eating screen
		// are checked.
		run(2.5);
		// Capture names are donutmaker plus the Settings background names.
		assertTrue(new File(CAPTURES, "donutmaker" + Settings.EatingBg).exists());
		assertTrue(new File(CAPTURES, "donutmaker" + Settings.MainBg).exists());
		assertEquals(Eating.class.getName(), started(deco).getComponent().getClassName());
		assertTrue(deco.isFinishing());
	}

	@Test
	public void wallpaperSetsTheCapturedImage() {
		DecorationActivity deco = decorate();
		tap(deco, 90, 265);
		run(0.1);
		assertNotNull(shadowOf(WallpaperManager.getInstance(deco)).getBitmap(WallpaperManager.FLAG_SYSTEM));
	}

	@Test
	public void shareOffersTheCapturedImageToOtherApps() {
		DecorationActivity deco = decorate();
		tap(deco, 90, 175);
		Intent chooser = started(deco);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The shared image sits in the captures directory and exists on disk.
		assertEquals(CAPTURES.getPath(), new File(image.getPath()).getParent());
		assertTrue(new File(image.getPath()).exists());
	}

	@Test
	public void shareOpensTheChooserOnlyOnceTheCaptureIsWritten() {
		DecorationActivity deco = decorate();
		touch(deco, MotionEvent.ACTION_DOWN, 90, 175);
		// The UP goes straight to the view without Game's 0.02 s run, so the looper has not moved
		// and no chooser may have started yet; after 0.1 s it has, and its file exists.
		deco.findViewById(R.id.xmllayoutRenderSurfaceView).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 90, 175, 0));
		assertNull(started(deco));
		run(0.1);
		Uri image = started(deco).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(new File(image.getPath()).exists());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void postingAMissingCaptureSaysItCannotPost() {
		DecorationActivity deco = Game.start(DecorationActivity.class);
		run(1.1);
		// freshRound emptied the directory, so this path never exists.
		deco.postImageonWall(new File(CAPTURES, "missing.png").getPath(), "I made a Donut.");
		run(0.1);
		assertEquals("Unable to post at this time.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookPostsNothingWithoutSignIn() {
		DecorationActivity deco = decorate();
		tap(deco, 90, 365);
		run(0.1);
		// Without sign-in a Facebook object exists, but no request is made and nothing is started.
		assertNotNull(deco.facebook);
		assertNull(deco.fbrq);
		assertNull(started(deco));
	}

	@Test
	public void lockedThumbnailOpensTheStoreUntilItsCategoryIsBought() {
		DecorationActivity deco = Game.start(DecorationActivity.class);
		run(1.1);
		// Dismisses the first dialog and opens the icings bar, as in decorate().
		tap(deco, 609, 412);
		tap(deco, 95, 60);
		// An unlocked thumbnail has no child; a locked one carries one.
		assertEquals(0, deco.Icingsthumblist.get(1).getChildCount());
		Thumbnails locked = deco.Icingsthumblist.get(2);
		assertEquals(1, locked.getChildCount());
		tap(deco, 635, 63);
		assertEquals(StoreActivity.class.getName(), started(deco).getComponent().getClassName());
		assertFalse(Settings.has_icing);
		Prefs.setIcings();
		// The pause and resume after buying make the screen drop the lock, so the same tap now
		// applies the icing without opening the store.
		getInstrumentation().callActivityOnPause(deco);
		getInstrumentation().callActivityOnResume(deco);
		assertEquals(0, locked.getChildCount());
		tap(deco, 635, 63);
		assertTrue(Settings.has_icing);
		assertNull(started(deco));
	}

	@Test
	public void anIcingPickedAgainReleasesTheTextureOfTheOneItReplaces() {
		DecorationActivity deco = Game.start(DecorationActivity.class);
		run(1.1);
		tap(deco, 609, 412);
		tap(deco, 95, 60);
		tap(deco, 350, 63);
		// Texture of the first icing, kept to check it is unloaded once a second icing replaces
		// it.
		ITexture replaced = DecorationActivity.Icing.getTextureRegion().getTexture();
		tap(deco, 495, 63);
		assertFalse(replaced.isLoadedToHardware());
		assertTrue(DecorationActivity.Icing.getTextureRegion().getTexture().isLoadedToHardware());
	}

	@Test
	public void theExitDialogHoldsItsTexturesOnlyWhileShown() {
		DecorationActivity deco = Game.start(DecorationActivity.class);
		run(1.1);
		ITexture background = deco.exitDialog.background.getTextureRegion().getTexture();
		// Back opens the exit dialog; the tap at (594,422) closes it, which must unload its
		// background, and opening it again reloads that same texture.
		deco.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
		tap(deco, 594, 422);
		assertFalse(deco.exitDialog.hasParent());
		assertFalse(background.isLoadedToHardware());
		deco.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
		assertTrue(background.isLoadedToHardware());
	}

	/** Got it; an icing (after paging the bar forth and back), a topping and a cream (undone once); next, Continue, done, sure, ok. */
	private DecorationActivity decorate() {
		DecorationActivity deco = Game.start(DecorationActivity.class);
		run(1.1);
		tap(deco, 609, 412);
		tap(deco, 95, 60);
		// Pages the bar forward, putting the fifth icing first, then back to the first, before
		// picking one.
		tap(deco, 910, 60);
		assertSame(deco.Icingsthumblist.get(4), deco.bar.getChildByIndex(0));
		tap(deco, 210, 60);
		assertSame(deco.Icingsthumblist.get(0), deco.bar.getChildByIndex(0));
		tap(deco, 350, 63);
		// Topping and cream categories, each followed by a pick at the same slot.
		tap(deco, 95, 165);
		tap(deco, 350, 63);
		tap(deco, 95, 375);
		tap(deco, 350, 63);
		// The last AddedItems among the touch areas is the cream just placed; the undo at
		// (905,175) must detach it before it is added again.
		AddedItems cream = null;
		for (ITouchArea area : deco.scene.getTouchAreas())
			if (area instanceof AddedItems)
				cream = (AddedItems) area;
		tap(deco, 905, 175);
		assertFalse(cream.hasParent());
		tap(deco, 350, 63);
		tap(deco, 905, 385);
		tap(deco, 384, 422);
		tap(deco, 905, 385);
		tap(deco, 384, 432);
		tap(deco, 384, 442);
		return deco;
	}
}
