// Stand-in for AndEngine (GLES2): a node of the scene tree (see Entity).
package org.andengine.entity;

/**
 * Declares only a small subset of AndEngine's IEntity, which also has scale, colour, modifier and
 * many other members.
 */
public interface IEntity {

	public float getX();

	public float getY();

	public void setX(final float pX);

	public void setY(final float pY);

	public void setPosition(final float pX, final float pY);

	public void setVisible(final boolean pVisible);

	public void setAlpha(final float pAlpha);

	public void setRotation(final float pRotation);

	public boolean hasParent();

	public IEntity getParent();

	public void setParent(final IEntity pEntity);

	public void attachChild(final IEntity pEntity);

	public boolean detachSelf();

	public int getChildCount();

	public IEntity getChildByIndex(final int pIndex);

	public void onAttached();

	public void onDetached();

	public void onUpdate(final float pSecondsElapsed);
}
