// Stand-in for AndEngine (GLES2): the engine's sound manager; only a handle passed to SoundFactory.
package org.andengine.audio.sound;

public class SoundManager {
}
