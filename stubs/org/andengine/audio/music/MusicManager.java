// Stand-in for AndEngine (GLES2): the engine's music manager; only a handle passed to MusicFactory.
package org.andengine.audio.music;

public class MusicManager {
}
