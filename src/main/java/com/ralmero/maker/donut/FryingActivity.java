/*
 * Runs the donut-frying step of the game: a spinning loading donut shows for one second, then the
 * real frying scene is built and swapped in. A tap on the start button slides a tray in, and the
 * player drags four raw donuts into the oil. Per-frame update overrides on the sprites watch two
 * shared counters, trayitems and staineritems, to move the scene on. When the tray is empty the
 * dish slides out, the donuts fry for four seconds, and fried copies fade in. Once the player has
 * dragged all four fried donuts onto the strainer, a pulsing next button opens the decoration
 * screen. Every position and size is given on a 960x540 design grid and scaled to the real screen
 * by getX and getY.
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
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
import org.andengine.util.modifier.IModifier;

/**
 * Every sprite is kept in a field so the anonymous touch, update and modifier handlers below can
 * reach one another; those handlers talk only through these fields and the counters.
 */
public class FryingActivity extends LayoutGameActivity {
	/**
	 * Message ids for myHandler; 1 and 200 are accepted but do nothing.
	 */
	public static final int showToastId = 0;
	public static final int showExitDialogId = 2;
	/**
	 * Toast text, read by myHandler when the showToastId message runs, not when it is sent.
	 */
	private String message;
	public MyDialogs exitDialog;
	Handler myHandler;
	Vibrator myvibrator;
	/**
	 * Design defaults only; onCreateEngineOptions overwrites both with the real display pixels
	 * before getX and getY are first used.
	 */
	static int CAMERA_WIDTH = 960;
	static int CAMERA_HEIGHT = 540;
	/**
	 * rot builds up the loading donut's angle frame by frame; the other values are not read in
	 * this class.
	 */
	float rot = 0,fx=0,fy=0,sx=0,sy=0,cx=0,cy=0;
	Scene LoadingScene, scene;
	/**
	 * Scratch percentages written by getX and getY; being static, they are shared by every caller.
	 */
	static float x, y;
	ITextureRegion bgltr,textltr,bg2tr;
	TiledTextureRegion dotltr;
	BitmapTextureAtlas bglt,textlt;
	private BitmapTextureAtlas pan2t;
	Sprite bgl,bg2,textl,text1,text2,pan2,candym,arrow1,arrow2;
	private Sprite bg,oil,dish,stainer;
	private TextureRegion pan2tr;
	Music bgMusic;
	String path;
	AnimatedSprite dotl,arrow;
	private AnimatedSprite frying1a,next,btn,frying1b,frying1c,frying1d;
	BuildableBitmapTextureAtlas dotla;
	private Sprite donuta,donutb,donutc,donutd,donut1,donut2,donut3,donut4,donut_fa,donut_fb,donut_fc,donut_fd,tray;
	Settings cxt;
	private Sound click,fryingsound,shelf,traysound,trayout;
	Sound boils,btns;
	TimerHandler boiltimer,cooktimer,fryingtimer;
	IEntityModifier.IEntityModifierListener listener;
	MoveYModifier nextMoveyModifier;
	String AdPlace = "Making2";
	FrameLayout adsLayout;
	ImageView adcrossingbtn;
	Handler delayHandler;
	/**
	 * resume_counter counts pauses, so onResume can tell a return from the background apart from
	 * the first start.
	 */
	int beatertile=0,nexttap=0,resume_counter;
	boolean mixing=false;
	private boolean itemGrowing;
	/**
	 * One scale value and direction flag shared by the next button's pulse and by grow(), which
	 * step the same number.
	 */
	private float itemScale=1;
	/**
	 * trayitems starts at 4 and drops once per raw donut that reaches the oil; staineritems rises
	 * once per fried donut parked on the strainer; the tray and strainer updates poll them each
	 * frame.
	 */
	private int trayitems=4,staineritems=0;
	private Sprite donutm;
	private MoveXModifier trayinModifier;
	private MoveXModifier trayoutModifier;

	/**
	 * Must set the camera size from the real display before any sprite is built, because getX and
	 * getY scale by these static sizes.
	 */
	@SuppressLint("HandlerLeak")
	public EngineOptions onCreateEngineOptions() {

		// To set Height, Width according to device..
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		CAMERA_WIDTH = displayMetrics.widthPixels;
		// Mirrored into Settings, which LoadingScene later reads to stretch the background.
		Settings.CameraHeight = CAMERA_HEIGHT;
		Settings.CameraWidth = CAMERA_WIDTH;

		Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// true asks for fullscreen; the ratio policy uses the same size as the camera, so the
		// design grid is stretched to the display with no letterboxing.
		EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		// Created in onCreateEngineOptions, which runs on the UI thread, so toasts and the exit
		// dialog requested from engine callbacks are shown on that thread.
		myHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == showToastId) {
					Toast.makeText(FryingActivity.this, message,
							Toast.LENGTH_SHORT).show();
				} else if (msg.what == 1
						|| msg.what == 200) {
					// nothing to do for these messages
				} else if (msg.what == showExitDialogId) {
					// The exit dialog is built in MakeDialogs, which runs after the one-second
					// loading timer; a back press before then throws, and onKeyDown catches it.
					exitDialog.showDialog();
					TenlogixAds.getBackPressAd(AdPlace, FryingActivity.this);
				}
			}
		};
		// Sends id 200, which the handler ignores.
		myHandler.sendEmptyMessage(200);
		return EO;

	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// The ad views are looked up after super.onCreate, which sets up the layout named by
		// getLayoutID.
		super.onCreate(pSavedInstanceState);
		adcrossingbtn = (ImageView) findViewById(R.id.adcrossingbtn);
		adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		delayHandler = new Handler();
		// The close button hides the ad area and its button for 3000 ms, then a delayed task shows
		// both again.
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
		// Pins the ad area to the bottom of its frame at its wrapped size.
		FrameLayout.LayoutParams adsparams = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
		adsLayout.setLayoutParams(adsparams);
		TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
	}

	@Override
	public void onCreateResources(
			OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws Exception {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// The atlas is sized to the loading image so the one region fills it exactly at 0,0.
		bglt = new BitmapTextureAtlas(getTextureManager(), 960,
				540, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt,
				this, "Load.png", 0, 0);
		bglt.load();
		// Only the loading background is loaded here; everything else is loaded later by loadres
		// and loadscene, once the loading scene is on screen.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
			throws Exception {
		// Builds LoadingScene and hands it to the engine as the first scene.
		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	@Override
	public void onPopulateScene(Scene pScene,
			OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// One-second timer that unregisters itself in its first callback, so it fires once; the
		// real scene is then built on the engine's update thread while the loading donut spins.
		mEngine.registerUpdateHandler(new TimerHandler(1,
				new ITimerCallback() {
					public void onTimePassed(
							final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						scene = new Scene();
						scene.setTouchAreaBindingOnActionDownEnabled(true);
						scene.setTouchAreaBindingOnActionMoveEnabled(true);
						// loadres must run before loadscene, because loadscene reads path and the
						// two tray modifiers it creates.
						loadres();
						Prefs.InitializePrefs(FryingActivity.this);
						// The exit dialog is created only here, so the back key cannot show it
						// until this timer has fired.
						MakeDialogs();
						loadscene();
						// The loading sprites are detached before the scene switch; donutm's
						// rotation update stops with it.
						bgl.detachSelf();
						donutm.detachSelf();
						mEngine.setScene(scene);
						if(Settings.MusicEnable){
							try{
								bgMusic.play();
								bgMusic.setLooping(true);
							}catch(SoundReleasedException e){
							e.printStackTrace();
							}
						}
					}
				}));
		// Reports population done at once; the frying scene appears only when the timer above
		// fires.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	/**
	 * Maps a design x on the 960-wide grid to screen pixels, in effect value * CAMERA_WIDTH / 960;
	 * for example 480 on a 1280-wide screen gives x = 50 and returns 640.
	 */
	public static float getX(float value) {
		x = (value / 960f) * 100;
		return (x / 100) * CAMERA_WIDTH;
	}

	/**
	 * Same mapping for y on the 540-high grid; for example 270 on a 720-high screen gives y = 50
	 * and returns 360.
	 */
	public static float getY(float value) {
		y = (value / 540f) * 100;
		return (y / 100) * CAMERA_HEIGHT;
	}

	/**
	 * Loads the music, the sounds and the two tray slide modifiers; it must run before loadscene.
	 */
	public void loadres() {
		// Shapes "1" and "2" use fry.png and shape "3" uses fry1.png; for any other value path
		// keeps its old value.
		if(Settings.DonutShapeNo=="1"||Settings.DonutShapeNo=="2")
		{
			path = "Frying Scene/fry.png";
		}
		else if(Settings.DonutShapeNo=="3")
		{
			path = "Frying Scene/fry1.png";
		}
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// On IOException the error is only logged and bgMusic stays unset.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game play.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		SoundFactory.setAssetBasePath("mfx/");
		try {
			click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "click.ogg");
			fryingsound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "frying.ogg");
			traysound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "flour.ogg");
			// trayout uses the same file as traysound but is a separate Sound, so the in and out
			// slides each get their own instance.
			trayout = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(),this, "flour.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}
		// Slides an entity over 2 seconds from design x 1000, off the right edge, to 460; btn
		// registers it on the tray.
		trayinModifier=new MoveXModifier(2, getX(1000), getX(460),new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				if(Settings.SoundsEnable){
					try {traysound.play();} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				// On arrival the tray image is swapped for the empty dish plus four separate raw
				// donuts, which only now become draggable.
				dish.setVisible(true);tray.setVisible(false);
				donuta.setVisible(true);
				donutb.setVisible(true);
				donutc.setVisible(true);
				donutd.setVisible(true);
				scene.registerTouchArea(donuta);
		   		scene.registerTouchArea(donutb);
		   		scene.registerTouchArea(donutc);
		   		scene.registerTouchArea(donutd);
			   	arrow1.setVisible(true);
			}
		});
		// Reverse slide over 2.5 seconds from 460 back to 1000; the tray's update starts it on the
		// dish once trayitems reaches 0.
		trayoutModifier=new MoveXModifier(2.5f, getX(460), getX(1000),new IEntityModifier.IEntityModifierListener() {
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				if(Settings.SoundsEnable){
					try {trayout.play();} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier,
					IEntity pItem) {
				// Each frying animation was attached when its donut landed, but all four start
				// looping only now, at 120 ms per frame.
				frying1a.animate(120,true);
				frying1b.animate(120,true);
				frying1c.animate(120,true);
				frying1d.animate(120,true);
				if(Settings.SoundsEnable){
					try {
						fryingsound.
						play();
						fryingsound.setLooping(true);
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
				// One-shot 4-second timer (false turns off auto-reset): the raw copies fade from
				// alpha 1 toward 0 over 2 seconds while the fried copies fade in from 0.2 to 1.
				mEngine.registerUpdateHandler(fryingtimer= new TimerHandler(4, false,new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						donut_fa.setVisible(true);
						donut_fb.setVisible(true);
						donut_fc.setVisible(true);
						donut_fd.setVisible(true);
						donut1.registerEntityModifier(new AlphaModifier(2,1,0));
						donut_fa.registerEntityModifier(new AlphaModifier(2,0.2f,1));
						donut2.registerEntityModifier(new AlphaModifier(2,1,0));
						donut_fb.registerEntityModifier(new AlphaModifier(2,0.2f,1));
						donut3.registerEntityModifier(new AlphaModifier(2,1,0));
						donut_fc.registerEntityModifier(new AlphaModifier(2,0.2f,1));
						donut4.registerEntityModifier(new AlphaModifier(2,1,0.2f));
						donut_fd.registerEntityModifier(new AlphaModifier(2,0.2f,1));
						// Two seconds later, when the fades end and 6 seconds after the dish has
						// gone, the fried donuts become draggable, the raw copies are hidden and
						// arrow2 points the player to the strainer.
						mEngine.registerUpdateHandler(cooktimer= new TimerHandler(2, false,new ITimerCallback() {
							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								scene.registerTouchArea(donut_fa);
								scene.registerTouchArea(donut_fb);
								scene.registerTouchArea(donut_fc);
								scene.registerTouchArea(donut_fd);
								donut1.setVisible(false);
								donut2.setVisible(false);
								donut3.setVisible(false);
								donut4.setVisible(false);
								arrow2.setVisible(true);
							}
						}));
					}
				}));
			}
		});
	}

	@SuppressWarnings("deprecation")
	public void loadscene() {
		bg = new Sprite(getX(0), getY(0),get_Sprite_region(960, 540,"Frying Scene/bg.png"), getVertexBufferObjectManager());
		oil = new Sprite(getX(75), getY(175),get_Sprite_region(400, 240,"Frying Scene/oil.png"), getVertexBufferObjectManager());
		arrow = new AnimatedSprite(getX(200), getY(50),get_Animated_Sprite(246,86, "Frying Scene/arrow.png", 2,1), getVertexBufferObjectManager());
		arrow1 = new Sprite(getX(315), getY(60),get_Sprite_region(218, 140,"Frying Scene/arrow2.png"), getVertexBufferObjectManager());
		arrow2 = new Sprite(getX(315), getY(60),get_Sprite_region(218, 104,"Frying Scene/arrow1.png"), getVertexBufferObjectManager());
		
		// next.png is 420x100 split into 3 columns, so each tile is 140x100; tile 1 is shown while
		// the button is held down.
		next = new AnimatedSprite(getX(800), getY(335),get_Animated_Sprite(420, 100, "next.png", 3,1), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable){
						try{click.play();}catch(SoundReleasedException e){e.printStackTrace();}
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
						FlurryAgent.logEvent("Next Clicked");
						setCurrentTileIndex(0);
						// The activity finishes before the decoration screen is started, so back
						// from that screen does not return here.
						finish();
						Intent i = new Intent(getBaseContext(),DecorationActivity.class);
						startActivity(i);
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(itemScale<1){
					itemGrowing=true;
				}else if(itemScale>1.08){
					itemGrowing=false;
				}
				if(!itemGrowing){
					itemScale-=0.004;
				}else{
					itemScale+=0.004;
				}
				// Tag 0 lets the pulse show; onKeyDown sets tag 1 to freeze it while the exit
				// dialog is open.
				if(next.getTag()==0){
					setScale(itemScale);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		dish = new Sprite(getX(460), getY(105),get_Sprite_region(450, 250,"Frying Scene/dish.png"), getVertexBufferObjectManager());
		// The tray image is picked by the chosen shape number.
		tray = new Sprite(getX(1000), getY(110),get_Sprite_region(450, 250,"Frying Scene/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager())
		{
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Polled each frame: once all four raw donuts are in the oil, the slide-out
				// starts. Hiding arrow1 makes the test false from the next frame on, so the
				// modifier is registered only once.
				if(trayitems==0 && arrow1.isVisible()){
					dish.registerEntityModifier(trayoutModifier);
					arrow1.setVisible(false);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
	    stainer = new Sprite(getX(450), getY(0),get_Sprite_region(490, 540,"Frying Scene/stainer.png"), getVertexBufferObjectManager())
        {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Polled each frame: once four fried donuts are on the strainer, the frying loop
				// sound is paused and the next button is shown. Hiding arrow2 keeps this from
				// running again.
				if(staineritems==4 && arrow2.isVisible()){
					if(Settings.SoundsEnable){
						try {fryingsound.pause();} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					arrow2.setVisible(false);
					next();
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
        };
		// Raw donut a: a drag keeps it centred under the finger, and a release before it has
		// reached the oil snaps it back to its place on the dish.
		donuta = new Sprite(getX(520), getY(130),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if(Settings.SoundsEnable){
						try {click.play();} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
							pSceneTouchEvent.getY()- getHeightScaled() / 2);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&!frying1a.hasParent()) {
					{
						setPosition(FryingActivity.getX(520), FryingActivity.getY(130));
					}
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The oil test runs every frame, even mid-drag. On overlap the donut leaves the
				// touch list and the scene, its copy donut1 appears in the oil, and frying1a is
				// attached. The hasParent check means trayitems drops only once per donut.
				if(donuta.collidesWith(oil))
				{
					scene.unregisterTouchArea(donuta);
					donuta.detachSelf();
					donut1.setVisible(true);
					if(!frying1a.hasParent()){
						scene.attachChild(frying1a);trayitems--;
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Same as donut a, with its home at design 640,130 and its own copy donut2 and animation
		// frying1b.
		donutb = new Sprite(getX(640), getY(130),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if(Settings.SoundsEnable){
						try {click.play();} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
							pSceneTouchEvent.getY()- getHeightScaled() / 2);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&!frying1b.hasParent()) {
					{
						setPosition(FryingActivity.getX(640), FryingActivity.getY(130));
					}
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(donutb.collidesWith(oil))
				{
					scene.unregisterTouchArea(donutb);
					donutb.detachSelf();
					donut2.setVisible(true);
					if(!frying1b.hasParent()){
						scene.attachChild(frying1b);trayitems--;
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Same as donut a, with its home at design 560,215 and its own copy donut3 and animation
		// frying1c.
		donutc = new Sprite(getX(560), getY(215),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if(Settings.SoundsEnable){
						try {click.play();} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
							pSceneTouchEvent.getY()- getHeightScaled() / 2);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&!frying1c.hasParent()) {
					{
						setPosition(FryingActivity.getX(560), FryingActivity.getY(215));
					}
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(donutc.collidesWith(oil))
				{
					scene.unregisterTouchArea(donutc);
					donutc.detachSelf();
					donut3.setVisible(true);
					if(!frying1c.hasParent()){
						scene.attachChild(frying1c);trayitems--;
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Same as donut a, with its home at design 680,215 and its own copy donut4 and animation
		// frying1d.
		donutd = new Sprite(getX(680), getY(215),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if(Settings.SoundsEnable){
						try {click.play();} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
							pSceneTouchEvent.getY()- getHeightScaled() / 2);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&!frying1d.hasParent()) {
					{
						setPosition(FryingActivity.getX(680), FryingActivity.getY(215));
					}
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(donutd.collidesWith(oil))
				{
					scene.unregisterTouchArea(donutd);
					donutd.detachSelf();
					donut4.setVisible(true);
					if(!frying1d.hasParent()){
						scene.attachChild(frying1d);trayitems--;
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// Raw copies drawn in the oil at the spots of the frying animations; each is shown when
		// its dish donut lands and faded out by the frying timer.
		donut1 = new Sprite(getX(145), getY(225),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager());
		donut2 = new Sprite(getX(280), getY(225),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager());
		donut3 = new Sprite(getX(145), getY(310),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager());
		donut4 = new Sprite(getX(280), getY(310),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+".png"), getVertexBufferObjectManager());
		// Fried donut a uses the "f" image for the shape. Tag 0 means it is not yet on the
		// strainer, and 1 means it has been counted.
		donut_fa = new Sprite(getX(145), getY(225),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+"f.png"), getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if(Settings.SoundsEnable){
					try {click.play();} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			} 
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				setPosition(pSceneTouchEvent.getX() - getWidthScaled() / 2,pSceneTouchEvent.getY() - getHeightScaled() / 2);
				// Picking the donut up hides its frying animation, which is left hidden for the
				// rest of the scene.
				frying1a.setVisible(false);frying1a.setTag(0);
			}
			// Before it is counted, a release anywhere snaps it back to its spot in the oil.
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&donut_fa.getTag()==0) {
					setPosition(FryingActivity.getX(145), FryingActivity.getY(225));
			}
			return true;
		}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// The strainer overlap keeps holding while the donut sits there, so this body runs
				// every frame. The tag check counts it into staineritems only once. It is parked
				// at design 490,180, and touch is removed so it cannot be dragged off again.
				if(donut_fa.collidesWith(stainer))
				{
					scene.unregisterTouchArea(this);
					setPosition(FryingActivity.getX(490), FryingActivity.getY(180));
					if(donut_fa.getTag()==0){
						staineritems++;
						donut_fa.setTag(1);
					}
					
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
	};
		// Same as fried donut a, with its home at 280,225, its animation frying1b and its strainer
		// slot at 630,180.
		donut_fb = new Sprite(getX(280), getY(225),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+"f.png"), getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if(Settings.SoundsEnable){
						try {click.play();} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
							pSceneTouchEvent.getY()- getHeightScaled() / 2);
					frying1b.setVisible(false);frying1b.setTag(0);
				} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&donut_fb.getTag()==0) {
					{
							setPosition(FryingActivity.getX(280), FryingActivity.getY(225));
					}
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(donut_fb.collidesWith(stainer))
				{
					scene.unregisterTouchArea(this);
					setPosition(FryingActivity.getX(630), FryingActivity.getY(180));
					if(donut_fb.getTag()==0){
						staineritems++;
						donut_fb.setTag(1);
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
	// Same as fried donut a, with its home at 145,310, its animation frying1c and its strainer
	// slot at 540,285.
	donut_fc = new Sprite(getX(145), getY(310),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+"f.png"), getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if(Settings.SoundsEnable){
					try {click.play();} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
						pSceneTouchEvent.getY()- getHeightScaled() / 2);
				frying1c.setVisible(false);frying1c.setTag(0);
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&donut_fc.getTag()==0) {
				{
						setPosition(FryingActivity.getX(145), FryingActivity.getY(310));
				}
			}
			return true;
		}
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			if(donut_fc.collidesWith(stainer))
			{
				scene.unregisterTouchArea(this);
				setPosition(FryingActivity.getX(540), FryingActivity.getY(285));
				if(donut_fc.getTag()==0){
					staineritems++;
					donut_fc.setTag(1);
				}
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	};
	// Same as fried donut a, with its home at 280,310, its animation frying1d and its strainer
	// slot at 690,285.
	donut_fd = new Sprite(getX(280), getY(310),get_Sprite_region(130, 90,"Frying Scene/Donut/"+Settings.DonutShapeNo+"f.png"), getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if(Settings.SoundsEnable){
					try {click.play();} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
				setPosition(pSceneTouchEvent.getX()- getWidthScaled() / 2,
						pSceneTouchEvent.getY()- getHeightScaled() / 2);
				frying1d.setVisible(false);frying1d.setTag(0);
			} else if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP&&donut_fd.getTag()==0) {
				{
					setPosition(FryingActivity.getX(280), FryingActivity.getY(310));
				}
			}
			return true;
		}
		@Override
		protected void onManagedUpdate(float pSecondsElapsed) {
			if(donut_fd.collidesWith(stainer))
			{
				scene.unregisterTouchArea(this);
				setPosition(FryingActivity.getX(690), FryingActivity.getY(285));
				if(donut_fd.getTag()==0){
					staineritems++;
					donut_fd.setTag(1);
				}
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
	};
	// The frying sheet is 390x90 in 3 columns, giving 130x90 frames that match the donut size.
	// Each call loads the file into its own new atlas, so the same image is loaded four times.
	frying1a = new AnimatedSprite(getX(150), getY(225),get_Animated_Sprite(390,90, path, 3,1), getVertexBufferObjectManager());
	frying1b = new AnimatedSprite(getX(275), getY(225),get_Animated_Sprite(390,90, path, 3,1), getVertexBufferObjectManager());
	frying1c = new AnimatedSprite(getX(150), getY(310),get_Animated_Sprite(390,90, path, 3,1), getVertexBufferObjectManager());
	frying1d = new AnimatedSprite(getX(275), getY(310),get_Animated_Sprite(390,90, path, 3,1), getVertexBufferObjectManager());
	// Start button, two 80x80 tiles. Release shows the pressed tile, removes its own touch area so
	// it works only once, hides the hint arrow and slides the tray in.
	btn = new AnimatedSprite(getX(165), getY(35),get_Animated_Sprite(160, 80, "Frying Scene/btn.png", 2,1), getVertexBufferObjectManager()){
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY){
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
				if(Settings.SoundsEnable){
					try {click.play();} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				setCurrentTileIndex(1);
				scene.unregisterTouchArea(btn);
				arrow.setVisible(false);
				tray.registerEntityModifier(trayinModifier);
			}
			return true;
		}
};
		// The background is stretched straight to the screen, while every other sprite goes
		// through the design-grid scaling below.
		bg.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		next.setTag(0);
		// Each sprite was created at its image's pixel size, and these calls turn that size into
		// screen pixels.
		setspritesize(oil);
		setspritesize(btn);
		setspritesize(tray);
		setspritesize(arrow);
		setspritesize(arrow1);
		setspritesize(arrow2);
		setspritesize(donuta);
		setspritesize(dish);
		setspritesize(donutb);
		setspritesize(donutc);
		setspritesize(donutd);
		setspritesize(donut_fa);
		setspritesize(donut_fb);
		setspritesize(donut_fc);
		setspritesize(donut_fd);
		setspritesize(donut1);
		setspritesize(donut2);
		setspritesize(donut3);
		setspritesize(donut4);
		setspritesize(stainer);
		setanispritesize(next);
		setanispritesize(frying1a);setanispritesize(frying1b);setanispritesize(frying1c);setanispritesize(frying1d);
		// Attach order is draw order, so later children draw on top; the dish and donuts cover the
		// strainer and tray, and the arrows and next button are drawn over everything.
		scene.attachChild(bg);
		scene.attachChild(btn);
		scene.attachChild(oil);
		scene.attachChild(donut1);
		donut1.setVisible(false);
		scene.attachChild(donut2);
		donut2.setVisible(false);
		scene.attachChild(donut3);
		donut3.setVisible(false);
		scene.attachChild(donut4);
		donut4.setVisible(false);
		scene.attachChild(stainer);
		scene.attachChild(tray);
		scene.attachChild(dish);
		dish.setVisible(false);
		scene.attachChild(donuta);
		donuta.setVisible(false);
		scene.attachChild(donutb);
		donutb.setVisible(false);
		scene.attachChild(donutc);
		donutc.setVisible(false);
		scene.attachChild(donutd);
		donutd.setVisible(false);
		scene.attachChild(donut_fa);
		donut_fa.setVisible(false);
		scene.attachChild(donut_fb);
		donut_fb.setVisible(false);
		scene.attachChild(donut_fc);
		donut_fc.setVisible(false);
		scene.attachChild(donut_fd);
		donut_fd.setVisible(false);
		scene.attachChild(arrow);
		arrow.setVisible(true);
		arrow.animate(220,true);
		scene.attachChild(arrow1);
		arrow1.setVisible(false);
		scene.attachChild(arrow2);
		arrow2.setVisible(false);
		// At first only the start button takes touches; the other touch areas are added by the
		// modifier and timer callbacks as the steps unlock.
		scene.registerTouchArea(btn);
		scene.attachChild(next);
		next.setVisible(false);
		// Sets all four fried donuts to tag 0, not yet counted on the strainer.
		donut_fa.setTag(0);
		donut_fb.setTag(0);
		donut_fc.setTag(0);
		donut_fd.setTag(0);
		TenlogixAds.getDialogAd(AdPlace, this);
	}
	
	/**
	 * Builds the loading scene: a full-screen background and a donut spinning about its centre.
	 */
	public void LoadingScene() {
		LoadingScene = new Scene();
		bgl = new Sprite(getX(0), getY(0), bgltr,getVertexBufferObjectManager());
		donutm= new Sprite(getX(350), getY(140),
				get_Sprite_region(252, 252, "donut.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Adds getX(2) degrees each frame, so the turn per frame grows with screen width
				// (2 degrees at 960 wide, 4 at 1920) and the speed depends on frame rate.
				rot+=FryingActivity.getX(2);
				donutm.setRotation(rot);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		// 126,126 is the centre of the 252x252 image on the design grid, scaled like the sprite's
		// size so the spin stays centred.
		setspritesize(donutm);donutm.setRotationCenter(getX(126), getY(126));
		bgl.setSize(Settings.CameraWidth, Settings.CameraHeight);
		LoadingScene.attachChild(bgl);
		LoadingScene.attachChild(donutm);
	}

	@Override
	protected void onResume() {
		// Music is resumed only after at least one onPause, not on the first start; any exception
		// is printed and ignored.
		if (resume_counter > 0) {
			try {
				if(Settings.MusicEnable){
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
		// Counted before the music pause, so the next onResume knows it follows a pause.
		resume_counter++;
		try {
			if(Settings.MusicEnable){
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
		// The analytics session is opened here and closed in onStop, once per visible period.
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

	/**
	 * Back pauses the music, freezes the next button's pulse and asks myHandler to show the exit
	 * dialog if it is not already attached. An exception while checking the dialog returns false,
	 * so the key is not consumed; other keys are never consumed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if(Settings.MusicEnable){
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (next.isVisible ()) {
					next.setTag(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (!exitDialog.hasParent()) {
					myHandler.sendEmptyMessage(showExitDialogId);
				}
			} catch (Exception e) {
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Stores the text and then posts the message; a second call before the handler runs replaces
	 * the text of the first.
	 */
	public void MakeToast(String Msg) {
		message = Msg;
		myHandler.sendEmptyMessage(showToastId);
	}

	/**
	 * Shows the next button and makes it touchable; hidenext undoes both.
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
	 * Builds the exit dialog: yes opens the main menu and finishes this screen, and not now
	 * resumes the music, lets the next button pulse again and dismisses the dialog.
	 */
	public void MakeDialogs() {
		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(500, 400,"dialogs/mainmenubg.png", 500, 400);
		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			public void onMyClick() {
				Intent i = new Intent(FryingActivity.this, MainmenuActivity.class);
				startActivity(i);
				finish();
			}
		};
		exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png",onPositiveButtonClick);

		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
			public void onMyClick() {
				try {
					if(Settings.MusicEnable){
						bgMusic.resume();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					if (next.isVisible()) {
						// Undoes the freeze set by onKeyDown, but only when the next button is
						// showing.
						next.setTag(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				exitDialog.dismissDialog();
			}
		};
		exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png",onNegativeButtonClick);
	}

	/**
	 * Layout that holds both the render surface and the ad views looked up in onCreate.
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
	 * Registers a per-frame handler on the current scene that pulses item by 0.003 a frame between
	 * about 1 and 1.08. It is never removed, and it steps the same itemScale as the next button's
	 * pulse.
	 */
	public void grow(final Sprite item) {
		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {}
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(itemScale<1){
					itemGrowing=true;
				}else if(itemScale>1.08){
					itemGrowing=false;
				}
				if(!itemGrowing){
					itemScale-=0.003;
				}else{
					itemScale+=0.003;
				}
				item.setScale(itemScale);
			}
		});
	}

	/**
	 * Makes a new atlas the size of the whole image, loads it, and cuts it into col x rows tiles;
	 * for example next.png at 420x100 with 3 x 1 gives 140x100 tiles.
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
	 * Single-region version of the helper above, with plain bilinear filtering instead of
	 * premultiplied alpha; it also makes and loads a new atlas on every call.
	 */
	public ITextureRegion get_Sprite_region(int width, int height,
			String name) {
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),
				width, height, TextureOptions.BILINEAR);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,
				this, name, 0, 0);
	}

	/**
	 * Turns a design-pixel size into screen pixels; for example a 130x90 donut on a 1280x720
	 * screen becomes about 173.3x120.
	 */
	public void setspritesize(Sprite sprite) {
		sprite.setSize(getX(sprite.getWidth()), getY(sprite.getHeight()));
	}

	/**
	 * Same scaling for animated sprites, whose size is one tile, not the whole sheet.
	 */
	public void setanispritesize(AnimatedSprite animatedSprite) {
		animatedSprite.setSize(getX(animatedSprite.getWidth()), getY(animatedSprite.getHeight()));
	}

}
