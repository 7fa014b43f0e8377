/*
 * Runs the mixing step of a donut-making game on an AndEngine surface inside an Android layout
 * that also holds an ad banner. Startup goes in order: engine options (the display size goes into
 * the shared camera dimensions), one loading texture, a loading scene with a spinning donut, then
 * a one-second timer that builds the real scene, sounds, music and exit dialog and swaps it in. In
 * the real scene the player drags ingredients onto the bowl in a fixed chain: flour, first egg,
 * second egg, butter, sugar, yeast, milk, then the beater. Each pour animation's finish callback
 * shows the next hint and registers the next touch area, so only one ingredient can be dragged at
 * a time. Dragging the beater side to side plays the mixing animation, and when it ends a pulsing
 * next button appears that opens the oiling screen. Positions and sizes are authored for a 960 by
 * 540 layout and scaled to the real display by getX and getY.
 */
package com.ralmero.maker.donut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.TenlogixAds;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

/**
 * Each ingredient has a draggable sprite (name ending in sp) and a separate pour animation (ending
 * in asp). The pour animation is attached only when the dragged sprite overlaps the bowl.
 */
public class MixingActivity extends LayoutGameActivity {
	private BitmapTextureAtlas pan2t;
	private TextureRegion pan2tr;
	Sprite pan2;

	/**
	 * These start at the design size and are overwritten with the display size in
	 * onCreateEngineOptions. getX and getY read them, so a call made before that returns about its
	 * input unchanged.
	 */
	static int CAMERA_WIDTH = 960;
	static int CAMERA_HEIGHT = 540;
	private Sprite bg, bowl,  beater , floura,
			buttera, flourtext, buttertext, eggtext,  mixtext,
			  milktext, egg1, egg2, eggs , sugartext, yeasttext
	;
	Sprite text;
	private AnimatedSprite  next,  milksp, milkasp, flourasp, beatersp, buttersp,sugarasp, yeastsp,
	eggasp, egg2asp, mixture, floursp, butterasp, sugarsp, yeastasp;
	private Sound click;
	Sound btns;
	private Sound milksound, buttersound, sugarsound, lightson, eggsound, floursound, shelf;
	private Sound pouringsound;
	Sound boils;
	Music bgMusic;
	Scene LoadingScene;

	Sprite bgl;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;
	Settings cxt;

	/**
	 * Message codes for myHandler: showToastId shows the text stored in message, and
	 * showExitDialogId opens the exit dialog.
	 */
	public static final int showToastId = 0;
	public static final int showExitDialogId = 2;
	Handler myHandler;
	private String message;

	Sprite text2;
	TimerHandler mytimer;
	TimerHandler boiltimer;
	Scene scene;
	
	MoveYModifier nextMoveyModifier;
	IEntityModifier.IEntityModifierListener listener;

	Sprite text1, candym, textl, bg2;
	private Sprite donutm;
	BitmapTextureAtlas textlt;
	ITextureRegion textltr, bg2tr;

	AnimatedSprite dotl;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	Vibrator myvibrator;
	
	/**
	 * Current scale of the pulsing next button, shared with grow(). itemGrowing picks the
	 * direction and flips when the scale leaves the band from 1 to about 1.08.
	 */
	private float itemScale = 1;
	private boolean itemGrowing;

	public MyDialogs exitDialog;
	/**
	 * Counts onPause calls. onResume only touches the music once this is above zero, because the
	 * first onResume comes before the populate timer has created bgMusic.
	 */
	int resume_counter;
	/**
	 * Accumulated rotation of the loading-screen donut in degrees, raised every frame by getX(2).
	 */
	float rot = 0;
	float fx = 0, fy = 0, sx = 0, sy = 0, cx = 0, cy = 0;
	int beatertile = 0;
	int nexttap = 0;
	/**
	 * Set once the mixing animation has started, so later beater moves resume it instead of
	 * calling animate again. Nothing clears it.
	 */
	boolean mixing = false;
	
	FrameLayout adsLayout;
	ImageView adcrossingbtn;
	Handler delayHandler;
	/**
	 * Placement key passed to every ads call in this activity.
	 */
	String AdPlace = "Making";
	/**
	 * Sets up the ad banner views around the engine surface before the engine lifecycle callbacks
	 * run.
	 */
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// super.onCreate inflates the layout named by getLayoutID, so the findViewById lookups
		// below only find the ad views after it.
		super.onCreate(pSavedInstanceState);
		
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		delayHandler = new Handler();
		
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the close button hides the banner and its button for 3000 ms. The posted
				// runnable then shows both again, so each tap only hides the ad for that long.
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);
						delayHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							adcrossingbtn.setVisibility(View.VISIBLE);
							adsLayout.setVisibility(View.VISIBLE);
							
						}
					}, 3000);
			}
		});
		// Hands the banner container and its close button to the ads library under this screen's
		// placement key.
		TenlogixAds.onCreate(MixingActivity.this, adsLayout, AdPlace, adcrossingbtn);
		
	}
	/**
	 * Reads the display size in pixels and stores it both in the static camera fields used by
	 * getX/getY and in Settings. The camera and ratio policy then cover the whole screen one to
	 * one; for example, a 1920 by 1080 display gives a 1920 by 1080 camera.
	 */
	@Override
	public EngineOptions onCreateEngineOptions() {

		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		Settings.CameraHeight = CAMERA_HEIGHT = displayMetrics.heightPixels;
		Settings.CameraWidth = CAMERA_WIDTH = displayMetrics.widthPixels;

		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO;

		EO = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);

		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		myvibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Built here, during the activity's creation on the main thread, so messages sent from the
		// engine's update thread are handled on the UI thread, where the toast and dialog calls
		// run.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				if (msg.what == showToastId) {
					Toast.makeText(MixingActivity.this, message,
							Toast.LENGTH_SHORT).show();
				}

				else if (msg.what == 1) {

				}
				
				else if (msg.what == 200){
					
				}

				else if (msg.what == showExitDialogId) {
					// Shows the exit dialog and asks the ads library for its back-press ad at the
					// same moment.
					exitDialog.showDialog();
					TenlogixAds.getBackPressAd(AdPlace, MixingActivity.this);
				}
			}
		};
		
		myHandler.sendEmptyMessage(200);

		return EO;
	}

	/**
	 * Loads only the loading-screen background so the loading scene can appear at once. Every
	 * other texture is made later inside loadscene through get_Sprite_region and
	 * get_Animated_Sprite. The callback must be called, or the engine does not move on to
	 * onCreateScene.
	 */
	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		bglt = new BitmapTextureAtlas(getTextureManager(), 960, 540,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt,
				this, "Load.png", 0, 0);
		bglt.load();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(
			OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// Fills the LoadingScene field, which is then handed to the engine as the first scene
		// shown.
		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// The real scene is built one second later inside this timer, so the loading scene has
		// been drawn before the heavy texture and sound loading starts. The timer unregisters
		// itself first, so its body runs once.
		mEngine.registerUpdateHandler(new TimerHandler(1.0f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						scene = new Scene();
						scene.setTouchAreaBindingOnActionDownEnabled(true);
						scene.setTouchAreaBindingOnActionMoveEnabled(true);
						// Order matters here. scene must exist before loadscene attaches sprites
						// and registers touch areas on it, and the sounds and music from loadres
						// are used by the touch and animation callbacks that loadscene wires up.
						loadres();
						Prefs.InitializePrefs(MixingActivity.this);
						MakeDialogs();
						loadscene();
						// Removes the loading background and donut from the loading scene before
						// the engine switches to the new one.
						bgl.detachSelf();
						donutm.detachSelf();
						mEngine.setScene(scene);
						
						// Music starts and loops only when enabled in Settings. A released sound
						// is printed and otherwise ignored.
						if (Settings.MusicEnable) {
							try {
								bgMusic.play();
								bgMusic.setLooping(true);
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					}

				}));

		// Reported finished right away; the timer above still fires later on the update thread.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// ===========================================================
	// Resizing
	// ===========================================================
	static float x , y;

	/**
	 * Scales an x or width measured on the 960-wide design layout to the real camera width.
	 * value/960*100 gives a percentage, which is stored in the static x, and that percentage times
	 * CAMERA_WIDTH/100 is returned. On a 1280-wide display, getX(800) gives 83.33 percent and
	 * returns 1066.67. Zero maps to zero.
	 */
	public static float getX(float scale) {

		x = ((scale / 960) * 100);

		scale = (x / 100) * CAMERA_WIDTH;

		return scale;
	}

	/**
	 * Same scaling for y and heights against the 540-high design layout. On a 720-high display,
	 * getY(410) gives 75.93 percent and returns 546.67.
	 */
	public static float getY(float scale) {

		y = ((scale / 540) * 100);

		scale = (y / 100) * CAMERA_HEIGHT;

		return scale;
	}

	/**
	 * Creates the background music and the click and ingredient sounds. The factories resolve file
	 * names against the asset base paths, so those are set first. IO errors are only logged
	 * through Debug.e.
	 */
	public void loadres() {

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game play.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		SoundFactory.setAssetBasePath("mfx/");
		try {
			click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "click.ogg");
			
			milksound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "pourmilk.ogg");
			
			buttersound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "butter.ogg");
			
			sugarsound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "sugar.ogg");
			
			floursound= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "flour.ogg");
			
			eggsound= SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "egg.ogg");

		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	/**
	 * Creates every sprite of the mixing scene, wires the touch and per-frame collision logic,
	 * scales the sprites to the screen, and attaches them in draw order. Only the flour is
	 * registered as touchable, which starts the ingredient chain. Each texture is loaded as its
	 * sprite is created, which happens on the update thread inside the populate timer.
	 */
	public void loadscene() {

		
		bg = new Sprite(getX(0), getY(0), get_Sprite_region(960, 540,
				"Mixing Scene/bg.png"), getVertexBufferObjectManager());
		
		// Three-tile button: tile 1 while pressed, tile 0 otherwise. It stays hidden and
		// untouchable until next() is called after mixing ends.
		next = new AnimatedSprite(getX(800), getY(410), get_Animated_Sprite(
				420, 100, "next.png", 3, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					
					setCurrentTileIndex(1);
					
					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					
					// finish() comes before startActivity, so the back key on the oiling screen
					// does not return here.
					FlurryAgent.logEvent("Next Clicked");

					setCurrentTileIndex(0);
									
					finish();
					Intent i = new Intent(getBaseContext(), OilingActivity.class);				
					startActivity(i);
					
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {	

				// Pulses the button by 0.004 per frame. Starting at scale 1 and shrinking, the
				// first frame drops it to 0.996, the next frame flips it to growing, and about 21
				// frames later it passes 1.08 and turns back.
				if (itemScale < 1){
					itemGrowing = true;
				}
				
				else if (itemScale > 1.08){
					itemGrowing = false;
				}
				if (itemGrowing == false){
					itemScale -= .004;
				}
				
				else {
					itemScale += .004;
				}

				// Tag 0 means pulse. onKeyDown sets tag 1 while the exit dialog is up, which
				// freezes the drawn scale even though itemScale keeps changing. The dialog's
				// negative button sets the tag back to 0.
				if (next.getTag() == 0){
					this.setScale(itemScale);
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		

		// The bowl is the collision target for every ingredient and the parent of the flour,
		// butter and mixture layers, so those layers are placed relative to it.
		bowl = new Sprite(getX(190), getY(220), get_Sprite_region(250, 160,
				"Mixing Scene/bowl.png"), getVertexBufferObjectManager());
		text = new Sprite(getX(200), getY(15), get_Sprite_region(450, 90,
				"Mixing Scene/text.png"), getVertexBufferObjectManager());
		// The draggable beater is attached and made touchable only after the beater picker is
		// released. Dragging it sideways drives the mixing animation.
		beater = new Sprite(getX(345), getY(130), get_Sprite_region(120, 170,
				"Mixing Scene/b.png"), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					// Follows the finger horizontally only, and only while the finger is between
					// design x 260 and 380, centring the beater on it. Moves outside that band
					// leave the beater where it is.
					if (pSceneTouchEvent.getX() >= MixingActivity.getX(260) && pSceneTouchEvent.getX() <= MixingActivity.getX(380)){
						setPosition(pSceneTouchEvent.getX()
								- (getWidthScaled() / 2), getY());

						// Frame duration is 1050 ms with loop count 0, so the six-frame mix sheet
						// plays through once, about 6.3 seconds of active stirring. mixing is set
						// from the start callback, so later moves reach ResumeAnimation instead of
						// animate.
						if (mixing == false) mixture.animate(1050, 0, new AnimatedSprite.IAnimationListener() {
							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								mixing = true;
							}
							
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								// When the mix finishes, the beater is hidden and loses its touch
								// area. The picker is shown again on its second tile, still
								// untouchable, and next() reveals the next button.
								scene.unregisterTouchArea(beater);
								beater.setVisible(false);

								beatersp.setCurrentTileIndex(1);
								beatersp.setVisible(true);
								scene.unregisterTouchArea(beatersp);
								next();
							}
						});

						if (mixing) mixture.ResumeAnimation();


					}

				}
				// Lifting the finger pauses the mix, so it only advances while the player keeps
				// stirring.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					mixture.PauseAnimation();
				}

				return true;

			}
		};

		// Flour and butter layers inside the bowl. They are attached hidden and shown when their
		// pour animations finish.
		floura = new Sprite(getX(20), getY(10), get_Sprite_region(220, 92,
				"Mixing Scene/floura.png"), getVertexBufferObjectManager());

		buttera = new Sprite(getX(50), getY(15), get_Sprite_region(157, 76,
				"Mixing Scene/buttera.png"), getVertexBufferObjectManager());

		eggs = new Sprite(getX(490), getY(300), get_Sprite_region(150, 95,
				"Mixing Scene/eggs.png"), getVertexBufferObjectManager());

		// First egg, made touchable by the flour pour's finish callback.
		egg1 = new Sprite(getX(525), getY(285), get_Sprite_region(100, 101,
				"Mixing Scene/items/egg1.png"), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					eggtext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));

				}
				// On release the egg snaps back to its spot. The hint returns only if the egg pour
				// is not playing.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					egg1.setPosition(MixingActivity.getX(525), MixingActivity.getY(285));
					if (eggasp.isAnimationRunning() == false){
						eggtext.setVisible(true);
					}
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// Checked every frame. Once the egg overlaps the bowl it loses its touch area and
				// is detached, and its pour is attached unless it already has a parent, so the
				// pour starts once.
				if (egg1.collidesWith(bowl)){
					scene.unregisterTouchArea(egg1);
					egg1.detachSelf();
					if (!eggasp.hasParent()){
						mEngine.getScene().attachChild(eggasp);
						eggasp.setVisible(true);
						// 250 ms per frame, played once. Its finish shows the egg hint again for
						// the second egg and makes egg2 touchable.
						eggasp.animate(250, false, new AnimatedSprite.IAnimationListener() {
							
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										eggsound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								eggtext.setVisible(true);
								scene.registerTouchArea(egg2);
							}
						});
					}
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Second egg, sitting just left of the first and made touchable by the first egg's pour.
		// Its own pour finish hands on to the butter.
		egg2 = new Sprite(getX(500), getY(275), get_Sprite_region(100, 101,
				"Mixing Scene/items/egg2.png"), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					eggtext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					egg2.setPosition(MixingActivity.getX(500), MixingActivity.getY(275));
					if (egg2asp.isAnimationRunning() == false){
						eggtext.setVisible(true);
					}
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				if (egg2.collidesWith(bowl)){
					scene.unregisterTouchArea(egg2);
					egg2.detachSelf();
					// The egg hint is hidden outright here, since no further egg follows.
					eggtext.setVisible(false);
					if (!egg2asp.hasParent()){
						scene.attachChild(egg2asp);
						egg2asp.setVisible(true);
						// Uses the same pour art as the first egg but is a separate sprite at a
						// slightly shifted position, running at 350 ms per frame.
						egg2asp.animate(350, false, new AnimatedSprite.IAnimationListener() {
							
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										eggsound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								buttertext.setVisible(true);
								scene.registerTouchArea(buttersp);
							}
						});
					}
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// Two-tile picker for the beater, made touchable by the milk pour's finish callback.
		// Releasing it switches the bowl from separate pour layers to the mixture: the mixture
		// goes into the bowl at its origin, the flour, butter, sugar, yeast and milk layers are
		// detached, and the draggable beater is attached and registered.
		beatersp = new AnimatedSprite(getX(25), getY(270), get_Animated_Sprite(
				340, 120, "Mixing Scene/beater.png", 2, 1),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					beatersp.setVisible(false);
					scene.unregisterTouchArea(beatersp);
					// The hasParent checks make the mixture and beater attachments happen only
					// once, since AndEngine rejects attaching an entity that already has a parent.
					if (!mixture.hasParent()) {
						bowl.attachChild(mixture);
						mixture.setPosition(MixingActivity.getX(0), MixingActivity.getY(0));
					}
					floura.detachSelf();
					buttera.detachSelf();
					sugarasp.detachSelf();
					yeastasp.detachSelf();
					milkasp.detachSelf();
					if (!beater.hasParent()) {
						scene.attachChild(beater);
						mixtext.detachSelf();
					}
					scene.registerTouchArea(beater);
				}
				return true;
			}
			
		};
		
		// Flour bag, the only touch area registered when the scene opens. Tile 0 is resting, tile
		// 1 is held, and tile 2 marks it used after its pour.
		floursp = new AnimatedSprite(getX(490), getY(170), get_Animated_Sprite(
				390, 140, "Mixing Scene/items/floursp.png", 3, 1),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					
					setCurrentTileIndex(1);
				}

				// Each move centres the bag on the finger. The scene's touch-area binding on down
				// and move keeps moves arriving here even when the finger outruns the sprite.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

					flourtext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));
					

				}
				// Snaps back to its shelf spot on release. The hint returns only while the flour
				// layer in the bowl is still hidden, that is, while no flour has been poured yet.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					floursp.setPosition(MixingActivity.getX(490), MixingActivity.getY(170));
					floursp.setCurrentTileIndex(0);
					if (floura.isVisible() == false){
						flourtext.setVisible(true);
					}
					
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {	

				// While the bag overlaps the bowl this hides the top instruction text and the
				// flour hint, hides the bag, and stops its touches. Unlike the other pours,
				// flourasp is detached again when it ends, and the bag is moved home in that same
				// callback so it no longer overlaps once hasParent turns false.
				if (floursp.collidesWith(bowl)){
					
					text.setVisible(false);
					flourtext.detachSelf();
					floursp.setVisible(false);
					scene.unregisterTouchArea(floursp);
					if (!flourasp.hasParent()){
						scene.attachChild(flourasp);
						flourasp.setVisible(true);
						flourasp.animate(350, false, new IAnimationListener() {
							
							@Override
							public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										floursound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(AnimatedSprite pAnimatedSprite) {
								// Flour is done: the flour layer shows, the bag is marked used,
								// and the first egg and its hint are enabled.
								floura.setVisible(true);
								scene.detachChild(flourasp);
								floursp.setPosition(MixingActivity.getX(490), MixingActivity.getY(170));
								floursp.setCurrentTileIndex(2);
								floursp.setVisible(true);
								eggtext.setVisible(true);
								scene.registerTouchArea(egg1);
							}
						});
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Milk carton, enabled last among the ingredients by the yeast pour. Its pour finish shows
		// the mixing hint and enables the beater picker.
		milksp = new AnimatedSprite(getX(640), getY(175), get_Animated_Sprite(
				390, 140, "Mixing Scene/items/milksp.png", 3, 1),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					
					setCurrentTileIndex(1);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					milktext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					milksp.setPosition(MixingActivity.getX(640), MixingActivity.getY(175));
					milksp.setCurrentTileIndex(0);
					if (milkasp.isAnimationRunning() == false){
						milktext.setVisible(true);
					}
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// The pour sprite stays attached after it ends, so its hasParent check stops this
				// block from starting the pour a second time.
				if (milksp.collidesWith(bowl)) {
					
					milktext.detachSelf();
					milksp.setVisible(false);
					scene.unregisterTouchArea(milksp);
					if (!milkasp.hasParent()) {
						scene.attachChild(milkasp);
						milkasp.setVisible(true);
						milkasp.animate(350, false, new IAnimationListener() {
							

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										milksound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								milksp.setPosition(MixingActivity.getX(640), MixingActivity.getY(175));
								milksp.setCurrentTileIndex(2);
								milksp.setVisible(true);

								mixtext.setVisible(true);
								scene.registerTouchArea(beatersp);
							}
						});
						
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Sugar bag, enabled by the butter pour. Its pour finish enables the yeast.
		sugarsp = new AnimatedSprite(getX(675), getY(315), get_Animated_Sprite(
				360, 75, "Mixing Scene/items/sugarsp.png", 3, 1),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					
					setCurrentTileIndex(1);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					sugartext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					sugarsp.setPosition(MixingActivity.getX(675), MixingActivity.getY(315));
					sugarsp.setCurrentTileIndex(0);
					if (sugarasp.isAnimationRunning() == false){
						sugartext.setVisible(true);
					}
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				if (sugarsp.collidesWith(bowl)) {
					sugartext.detachSelf();
					sugarsp.setVisible(false);
					scene.unregisterTouchArea(sugarsp);
					if (!sugarasp.hasParent()) {
						scene.attachChild(sugarasp);
						sugarasp.setVisible(true);
						sugarasp.animate(350, false, new IAnimationListener() {
							
							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										sugarsound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								sugarsp.setPosition(MixingActivity.getX(675), MixingActivity.getY(315));
								sugarsp.setCurrentTileIndex(2);
								sugarsp.setVisible(true);
								yeasttext.setVisible(true);
								scene.registerTouchArea(yeastsp);
							}
						});
						
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Yeast bag, enabled by the sugar pour, and it hands on to the milk. Its pour plays the
		// sugar sound, since loadres creates no yeast sound.
		yeastsp = new AnimatedSprite(getX(810), getY(315), get_Animated_Sprite(
				360, 75, "Mixing Scene/items/yeastsp.png", 3, 1),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					
					setCurrentTileIndex(1);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					yeasttext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					yeastsp.setPosition(MixingActivity.getX(810), MixingActivity.getY(315));
					yeastsp.setCurrentTileIndex(0);
					if (yeastasp.isAnimationRunning() == false){
						yeasttext.setVisible(true);
					}
				}

				return true;
			}

			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				if (yeastsp.collidesWith(bowl)){
					yeasttext.detachSelf();
					yeastsp.setVisible(false);
					scene.unregisterTouchArea(yeastsp);
					if (!yeastasp.hasParent()){
						scene.attachChild(yeastasp);
						yeastasp.setVisible(true);
						yeastasp.animate(350, false, new IAnimationListener() {

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										sugarsound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							}
							
							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								
								yeastsp.setPosition(MixingActivity.getX(810), MixingActivity.getY(315));
								yeastsp.setCurrentTileIndex(2);
								yeastsp.setVisible(true);
								milktext.setVisible(true);
								scene.registerTouchArea(milksp);
							}
						});
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Butter uses a one-column, three-row sheet, unlike the three-column strips of the other
		// items, with the same meaning for tiles 0, 1 and 2.
		buttersp = new AnimatedSprite(getX(760), getY(235), get_Animated_Sprite(
				210, 212, "Mixing Scene/items/buttersp.png", 1, 3),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					
					setCurrentTileIndex(1);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					buttertext.setVisible(false);
					setPosition(
							pSceneTouchEvent.getX() - (getWidthScaled() / 2),
							pSceneTouchEvent.getY() - (getHeightScaled() / 2));

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					buttersp.setPosition(MixingActivity.getX(760), MixingActivity.getY(235));
					buttersp.setCurrentTileIndex(0);
					if (buttersp.isAnimationRunning() == false){
						buttertext.setVisible(true);
					}
				}

				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				if (buttersp.collidesWith(bowl)) {
					buttertext.detachSelf();
					buttersp.setVisible(false);
					scene.unregisterTouchArea(buttersp);
					if (!butterasp.hasParent()) {
						scene.attachChild(butterasp);
						butterasp.setVisible(true);
						butterasp.animate(350, false, new IAnimationListener() {
							
							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {
								if (Settings.SoundsEnable){
									try {
										buttersound.play();
									} catch (SoundReleasedException e) {
										e.printStackTrace();
									}
								}
							}
							
							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount, int pInitialLoopCount) {
							
								
							}
							
							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {
							}
							
							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
								// Butter is done: the butter layer in the bowl replaces the two
								// egg pours and its own pour, which are hidden but stay attached.
								// The sugar is enabled next.
								buttera.setVisible(true);
								eggasp.setVisible(false);
								egg2asp.setVisible(false);
								butterasp.setVisible(false);
								buttersp.setPosition(MixingActivity.getX(760), MixingActivity.getY(235));
								buttersp.setCurrentTileIndex(2);
								buttersp.setVisible(true);
								sugartext.setVisible(true);
								scene.registerTouchArea(sugarsp);
								
							}
						});
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};

		// Numbered hint sprites. Each is attached hidden except the flour hint, and each is shown
		// by the step before its ingredient.
		flourtext = new Sprite(getX(575), getY(30), get_Sprite_region(160, 160,
				"Mixing Scene/text/1.png"), getVertexBufferObjectManager());
		buttertext = new Sprite(getX(805), getY(70), get_Sprite_region(160,
				160, "Mixing Scene/text/2.png"),
				getVertexBufferObjectManager());
		milktext = new Sprite(getX(700), getY(25),
				get_Sprite_region(160, 160, "Mixing Scene/text/6.png"),
				getVertexBufferObjectManager());
		sugartext = new Sprite(getX(725), getY(160),
				get_Sprite_region(160, 160, "Mixing Scene/text/4.png"),
				getVertexBufferObjectManager());
		yeasttext = new Sprite(getX(715), getY(145),
				get_Sprite_region(160, 160, "Mixing Scene/text/5.png"),
				getVertexBufferObjectManager());
		eggtext = new Sprite(getX(435), getY(150), get_Sprite_region(160, 160,
				"Mixing Scene/text/3.png"), getVertexBufferObjectManager());
		mixtext = new Sprite(getX(65), getY(115), get_Sprite_region(160, 160,
				"Mixing Scene/text/7.png"), getVertexBufferObjectManager());

		// Pour animations use 2 by 2 sheets of four frames, and the mixture uses a 3 by 2 sheet.
		// None is attached here: each pour is attached on its ingredient's first overlap with the
		// bowl, and the mixture goes into the bowl when the beater picker is released.
		flourasp = new AnimatedSprite(getX(200), getY(58),
				get_Animated_Sprite(580, 560,
						"Mixing Scene/pour/floursp.png", 2, 2),
				getVertexBufferObjectManager());
		butterasp = new AnimatedSprite(getX(70), getY(100), get_Animated_Sprite(
				630, 421, "Mixing Scene/pour/buttersp.png", 2, 2),
				getVertexBufferObjectManager());
		sugarasp = new AnimatedSprite(getX(240), getY(100), get_Animated_Sprite(
				370, 390, "Mixing Scene/pour/sugarsp.png", 2, 2),
				getVertexBufferObjectManager());
		milkasp = new AnimatedSprite(getX(215), getY(45), get_Animated_Sprite(
				580, 560, "Mixing Scene/pour/milksp.png", 2, 2),
				getVertexBufferObjectManager());
		eggasp = new AnimatedSprite(getX(232), getY(22), get_Animated_Sprite(
				400, 570, "Mixing Scene/pour/eggsp.png", 2, 2),
				getVertexBufferObjectManager());
		egg2asp = new AnimatedSprite(getX(239), getY(27), get_Animated_Sprite(
				400, 570, "Mixing Scene/pour/eggsp.png", 2, 2),
				getVertexBufferObjectManager());
		yeastasp = new AnimatedSprite(getX(237), getY(100),
				get_Animated_Sprite(370, 390,
						"Mixing Scene/pour/yeastsp.png", 2, 2),
				getVertexBufferObjectManager());
		mixture = new AnimatedSprite(getX(0), getY(0), get_Animated_Sprite(750,
				320, "Mixing Scene/pour/mix.png", 3, 2),
				getVertexBufferObjectManager());
		
		// The background is stretched to the exact camera size instead of being scaled per axis by
		// setspritesize.
		bg.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);

		// Tag 0 lets the next button pulse from the start.
		next.setTag(0);
		
		// Each sprite was built at its design size. These calls scale width by CAMERA_WIDTH/960
		// and height by CAMERA_HEIGHT/540, so the 250 by 160 bowl on a 1280 by 720 screen becomes
		// 333.3 by 213.3. A second call on the same sprite would scale it again.
		setspritesize(bowl);
		setspritesize(beater);
		setspritesize(mixtext);
		setspritesize(buttera);
		setspritesize(buttertext);
		setspritesize(yeasttext);
		setspritesize(milktext);
		setspritesize(egg1);
		setspritesize(egg2);
		setspritesize(eggtext);
		setspritesize(eggs);
		setspritesize(sugartext);
		setspritesize(flourtext);
		setspritesize(floura);
		setspritesize(text);
		setanispritesize(next);	
		
		setanispritesize(floursp);
		setanispritesize(buttersp);
		setanispritesize(beatersp);

		setanispritesize(milksp);
		setanispritesize(yeastsp);
		setanispritesize(sugarsp);

		setanispritesize(flourasp);
		setanispritesize(butterasp);
		setanispritesize(mixture);
		setanispritesize(milkasp);
		setanispritesize(yeastasp);
		setanispritesize(sugarasp);
		setanispritesize(eggasp);
		setanispritesize(egg2asp);
	

		// Attach order is draw order: background, bowl, beater picker, ingredients and eggs, then
		// hints, the next button and the instruction text on top. Pour sprites attached later draw
		// above all of these.
		scene.attachChild(bg);
		scene.attachChild(bowl);
		scene.attachChild(beatersp);
		
		scene.attachChild(floursp);
		scene.attachChild(milksp);
		scene.attachChild(buttersp);
		scene.attachChild(eggs);
		scene.attachChild(sugarsp);
		scene.attachChild(yeastsp);
		
		scene.attachChild(egg2);
		scene.attachChild(egg1);
				
		bowl.attachChild(floura);
		floura.setVisible(false);
		
		bowl.attachChild(buttera);
		buttera.setVisible(false);
		
		scene.attachChild(flourtext);
		flourtext.setVisible(true);
		
		scene.attachChild(buttertext);
		buttertext.setVisible(false);
		
		

		scene.attachChild(eggtext);
		eggtext.setVisible(false);
		
		scene.attachChild(sugartext);
		sugartext.setVisible(false);

		scene.attachChild(yeasttext);
		yeasttext.setVisible(false);

		scene.attachChild(milktext);
		milktext.setVisible(false);
		
		scene.attachChild(mixtext);
		mixtext.setVisible(false);
		
		scene.attachChild(next);
		next.setVisible(false);

		scene.attachChild(text);
		
		// Only the flour starts touchable; every later touch area is registered by the previous
		// pour's finish callback.
		scene.registerTouchArea(floursp);

	}

	/**
	 * Builds the loading scene from the background loaded in onCreateResources, stretched to the
	 * screen, plus a spinning donut. The rotation centre is half the donut's 252-pixel design
	 * size, scaled the same way as the donut itself.
	 */
	public void LoadingScene() {



		LoadingScene = new Scene();

		bgl = new Sprite(getX(0), getY(0), bgltr, getVertexBufferObjectManager());
		
		donutm = new Sprite(getX(350), getY(140), get_Sprite_region(252, 252, "donut.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// Turns getX(2) degrees per frame, so the speed grows with screen width; a
				// 1280-wide display gives 2.67 degrees per frame. rot is never wrapped back into 0
				// to 360.
				rot += MixingActivity.getX(2);
				donutm.setRotation(rot);
			
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		setspritesize(donutm);
		donutm.setRotationCenter(getX(126), getY(126));
		
		bgl.setSize(Settings.CameraWidth, Settings.CameraHeight);		
	
		LoadingScene.attachChild(bgl);
		LoadingScene.attachChild(donutm);
		

	}

	@Override
	protected void onResume() {

		// Music is resumed only from the second onResume on. Any exception, such as the one thrown
		// when the timer has not yet created bgMusic, is printed and ignored.
		if (resume_counter > 0) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.resume();
					bgMusic.setLooping(true);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			
		}
		super.onResume();
		TenlogixAds.onResume();
	}

	@Override
	protected void onPause() {
		// Counting pauses is what lets onResume know the music may exist.
		resume_counter++;

		try {
			if (Settings.MusicEnable) {
				bgMusic.pause();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}

		super.onPause();
		TenlogixAds.onPause();
	}
	
	@Override
	public void onStart() {
		// Starts the Flurry analytics session with the key from Settings over HTTPS and logs a
		// page view; onStop ends the session.
		FlurryAgent.onStartSession(this,Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
	
		super.onStart();
	}
	
	@Override
	public void onStop() {
		FlurryAgent.onEndSession(this);
		super.onStop();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back pauses the music and freezes the next button's pulse, then asks the handler to show
		// the exit dialog. Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			try {
				if (Settings.MusicEnable) {
					bgMusic.pause();
				}
			} catch (Exception e) {

				e.printStackTrace();
			}
			
			try {
				if (next.isVisible()){
					next.setTag(1);
				}
			} catch (Exception e) {

				e.printStackTrace();
			}

			try {
				// The show message is only posted while the dialog has no parent.
				if (!exitDialog.hasParent()) {
					myHandler.sendEmptyMessage(showExitDialogId);
				}

				return true;
			} catch (Exception e) {
				// dialog not ready yet; the key is left unhandled
			}

		}
		return false;
	}

	/**
	 * Stores the text in the shared message field and posts to the main-thread handler, so this
	 * can be called from the update thread. If two calls come before the handler runs, both toasts
	 * show the later text.
	 */
	public void MakeToast(final String msg) {

		message = msg;
		myHandler.sendEmptyMessage(MixingActivity.showToastId);

	}
	
	/**
	 * Reveals the next button and makes it touchable; hidenext undoes both.
	 */
	public void next() {

		next.setVisible(true);
		scene.registerTouchArea(next);

	}

	public void hidenext() {
		next.setVisible(false);
		scene.unregisterTouchArea(next);
	}
	
	/**
	 * Builds the exit dialog on the engine with a 500 by 400 background. The yes button opens the
	 * main menu and finishes this screen. The not-now button resumes music, lets the next button
	 * pulse again, and dismisses the dialog.
	 */
	public void MakeDialogs() {

		/** EXIT DIALOG **/

		exitDialog = new MyDialogs(this, mEngine, true);

		exitDialog.setMyBackground(500, 400,
				"dialogs/mainmenubg.png", 500, 400);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {

			@Override
			public void onMyClick() {

				Intent i = new Intent(MixingActivity.this,
						MainmenuActivity.class);
				startActivity(i);
				finish();
				
			}
		};

		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",
				onPositiveButtonClick);

		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				
				try {
					if (Settings.MusicEnable) {
						bgMusic.resume();
					}
				} catch (Exception e) {

					e.printStackTrace();
				}

				try {
					if(next.isVisible()){
						next.setTag(0);
					}
				} catch (Exception e) {

					e.printStackTrace();
				}
				
				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png",
				onNegativeButtonClick);

		

	}
	
	/**
	 * LayoutGameActivity inflates this layout and renders the engine into the view given by
	 * getRenderSurfaceViewID. The same layout holds the ad views looked up in onCreate.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}
	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
	
	/**
	 * Registers an update handler on the current scene that pulses the given sprite between scale
	 * 1 and about 1.08 at 0.003 per frame. It steps the same itemScale and itemGrowing as the next
	 * button's pulse.
	 */
	public void grow(final Sprite item){

		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {
			}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				
				if (itemScale < 1){
					itemGrowing = true;
				}
				
				else if (itemScale > 1.08){
					itemGrowing = false;
				}
				if (itemGrowing == false){
					itemScale -= .003;
				}
				
				else {
					itemScale += .003;
				}
				
				item.setScale(itemScale);
			
			}
		});
		
	}
	
	/**
	 * Creates and loads a dedicated texture atlas of the given pixel size, then cuts the named
	 * asset into col by rows tiles from the atlas's top-left corner. Width and height must be at
	 * least the image size. The 420 by 100 next.png split 3 by 1 gives three tiles 140 pixels wide
	 * when the image fills the atlas.
	 */
	public TiledTextureRegion get_Animated_Sprite(int width, int height,
			String name, int col, int rows) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(
				bigTex, this, name, 0, 0, col, rows);
	}

	/**
	 * Same as get_Animated_Sprite but for a single region. The name is resolved against the gfx/
	 * base path set earlier.
	 */
	public ITextureRegion get_Sprite_region(int width, int height,
			String name) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				this, name, 0, 0);
	}

	public void setspritesize(Sprite k) {
		k.setSize(getX(k.getWidth()), getY(k.getHeight()));
	}

	/**
	 * Uses the sprite's current size as its design size, with the same per-axis scaling as
	 * setspritesize.
	 */
	public void setanispritesize(AnimatedSprite ka) {
		ka.setSize(getX(ka.getWidth()), getY(ka.getHeight()));
	}

}
