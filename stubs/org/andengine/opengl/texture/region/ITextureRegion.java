// Stand-in for AndEngine (GLES2): a rectangle of a texture; its size is what a Sprite takes.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {

	public float getWidth();

	public float getHeight();
}
