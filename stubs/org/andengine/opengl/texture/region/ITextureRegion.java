// Stand-in for AndEngine (GLES2): a rectangle of a texture (getTexture()); its size is what a Sprite takes.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public interface ITextureRegion {

	public ITexture getTexture();

	public float getWidth();

	public float getHeight();
}
