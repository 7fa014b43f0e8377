/*
 * Runs the oiling step of a donut-making game as an AndEngine activity inside a layout that also
 * holds an ad banner. At startup it shows a spinning loading scene. One second later a timer
 * builds the game scene, the sounds, the prefs and the exit dialog, swaps the scenes and starts
 * looping music. The player drags the brush into a fixed region, which locks it to vertical
 * movement. The first vertical drag starts a five-second cross-fade between two paper sprites,
 * after which a next button appears and leads to CuttingActivity. Coordinates are written for a
 * 960x540 layout and scaled to the real screen through getX and getY.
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
import org.andengine.entity.Entity;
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
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;
import org.andengine.util.debug.Debug;

public class OilingActivity extends LayoutGameActivity {
	
	
	/**
	 * Scratch values overwritten by every getX and getY call; being static, they are shared across
	 * instances.
	 */
	static float x,y;
	/**
	 * These start at the 960x540 design size but are replaced with the display's pixel size in
	 * onCreateEngineOptions, so getX and getY only scale correctly after that method has run.
	 */
	static int CAMERA_WIDTH=960,CAMERA_HEIGHT=540;
	float rot=0;
	String AdPlace="Making";
	float fx=0,fy=0,sx=0,sy=0,cx=0,cy=0;
	int beatertile=0; 
	int nexttap=0;
	/**
	 * Set on the first vertical drag in the brush's second phase, so the fade and the timer are
	 * started only once.
	 */
	boolean oiling=false;
	boolean mixing=false;
	
	
	Music bgMusic;
	private Sound click,brushsound;

	
	//Loadingscene
	Scene LoadingScene;
	Sprite bgl;
	private Sprite donutm;
	BitmapTextureAtlas bglt;
	ITextureRegion bgltr;
	
	//Scene
	Scene scene;
	
	private BitmapTextureAtlas pan2t;
	private TextureRegion pan2tr;
	Sprite pan2,text2,text1,text;
	
	Sprite bg2;
 
 
	private Sprite bg,arrow,paper1,paper2,oil;
	private AnimatedSprite next,brush;
	private boolean itemGrowing;
 	Entity btnLayer;
	/**
	 * Shared pulse value, read and written by both the next button's onManagedUpdate and grow().
	 */
	private float itemScale = 1.0f;
	MoveYModifier nextMoveyModifier;
	private MoveXModifier trayinModifier;
	private MoveXModifier trayoutModifier;
	public MyDialogs exitDialog;
	
	private String message;
	private Sound fryingsound;
	Sound boils,btns;
	Settings cxt;
	Sprite textl;
	AnimatedSprite dotl;
 
	BitmapTextureAtlas textlt;
	ITextureRegion textltr,bg2tr;
	BuildableBitmapTextureAtlas dotla;
	TiledTextureRegion dotltr;
	
	Sprite candym;
	
	IEntityModifier.IEntityModifierListener listener;
	
	//Adds
	ImageView adcrossingbtn;
	FrameLayout adsLayout;
	
	/**
	 * Message codes handled by myHandler; codes 1, 200 and 300 are also sent but their branches do
	 * nothing.
	 */
	public static final int showToastId = 0;
	public static final int showExitDialogId = 2;
	
	
	Handler myHandler,delayHandler;
	Vibrator myvibrator;
	String path;
	TimerHandler mytimer,oiltimer;
	
	@SuppressLint("HandlerLeak")
	@Override
	public EngineOptions onCreateEngineOptions() {
		// The camera matches the display pixels exactly, and the same size is copied into Settings
		// for the other scenes to use.
		DisplayMetrics dm = new DisplayMetrics(); 
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		CAMERA_HEIGHT = dm.heightPixels;
		
		Settings.CameraHeight=CAMERA_HEIGHT;
		CAMERA_WIDTH = dm.widthPixels;
		Settings.CameraWidth=CAMERA_WIDTH;
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO=new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		// This Handler belongs to the thread running this lifecycle method, so engine-thread code
		// posts to it to show toasts and the dialog there.
		myHandler =new Handler(){

			@Override
			public void handleMessage(Message msg) {
				if (msg.what==showToastId) {
					// Reads the message field, so MakeToast must set that field before sending
					// showToastId.
					Toast.makeText(OilingActivity.this, message, Toast.LENGTH_SHORT).show(); 

				}
				else if (msg.what==1) {

				}
				else if (msg.what==200) {

				}
				else if (msg.what==300) {

				}
				else if (msg.what==showExitDialogId) {
					exitDialog.showDialog();
					TenlogixAds.getBackPressAd(AdPlace, OilingActivity.this);
				}
			}
		};
		myHandler.sendEmptyMessage(200);
		myHandler.sendEmptyMessage(1);

		return EO;
	}
	
	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// super.onCreate inflates the layout named by getLayoutID, which is why the findViewById
		// calls below find the ad views.
		super.onCreate(pSavedInstanceState);
		

        adcrossingbtn=(ImageView)findViewById(R.id.adcrossingbtn);
        adsLayout=(FrameLayout)findViewById(R.id.adslayout);
        delayHandler= new Handler();
        adcrossingbtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                adcrossingbtn.setVisibility(View.INVISIBLE);
                adsLayout.setVisibility(View.INVISIBLE);
                // Closing the ad hides both views for 3000 ms; then they are shown again.
                delayHandler.postDelayed(new Runnable(){

                    @Override
                    public void run() {
                        adcrossingbtn.setVisibility(View.VISIBLE);
                        adsLayout.setVisibility(View.VISIBLE);
                    }
                }, 3000);

            }
        });
        TenlogixAds.onCreate(this,adsLayout, AdPlace,adcrossingbtn);
	}
 
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		
		//Loading scene

		bglt=new BitmapTextureAtlas(getTextureManager(), 960,540,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgltr=BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this, "Load.png",0,0);
		bglt.load();
		
 
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		LoadingScene();
		pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);
	}

	
	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// A one-shot timer that unregisters itself first. The order matters: the scene must exist
		// before loadscene attaches to it, loadres must create bgMusic before it is played, and
		// MakeDialogs must run before the back key can show the dialog.
		mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback(){
		@Override
		public void onTimePassed(TimerHandler pTimerHandler) {
			mEngine.unregisterUpdateHandler(pTimerHandler);
			scene=new Scene();	
			loadres();
			Prefs.InitializePrefs(OilingActivity.this);
			MakeDialogs();
			loadscene();
		    // Detaching the loading sprites also stops donutm's per-frame rotation.
		    bgl.detachSelf();
		    donutm.detachSelf();
			mEngine.setScene(scene);
			if (Settings.MusicEnable) {
				try {
					bgMusic.play();
					bgMusic.setLooping(true);	
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
			}
			
			
		}}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Maps an x in the 960-wide design space to screen pixels. With CAMERA_WIDTH 1280, getX(480)
	 * gives 480/960*100 = 50, then 50/100*1280 = 640. It is also used for widths.
	 */
	public static float getX(float xcordinate){
		x=(xcordinate/960)*100;
		return (x/100)*CAMERA_WIDTH;
	}
	/**
	 * The same mapping for the 540-high design space. With CAMERA_HEIGHT 720, getY(270) gives 50
	 * percent, which is 360.
	 */
	public static float getY(float ycordinate){
		y=(ycordinate/540)*100;
		return (y/100)*CAMERA_HEIGHT;
	}
	
	
	/**
	 * An IOException is only logged, so the matching field stays null.
	 */
	public void loadres(){
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		MusicFactory.setAssetBasePath("mfx/");
		SoundFactory.setAssetBasePath("mfx/");
		try {
			bgMusic = MusicFactory.createMusicFromAsset(mEngine.getMusicManager(), this, "game play.ogg");
		} catch (final IOException e) {
			Debug.e(e);
		}

			//Sound
		try {
		click = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "click.ogg");
		brushsound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "btn.ogg");

		} catch (final IOException e) {
			Debug.e(e);
		}
 
	}
	
	/**
	 * Each get_Sprite_region call creates and loads its own atlas. Sprites are placed with
	 * getX/getY and then resized with setspritesize, so position and size scale together.
	 */
	public void loadscene(){

		btnLayer = new Entity();

		bg = new Sprite(getX(0), getY(0),get_Sprite_region(960, 540, "Oiling Scene/bg.png"), getVertexBufferObjectManager());
		arrow = new Sprite(getX(260), getY(170),get_Sprite_region(103, 217, "Oiling Scene/arrow.png"), getVertexBufferObjectManager());
	oil = new Sprite(getX(50), getY(20),get_Sprite_region(230, 250, "Oiling Scene/oil.png"), getVertexBufferObjectManager());
	text = new Sprite(getX(470), getY(25),get_Sprite_region(450, 90, "Oiling Scene/text.png"), getVertexBufferObjectManager());
		next = new AnimatedSprite(getX(800), getY(410), get_Animated_Sprite(420, 100, "next.png", 3, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// On touch down the pressed frame shows and a click plays. On touch up this
				// activity finishes and CuttingActivity starts.
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_DOWN){
					this.setCurrentTileIndex(1);
					
					if(Settings.SoundsEnable){
						try {
							click.play();
						} catch (SoundReleasedException e) {e.printStackTrace();}
					} 
				}
				
				if(pSceneTouchEvent.getAction()==TouchEvent.ACTION_UP){
					FlurryAgent.logEvent("Next Clicked");
					
					this.setCurrentTileIndex(0);
					finish();
					Intent i=new Intent(getBaseContext(),CuttingActivity.class);
					startActivity(i);
				}
				return true;
			}
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// itemScale changes by 0.004 each frame and reverses direction once it drops below
				// 1 or rises above 1.08. Tag 0 applies the pulse; the back key sets tag 1, which
				// freezes it.
				if(itemScale < 1 ) itemGrowing = true;
				else if(itemScale > 1.08) itemGrowing = false;
				if(!itemGrowing) itemScale = (float) (itemScale - 0.004);
				else itemScale = (float) (itemScale + 0.004);
				if(next.getTag()==0){
					this.setScale(itemScale);
					
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		
		paper1 = new Sprite(getX(430), getY(10),get_Sprite_region(500, 520, "Oiling Scene/paper.png"), getVertexBufferObjectManager());
		paper2 = new Sprite(getX(430), getY(10),get_Sprite_region(500, 520, "Oiling Scene/paper2.png"), getVertexBufferObjectManager());
		
		// The brush has two phases, set by its tag. Tag 0 drags freely, centred under the finger.
		// Tag 1 keeps x fixed and follows only vertical movement.
		brush = new AnimatedSprite(getX(0), getY(325), get_Animated_Sprite(540, 210, "Oiling Scene/brush.png", 2, 1), getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					if (Settings.SoundsEnable) {
						try {
							brushsound.play();
						} catch (SoundReleasedException e) {
							e.printStackTrace();
						}
					}
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
					if (brush.getTag() == 0) {
						this.setPosition(pSceneTouchEvent.getX() - this.getWidthScaled() / 2,
								pSceneTouchEvent.getY() - this.getHeightScaled() / 2);
					}

					else if (brush.getTag() == 1) {
						if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
							this.setPosition(this.getX(), pSceneTouchEvent.getY()
									- this.getHeightScaled() / 2);
							// The first vertical drag hides the instruction text and fades paper1
							// from 1 to 0 and paper2 from 0 to 1 over 5 s. It also starts a
							// non-repeating 5 s timer that parks the brush, removes its touch area
							// and shows next. The timer runs whether or not dragging continues.
							if(!oiling){
							oiling=true;
							text.setVisible(false);

							paper2.setVisible(true);

							paper1.registerEntityModifier(new AlphaModifier(5.0f,1f, 0f));
							paper2.registerEntityModifier(new AlphaModifier(5.0f,0f, 1f));
							
							mEngine.registerUpdateHandler(oiltimer= new TimerHandler(5.0f, false, new ITimerCallback() {
								@Override
								public void onTimePassed(TimerHandler pTimerHandler) {
									brush.setPosition(OilingActivity.getX(0), OilingActivity.getY(235));
									scene.unregisterTouchArea(brush);
									
									next();
								}
							}));}
						}

					}
				}
				return true;
			}
			
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				if(brush.getTag()==0){
					// Switches to phase 1 when the brush's top-left corner is in design x 100..200
					// and y -38..0. It then changes frame and jumps to design x 650.
					if(brush.getY()>=-OilingActivity.getY(38) && brush.getY()<=OilingActivity.getY(0) && brush.getX()>=OilingActivity.getX(100)&& brush.getX()<=OilingActivity.getX(200)){
						brush.setTag(1);
						arrow.setVisible(false);
						brush.setCurrentTileIndex(1);
						brush.setX(OilingActivity.getX(650));
					}
				}
				super.onManagedUpdate(pSecondsElapsed);
			}
 

		};
 
		// The background is stretched to the full camera size rather than scaled by setspritesize.
		bg.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
		
		next.setTag(0);
		setspritesize(oil); 
		setspritesize(arrow);
		setspritesize(paper1);
		setspritesize(paper2); 
		setspritesize(text); 
		setanispritesize(next);
	
		setanispritesize(brush); 
		
		
		// The order of attachment is the draw order: background, papers, arrow, oil, brush, the
		// button layer holding next, and the text on top.
		scene.attachChild(bg);
		scene.attachChild(paper1); 
		scene.attachChild(paper2); 
		// paper2 stays hidden and fully transparent until the fade starts.
		paper2.setVisible(false);
		paper2.setAlpha(0f);
		scene.attachChild(arrow);
	
		scene.attachChild(oil);
		scene.attachChild(brush);
		scene.registerTouchArea(brush);
	
	
		scene.attachChild(btnLayer);
		btnLayer.attachChild(next);
		// next is not shown or registered for touch until next() runs after the oiling timer.
		next.setVisible(false);
		scene.attachChild(text);
		brush.setTag(0);
		
		TenlogixAds.getInterestitial(AdPlace, this);
		myHandler.sendEmptyMessage(300);
		
	}
	
	public void LoadingScene() {
		
		LoadingScene = new Scene();
		bgl = new Sprite(getX(0), getY(0), bgltr, this.getVertexBufferObjectManager());
		donutm = new Sprite(getX(350), getY(140),get_Sprite_region(252, 252, "donut.png"), getVertexBufferObjectManager()){
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
			
					// The angle grows by getX(2) each frame. The spin therefore depends on screen
					// width and frame rate, not on elapsed time; on a 1920-wide screen it turns 4
					// degrees per frame.
					rot=rot+OilingActivity.getX(2f);
					donutm.setRotation(rot);
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		setspritesize(donutm);
		// The centre is design (126,126), which is half of the 252x252 image.
		donutm.setRotationCenter(getX(126), getY(126));
		bgl.setSize(Settings.CameraWidth, Settings.CameraHeight);
		LoadingScene.attachChild(bgl);
		LoadingScene.attachChild(donutm);
	}

	/**
	 * Counts pauses, so the onResume at launch, before loadres has created bgMusic, skips resuming
	 * music.
	 */
	int resume_counter;
	@Override
	protected void onResume() {
        if (resume_counter > 0){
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
		// Pauses the music, freezes the next pulse if next is showing, and posts a dialog request
		// unless the dialog is already attached. Returns true to consume the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				if (Settings.MusicEnable) {
					bgMusic.pause();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if(next.isVisible()){
					next.setTag(1);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			try {
				// If exitDialog is still null because the scene has not loaded, this throws. The
				// empty catch swallows it and the method returns false.
				if (!exitDialog.hasParent()) {	
					myHandler.sendEmptyMessage(showExitDialogId);
				}
				return true;
			} catch (Exception e) {
			}
		}
		return false;
	}


	/**
	 * A second call before the Handler runs overwrites the text, so both toasts show the later
	 * message.
	 */
	public void MakeToast(String Msg) {
		message = Msg;
		myHandler.sendEmptyMessage(showToastId);
	}
	
	public void next() {
		next.setVisible(true);
		scene.registerTouchArea(next);
	}
	
	public void hidenext() {
		next.setVisible(false);
		scene.unregisterTouchArea(next);
	}

	/**
	 * Yes opens the main menu and finishes this activity. Not now resumes the music, lets next
	 * pulse again and dismisses the dialog.
	 */
	public void MakeDialogs() {
		exitDialog = new MyDialogs(this, mEngine, true);
		exitDialog.setMyBackground(500, 400, "dialogs/mainmenubg.png",
				500, 400);

		MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {
			@Override
			public void onMyClick() {
				Intent i = new Intent(OilingActivity.this, MainmenuActivity.class);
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
	
	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}
	

	/**
	 * Adds a per-frame handler to the current scene that pulses the given sprite by 0.003 per
	 * frame. It uses the same itemScale as next's pulse, so both would move that one value.
	 */
	public void grow(final Sprite item) {
		mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				if(itemScale < 1 ) itemGrowing = true;
				else if(itemScale > 1.08) itemGrowing = false;
				if(!itemGrowing) itemScale = (float) (itemScale - 0.003);
				else itemScale = (float) (itemScale + 0.003);
				item.setScale(itemScale);
			}

			@Override
			public void reset() {
				
			}
		});
	}
	
	
	/**
	 * Each call creates and loads a separate atlas the size of the image, so width and height must
	 * cover the whole asset. The image is split into a grid of frames; next.png at 420x100 with 3
	 * columns gives 140x100 frames.
	 */
	public TiledTextureRegion get_Animated_Sprite(int width, int height,String imagename, int numberofcolumns, int numberofrows) {
		BitmapTextureAtlas bigTex;
		bigTex = new BitmapTextureAtlas(getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bigTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, this, imagename, 0, 0, numberofcolumns, numberofrows);
	}

	public ITextureRegion get_Sprite_region(int width, int height,String imagename) {
		BitmapTextureAtlas bgTex;
		// Uses plain bilinear filtering, while animated sprites use premultiplied alpha.
		bgTex = new BitmapTextureAtlas(getTextureManager(), width, height, TextureOptions.BILINEAR);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,this, imagename, 0, 0);
	}
	
	public void setspritesize(Sprite k) {
		// Treats the sprite's current texture size as design units and scales it. On a 1920x1080
		// screen the 230x250 oil sprite becomes 460x500.
		k.setSize(getX(k.getWidth()),getY(k.getHeight()));
	}

	public void setanispritesize(AnimatedSprite ka) {
		ka.setSize(getX(ka.getWidth()),getY(ka.getHeight()));
	}
	
}
