/*
 * Runs the game's main menu on an AndEngine surface embedded in an XML layout that also holds an
 * ad banner with a close button. Start-up shows a loading scene first; one second later a timer
 * builds the real menu scene, loads textures and audio, creates the dialogs and swaps scenes. On a
 * first visit (Settings.FirstTime) the menu plays an intro in which the plate slides in, four
 * donuts drop one after another and the buttons slide in, chained through modifier listeners.
 * Return visits place everything at once. Dialogs, toasts and exit ads are requested by posting
 * message ids to myHandler. Layout positions are given in a 960x540 design space and scaled to the
 * real screen by getX/getY.
 */
package com.ralmero.maker.donut;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.GSSFeedback;
import com.ralmero.dynamicads.TenlogixAds;
import com.ralmero.store.StoreActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.exception.SoundReleasedException;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier.IEntityModifierListener;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;

/**
 * The XML layout and the render surface view id come from getLayoutID and getRenderSurfaceViewID,
 * which LayoutGameActivity reads while it is being created.
 */
public class MainmenuActivity extends LayoutGameActivity {

	
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	Handler delayHandler;
	/**
	 * Placement name handed to the ad helper for this screen's banner and its exit ad.
	 */
	String AdPlace="MainMenu";
  
	Vibrator myvibrator;
	/**
	 * These start as the 960x540 design size but are overwritten with the display's pixel size in
	 * onCreateEngineOptions, so getX/getY scale to the real screen from then on.
	 */
	static int CAMERA_WIDTH = 960;
	static int CAMERA_HEIGHT = 540;
	private boolean PlayGrowing;

	Settings cxt;

	Scene scene;
	Scene LoadingScene;

	Sprite bg,bgl,bg2,play,logo,textl,candy,glowbg;
	private Sprite playc,bgside,plate,donutm,donut1,donut2,donut3,donut4;

	/**
	 * Index of the next donut to drop in the intro. It starts at 4 and counts down to 0 as donut4,
	 * donut3, donut2 and donut1 are animated.
	 */
	public int donuttype=4;
	/**
	 * Accumulated rotation in degrees of the spinning loading-screen donut. LoadingScene resets it
	 * to 0.
	 */
	public float rot1=0;

	Music bgMusic;
	Sound btns, playsound;
	private Sound donutsound, platesound, clickSound;
	AnimatedSprite dotl,musicBtn,soundBtn,fblikebtn,ratebtn,tenlogix,store;

	String path;

	TiledTextureRegion dotltr;
	ITextureRegion bgtr, bgltr,bg2tr, textltr;

	BitmapTextureAtlas bgt, bglt, textlt;
	BuildableBitmapTextureAtlas dotla;

	MoveXModifier btn1moveXmodifier,btn2moveXmodifier;
	MoveXModifier btn3moveXmodifier,btn4moveXmodifier,btn5moveXmodifier,donuMoveXModifier;
	private MoveXModifier plateMoveXModifier;
	MoveYModifier donutMoveYModifier;
	
	MoveModifier  birdmodifier,bird2modifier;

	/**
	 * Scratch values shared by the static getX/getY helpers. Each call overwrites them.
	 */
	static float x, y;

	TimerHandler boiltimer, mytimer;

	int beatertile = 0;
	boolean beating = false;
	boolean dialogpresent = false;
	/**
	 * Design-space y that the current donut falls to, chosen by donutmover from donuttype.
	 */
	int final_x, final_y;

	public int btntap;
	private float PlayScale = 0.9f;
	/**
	 * Handler that carries UI work (toasts, dialogs, exit ad) by message id, so engine timers and
	 * touch callbacks can trigger it by posting a message.
	 */
	Handler myHandler;
	public MyDialogs exitDialog,ratingDialog,dailybonusDialog;
	/**
	 * Message ids switched on in myHandler.handleMessage. MakeToast, onCreateScene, onKeyDown,
	 * onPopulateScene and the intro's last button slide send them.
	 */
	public static final int showToastId = 0;
	public static final int InitializeChartBoostId = 1;
	public static final int showExitDialogId = 2;
	public static final int showRatingDialogId = 4;
	public static final int showDailyBonusDialogId=5;

	/**
	 * Accumulated rotation in degrees of the play button, advanced every engine update while
	 * play's tag is 0.
	 */
	public float rot = 3f;
	private RotationModifier logoRotationModifier,logo2RotationModifier;
	private AlphaModifier glow1mod,glow2mod;
	IEntityModifierListener listener;
	
 	String toastString= "";
	private String message;
	/**
	 * Incremented in onPause and checked in onResume, so music is resumed only on resumes that
	 * follow a pause, not on the first one.
	 */
	int resume_counter;
	   //------------------------------
	   //MyAds
	   //------------------------------
	    @Override
		protected void onCreate(Bundle pSavedInstanceState)
		{

			// super.onCreate installs the layout given by getLayoutID, so the findViewById calls
			// below depend on it running first.
			super.onCreate(pSavedInstanceState);
			TenlogixAds.initTenlogixAds(getApplicationContext(), "Tenlogix", false);
	 	adsLayout = (FrameLayout) findViewById(R.id.adslayout);
		adcrossingbtn= (ImageView)findViewById(R.id.adcrossingbtn);
		delayHandler = new Handler();

		// Set cross button on click
		adcrossingbtn.setOnClickListener(new View.OnClickListener () {
			@Override
			public void onClick (View v){
				adcrossingbtn.setVisibility(View.INVISIBLE);
				adsLayout.setVisibility(View.INVISIBLE);

				// Reshow the ads after the delay
				delayHandler.postDelayed (new Runnable(){
					@Override
					public void run() {
						
						adcrossingbtn.setVisibility(View.VISIBLE);
						adsLayout.setVisibility(View.VISIBLE);
					}
					
				}, 3000);
			}
		});
					// Gives the ad helper the banner container and the cross button under this
					// screen's placement name.
					TenlogixAds.onCreate(this, adsLayout, AdPlace, adcrossingbtn);
		}

	   
	   @Override
	protected int getLayoutID()
	{
	      return R.layout.topads; 
	}

	   @Override
	protected int getRenderSurfaceViewID()
	{
	      return R.id.xmllayoutRenderSurfaceView; 
	}
	 
	@Override
	public EngineOptions onCreateEngineOptions() {

		// Reads the real display size so the camera and resolution policy match the screen in
		// pixels instead of the 960x540 design size.
		DisplayMetrics displayMetrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

	    // The chained assignment updates both this class's static size, used by getX/getY, and
	    // Settings' copy, used for full-screen sprites.
	    Settings.CameraHeight = CAMERA_HEIGHT = displayMetrics.heightPixels;
	    Settings.CameraWidth = CAMERA_WIDTH = displayMetrics.widthPixels;
		final Camera camera = new Camera(0f, 0f, CAMERA_WIDTH,
				CAMERA_HEIGHT);

		// Uses landscape only and a ratio policy built from the screen's own pixels, so the
		// surface fills the screen without letterboxing.
		EngineOptions EO = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		
		// The handler is created here because onCreateScene sends it a message, and it must exist
		// by then.
		myHandler = new Handler()
		{
			@Override
        	public void handleMessage(Message msg) {
			switch(msg.what)
			{
			// Sent from onCreateScene. This case takes no action.
			case InitializeChartBoostId:
				
				break;
			
			// Shows the text last stored in message by MakeToast.
			case showToastId:
				Toast.makeText(MainmenuActivity.this,message , Toast.LENGTH_SHORT).show();
				break;
			// The back key arrives here. Only an exit ad is requested; exitDialog is not shown
			// from this case.
			case showExitDialogId:
				
				TenlogixAds.getExitAd(AdPlace, MainmenuActivity.this);
				
				break;
			
			// Shows the rating prompt only when Prefs reports it has not been rated. It stops the
			// logo and glow animations and sets play's tag to 1 to halt its spin until a dialog
			// button restarts them.
			case showRatingDialogId:
				if (!Prefs.getRating())
				{
				
					ratingDialog.showDialog();
					logo.unregisterEntityModifier(logoRotationModifier);
					
					logo.unregisterEntityModifier(logo2RotationModifier);
					glowbg.unregisterEntityModifier(glow1mod);
					glowbg.unregisterEntityModifier(glow2mod);
					play.setTag(1);
				}
				break;
			
			case showDailyBonusDialogId:
				
				dailybonusDialog.showDialog();
				

				break;
			
			default:
				// nothing
			}
			// Passes the message on to the base Handler after the switch has handled it.
			super.handleMessage(msg);
			}
		};
		
		return EO;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)throws Exception {

		// A first visit gets "Load1.png" as the loading image and a return visit gets "Load.png".
		// Return visits also get the spinning donut in LoadingScene.
		if (Settings.FirstTime == true)
		{
			path = "Load1.png";
		}
		else if (Settings.FirstTime == false)
		{
			path = "Load.png";
		}

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The 1024x1024 atlas holds only the loading image, so that image must fit inside it at
		// (0, 0).
		bglt = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt,
				this, path, 0, 0);

		// The atlas is loaded before onCreateResourcesFinished so the loading scene can draw it
		// straight away.
		bglt.load();


		pOnCreateResourcesCallback.onCreateResourcesFinished();

	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)throws Exception {

		// Only the light loading scene is built here. The full menu is built later by the timer in
		// onPopulateScene.
		LoadingScene();
		
		myHandler.sendEmptyMessage(InitializeChartBoostId);

		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);

	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {


		// A one-second engine timer lets the loading scene show before the heavy work of building
		// the menu runs on the engine's update path.
		mEngine.registerUpdateHandler(new TimerHandler(1f,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						
						
						// Unregistering its own handler makes this callback run only once.
						mEngine.unregisterUpdateHandler(pTimerHandler);
						scene = new Scene();
						// loadres must come before loadscene, which uses bgtr and the sounds.
						// Prefs is initialised before the scene code and the dialog callbacks read
						// or write it.
						loadres();
						Prefs.InitializePrefs(MainmenuActivity.this);
						MakeDialogs();
						loadscene();
						// The loading background and the loading donut are detached before the
						// switch to the menu scene. The donut exists only when FirstTime is false,
						// as in LoadingScene.
						bgl.detachSelf();
						if (Settings.FirstTime == false)
						{
							donutm.detachSelf();
						}
						mEngine.setScene(scene);
						// Called after loadscene because it needs the logo sprite to exist.
						logomover();
						if(Settings.MusicEnable)
						{
							try
							{
							bgMusic.play();
							bgMusic.setLooping(true);
							}
							catch(SoundReleasedException e)
							{
								e.printStackTrace();
							}
						}
						// Returning from the play flow, with no rating recorded yet, queues the
						// rating prompt on the UI handler.
						if (Settings.CommingFromPlay && !Prefs.getRating())
						{
							myHandler.sendEmptyMessage(showRatingDialogId);
						}
					

					}
				}));

		pOnPopulateSceneCallback.onPopulateSceneFinished();

	}

	/**
	 * Maps a design-space x (0 to 960) to screen pixels. On a 1280-wide screen, getX(405) gives
	 * 405/960*100 = 42.1875, and 42.1875/100*1280 = 540.
	 */
	public static float getX(float x1) {

		x = (x1 / 960) * 100;

		return (x / 100) * CAMERA_WIDTH;
	}

	/**
	 * Same mapping for y against 540. On a 720-high screen, getY(360) gives 360/540*720 = 480.
	 */
	public static float getY(float y1) {
		y = (y1 / 540) * 100;

		return (y / 100) * CAMERA_HEIGHT;
	}
	
	/**
	 * Loads the menu background texture plus the music and sound effects. The sprite textures are
	 * loaded later, one atlas each, through the get_* helpers.
	 */
	public void loadres()
	{
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

		// The 960x540 atlas matches the design-size background. setitemsSizes stretches the sprite
		// to the full screen.
		bgt = new BitmapTextureAtlas(getTextureManager(), 960, 540, TextureOptions.BILINEAR_PREMULTIPLYALPHA);								  
		bgtr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgt, this, "Menu Scene/bg.png", 0, 0);

		bgt.load();

		
		
		//******************************************************************************************************
		//Sounds
		//****************************************************************************************************************************
		MusicFactory.setAssetBasePath("mfx/");
		// If the music asset can't be read, the error is logged and loading continues without
		// assigning bgMusic.
		try
		{
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(),this, "menu.ogg");
		} 
		catch (final IOException e)
		{
			Debug.e(e);
		}
		
		//****************************************************************************************************************************

		
		
		SoundFactory.setAssetBasePath("mfx/");

		// All five sounds share one try block, so a failure on one skips the creation of every
		// sound after it.
		try 
		{
			clickSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
			platesound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "stand.ogg");
			donutsound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "butter.ogg");
			playsound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "not.ogg");
			btns = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "animation.ogg");
			
			
		}
		catch (IOException e) 
		{
			Debug.e(e);
		}

	}

	
	/**
	 * Builds all menu sprites and their touch behaviour, scales them, then either starts the
	 * first-visit intro or lays the menu out directly.
	 */
	public void loadscene()
	{
		
		bg = new Sprite(getX(0),getY(0),bgtr,getVertexBufferObjectManager());

		// The star overlay uses the non-premultiplied texture helper; glow() fades it in and out
		// over bg.
		glowbg = new Sprite(0, 0, get_Sprite_region_default(960, 540, "Menu Scene/stars.png"), getVertexBufferObjectManager());
		logo = new Sprite(0, 0, get_Sprite_region(435, 315, "Menu Scene/logo.png"), getVertexBufferObjectManager());
		
		playc = new Sprite(0,0,get_Sprite_region(110, 170, "Menu Scene/playc.png"),getVertexBufferObjectManager())
		{
		};
		bgside = new Sprite(0, 0, get_Sprite_region(645, 285, "Menu Scene/side.png"), getVertexBufferObjectManager());
	
		plate = new Sprite(0, 0, get_Sprite_region(570, 440, "Menu Scene/plate.png"), getVertexBufferObjectManager());

		// The donuts' constructor positions are overwritten later by normalitems or animateitems.
		donut1 = new Sprite(270, 200, get_Sprite_region(270, 200, "Menu Scene/1.png"), getVertexBufferObjectManager());
		donut2 = new Sprite(270, 200, get_Sprite_region(270, 200, "Menu Scene/2.png"), getVertexBufferObjectManager());

		donut3 = new Sprite(270, 200, get_Sprite_region(270, 200, "Menu Scene/3.png"), getVertexBufferObjectManager());
		donut4 = new Sprite(270, 200, get_Sprite_region(270, 200, "Menu Scene/4.png"), getVertexBufferObjectManager());
	
		play = new Sprite(0,0,get_Sprite_region(150, 150, "Menu Scene/play.png"),getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press only logs the event and marks that the user is heading into play.
				// Navigation happens on release.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
					FlurryAgent.logEvent("Play", true);
					Settings.CommingFromPlay = true;
					
				}
				// Release clears FirstTime, so later menu visits use the short loading image and
				// the direct layout. It then starts the selection screen and closes this one.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					
					if (Settings.SoundsEnable)
					{
					clickSound.play();
					}
						Settings.FirstTime=false;
						Intent i = new Intent(MainmenuActivity.this, SelectionActivity.class);
						startActivity(i);
						finish();
					

				}

				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				
				// Tag 0 means spinning. The dialog code sets the tag to 1 to freeze the button
				// while a prompt is open.
				if(play.getTag()==0)
				{
					// Adds getX(1) degrees on every update, whatever time has passed. On a
					// 1280-wide screen that is about 1.333 degrees per frame.
					rot += MainmenuActivity.getX(1);
	          		play.setRotation(rot);
				}
				
				super.onManagedUpdate(pSecondsElapsed);
			}
		
		};

		// Two-frame button. Tile 1 shows the pressed state on press and tile 0 is restored on
		// release. The store opens on top of this activity without finishing it.
		store = new AnimatedSprite(0, 0, get_Animated_Sprite(220, 110, "Menu Scene/store.png", 2, 1), getVertexBufferObjectManager())
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
				{
					
					FlurryAgent.logEvent("Store", true);
					this.setCurrentTileIndex(1);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					
					this.setCurrentTileIndex(0);
					if (Settings.SoundsEnable)
					{
					clickSound.play();
					}
					
					Intent i = new Intent(MainmenuActivity.this, StoreActivity.class);
					startActivity(i);


				}

				return true;
			}
                                                     
		};
		
		// Same press/release tile swap as the store button. On release it logs a second event
		// under a lowercase key, calls Prefs.setRating, then opens the developer listing in a
		// viewer activity.
		tenlogix = new AnimatedSprite(0, 0, get_Animated_Sprite(220, 110, "Menu Scene/tlx.png", 2, 1), getVertexBufferObjectManager())
		{

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					FlurryAgent.logEvent("Tenlogix", true);
					this.setCurrentTileIndex(1);

				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {

					this.setCurrentTileIndex(0);
					if(Settings.SoundsEnable)
					{
					clickSound.play();
					}
					FlurryAgent.logEvent("tenlogix", true);
					String url = "https://play.google.com/store/apps/developer?id=Example+Studio";
					
						Prefs.setRating();
						
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					

				}

				return true;
			}
        
		};

		// Tile 0 means music on and tile 1 means off. Release toggles Settings.MusicEnable, stores
		// it through Prefs, and starts or pauses bgMusic to match.
		musicBtn = new AnimatedSprite(0, 0, get_Animated_Sprite(220, 110, "Menu Scene/music.png", 2, 1), getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if ((pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)) {
					FlurryAgent.logEvent("Music Button", true);

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (Settings.SoundsEnable)
					{
						clickSound.play();
				    }
					if (!Settings.MusicEnable) {
						musicBtn.setCurrentTileIndex(0);
						Settings.MusicEnable = true;
						Prefs.setMusic(true);
						try
						{
						bgMusic.play();
						bgMusic.setLooping(true);
						
						} 
						catch (Exception e) 
						{

							e.printStackTrace();
						}

					} else {
						musicBtn.setCurrentTileIndex(1);
						Settings.MusicEnable = false;
						Prefs.setMusic(false);
						bgMusic.pause();

					}

				}

				return true;
			}

			
		};
        
		// Sets the button's starting frame from the saved music setting.
		if (!Settings.MusicEnable) {
			musicBtn.setCurrentTileIndex(1);

		}
		// When sound is turned off, the click plays before the flag is cleared; turning sound on
		// is silent because the flag was still off at release.
		soundBtn = new AnimatedSprite(0, 0,get_Animated_Sprite(220, 110, "Menu Scene/sounde.png", 2, 1),getVertexBufferObjectManager())
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					

				}

				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
				{
					if (!Settings.SoundsEnable)
					{
						soundBtn.setCurrentTileIndex(0);
						Settings.SoundsEnable = true;
						Prefs.setSounds(true);
					} else
					{
						clickSound.play();
						soundBtn.setCurrentTileIndex(1);
						Settings.SoundsEnable = false;
						Prefs.setSounds(false);

					}
					

				}

				return true;
			}

		};
        
		if (!Settings.SoundsEnable) {
			soundBtn.setCurrentTileIndex(1);

		}
	
    
		logo.setTag(0);
		
		// Each sprite is scaled from its current size, so this must run only once per sprite or
		// the scaling would compound.
		setitemsSizes();
		// The first visit plays the animated intro; a return visit goes straight to the final
		// layout.
		if(Settings.FirstTime == true)
		{
			animateitems();
		}
		else if(Settings.FirstTime == false)
		{
			normalitems();
		}

		play.setTag(0);
		
		// Clears the per-build choices held in Settings each time the menu scene is built.
		restsettings();
		

	}
	
	/**
	 * Treats each texture's pixel size as its design size and scales it to the screen. play and
	 * plate use getX for both sides, so they scale by width only and keep their shape. On
	 * 1280x720, plate's 570x440 becomes 760x586.67.
	 */
	public void setitemsSizes()
	{
		// Background and star overlay are stretched to the full camera size rather than scaled.
		bg.setSize(Settings.CameraWidth,Settings.CameraHeight);
		glowbg.setSize(Settings.CameraWidth,Settings.CameraHeight);

		logo.setSize(getX(logo.getWidth()), getY(logo.getHeight()));
		playc.setSize(getX(playc.getWidth()), getY(playc.getHeight()));


		play.setSize(getX(play.getWidth()), getX(play.getHeight()));
		plate.setSize(getX(plate.getWidth()), getX(plate.getHeight()));

		// The rotation centre is the middle of the 150x150 design box, scaled by width like play's
		// size.
		play.setRotationCenter(getX(75), getX(75));

		store.setSize(getX(store.getWidth()), getY(store.getHeight()));
		tenlogix.setSize(getX(tenlogix.getWidth()), getY(tenlogix.getHeight()));
		musicBtn.setSize(getX(musicBtn.getWidth()), getY(musicBtn.getHeight()));
		bgside.setSize(getX(bgside.getWidth()), getY(bgside.getHeight()));
		soundBtn.setSize(getX(soundBtn.getWidth()), getY(soundBtn.getHeight()));
		donut1.setSize(getX(donut1.getWidth()), getY(donut1.getHeight()));
		donut2.setSize(getX(donut2.getWidth()), getY(donut2.getHeight()));
		donut3.setSize(getX(donut3.getWidth()), getY(donut3.getHeight()));
		donut4.setSize(getX(donut4.getWidth()), getY(donut4.getHeight()));

	}
	

	/**
	 * Return-visit layout. Attach order sets draw order, so the donuts sit over the plate and the
	 * logo over the side panel. Everything goes straight to its final design position and takes
	 * touches at once.
	 */
	public void normalitems()
	{
		
		
		scene.attachChild(bg);
		
		// The overlay stays hidden until glow1mod's start callback shows it.
		scene.attachChild(glowbg); glowbg.setVisible(false);
		scene.attachChild(bgside);
		scene.attachChild(logo);
		scene.attachChild(play);
		scene.attachChild(playc);
		
		scene.attachChild(store);
		scene.attachChild(tenlogix);
		scene.attachChild(musicBtn);
		scene.attachChild(soundBtn);
	
		scene.attachChild(plate);
		
		scene.attachChild(donut4);
		scene.attachChild(donut2);
		scene.attachChild(donut3);
		scene.attachChild(donut1);

		
		
		glow();
		 glowbg.registerEntityModifier(glow1mod);
		
		bgside.setPosition(getX(315), getY(256));
		plate.setPosition(getX(385), getY(125));
		donut1.setPosition(getX(535), getY(150));
		donut2.setPosition(getX(415), getY(125));
		donut3.setPosition(getX(660), getY(130));
		donut4.setPosition(getX(545), getY(70));
		play.setPosition(getX(405), getY(360));
		playc.setPosition(getX(425), getY(400));
		store.setPosition(getX(165), getY(405));
		tenlogix.setPosition(getX(285), getY(405));
		musicBtn.setPosition(getX(225), getY(300));
		soundBtn.setPosition(getX(100),getY(300));
		
		logo.setPosition(getX(20), getY(10));
		
		registerLocalTouches();
		// Asks the ad helper for an interstitial on this path only; the intro path does not
		// request one.
		TenlogixAds.getInterestitial("MainMenu", this);
		
	}

	/**
	 * Rocks the logo back and forth forever. Two 2-second rotation modifiers, -3 to 3 degrees and
	 * 3 to -3, register each other when they finish.
	 */
	public void logomover()
	{
		logoRotationModifier = new RotationModifier(2f, -3f, 3f,new IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem)
			{
				// About the centre of the 435x315 design logo, scaled to the screen.
				logo.setRotationCenter(getX(218), getY(158));
				logo.unregisterEntityModifier(logo2RotationModifier);
				// The other modifier is removed and reset here so it can run again from its start
				// when this one finishes.
				logo2RotationModifier.reset();

			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
				logo.registerEntityModifier(logo2RotationModifier);
			}
		});
		
		logo2RotationModifier = new RotationModifier(2f, 3f, -3f,new IEntityModifierListener()
		{

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem)
			{
				logo.setRotationCenter(getX(218), getY(158));
				logo.unregisterEntityModifier(logoRotationModifier);
				logoRotationModifier.reset();
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				 
					logo.registerEntityModifier(logoRotationModifier);
			}
		});
		// Starting the first modifier sets off the whole cycle.
		logo.registerEntityModifier(logoRotationModifier);
	}
	
	/**
	 * Only these five sprites receive touches. The intro path calls this after the last button has
	 * slid in, so nothing is tappable mid-animation.
	 */
	public void registerLocalTouches()
	{
		scene.registerTouchArea(play);
		scene.registerTouchArea(store);
		scene.registerTouchArea(tenlogix);
		scene.registerTouchArea(musicBtn);
		scene.registerTouchArea(soundBtn);
	}


	/**
	 * Builds the scene shown while the menu loads: a full-screen image, plus a spinning donut on
	 * return visits.
	 */
	public void LoadingScene() {
		
		LoadingScene = new Scene();

		bgl = new Sprite(getX(0), getY(0), bgltr, getVertexBufferObjectManager());
		bgl.setSize(Settings.CameraWidth,Settings.CameraHeight);
		LoadingScene.attachChild(bgl);
		if (Settings.FirstTime == false)
		{
			rot1 = 0;
			donutm = new Sprite(getX(350), getY(140), get_Sprite_region(252, 252, "donut.png"), getVertexBufferObjectManager())
			{
				@Override
				protected void onManagedUpdate(float pSecondsElapsed) 
				{
					// Adds getX(2) degrees each update. On a 1280-wide screen that is about 2.667
					// degrees per frame.
					rot1 += MainmenuActivity.getX(2);
					donutm.setRotation(rot1);
					super.onManagedUpdate(pSecondsElapsed); 
				};
			};
			// Rotates about the middle of the 252x252 design sprite.
			donutm.setRotationCenter(getX(126), getY(126));

		setspritesize(donutm);
			LoadingScene.attachChild(donutm);
		}

		
	}
	
	
	/**
	 * On the first resume resume_counter is 0, so no resume of bgMusic is attempted before the
	 * populate timer has created it. Any exception is logged.
	 */
	@Override
	protected void onResume() {

		if (resume_counter > 0)
		{

			try 
			{
				if (Settings.MusicEnable)
				{
				bgMusic.resume();
				bgMusic.setLooping(true);
				}
			} 
			catch (Exception e) 
			{
				Log.d("Error", "Error in    " + e);
			}
		}
		super.onResume();
		TenlogixAds.onResume();
		
	}

	@Override
	protected void onPause()
	{
		// Counts pauses so onResume can tell a return from background apart from the first start.
		resume_counter++;
		try 
		{
			if (Settings.MusicEnable)
			{
			bgMusic.pause();
			}
		} 
		catch (Exception e) {

			Log.d("Error", "Error in    " + e);
		}
		super.onPause();
		TenlogixAds.onPause();
		
	}
	/**
	 * Opens the analytics session and logs a page view each time the activity becomes visible.
	 * onStop closes the session.
	 */
	public void onStart() {
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		super.onStart();
	}
	public void onStop()
	{
	   FlurryAgent.onEndSession(this);
	   super.onStop();
	}
	/**
	 * The back key posts the exit-ad request. super is not called, and false is returned for every
	 * key.
	 */
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event)
	{
		if(keyCode==KeyEvent.KEYCODE_BACK)
			myHandler.sendEmptyMessage(showExitDialogId);
		
		return false;
		
	}
	
	/**
	 * Stores the text in a field and posts showToastId, so it can be called from the engine
	 * thread. A second call before the handler runs replaces the text.
	 */
	public void MakeToast(String Msg) {

		
		message=Msg;
		myHandler.sendEmptyMessage(showToastId);
		
	}
	
	/**
	 * Pulses the star overlay: glow1mod fades it 0 to 1 and glow2mod 1 to 0.1, each over 1.5
	 * seconds, and each hands off to the other when it finishes.
	 */
	public void glow()
	{
		// The overlay starts fully transparent so the first fade-in starts from nothing.
		glowbg.setAlpha(0);
		bg.setAlpha(1);
		
		glow1mod= new AlphaModifier(1.5f, 0, 1,new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				
				glowbg.setVisible(true);
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
			{
				// Each modifier is unregistered and reset before the other is registered, so it
				// can be reused on the next cycle.
				glowbg.unregisterEntityModifier(glow1mod);
				glow1mod.reset();
				glowbg.registerEntityModifier(glow2mod);
			}
		});
		
		// After the first cycle the overlay fades only down to 0.1 alpha and never back to fully
		// transparent.
		glow2mod=new AlphaModifier(1.5f, 1, 0.1f,new IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
			{
				
				
				
			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
				
				glowbg.unregisterEntityModifier(glow2mod);
				glow2mod.reset();
				glowbg.registerEntityModifier(glow1mod);
			}
		});
	}
	
	/**
	 * Builds the exit, rating and daily-bonus dialogs once per scene build. The button callbacks
	 * run later and reference the logo, glow and play sprites built in loadscene.
	 */
	public void MakeDialogs()
	{
	exitDialog=new MyDialogs(this, mEngine, true);
		
		exitDialog.setMyBackground(500, 400, "dialogs/exitbg.png",500,400);
			// Leaving through the exit button sets FirstTime back to true, so the next launch
			// shows the intro again.
			MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
	            
		@Override
				public void onMyClick() {
				
					Settings.CommingFromPlay = false;
					Settings.FirstTime=true;
					finish();
				
	           
			}
		};
		exitDialog.setMyPositveButton(1, 2, "dialogs/exit.png", onPositiveButtonClick);
		
		// "Not now" dismisses the dialog and restarts the logo rocking, the glow pulse and the
		// play spin, then resumes music if enabled.
		MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
            
			@Override
					public void onMyClick() {
			
				exitDialog.dismissDialog();
				logo.registerEntityModifier(logoRotationModifier);
				glowbg.registerEntityModifier(glow1mod);
				PlayScale = 0.9f;
				play.setTag(0);
				try 
				{
					if (Settings.MusicEnable)
					{
						bgMusic.play();
					}
				} catch (Exception e) 
				{
					
					e.printStackTrace();
				}
			}
	};
	exitDialog.setMyNegativeButton(1, 2, "dialogs/notnow.png", onNegativeButtonClick);

	// The rate button calls Prefs.setRating, opens this app's market page by package name, clears
	// CommingFromPlay and closes the menu.
	MyDialogs.OnMyDialogClickListener onNeutralButtonClick = new MyDialogs.OnMyDialogClickListener() {
        
		@Override
				public void onMyClick() {
			
			FlurryAgent.logEvent("Rateus", true);
			String url = "market://details?id=" + getPackageName();
			
				Prefs.setRating();
				
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
       	Settings.CommingFromPlay = false;
			finish();
		}
};
exitDialog.setMyNeutralButton(1, 2, "dialogs/rate.png", onNeutralButtonClick);

		// Prompt queued from onPopulateScene when returning from play without a recorded rating.
		ratingDialog=new MyDialogs(this, mEngine, true);
		
		ratingDialog.setMyBackground(500, 400, "dialogs/ratebg.png",500,400);
			MyDialogs.OnMyDialogClickListener onRatingPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
	            
		@Override
				public void onMyClick() {
				
					FlurryAgent.logEvent("Rateus", true);
					String url = "market://details?id=" + getPackageName();
					
						Prefs.setRating();
						
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
					
					ratingDialog.dismissDialog();
					logo.registerEntityModifier(logoRotationModifier);
					glowbg.registerEntityModifier(glow1mod);
					play.setTag(0);
	           
			}
		};
		// Each positive or negative button, like the neutral one, restarts the animations that
		// showRatingDialogId stopped.
		ratingDialog.setMyPositveButton(2,1, "dialogs/likeit.png", onRatingPositiveButtonClick);
		
		MyDialogs.OnMyDialogClickListener onRatingNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
            
			@Override
					public void onMyClick() {
			
					// The bug button opens the feedback screen instead of the store page.
					startActivity(new Intent(MainmenuActivity.this, GSSFeedback.class));
					ratingDialog.dismissDialog();
					
					logo.registerEntityModifier(logoRotationModifier);
					glowbg.registerEntityModifier(glow1mod);
					play.setTag(0);
			}
	};
	ratingDialog.setMyNegativeButton(2, 1, "dialogs/bug.png", onRatingNegativeButtonClick);

	MyDialogs.OnMyDialogClickListener onRatingNeutralButtonClick = new MyDialogs.OnMyDialogClickListener() {
        
		@Override
				public void onMyClick() {
			
				ratingDialog.dismissDialog();
				try 
				{
					if (Settings.MusicEnable)
					{
						bgMusic.play();
					}
				} catch (Exception e) 
				{
					
					e.printStackTrace();
				}
				logo.registerEntityModifier(logoRotationModifier);
				glowbg.registerEntityModifier(glow1mod);
				PlayScale = 0.9f;
				play.setTag(0);
		}
			};
	ratingDialog.setMyNeutralButton(2, 1, "dialogs/notnow.png", onRatingNeutralButtonClick);

	// Shown at most once per calendar day, from the end of the intro.
	dailybonusDialog=new MyDialogs(this, mEngine, true);
		
	dailybonusDialog.setMyBackground(500, 400, "dialogs/dailybonusbg.png",500,400);
			MyDialogs.OnMyDialogClickListener onBonusPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
	            
		@Override
				public void onMyClick() {
				

			// Passes 20 to Prefs.setCoins, then dismisses the dialog and restarts the menu
			// animations.
			Prefs.setCoins(20);
					
			dailybonusDialog.dismissDialog();
				
					logo.registerEntityModifier(logoRotationModifier);
					glowbg.registerEntityModifier(glow1mod);
					play.setTag(0);
	           
			}
		};
		dailybonusDialog.setMyPositveButton(2,1, "dialogs/ok.png", onBonusPositiveButtonClick);
		
		

	

	}
	
	/**
	 * Loads a sprite sheet into its own atlas sized to the image and cuts it into col x rows
	 * tiles. A 220x110 sheet with 2x1 gives two 110x110 frames.
	 */
	public TiledTextureRegion get_Animated_Sprite(int width,int height,String name,int col,int rows)
	{
	    TiledTextureRegion spritetr; 	
	    BitmapTextureAtlas bigTex = new BitmapTextureAtlas(getTextureManager(),width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		spritetr = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex,this, name, 0, 0, col, rows);
		return spritetr;
	}
	
	/**
	 * One atlas per image, sized exactly to the asset, with premultiplied-alpha bilinear
	 * filtering.
	 */
	public ITextureRegion get_Sprite_region(int width,int height,String name)
	{
		ITextureRegion spritetr; 	
	    BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),width,height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		spritetr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,this, name, 0, 0);
		return spritetr;
	}
	/**
	 * Same as get_Sprite_region but with plain bilinear filtering and no premultiplied alpha.
	 */
	public ITextureRegion get_Sprite_region_default(int width,int height,String name)
	{
		ITextureRegion spritetr; 	
	    BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),width,height,TextureOptions.BILINEAR);
		bgTex.load();
		spritetr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,this, name, 0, 0);
		return spritetr;
	}
	
	/**
	 * Scales a sprite from its design size to the screen. On 1280x720 a 252x252 sprite becomes
	 * 336x336.
	 */
	public void setspritesize(Sprite k)
	{
		k.setSize(getX(k.getWidth()), getY(k.getHeight()));	
	}
	/**
	 * Same scaling for animated sprites.
	 */
	public void setanispritesize(AnimatedSprite ka)
	{
		ka.setSize(getX(ka.getWidth()), getY(ka.getHeight()));	
	}
	
	/**
	 * Returns true when any network whose type name is WIFI or MOBILE (any case) reports
	 * connected.
	 */
	public boolean isInternetOn()
	{
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
	
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) 
		{
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
			if (ni.isConnected())
			haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
			if (ni.isConnected())
			haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}
	/**
	 * Shows toastString, passing 3 directly as the duration argument. Any exception from showing
	 * it is caught and ignored.
	 */
	private void showToast()
	{
		try
		{
			
			
			Toast.makeText(MainmenuActivity.this, toastString, 3).show();
		}
		catch (Exception e) 
		{
		}
		
	}
	
	/**
	 * Sets every listed Settings flag to false and currentselectedbtn to 0.
	 */
	public void restsettings()
	{
		Settings.has_icing=false;
		Settings.has_cream=false;
		Settings.has_topping=false;
		Settings.has_funface=false;
		Settings.has_fruit=false;
		Settings.has_theme=false;
		Settings.has_plate=false;
		Settings.has_addon=false;
		Settings.has_candy=false;
		Settings.hasdialogue=false;
		Settings.nextcat=false;
        Settings.currentselectedbtn=0;
        Settings.hasdialogue=false;
	}
	
	/**
	 * First-visit layout. Attach order matches normalitems, but the plate starts right of the
	 * screen (design x 970), the donuts above it (y -240) and the four buttons to the left (x
	 * -248). The play button and its companion stay hidden until the intro ends.
	 */
	public void animateitems()
	{
		
		scene.attachChild(bg);
		
		scene.attachChild(glowbg); glowbg.setVisible(false);
		scene.attachChild(bgside);
		scene.attachChild(logo);
		scene.attachChild(play); play.setVisible(false);
		scene.attachChild(playc); playc.setVisible(false);
		scene.attachChild(store);
		scene.attachChild(tenlogix);
		scene.attachChild(musicBtn);
		scene.attachChild(soundBtn);
	
		scene.attachChild(plate);
		
		scene.attachChild(donut4);
		
		scene.attachChild(donut2);
		scene.attachChild(donut3);
		scene.attachChild(donut1);
		
		bgside.setPosition(getX(315), getY(256));
		plate.setPosition(getX(970), getY(125));
		donut1.setPosition(getX(535), getY(-240));
		donut2.setPosition(getX(410), getY(-240));
		donut3.setPosition(getX(660), getY(-240));
		donut4.setPosition(getX(545), getY(-240));
		play.setPosition(getX(405), getY(360));
		playc.setPosition(getX(425), getY(400));
		store.setPosition(getX(-248), getY(405));
		tenlogix.setPosition(getX(-248), getY(405));
		musicBtn.setPosition(getX(-248), getY(300));
		soundBtn.setPosition(getX(-248), getY(300));
		
		// platemover must build plateMoveXModifier before it can be registered, and its finish
		// starts the donut drops.
		platemover();
		plate.registerEntityModifier(plateMoveXModifier);
		glow();
		 glowbg.registerEntityModifier(glow1mod);
		
		
	}
	
	/**
	 * Builds, without registering, a 1-second drop from y -240 to the resting y for the current
	 * donuttype (4→70, 3→118, 2→125, 1→150). Callers register it on the matching donut and then
	 * decrement donuttype. With donuttype 0 no branch matches, and the previous final_y is reused.
	 */
	public void donutmover()
	{
		
		
		if(donuttype==1)
		{
			final_y=150;
		}
		else if(donuttype==2)
		{
			final_y=125;
		}
		else if(donuttype==3)
		{
			final_y=118;
		}
		else if(donuttype==4)
		{
			final_y=70;
		}
		
		donutMoveYModifier = new MoveYModifier(1f, getY(-240), getY(final_y),new IEntityModifierListener() 
				{

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Each donut's drop plays the donut sound as it starts, when sound is
						// enabled.
						if(Settings.SoundsEnable)
							donutsound.play();
		}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Chains the next drop. After donut4 lands donuttype is 3, so the rebuilt
						// modifier goes to donut3 at y 118. Then donut2 drops at 125, then donut1
						// at 150, which also starts the button slides. When donut1 lands a
						// modifier is built with donuttype 0 but not registered, which ends the
						// chain.
						donutmover();
						if(donuttype==3)
						{	
						donut3.registerEntityModifier(donutMoveYModifier);
						donuttype--;
						
						}
						else if(donuttype==2)
						{
							donut2.registerEntityModifier(donutMoveYModifier);
							donuttype--;
							
						}
						else if(donuttype==1)
						{
							donut1.registerEntityModifier(donutMoveYModifier);
							donuttype--;
							btnmover();
						}
					
						
					}
				});
		
	}
	
	/**
	 * Slides the plate from design x 970 to 385 over 2 seconds, playing the plate sound at the
	 * start.
	 */
	public void platemover()
	{
		plateMoveXModifier= new MoveXModifier(2f, getX(970), getX(385),new IEntityModifierListener() 
		{

			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
		
				if(Settings.SoundsEnable)
				{
				platesound.play();
				}
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem)
			{
				// Builds the first drop while donuttype is 4 (y 70), decrements it to 3, and
				// starts it on donut4.
				donutmover();
				donuttype--;
				donut4.registerEntityModifier(donutMoveYModifier);
			}
		});
	}
	
	/**
	 * Second stage of the button intro: store and the developer-page button slide in together from
	 * design x -248 over 1 second.
	 */
	public void btnmover2()
	{
		 btn3moveXmodifier=new MoveXModifier(1f, getX(-248), getX(45),new IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
				if(Settings.SoundsEnable)
					btns.play();
				}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
				
			}
		});
		 btn4moveXmodifier=new MoveXModifier(1f, getX(-248), getX(165),new IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
			
				
			}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
				
				
			}
		});
		 btn5moveXmodifier=new MoveXModifier(1f, getX(-248), getX(285),new IEntityModifierListener()
		{
			@Override
			public void onModifierStarted(
					IModifier<IEntity> pModifier, IEntity pItem) {
		    
				}

			@Override
			public void onModifierFinished(
					IModifier<IEntity> pModifier, IEntity pItem) {
			
				// The end of the developer-page button's slide ends the intro. It plays a cue,
				// shows the play button and its companion, and turns on touch areas.
				if(Settings.SoundsEnable)
					playsound.play();
				play.setVisible(true);
				playc.setVisible(true);
				registerLocalTouches();
				
				// Compares today's date as "yyyy/MM/dd" with the stored one. A new day stores
				// today, queues the daily-bonus dialog and freezes the logo, glow and play spin
				// until the dialog's button restarts them.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
				Date date = new Date();
			    String ActualDate = dateFormat.format(date);
			    
			    if(!Prefs.getDate().equalsIgnoreCase(ActualDate))
			    {
			    	Prefs.setDate(ActualDate);
			    	myHandler.sendEmptyMessage(showDailyBonusDialogId);
			    	logo.unregisterEntityModifier(logoRotationModifier);
			    	
			    	logo.unregisterEntityModifier(logo2RotationModifier);
			    	glowbg.unregisterEntityModifier(glow1mod);
			    	glowbg.unregisterEntityModifier(glow2mod);
			    	play.setTag(1);
			    	
			    }
			}
		});
		// Both slides start together. Only btn5moveXmodifier's finish callback acts, because it
		// ends the intro.
		tenlogix.registerEntityModifier(btn5moveXmodifier);
		store.registerEntityModifier(btn4moveXmodifier);
		
}
	
/**
 * First stage of the button intro: the sound and music buttons slide in from design x -248 to 105
 * and 225. The music button's finish starts btnmover2.
 */
public void btnmover()
{
	 btn1moveXmodifier=new MoveXModifier(1f, getX(-248), getX(105),new IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {
			
			if(Settings.SoundsEnable)
				btns.play();
			}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {
			
			
		}
	});
	
	
 btn2moveXmodifier=new MoveXModifier(1f, getX(-248), getX(225),new IEntityModifierListener()
	{
		@Override
		public void onModifierStarted(
				IModifier<IEntity> pModifier, IEntity pItem) {
			
			
			
		}

		@Override
		public void onModifierFinished(
				IModifier<IEntity> pModifier, IEntity pItem) {
			
			btnmover2();
				
			
		}
	});

// Both slides start together, so the button whoosh plays once, from the sound button's modifier.
soundBtn.registerEntityModifier(btn1moveXmodifier);
musicBtn.registerEntityModifier(btn2moveXmodifier);

}

}
