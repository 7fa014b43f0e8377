/*
 * Builds a modal dialog as an AndEngine child scene: a dimmed full-screen backdrop, a background
 * image and up to three two-frame buttons. Every size and position is given in a 960×540 design
 * space and scaled to the camera by getX and getY. Callers set the background and buttons, then
 * call showDialog, which lays out the buttons, loads every atlas the dialog created and attaches
 * this scene over the engine's current scene. dismissDialog detaches it and unloads those atlases.
 * A button's listener fires when a touch on it is released.
 */
package com.ralmero.maker.donut;

import android.util.Log;

import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class MyDialogs extends Scene {

	BaseGameActivity myCxt;
	Engine myCxtEngine;
	Entity bgEntity, buttonsEntity, dialogEntity;
	ArrayList<BitmapTextureAtlas> myTextures;
	AnimatedSprite positiveButton, negativeButton, neutralButton;
	Sprite background;
	int myTexturesCount;

	// ********************* Public Methods ***********************//

	public MyDialogs(BaseGameActivity cxt, Engine engin, boolean autoPositioning) {

		// The base path is set on the shared factory, so it also applies to later asset loads
		// elsewhere until changed.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		myCxt = cxt;
		myCxtEngine = engin;

		// The preference is written only when it differs from the stored value (default true);
		// setButtonsPosition reads it back.
		if (Prefs.myPref.getBoolean("autoPositioning", true) != autoPositioning)
			Prefs.myprefEdit.putBoolean("autoPositioning", autoPositioning)
					.commit();

		myTextures = new ArrayList<>();

		bgEntity = new Entity();
		buttonsEntity = new Entity();
		dialogEntity = new Entity();

		// Attach order puts bgEntity before buttonsEntity inside dialogEntity, so the buttons draw
		// over the background.
		dialogEntity.attachChild(bgEntity);
		this.attachChild(dialogEntity);
		dialogEntity.attachChild(buttonsEntity);

		// With the background off, the parent scene stays visible behind the dialog; binding on
		// down and move keeps a touch going to the button it started on, so ACTION_UP reaches it
		// even after the finger slides off.
		this.setBackgroundEnabled(false);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);

	}

	public void setMyBackground(int widthOfAtlas, int heightOfAtlas,
			String assetName, float widthToShow, float heightToShow) {

		// Each image gets its own atlas (960×540 and 500×400) and must fit inside it. With a
		// 1280×720 camera, the background becomes 666.7×533.3 placed at 333.3, 80.
		Sprite dullbg = new Sprite(0f, 0f, get_Sprite(960, 540,
				"dialogs/bggray.png"), myCxt.getVertexBufferObjectManager());

		background = new Sprite(0f, 0f, get_Sprite(500,
				400, assetName), myCxt.getVertexBufferObjectManager());

		dullbg.setSize(Settings.CameraWidth, Settings.CameraHeight);
		dullbg.setPosition(getX(0), getY(0));

		background.setSize(getX(500), getY(400));
		background.setPosition(getX(250), getY(60));

		bgEntity.setPosition(getX(0), getY(0));

		bgEntity.attachChild(dullbg);
		bgEntity.attachChild(background);

	}

	public void setMyPositveButton(int cols, int rows,
			String assetName, final OnMyDialogClickListener listener) {

		// The tiled region is two columns by one row in a 256×64 atlas, so each frame is 128×64;
		// frame 1 shows pressed and frame 0 released.
		positiveButton = new AnimatedSprite(0f, 0f, get_Animated_Sprite(256,
				64, assetName, 2, 1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				// registerTouchArea resolves to the enclosing dialog scene, so the button takes
				// touches only while it is attached.
				registerTouchArea(positiveButton);
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(positiveButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Touches count only while dialogEntity has a parent; true is returned in every
				// case, so the touch never falls through.
				if (dialogEntity.hasParent())
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						positiveButton.setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						positiveButton.setCurrentTileIndex(0);

						// The frame is reset to released before the listener runs.
						listener.onMyClick();
					}

				return true;
			}
		};

		positiveButton.setSize(getX(128), getY(64));

		buttonsEntity.attachChild(positiveButton);

	}

	public void setMyNegativeButton(int cols, int rows,
			String assetName, final OnMyDialogClickListener listener) {

		// Built and handled the same way as the positive button.
		negativeButton = new AnimatedSprite(0f, 0f, get_Animated_Sprite(256,
				64, assetName, 2, 1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(negativeButton);
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(negativeButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (dialogEntity.hasParent())
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						negativeButton.setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						negativeButton.setCurrentTileIndex(0);

						listener.onMyClick();
					}

				return true;
			}
		};

		negativeButton.setSize(getX(128), getY(64));

		buttonsEntity.attachChild(negativeButton);

	}

	public void setMyNeutralButton(int cols, int rows, String assetName,
			final OnMyDialogClickListener listener) {

		neutralButton = new AnimatedSprite(0f, 0f, get_Animated_Sprite(256, 64,
				assetName, 2, 1), myCxt.getVertexBufferObjectManager()) {
			@Override
			public void onAttached() {
				registerTouchArea(neutralButton);
			}

			@Override
			public void onDetached() {
				unregisterTouchArea(neutralButton);
			}

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (dialogEntity.hasParent())
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
						neutralButton.setCurrentTileIndex(1);
					} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						// Unlike the other two buttons, the listener runs before the frame returns
						// to released.
						listener.onMyClick();
						neutralButton.setCurrentTileIndex(0);
					}

				return true;
			}
		};

		neutralButton.setSize(getX(128), getY(64));

		buttonsEntity.attachChild(neutralButton);

	}

	public void setDialogLayerPosition(float positonX, float positionY) {
		dialogEntity.setPosition(positonX, positionY);
	}

	/**
	 * Places bgEntity at the origin whatever coordinates are passed.
	 */
	public void setBackgroundLayerPosition(float positonX, float positionY) {
		bgEntity.setPosition(0, 0);
	}

	/**
	 * Copies the background sprite's position onto buttonsEntity; the coordinate arguments are not
	 * read.
	 */
	public void setButtonsLayerPosition(float positonX, float positionY) {
		buttonsEntity.setPosition(background);
	}

	/**
	 * Layout runs first; then any atlases unloaded by an earlier dismissDialog are loaded again.
	 * The flags keep the parent scene drawn and updated while touches go only to this dialog.
	 */
	public void showDialog() {
		setButtonsPosition();
		for (int i = 0; i < myTextures.size(); i++)
			myTextures.get(i).load();
		myCxtEngine.getScene().setChildScene(this, false, false, true);
	}

	public void dismissDialog() {
		// Clears whatever child scene the engine's current scene holds, then unloads every atlas
		// this dialog created; showDialog loads them again.
		myCxtEngine.getScene().clearChildScene();
		for (int i = 0; i < myTextures.size(); i++)
			myTextures.get(i).unload();
	}

	public TiledTextureRegion get_Animated_Sprite(int width, int height,
			String name, int col, int rows) {
		// Each call creates and loads a new atlas and records it in myTextures, so showDialog and
		// dismissDialog can load and unload it.
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(
				myCxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		myTextures.add(bigTex);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bigTex, myCxt, name, 0, 0, col, rows);
	}

	public ITextureRegion get_Sprite(int width, int height, String name) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(
				myCxt.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		myTextures.add(bigTex);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex,
				myCxt, name, 0, 0);
	}

	float x, y;

	/**
	 * Maps a 960-wide design coordinate to camera units, equal to value × CameraWidth / 960; for
	 * example, 128 becomes 170.7 with a 1280 camera. The intermediate percentage is kept in field
	 * x.
	 */
	public float getX(float value) {
		x = value / 960f * 100;
		return x / 100 * Settings.CameraWidth;
	}

	/**
	 * Same mapping against a 540-high design space: 330 becomes 440 with a 720 camera.
	 */
	public float getY(float value) {
		y = value / 540 * 100;
		return y / 100 * Settings.CameraHeight;
	}

	public void setButtonsPosition() {

		// Runs only when the stored autoPositioning preference is true.
		if (Prefs.myPref.getBoolean("autoPositioning", true)) {

			float bgPointX = (Settings.CameraWidth - background
					.getWidthScaled()) / 2f;
			float bgPointY = (Settings.CameraHeight - background
					.getHeightScaled()) / 2f;
			Log.i("Sam", "bg height " + background.getHeightScaled()
					+ " camera Height " + Settings.CameraHeight + " bgPoint Y "
					+ bgPointY);
			setBackgroundLayerPosition(bgPointX - getX(30f), bgPointY);
			setButtonsLayerPosition(bgEntity.getX() - 0f, bgEntity.getY()
					+ background.getHeightScaled() * 0.75f);

		}
		// Buttons are placed by child count at fixed design coordinates relative to buttonsEntity,
		// in the order their setters were called; with no children or more than three, none are
		// moved.
		float sumOfWidthOfChild = 0f;

		if (buttonsEntity.getChildCount() == 1) {

			buttonsEntity.getChildByIndex(0).setPosition(getX(180), getY(330));

		} else if (buttonsEntity.getChildCount() == 2) {

			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.02f;
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(1)).getWidthScaled();

			float freeSpace = (background.getWidthScaled() - sumOfWidthOfChild) / 2f;

			buttonsEntity.getChildByIndex(0).setPosition(getX(70), getY(330));
			buttonsEntity.getChildByIndex(1).setPosition(getX(280), getY(330));

		} else if (buttonsEntity.getChildCount() == 3) {

			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(0)).getWidthScaled();
			sumOfWidthOfChild += background.getWidthScaled() * 0.001f;
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(1)).getWidthScaled();
			sumOfWidthOfChild += ((AnimatedSprite) buttonsEntity
					.getChildByIndex(2)).getWidthScaled();

			float freeSpace = (background.getWidthScaled() - sumOfWidthOfChild) / 2f;

			buttonsEntity.getChildByIndex(0).setPosition(getX(55), getY(330));
			buttonsEntity.getChildByIndex(1).setPosition(getX(190), getY(330));
			buttonsEntity.getChildByIndex(2).setPosition(getX(320), getY(330));
		}

	}

	/**
	 * Returns false at the first atlas not yet on hardware and true once all are; an empty list
	 * gives true, since a count of 0 equals a size of 0.
	 */
	public boolean myTexturesLoaded() {
		myTexturesCount = 0;
		for (int i = 0; i < myTextures.size(); i++) {
			if (!myTextures.get(i).isLoadedToHardware()) {
				myTexturesCount = 0;
				return false;
			} else {
				myTexturesCount++;
			}
		}
		if (myTexturesCount == myTextures.size()) {
			return true;
		} else
			return false;
	}

	/**
	 * Invoked on touch release over a button while the dialog layer is attached.
	 */
	public interface OnMyDialogClickListener {
		public abstract void onMyClick();
	}

}
