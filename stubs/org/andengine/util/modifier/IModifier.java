// Stand-in for AndEngine (GLES2): a modifier of some item, run over its duration.
package org.andengine.util.modifier;

public interface IModifier<T> {

	public void reset();

	public boolean isFinished();

	public float getDuration();

	public float onUpdate(final float pSecondsElapsed, final T pItem);
}
