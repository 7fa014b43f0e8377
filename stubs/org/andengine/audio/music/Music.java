// Stand-in for AndEngine (GLES2): a music track opened from an asset; keeps its playing/paused/looping/
// released/volume state, makes no sound.
package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

public class Music extends BaseAudioEntity {

	Music(final MusicManager pMusicManager) {
	}
}
