/*
 * Runs the donut decoration screen on the AndEngine game loop: a loading scene with a spinning
 * donut shows first, and one second later the decoration scene is built by loadres, MakeDialogs
 * and loadscene and swapped in. Category buttons fill a paged thumbnail bar four items at a time,
 * and the add methods either replace the single icing, topping, theme or plate sprite or stack
 * touchable items on MovingLayer, setting has_ flags in Settings. Those flags gate the next-stage
 * and done buttons and feed calculatescore, whose result goes on a rating overlay and is saved as
 * coins. After the rating, four sharing buttons capture the screen to a file for a wallpaper, a
 * share intent, a Facebook photo post or the eating screen, while myHandler carries toasts,
 * dialogs and login from engine callbacks to the thread that created it.
 */
package com.ralmero.maker.donut;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.flurry.android.FlurryAgent;
import com.ralmero.dynamicads.TenlogixAds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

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
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

public class DecorationActivity extends LayoutGameActivity{
	
	/**
	 * Design width of the layout; onCreateEngineOptions overwrites both camera values with the
	 * display's pixel size, and getX/getY scale coordinates laid out for 960x540 to those values.
	 */
	static int CAMERA_WIDTH = 960;
	static int CAMERA_HEIGHT = 540;
	/**
	 * Static, so these sprites are shared by every instance of the activity; Topping and Icing
	 * hold the one current topping and icing, replaced on each pick.
	 */
	static Sprite donut, plate, bg, Topping, Icing;

	//====== All layers =========//
	Entity BgLayer;
	/**
	 * Layers are attached to the scene in loadscene in a fixed order that sets draw order: donut,
	 * then icing, then topping, then the stacked items on top.
	 */
	Entity toppingLayer;
	Entity DonutLayer;
	Entity icingLayer;
	Entity BarLayer;
	Entity btnLayer;
	Entity PlateLayer;
	
	//Declarations=====//
	float x,y;
	float rot = 0;
	/**
	 * Accumulated rotation of the loading-screen donut, grown every frame by the sprite built in
	 * LoadingScene.
	 */
	float rot1 = 0;
	
	/**
	 * Text of the next toast; MakeToast writes it and the handler reads it later, so a second call
	 * before the message is handled replaces the first text.
	 */
	String msg;
	/**
	 * Placement name passed to the back-press ad call when the exit dialog opens.
	 */
	String AdPlace = "Dressup";
	/**
	 * Shows Score1 on the rating overlay, drawn in the larger red font.
	 */
	Text totaltext;
	
	//=========Donut Maker Declarations============//
	Sprite bgl;
	Settings cxt;
	Sprite donutm;
	Sprite bar,bar2;
	Font scorefont;
	private Font totalfont;
	Text scoretext1, scoretext2, scoretext3;
	CharSequence scoreChar1;
	CharSequence scoreChar2;
	CharSequence scoreChar3;
	private Sprite Rating;
	public ITextureRegion LockRegion;
	/**
	 * Set once in loadres from the external storage state; when false, FilePathTemp and fileName
	 * are left null.
	 */
	private boolean isSdCardAvailable;
	/**
	 * Folder that every screenshot is written to; loadres creates it with mkdirs.
	 */
	private String FilePathTemp;
	IEntityModifier.IEntityModifierListener listener;
	/**
	 * Name of the screenshot file, rebuilt from Prefs.getFileName() in loadres, in the Eat button
	 * and in each capture callback.
	 */
	private String fileName;
	private MyDialogs ScoreDialog;
	public MyDialogs exitDialog;
	public MyDialogs sureDialog;

	/**
	 * Capture entities attached to the scene at the end of loadscene; the eating flow takes its
	 * first shot with scr and its second with scr2, and the other sharing buttons use scr.
	 */
	private ScreenCapture scr, scr2;
	Scene LoadingScene;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;
	Sound not;
	/**
	 * Mirrors the checkbox tile: 0 unchecked, 1 checked; each ACTION_UP on the checkbox flips it
	 * together with Settings.mustadd.
	 */
	public int checkboxtap=0;
	

	//Animates		
	AnimatedSprite previous_activity, next_activity;
	/**
	 * Sharing buttons built in initSharingButtons and attached to bar2 only after the rating is
	 * accepted with ok.
	 */
	AnimatedSprite back, next, FbWall, Wallpaper, Eat, Share;
	/**
	 * Overlay buttons: ok closes the rating, gotit closes the intro overlay, sure and dec_more
	 * answer the utilization overlay, while done and undo live in btnLayer.
	 */
	private AnimatedSprite done, gotit, undo, dec_more, sure, ok;
	/**
	 * Category buttons; icings, toppings, candies, creams, fruits and fun faces form stage one,
	 * and addonsb, themesb and platesb form stage two, reusing three stage-one spots.
	 */
	AnimatedSprite toppingsb, icingsb, creamsb, candiesb, fruitsb, themesb, platesb, funfacesb, addonsb;
	private AnimatedSprite checkbox;
	
	//========= Menu Entities=====//
	Scene scene;
	/**
	 * Holds every stacked item (creams, fruits, candies, fun faces, add-ons) in the order added;
	 * undo removes the last child.
	 */
	private Entity MovingLayer;

	Sprite bg2,textl;
	BitmapTextureAtlas bg2t,textlt;
	ITextureRegion textltr;
	/**
	 * Number of next taps allowed for the open category, set in checkselectedbuttons; with four
	 * thumbnails per page a category has pageCount + 1 pages.
	 */
	int pageCount;
	int tapStart;
	/**
	 * After getthumbnails or getthumbnailsBack returns, itemstart is one past the last thumbnail
	 * on the bar, so it marks where the following page begins.
	 */
	int itemstart=0,itemend=0;
	int currentSelectedBtnChildCount=0;
	
	/**
	 * Looping background track; paused by done, the back key and onPause, resumed by the overlay
	 * and dialog buttons when music is enabled.
	 */
	Music bgMusic;
	Vibrator myvibrator;
	Sound click;
	Sound rating;
	/**
	 * Full-screen overlay shown when done is pressed before every stage-two item kind is present;
	 * it carries sure and dec_more.
	 */
	private Sprite utilization;

	/**
	 * One list per category, each built once in loadscene; a thumbnail's list index equals the
	 * item number passed to its Thumbnails constructor.
	 */
	ArrayList<Thumbnails> FruitsthumbList;
	ArrayList<Thumbnails> CreamsthumbList;
	ArrayList<Thumbnails> ToppingsthumbList;
	ArrayList<Thumbnails> ThemesthumbList;
	ArrayList<Thumbnails> CandiesthumbList;
	ArrayList<Thumbnails> FunfacesthumbList;
	ArrayList<Thumbnails> Addonsthumblist;
	ArrayList<Thumbnails> Icingsthumblist;
	ArrayList<Thumbnails> PlatesthumbList;
	
	/**
	 * Asset path of the item being added; the stacking add methods reset it to an empty string
	 * after use.
	 */
	String path;
	/**
	 * Current custom plate sprite; addplate unloads and replaces it on each pick.
	 */
	Sprite plate2;
	ArrayList<Sprite> addeditems;
	private Sound rate;
	Handler delayHandler;
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	
	/**
	 * Created in onCreateEngineOptions; engine touch and network callbacks post message codes here
	 * so toasts, dialogs, ads and Facebook login run on the handler's thread.
	 */
	Handler myHandler;
	/**
	 * Message codes for myHandler; code 1 (Facebook login) and 100 (interstitial ad) are used as
	 * bare numbers instead of named constants.
	 */
	public static final int showToastId=0;
	public static final int InitializeChartBoostId=3;
	
	//===============Dialogs=========//
	public static final int showExitDialogId=4;
	public static final int showsureDialogId=5;

	/**
	 * Decoration points from calculatescore; that method adds onto this field, which keeps its
	 * value between calls.
	 */
	int Score = 0;
	/**
	 * Total shown on the rating overlay and saved with Prefs.setCoins: Score * 2 + 10.
	 */
	int Score1 = 0;
	int Score2 = 0;
	int Score3 = 0;
	int total = 0;
	
	//==========Facebook Section===============//
	Facebook facebook;
	/**
	 * Listener for the asynchronous photo upload; every outcome is reported with a toast.
	 */
	fbRequestListener fbrq;
	/**
	 * Screenshot path handed from PosttoWall to the handler, which passes it on to AuthFB.
	 */
	String PathName;
	/**
	 * Full-screen overlay attached while the eating captures run and removed if one fails.
	 */
	private Sprite wait;
	/**
	 * Intro overlay holding gotit and the checkbox, shown at start while Settings.mustadd is 0.
	 */
	private Sprite mustadd;
	boolean isRated=false;
	/**
	 * Counts pauses; onResume skips its reload work while this is 0, because the first resume
	 * comes before the scene, music and thumbnail lists exist.
	 */
	int resume_counter;
	TimerHandler mytimer;
	MoveYModifier nextMoveyModifier;
	private boolean moveable=true;
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera takes the display's full pixel size in fixed landscape, and the values are
		// copied into Settings so other code can size overlays to the screen; scene coordinates
		// are therefore display pixels, which is why every design value passes through getX/getY.
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		CAMERA_HEIGHT = displayMetrics.heightPixels;
		CAMERA_WIDTH = displayMetrics.widthPixels;
		Settings.CameraHeight=CAMERA_HEIGHT;
		Settings.CameraWidth=CAMERA_WIDTH;
		
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		EngineOptions EO=new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		// Music and sound support must be requested here, before the engine starts, or the
		// factories in loadres cannot create audio.
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Prefs is set up before the handler and scene code read stored values.
		Prefs.InitializePrefs(this);
		Prefs.setFirstTime();
		// Dispatches by message code: 0 shows the toast text in msg, 1 starts Facebook login with
		// PathName, 3 does nothing, 4 opens the exit dialog and requests a back-press ad, 5 opens
		// the continue dialog, and 100 requests an interstitial ad.
		myHandler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==showToastId)
				{
					Toast.makeText(DecorationActivity.this, DecorationActivity.this.msg, Toast.LENGTH_SHORT).show();
				}else if(msg.what==1)
				{
					// PathName was stored by PosttoWall just before message 1 was sent.
					AuthFB(1,PathName);
				}else if(msg.what==InitializeChartBoostId)
				{
					// nothing is done for this message
				}else if(msg.what==showExitDialogId)
				{
					exitDialog.showDialog();
					TenlogixAds.getBackPressAd(AdPlace,DecorationActivity.this);
				}else if(msg.what==showsureDialogId)
				{
					sureDialog.showDialog();
				}else if(msg.what==100){
					TenlogixAds.getInterestitial("crosspromo", DecorationActivity.this);
				}
			};
		};
		myHandler.sendEmptyMessage(InitializeChartBoostId);
		return EO;
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		// The asset base path must be set before any texture is created from a file name relative
		// to gfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		LockRegion= get_Sprite_region(64,64,"lock.png");
		// The loading background gets its own 960x540 atlas, loaded at once so it can be drawn
		// before the rest of the resources exist.
		bglt= new BitmapTextureAtlas(getTextureManager(), 960, 540, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr= BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this, "Load.png", 0, 0);
		bglt.load();
		// Only the loading art is loaded here; everything else waits for the timer in
		// onPopulateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}	

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		// LoadingScene() fills the LoadingScene field, which the engine shows first.
		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}
	
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// One-second timer: the loading scene stays visible while it runs, then the heavy setup
		// runs on the update thread and the decoration scene replaces it.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler){
				// Unregistered first so the setup runs only once.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				scene = new Scene(); 
				
				// Binding on down and move keeps delivering events to the area that received
				// ACTION_DOWN even when the finger leaves its bounds.
				scene.setTouchAreaBindingOnActionDownEnabled(true);
			    scene.setTouchAreaBindingOnActionMoveEnabled(true);
			    // Front-to-back traversal hands a touch to the topmost area first, so overlays
			    // attached last take taps before the controls beneath them.
			    scene.setOnAreaTouchTraversalFrontToBack(); 
				// loadres must come before loadscene: the score fonts and the sounds played by
				// every button handler are created there.
				loadres();
				Prefs.InitializePrefs(DecorationActivity.this);
				MakeDialogs();
				loadscene();
				// The loading sprites are detached from the loading scene before the switch.
				bgl.detachSelf();
				donutm.detachSelf();
				mEngine.setScene(scene);
				if (Settings.MusicEnable)
				{
					try {
						bgMusic.play();
						bgMusic.setLooping(true);
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
		}));
		// Population reports finished at once; the decoration scene arrives later through the
		// timer.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
    /**
     * Maps an x on the 960-wide design to the screen: value / 960 * 100 gives a percentage, then
     * that percent of CAMERA_WIDTH is returned; with CAMERA_WIDTH 1280, getX(480) is 50% and
     * returns 640. The intermediate percentage is left in field x.
     */
    public float getX(float value) {
		x=value/960*100;
		return (x/100)*CAMERA_WIDTH;
	}
	
	/**
	 * Same scaling for y against the 540-high design; with CAMERA_HEIGHT 720, getY(270) returns
	 * 360. The intermediate is left in field y.
	 */
	public float getY(float value) {
		y=value/540*100;
		return (y/100)*CAMERA_HEIGHT;
	}
	
	/**
	 * Toasts are shown from the handler's thread, so the text is parked in msg and only the
	 * message code is sent.
	 */
	private void MakeToast(String mg) {
		this.msg=mg;
		myHandler.sendEmptyMessage(showToastId);
	}
								
	/**
	 * Loads the two fonts, the capture entities, the screenshot folder and file name, the music
	 * and the three sounds; called once from the populate timer before loadscene.
	 */
	public void loadres(){
		FontFactory.setAssetBasePath("font/");
		// The glyph size is scaled with getX, so score text grows with screen width; both fonts
		// share one asset and differ in size and colour.
		scorefont=FontFactory.createFromAsset(getFontManager(),getTextureManager(), 128, 128,
				getAssets(), "JOINTBYPIZZADUDE.ttf",getX(40), true, Color.BLACK);
		scorefont.load();
		totalfont=FontFactory.createFromAsset(getFontManager(),getTextureManager(), 128, 128,
				getAssets(), "JOINTBYPIZZADUDE.ttf",getX(50), true, Color.RED);
		totalfont.load();
		
		scr=new ScreenCapture();
		scr2=new ScreenCapture();
		
		//=========================SD Card Section==========//
		isSdCardAvailable = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);

		// Without mounted external storage no folder or file name is set and a toast is shown
		// instead.
		if (isSdCardAvailable) {
			FilePathTemp = "/mnt/sdcard/TempDonutMaker/";
			File folderTemp = new File(FilePathTemp);
			// An existing folder is left as it is.
			folderTemp.mkdirs();
			// The file number comes from Prefs; the PNG name is "donutmaker" plus that number.
			Integer x=Prefs.getFileName();
			fileName = "donutmaker"+x.toString()+".png";
			} else {
			MakeToast("SD Card not found.");
		}
		
		//=========================SD Card Section======End==========//
		MusicFactory.setAssetBasePath("mfx/");
		try {
			// A failed load is only logged, leaving bgMusic unset.
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "dressup.ogg");

		} catch (IOException e){
			Debug.e(e);
		}
		SoundFactory.setAssetBasePath("mfx/");
			try {
				// click plays on taps, rating when the rating overlay opens, and not when done is
				// pressed too early; if one load throws, that sound and the ones after it stay
				// unset.
				click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
				rating = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "done.ogg");
				not = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "not.ogg");
			} catch (IOException e) {
				Debug.e(e);
			}
		}

	/**
	 * Builds the whole decoration scene: layers, sprites, every button with its touch logic, the
	 * overlays, the thumbnail lists and the first touch registrations; runs once inside the
	 * populate timer after loadres.
	 */
	public void loadscene(){
		// The sharing buttons are made first but stay unattached until the rating is accepted with
		// ok.
		initSharingButtons();
		BgLayer=new Entity();
		DonutLayer=new Entity();
		icingLayer=new Entity();
		toppingLayer=new Entity();
		BarLayer=new Entity();
		PlateLayer=new Entity();
		MovingLayer=new Entity();
		btnLayer=new Entity();
		// Each sprite gets its own atlas sized to its asset in design pixels, and positions go
		// through getX/getY.
		bg = new Sprite(getX(0), getY(0), get_bigSprite_region("Decoration Scene/bg.png", 960, 540),getVertexBufferObjectManager());
		bar = new Sprite(getX(0), getY(0), get_bigSprite_region("Decoration Scene/btns/bar.png", 628, 110),getVertexBufferObjectManager());
		bar2 = new Sprite(getX(0), getY(0), get_bigSprite_region("Decoration Scene/sharing/bar.png", 120, 510),getVertexBufferObjectManager());
		// The donut image file is named by Settings.DonutShapeNo.
		donut=new Sprite(getX(0), getY(0), get_bigSprite_region("Decoration Scene/donuts/"+Settings.DonutShapeNo+".png", 400, 300),getVertexBufferObjectManager());
		plate = new Sprite(getX(245), getY(275), get_bigSprite_region("Decoration Scene/plate.png", 500, 250),getVertexBufferObjectManager());
		// The default plate sits at design (245, 275) while picked plates are drawn at this
		// layer's origin, (245, 282).
		PlateLayer.setPosition(getX(245), getY(282));
		BarLayer.setPosition(getX(250), getY(8));
		// Donut shape "3" sits 13 design units lower than the other shapes.
		if(Settings.DonutShapeNo!="3")
		DonutLayer.setPosition(getX(290), getY(165));
		else
			DonutLayer.setPosition(getX(290), getY(178));
		// Each text holds at most five characters; the scores written here stay far below that,
		// with Score1 at most 30 after one calculatescore call.
		scoretext1=new Text(getX(515), getY(250),scorefont, "0",5, getVertexBufferObjectManager());
		scoretext2=new Text(getX(515), getY(288),scorefont, "0",5, getVertexBufferObjectManager());
		scoretext3=new Text(getX(515), getY(330),scorefont, "0",5, getVertexBufferObjectManager());
		totaltext=new Text(getX(450), getY(384),totalfont, "0",5, getVertexBufferObjectManager());
		mustadd=new Sprite(getX(0), getY(0), get_Sprite_region_default(960,540, "Decoration Scene/must.png"),getVertexBufferObjectManager());
		
		// Undo uses tile 0 when idle, 1 when pressed and 2 when disabled.
		undo=new AnimatedSprite(getX(835),getY(125), get_Animated_Sprite( 420, 100, "Decoration Scene/btns/undo.png", 3, 1) ,getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
				// Taps do nothing while MovingLayer is empty, but the handler still returns true
				// and so consumes them.
				if(MovingLayer.getChildCount()>0){
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					Log.d("mine", "true");
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					FlurryAgent.logEvent("undo");
					((Sprite) MovingLayer.getLastChild()).getTextureRegion().getTexture().unload();
					MovingLayer.detachChild(MovingLayer.getLastChild()); 
				}
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Runs every frame: undo is enabled only while items exist and neither the
				// rating's ok button nor the decorate-more button is attached; otherwise it is
				// dimmed and its touch area removed. This per-frame check is what brings undo back
				// after those overlays close.
				if(MovingLayer.getChildCount()>0&&!ok.hasParent()&&!dec_more.hasParent()){
					setCurrentTileIndex(0);
					scene.registerTouchArea(undo);
				}else{
					setCurrentTileIndex(2);
					scene.unregisterTouchArea(undo);
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		// Next-stage button: starts dimmed at tile 2 and unregistered, and opens the continue
		// dialog once icing, topping and cream are present.
		next_activity= new AnimatedSprite(getX(835), getY(335), get_Animated_Sprite(420, 100, "next.png", 3, 1),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				 // The bar and paging arrows are hidden before the dialog is requested; the dialog
				 // itself opens on the handler's thread.
				 if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					 FlurryAgent.logEvent("Next Clicked");
					setCurrentTileIndex(0);
					bar.setVisible(false);
					next.setVisible(false);
					back.setVisible(false);
					myHandler.sendEmptyMessage(showsureDialogId);
					setCurrentTileIndex(0);
				}
				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Tag 0 marks the first decorating stage; the sure dialog's positive button sets
				// tag 1, which stops this per-frame check from registering the button again.
				if(next_activity.getTag()==0){
					// All three of cream, icing and topping are needed; once they are true the
					// button stays enabled, since nothing here clears it.
					if(Settings.has_cream&&Settings.has_icing&&Settings.has_topping){
						next_activity.setCurrentTileIndex(0);
						scene.registerTouchArea(next_activity);
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
			
		};
		// Finish button of stage two, with tile 0 idle and 1 pressed.
		done=new AnimatedSprite(getX(835), getY(335), get_Animated_Sprite(280, 100, "Decoration Scene/btns/done.png", 2, 1),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					// Music pauses on press; ok, sure, dec_more and the dialog buttons resume it.
					try {
						if(Settings.MusicEnable)
						{
							bgMusic.pause();
						}
					} catch (Exception e) {
						e.printStackTrace();
					} 
				} else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					setCurrentTileIndex(0);
					// When all seven of fun face, theme, plate, candy, cream, fruit and add-on are
					// present, the rating overlay opens at once; otherwise the else branch plays
					// the refusal sound and shows the utilization overlay offering continue or
					// decorate more.
					if(Settings.has_funface && Settings.has_theme && Settings.has_plate && Settings.has_candy && Settings.has_cream && Settings.has_fruit && Settings.has_addon){
						if(!Settings.has_funface && !Settings.has_theme && !Settings.has_plate && !Settings.has_candy && !Settings.has_cream && !Settings.has_fruit && !Settings.has_addon){
							
						} else {
							if (Settings.SoundsEnable) {
								try {
									rating.play();
								} catch (SoundReleasedException e) {
									e.printStackTrace();
								}
							}
							utilization.detachChildren();
							scene.detachChild(utilization);
							scene.unregisterTouchArea(sure);
							scene.unregisterTouchArea(dec_more);
							// Message 100 requests an interstitial ad on the handler's thread.
							myHandler.sendEmptyMessage(100);
							Rating.setVisible(true);
							Settings.hasdialogue=true;
							
							// The overlay lists a fixed base of 10, the points from
							// calculatescore, that same Score again, and the total; with a fun
							// face, a fruit and a theme, Score is 5 and the total 20.
							scoretext1.setText("10");
							Rating.attachChild(scoretext1);

							scoretext2.setText(""+calculatescore());
							Rating.attachChild(scoretext2);

							scoretext3.setText(""+Score);
							Rating.attachChild(scoretext3);
							// Score1 must be computed after calculatescore has updated Score; a
							// Score of 10 gives 30.
							Score1 = (Score * 2) + 10;
							// clearTouchAreas drops every touch area, including the placed items
							// in MovingLayer, so only ok is touchable afterwards.
							scene.clearTouchAreas();
							scene.unregisterTouchArea(toppingsb);
							scene.unregisterTouchArea(icingsb);
							scene.unregisterTouchArea(platesb);
							scene.unregisterTouchArea(creamsb);
							scene.unregisterTouchArea(themesb);
							scene.unregisterTouchArea(addonsb);
							scene.unregisterTouchArea(fruitsb);
							scene.unregisterTouchArea(creamsb);
							scene.unregisterTouchArea(candiesb);
							scene.unregisterTouchArea(funfacesb);
							scene.unregisterTouchArea(next);
							scene.unregisterTouchArea(back);
							scene.unregisterTouchArea(undo);
							scene.unregisterTouchArea(done);
							scene.unregisterTouchArea(previous_activity);
							totaltext.setText(""+Score1);
							Rating.attachChild(totaltext);
							Rating.attachChild(ok);
							scene.registerTouchArea(ok);
						}
					} else {
						if(Settings.SoundsEnable)
						{
							try {
								not.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					// The overlay is stretched to the screen before being attached above all
					// layers.
					utilization.setSize(Settings.CameraWidth,Settings.CameraHeight);
					// Clearing removes every area here too; dec_more later restores the stage-two
					// buttons but not the placed items.
					scene.clearTouchAreas();
						scene.unregisterTouchArea(themesb);
						scene.unregisterTouchArea(platesb);
						scene.unregisterTouchArea(creamsb);
						scene.unregisterTouchArea(addonsb);
						scene.unregisterTouchArea(fruitsb);
						scene.unregisterTouchArea(creamsb);
						scene.unregisterTouchArea(candiesb);
						scene.unregisterTouchArea(funfacesb);
						scene.unregisterTouchArea(toppingsb);
						scene.unregisterTouchArea(icingsb);
						scene.unregisterTouchArea(next);
						scene.unregisterTouchArea(back);
						scene.unregisterTouchArea(undo);
						scene.unregisterTouchArea(done);
						scene.unregisterTouchArea(previous_activity);
					// The thumbnails leave the bar; dec_more registers next and back again only if
					// the bar is visible, and it is hidden here.
					bar.detachChildren();
					bar.setVisible(false);
					scene.attachChild(utilization);
					// hasdialogue marks an overlay as open; dec_more clears it.
					Settings.hasdialogue=true;
					utilization.attachChild(sure);
					utilization.attachChild(dec_more);
					scene.registerTouchArea(sure);
					scene.registerTouchArea(dec_more);
					dec_more.setCurrentTileIndex(0);
					sure.setCurrentTileIndex(0);
					}
				}
				return true;
			}
		};
		// Returns from stage two to stage one: hides and unregisters themes, add-ons, plates and
		// done, shows and registers the six stage-one buttons and the next-stage button, and
		// resets its tag to 0 so the per-frame check may enable it again.
		previous_activity= new AnimatedSprite(getX(835), getY(230), get_Animated_Sprite(420, 100, "Decoration Scene/btns/back.png", 3, 1),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				} else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					setCurrentTileIndex(0);
					bar.setVisible(false);
					next.setVisible(false);
					back.setVisible(false);
					previous_activity.setVisible(false);
					scene.unregisterTouchArea(previous_activity);
					FlurryAgent.logEvent("back Clicked");
					setCurrentTileIndex(0);
					themesb.setVisible(false);
					addonsb.setVisible(false);
					platesb.setVisible(false);
					done.setVisible(false);
					scene.unregisterTouchArea(addonsb);
					scene.unregisterTouchArea(themesb);
					scene.unregisterTouchArea(platesb);
					scene.unregisterTouchArea(done);
					icingsb.setVisible(true);
					toppingsb.setVisible(true);
					creamsb.setVisible(true);
					candiesb.setVisible(true);
					fruitsb.setVisible(true);
					funfacesb.setVisible(true);
					next_activity.setVisible(true);
					scene.registerTouchArea(icingsb);
					scene.registerTouchArea(toppingsb);
					scene.registerTouchArea(fruitsb);
					scene.registerTouchArea(candiesb);
					scene.registerTouchArea(creamsb);
					scene.registerTouchArea(funfacesb);
					scene.registerTouchArea(next_activity);
					next_activity.setTag(0);
				}
				return true;
			}
		};
		// Pattern shared by all nine category buttons: on down it plays the click, resets the
		// other category buttons to tile 0, stores its category number in
		// Settings.currentselectedbtn and resets itemstart; on up it sets the page counters,
		// enables next, shows the bar and arrows, marks itself selected with tile 1 and shows the
		// first page. Icings are category 1.
		icingsb=new AnimatedSprite(getX(25),getY(10),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/icingsbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					toppingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=1;
					itemstart=0;
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					// checkselectedbuttons must run before getthumbnails so pageCount and the tap
					// counters belong to the new category.
					checkselectedbuttons();
					regntaps();
					setCurrentTileIndex(1);
					bar.setVisible(true);
					next.setVisible(true);
					back.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("Icings");
				}
				return true;
			}
		};
		// Toppings are category 2; like most categories they also empty the bar on down.
		toppingsb=new AnimatedSprite(getX(25),getY(115),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/toppingsbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					icingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=2;
					itemstart=0;
					bar.detachChildren();
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					bar.setVisible(true);
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					getthumbnails(0);
					FlurryAgent.logEvent("toppings");
				}
				return true;
			}
		};
		// Candies are category 3.
		candiesb=new AnimatedSprite(getX(25),getY(220),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/candiesbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					bar.detachChildren();
					toppingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=3;
					itemstart=0;
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					bar.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("candies");
				}
				return true;
			}
		};
		// Creams are category 4.
		creamsb=new AnimatedSprite(getX(25),getY(325),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/creamsbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					toppingsb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=4;
					itemstart=0;
					bar.detachChildren();
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					bar.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("creams");
				}
				return true;
			}
		};
		// Fruits are category 5.
		fruitsb=new AnimatedSprite(getX(25),getY(430),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/fruitsbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					bar.detachChildren();
					toppingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=5;
					itemstart=0;
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					bar.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("fruits");
				}
				return true;
			}
		};
		// Fun faces are category 6, the only stage-one button in a second column.
		funfacesb=new AnimatedSprite(getX(170),getY(430),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/funfacesbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					addonsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					toppingsb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=6;
					itemstart=0;
					bar.detachChildren();
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					bar.setVisible(true);
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					getthumbnails(0);
					FlurryAgent.logEvent("funfaces");
				}
				return true;
			}
		};
		// Add-ons are category 7, a stage-two button at the icings spot; only one of the two sets
		// is visible and registered at a time.
		addonsb=new AnimatedSprite(getX(25),getY(10),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/addonsbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					toppingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=7;
					itemstart=0;
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					setCurrentTileIndex(1);
					bar.setVisible(true);
					next.setVisible(true);
					back.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("Addons");
				}
				return true;
			}
		};
		// Themes are category 8, stage two, at the toppings spot.
		themesb=new AnimatedSprite(getX(25),getY(115),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/themesbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					toppingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					platesb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=8;
					itemstart=0;
					bar.detachChildren();
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					bar.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("themes");
				}
				return true;
			}
		};
		// Plates are category 9, stage two, at the candies spot; their four items fit on one page.
		platesb=new AnimatedSprite(getX(25),getY(220),get_Animated_Sprite( 140, 202, "Decoration Scene/btns/platesbtn.png", 1, 2),getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					if(Settings.SoundsEnable)
					{
						try {
							click.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
					bar.detachChildren();
					toppingsb.setCurrentTileIndex(0);
					creamsb.setCurrentTileIndex(0);
					candiesb.setCurrentTileIndex(0);
					funfacesb.setCurrentTileIndex(0);
					icingsb.setCurrentTileIndex(0);
					themesb.setCurrentTileIndex(0);
					addonsb.setCurrentTileIndex(0);
					fruitsb.setCurrentTileIndex(0);
					Settings.currentselectedbtn=9;
					itemstart=0;
				}else if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					checkselectedbuttons();
					regntaps();
					next.setVisible(true);
					back.setVisible(true);
					setCurrentTileIndex(1);
					bar.setVisible(true);
					getthumbnails(0);
					FlurryAgent.logEvent("plates");
				}
				return true;
			}
		};
		//=========Next, pre, which is same for all .
		
		back=new AnimatedSprite(getX(180), getY(10), get_Animated_Sprite(120, 100, "Decoration Scene/btns/prev.png", 2, 1),getVertexBufferObjectManager()){
			// Previous-page arrow. backtap starts at pageCount and moves opposite to nexttap, so
			// back works only after at least one next tap; each back tap raises backtap and lowers
			// nexttap by one.
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (Settings.backtap<pageCount) {
					if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
						if(Settings.SoundsEnable)
						{
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						Settings.backtap=Settings.backtap+1;
						Settings.nexttap=Settings.nexttap-1;
						bar.detachChildren();
						FlurryAgent.logEvent("previous item in the list");
						// Goes back one page: with items 8 to 11 shown itemstart is 12, so
						// getthumbnailsBack(8) shows items 4 to 7 and leaves itemstart at 8.
						if(itemstart>0){
						getthumbnailsBack(itemstart-4);
						}
					}
				}
				return true;
			}
			// Shown undimmed while back taps are available, and dimmed with tile 1 on the first
			// page, where backtap equals pageCount.
			protected void onManagedUpdate(float pSecondsElapsed) {
				if (Settings.backtap<pageCount) {
					setCurrentTileIndex(0);
				}else
					if (Settings.backtap==pageCount){
						setCurrentTileIndex(1);
					}

				super.onManagedUpdate(pSecondsElapsed);
				
			}
		};
	
		// Next-page arrow: works while nexttap is below pageCount; each tap raises nexttap, lowers
		// backtap and makes back touchable through regbtaps.
		next=new AnimatedSprite(getX(880), getY(10), get_Animated_Sprite(120, 100, "Decoration Scene/btns/next.png", 2, 1),getVertexBufferObjectManager()){
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(Settings.nexttap<pageCount){
					if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
						if(Settings.SoundsEnable)
						{
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
						}
					}
					if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
						Settings.nexttap=Settings.nexttap+1;
						Settings.backtap=Settings.backtap-1;
						regbtaps();
						FlurryAgent.logEvent("next item in the list");
						if(bar.getChildCount()>0)
						{
							bar.detachChildren();
						}
						// itemstart already points past the page on screen, so
						// getthumbnails(itemstart) shows the following four. The limits keep j + 4
						// inside each list: icings hold 20 items, toppings, fruits and fun faces
						// 12, candies, creams, add-ons and themes 8, plates 4; at or past a limit
						// next is dimmed and unregistered instead.
						if(Settings.currentselectedbtn==1){
							if(itemstart<17){
								getthumbnails(itemstart);
							}else if(itemstart>=17){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==2){
							if(itemstart<9){
								getthumbnails(itemstart);
							}else if(itemstart>=9){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==3){
							if(itemstart<5){
								getthumbnails(itemstart);
							}else if(itemstart>=5){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==4){
							if(itemstart<5){
								getthumbnails(itemstart);
							}else if(itemstart>=5){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==5){
							if(itemstart<9){
								getthumbnails(itemstart);
							}else if(itemstart>=9){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==6){
							if(itemstart<9){
								getthumbnails(itemstart);
							}else if(itemstart>=9){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==7){
							if(itemstart<5){
								getthumbnails(itemstart);
							}else if(itemstart>=5){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==8){
							if(itemstart<5){
								getthumbnails(itemstart);
							}else if(itemstart>=5){
								unregntaps();
							}
						}
						if(Settings.currentselectedbtn==9){
							if(itemstart<1){
								getthumbnails(itemstart);
							}else if(itemstart>=1){
								unregntaps();
							}
						}
					}
				}
				return true;
			}
			
		// Dimmed with tile 1 on the last page, where nexttap equals pageCount.
		protected void onManagedUpdate(float pSecondsElapsed) {
			if (Settings.nexttap==pageCount) {
				setCurrentTileIndex(1);
			}else if(Settings.nexttap<pageCount){
				setCurrentTileIndex(0);
			}
			super.onManagedUpdate(pSecondsElapsed);
		}
			
	};
	
	// Full-screen overlays in design size; Rating is attached in loadscene and only made visible
	// when scores are shown.
	utilization = new Sprite(getX(0), getY(0), get_Sprite_region_default(960,540, "Decoration Scene/utilize.png"), getVertexBufferObjectManager());
	Rating = new Sprite(getX(0), getY(0), get_Sprite_region_default(960,540, "Decoration Scene/rate.png"), getVertexBufferObjectManager());
	wait = new Sprite(getX(0), getY(0), get_Sprite_region_default(960,540, "Decoration Scene/wait.png"), getVertexBufferObjectManager());
	// Accepts the rating: stores Score1 as coins, removes every decorating control from the scene
	// and attaches bar2 with the four sharing buttons, whose onAttached registers their own touch
	// areas.
	ok=new AnimatedSprite(getX(320), getY(410), get_Animated_Sprite(256, 64, "Decoration Scene/ok.png", 2, 1),getVertexBufferObjectManager()){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
				setCurrentTileIndex(1);
				if(Settings.SoundsEnable)
				{
					try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				
				try {
					if (Settings.MusicEnable)
					{
						bgMusic.resume();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} 
				setCurrentTileIndex(0);
				// Prefs.setCoins receives the total shown on the overlay.
				Prefs.setCoins(Score1);
				scene.unregisterTouchArea(ok);
				// Touch areas are cleared before the sharing buttons are attached, so the
				// registrations their onAttached makes are kept.
				scene.clearTouchAreas();
				Rating.detachSelf();
				next.detachSelf();
				back.detachSelf();
				undo.detachSelf();
				previous_activity.detachSelf();
				done.detachSelf();
				addonsb.detachSelf();
				candiesb.detachSelf();
				creamsb.detachSelf();
				fruitsb.detachSelf();
				funfacesb.detachSelf();
				toppingsb.detachSelf();
				platesb.detachSelf();
				icingsb.detachSelf();
				themesb.detachSelf();
				next_activity.detachSelf();
				FlurryAgent.logEvent("Donut for Eating");
				bar.detachChildren();
				bar.detachSelf();
				scene.attachChild(bar2);
				bar2.setVisible(true);
				// bar2 is placed at design (30, 15) along the left edge.
				bar2.setPosition(DecorationActivity.this.getX(30), DecorationActivity.this.getY(15));
				bar2.attachChild(Eat);
				bar2.attachChild(FbWall);
				bar2.attachChild(Share);
				bar2.attachChild(Wallpaper);
			}
			return true;
		}
	};
	
	// Continue button on the utilization overlay: closes it and opens the rating overlay with the
	// same scoring as the done button's full path.
	sure=new AnimatedSprite(getX(320), getY(400), get_Animated_Sprite(256, 64, "Decoration Scene/cont.png", 2, 1),getVertexBufferObjectManager()){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
				setCurrentTileIndex(1);
				if(Settings.SoundsEnable)
				{
					try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			
			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				
				try {
					if (Settings.MusicEnable)
					{
						bgMusic.resume();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} 
				
				if (Settings.SoundsEnable) {
					try {
						rating.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
				utilization.detachChildren();
				scene.detachChild(utilization);
				scene.unregisterTouchArea(sure);
				scene.unregisterTouchArea(dec_more);
				myHandler.sendEmptyMessage(100);
				Rating.setVisible(true);
				
				scoretext1.setText("10");
				Rating.attachChild(scoretext1);

				scoretext2.setText(""+calculatescore());
				Rating.attachChild(scoretext2);

				scoretext3.setText(""+Score);
				Rating.attachChild(scoretext3);
				// Computed after calculatescore, so it uses the updated Score.
				Score1 = (Score * 2) + 10;
				totaltext.setText(""+Score1);
				Rating.attachChild(totaltext);
				Rating.attachChild(ok);
				scene.registerTouchArea(ok);
				// Only the listed controls lose their touch areas here; clearTouchAreas is not
				// called on this path, so placed items keep theirs.
				scene.unregisterTouchArea(done);
				scene.unregisterTouchArea(undo);
				scene.unregisterTouchArea(previous_activity);
				scene.unregisterTouchArea(candiesb);
				scene.unregisterTouchArea(creamsb);
				scene.unregisterTouchArea(fruitsb);
				scene.unregisterTouchArea(platesb);
				scene.unregisterTouchArea(themesb);
				scene.unregisterTouchArea(funfacesb);
				scene.unregisterTouchArea(addonsb);
				scene.unregisterTouchArea(next);
				scene.unregisterTouchArea(back);
			
			}
			return true;
		}
	};
	
	// Toggles whether the intro overlay is skipped: checked sets Settings.mustadd to 1, the value
	// loadscene reads to skip the overlay.
	checkbox=new AnimatedSprite(getX(310), getY(310), get_Animated_Sprite(200, 100, "Decoration Scene/checkbox.png", 2, 1),getVertexBufferObjectManager()){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
				if(Settings.SoundsEnable)
				{
					try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				if(checkboxtap==0){
					Settings.mustadd=1;
					checkboxtap=1;
					setCurrentTileIndex(1);
				}
				else if (checkboxtap==1) {
					Settings.mustadd=0;
					checkboxtap=0;
					setCurrentTileIndex(0);
				}
			}
			return true;
		}
	};
		
	// Closes the intro overlay and makes the six stage-one category buttons touchable; until then
	// only the checkbox and gotit respond.
	gotit=new AnimatedSprite(getX(545), getY(380), get_Animated_Sprite(256, 64, "Decoration Scene/gotit.png", 2, 1),getVertexBufferObjectManager()){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
				setCurrentTileIndex(1);
				if(Settings.SoundsEnable)
				{
					try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}
			
			if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				
				try {
					if (Settings.MusicEnable)
					{
						bgMusic.resume();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} 
				mustadd.detachChildren();
				scene.detachChild(mustadd);
				scene.unregisterTouchArea(gotit);
				scene.unregisterTouchArea(checkbox);
				scene.registerTouchArea(creamsb);
				scene.registerTouchArea(fruitsb);
				scene.registerTouchArea(candiesb);
				scene.registerTouchArea(funfacesb);
				scene.registerTouchArea(toppingsb);
				scene.registerTouchArea(icingsb);
			}
			return true;
		}
	};
	// Decorate-more button: closes the utilization overlay, registers the stage-two buttons again
	// and clears hasdialogue.
	dec_more=new AnimatedSprite(getX(530), getY(400), get_Animated_Sprite(256, 64, "Decoration Scene/dm.png", 2, 1),getVertexBufferObjectManager()){
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
			if (pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN) {
				setCurrentTileIndex(1);
				if(Settings.SoundsEnable)
				{
					try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
				}
			}if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
				
				try {
					if (Settings.MusicEnable)
					{
						bgMusic.resume();
					}
				} catch (Exception e)
				{
					e.printStackTrace();
				} 
				utilization.detachChildren();
				scene.detachChild(utilization);
				scene.unregisterTouchArea(sure);
				scene.unregisterTouchArea(dec_more);
				scene.registerTouchArea(done);
				scene.registerTouchArea(previous_activity);
				Settings.hasdialogue=false;
				scene.registerTouchArea(addonsb);
				scene.registerTouchArea(themesb);
				scene.registerTouchArea(platesb);
				// next and back come back only while the bar is visible.
				if(bar.isVisible()){
					scene.registerTouchArea(next);
					scene.registerTouchArea(back);
				}
			}
			return true;
		}
	};
			
	//=======Donut Maker Scene==========//
		BgLayer.setPosition(getX(0),getY(0));
		
		// Full-screen sprites are sized to the camera directly; the rest scale their design size
		// through getX/getY.
		bg.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		Rating.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		mustadd.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		next.setSize(getX(next.getWidth()), getY(next.getHeight()));
		bar.setSize(getX(bar.getWidth()), getY(bar.getHeight()));
		bar2.setSize(getX(bar2.getWidth()), getY(bar2.getHeight()));
		back.setSize(getX(back.getWidth()), getY(back.getHeight()));
		donut.setSize(getX(donut.getWidth()), getY(donut.getHeight()));
		plate.setSize(getX(plate.getWidth()), getY(plate.getHeight()));

		// set_spritesize and setspritesize apply the same scaling.
		set_spritesize(addonsb);
		setspritesize(gotit);
		set_spritesize(checkbox);
		set_spritesize(previous_activity);
		set_spritesize(funfacesb);
		set_spritesize(candiesb);
		set_spritesize(creamsb);
		set_spritesize(fruitsb);
		set_spritesize(toppingsb);
		set_spritesize(icingsb);
		set_spritesize(next_activity);
		set_spritesize(themesb);
		set_spritesize(platesb);
		set_spritesize(dec_more);
		set_spritesize(sure);
		set_spritesize(ok);
		set_spritesize(done);
		set_spritesize(undo);
//======All Sprites attaching to layers and all layers to the scene=====//		
		scene.attachChild(BgLayer);
		// Attach order is draw order: background, plates, donut, icing, topping, placed items,
		// category buttons, the bar and its arrows, then previous_activity, Rating and the capture
		// entities on top.
		BgLayer.attachChild(bg);
		scene.attachChild(plate);
		scene.attachChild(PlateLayer);
		scene.attachChild(DonutLayer);
		scene.attachChild(icingLayer);
		scene.attachChild(toppingLayer);
		scene.attachChild(MovingLayer);
		scene.attachChild(addonsb);
		// The stage-two buttons start hidden and unregistered; the sure dialog shows them.
		addonsb.setVisible(false);
		scene.attachChild(themesb);
		themesb.setVisible(false);
		scene.attachChild(platesb);
		platesb.setVisible(false);
		scene.attachChild(icingsb);
		scene.attachChild(toppingsb);
		scene.attachChild(creamsb);
		scene.attachChild(fruitsb);
		scene.attachChild(candiesb);
		scene.attachChild(funfacesb);
		scene.attachChild(BarLayer);
		scene.attachChild(btnLayer);
		BarLayer.attachChild(bar);
		bar.setVisible(false);
		btnLayer.attachChild(back);
		back.setVisible(false);
		btnLayer.attachChild(next);
		next.setVisible(false);
		DonutLayer.attachChild(donut);
		// back starts dimmed because no page has been turned.
		back.setCurrentTileIndex(1);
		
		// The thumbnail lists are built after the bar exists; getthumbnails later attaches their
		// entries to it.
		addfruitsthumbs();
		addCandiesthumbs();
		addaddonsthumbs();
		addCreamsthumbs();
		addfunfacesthumbs();
		addthemesthumbs();
		addToppingsthumbs();
		addIcingsthumbs();
		addplatesthumbs();
		
		// Settings.mustadd 0 shows the intro overlay and keeps the category buttons untouchable
		// until gotit; 1 registers them at once; any other value registers neither.
		if (Settings.mustadd==0) {
			scene.attachChild(mustadd);
			mustadd.attachChild(gotit);
			mustadd.attachChild(checkbox);
			scene.registerTouchArea(checkbox);
			scene.registerTouchArea(gotit);
		} else if (Settings.mustadd==1){
			scene.registerTouchArea(creamsb);
			scene.registerTouchArea(fruitsb);
			scene.registerTouchArea(candiesb);
			scene.registerTouchArea(funfacesb);
			scene.registerTouchArea(toppingsb);
			scene.registerTouchArea(icingsb);
		}
		
		btnLayer.attachChild(undo);
		// undo starts dimmed; its per-frame check updates it.
		undo.setCurrentTileIndex(2);
		btnLayer.attachChild(done);
		done.setVisible(false);
		btnLayer.attachChild(next_activity);
		next_activity.setVisible(true);
		// Tile 2 dims next_activity until its per-frame check sees cream, icing and topping.
		next_activity.setCurrentTileIndex(2);
		scene.attachChild(previous_activity);
		previous_activity.setVisible(false);
		scene.attachChild(Rating);
		Rating.setVisible(false);
		// The capture entities are attached so they can take screenshots of the scene.
		scene.attachChild(scr);
		scene.attachChild(scr2);
		// Tag 0 turns on the stage-one check in next_activity.
		next_activity.setTag(0);
	}
	
	/**
	 * Builds the scene shown for the first second: the loading background stretched to the screen
	 * and a donut spinning about its centre.
	 */
	public void LoadingScene(){
		LoadingScene=new Scene();
		bgl=new Sprite(getX(0),getY(0),bgltr, getVertexBufferObjectManager());
		donutm=new Sprite(getX(350),getY(140), get_Sprite_region(252,252,"donut.png"),getVertexBufferObjectManager()){
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Rotation grows by getX(2) degrees per frame, which is 2 degrees at width 960 and
				// about 2.67 at 1280, so the speed follows both screen width and frame rate.
				rot1+=DecorationActivity.this.getX(2);
				donutm.setRotation(rot1);
			super.onManagedUpdate(pSecondsElapsed);
		}};
		setspritesize(donutm);
		// 126 is half of the 252-pixel donut, scaled the same way as the sprite.
		donutm.setRotationCenter(getX(126), getY(126));
		bgl.setSize(Settings.CameraWidth, Settings.CameraHeight);
		LoadingScene.attachChild(bgl);
		LoadingScene.attachChild(donutm);
	}
	
	/**
	 * Resets paging for the selected category: nexttap to 0 and backtap to pageCount. pageCount is
	 * the number of extra pages, for example 4 for the 20 icings (five pages of four) and 0 for
	 * the 4 plates; any other category number leaves the counters as they were.
	 */
	public void checkselectedbuttons(){
		if(Settings.currentselectedbtn==1){
			tapStart=0;
			pageCount=4;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==2){
			tapStart=0;
			pageCount=2;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==3){
			tapStart=0;
			pageCount=1;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==4){
			tapStart=0;
			pageCount=1;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==5){
			tapStart=0;
			pageCount=2;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==6){
			tapStart=0;
			pageCount=2;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==7){
			tapStart=0;
			pageCount=1;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==8){
			tapStart=0;
			pageCount=1;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
		else if(Settings.currentselectedbtn==9){
			tapStart=0;
			pageCount=0;
			Settings.nexttap=tapStart;
			Settings.backtap=pageCount;
		}
	}
	
	/**
	 * Creates and loads a separate 100x100 atlas for one asset; the image must fit inside it.
	 */
	public ITextureRegion get_Sprite_region(String name){
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), 100, 100, TextureOptions.DEFAULT);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name, 0, 0);
	}
	
	/**
	 * Same with an atlas of the given size; every call makes its own atlas, so unloading one
	 * region's texture never touches another sprite.
	 */
	public ITextureRegion get_bigSprite_region(String name,int w,int h){
		BitmapTextureAtlas bigTex = new BitmapTextureAtlas(getTextureManager(), w, h, TextureOptions.DEFAULT);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bigTex, this, name, 0, 0);
	}
	
	/**
	 * Scales a sprite's current size by the design-to-screen ratio; on a 1280x720 display a
	 * 140x101 tile becomes about 186.7x134.7. Calling it twice scales twice.
	 */
	public void set_spritesize(Sprite k){
		k.setSize(getX(k.getWidth()), getY(k.getHeight()));
	}
	
	/**
	 * Enables next and undims both arrows; back is not registered here, only by regbtaps after a
	 * next tap.
	 */
	public void regntaps(){
			next.setCurrentTileIndex(0);
			scene.registerTouchArea(next);
			back.setCurrentTileIndex(0);
		}

	/**
	 * Dims and disables next when a category's limit is reached.
	 */
	public void unregntaps(){
		next.setCurrentTileIndex(1);
		scene.unregisterTouchArea(next);
		Log.d("Button", "Yes");
	}

	/**
	 * Makes back touchable; called on every next tap.
	 */
	public void regbtaps(){
		scene.registerTouchArea(back);
		back.setCurrentTileIndex(0);
		next.setCurrentTileIndex(0);
		
	}
	
	public void unregbtaps(){
		scene.unregisterTouchArea(back);
		back.setCurrentTileIndex(1);
	}
	
	/**
	 * Shows four thumbnails from index j of the list for Settings.currentselectedbtn, replacing
	 * whatever was on the bar, and leaves itemstart at j + 4. The list must have at least j + 4
	 * entries; the next button's per-category limits keep that true.
	 */
	public void getthumbnails(int j) {
		bar.detachChildren();
		Log.i("Testing", "item start next " + j);
		itemstart = j;
		// Every category number 1 to 9 has a branch; any other value leaves the bar empty while
		// itemstart still advances by four.
		while (itemstart < j + 4) {
			if (Settings.currentselectedbtn == 1) {
				bar.attachChild(Icingsthumblist.get(itemstart));
			} else if (Settings.currentselectedbtn == 2) {
				bar.attachChild(ToppingsthumbList.get(itemstart));
			} else if (Settings.currentselectedbtn == 3) {
				bar.attachChild(CandiesthumbList.get(itemstart));
			} else if (Settings.currentselectedbtn == 4) {
				bar.attachChild(CreamsthumbList.get(itemstart));
			}else if (Settings.currentselectedbtn == 5){
				bar.attachChild(FruitsthumbList.get(itemstart));
			}else if (Settings.currentselectedbtn == 6) {
				bar.attachChild(FunfacesthumbList.get(itemstart));
			}else if (Settings.currentselectedbtn == 7) {
				bar.attachChild(Addonsthumblist.get(itemstart));
			}else if (Settings.currentselectedbtn == 8) {
				bar.attachChild(ThemesthumbList.get(itemstart));
			} else if (Settings.currentselectedbtn == 9) {
				bar.attachChild(PlatesthumbList.get(itemstart));
			}
			itemstart++;
		}
	}
	
	/**
	 * Shows the four thumbnails before index j, from j - 4 to j - 1, and leaves itemstart at j; j
	 * must be at least 4.
	 */
	public void getthumbnailsBack(int j) {
		bar.detachChildren();
		Log.i("Testing", "item start " + j);
		itemstart = j - 4;
		while (itemstart < j) {
			if (Settings.currentselectedbtn == 1) {
				bar.attachChild(Icingsthumblist.get(itemstart));
			} else if (Settings.currentselectedbtn == 2) {
				bar.attachChild(ToppingsthumbList.get(itemstart));
			} else if (Settings.currentselectedbtn == 3) {
				bar.attachChild(CandiesthumbList.get(itemstart));
			} else if (Settings.currentselectedbtn == 4) {
				bar.attachChild(CreamsthumbList.get(itemstart));
			}else if (Settings.currentselectedbtn == 5){
				bar.attachChild(FruitsthumbList.get(itemstart));
			}else if (Settings.currentselectedbtn == 6) {
				bar.attachChild(FunfacesthumbList.get(itemstart));
			}else if (Settings.currentselectedbtn == 7) {
				bar.attachChild(Addonsthumblist.get(itemstart));
			}else if (Settings.currentselectedbtn == 8) {
				bar.attachChild(ThemesthumbList.get(itemstart));
			} else if (Settings.currentselectedbtn == 9) {
				bar.attachChild(PlatesthumbList.get(itemstart));
			}
			itemstart++;
		}
	}

	/**
	 * Add-ons are stacked on MovingLayer as touchable AddedItems, offset (25, 43) design units
	 * from the donut layer; each call adds a new one, so repeats stack and undo removes them
	 * newest first.
	 */
	public void addAddons(int Number){
		path="Decoration Scene/Addons/"+Number+".png";
		AddedItems Addons=new AddedItems(0, 0, get_bigSprite_region(path, 229,245), "Addons",false,Number,DecorationActivity.this);
		Addons.setPosition(DonutLayer.getX()+getX(25), DonutLayer.getY()+getY(43));
		Addons.setSize(getX(Addons.getWidth()), getY(Addons.getHeight()));
		MovingLayer.attachChild(Addons);
		scene.registerTouchArea(Addons);
		path="";
		// The has_ flags are only set here; undo does not clear them.
		Settings.has_addon= true;
	}
	
	/**
	 * Same stacking pattern as addAddons, placed at the donut layer's origin.
	 */
	public void addFunfaces(int Number){
		path="Decoration Scene/funfaces/"+Number+".png";
		AddedItems Funfaces=new AddedItems(0, 0, get_bigSprite_region(path, 350,200), "funfaces",true,Number,this);
		Funfaces.setPosition(DonutLayer.getX(), DonutLayer.getY());
		Funfaces.setSize(getX(Funfaces.getWidth()), getY(Funfaces.getHeight()));
		MovingLayer.attachChild(Funfaces);
		scene.registerTouchArea(Funfaces);
		path="";
		Settings.has_funface= true;
	}
	
	/**
	 * Fruits stack at the donut layer's origin from a 184x144 atlas.
	 */
	public void addfruits(int Number){
		path="Decoration Scene/fruits/"+Number+".png";
		AddedItems Fruits=new AddedItems(0, 0, get_bigSprite_region(path, 184,144), "fruits",true,Number,this);
		Fruits.setPosition(DonutLayer.getX(), DonutLayer.getY());
		Fruits.setSize(getX(Fruits.getWidth()), getY(Fruits.getHeight()));
		MovingLayer.attachChild(Fruits);
		scene.registerTouchArea(Fruits);
		path="";
		Settings.has_fruit= true;
	}
	
	/**
	 * Candies stack at the donut layer's origin from a 350x200 atlas.
	 */
	public void addCandies(int Number){
		path="Decoration Scene/candies/"+Number+".png";
		AddedItems Candies=new AddedItems(0, 0, get_bigSprite_region(path, 350,200), "candies",true,Number,this);
		Candies.setPosition(DonutLayer.getX(), DonutLayer.getY());
		Candies.setSize(getX(Candies.getWidth()), getY(Candies.getHeight()));
		MovingLayer.attachChild(Candies);
		scene.registerTouchArea(Candies);
		path="";
		Settings.has_candy= true;
	}
	
	/**
	 * Keeps one theme at a time: a previous theme is detached and its texture unloaded only if the
	 * detach succeeded, then the new one fills the screen in BgLayer and the default background is
	 * removed on first use.
	 */
	public void addTheme(int Number){
		if(Settings.has_theme){
			if(BgLayer.detachChild(theme))
				theme.getTextureRegion().getTexture().unload();
		}
		path="Decoration Scene/themes/"+Number+".png";
		theme = new Sprite(0, 0, get_bigSprite_region(path, 960,540),getVertexBufferObjectManager());
		Settings.has_theme=true;
		theme.setSize(Settings.CameraWidth,Settings.CameraHeight);
		BgLayer.attachChild(theme);
		if(bg.hasParent()){
		bg.detachSelf();
		}
	}
	
	/**
	 * Current theme sprite, declared here and used by addTheme above.
	 */
	Sprite theme;
	
	/**
	 * Same replace-one pattern for plates: the custom plate goes into PlateLayer and the default
	 * plate is removed.
	 */
	public void addplate(int Number){
		if(Settings.has_plate){
			if(PlateLayer.detachChild(plate2))
				plate2.getTextureRegion().getTexture().unload();
		}
		path="Decoration Scene/plates/"+Number+".png";
		plate2=new Sprite(0, 0,  get_bigSprite_region(path, 500,200),getVertexBufferObjectManager());
		Settings.has_plate=true;
		plate2.setSize(getX(plate2.getWidth()), getY(plate2.getHeight()));
		PlateLayer.attachChild(plate2);
		if(plate.hasParent()){
			plate.detachSelf();
		}
    }
	
	/**
	 * Replaces the single topping. Position depends on the number: 0 at y 210, 1 to 5 at 200, 6
	 * and 7 at 195, 8 at (330, 205), 9 at 185, 10 at (320, 200), 11 at 195, x 315 unless stated;
	 * other numbers stay at (0, 0).
	 */
	public void addTopping(int Number) {
		if (Settings.has_topping) {
			if (toppingLayer.detachChild(Topping))
				Topping.getTextureRegion().getTexture().unload();
		}
		path="Decoration Scene/toppings/"+Number+".png";
		Topping = new Sprite(0, 0,  get_bigSprite_region(path, 350,220),getVertexBufferObjectManager());
		Settings.has_topping=true;
		Topping.setSize(getX(Topping.getWidth()), getY(Topping.getHeight()));
		if(Number==0)
			Topping.setPosition(getX(315), getY(210));
		else if(Number>=0&&Number<=5)
			Topping.setPosition(getX(315), getY(200));
		else if(Number>=6&&Number<=7)
			Topping.setPosition(getX(315), getY(195));
		else if(Number==8)
			Topping.setPosition(getX(330), getY(205));
		else if(Number==9)
			Topping.setPosition(getX(315), getY(185));
		else if(Number==10)
			Topping.setPosition(getX(320), getY(200));
		else if(Number==11)
			Topping.setPosition(getX(315), getY(195));
		toppingLayer.attachChild(Topping);
	}
	
	/**
	 * Replaces the single icing; 0 to 5 sit at y 220, 6 to 11 at y 205, 12 to 19 at (320, 200),
	 * and numbers outside 0 to 19 stay at (0, 0).
	 */
	public void addIcing(int Number){
		if(Settings.has_icing){
			if(icingLayer.detachChild(Icing))
				Icing.getTextureRegion().getTexture().unload();
		}
		path="Decoration Scene/icings/"+Number+".png";
		Icing = new Sprite(0, 0,  get_bigSprite_region(path, 350,200),getVertexBufferObjectManager());
		Settings.has_icing=true;
		Icing.setSize(getX(Icing.getWidth()), getY(Icing.getHeight()));
		if(Number>=0&&Number<6){
		Icing.setPosition(getX(315), getY(220));
		}else if(Number>=6&&Number<12){
			Icing.setPosition(getX(315), getY(205));
		}else if(Number>=12&&Number<16){
			Icing.setPosition(getX(320), getY(200));
		}else if(Number>=16&&Number<20){
			Icing.setPosition(getX(320), getY(200));
		}
		icingLayer.attachChild(Icing);
	}
	
	/**
	 * Creams stack like fruits; adding one meets one of the three conditions next_activity waits
	 * for.
	 */
	public void addCreams(int Number){
		path="Decoration Scene/creams/"+Number+".png";
		AddedItems Creams=new AddedItems(0, 0, get_bigSprite_region(path, 350,144), "creams",true,Number,this);
		Creams.setPosition(DonutLayer.getX(), DonutLayer.getY());
		Creams.setSize(getX(Creams.getWidth()), getY(Creams.getHeight()));
		MovingLayer.attachChild(Creams);
		scene.registerTouchArea(Creams);
		path="";
		Settings.has_cream= true;
	}
	
	/**
	 * Builds the 12 fruit thumbnails; the slot follows i % 4, so each page of four lands in the
	 * same four spots along the bar at design x 50, 195, 335 and 475.
	 */
	public void addfruitsthumbs(){
		FruitsthumbList = new ArrayList<Thumbnails>();
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/0.png"),0,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/1.png"),1,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/2.png"),2,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/3.png"),3,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/4.png"),4,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/5.png"),5,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/6.png"),6,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/7.png"),7,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/8.png"),8,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/9.png"),9,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/10.png"),10,true,"fruits",this));
		FruitsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/fruits/11.png"),11,true,"fruits",this));

		// The positions are relative to bar, since thumbnails are attached to it.
		for (int i = 0; i < FruitsthumbList.size(); i++) {
			if (i == 0 || i == 4 || i== 8)
				FruitsthumbList.get(i).setPosition(getX(50), getY(20));
			else if (i == 1 || i == 5 || i==9)
				FruitsthumbList.get(i).setPosition(getX(195), getY(20));
			else if (i == 2 || i == 6 || i==10)
				FruitsthumbList.get(i).setPosition(getX(335), getY(20));
			else if (i == 3 || i == 7 || i==11)
				FruitsthumbList.get(i).setPosition(getX(475), getY(20));

		}
	}

			/**
			 * Same layout for the 12 fun-face thumbnails; each index 0 to 11 matches one branch.
			 */
			public void addfunfacesthumbs(){
				FunfacesthumbList = new ArrayList<Thumbnails>();
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/0.png"),0,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/1.png"),1,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/2.png"),2,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/3.png"),3,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/4.png"),4,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/5.png"),5,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/6.png"),6,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/7.png"),7,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/8.png"),8,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/9.png"),9,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/10.png"),10,true,"funfaces",this));
				FunfacesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/faces/11.png"),11,true,"funfaces",this));
				for (int i = 0; i < FunfacesthumbList.size(); i++) {
					if (i == 0 || i == 4 || i== 8 || i == 16 || i == 20)
						FunfacesthumbList.get(i).setPosition(getX(50), getY(20));
					else if (i == 1 || i == 5 || i==9 ||i==13 ||i == 17)
						FunfacesthumbList.get(i).setPosition(getX(195), getY(20));
					else if (i == 2 || i == 6 || i==10 ||i==14 ||i == 18)
						FunfacesthumbList.get(i).setPosition(getX(335), getY(20));
					else if (i == 3 || i == 7 || i==11 ||i==15 || i == 19)
						FunfacesthumbList.get(i).setPosition(getX(475), getY(20));
				}
				}
			
		/**
		 * 8 candy thumbnails in two pages of four.
		 */
		public void addCandiesthumbs(){
			CandiesthumbList = new ArrayList<Thumbnails>();
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/0.png"),0,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/1.png"),1,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/2.png"),2,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/3.png"),3,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/4.png"),4,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/5.png"),5,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/6.png"),6,true,"Candies",this));
			CandiesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Candies/7.png"),7,true,"Candies",this));
			for (int i = 0; i < CandiesthumbList.size(); i++) {
				if (i == 0 || i == 4 )
					CandiesthumbList.get(i).setPosition(getX(50), getY(20));
				else if (i == 1 || i == 5 )
					CandiesthumbList.get(i).setPosition(getX(195), getY(20));
				else if (i == 2 || i == 6 )
					CandiesthumbList.get(i).setPosition(getX(335), getY(20));
				else if (i == 3 || i == 7 )
					CandiesthumbList.get(i).setPosition(getX(475), getY(20));
			}
			}
		
		/**
		 * 8 theme thumbnails in two pages.
		 */
		public void addthemesthumbs(){
			ThemesthumbList = new ArrayList<Thumbnails>();
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/0.png"),0,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/1.png"),1,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/2.png"),2,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/3.png"),3,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/4.png"),4,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/5.png"),5,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/6.png"),6,true,"Themes",this));
			ThemesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Themes/7.png"),7,true,"Themes",this));
			for (int i = 0; i < ThemesthumbList.size(); i++) {
				if (i == 0 || i == 4)
					ThemesthumbList.get(i).setPosition(getX(50), getY(20));
				else if (i == 1 || i == 5 )
					ThemesthumbList.get(i).setPosition(getX(195), getY(20));
				else if (i == 2 || i == 6 )
					ThemesthumbList.get(i).setPosition(getX(335), getY(20));
				else if (i == 3 || i == 7 )
					ThemesthumbList.get(i).setPosition(getX(475), getY(20));

			}
		}
		
		
		/**
		 * 4 plate thumbnails on a single page.
		 */
		public void addplatesthumbs(){
			PlatesthumbList = new ArrayList<Thumbnails>();
			PlatesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/plates/0.png"),0,true,"Plates",this));
			PlatesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/plates/1.png"),1,true,"Plates",this));
			PlatesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/plates/2.png"),2,true,"Plates",this));
			PlatesthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/plates/3.png"),3,true,"Plates",this));
			for (int i = 0; i < PlatesthumbList.size(); i++) {
				if(i==0)
					PlatesthumbList.get(i).setPosition(getX(50), getY(20));
				else if(i==1)
					PlatesthumbList.get(i).setPosition(getX(195), getY(20));
				else if(i==2)
					PlatesthumbList.get(i).setPosition(getX(335), getY(20));
				else if(i==3)
					PlatesthumbList.get(i).setPosition(getX(475), getY(20));
			}
		
			}
		
		/**
		 * 20 icing thumbnails in five pages.
		 */
		public void addIcingsthumbs() {
			Icingsthumblist = new ArrayList<Thumbnails>();
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/0.png"), 0, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/1.png"), 1, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/2.png"), 2, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/3.png"), 3, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/4.png"), 4, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/5.png"), 5, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/6.png"), 6, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/7.png"), 7, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/8.png"), 8, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/9.png"), 9, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/10.png"), 10, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/11.png"), 11, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/12.png"), 12, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/13.png"), 13, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/14.png"), 14, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/15.png"), 15, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/16.png"), 16, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/17.png"), 17, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/18.png"), 18, true,
					"Icings", this));
			Icingsthumblist.add(new Thumbnails(0, 0, get_Sprite_region(100, 70,
					"Decoration Scene/thumbnails/icings/19.png"), 19, true,
					"Icings", this));

			for (int i = 0; i < Icingsthumblist.size(); i++) {
				if (i == 0 || i == 4 || i == 8 || i== 12 || i == 16)
					Icingsthumblist.get(i).setPosition(getX(50), getY(20));
				else if (i == 1 || i == 5 || i == 9 ||i==13 ||i == 17)
					Icingsthumblist.get(i).setPosition(getX(195), getY(20));
				else if (i == 2 || i == 6 || i == 10 ||i==14 ||i == 18)
					Icingsthumblist.get(i).setPosition(getX(335), getY(20));
				else if (i == 3 || i == 7 || i == 11 ||i==15 || i == 19)
					Icingsthumblist.get(i).setPosition(getX(475), getY(20));
			}
		
		}
		
		/**
		 * 12 topping thumbnails in three pages.
		 */
		public void addToppingsthumbs(){
			ToppingsthumbList = new ArrayList<Thumbnails>();
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/0.png"),0,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/1.png"),1,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/2.png"),2,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/3.png"),3,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/4.png"),4,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/5.png"),5,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/6.png"),6,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/7.png"),7,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/8.png"),8,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/9.png"),9,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/10.png"),10,true,"Toppings",this));
			ToppingsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/toppings/11.png"),11,true,"Toppings",this));

			for (int i = 0; i < ToppingsthumbList.size(); i++) {
				if (i == 0 || i == 4 || i== 8)
					ToppingsthumbList.get(i).setPosition(getX(50), getY(20));
				else if (i == 1 || i == 5 || i==9)
					ToppingsthumbList.get(i).setPosition(getX(195), getY(20));
				else if (i == 2 || i == 6 || i==10)
					ToppingsthumbList.get(i).setPosition(getX(335), getY(20));
				else if (i == 3 || i == 7 || i==11)
					ToppingsthumbList.get(i).setPosition(getX(475), getY(20));

			}
		}
		
		/**
		 * 8 cream thumbnails in two pages.
		 */
		public void addCreamsthumbs(){
			CreamsthumbList = new ArrayList<Thumbnails>();
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/0.png"),0,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/1.png"),1,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/2.png"),2,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/3.png"),3,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/4.png"),4,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/5.png"),5,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/6.png"),6,true,"Creams",this));
			CreamsthumbList.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/Creams/7.png"),7,true,"Creams",this));
			for (int i = 0; i < CreamsthumbList.size(); i++) {
				if (i == 0 || i == 4 )
					CreamsthumbList.get(i).setPosition(getX(50), getY(20));
				else if (i == 1 || i == 5 )
					CreamsthumbList.get(i).setPosition(getX(195), getY(20));
				else if (i == 2 || i == 6 )
					CreamsthumbList.get(i).setPosition(getX(335), getY(20));
				else if (i == 3 || i == 7 )
					CreamsthumbList.get(i).setPosition(getX(475), getY(20));

			}
		}
		
		/**
		 * 8 add-on thumbnails in two pages.
		 */
		public void addaddonsthumbs(){
			Addonsthumblist = new ArrayList<Thumbnails>();
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/0.png"),0,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/1.png"),1,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/2.png"),2,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/3.png"),3,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/4.png"),4,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/5.png"),5,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/6.png"),6,true,"Addons",this));
			Addonsthumblist.add(new Thumbnails(0,0,get_Sprite_region(100,70,"Decoration Scene/thumbnails/addons/7.png"),7,true,"Addons",this));
			for (int i = 0; i < Addonsthumblist.size(); i++) {
				if (i == 0 || i == 4 )
					Addonsthumblist.get(i).setPosition(getX(50), getY(20));
				else if (i == 1 || i == 5 )
					Addonsthumblist.get(i).setPosition(getX(195), getY(20));
				else if (i == 2 || i == 6 )
					Addonsthumblist.get(i).setPosition(getX(335), getY(20));
				else if (i == 3 || i == 7 )
					Addonsthumblist.get(i).setPosition(getX(475), getY(20));

			}
		}
		
		/**
		 * Creates the four sharing buttons used after the rating; each registers its touch area
		 * when attached and removes it when detached, so they respond only while on bar2.
		 */
		public void initSharingButtons(){
			
			Eat= new AnimatedSprite(getX(15), getY(20), get_Animated_Sprite(180, 90, "Decoration Scene/sharing/eat.png", 2, 1),getVertexBufferObjectManager()){
				public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable)
					{
						click.play();
					}
				}if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					// The wait overlay covers the screen while two captures and a two-second delay
					// run.
					wait.setSize(Settings.CameraWidth, Settings.CameraHeight);
					scene.attachChild(wait);
					Integer x=Prefs.getFileName();
					// The eating screen reads its background name from Settings.EatingBg.
					Settings.EatingBg=x.toString()+".png";
					fileName = "donutmaker"+x.toString()+".png";
					TakeScreenShotForEating(FilePathTemp
							+ fileName, "Please Wait...");
					// Eat removes its own touch area to block repeat taps; both capture failure
					// paths register it again.
					scene.unregisterTouchArea(this);

				}
					return true;
				};
				public void onAttached() {
					scene.registerTouchArea(this);
				};
				public void onDetached() {
					scene.unregisterTouchArea(this);
				};
			};
			
			// Captures the screen and starts Facebook login with the same file path.
			FbWall= new AnimatedSprite(getX(15), getY(305), get_Animated_Sprite(180, 90, "Decoration Scene/sharing/fb.png", 2, 1),getVertexBufferObjectManager()){
				public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable)
					{
						click.play();
					}
				}if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					TakeScreenShot(FilePathTemp
							+ fileName, "Please wait for a while.", false, false);
					// Login and posting start at once through the handler with the path given to
					// the capture.
					PosttoWall(FilePathTemp + fileName);

				}
					return true;
				};
				public void onAttached() {
					scene.registerTouchArea(this);
				};
				public void onDetached() {
					scene.unregisterTouchArea(this);
				};
			};
			// Captures the screen with isWallpaper true.
			Wallpaper= new AnimatedSprite(getX(15), getY(205),get_Animated_Sprite(180, 90, "Decoration Scene/sharing/wallpaper.png", 2, 1),getVertexBufferObjectManager()){
				public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable)
					{
						click.play();
					}
				}if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					TakeScreenShot(FilePathTemp
							+ fileName, "Please wait for a while.", true, false);
				}
					return true;
				};
				public void onAttached() {
					scene.registerTouchArea(this);
				};
				public void onDetached() {
					scene.unregisterTouchArea(this);
				};
			};
			// Captures the screen with isSharing true, which opens the system chooser.
			Share= new AnimatedSprite(getX(15), getY(115), get_Animated_Sprite(180, 90, "Decoration Scene/sharing/share.png", 2, 1),getVertexBufferObjectManager()){
				public boolean onAreaTouched(	TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
					if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
					if(Settings.SoundsEnable)
					{
						click.play();
					}
				}if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					TakeScreenShot(FilePathTemp
							+ fileName, "Please wait.", false, true);
				}
					return true;
				};
				public void onAttached() {
					scene.registerTouchArea(this);
				};
				public void onDetached() {
					scene.unregisterTouchArea(this);
				};
			};
			
			set_spritesize(Eat);
			set_spritesize(FbWall);
			set_spritesize(Share);
			set_spritesize(Wallpaper);
		}
	
	//=============Screenshots used as backgrounds for the eating screen
		public void TakeScreenShotForEating(String FileName, final String msg) {
			// First of two eating captures: the decorated scene is saved, then the donut, icing
			// and topping layers and every placed item with isEatable set are hidden, and two
			// seconds later TakeScreenShotForEating2 captures what remains.
			scr.capture(CAMERA_WIDTH, CAMERA_HEIGHT, FileName,
					new ScreenCapture.IScreenCaptureCallback() {
				@Override
				public void onScreenCaptured(String pFilePath) {
					Integer x =Prefs.getFileName();
					// Settings.MainBg takes the same number as the file name built below.
					Settings.MainBg=x.toString()+".png";
					fileName = "donutmaker"+x.toString()+".png";
					DonutLayer.setVisible(false);
					icingLayer.setVisible(false);
					toppingLayer.setVisible(false);
					// Every MovingLayer child is cast to AddedItems; the add methods put only
					// AddedItems there.
					for (int i = 0; i < MovingLayer.getChildCount(); i++) {
						if (((AddedItems) MovingLayer.getChildByIndex(i)).isEatable)
							MovingLayer.getChildByIndex(i).setVisible(false);
					}
					TimerHandler tmx=new TimerHandler(2f, new ITimerCallback() {
						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {
							TakeScreenShotForEating2(
									FilePathTemp + fileName, "Please Wait...");
						}
					});scene.registerUpdateHandler(tmx);
				}

				@Override
				public void onScreenCaptureFailed(String pFilePath,
						Exception pException) {
					// On failure the bar, the donut layer and the icing and topping sprites are
					// shown, the wait overlay removed and Eat made touchable again.
					MakeToast("Unable to process this time. Please try again later.");
					Log.d("Error", " "+pException);
					bar.setVisible(true);
					DonutLayer.setVisible(true);
					Icing.setVisible(true);
					Topping.setVisible(true);
					wait.detachSelf();
					scene.registerTouchArea(Eat);
				}
			});
		}
		
		/**
		 * Second eating capture; on success this activity finishes and the eating activity starts.
		 */
		public void TakeScreenShotForEating2(String FileName, final String msg) {
			// The bar is hidden so it does not appear in the second capture.
			bar.setVisible(false);
			scr2.capture(CAMERA_WIDTH, CAMERA_HEIGHT, FileName,
					new ScreenCapture.IScreenCaptureCallback() {
				@Override
				public void onScreenCaptured(String pFilePath) {
					Integer x =Prefs.getFileName();
					fileName = "donutmaker"+x.toString()+".png";
					finish();
					Intent j=new Intent(DecorationActivity.this,Eating.class);
					startActivity(j);
				}

				@Override
				public void onScreenCaptureFailed(String pFilePath,
						Exception pException) {
					MakeToast("Unable to process this time. Please try again later.");
					Log.d("Error", " 2 "+pException);
					bar.setVisible(true);
					DonutLayer.setVisible(true);
					// This failure path restores the three layers and every placed item.
					icingLayer.setVisible(true);
					toppingLayer.setVisible(true);
					for (int i = 0; i < MovingLayer.getChildCount(); i++)
						MovingLayer.getChildByIndex(i).setVisible(true);
					wait.detachSelf();
					scene.registerTouchArea(Eat);
				}
			});
		}
		
		
	//========Screenshots for wallpaper, Facebook and sharing====//
		public void TakeScreenShot(final String FileName, final String msg, final boolean isWallpaper, final boolean isSharing) {
			// Saves a screenshot and then sets it as wallpaper or shares it as the flags ask; the
			// bar is hidden for the capture and shown again in both callbacks.
			bar.setVisible(false);
		scr.capture(CAMERA_WIDTH, CAMERA_HEIGHT, FileName,
				new ScreenCapture.IScreenCaptureCallback() {
			@Override
			public void onScreenCaptured(String pFilePath) {
				// fileName is rebuilt for later captures; the wallpaper and share steps still use
				// the FileName argument just written.
				Integer x=Prefs.getFileName();
				fileName = "donutmaker"+x.toString()+".png";
				MakeToast(msg);
				if (isWallpaper) {
					try {
						// The saved PNG is decoded and set as wallpaper; an IOException is only
						// printed.
						getApplicationContext().setWallpaper(
								BitmapFactory.decodeFile(FileName));
						MakeToast("Wallpaper has been set.");
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (isSharing)
					OpenSharing(FileName);
				bar.setVisible(true);
			}
			@Override
			public void onScreenCaptureFailed(String pFilePath,
					Exception pException) {
				MakeToast("Unable to process this time. Please try again later.");
				bar.setVisible(true);
			}
		});
	}
	
	//===================================Facebook screen shots methods start==========
	void PosttoWall(String s) {
		// Facebook login runs on the handler's thread, so the path is stored and message 1 sent.
		PathName = s;
		myHandler.sendEmptyMessage(1);
	}
	
	public void AuthFB(final int what,final String FilePath) {
		// A new Facebook object is made for each post; onActivityResult forwards login results to
		// it.
		facebook = new Facebook(Settings.FaceBookID);
		facebook.authorize(DecorationActivity.this, new String[]{"friends_birthday,publish_stream"}, -1, new Facebook.DialogListener() {
			public void onFacebookError(FacebookError error) {
				MakeToast("Unable to post at this time.");
			}
			public void onError(DialogError e) {
				MakeToast("Unable to post at this time.");
			}
			public void onComplete(Bundle values) {
				// Only what == 1 posts the image; other codes log in and do nothing more.
				if (what == 1) {
					postImageonWall(FilePath, "I have made this Donut my self. How is it?. Try it now from Android Market. Download Now https://play.google.com/store/apps/details?id=" + getPackageName());
				}

			}

			@Override
			public void onCancel() {
			}
		});
	}
			
	/**
	 * MakeToast routes each toast through the handler, as these callbacks run on the runner's
	 * background thread.
	 */
	class fbRequestListener implements AsyncFacebookRunner.RequestListener {
	 
		@Override
		public void onComplete(String response, Object state) {
			MakeToast("Image uploaded successfully check your Facebook Albums.");
		}
 
		@Override
		public void onIOException(IOException e, Object state) {
			MakeToast("Unable to post at this time.");
		}
 
		@Override
		public void onFileNotFoundException(FileNotFoundException e,
				Object state) {
			MakeToast("Unable to post at this time.");
		}
 
		@Override
		public void onMalformedURLException(MalformedURLException e,
				Object state) {
			MakeToast("Unable to post at this time.");
			 
		}
 
		@Override
		public void onFacebookError(FacebookError e, Object state) {
			MakeToast("Unable to post at this time.");
		}
	}
	/**
	 * Reads the saved screenshot back as a Bitmap, encodes it as PNG and posts it with a message
	 * and caption to me/photos asynchronously; a file that cannot be decoded ends with a toast and
	 * no request.
	 */
	public void postImageonWall(String FilePath,String msg) {
		fbrq = new fbRequestListener();
		Bitmap bi = BitmapFactory.decodeFile(FilePath);
		if (bi == null) {
			MakeToast("Unable to post at this time.");
			return;
		}
		AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(facebook);
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// PNG is lossless, so the quality value has no effect.
		bi.compress(Bitmap.CompressFormat.PNG, 100, stream);
		byte[] byte_arr = stream.toByteArray();
		Bundle params = new Bundle();
		params = new Bundle();
		params.putString("message", msg);         
		params.putString("filename", "Donut Maker");
		params.putByteArray("image", byte_arr);
		params.putString("caption", "I made a Donut.");
		mAsyncRunner.request("me/photos", params, "POST", fbrq, null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// facebook stays null until AuthFB has run; the catch absorbs the exception from any
			// earlier result.
			facebook.authorizeCallback(requestCode, resultCode, data);
		} catch (Exception ex) {}
	}
	
	//Opens a chooser with all apps that can take the image file at the given path
		void OpenSharing(String FilePath) {

			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_STREAM,
			Uri.parse("file://" + FilePath));

			startActivity(Intent.createChooser(share, "Share Image"));

		}
		
		//========================For screenns======================
		public TiledTextureRegion get_Animated_Sprite(int width, int height,String name, int col, int rows) {
			// Tiled region: the sheet is split into col by rows tiles, so a 420x100 image with 3
			// columns gives three 140x100 frames; the atlas uses bilinear filtering with
			// premultiplied alpha.
			BitmapTextureAtlas bigTex = new BitmapTextureAtlas(getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bigTex.load();
			return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, this, name, 0, 0, col, rows);
		}
		
		public ITextureRegion get_Sprite_region(int width, int height,String name){
			// Like the 100x100 overload, but with a caller-sized atlas.
			BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height, TextureOptions.DEFAULT);
			bgTex.load();
			return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name, 0, 0);
		}
		
		@Override
		protected void onResume() {
			// Skipped on the first resume, when the lists and music do not exist yet; after any
			// pause it resumes music and calls onResume on every thumbnail of a category whose
			// Prefs flag is true.
			if(resume_counter>0){
			// The base path is set again so any texture loaded from here resolves under gfx/.
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
				try {
					if(Settings.MusicEnable)	
						{
							bgMusic.resume();
							bgMusic.setLooping(true);
						}
					
					if(FruitsthumbList.size()>=1){
					for (int i = 0; i < FruitsthumbList.size(); i++) {
						if(Prefs.getFruits())
							FruitsthumbList.get(i).onResume();
				}}
					if(ToppingsthumbList.size()>=1){
					for (int i = 0; i < ToppingsthumbList.size(); i++) {
						if(Prefs.getToppings())
							ToppingsthumbList.get(i).onResume();
					}
					}
					if(Icingsthumblist.size()>=1){
					for (int i = 0; i < Icingsthumblist.size(); i++) {
						if(Prefs.getIcings())
							Icingsthumblist.get(i).onResume();
					}
					}
					if(Addonsthumblist.size()>=1){
					for (int i = 0; i < Addonsthumblist.size(); i++) {
						if(Prefs.getAdOns())
							Addonsthumblist.get(i).onResume();
					}
					}
					if(CandiesthumbList.size()>=1){
					for (int i = 0; i < CandiesthumbList.size(); i++) {
						if(Prefs.getCandies())
							CandiesthumbList.get(i).onResume();
					}
					}
					if(CreamsthumbList.size()>=1){
					for (int i = 0; i < CreamsthumbList.size(); i++) {
						if(Prefs.getCreams())
							CreamsthumbList.get(i).onResume();
					}
					}
					if(FunfacesthumbList.size()>=1){
					for (int i = 0; i < FunfacesthumbList.size(); i++) {
						if(Prefs.getFunFaces())
							FunfacesthumbList.get(i).onResume();
					}
					}
					if(ThemesthumbList.size()>=1){
					for (int i = 0; i < ThemesthumbList.size(); i++) {
						if(Prefs.getThemes()){
							ThemesthumbList.get(i).onResume();}
					}
					}
					if(PlatesthumbList.size()>=1){
					for (int i = 0; i < PlatesthumbList.size(); i++) {
						if(Prefs.getPlates())
							PlatesthumbList.get(i).onResume();
					}
					}
				} catch(Exception e) {
					// Any exception stops the remaining categories and is only printed.
					e.printStackTrace();
				}
			}
			super.onResume();
			TenlogixAds.onResume();
		}
		
		@Override
		protected void onPause() {
			// Counting here lets onResume tell a return from a pause apart from the first start.
			resume_counter++;
			try {
				if(Settings.MusicEnable)
					bgMusic.pause();
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onPause();
			TenlogixAds.onPause();
		}
		
		//Flurry Data
		@Override
		public void onStart()
		{
		    // The analytics session opens here and ends in onStop.
		    FlurryAgent.onStartSession(this, Settings.FlurryID);
		    FlurryAgent.setUseHttps(true);
		    FlurryAgent.onPageView();
		    super.onStart();
		}
		
		@Override
		public void onStop()
		{
		    FlurryAgent.onEndSession(this);
		    super.onStop();
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back pauses music and asks for the exit dialog unless it is already attached, the
			// rating is on screen, or the decorate-more button is up; the key is then consumed. If
			// anything throws, for example before the dialogs exist, it falls through and returns
			// false.
			if(keyCode==KeyEvent.KEYCODE_BACK){
				try {
					if (Settings.MusicEnable)
					{
						bgMusic.pause();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			try {
				// The middle test is false only while ok sits on an attached Rating, that is while
				// the rating overlay is showing.
				if(!exitDialog.hasParent()&&(!ok.hasParent()||!Rating.hasParent())&&!dec_more.hasParent())
				{
				myHandler.sendEmptyMessage(showExitDialogId);
				}
				return true;
			} catch (Exception e) {	}
		}
		return false;
	}
		
		/**
		 * Builds the exit dialog and the continue dialog; the handler needs them before it handles
		 * message 4 or 5.
		 */
		public void MakeDialogs(){
	        exitDialog = new MyDialogs(this,mEngine, true);
			
			// set background to the center
			exitDialog.setMyBackground(500, 400, "dialogs/mainmenubg.png", 500, 400);
			
			// Initializing yes interface
			MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
				@Override
				public void onMyClick() {
					// Leaving goes back to the main menu and finishes this activity.
					Intent i= new Intent(DecorationActivity.this, MainmenuActivity.class);
					startActivity(i);
					finish();
				}
			};
			exitDialog.setMyPositveButton(2,1,"dialogs/yes.png",onPositiveButtonClick);
			
			// Initializing no interface
			
			MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
				@Override
				public void onMyClick(){
		            try {
		            	if (Settings.MusicEnable)
		        		{
		        			bgMusic.resume();
		        		}
					} catch (Exception e) {
						e.printStackTrace();
					}
					exitDialog.dismissDialog();
				}
			};
			exitDialog.setMyNegativeButton(2,1,"dialogs/notnow.png",onNegativeButtonClick);
			
			
			sureDialog = new MyDialogs(this,mEngine, true);
			
			// set background to the center
			sureDialog.setMyBackground(500, 400, "dialogs/cont.png", 500, 400);
			
			// Initializing yes interface
			MyDialogs.OnMyDialogClickListener onsurePositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
				// Moves to stage two: hides and unregisters the six stage-one buttons and
				// next_activity, sets its tag to 1 so it stays off, then shows and registers
				// themes, add-ons, plates, done and previous_activity.
				public void onMyClick() {
					icingsb.setVisible(false);
					toppingsb.setVisible(false);
					creamsb.setVisible(false);
					candiesb.setVisible(false);
					fruitsb.setVisible(false);
					funfacesb.setVisible(false);
					next_activity.setVisible(false);
					scene.unregisterTouchArea(next_activity);
					next_activity.setTag(1);
					scene.unregisterTouchArea(icingsb);
					scene.unregisterTouchArea(toppingsb);
					scene.unregisterTouchArea(fruitsb);
					scene.unregisterTouchArea(candiesb);
					scene.unregisterTouchArea(creamsb);
					scene.unregisterTouchArea(funfacesb);
					themesb.setVisible(true);
					addonsb.setVisible(true);
					platesb.setVisible(true);
					done.setVisible(true);
					previous_activity.setVisible(true);
					scene.registerTouchArea(previous_activity);
					scene.registerTouchArea(done);
					scene.registerTouchArea(addonsb);
					scene.registerTouchArea(themesb);
					scene.registerTouchArea(platesb);
					sureDialog.dismissDialog();
					}
			};
			sureDialog.setMyPositveButton(2, 1, "dialogs/continue.png", onsurePositiveButtonClick);
			
			// Initializing no interface

			MyDialogs.OnMyDialogClickListener onsureNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {
				// Resumes music and closes the dialog; the bar and arrows hidden by next_activity
				// stay hidden until a category is picked.
				@Override
				public void onMyClick(){
					try {
		            	if (Settings.MusicEnable)
		        		{
		        			bgMusic.resume();
		        		}
					} catch (Exception e)
					{
						e.printStackTrace();
					} 
					sureDialog.dismissDialog();
				}
			};
			sureDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png", onsureNegativeButtonClick);
		}

		@Override
		protected int getLayoutID() {
			// The layout holds the render surface named below together with the ad area.
			return R.layout.topads;
		}
		
		@Override
		protected int getRenderSurfaceViewID() {
			return R.id.xmllayoutRenderSurfaceView;
		}
		
		/**
		 * Adds 2 each for a fun face, add-on, fruit and candy and 1 each for a plate and theme
		 * onto the current Score and returns it; from zero with everything present that is 10.
		 */
		public int calculatescore()
		{
			if(Settings.has_funface)
			{
				Score+=2;
			}
			if(Settings.has_addon)
			{
				Score+=2;
			}
			if(Settings.has_fruit)
			{
				Score+=2;
			}
			if(Settings.has_candy)
			{
				Score+=2;
			}
			if(Settings.has_plate)
			{
				Score+=1;
			}
			if(Settings.has_theme)
			{
				Score+=1;
			}
			return Score;
		}
		
		/**
		 * Same scaling as set_spritesize.
		 */
		public void setspritesize(Sprite k) {
			k.setSize(getX(k.getWidth()), getY(k.getHeight()));
			}
		
		/**
		 * Like get_Sprite_region but bilinear with premultiplied alpha; used for the full-screen
		 * overlays.
		 */
		public ITextureRegion get_Sprite_region_default(int width, int height,String name) {
	        BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	        bgTex.load();
	        return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, this, name, 0, 0);
	    }

	}
