// Stand-in for AndEngine (GLES2): the root entity the engine updates and hands touches to.
// A touch goes first to a child scene (set with setChildScene); if the child scene does not take it and
// its touch is modal, nobody else gets it. Otherwise, with binding on DOWN enabled, MOVE and UP go first
// to the scene listener or touch area that took the DOWN (even if it was unregistered or moved away
// since); with binding on MOVE enabled, also to the area that last took a MOVE. Then the touch areas
// are hit-tested in the traversal order (back to front: in registration order, the default; front to
// back: the reverse), each hit area getting the touch in its local coordinates until one returns true;
// visibility is not checked. Last the scene's IOnSceneTouchListener gets it.
// A child scene is updated after its parent scene (whose own update is skipped if the child scene's
// update is modal), and while it is set its parent is the scene that shows it.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.adt.list.SmartList;

public class Scene extends Entity {

	private SmartList<ITouchArea> mTouchAreas = new SmartList<ITouchArea>();
	private boolean mOnAreaTouchTraversalBackToFront = true;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private final HashMap<Integer, ITouchArea> mTouchAreaBindings = new HashMap<Integer, ITouchArea>();
	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingOnActionDownEnabled;
	private final HashMap<Integer, IOnSceneTouchListener> mOnSceneTouchListenerBindings = new HashMap<Integer, IOnSceneTouchListener>();

	private Scene mChildScene;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;

	/**
	 * Ignored, as nothing is drawn here; AndEngine's Scene turns the drawing of its background on
	 * or off.
	 */
	public void setBackgroundEnabled(final boolean pEnabled) {
		// nothing is drawn
	}

	// ===========================================================
	// Child scene
	// ===========================================================

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		// pModalDraw is ignored, as nothing is drawn; in AndEngine it stops the parent scene
		// drawing while the child scene is set.
		if (this.mChildScene != null && this.mChildScene != pChildScene) {
			this.mChildScene.setParent(null);
		}
		pChildScene.setParent(this);
		this.mChildScene = pChildScene;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void clearChildScene() {
		if (this.mChildScene != null) {
			this.mChildScene.setParent(null);
			this.mChildScene = null;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			super.onManagedUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}

	// ===========================================================
	// Touch
	// ===========================================================

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(final ITouchArea pTouchArea) {
		return this.mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		this.mTouchAreas.clear();
	}

	public SmartList<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	// this game's own engine member: the scene uses the given list as its touch areas from now on
	public void setTouchAreas(final SmartList<ITouchArea> pTouchAreas) {
		this.mTouchAreas = pTouchAreas;
	}

	public void setOnAreaTouchTraversalBackToFront() {
		this.mOnAreaTouchTraversalBackToFront = true;
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		this.mOnAreaTouchTraversalBackToFront = false;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			this.mTouchAreaBindings.clear();
		}
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mOnSceneTouchListenerBindingOnActionDownEnabled = pEnabled;
		if (!pEnabled) {
			this.mOnSceneTouchListenerBindings.clear();
		}
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final Scene childScene = this.mChildScene;
		if (childScene != null) {
			if (childScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			} else if (this.mChildSceneModalTouch) {
				return false;
			}
		}

		final int action = pSceneTouchEvent.getAction();
		final boolean isActionDown = action == TouchEvent.ACTION_DOWN;
		final boolean isActionMove = action == TouchEvent.ACTION_MOVE;
		final boolean isActionUpOrCancel = action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL;
		final Integer pointerID = pSceneTouchEvent.getPointerID();
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();

		if (!isActionDown) {
			if (this.mOnSceneTouchListenerBindingOnActionDownEnabled) {
				final IOnSceneTouchListener boundListener = this.mOnSceneTouchListenerBindings.get(pointerID);
				if (boundListener != null) {
					if (isActionUpOrCancel) {
						this.mOnSceneTouchListenerBindings.remove(pointerID);
					}
					if (boundListener.onSceneTouchEvent(this, pSceneTouchEvent)) {
						return true;
					}
				}
			}
			if (this.mTouchAreaBindingOnActionDownEnabled || this.mTouchAreaBindingOnActionMoveEnabled) {
				final ITouchArea boundTouchArea = this.mTouchAreaBindings.get(pointerID);
				if (boundTouchArea != null) {
					if (isActionUpOrCancel) {
						this.mTouchAreaBindings.remove(pointerID);
					}
					if (this.onAreaTouchEvent(pSceneTouchEvent, x, y, boundTouchArea)) {
						return true;
					}
				}
			}
		}

		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		final int touchAreaCount = touchAreas.size();
		for (int i = 0; i < touchAreaCount; i++) {
			final ITouchArea touchArea = touchAreas.get(this.mOnAreaTouchTraversalBackToFront ? i : touchAreaCount - 1 - i);
			if (touchArea.contains(x, y) && this.onAreaTouchEvent(pSceneTouchEvent, x, y, touchArea)) {
				if ((this.mTouchAreaBindingOnActionDownEnabled && isActionDown) || (this.mTouchAreaBindingOnActionMoveEnabled && isActionMove)) {
					this.mTouchAreaBindings.put(pointerID, touchArea);
				}
				return true;
			}
		}

		final IOnSceneTouchListener listener = this.mOnSceneTouchListener;
		if (listener != null && listener.onSceneTouchEvent(this, pSceneTouchEvent)) {
			if (this.mOnSceneTouchListenerBindingOnActionDownEnabled && isActionDown) {
				this.mOnSceneTouchListenerBindings.put(pointerID, listener);
			}
			return true;
		}
		return false;
	}

	private boolean onAreaTouchEvent(final TouchEvent pSceneTouchEvent, final float pX, final float pY, final ITouchArea pTouchArea) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pX, pY);
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}
}
