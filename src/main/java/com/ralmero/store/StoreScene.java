/*
 * Builds a store screen as an AndEngine scene: a horizontally scrolling row of item cards, a coin
 * counter, a pulsing "get more" button and a rating dialog overlay. A repeating 120 Hz timer calls
 * doSetPos, which moves the card wrapper by a smoothed, decaying velocity; onScroll* callbacks
 * fill that velocity from drag samples. Touch handling shares state across all cards: mTouchX and
 * CallUnlocking decide whether a lifted finger was a tap, which buys the item through UnlockItem,
 * or a drag. mState starts disabled and becomes STATE_WAIT only at the end of resource loading.
 * showRating saves and clears the scene's touch areas; the dialog's buttons restore them.
 */
package com.ralmero.store;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;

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
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.CustomSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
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
import org.andengine.util.adt.list.SmartList;

public class StoreScene extends Scene implements ScrollDetector.IScrollDetectorListener,
		IOnSceneTouchListener {

	/**
	 * Stays null if the asset fails to load, because LoadResources only prints the IOException.
	 */
	Sound ClickSound;
	boolean touchUp = true;

	/**
	 * On the item cards tile index 2 marks an owned item, both at start-up and after a purchase.
	 */
	AnimatedSprite FunFaces, adOns, plates, creams, GetMore,
			UnlockAll, icings, Toppings, candies, Fruits, Themes;
	Entity MovingLayer;
	/**
	 * Copy of the scene's touch areas taken by showRating, handed back by the OK and Not Now
	 * buttons.
	 */
	SmartList<ITouchArea> tempTouchList;
	public Text coinsText;
	Sprite bg,bgGray;
	CustomSprite OkButton,NotNowButton,RateDialog;
	
	/**
	 * Owning activity that supplies the engine managers, assets, toasts, scene switching and the
	 * purchase helper.
	 */
	StoreActivity cxt;
	/**
	 * Number of atlases counted as loaded during the last isAllTexuresLoaded pass; it is reset to
	 * 0 on the first one not yet on the GPU.
	 */
	int myTextureCount;
	/**
	 * Holds each atlas made by get_Sprite_region and get_animatedSprite_region; the font atlas is
	 * not in it.
	 */
	ArrayList<BitmapTextureAtlas> myTextures;
	VertexBufferObjectManager mVertexBufferObjectManager;
	/**
	 * Raw screen X where the current finger went down, moved forward each time a drag on a card
	 * passes 20 px; all cards share it.
	 */
	private float mTouchX;
	private float mTouchOffsetX;
	/**
	 * Repeating timer that drives doSetPos once per 1/FREQ_D seconds.
	 */
	private TimerHandler thandle;
	/**
	 * Parent of every item card, so moving this one entity scrolls the whole row.
	 */
	private IEntity mWrapper;
	
	private BitmapTextureAtlas fontTexture;
	private Font mFont;
	
	private static final int STATE_WAIT = 0, STATE_SCROLLING = 1,
			STATE_MOMENTUM = 2, STATE_DISABLE = 3;
	/**
	 * FREQ_D is both the timer rate and the divisor that turns a px/s velocity into a per-tick
	 * step. MAX_ACCEL caps that velocity, so the largest step is 5000 / 120 ≈ 41.7 px.
	 */
	private static final float FREQ_D = 120.0f, MAX_ACCEL = 5000;
	/**
	 * Velocity multiplier applied each tick. From 5000 px/s it takes about 92 ticks (0.77 s) to
	 * fall to 120 px/s, where the step drops to 1 px and the glide stops.
	 */
	private static final double FRICTION = 0.96f;
	/**
	 * Sets the left scroll limit: mCurrentX is kept within [-3000, 20].
	 */
	private static final int WRAPPER_WIDTH = 3000;

	/**
	 * Input is ignored in STATE_DISABLE until LoadResources switches to STATE_WAIT, so no touch is
	 * handled before the sprites exist.
	 */
	private int mState = STATE_DISABLE;
	/**
	 * Wrapper X that the momentum code writes; it starts at 20 to match the position set in
	 * AttachChilds.
	 */
	private float mCurrentX = 20;

	private SurfaceScrollDetector mScrollDetector;

	/**
	 * accel is a velocity in px/s, despite its name. accel0 and accel1 hold the two previous
	 * samples used for the three-point average in onScroll.
	 */
	private double accel, accel0, accel1;
	/**
	 * Cleared when a drag over a card moves more than 20 px, so the ACTION_UP that ends the drag
	 * does not buy anything.
	 */
	private boolean CallUnlocking = true;
	/**
	 * Direction of the GetMore pulse: true while itemScale rises, false while it falls.
	 */
	private boolean itemGrowing;

	public StoreScene(StoreActivity mcxt) {

		cxt = mcxt;
		// These factories keep their base paths in static state, so the paths must be set before
		// LoadResources resolves the file names below.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/store/main/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");

		myTextures = new ArrayList<BitmapTextureAtlas>();
		mVertexBufferObjectManager = cxt.getVertexBufferObjectManager();

		// The second argument, true, makes the timer repeat; 1 / 120 s is about 8.3 ms between
		// doSetPos calls.
		thandle = new TimerHandler(1 / FREQ_D, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				StoreScene.this.doSetPos();
			}
		});

		// Placed at the origin for now; AttachChilds moves it to (20, 130) and fills it with
		// cards.
		mWrapper = new Entity(0, 0);

		// The detector reports to this scene's onScrollStarted, onScroll and onScrollFinished.
		this.mScrollDetector = new SurfaceScrollDetector(this);
		this.setOnSceneTouchListener(this);
		// With binding on down, later moves and the up of the same gesture go to the area or
		// listener that took the down, even if the finger slides off it.
		this.setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionDownEnabled(true);
		this.setTouchAreaBindingOnActionMoveEnabled(true);
		this.setOnAreaTouchTraversalBackToFront();

		LoadResources();

	}

	// =======================================
	// Resources

	private void LoadResources() {
		// A missing or unreadable click sound is only printed; loading carries on.
		try {
			this.ClickSound = SoundFactory.createSoundFromAsset(cxt
					.getSoundManager(), cxt, "click.ogg");

		} catch (final IOException e) {
			e.printStackTrace();
		}

		// =============================
		MovingLayer = new Entity();
		// Each background gets its own 960×540 atlas and is then stretched to the camera size.
		bg = new Sprite(0, 0, get_Sprite_region(960, 540,
				"bg.png"), mVertexBufferObjectManager);
		bg.setSize(StoreActivity.CAMERA_WIDTH, StoreActivity.CAMERA_HEIGHT);
		
		// Grey backdrop used only by the rating dialog; showRating attaches it over everything.
		bgGray = new Sprite(0, 0, get_Sprite_region(960, 540,
				"bgg.png"), mVertexBufferObjectManager);
		bgGray.setSize(Settings.CameraWidth,Settings.CameraHeight);

		//============================//
		fontTexture = new BitmapTextureAtlas(cxt.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// The atlas has to be loaded for the font to render its glyphs into it; the font is loaded
		// next at 45 px, antialiased and black.
		fontTexture.load();
		mFont = FontFactory.createFromAsset(cxt.getFontManager(), fontTexture, cxt.getAssets(), "JOINTBYPIZZADUDE.ttf", 45, true, Color.BLACK);
		mFont.load();
		// In AndEngine the initial string's length sets the Text's capacity, so this label holds 4
		// characters. The stored count replaces the placeholder at once.
		coinsText=new Text(740, 60, mFont, "3000", cxt.getVertexBufferObjectManager());
		coinsText.setText(""+Prefs.getCoins());
		//============================//
		
		UnlockAll = new AnimatedSprite(0, 0,
				get_animatedSprite_region(860, 761,
						"unlockall.png", 2, 2), mVertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					// Uses the raw screen X from the MotionEvent, not scene coordinates, so the 20
					// px test measures finger travel.
					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					// UnlockItem returns at once if a drag already cleared CallUnlocking; the flag
					// is then set again so the next tap counts.
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					// Area binding on move sends moves here instead of to the scene listener, so
					// each card has to pass them to the scroll detector itself.
					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					// Example: down at x 300, then a move to 315 gives an offset of 15, which is
					// still a tap. A move to 325 gives 25, which marks a drag and rebases mTouchX
					// to 325.
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		// From here the cards sit 340 px apart (430, 770 … 3150), each with a 700×721 atlas and
		// the same tap-or-drag handler as UnlockAll.
		FunFaces = new AnimatedSprite(430, 20,
				get_animatedSprite_region(700, 721, "funfaces.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		icings = new AnimatedSprite(770, 20,
				get_animatedSprite_region(700, 721, "icings.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		Toppings = new AnimatedSprite(1110, 20,
				get_animatedSprite_region(700, 721, "toppings.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		creams = new AnimatedSprite(1450, 20,
				get_animatedSprite_region(700, 721, "creams.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		candies = new AnimatedSprite(1790, 20,
				get_animatedSprite_region(700, 721, "candies.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		Fruits = new AnimatedSprite(2130, 20,
				get_animatedSprite_region(700, 721, "fruits.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		Themes = new AnimatedSprite(2470, 20,
				get_animatedSprite_region(700, 721, "themes.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		plates = new AnimatedSprite(2810, 20,
				get_animatedSprite_region(700, 721, "plates.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		// Rightmost card at wrapper x 3150. With the wrapper at its -3000 limit it appears at
		// scene x 150.
		adOns = new AnimatedSprite(3150, 20,
				get_animatedSprite_region(700, 721, "adons.png",
						2, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					mTouchX = pSceneTouchEvent.getMotionEvent().getX();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					UnlockItem(this);
					CallUnlocking=true;
				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					StoreScene.this.mScrollDetector
							.onTouchEvent(pSceneTouchEvent);
					float newX = pSceneTouchEvent.getMotionEvent().getX();
					mTouchOffsetX = newX - mTouchX;
					if (Math.abs(mTouchOffsetX) > 20) {
						mTouchX = newX;
						CallUnlocking=false;
					}
				}

				return true;
			}

		};

		// Attached straight to the scene rather than the wrapper, so it stays in place while the
		// cards scroll. Its 1×2 sheet shows the pressed frame at tile 1.
		GetMore = new AnimatedSprite(10, 10,
				get_animatedSprite_region(361, 263, "getmore.png",
						1, 2), mVertexBufferObjectManager) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					this.setCurrentTileIndex(1);
					if (Settings.SoundsEnable)
						ClickSound.play();

				}

				else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setCurrentTileIndex(1);
					// Hands control to the activity's scene number 2.
					cxt.setScene(2);
				}

				return true;
			}

			// Pulsing scale animation, applied only while the tag is 1.
			@Override
		    protected void onManagedUpdate(final float pSecondsElapsed) {

				// itemScale starts at 1 with itemGrowing false, so the first frame lowers it to
				// 0.996. It then climbs in 0.004 steps past 1.08 and falls back below 1, about 21
				// frames each way. The value keeps changing even while the tag is 0.
				if(itemScale<1.0) itemGrowing = true;
		        else if(itemScale>1.08) itemGrowing = false;
		        if(!itemGrowing) itemScale-=0.004;
		        else if (itemGrowing) itemScale+=0.004;
		        if(getTag()==1) this.setScale(itemScale);
		        super.onManagedUpdate(pSecondsElapsed);
			}
			
		};

		// Add updatehandler to scene.
		this.registerUpdateHandler(thandle);
		// Set up initial state.
		mState = STATE_WAIT;
		
		//initialize Dialogs
		initDialogs();
		
		// Runs after initDialogs, so every sprite exists before it is attached; the attach order
		// sets the draw order.
		AttachChilds();
	}

	// ============================================

	private float itemScale = 1;
	
	/**
	 * A down or move while gliding zeroes the velocity and its history, so the finger catches the
	 * moving row before a new scroll starts. Returning true marks every scene touch as handled.
	 */
	@Override
	public boolean onSceneTouchEvent(final Scene pScene,
			final TouchEvent pSceneTouchEvent) {

		Log.i("test", "mState " + mState);
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
			if (mState == STATE_DISABLE) {
				// Don't do anything.
			} else {
				if (mState == STATE_MOMENTUM) {
					accel = accel1 = accel0 = 0;
					mState = STATE_WAIT;

				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
			// The up is passed on so the detector can end the scroll and fire onScrollFinished.
			if (mState != STATE_DISABLE) mScrollDetector.onTouchEvent(pSceneTouchEvent);
		} else {
			if (mState == STATE_DISABLE) {
			} else {

				if (mState == STATE_MOMENTUM) {
					accel = accel1 = accel0 = 0;
					mState = STATE_WAIT;
				}
				mScrollDetector.onTouchEvent(pSceneTouchEvent);
			}
		}
		return true;
	}

	/**
	 * Millisecond time of the previous scroll sample, used by onScroll to work out speed.
	 */
	private long t0;

	@Override
	public void onScrollStarted(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		touchUp = false;
		t0 = System.currentTimeMillis();
		mState = STATE_SCROLLING;
		Log.d("test", "Scroll Started");

	}

	/**
	 * Dragging never moves the row directly: each sample only sets a velocity, and doSetPos turns
	 * it into movement. Example: 10 px in 8 ms gives s = 1250 px/s, and with history 0 and 600 the
	 * new accel is (0 + 600 + 1250) / 3 ≈ 616.7.
	 */
	@Override
	public void onScroll(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		long dt = System.currentTimeMillis() - t0;
		Log.i("test", "Scrolling dt " + dt);
		// A millisecond clock can return the same time twice; skipping dt == 0 avoids dividing by
		// zero.
		if (dt != 0) {

			double s = ((double) pDistanceX / dt) * 1000;
			accel = (accel0 + accel1 + s) / 3;
			
			Log.d("test", "accel " + accel + " accel0 " + accel0 + " accel1 "
					+ accel1);
			accel0 = accel1;
			accel1 = accel;
			t0 = System.currentTimeMillis();

			mState = STATE_SCROLLING;
		}
	}

	/**
	 * Velocity is left as it is, so doSetPos carries the row on and FRICTION slows it.
	 */
	@Override
	public void onScrollFinished(ScrollDetector pScollDetector, int pPointerID,
			float pDistanceX, float pDistanceY) {
		Log.i("test", "Scroll finished");
		mState = STATE_MOMENTUM;
		touchUp = true;
	}

	/**
	 * Acts only while accel is non-zero. The order is: clamp the position to [-3000, 20], killing
	 * the velocity at either edge; apply the position; cap the velocity; then work out this tick's
	 * step. The step only becomes visible on the next tick's setPosition.
	 */
	protected synchronized void doSetPos() {

		if (accel != 0) {
			Log.d("test", "mCurrentX " + mCurrentX);
			if (mCurrentX > 20) {
				mCurrentX = 20;
				mState = STATE_WAIT;

				accel = 0;
				accel1 = 0;
				accel0 = 0;
			}
			if (mCurrentX < -WRAPPER_WIDTH) {

				mCurrentX = -WRAPPER_WIDTH;
				mState = STATE_WAIT;
				accel = 0;
				accel1 = 0;
				accel0 = 0;
			}

			// Y stays fixed at 130, so scrolling is horizontal only.
			mWrapper.setPosition(mCurrentX, 130);

			if (accel < 0) {

				// The history values are capped too; otherwise the next onScroll average could
				// jump straight back over the limit.
				if (accel < -MAX_ACCEL) {
					accel = -MAX_ACCEL;
					accel1 = -MAX_ACCEL;
					accel0 = -MAX_ACCEL;
				}
			}
			if (accel > 0) {
				if (accel > MAX_ACCEL) {
					accel = MAX_ACCEL;
					accel1 = MAX_ACCEL;
					accel0 = MAX_ACCEL;
				}
			}

			// Example: accel 2400 gives nx = 20 px this tick, and accel decays to 2304. At |accel|
			// ≤ 120, nx is within ±1 and the motion stops.
			double nx = accel / FREQ_D;
			Log.i("test", "nx " + nx);
			if (nx >= -1 && nx <= 1) {
				mState = STATE_WAIT;
				accel = 0;
				accel1 = 0;
				accel0 = 0;
			} else {

				// A NaN or infinite step leaves the position unchanged, but friction is still
				// applied below.
				if (!(Double.isNaN(nx) || Double.isInfinite(nx))) {

					mCurrentX += nx;

				}
				accel = accel * FRICTION;
				Log.d("test", "accel At the End " + accel);
			}

		}

	}

	public void AttachChilds() {

		// Background goes in first so it draws behind the wrapper, the coin label and GetMore.
		attachChild(bg);
		mWrapper.setPosition(20, 130);
		mWrapper.attachChild(UnlockAll);
		mWrapper.attachChild(FunFaces);
		mWrapper.attachChild(icings);
		mWrapper.attachChild(creams);
		mWrapper.attachChild(candies);
		mWrapper.attachChild(Toppings);
		mWrapper.attachChild(Fruits);
		mWrapper.attachChild(plates);
		mWrapper.attachChild(adOns);
		mWrapper.attachChild(Themes);
		attachChild(mWrapper);
		attachChild(coinsText);
		attachChild(GetMore);
		// Tag 1 turns on GetMore's pulse in onManagedUpdate; showRating sets it to 0.
		GetMore.setTag(1);

		// When everything is unlocked, every card shows its owned frame and UnlockAll is never
		// registered, so it takes no taps. Otherwise each saved flag marks its own card.
		if (Prefs.getunlockAll()) {
			UnlockAll.setCurrentTileIndex(2);
			FunFaces.setCurrentTileIndex(2);
			icings.setCurrentTileIndex(2);
			creams.setCurrentTileIndex(2);
			candies.setCurrentTileIndex(2);
			Toppings.setCurrentTileIndex(2);
			Fruits.setCurrentTileIndex(2);
			adOns.setCurrentTileIndex(2);
			plates.setCurrentTileIndex(2);
			Themes.setCurrentTileIndex(2);
		} else {
			registerTouchArea(UnlockAll);

			if (Prefs.getIcings()) {
				icings.setCurrentTileIndex(2);
			}
			if (Prefs.getFunFaces()) {
				FunFaces.setCurrentTileIndex(2);
			}
			if (Prefs.getCreams()) {
				creams.setCurrentTileIndex(2);
			}
			if (Prefs.getCandies()) {
				candies.setCurrentTileIndex(2);
			}
			if (Prefs.getToppings()) {
				Toppings.setCurrentTileIndex(2);
			}
			if (Prefs.getAdOns()) {
				adOns.setCurrentTileIndex(2);
			}
			if (Prefs.getPlates()) {
				plates.setCurrentTileIndex(2);
			}
			if (Prefs.getFruits()) {
				Fruits.setCurrentTileIndex(2);
			}
			if (Prefs.getThemes()) {
				Themes.setCurrentTileIndex(2);
			}

		}
		// Every item card is registered even when owned; UnlockItem does nothing for an owned item
		// apart from the click sound.
		registerTouchArea(GetMore);
		registerTouchArea(icings);
		registerTouchArea(FunFaces);
		registerTouchArea(creams);
		registerTouchArea(candies);
		registerTouchArea(Toppings);
		registerTouchArea(plates);
		registerTouchArea(adOns);
		registerTouchArea(Fruits);
		registerTouchArea(Themes);

	}

	/**
	 * Makes an atlas of exactly the given size, loads it, records it for isAllTexuresLoaded and
	 * places the image at (0, 0). The size must be at least the image's size.
	 */
	public TextureRegion get_Sprite_region(int width, int height,
			String name) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				cxt.getAssets(), name, 0, 0);

	}

	/**
	 * Tiles are cut from the image's own size in col × row order. If an image fills its 700 px
	 * atlas, 2 columns give 350 px tiles; tile 2 of a 2×2 sheet is bottom-left.
	 */
	public TiledTextureRegion get_animatedSprite_region(int width,
			int height, String name, int col, int row) {

		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				cxt.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		myTextures.add(bgTex);

		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bgTex, cxt.getAssets(), name, 0, 0, col,
						row);

		
	}

	@Override
	public void onAttached() {
		super.onAttached();
	}

	/**
	 * Stops at the first atlas not yet on the GPU. An empty list counts as loaded, since 0 equals
	 * 0.
	 */
	public boolean isAllTexuresLoaded() {
		myTextureCount = 0;
		for (int i = 0; i < myTextures.size(); i++) {

			if (!myTextures.get(i).isLoadedToHardware()) {
				myTextureCount = 0;
				return false;
			} else
				myTextureCount++;
		}
		if (myTextureCount == myTextures.size())
			return true;
		else
			return false;

	}
	
	private void UnlockItem(AnimatedSprite obj)
	{
		Log.d("PosY", ""+MovingLayer.getY());
		// A finished drag arrives here with CallUnlocking false and is ignored, click sound
		// included.
		if (!CallUnlocking) return;
		
		if(Settings.SoundsEnable) ClickSound.play();
		// Compared by reference; a tap starts the store purchase flow for the fixed product id,
		// with request code 10001.
		if (obj==UnlockAll)
		{
			if (cxt.ClickEnabled) {
			cxt.mHelper.launchPurchaseFlow(cxt, "donutmaker_offer1", 10001,
					cxt.mPurchaseFinishedListener, "");
				// Further taps on this card start no new flow while ClickEnabled stays false.
				cxt.ClickEnabled=false;
			}
		}
		else if (obj.equals(FunFaces))
		{
			// Prices: FunFaces 1000, icings 2000, Toppings and Fruits 600, Themes and adOns 500,
			// creams and candies 400, plates 200. With 1500 coins the test passes; with 999 the
			// toast branch runs; an owned item matches neither branch.
			if (Prefs.getCoins()>=1000&&!Prefs.getFunFaces())
			{
				FunFaces.setCurrentTileIndex(2);
				Prefs.setFunFaces();
				// setCoins gets the negated price; the label then re-reads the stored count, not a
				// locally computed one.
				Prefs.setCoins(-1000);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<1000&&!Prefs.getFunFaces())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
		}
		else if (obj.equals(icings))
		{
			if (Prefs.getCoins()>=2000&&!Prefs.getIcings())
			{
				icings.setCurrentTileIndex(2);
				Prefs.setIcings();
				Prefs.setCoins(-2000);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<2000&&!Prefs.getIcings())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
		}
		else if (obj.equals(Toppings))
		{
			if (Prefs.getCoins()>=600&&!Prefs.getToppings())
			{
				Toppings.setCurrentTileIndex(2);
				Prefs.setToppings();
				Prefs.setCoins(-600);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<600&&!Prefs.getToppings())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		else if (obj.equals(creams))
		{
			if (Prefs.getCoins()>=400&&!Prefs.getCreams())
			{
				creams.setCurrentTileIndex(2);
				Prefs.setCreams();
				Prefs.setCoins(-400);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<400&&!Prefs.getCreams())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		else if (obj.equals(Fruits))
		{
			if (Prefs.getCoins()>=600&&!Prefs.getFruits())
			{
				Fruits.setCurrentTileIndex(2);
				Prefs.setFruits();
				Prefs.setCoins(-600);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<600&&!Prefs.getFruits())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		else if (obj.equals(Themes))
		{
			if (Prefs.getCoins()>=500&&!Prefs.getThemes())
			{
				Themes.setCurrentTileIndex(2);
				Prefs.setThemes();
				Prefs.setCoins(-500);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<500&&!Prefs.getThemes())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		else if (obj.equals(plates))
		{
			if (Prefs.getCoins()>=200&&!Prefs.getPlates())
			{
				plates.setCurrentTileIndex(2);
				Prefs.setPlates();
				Prefs.setCoins(-200);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<200&&!Prefs.getPlates())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		else if (obj.equals(candies))
		{
			if (Prefs.getCoins()>=400&&!Prefs.getCandies())
			{
				candies.setCurrentTileIndex(2);
				Prefs.setCandies();
				Prefs.setCoins(-400);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<400&&!Prefs.getCandies())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		else if (obj.equals(adOns))
		{
			if (Prefs.getCoins()>=500&&!Prefs.getAdOns())
			{
				adOns.setCurrentTileIndex(2);
				Prefs.setAdOns();
				Prefs.setCoins(-500);
				coinsText.setText(""+Prefs.getCoins());
			}
			else if (Prefs.getCoins()<500&&!Prefs.getAdOns())
			{
				cxt.makeToast("You dont have enough Coins to Purchase these Items. Get More Coins.");
			}
			
		}
		
		
		
	}
	/**
	 * Re-reads the stored coin count into the label; the OK button calls it after the rating
	 * offer.
	 */
	public void UpdateCoinsText()
	{
		coinsText.setText(""+Prefs.getCoins());
	}
		
	/////////////////**************************** Rating Dialogs  ****************************/////////////////
	 public void initDialogs()
	 {
		// Only builds the dialog sprites; showRating attaches them. The 500×400 dialog sits at
		// (250, 50), and both buttons sit at y 385 over its lower part.
		RateDialog=new CustomSprite(250, 50, get_Sprite_region(500,
				400, "dialogs/rate.png"),mVertexBufferObjectManager);
		NotNowButton=new CustomSprite(335, 385, get_Sprite_region(128,
				64, "dialogs/notnow.png"),mVertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) 
				{
					if(Settings.SoundsEnable) ClickSound.play();
					// Enlarged while pressed as visual feedback; set back to 1 on release.
					this.setScale(1.2f);
					
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// Undoes showRating: the pulse and scene listener come back, the backdrop
					// leaves along with its RateDialog child, and the saved touch areas return.
					// The saved list was copied before the buttons were registered, so it does not
					// hold them.
					this.setScale(1);
					GetMore.setTag(1);
					StoreScene.this.setOnSceneTouchListener(StoreScene.this);
					bgGray.detachChildren();
					bgGray.detachSelf();
					StoreScene.this.setTouchAreas(StoreScene.this.tempTouchList);
					StoreScene.this.unregisterTouchArea(NotNowButton); StoreScene.this.unregisterTouchArea(OkButton);
					NotNowButton.detachSelf();OkButton.detachSelf();NotNowButton.detachSelf();
				}
				return true;
			}
		};
		OkButton=new CustomSprite(540, 385, get_Sprite_region(128,
				64, "dialogs/ok.png"),mVertexBufferObjectManager)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					if(Settings.SoundsEnable) ClickSound.play();
					this.setScale(1.2f);
				}
				else if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					// Tears the overlay down like Not Now, then tries the rating offer.
					GetMore.setTag(1);
					StoreScene.this.setOnSceneTouchListener(StoreScene.this);
					this.setScale(1);
					this.detachSelf();
					bgGray.detachSelf();
					bgGray.detachChildren();
					StoreScene.this.setTouchAreas(StoreScene.this.tempTouchList);
					NotNowButton.detachSelf();
					if (!Prefs.getRating()) 
					{
						if (cxt.isInternetOn()) 
						{
							// The rating is recorded before the store page opens, so a later OK
							// shows the "already availed" toast.
							Prefs.setRating();
							String url = "market://details?id=" + cxt.getPackageName();
							final Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse(url));
							cxt.startActivity(i);
							UpdateCoinsText();
						}
						else 
						{
							cxt.makeToast("No Internet Connection Available.");
						}
					}
					else 
					{
						cxt.makeToast("Offer already availed.");
					}
				}
				return true;
			}
		};
	 }
	 
	 public void showRating()
	 {
		 // Does nothing while the backdrop is already attached or after the user has rated, so the
		 // overlay never stacks.
		 if (!bgGray.hasParent()&&!Prefs.getRating())
		 {
			 // Tag 0 freezes GetMore at its current scale while the dialog is up.
			 GetMore.setTag(0);
			 // Copies the areas one by one into a new list, so the copy survives clearTouchAreas
			 // emptying the scene's list.
			 tempTouchList=new SmartList<ITouchArea>();
				for(int i=0 ; i<getTouchAreas().size() ;i++) tempTouchList.add(getTouchAreas().get(i));
					
				// Dropping the scene listener stops scrolling input. Any glide already under way
				// still runs, because the timer keeps calling doSetPos.
				StoreScene.this.setOnSceneTouchListener(null);
				clearTouchAreas();
			 // Attached last, so the backdrop draws over the cards, the label and GetMore.
			 attachChild(bgGray);
			 bgGray.attachChild(RateDialog);
			 bgGray.setSize(Settings.CameraWidth,Settings.CameraHeight);
			 // The two buttons are now the only touch areas; they are attached to the scene after
			 // the backdrop so they draw above it.
			 registerTouchArea(OkButton);
			 registerTouchArea(NotNowButton);
			 attachChild(OkButton);attachChild(NotNowButton);
		 }
	 }

	
}
