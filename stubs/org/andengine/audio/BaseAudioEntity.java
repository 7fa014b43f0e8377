// Stand-in for AndEngine (GLES2): the shared state of Music and Sound. Nothing is heard; the entity
// only remembers whether it plays, is paused, loops, its volume and whether it was released.
package org.andengine.audio;

import org.andengine.audio.sound.exception.SoundReleasedException;

public abstract class BaseAudioEntity {

	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private boolean mReleased;
	private float mVolume = 1.0f;

	private void assertNotReleased() {
		if (this.mReleased) {
			throw new SoundReleasedException();
		}
	}

	public void play() {
		this.assertNotReleased();
		this.mPlaying = true;
		this.mPaused = false;
	}

	public void pause() {
		this.assertNotReleased();
		if (this.mPlaying) {
			this.mPlaying = false;
			this.mPaused = true;
		}
	}

	public void resume() {
		this.assertNotReleased();
		if (this.mPaused) {
			this.mPaused = false;
			this.mPlaying = true;
		}
	}

	public void stop() {
		this.assertNotReleased();
		this.mPlaying = false;
		this.mPaused = false;
	}

	public void release() {
		this.mPlaying = false;
		this.mPaused = false;
		this.mReleased = true;
	}

	public void setLooping(final boolean pLooping) {
		this.assertNotReleased();
		this.mLooping = pLooping;
	}

	public void setVolume(final float pVolume) {
		this.assertNotReleased();
		this.mVolume = pVolume;
	}

	public boolean isPlaying() {
		return this.mPlaying;
	}

	public boolean isPaused() {
		return this.mPaused;
	}

	public boolean isLooping() {
		return this.mLooping;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public float getVolume() {
		return this.mVolume;
	}
}
