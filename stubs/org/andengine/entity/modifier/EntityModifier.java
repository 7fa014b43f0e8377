// Stand-in for AndEngine (GLES2): the common part of the entity modifiers. On its first update it calls
// the listener's onModifierStarted, then it moves the value linearly from its start to its end over its
// seconds; when they are used up it sets the end value and calls onModifierFinished, once. A finished
// modifier does nothing more (the entity then drops it) until reset() lets it run again.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {

	private final float mDuration;
	private final IEntityModifierListener mListener;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pListener) {
		this.mDuration = pDuration;
		this.mListener = pListener;
	}

	@Override
	public float getDuration() {
		return this.mDuration;
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mSecondsElapsed = 0;
		this.mStarted = false;
		this.mFinished = false;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onSetValue(pItem, 0);
			if (this.mListener != null) {
				this.mListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = Math.min(this.mDuration - this.mSecondsElapsed, pSecondsElapsed);
		this.mSecondsElapsed += secondsUsed;
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.onSetValue(pItem, 1);
			if (this.mListener != null) {
				this.mListener.onModifierFinished(this, pItem);
			}
		} else {
			this.onSetValue(pItem, this.mSecondsElapsed / this.mDuration);
		}
		return secondsUsed;
	}

	protected static float interpolate(final float pFrom, final float pTo, final float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	protected abstract void onSetValue(final IEntity pItem, final float pPercentage);
}
