// Stand-in for AndEngine (GLES2): a sound effect opened from an asset; keeps its playing/paused/looping/
// released/volume state, makes no sound.
package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

public class Sound extends BaseAudioEntity {

	Sound(final SoundManager pSoundManager) {
	}
}
