// Stand-in for AndEngine (GLES2): a rectangle the size of its texture region (changeable with setSize).
// Nothing is drawn. As a touch area it is hit where the point lies in its scene rectangle: its position
// plus its parents' positions, its size, scaled about its centre (rotation is ignored); it takes no
// touch unless a subclass overrides onAreaTouched. collidesWith is the overlap of two such rectangles.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {

	private final ITextureRegion mTextureRegion;
	private float mWidth;
	private float mHeight;

	public Sprite(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		this.mTextureRegion = pTextureRegion;
		this.mWidth = pTextureRegion.getWidth();
		this.mHeight = pTextureRegion.getHeight();
	}

	public ITextureRegion getTextureRegion() {
		return this.mTextureRegion;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidthScaled() {
		return this.mWidth * this.getScaleX();
	}

	public float getHeightScaled() {
		return this.mHeight * this.getScaleY();
	}

	// the scene rectangle {left, top, right, bottom}
	private float[] getSceneRectangle() {
		final float left = this.getSceneX() + this.mWidth * 0.5f * (1 - this.getScaleX());
		final float top = this.getSceneY() + this.mHeight * 0.5f * (1 - this.getScaleY());
		return new float[] { left, top, left + this.getWidthScaled(), top + this.getHeightScaled() };
	}

	public boolean collidesWith(final Sprite pOtherSprite) {
		final float[] a = this.getSceneRectangle();
		final float[] b = pOtherSprite.getSceneRectangle();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] r = this.getSceneRectangle();
		return pX >= r[0] && pX <= r[2] && pY >= r[1] && pY <= r[3];
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		final float[] r = this.getSceneRectangle();
		return new float[] { (pX - r[0]) / this.getScaleX(), (pY - r[1]) / this.getScaleY() };
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
