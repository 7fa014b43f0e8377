// Stand-in for AndEngine (GLES2): the engine's font manager; only a handle passed to FontFactory.
package org.andengine.opengl.font;

public class FontManager {
}
