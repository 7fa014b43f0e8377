// Stand-in for AndEngine (GLES2): something updated on every engine tick with the seconds elapsed.
package org.andengine.engine.handler;

public interface IUpdateHandler {

	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
