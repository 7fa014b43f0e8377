/*
 * Runs the dough-cutting step of a donut game as an AndEngine activity, with an ad layout around
 * the render surface. A loading scene with a spinning donut appears first. A one-second engine
 * timer then loads the sounds and music, builds the exit dialog and the cutting scene, and swaps
 * the scenes. Play follows a fixed chain: dragging the roller plays the rolling animation until
 * the dough is flat. Then each of four cutters is dragged onto the dough, tapped, and pressed and
 * lifted by move modifiers whose finish callbacks reveal a cut mark and the next cutter. All
 * positions and sizes are written for a 960x540 layout and scaled to the screen through getX and
 * getY, and every pulsing sprite shares one scale value.
 */
package com.ralmero.maker.donut;

import android.annotation.SuppressLint;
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
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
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
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

public class CuttingActivity extends LayoutGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	public static final int showToastId = 0;
	/**
	 * Message codes for myHandler: showToastId shows the pending text as a toast and
	 * showExitDialogId opens the exit dialog. The handler also accepts codes 1 and 200 but does
	 * nothing for them.
	 */
	public static final int showExitDialogId = 2;
	/**
	 * Screen size in pixels. These 960x540 defaults are overwritten with the display size in
	 * onCreateEngineOptions, before either scene is built.
	 */
	static int CAMERA_WIDTH = 960;
	static int CAMERA_HEIGHT = 540;
	/**
	 * Scratch values that getX and getY write as a side effect; each call overwrites them.
	 */
	static float x, y;
	// ===========================================================
	// Fields
	// ===========================================================
	Handler delayHandler;
	/**
	 * LoadingScene is shown while resources load; scene is the cutting scene, created later by the
	 * timer in onPopulateScene.
	 */
	Scene LoadingScene, scene;

	Music bgMusic;
	private Sound cuttsound, rollsound, click;
	Sound btns, boils;

	FrameLayout adsLayout;
	ImageView adcrossingbtn;

	/**
	 * Total rotation of the loading donut in degrees, advanced on every frame of the loading
	 * scene.
	 */
	float rot = 0;

	/**
	 * Placement name passed to the ad helper for the banner and the back-press ad.
	 */
	String AdPlace = "Making";

	private AnimatedSprite next;

	private Sprite paper2, dough, cutter, cutter1, cutter2, cutter3, cutterc,
			cutterc1, cutterc2, cutterc3, cutting1, cutting2, cutting3,
			cutting4, bg, donutm;
	Sprite bgl, text3, candym;
	/**
	 * Design-space target of the cutter being used: its x column, the y it lifts to, and the y it
	 * presses down to. Each cutterc tap sets them, and mover and mover2 read them when they build
	 * their modifiers.
	 */
	public int cutterx, cuttery1, cuttery2;
	private AnimatedSprite dough_asp;

	BitmapTextureAtlas textlt;
	private BitmapTextureAtlas pan2t;
	ITextureRegion textltr;
	private TextureRegion pan2tr;
	Sprite textl, pan2;
	AnimatedSprite dotl;
	Sprite bg2;
	ITextureRegion bg2tr;
	Sprite text1, text2;

	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	TimerHandler boiltimer, mytimer;

	float fx = 0, fy = 0, sx = 0, sy = 0, cx = 0, cy = 0;
	int beatertile = 0, nexttap = 0;
	/**
	 * mixing turns true when the rolling animation starts, so later drags resume the paused
	 * animation instead of starting it again.
	 */
	boolean oiling = false, mixing = false;

	Handler myHandler;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;

	/**
	 * Rebuilt by mover and mover2 for the cutter that is currently cutting; each call replaces the
	 * modifier built by the previous one.
	 */
	private MoveModifier cuttermovein, cuttermoveout;

	public MyDialogs exitDialog;
	Settings cxt;
	private String message;
	public int cuttertap = 1;
	public int cutterctap = 1;

	String path;
	/**
	 * Counts onPause calls. onResume resumes the music only once this is above zero, so the first
	 * resume never touches music that the scene timer has not loaded yet.
	 */
	int resume_counter;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		delayHandler = new Handler();
		// The close button hides the ad and itself, and a delayed post on delayHandler shows both
		// again after 3000 ms.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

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

		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
	}

	@Override
	@SuppressLint("HandlerLeak")
	public EngineOptions onCreateEngineOptions() {

		// The camera matches the real display in pixels, so the scene works in screen pixels and
		// design coordinates go through getX and getY. For example, a 1920x1080 display gives a
		// 1920x1080 camera.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		CAMERA_HEIGHT = displaymetrics.heightPixels;
		CAMERA_WIDTH = displaymetrics.widthPixels;

		// Stored in Settings so that LoadingScene can stretch the loading background to the full
		// screen.
		Settings.CameraHeight = CAMERA_HEIGHT;
		Settings.CameraWidth = CAMERA_WIDTH;

		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);

		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		// The handler is created here on the main thread, so code on the engine thread can post UI
		// work such as toasts and the dialog as messages.
		myHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// The toast text comes from the message field, which MakeToast sets just before it
				// sends the message.
				if (msg.what == showToastId)
					Toast.makeText(CuttingActivity.this, message,
							Toast.LENGTH_SHORT).show();
				else if (msg.what == 1) {

				} else if (msg.what == 200) {

				} else if (msg.what == showExitDialogId) {
					// Back-press path: opens the dialog and asks the ad helper for a back-press ad
					// at this placement.
					exitDialog.showDialog();
					TenlogixAds.getBackPressAd(AdPlace, CuttingActivity.this);
				}

				else {

				}
			}
		};

		// Code 200 lands in an empty branch, so this send has no visible effect.
		myHandler.sendEmptyMessage(200);
		return EO;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {

		// Only the loading background is loaded here, into a 960x540 atlas that holds Load.png.
		// The other images are loaded later by the timer in onPopulateScene.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		bglt = new BitmapTextureAtlas(getTextureManager(), 960, 540,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt,
				this, "Load.png", 0, 0);
		bglt.load();
		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {

		// Builds the loading scene from bgltr, so onCreateResources must have run first.
		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {

		// The one-second delay lets the loading scene draw before the heavier loading starts. The
		// timer unregisters itself first, so it fires only once.
		mEngine.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						scene = new Scene();
						// Binding sends later move and up events to the sprite that took the down
						// event, so a drag continues even when the finger leaves that sprite's
						// bounds.
						scene.setTouchAreaBindingOnActionDownEnabled(true);
						scene.setTouchAreaBindingOnActionMoveEnabled(true);
						// loadres must run before loadscene, because the sprites' touch handlers
						// play click and the cut steps play cuttsound. MakeDialogs creates
						// exitDialog, which the back key needs.
						loadres();
						Prefs.InitializePrefs(CuttingActivity.this);
						MakeDialogs();
						loadscene();

						// The loading sprites are detached before the engine switches to the
						// cutting scene.
						bgl.detachSelf();
						donutm.detachSelf();
						mEngine.setScene(scene);

						// Music starts only after the cutting scene is live, and it loops from
						// then on.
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

		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	// ===========================================================
	// Methods
	// ===========================================================

	public static float getX(float xvalue) {
		// Converts a design x on the 960-wide layout to screen pixels through a percentage; it is
		// also used for widths. For example, 480 on a 1280-wide screen gives 480/960*100 = 50,
		// then 50/100*1280 = 640.
		x = (xvalue / 960) * 100;
		return x / 100 * CAMERA_WIDTH;
	}

	/**
	 * The same conversion for y on the 540-high layout: 270 on a 720-high screen gives 50, then
	 * 360.
	 */
	public static float getY(float yvalue) {
		y = (yvalue / 540) * 100;

		return y / 100 * CAMERA_HEIGHT;
	}

	public void loadres() {

		// Shapes 1 and 2 share one frying image and shape 3 has its own. For any other value, path
		// keeps its previous value.
		if (Settings.DonutShapeNo == "1" || Settings.DonutShapeNo == "2")
			path = "Frying Scene/fry.png";

		else if (Settings.DonutShapeNo == "3")
			path = "Frying Scene/fry1.png";

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// Music is loaded from mfx/. A failed load is only logged, and bgMusic stays unset.
		MusicFactory.setAssetBasePath("mfx/");
		try {
			bgMusic = MusicFactory.createMusicFromAsset(
					mEngine.getMusicManager(), this, "game play.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

		SoundFactory.setAssetBasePath("mfx/");
		try {

			// All three sounds are created in a single try block, so a failure on one leaves the
			// sounds after it unset.
			click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),
					this, "click.ogg");
			rollsound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "fridgeopen.ogg");
			cuttsound = SoundFactory.createSoundFromAsset(
					mEngine.getSoundManager(), this, "cut.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

	}

	public void loadscene() {

		bg = new Sprite(getX(0), getY(0), get_Sprite_region(960, 540,
				"Oiling Scene/bg.png"), getVertexBufferObjectManager());

		text3 = new Sprite(getX(485), getY(5), get_Sprite_region(450, 90,
				"Oiling Scene/text3.png"), getVertexBufferObjectManager());

		// A 3x1 tiled strip: tile 1 is the pressed look and tile 0 the normal one. The button
		// stays hidden and untouchable until next() runs after the fourth cut.
		next = new AnimatedSprite(getX(800), getY(410), get_Animated_Sprite(
				420, 100, "next.png", 3, 1), getVertexBufferObjectManager()) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.setCurrentTileIndex(1);
					if (Settings.SoundsEnable) {

						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}

					}
				}
				// On release: logs an analytics event, finishes this activity and starts the
				// frying activity.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					FlurryAgent.logEvent("Next Clicked");
					this.setCurrentTileIndex(0);
					finish();
					Intent i = new Intent(getBaseContext(), FryingActivity.class);
					startActivity(i);
				}
				return true;
			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Pulse: itemScale bounces between about 1.0 and 1.08 in steps of 0.004 per
				// update. Starting at 1.0 and growing, 21 updates reach 1.084, which is above
				// 1.08, so it starts shrinking. Every pulsing sprite adds its own step on each
				// frame, so two active pulsers move the shared value twice as fast.
				if (itemScale < 1.0)
					itemGrowing = true;
				else if (itemScale > 1.08)
					itemGrowing = false;

				if (!itemGrowing)
					itemScale -= 0.004;
				else
					itemScale += 0.004;

				// next carries tag 1 while the exit dialog is open, which freezes every pulse.
				if (next.getTag() == 0)
					this.setScale(itemScale);
				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		paper2 = new Sprite(getX(430), getY(10), get_Sprite_region(500, 520,
				"Oiling Scene/paper2.png"), getVertexBufferObjectManager());

		// The roller moves only vertically: x stays fixed and y is centred on the finger.
		roller = new Sprite(getX(460), getY(400), get_Sprite_region(450, 300,
				"Oiling Scene/roller.png"), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// The first touch hides the instruction text.
					text3.setVisible(false);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setPosition(getX(), pSceneTouchEvent.getY()
							- this.getHeightScaled() / 2);

					// The first drag starts the rolling animation: four frames from a 2x2 sheet at
					// 1050 ms each, with loop count 0. Its start callback sets mixing, so later
					// drags only resume it, and an up event pauses it. The dough therefore rolls
					// only while the roller is being dragged.
					if (!mixing)
						dough_asp.animate(1050, 0,
								new AnimatedSprite.IAnimationListener() {

									@Override
									public void onAnimationStarted(
											AnimatedSprite pAnimatedSprite, int pInitialLoopCount) {
										mixing = true;
									}

									@Override
									public void onAnimationLoopFinished(
											AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
											int pInitialLoopCount) {

									}

									@Override
									public void onAnimationFrameChanged(
											AnimatedSprite pAnimatedSprite, int pOldFrameIndex,
											int pNewFrameIndex) {

									}

									@Override
									public void onAnimationFinished(
											AnimatedSprite pAnimatedSprite) {
										// When rolling finishes, the flat dough replaces the
										// animation and the roller is parked at the origin and
										// stops taking touches. cutter becomes touchable, and tag
										// 1 makes it pulse.
										dough.setVisible(true);
										dough_asp.setVisible(false);
										roller.setPosition(CuttingActivity.getX(0), CuttingActivity.getY(0));
										mEngine.getScene().unregisterTouchArea(
												roller);
										cutter.setTag(1);
										scene.registerTouchArea(cutter);
									}
								});
					if (mixing) {
						dough_asp.ResumeAnimation();
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					dough_asp.PauseAnimation();
				}

				return true;

			}
		};

		// Tap copy of the first cutter at the first cutting spot. It stays hidden until cutter's
		// collision check reveals it, and tapping it starts the cut.
		cutterc = new Sprite(getX(500), getY(80), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

					// Values for mover: column 508, pressing down to y 80 and lifting to y -200,
					// above the top edge. mover must run before cuttermovein is registered,
					// because mover builds that modifier.
					cutterx = 508;
					cuttery1 = -200;
					cuttery2 = 80;
					mover(1);

					// Tag 1 stops this copy's pulse. Unregistering it keeps a second tap from
					// restarting the cut, and the hidden cutter is detached.
					cutterc.setTag(1);

					cutter.detachSelf();

					scene.unregisterTouchArea(cutterc);

					cutterc.registerEntityModifier(cuttermovein);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Pulses only while the tag is 0, which means before it has been tapped.
				if (cutterc.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}
				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		cutterc1 = new Sprite(getX(688), getY(80), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

					// Second spot: column 688 on the same top row as the first.
					cutterx = 688;
					cuttery1 = -200;
					cuttery2 = 80;
					mover(2);

					cutterc1.setTag(1);

					cutter1.detachSelf();

					scene.unregisterTouchArea(cutterc1);

					cutterc1.registerEntityModifier(cuttermovein);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (cutterc1.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}
				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		cutterc2 = new Sprite(getX(508), getY(280), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

					// Third spot, on the lower row: presses to y 280 and lifts to -165.
					cutterx = 508;
					cuttery1 = -165;
					cuttery2 = 280;
					mover(3);

					cutterc2.setTag(1);

					cutter2.detachSelf();

					scene.unregisterTouchArea(cutterc2);

					cutterc2.registerEntityModifier(cuttermovein);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (cutterc2.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}
				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		cutterc3 = new Sprite(getX(688), getY(280), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

					if (Settings.SoundsEnable) {
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}

					// Fourth spot: column 688 on the lower row. mover(4) leads on to the next
					// button.
					cutterx = 688;
					cuttery1 = -165;
					cuttery2 = 280;
					mover(4);

					cutterc3.setTag(1);

					cutter3.detachSelf();

					scene.unregisterTouchArea(cutterc3);

					cutterc3.registerEntityModifier(cuttermovein);
				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (cutterc3.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}
				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		// The first draggable cutter, at (50,200). It is visible from the start but takes touches
		// only once rolling ends. A drag keeps it centred on the finger, and releasing snaps it
		// back to (50,200). A drop counts only if the per-frame collision check saw it overlap the
		// dough while it was held.
		cutter = new Sprite(getX(50), getY(200), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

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
					this.setPosition(pSceneTouchEvent.getX()
							- this.getWidthScaled() / 2, pSceneTouchEvent
							.getY() - this.getHeightScaled() / 2);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setPosition(CuttingActivity.getX(50), CuttingActivity.getY(200));
				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// This cutter pulses while its tag is 1, which is set when rolling finishes.
				// loadscene leaves it at 0, so it stays still until then.
				if (cutter.getTag() == 1) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}

				// On overlap with the dough, the cutter hides and stops taking touches, and its
				// tap copy appears at the cutting spot and takes touches. The isVisible guard
				// makes this swap happen only once.
				if (cutter.isVisible() && cutter.collidesWith(dough)) {
					cutter.setVisible(false);
					scene.unregisterTouchArea(cutter);
					cutterc.setVisible(true);
					scene.registerTouchArea(cutterc);
				}

				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		// Works like cutter but starts hidden; mover2 reveals it after the first cut, and it swaps
		// into cutterc1.
		cutter1 = new Sprite(getX(50), getY(200), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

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
					this.setPosition(pSceneTouchEvent.getX()
							- this.getWidthScaled() / 2, pSceneTouchEvent
							.getY() - this.getHeightScaled() / 2);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setPosition(CuttingActivity.getX(50), CuttingActivity.getY(200));
				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				// Pulses while the tag is 0, which loadscene sets. These updates also run while
				// the sprite is hidden, and they still advance the shared itemScale.
				if (cutter1.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}

				if (cutter1.isVisible() && cutter1.collidesWith(dough)) {
					cutter1.setVisible(false);
					scene.unregisterTouchArea(cutter1);
					cutterc1.setVisible(true);
					scene.registerTouchArea(cutterc1);
				}

				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		// Revealed by mover2 after the second cut; swaps into cutterc2.
		cutter2 = new Sprite(getX(50), getY(200), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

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
					this.setPosition(pSceneTouchEvent.getX()
							- this.getWidthScaled() / 2, pSceneTouchEvent
							.getY() - this.getHeightScaled() / 2);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setPosition(CuttingActivity.getX(50), CuttingActivity.getY(200));
				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (cutter2.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}

				if (cutter2.isVisible() && cutter2.collidesWith(dough)) {
					cutter2.setVisible(false);
					scene.unregisterTouchArea(cutter2);
					cutterc2.setVisible(true);
					scene.registerTouchArea(cutterc2);
				}

				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		// Revealed by mover2 after the third cut; swaps into cutterc3.
		cutter3 = new Sprite(getX(50), getY(200), get_Sprite_region(160, 160,
				"Oiling Scene/cutter/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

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
					this.setPosition(pSceneTouchEvent.getX()
							- this.getWidthScaled() / 2, pSceneTouchEvent
							.getY() - this.getHeightScaled() / 2);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					this.setPosition(CuttingActivity.getX(50), CuttingActivity.getY(200));
				}
				return true;

			}

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {

				if (cutter3.getTag() == 0) {
					if (itemScale < 1.0)
						itemGrowing = true;
					else if (itemScale > 1.08)
						itemGrowing = false;

					if (!itemGrowing)
						itemScale -= 0.004;
					else
						itemScale += 0.004;

					if (next.getTag() == 0)
						this.setScale(itemScale);
				}

				if (cutter3.isVisible() && cutter3.collidesWith(dough)) {
					cutter3.setVisible(false);
					scene.unregisterTouchArea(cutter3);
					cutterc3.setVisible(true);
					scene.registerTouchArea(cutterc3);
				}

				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		// Flat dough image, hidden until rolling finishes. It is the shape every cutter checks for
		// collision.
		dough = new Sprite(getX(480), getY(60), get_Sprite_region(390, 400,
				"Oiling Scene/dough.png"), getVertexBufferObjectManager());

		// The 780x800 sheet split 2x2 gives 390x400 frames, the same size as the dough image,
		// placed 2 design pixels to its left.
		dough_asp = new AnimatedSprite(getX(478), getY(60),
				get_Animated_Sprite(780, 800, "Oiling Scene/rolling.png", 2, 2),
				getVertexBufferObjectManager());

		// Cut marks, one per spot. Each appears when the press at its spot ends.
		cutting1 = new Sprite(getX(508), getY(80), get_Sprite_region(160, 160,
				"Oiling Scene/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager());

		cutting2 = new Sprite(getX(688), getY(80), get_Sprite_region(160, 160,
				"Oiling Scene/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager());

		cutting3 = new Sprite(getX(508), getY(280), get_Sprite_region(160, 160,
				"Oiling Scene/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager());

		cutting4 = new Sprite(getX(688), getY(280), get_Sprite_region(160, 160,
				"Oiling Scene/" + Settings.DonutShapeNo + ".png"),
				getVertexBufferObjectManager());

		// The background is stretched exactly to the camera. Every other sprite is scaled from its
		// texture size by setspritesize.
		bg.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);

		next.setTag(0);

		setspritesize(paper2);
		setspritesize(roller);
		setspritesize(dough);
		setspritesize(cutter);
		setspritesize(cutter1);
		setspritesize(cutter2);
		setspritesize(cutter3);
		setspritesize(cutterc);
		setspritesize(text3);
		setspritesize(cutterc1);
		setspritesize(cutterc2);
		setspritesize(cutterc3);
		setspritesize(cutting1);
		setspritesize(cutting2);
		setspritesize(cutting3);
		setspritesize(cutting4);
		setanispritesize(next);
		setanispritesize(dough_asp);

		// Attach order sets the draw order: background, paper, rolling animation, dough, roller,
		// cutters, cut marks, tap copies, and finally next and text3 on top.
		scene.attachChild(bg);
		scene.attachChild(paper2);

		scene.attachChild(dough_asp);
		scene.attachChild(dough);
		dough.setVisible(false);
		scene.attachChild(roller);
		scene.attachChild(cutter);
		scene.attachChild(cutter1);
		cutter1.setVisible(false);
		scene.attachChild(cutter2);
		cutter2.setVisible(false);
		scene.attachChild(cutter3);
		cutter3.setVisible(false);
		scene.registerTouchArea(roller);
		scene.attachChild(cutting1);
		cutting1.setVisible(false);
		scene.attachChild(cutting2);
		cutting2.setVisible(false);
		scene.attachChild(cutting3);
		cutting3.setVisible(false);
		scene.attachChild(cutting4);
		cutting4.setVisible(false);
		scene.attachChild(cutterc);
		cutterc.setVisible(false);
		scene.attachChild(cutterc1);
		cutterc1.setVisible(false);
		scene.attachChild(cutterc2);
		cutterc2.setVisible(false);
		scene.attachChild(cutterc3);
		cutterc3.setVisible(false);
		// The tap copies start at tag 0 so they pulse before their tap. cutter gets 0, so it stays
		// still until rolling ends. next was set to 0 earlier, which enables all pulses.
		cutterc.setTag(0);
		cutterc1.setTag(0);
		cutterc2.setTag(0);
		cutterc3.setTag(0);
		cutter.setTag(0);
		cutter1.setTag(0);
		cutter2.setTag(0);
		cutter3.setTag(0);

		scene.attachChild(next);
		scene.attachChild(text3);

		// next stays hidden and is not registered for touch until next() is called.
		next.setVisible(false);

	}

	/**
	 * Builds the loading scene from bgltr, so it needs onCreateResources to have run.
	 */
	public void LoadingScene() {

		LoadingScene = new Scene();

		bgl = new Sprite(getX(0), getY(0), bgltr,
				getVertexBufferObjectManager());

		donutm = new Sprite(getX(350), getY(140), get_Sprite_region(252, 252,
				"donut.png"), getVertexBufferObjectManager()) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The rotation step scales with screen width: 2 degrees per frame at 960 wide and
				// 4 at 1920.
				rot += CuttingActivity.getX(2);
				donutm.setRotation(rot);

				super.onManagedUpdate(pSecondsElapsed);

			}
		};

		setspritesize(donutm);
		// 126 is half of the 252 design size, scaled like the sprite itself, so the donut spins
		// around its middle.
		donutm.setRotationCenter(getX(126), getY(126));

		bgl.setSize(Settings.CameraWidth, Settings.CameraHeight);

		LoadingScene.attachChild(bgl);
		LoadingScene.attachChild(donutm);
	}

	@Override
	protected void onResume() {

		// Skipped until the first onPause. The catch-all also covers a failure such as bgMusic not
		// being created yet.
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
		// Counting pauses here is what lets onResume tell a real resume from the first start.
		resume_counter += 1;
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
		// Opens the analytics session over HTTPS and records a page view; onStop closes the
		// session.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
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

		// Back key: pauses the music, freezes the next button's pulse, and opens the dialog
		// through the handler unless it is already attached. It returns true to consume the key.
		// If anything throws, for example because the dialog has not been built yet, control falls
		// through to false and the system handles the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				if (next.isVisible()) {
					next.setTag(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {

				if (!exitDialog.hasParent())
					myHandler.sendEmptyMessage(showExitDialogId);
				return true;
			} catch (Exception e) {
			}

		}

		return false;
	}

	/**
	 * Stores the text first, so that the handler finds it when it shows the toast on the main
	 * thread.
	 */
	public void MakeToast(String Msg) {
		message = Msg;
		myHandler.sendEmptyMessage(showToastId);
	}

	Vibrator myvibrator;

	/**
	 * Shows the next button and makes it touchable; hidenext reverses both steps.
	 */
	public void next() {
		next.setVisible(true);
		scene.registerTouchArea(next);
	}

	public void hidenext() {
		next.setVisible(false);
		scene.unregisterTouchArea(next);
	}

	private Sprite roller;

	public void MakeDialogs() {
		// Exit dialog with a 500x400 background and two buttons, each a 2x1 tiled image.
		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(500, 400, "dialogs/mainmenubg.png", 500, 400);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {

				// Yes: opens the main menu and finishes this activity.
				Intent i = new Intent(CuttingActivity.this, MainmenuActivity.class);
				startActivity(i);

				finish();

			}
		};

		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",
				onPositiveButtonClick);

		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {

				// Resume the Game
				try {
					if (Settings.MusicEnable) {
						bgMusic.resume();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try {
					if (next.isVisible()) {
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
	 * Layout that holds the ad views and the render surface; getRenderSurfaceViewID names the
	 * surface inside it.
	 */
	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	public void mover(final int s) {

		// Press: over 0.8 s the x stays at cutterx while y moves from cuttery2-5 to cuttery2, a
		// 5-design-pixel press. At the first spot that runs from getY(75) to getY(80). On finish
		// it plays the cut sound, shows cut mark s, and lifts the same tap copy away.
		cuttermovein = new MoveModifier(0.8f, getX(cutterx), getX(cutterx),
				getY(cuttery2 - 5), getY(cuttery2),
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {

						if (Settings.SoundsEnable) {

							try {
								cuttsound.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}

						}
						if (s == 1) {
							cutting1.setVisible(true);
							// mover2 must run before cuttermoveout is registered, because it
							// creates the modifier for this cut.
							mover2(1);
							cutterc.registerEntityModifier(cuttermoveout);
						} else if (s == 2) {
							cutting2.setVisible(true);
							mover2(2);
							cutterc1.registerEntityModifier(cuttermoveout);
						} else if (s == 3) {
							cutting3.setVisible(true);
							mover2(3);
							cutterc2.registerEntityModifier(cuttermoveout);
						} else if (s == 4) {
							cutting4.setVisible(true);
							mover2(4);
							cutterc3.registerEntityModifier(cuttermoveout);
						}
					}
				});

	}

	public void mover2(final int t) {

		// Lift: over 0.8 s y goes from cuttery2 to cuttery1, above the screen. Values of t from 1
		// to 3 reveal the next draggable cutter, and t 4 ends the step with the next button.
		cuttermoveout = new MoveModifier(0.8f, getX(cutterx), getX(cutterx),
				getY(cuttery2), getY(cuttery1),

		new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				if (t == 1) {
					cutter1.setVisible(true);
					scene.registerTouchArea(cutter1);
				}

				else if (t == 2) {
					cutter2.setVisible(true);
					scene.registerTouchArea(cutter2);
				}

				else if (t == 3) {
					cutter3.setVisible(true);
					scene.registerTouchArea(cutter3);
				} else if (t == 4) {
					cutter3.setVisible(true);
					cutter3.setTag(0);
					next();

				}

			}
		});

	}

	public void grow(final Sprite item) {

		// Registers an update handler on the current scene that pulses item in 0.003 steps through
		// the shared itemScale. The handler is never removed.
		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				if (itemScale < 1.0)
					itemGrowing = true;
				else if (itemScale > 1.08)
					itemGrowing = false;

				if (!itemGrowing)
					itemScale -= 0.003;
				else
					itemScale += 0.003;

				item.setScale(itemScale);
			}

			@Override
			public void reset() {
			}
		});
	}

	private boolean itemGrowing;
	IEntityModifier.IEntityModifierListener listener;
	MoveYModifier nextMoveyModifier;
	/**
	 * Starts at 1 with itemGrowing false. The first update drops it to 0.996, and the next one
	 * sees it below 1.0 and turns growth on.
	 */
	private float itemScale = 1;

	/**
	 * Makes one atlas per image, sized to width x height and loaded at once, then cuts it into col
	 * x rows tiles. For example, 420x100 with 3x1 gives 140x100 frames.
	 */
	public TiledTextureRegion get_Animated_Sprite(int width, int height,
			String name, int col, int rows) {
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(
				this.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();

		return BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(bigTex, this, name, 0, 0, col, rows);

	}

	public ITextureRegion get_Sprite_region(int width, int height, String name) {

		// One atlas per image, loaded immediately; width and height must cover the whole image.
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(
				this.getTextureManager(), width, height,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();

		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				this, name, 0, 0);

	}

	public void setspritesize(Sprite k) {

		// Scales the sprite's current size from design units to the screen. For example, 160x160
		// on a 1280x720 screen becomes 213.3x213.3. Calling it twice on one sprite would scale it
		// twice.
		k.setSize(getX(k.getWidth()), getY(k.getHeight()));

	}

	public void setanispritesize(AnimatedSprite ka) {

		// The same scaling for animated sprites, applied to the size of one frame.
		ka.setSize(getX(ka.getWidth()), getY(ka.getHeight()));

	}

}
