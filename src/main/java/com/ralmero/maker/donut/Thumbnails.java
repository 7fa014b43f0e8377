/*
 * Provides a tappable thumbnail sprite for one decoration category of a DecorationActivity. A
 * thumbnail with a lock opens StoreActivity when tapped. One without a lock passes its index to
 * the activity's add method for its category. The lock is attached only when the category is
 * lockable, the index is 2 or more and Prefs reports the category unbought; onResume removes it.
 * While attached, the sprite is a touch area of the activity's scene.
 */
package com.ralmero.maker.donut;

import android.content.Intent;

import com.ralmero.store.StoreActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;

public class Thumbnails extends Sprite {

	int idx;
	String whatIAm;
	Sprite MyLock;
	/**
	 * Static, so all thumbnails share the activity passed to the most recently constructed one.
	 */
	static DecorationActivity cxt;

	public Thumbnails(float pX, float pY, ITextureRegion pTextureRegion, int index, boolean lockable, String category, DecorationActivity mcxt) {
		super(pX, pY, pTextureRegion, mcxt.getVertexBufferObjectManager());
		cxt = mcxt;
		idx = index;
		whatIAm = category;
		// the first two items of each category are free
		if (lockable && index > 1 && !isBought()) {
			MyLock = new Sprite(0, 0, cxt.LockRegion, cxt.getVertexBufferObjectManager());
			attachChild(MyLock);
		}
	}

	boolean isBought() {
		if (whatIAm.equals("Icings")) return Prefs.getIcings();
		if (whatIAm.equals("Toppings")) return Prefs.getToppings();
		if (whatIAm.equals("Candies")) return Prefs.getCandies();
		if (whatIAm.equals("Creams")) return Prefs.getCreams();
		if (whatIAm.equals("fruits")) return Prefs.getFruits();
		if (whatIAm.equals("funfaces")) return Prefs.getFunFaces();
		if (whatIAm.equals("Addons")) return Prefs.getAdOns();
		if (whatIAm.equals("Themes")) return Prefs.getThemes();
		// Any category not matched above, including "Plates" or an unknown string, reads the
		// plates flag.
		return Prefs.getPlates();
	}

	// called once the category is bought
	public void onResume() {
		if (MyLock != null) {
			MyLock.detachSelf();
			MyLock = null;
		}
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Acts only when the finger lifts, and not while Settings.hasdialogue is set.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && !Settings.hasdialogue) {
			if (MyLock != null) {
				cxt.startActivity(new Intent(cxt, StoreActivity.class));
			} else if (whatIAm.equals("Icings")) {
				cxt.addIcing(idx);
			} else if (whatIAm.equals("Toppings")) {
				cxt.addTopping(idx);
			} else if (whatIAm.equals("Candies")) {
				cxt.addCandies(idx);
			} else if (whatIAm.equals("Creams")) {
				cxt.addCreams(idx);
			} else if (whatIAm.equals("fruits")) {
				cxt.addfruits(idx);
			} else if (whatIAm.equals("funfaces")) {
				cxt.addFunfaces(idx);
			} else if (whatIAm.equals("Addons")) {
				cxt.addAddons(idx);
			} else if (whatIAm.equals("Themes")) {
				cxt.addTheme(idx);
			} else if (whatIAm.equals("Plates")) {
				cxt.addplate(idx);
			}
		}
		// Reports the touch as handled for every action, including ignored ones.
		return true;
	}

	@Override
	public void onAttached() {
		// Registering here means a thumbnail takes touches only while it is in the scene tree.
		cxt.scene.registerTouchArea(this);
	}

	@Override
	public void onDetached() {
		cxt.scene.unregisterTouchArea(this);
	}
}
