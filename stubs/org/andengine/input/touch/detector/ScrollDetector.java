// Stand-in for AndEngine (GLES2): turns a drag into scroll callbacks. DOWN (or a first MOVE) marks the
// start; once a MOVE has gone further than the trigger distance (10) on either axis the listener gets
// onScrollStarted with the distance moved, then onScroll for each later MOVE with the distance since the
// previous one, and onScrollFinished on UP/CANCEL with the distance since the last MOVE.
package org.andengine.input.touch.detector;

import org.andengine.input.touch.TouchEvent;

public class ScrollDetector {

	private static final float TRIGGER_SCROLL_MINIMUM_DISTANCE = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mPrepared;
	private boolean mTriggering;
	private int mPointerID;
	private float mLastX;
	private float mLastY;

	public ScrollDetector(final IScrollDetectorListener pScrollDetectorListener) {
		this.mScrollDetectorListener = pScrollDetectorListener;
	}

	protected float getX(final TouchEvent pTouchEvent) {
		return pTouchEvent.getX();
	}

	protected float getY(final TouchEvent pTouchEvent) {
		return pTouchEvent.getY();
	}

	public boolean onTouchEvent(final TouchEvent pTouchEvent) {
		final float x = this.getX(pTouchEvent);
		final float y = this.getY(pTouchEvent);
		final int pointerID = pTouchEvent.getPointerID();
		switch (pTouchEvent.getAction()) {
			case TouchEvent.ACTION_DOWN:
				this.prepare(pointerID, x, y);
				return true;
			case TouchEvent.ACTION_MOVE:
				if (!this.mPrepared) {
					this.prepare(pointerID, x, y);
					return true;
				}
				if (pointerID != this.mPointerID) {
					return false;
				}
				final float distanceX = x - this.mLastX;
				final float distanceY = y - this.mLastY;
				if (this.mTriggering) {
					this.mLastX = x;
					this.mLastY = y;
					this.mScrollDetectorListener.onScroll(this, pointerID, distanceX, distanceY);
				} else if (Math.abs(distanceX) > TRIGGER_SCROLL_MINIMUM_DISTANCE || Math.abs(distanceY) > TRIGGER_SCROLL_MINIMUM_DISTANCE) {
					this.mTriggering = true;
					this.mLastX = x;
					this.mLastY = y;
					this.mScrollDetectorListener.onScrollStarted(this, pointerID, distanceX, distanceY);
				}
				return true;
			case TouchEvent.ACTION_UP:
			case TouchEvent.ACTION_CANCEL:
				if (!this.mPrepared || pointerID != this.mPointerID) {
					return false;
				}
				this.mPrepared = false;
				if (this.mTriggering) {
					this.mTriggering = false;
					this.mScrollDetectorListener.onScrollFinished(this, pointerID, x - this.mLastX, y - this.mLastY);
				}
				return true;
			default:
				return false;
		}
	}

	private void prepare(final int pPointerID, final float pX, final float pY) {
		this.mPrepared = true;
		this.mTriggering = false;
		this.mPointerID = pPointerID;
		this.mLastX = pX;
		this.mLastY = pY;
	}

	public interface IScrollDetectorListener {

		public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);

		public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);

		public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY);
	}
}
