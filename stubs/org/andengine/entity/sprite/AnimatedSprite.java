// Stand-in for AndEngine (GLES2): a Sprite showing one tile of a tiled texture region at a time.
// animate(...) steps through the tiles, each for the given milliseconds of engine time, once (loop
// count 0 or false), a number of extra times, or forever (true), calling the listener when it starts
// (first update), on each frame change, at the end of each loop and when it is finished; it then stays
// on the last tile. PauseAnimation()/ResumeAnimation() (this game's own engine members) freeze and
// continue the progress; ResumeAnimation does nothing once the animation is finished.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private static final int LOOP_CONTINUOUS = -1;

	private final int mTileCount;
	private int mCurrentTileIndex;

	private boolean mAnimationRunning;
	private boolean mAnimationPaused;
	private boolean mAnimationStartedFired;
	private long mFrameDuration;
	private int mLoopCount;
	private float mAnimationProgress;
	private long mFramesShown;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public int getCurrentTileIndex() {
		return this.mCurrentTileIndex;
	}

	public void setCurrentTileIndex(final int pCurrentTileIndex) {
		this.mCurrentTileIndex = pCurrentTileIndex;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, null);
	}

	public void animate(final long pFrameDurationEach, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.animate(pFrameDurationEach, pLoop ? LOOP_CONTINUOUS : 0, pAnimationListener);
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		this.mFrameDuration = Math.max(1, pFrameDurationEach);
		this.mLoopCount = pLoopCount;
		this.mAnimationListener = pAnimationListener;
		this.mAnimationProgress = 0;
		this.mFramesShown = 0;
		this.mAnimationStartedFired = false;
		this.mAnimationPaused = false;
		this.mAnimationRunning = true;
		this.mCurrentTileIndex = 0;
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public void PauseAnimation() {
		this.mAnimationPaused = true;
	}

	public void ResumeAnimation() {
		if (this.mAnimationRunning) {
			this.mAnimationPaused = false;
		}
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (this.mAnimationRunning && !this.mAnimationPaused) {
			this.onUpdateAnimation(pSecondsElapsed);
		}
	}

	private void onUpdateAnimation(final float pSecondsElapsed) {
		final IAnimationListener listener = this.mAnimationListener;
		if (!this.mAnimationStartedFired) {
			this.mAnimationStartedFired = true;
			if (listener != null) {
				listener.onAnimationStarted(this, this.mLoopCount);
			}
		}
		this.mAnimationProgress += pSecondsElapsed * 1000;
		final long frames = (long) (this.mAnimationProgress / this.mFrameDuration);
		while (this.mAnimationRunning && this.mFramesShown < frames) {
			this.mFramesShown++;
			if (this.mFramesShown % this.mTileCount == 0) {
				final int loopsDone = (int) (this.mFramesShown / this.mTileCount);
				final boolean last = this.mLoopCount != LOOP_CONTINUOUS && loopsDone > this.mLoopCount;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, this.mLoopCount == LOOP_CONTINUOUS ? LOOP_CONTINUOUS : this.mLoopCount + 1 - loopsDone, this.mLoopCount);
				}
				if (last) {
					this.mAnimationRunning = false;
					if (listener != null) {
						listener.onAnimationFinished(this);
					}
					return;
				}
			}
			final int oldTileIndex = this.mCurrentTileIndex;
			this.mCurrentTileIndex = (int) (this.mFramesShown % this.mTileCount);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldTileIndex, this.mCurrentTileIndex);
			}
		}
	}

	public interface IAnimationListener {

		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
