// Stand-in for AndEngine (GLES2): the buildable texture atlas; the game only declares fields of it.
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
}
