/*
 * Shows a vertically scrolling list of seven purchase offers over a background, under a header
 * sprite that swallows touches. Touches on the scene or on an offer are fed to a
 * SurfaceScrollDetector, whose callbacks keep a smoothed speed in accel. A repeating timer calls
 * doSetPos FREQ_D times a second, and doSetPos moves mWrapper by that speed, applies friction and
 * holds it between -WRAPPER_HEIGHT and 150. A release on an offer goes to UnlockItem, which acts
 * only if the finger did not drift more than 20 pixels. The constructor loads every resource,
 * registers the timer and attaches the children, so the scene is ready once built.
 */
package com.ralmero.store;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MotionEvent;

import com.ralmero.maker.donut.Prefs;
import com.ralmero.maker.donut.Settings;

import java.io.IOException;
import java.util.ArrayList;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ScrollDetector;
import org.andengine.input.touch.detector.SurfaceScrollDetector;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The scene is its own scroll listener and scene touch listener, so the detector callbacks, the
 * offer handlers and the timer all share the same state fields.
 */
public class inAppScene extends Scene implements ScrollDetector.IScrollDetectorListener, IOnSceneTouchListener
{

	// ====================================================
	// VARIABLES
	// ====================================================
	// contexts
	StoreActivity cxt;
	// vertex object manager and memory optimiztion variables
	ArrayList<BitmapTextureAtlas> myTextures;
	VertexBufferObjectManager mVertexBufferObjectManager;
	/**
	 * Set to false in onScrollStarted and back to true in onScrollFinished.
	 */
	boolean touchUp=true;
	// state 
	private int mState = STATE_DISABLE;

	// bg and OTHER Objects
	Sprite bg;  
	/**
	 * Count of loaded atlases from the last isAllTexuresLoaded call, reset to 0 when one is found
	 * unloaded.
	 */
	int myTextureCount;
	
	// SYNCS VARIABLES
	private TimerHandler thandle;

	// constants
	private static final int STATE_WAIT = 0;
	private static final int STATE_SCROLLING = 1;
	private static final int STATE_MOMENTUM = 2;
	private static final int STATE_DISABLE = 3;
	/**
	 * Lower bound for mCurrentY; doSetPos clamps it to the range -960 to 150.
	 */
	private static final int WRAPPER_HEIGHT = 960;
	/**
	 * Timer ticks per second; the period is 1/120 s, about 8.3 ms, and accel in pixels per second
	 * divided by this gives pixels per tick.
	 */
	private static final float FREQ_D = 120;
	/**
	 * Speed cap in pixels per second; at 4000 one tick moves at most about 33.3 pixels.
	 */
	private static final float MAX_ACCEL = 4000;
	/**
	 * Each tick multiplies accel by this; from 4000 the step drops under 1 pixel once accel
	 * reaches 120, after about 84 ticks, or 0.7 s.
	 */
	private static final double FRICTION = 0.96f;
	
	
	//wrapper scrolling variables
	private IEntity mWrapper;
	private SurfaceScrollDetector mScrollDetector;
	/**
	 * Matches the starting position AttachChilds gives mWrapper.
	 */
	private float mCurrentY = 150;
	Entity MovingLayer;
	
	/**
	 * Time in milliseconds of the last scroll sample, used as the base for the next speed sample.
	 */
	private long t0;
	/**
	 * accel0 and accel1 hold the two previous smoothed speeds; accel is the mean of those and the
	 * newest sample.
	 */
	private double accel0;
	private double accel1;
	private double accel;
	/**
	 * Raw motion event Y of the last down, or of the last move that drifted more than 20 pixels.
	 */
	private float mTouchY;
	private float mTouchOffsetY;
	/**
	 * Tap gate for UnlockItem: cleared when a drag passes 20 pixels and set again after each
	 * release.
	 */
	private boolean CallUnlocking=true;
	
	
	/**
	 * Offers sit inside mWrapper at local Y steps of 190, so they scroll together.
	 */
	AnimatedSprite Offer1,Offer2,Offer3,Offer4,Offer5,Offer6,OfferFB;
	private BitmapTextureAtlas fontTexture;
    private Font mFont;
    Sprite headSprite;
	// handle sound
    Sound ClickSound;
	
	// ====================================================
	// CONSTRUCTOR
	// ====================================================
	public inAppScene(StoreActivity mcxt) 
	{
		this.cxt=mcxt;
		// The asset base paths are set on the shared factories and must be in place before
		// LoadResources, which loads names relative to them.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/store/more/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// getting vertex object manager
		myTextures=new ArrayList<>();
		// Fetched before LoadResources because every sprite created there needs it.
		mVertexBufferObjectManager=cxt.getVertexBufferObjectManager();
		// Repeating timer; it is only registered at the end of LoadResources, after the sprites
		// exist.
		thandle = new TimerHandler(1 / FREQ_D, true, new ITimerCallback()
		{

			@Override
			public void onTimePassed(TimerHandler pTimerHandler)
			{
				doSetPos();
				
			}
		});

		// Holds all offers so that moving this one entity scrolls the whole list.
		mWrapper = new Entity(0, 0);
		mScrollDetector = new SurfaceScrollDetector(this);

		setOnSceneTouchListener(this);
		// With binding on action down, moves and releases go to the area or listener that got the
		// down, even after the finger leaves it.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		// Touch areas are tried from last registered to first, so headSprite, registered last, is
		// tried before the offers.
		setOnAreaTouchTraversalFrontToBack();
		
		// loading resources for this scene
		LoadResources();
	}

	// ====================================================
	// LOAD RESOURCES
	// ====================================================
	private void LoadResources() 
	{
		// handle sound
		try 
		{
			ClickSound = SoundFactory.createSoundFromAsset(cxt.getSoundManager(), cxt, "click.ogg");
		} catch (IOException e) 
		{

			// On failure ClickSound stays null.
			e.printStackTrace();
		}
		
		// loading background and other GFX
		 MovingLayer = new Entity();
		bg = new Sprite(0, 0, get_Sprite_region(960, 540, "bg.png"),
				mVertexBufferObjectManager);
		// The 960x540 image is stretched to the camera size.
		bg.setSize(StoreActivity.CAMERA_WIDTH, StoreActivity.CAMERA_HEIGHT);
		
		        fontTexture = new BitmapTextureAtlas(cxt.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		        // The atlas is loaded before the font that draws into it is created.
		        fontTexture.load();
		        this.mFont = FontFactory.createFromAsset(cxt.getFontManager(), fontTexture, cxt.getAssets(), "JOINTBYPIZZADUDE.ttf", 45, true, android.graphics.Color.WHITE);
		        this.mFont.load();
		        headSprite= new Sprite(0, 0, get_Sprite_region(960, 146, "header.png"),mVertexBufferObjectManager)
				{
					// swallows touches so the header blocks the offers scrolled beneath it
					@Override
					public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
					{
						if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
						{
						}
						else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
						{
						}
						return true;
					}
				};
		
		
		 // The region is one column by two rows, so each frame is 611 wide and half of 263 high.
		 Offer1 = new AnimatedSprite(-20, 10, get_animatedSprite_region(611,263, "1.png", 1, 2),mVertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
			{
				if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
				{
					mTouchY = pSceneTouchEvent.getMotionEvent().getY();
				}
				else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
				{
					// Unlock uses the gate as the drag left it, then reopens it for the next
					// gesture.
					UnlockItem(this);
					CallUnlocking=true;
				}
				else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
				{
					// A touch that lands on an offer is handled here instead of by the scene
					// listener, so the offer passes its own moves to the detector.
					mScrollDetector.onTouchEvent(pSceneTouchEvent);
					final float currentY = pSceneTouchEvent.getMotionEvent().getY();
					mTouchOffsetY = currentY - mTouchY;
					// Example: down at 300, move to 315 gives 15 and the tap stands; a move to 325
					// gives 25, re-anchors at 325 and cancels the tap.
					if(Math.abs(mTouchOffsetY)>20)
					{
						mTouchY = currentY;
						CallUnlocking=false;
					}
				}
					

			

				return true;
			}
		};
		 // Same handler as Offer1; only the image and position differ.
		 Offer2 = new AnimatedSprite(-20, 200, get_animatedSprite_region(611,263, "2.png", 1, 2),mVertexBufferObjectManager)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
					{
						mTouchY = pSceneTouchEvent.getMotionEvent().getY();
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						UnlockItem(this);
						CallUnlocking=true;
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
					{
						mScrollDetector.onTouchEvent(pSceneTouchEvent);
						final float currentY = pSceneTouchEvent.getMotionEvent().getY();
						mTouchOffsetY = currentY - mTouchY;
						if(Math.abs(mTouchOffsetY)>20)
						{
							mTouchY = currentY;
							CallUnlocking=false;
						}

					}

					return true;
				}
			};
			Offer3 = new AnimatedSprite(-20, 390, get_animatedSprite_region(611,263, "3.png", 1, 2),mVertexBufferObjectManager)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
					{
						mTouchY = pSceneTouchEvent.getMotionEvent().getY();
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						UnlockItem(this);
						CallUnlocking=true;
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
					{
						mScrollDetector.onTouchEvent(pSceneTouchEvent);
						final float currentY = pSceneTouchEvent.getMotionEvent().getY();
						mTouchOffsetY = currentY - mTouchY;
						if(Math.abs(mTouchOffsetY)>20)
						{
							mTouchY = currentY;
							CallUnlocking=false;
						}

					}

					return true;
				}
			};
			Offer4 = new AnimatedSprite(-20, 580, get_animatedSprite_region(611,263, "4.png", 1, 2),mVertexBufferObjectManager)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
					{
						mTouchY = pSceneTouchEvent.getMotionEvent().getY();
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						UnlockItem(this);
						CallUnlocking=true;
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
					{
						mScrollDetector.onTouchEvent(pSceneTouchEvent);
						final float currentY = pSceneTouchEvent.getMotionEvent().getY();
						mTouchOffsetY = currentY - mTouchY;
						if(Math.abs(mTouchOffsetY)>20)
						{
							mTouchY = currentY;
							CallUnlocking=false;
						}

					}

					return true;
				}
			};
			Offer5 = new AnimatedSprite(-20, 770, get_animatedSprite_region(611,263, "5.png", 1, 2),mVertexBufferObjectManager)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
					{
						mTouchY = pSceneTouchEvent.getMotionEvent().getY();
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						UnlockItem(this);
						CallUnlocking=true;
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
					{
						mScrollDetector.onTouchEvent(pSceneTouchEvent);
						final float currentY = pSceneTouchEvent.getMotionEvent().getY();
						mTouchOffsetY = currentY - mTouchY;
						if(Math.abs(mTouchOffsetY)>20)
						{
							mTouchY = currentY;
							CallUnlocking=false;
						}

					}

					return true;
				}
			};
			Offer6 = new AnimatedSprite(-20, 960, get_animatedSprite_region(611,263, "6.png", 1, 2),mVertexBufferObjectManager)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
					{
						mTouchY = pSceneTouchEvent.getMotionEvent().getY();
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						UnlockItem(this);
						CallUnlocking=true;
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
					{
						mScrollDetector.onTouchEvent(pSceneTouchEvent);
						final float currentY = pSceneTouchEvent.getMotionEvent().getY();
						mTouchOffsetY = currentY - mTouchY;
						if(Math.abs(mTouchOffsetY)>20)
						{
							mTouchY = currentY;
							CallUnlocking=false;
						}

					}

					return true;
				}
			};
			// Same handler as the other offers, but UnlockItem gives this sprite its own branch.
			OfferFB = new AnimatedSprite(-20, 1150, get_animatedSprite_region(611,263, "7.png", 1, 2),mVertexBufferObjectManager)
			{
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX,final float pTouchAreaLocalY) 
				{
					if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_DOWN)
					{
						mTouchY = pSceneTouchEvent.getMotionEvent().getY();
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_UP)
					{
						UnlockItem(this);
						CallUnlocking=true;
					}
					else if(pSceneTouchEvent.getAction()==MotionEvent.ACTION_MOVE)
					{
						mScrollDetector.onTouchEvent(pSceneTouchEvent);
						final float currentY = pSceneTouchEvent.getMotionEvent().getY();
						mTouchOffsetY = currentY - mTouchY;
						if(Math.abs(mTouchOffsetY)>20)
						{
							mTouchY = currentY;
							CallUnlocking=false;
						}

					}

					return true;
				}
			};
		
		// Registered only now because doSetPos moves mWrapper, which must already hold the offers.
		registerUpdateHandler(thandle);
		mState = STATE_WAIT;
		AttachChilds();
	}

	

	/**
	 * Both branches do the same thing: any touch while coasting stops the momentum at once, then
	 * the event goes to the detector. Touches are ignored while disabled, and the event is always
	 * consumed.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) { 
		Log.i("test", "mState "+mState);
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			if (mState != STATE_DISABLE) {
				if (mState == STATE_MOMENTUM) {
					accel = 0;
					accel0 = 0;
					accel1 = 0;
					mState = STATE_WAIT;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else {
			if (mState != STATE_DISABLE) {
				if (mState == STATE_MOMENTUM) {
					accel = 0;
					accel0 = 0;
					accel1 = 0;
					mState = STATE_WAIT;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		}
		return true;
	}

	/**
	 * t0 marks the start time for the first speed sample.
	 */
	@Override
	public void onScrollStarted(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) 
	{
		touchUp=false;
		t0 = System.currentTimeMillis();
		mState = STATE_SCROLLING;
		Log.d("test", "Scroll Started");
	}

	/**
	 * The wrapper is never moved by the drag distance itself; doSetPos moves it from accel on
	 * every tick whatever mState is, so this smoothed speed drives both dragging and coasting.
	 */
	@Override
	public void onScroll(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		final long dt = System.currentTimeMillis() - t0;
		Log.i("test", "Scrolling dt " + dt);
		// Two events in the same millisecond are skipped to avoid dividing by zero.
		if (dt != 0) {
			// Example: 12 pixels in 8 ms is 1500 px/s; with accel0 at 0 and accel1 at 900, accel
			// becomes (0+900+1500)/3 = 800, then the history shifts.
			double s = pDistanceY / (double) dt * 1000.0;
			accel = (accel0 + accel1 + s) / 3;
			Log.d("test", "accel " + accel + " accel0 "+accel0+" accel1 "+accel1);
			accel0 = accel1;
			accel1 = accel;
			t0 = System.currentTimeMillis();
			mState = STATE_SCROLLING;
		}
	}

	/**
	 * accel is left as it is, so doSetPos keeps coasting from the last smoothed speed.
	 */
	@Override
	public void onScrollFinished(final ScrollDetector pScollDetector, final int pPointerID, final float pDistanceX, final float pDistanceY) {
		Log.i("test", "Scroll finished");
		mState = STATE_MOMENTUM;
		touchUp=true;
	}
	
	protected synchronized void doSetPos() {

		// Bounds are only checked while there is speed.
		if (accel == 0)
			return;
		Log.d("test", "mCurrentY "+mCurrentY);
		// Past the top, the position snaps to 150 and all speed is cleared, so the step below is 0
		// and the list stops.
		if(mCurrentY>150)
		{
			mCurrentY=150;
			mState = STATE_WAIT;
			accel =0;
			accel1=0;
			accel0=0;
		}
		if(mCurrentY<-WRAPPER_HEIGHT)
		{
			mCurrentY=-WRAPPER_HEIGHT;
			mState = STATE_WAIT;
			accel =0;
			accel1=0;
			accel0=0;
		}
		
		// The position is set before this tick's step is added, so each step shows on the next
		// tick.
		mWrapper.setPosition(190, mCurrentY);
		// The history is capped too, so the next onScroll average does not jump back above the
		// cap.
		if (accel < 0 && accel < -MAX_ACCEL) {
			accel = -MAX_ACCEL;
			accel1 = -MAX_ACCEL;
			accel0 = -MAX_ACCEL;
		}
		if (accel > 0 && accel > MAX_ACCEL) {
			accel = MAX_ACCEL;
			accel1 = MAX_ACCEL;
			accel0 = MAX_ACCEL;
		}
		// Example: accel 2400 gives a step of 20 pixels this tick.
		double ny = accel / FREQ_D;
		Log.i("test", "ny "+ny);
		// Under one pixel per tick, that is an absolute speed of 120 or less, the list stops and
		// all speed is cleared.
		if (ny >= -1 && ny <= 1) {
			mState = STATE_WAIT;
			accel = 0;
			accel1 = 0;
			accel0 = 0;
		} else {

			if (!Double.isNaN(ny) && !Double.isInfinite(ny))
				mCurrentY += ny;

			// Example: 2400 becomes 2304 for the next tick.
			accel *= FRICTION;
			Log.d("test", "accel At the End "+accel);
			
		}

	}

	public void AttachChilds() 
	{
		// The background goes first and the header last, so the header draws over the scrolled
		// offers.
		attachChild(bg);
		mWrapper.setPosition(190, 150);
		mWrapper.attachChild(Offer1);
		mWrapper.attachChild(Offer2);
		mWrapper.attachChild(Offer4);
		mWrapper.attachChild(Offer3);
		mWrapper.attachChild(Offer5);
		mWrapper.attachChild(OfferFB);
		mWrapper.attachChild(Offer6);
		attachChild(mWrapper);
		attachChild(headSprite);
		
		// headSprite is registered last so it is tried first, which lets it block offers scrolled
		// beneath it.
		registerTouchArea(Offer2);
		registerTouchArea(Offer1);
		registerTouchArea(Offer4);
		registerTouchArea(Offer3);
		registerTouchArea(OfferFB);
		registerTouchArea(Offer5);
		registerTouchArea(Offer6);
		registerTouchArea(headSprite);

	}

	/**
	 * Makes one atlas per image, sized to the given width and height with the image placed at 0,0,
	 * loads it, and records it so isAllTexuresLoaded can check it.
	 */
	public TextureRegion get_Sprite_region(int width, int height, String name)
	{
		 BitmapTextureAtlas bgTex = new BitmapTextureAtlas(cxt.getTextureManager(),width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		 bgTex.load();
		 myTextures.add(bgTex);
		 TextureRegion bgTextReg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, cxt.getAssets(), name, 0, 0);
		return bgTextReg;
	}
	/**
	 * Same as get_Sprite_region, but the image is split into col by row tiles for an
	 * AnimatedSprite.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width , int height , String name ,int col , int row )
	{

		BitmapTextureAtlas bgTex= new BitmapTextureAtlas(cxt.getTextureManager(),width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bgTex, cxt.getAssets(), name,0, 0, col, row); 
	}

	@Override
	public void onAttached()
	{
		super.onAttached();
	}
	/**
	 * True only when every recorded atlas reports it is on the hardware; the first unloaded one
	 * returns false. With an empty list it returns true, since 0 equals 0. The list holds the nine
	 * atlases from the region helpers, not fontTexture.
	 */
	public boolean isAllTexuresLoaded()
	{
		myTextureCount=0;
		for(int i=0;i<myTextures.size();i++)
		{
			if(!myTextures.get(i).isLoadedToHardware())
			{	
				myTextureCount=0;
				return false;
			}
			myTextureCount++;
		}
		return myTextureCount==myTextures.size();

	}
	private void UnlockItem(AnimatedSprite obj) 
	{
		Log.d("PosY",""+MovingLayer.getY());
		// Skipped when the release ends a drag, so scrolling never buys anything.
		if (CallUnlocking) 
		{
			
			if(Settings.SoundsEnable)
			    ClickSound.play();
			// Each offer maps to its own product id, all with request code 10001 and the
			// activity's purchase listener.
			if(obj.equals(Offer1))
			{
				if(cxt.ClickEnabled)
				{
					// ClickEnabled is cleared before the launch, so later taps skip the purchase
					// flow while it stays false.
					cxt.ClickEnabled=false;
	 				cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer2", 10001, cxt.mPurchaseFinishedListener, "");
				}		
				
			}
			else if(obj.equals(Offer2))
			{
				if(cxt.ClickEnabled)
				{
					cxt.ClickEnabled=false;
	 				cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer3", 10001, cxt.mPurchaseFinishedListener, "");
				}
				
			}
			else if(obj.equals(Offer3))
			{
				if(cxt.ClickEnabled)
				{
					cxt.ClickEnabled=false;
					cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer4", 10001, cxt.mPurchaseFinishedListener, "");
				}
				
			}
			else if(obj.equals(Offer4))
			{
				if(cxt.ClickEnabled)
				{
					cxt.ClickEnabled=false;
					cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer5", 10001, cxt.mPurchaseFinishedListener, "");
				}
				
			}
			else if(obj.equals(Offer5))
			{
				if(cxt.ClickEnabled)
				{
					cxt.ClickEnabled=false;
					cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer6", 10001, cxt.mPurchaseFinishedListener, "");
				}
				
			}
			else if(obj.equals(Offer6))
			{
				if(cxt.ClickEnabled)
				{
					cxt.ClickEnabled=false;
					cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer7", 10001, cxt.mPurchaseFinishedListener, "");
				}
				
			}
			else if(obj.equals(OfferFB)){
				// One-time reward: only when online does it pass 50 to Prefs.setCoins, mark it as
				// taken, refresh the coins text on the store scene and open the page in a view
				// intent.
				if (!Prefs.getFB()){
					if(cxt.isInternetOn()){
						Prefs.setCoins(50);
						Prefs.setFB();
						cxt.mStoreScene.coinsText.setText(""+Prefs.getCoins());
						String url = "https://fanpage.example/studio";
					    Intent i = new Intent(Intent.ACTION_VIEW);
					    i.setData(Uri.parse(url));
					    cxt.startActivity(i);
					}else{
						// Nothing is recorded offline, so the reward can be tried again later.
						cxt.makeToast("No Internet Connection.");
					}
					
				}else{
					cxt.makeToast("Offer Already Availed.");
				}
			}
	
		}
	}
}
