/*
 * Decoration sprite that follows a dragging finger while moveable, carrying a name, an eatable
 * flag and an index supplied by its creator.
 */
package com.ralmero.maker.donut;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;

public class AddedItems extends Sprite{

	
	String MyName;
	boolean moveable;
	String whatIAm;
	Sprite MyLock;
	/**
	 * Static, so each new instance overwrites it, and get_sprite on any instance uses the most
	 * recently passed activity.
	 */
	static DecorationActivity cxt;
	public boolean isEatable=true;
	int idx;
	public AddedItems(float pX, float pY,
			ITextureRegion pTextureRegion, String myName, boolean eatable, int index,  DecorationActivity mcxt) {
		super(pX, pY, pTextureRegion, mcxt.getVertexBufferObjectManager());
		
		cxt=mcxt;
		MyName = myName;
		isEatable = eatable;
		
		idx = index;
		
		moveable=true;
	}


	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		
		if(moveable){
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				// Centers the sprite on the finger: with scaled width 100 and touch x 300, x
				// becomes 250.
				this.setPosition(pSceneTouchEvent.getX() - (this.getWidthScaled()/2) , pSceneTouchEvent.getY() - (this.getHeightScaled()/2));
			}
		}
			// Returns true even when not moveable, so the touch is consumed.
			return true;	
		

	}


	/**
	 * Each call creates and loads a new atlas and maps the asset at 0,0, so the asset must fit
	 * within width by height.
	 */
	public ITextureRegion get_sprite(int width, int height, String name){
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);	
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, cxt, name,0,0);
	}




}
