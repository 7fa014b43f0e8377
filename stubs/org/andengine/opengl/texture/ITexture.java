// Stand-in for AndEngine (GLES2): a texture; "loaded to hardware" once load() was called, until unload().
package org.andengine.opengl.texture;

public interface ITexture {

	public void load();

	public void unload();

	public boolean isLoadedToHardware();
}
