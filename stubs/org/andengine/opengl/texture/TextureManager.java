// Stand-in for AndEngine (GLES2): the engine's texture manager; only a handle passed to textures.
package org.andengine.opengl.texture;

public class TextureManager {
}
