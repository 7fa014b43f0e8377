// Stand-in for AndEngine (GLES2): a texture; "loaded to hardware" once load() was called.
package org.andengine.opengl.texture;

public interface ITexture {

	public void load();

	public boolean isLoadedToHardware();
}
