// Stand-in for AndEngine (GLES2): a font; keeps its size and colour. No glyphs are made.
package org.andengine.opengl.font;

public class Font {

	private final float mSize;
	private final int mColor;

	Font(final float pSize, final int pColor) {
		this.mSize = pSize;
		this.mColor = pColor;
	}

	public float getSize() {
		return this.mSize;
	}

	public int getColor() {
		return this.mColor;
	}

	public void load() {
	}
}
