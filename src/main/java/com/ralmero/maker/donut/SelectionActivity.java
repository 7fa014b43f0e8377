/*
 * Runs the donut-shape selection screen as an AndEngine activity drawn inside an XML layout that
 * also holds an ad area. Engine startup goes through onCreateEngineOptions, which sizes the camera
 * to the real display, then onCreateResources, which loads only the loading background, then
 * onCreateScene, which shows the loading scene, then onPopulateScene, where a one-second timer
 * loads audio, builds the exit dialog and the selection scene, and switches to it. Tapping one of
 * the three donut sprites stores its shape number in Settings.DonutShapeNo, moves the tick marker
 * under it and reveals the pulsing next button, which opens MixingActivity. Toasts and the exit
 * dialog are raised by posting messages to myHandler, and the next button's tag carries the paused
 * state between the back key and the dialog.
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

public class SelectionActivity extends LayoutGameActivity {
	   /**
	    * These start at the 960x540 design size but are overwritten with the display's pixel size
	    * in onCreateEngineOptions; getX and getY scale against them, so every sprite must be built
	    * after that point.
	    */
	   static int CAMERA_WIDTH = 960; 
       static int CAMERA_HEIGHT = 540; 
       /**
        * Accumulated rotation of the loading donut; it only grows and is never reset.
        */
       float rot = 0;
       Scene scene, LoadingScene;
       Settings cxt;
       /**
        * Placement name passed to every ad helper call from this screen.
        */
       String AdPlace = "Selection";
       private Sprite donut1,donut2,donut3,tick;
       private Sprite text, bg; 
       Music bgMusic;
       TimerHandler mytimer,boiltimer;
       IEntityModifier.IEntityModifierListener listener;
       float sx=0,sy=0,fx=0,fy=0,cx=0,cy=0;
       Sound btns,boils;
       private Sound click;
       static float x,y;
       private String message;
       public MyDialogs exitDialog;
       int beatertile=0,nexttap = 0;
       boolean mixing = false;
       private AnimatedSprite next;
       /**
        * Pulse state shared by the next button's onManagedUpdate and any grow() handler, which
        * both step the same itemScale.
        */
       private boolean itemGrowing;
       private float itemScale=1f;
       Sprite bg2,bgl,pan2,candym;
       BitmapTextureAtlas bglt;
       private BitmapTextureAtlas pan2t;
       ITextureRegion bgltr,bg2tr;
       private TextureRegion pan2tr;
       BuildableBitmapTextureAtlas dotla;
       TiledTextureRegion dotltr;
       AnimatedSprite dotl;
       BitmapTextureAtlas textlt;
       ITextureRegion textltr;
       Sprite textl,text1,text2;
       MoveYModifier nextMoveyModifier;
       Handler myHandler,delayHandler;
       /**
        * Message codes handled by myHandler; codes 1 and 200 are accepted but fall into an empty
        * branch.
        */
       public static final int showToastId = 0;
       public static final int showExitDialogId=2;
       FrameLayout adsLayout;
       ImageView adcrossingbtn;
	   /**
	    * The views are looked up after super.onCreate, which sets the content view from
	    * getLayoutID().
	    */
	   protected void onCreate(Bundle pSavedInstanceState) {
			super.onCreate(pSavedInstanceState);
	        
	        adsLayout = (FrameLayout)findViewById(R.id.adslayout);
	        adcrossingbtn = (ImageView)findViewById(R.id.adcrossingbtn);
	        
	        delayHandler = new Handler();
	        // Hides the ad area for three seconds when its close button is tapped
	        adcrossingbtn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					adcrossingbtn.setVisibility(View.INVISIBLE);
					adsLayout.setVisibility(View.INVISIBLE);
					// Each tap queues its own 3000 ms restore, so both views come back three
					// seconds after the latest tap at the earliest.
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
		@SuppressLint("HandlerLeak")
		@Override
		public EngineOptions onCreateEngineOptions() {
		// Reads the display size so the camera maps 1:1 to pixels; on a 1280x720 display
		// CAMERA_WIDTH becomes 1280 and the policy keeps a 16:9 ratio. The values are also copied
		// into Settings for other screens.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Settings.CameraHeight=CAMERA_HEIGHT = dm.heightPixels;
		Settings.CameraWidth=CAMERA_WIDTH = dm.widthPixels;
		
		Camera camera = new Camera(0, 0, CAMERA_WIDTH,CAMERA_HEIGHT);
		EngineOptions EO = new    EngineOptions(true,ScreenOrientation.LANDSCAPE_FIXED,new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		myvibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Created during onCreate, so handleMessage runs on the UI thread and can show toasts and
		// dialogs requested from touch or engine code.
		myHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == showToastId){
                    // Shows the text last stored by MakeToast; two calls before this runs both
                    // show the second text.
                    Toast.makeText(SelectionActivity.this, message, Toast.LENGTH_SHORT).show();
                }
                else if(msg.what == 1 || msg.what == 200){

                }
                else if (msg.what == showExitDialogId) {
	           	        	  // Shows the exit dialog and requests a back-press ad for the same
	           	        	  // placement.
	           	        	  exitDialog.showDialog();
	           	        	TenlogixAds.getBackPressAd(AdPlace,SelectionActivity.this);

                }
            }
    };
    // Both codes land in the empty branch, so these sends have no visible effect.
    myHandler.sendEmptyMessage(200);
    myHandler.sendEmptyMessage(1);
		return EO;
		}
		@Override
	    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
				
		    // Only the loading background is loaded up front; all other textures are created once
		    // the loading scene is on screen.
		    bglt = new BitmapTextureAtlas(this.getTextureManager(), 960, 540,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bgltr = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bglt, this, "Load.png", 0, 0);
			bglt.load();
									
				            pOnCreateResourcesCallback.onCreateResourcesFinished();
				    }

		@Override
		public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
				throws Exception {

			// Fills the LoadingScene field before it is handed to the engine.
			this.LoadingScene();
			pOnCreateSceneCallback.onCreateSceneFinished(LoadingScene);			
		}

		@Override
		public void onPopulateScene(Scene pScene,
				OnPopulateSceneCallback pOnPopulateSceneCallback)
				throws Exception {
			// Shows the loading scene for one second, then builds and switches to the selection scene
			mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {                      
	            public void onTimePassed(final TimerHandler pTimerHandler) {   
	            	// Unregisters itself so the timer fires just once.
	            	mEngine.unregisterUpdateHandler(pTimerHandler);	

	            	scene = new Scene();
	           	    // Audio must load before the music play below, and the dialog and scene are
	           	    // built before the engine switches to scene.
	           	    loadres();

	            	Prefs.InitializePrefs(SelectionActivity.this);	
	        	    MakeDialogs();	
	        	    loadscene();
	        	    // Removes the loading sprites from LoadingScene before the switch.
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
	            }
	    }));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
		// Scales a coordinate from the 960x540 design resolution to the camera size
		public static float getX(float x2) {
			// The percentage is kept in the static x; for example getX(480) gives x = 50 and
			// returns half of CAMERA_WIDTH, which is 640 on a 1280-pixel-wide display.
			x = ((x2/960)*100);
			return ((x/100)* CAMERA_WIDTH);
			
			}
		/**
		 * For example getY(270) gives y = 50 and returns 360 on a 720-pixel-high display.
		 */
		public static float getY(float y2) {
			y = ((y2/540)*100);
			return ((y/100)* CAMERA_HEIGHT);
			
			}
		
		/**
		 * Loads the looping music and the click sound; an IOException is only logged and leaves
		 * the field null.
		 */
		public void loadres(){
			
			BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");	
			 MusicFactory.setAssetBasePath("mfx/");			
			 try {
					this.bgMusic = MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "game play.ogg");
				} catch (final IOException e) {
					Debug.e(e);
				}
			 
			 SoundFactory.setAssetBasePath("mfx/");
		     try {
		    	 click = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
		    } catch (final IOException e) {
		            Debug.e(e);
		    }

		}
		
		/**
		 * Builds the selection scene from design coordinates passed through getX and getY; each
		 * get_Sprite_region call creates and loads its own atlas sized to its image.
		 */
		public void loadscene() {
			
			
			bg = new Sprite(getX(0), getY(0), get_Sprite_region(960,540,"Mixing Scene/bg.png"), this.getVertexBufferObjectManager());
			
			
			text = new Sprite(getX(250), getY(15), get_Sprite_region(450,90,"Selection Scene/text.png"), this.getVertexBufferObjectManager());
			
			
			// The 420x100 image is cut into 3 columns and 1 row, so each tile is 140x100; tile 1
			// is shown while pressed and tile 0 on release.
			next = new AnimatedSprite(getX(800), getY(410), get_Animated_Sprite(420, 100, "next.png", 3, 1),this.getVertexBufferObjectManager()) 
			{
				   @Override
				    public boolean onAreaTouched(TouchEvent pSceneTouchEvent,float pTouchAreaLocalX,float pTouchAreaLocalY) 
					{
					   if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)
					   {	
						   this.setCurrentTileIndex(1);
						   if(Settings.SoundsEnable)
							{
							try {
								click.play();
							} catch (SoundReleasedException e) {
								e.printStackTrace();
							}
								}
					   }
					   if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)
					   {	
						   FlurryAgent.logEvent("Next Clicked");
						   this.setCurrentTileIndex(0);
						   // Logs the analytics event, finishes this activity and opens the mixing
						   // screen.
						   finish();
							 Intent i = new Intent(getBaseContext(), MixingActivity.class);
							 startActivity(i);
					   }
					   	 return true;
					}
				   
				   // Pulses the button between scale 1.0 and 1.08 while it is not paused by the exit dialog
				   @Override
				    protected void onManagedUpdate(final float pSecondsElapsed) {

				        // With 0.004 steps the scale takes about 20 frames to cross from 1.0 to
				        // 1.08 and can overshoot either bound by one step before reversing.
				        if(itemScale < 1.0) {
				            itemGrowing = true;
				        } else if(itemScale > 1.08) {
				            itemGrowing = false;
				        }

				        if(!itemGrowing) {
				        	itemScale -= 0.004;
				        } else {
				        	itemScale += 0.004;
				        }
				        // Tag 0 means running and tag 1, set by the back key, freezes the drawn
				        // size; itemScale keeps changing meanwhile, so the button resumes at a
				        // different size.
				        if(next.getTag()== 0)
				        	setScale(itemScale);
				        super.onManagedUpdate(pSecondsElapsed);
				    }
		};
			
			
		// Each donut plays the click on ACTION_DOWN and on ACTION_UP stores its shape number,
		// shows the tick under it and reveals next; the three differ only in shape number and x
		// positions (0, 345, 670 for the donut and 0, 350, 670 for the tick).
		donut1 = new Sprite(getX(0), getY(250), get_Sprite_region(292,172,"Selection Scene/1.png"), this.getVertexBufferObjectManager()) {
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	            	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
            		if(Settings.SoundsEnable)
            		{
            			try {
						click.play();
					} catch (SoundReleasedException e) {
						e.printStackTrace();
					}
            		}
	            }
	            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
	            		FlurryAgent.logEvent("donut1 selected");
						 if (!tick.isVisible()) {
							 tick.setVisible(true);
						 }
						 tick.setPosition(SelectionActivity.getX(0), SelectionActivity.getY(295));
	            		 // The choice is kept as a string in shared static state rather than
	            		 // passed in the Intent.
	            		 Settings.DonutShapeNo = "1";
	            		 next();
	            	}
				return true;
	            }
		};
			
		
		donut2 = new Sprite(getX(345), getY(250), get_Sprite_region(292,172,"Selection Scene/2.png"), this.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
            	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
        		if(Settings.SoundsEnable)
        		{
        			try {
					click.play();
				} catch (SoundReleasedException e) {
					e.printStackTrace();
				}
        		}
            }
            	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
            		FlurryAgent.logEvent("donut2 selected");
	            		 if (!tick.isVisible()) {
							 tick.setVisible(true);
						 }
						 tick.setPosition(SelectionActivity.getX(350), SelectionActivity.getY(295));
	            		 Settings.DonutShapeNo = "2";
	            		  next();
            	}
			return true;
            }
	};
	
	donut3 = new Sprite(getX(670), getY(250), get_Sprite_region(292,172,"Selection Scene/3.png"), this.getVertexBufferObjectManager()) {
		@Override
		public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        	if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN){
    		if(Settings.SoundsEnable)
    		{
    			try {
				click.play();
			} catch (SoundReleasedException e) {
				e.printStackTrace();
			}
    		}
        }
        	if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
        		FlurryAgent.logEvent("donut3 selected");
        		 if (!tick.isVisible()) {
					 tick.setVisible(true);
				 }
				 tick.setPosition(SelectionActivity.getX(670), SelectionActivity.getY(295));
        		 Settings.DonutShapeNo = "3";
        		  next();
        	}
		return true;
        }
	};
		
	// The tick is hidden below and only shown by a donut tap, which sets its position first, so
	// this starting position is never seen.
	tick = new Sprite(getX(725), getY(160), get_Sprite_region(140,100,"Selection Scene/tick.png"), this.getVertexBufferObjectManager());

			// Sized straight to the camera; setspritesize would give the same result for a 960x540
			// image.
			bg.setSize(CAMERA_WIDTH, CAMERA_HEIGHT);
			next.setTag(0);
			
			// Scales each sprite's design size by the same ratios used for its position.
			setspritesize(text);	
			
			setspritesize(donut1);
			setspritesize(donut2);
			setspritesize(donut3);
			setspritesize(tick);
			
			
			
			setanispritesize(next);

			// Attach order sets draw order: background at the bottom, then donuts, tick, prompt
			// text and next on top.
			scene.attachChild(bg);
			scene.attachChild(donut1);
			scene.attachChild(donut2);
			scene.attachChild(donut3);
			scene.attachChild(tick);
			tick.setVisible(false);
			scene.attachChild(text);
			scene.attachChild(next);
			// next stays hidden and untouchable until next() registers it, while the donuts accept
			// touches from the start.
			next.setVisible(false);

			scene.registerTouchArea(donut1);
			scene.registerTouchArea(donut2);
			scene.registerTouchArea(donut3);
			
			// Requests an interstitial ad once the scene is built.
			TenlogixAds.getInterestitial(AdPlace,this);
			
		}
		
		/**
		 * Built in LoadingScene() and detached by the loading timer.
		 */
		private Sprite donutm;
		
		public void LoadingScene() {
			this.LoadingScene = new Scene();
			
		    bgl = new Sprite(getX(0), getY(0), bgltr, this.getVertexBufferObjectManager());
			
			// Spinning donut shown while the selection scene loads
			donutm = new Sprite(getX(350), getY(140), get_Sprite_region(252,252,"donut.png"), this.getVertexBufferObjectManager()) {
		         @Override
				protected void onManagedUpdate(float pSecondsElapsed) {
		        	// The step scales with screen width and is applied per frame regardless of
		        	// elapsed time: 2 degrees per frame at 960 pixels wide, 4 at 1920.
		        	rot += SelectionActivity.getX(2);
		     		SelectionActivity.this.donutm.setRotation(rot);
		         super.onManagedUpdate(pSecondsElapsed);
		     }		
								};
							
								
					
			setspritesize(donutm);
			// Rotation center is half of the 252x252 design size, scaled like the sprite, so it
			// spins in place.
			donutm.setRotationCenter(getX(126), getY(126));
			
			// Uses the Settings copy of the camera size written in onCreateEngineOptions.
			bgl.setSize(Settings.CameraWidth, Settings.CameraHeight);
			
			LoadingScene.attachChild(bgl);
			LoadingScene.attachChild(donutm);
			}
		/**
		 * Counts onPause calls; onResume resumes music only after at least one pause, which skips
		 * the first resume at startup.
		 */
		int resume_counter = 0;
		@Override
		protected void onResume()
		{
		if (resume_counter > 0)
		{
		    // Exceptions are caught here, which covers bgMusic still being null if the pause came
		    // before the loading timer ran.
		    try {

		    	if(Settings.MusicEnable)
                {
		    		bgMusic.resume();
		            bgMusic.setLooping(true);
                }
		 } 
		    catch (Exception e) 
		    {
		      e.printStackTrace();
		    }
		}
		super.onResume();
		
		TenlogixAds.onResume();
		}
		@Override
		protected void onPause() {
				resume_counter++;
				
				try{
					if(Settings.MusicEnable)
	                {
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
		    // Opens the analytics session with the key from Settings.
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
			 
			 // Pauses music, freezes the next button's pulse via tag 1 if it is showing, and shows
			 // the exit dialog unless it is already attached; returning true consumes the key. If
			 // exitDialog is still null the exception is swallowed and false is returned, leaving
			 // the key to the system.
			 if (keyCode == KeyEvent.KEYCODE_BACK) {
					try{
					if(Settings.MusicEnable)
	                {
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
		                	if (!(exitDialog.hasParent())) {
		                		myHandler.sendEmptyMessage(showExitDialogId);
		                	}
		                	return true;
		                } catch (Exception e) { }
						
					}

				return false;
			}
		 Vibrator myvibrator;
		 /**
		  * Stores the text and posts the toast message so the toast is shown from handleMessage.
		  */
		 public void MakeToast(String Msg) {
		        message = Msg;
		        myHandler.sendEmptyMessage(showToastId);

		 }
		 
	  /**
	   * Reveals the next button, makes it touchable and hides the prompt text; called on every
	   * donut tap.
	   */
	  public void next() {
				next.setVisible(true);
				scene.registerTouchArea(next);
				text.setVisible(false);
			}
			 /**
			  * Reverses next() for the button only; the prompt text stays hidden.
			  */
			 public void hidenext() {
				
				next.setVisible(false);
				scene.unregisterTouchArea(next);
			}
	
		/**
		 * Builds the 500x400 exit dialog: yes opens the main menu and finishes this activity, not
		 * now resumes music, restores tag 0 on next and dismisses the dialog.
		 */
		public void MakeDialogs(){
   			exitDialog = new MyDialogs(this,mEngine,true);
   			exitDialog.setMyBackground(500, 400, "dialogs/mainmenubg.png",500,400);
   			
   			 MyDialogs.OnMyDialogClickListener onPositiveButtonClick = new MyDialogs.OnMyDialogClickListener() {

				@Override
				public void onMyClick() {
							Intent i = new Intent(SelectionActivity.this, MainmenuActivity.class);
							SelectionActivity.this.startActivity(i);
							SelectionActivity.this.finish();
					}
   			}; 
   		
   			exitDialog.setMyPositveButton(2, 1, "dialogs/yes.png", onPositiveButtonClick);

				MyDialogs.OnMyDialogClickListener onNegativeButtonClick = new MyDialogs.OnMyDialogClickListener() {

					@Override
					public void onMyClick() {
						try{if(Settings.MusicEnable)
		                {
							bgMusic.resume();
		                }} catch (Exception e) {
		                	e.printStackTrace();
		                	}
		            try {

		                if ((next.isVisible())) {
		               next.setTag(0);
		                  }
		                  } catch (Exception e) {
		                  e.printStackTrace();
		                    }

						exitDialog.dismissDialog();
					}

				};
				

				exitDialog.setMyNegativeButton(2, 1, "dialogs/notnow.png", onNegativeButtonClick);
 		}
	    /**
	     * The layout holds the ad views looked up in onCreate and the render surface named by
	     * getRenderSurfaceViewID.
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
         * Registers a handler on the current scene that pulses item in 0.003 steps; it stays
         * registered for the life of that scene.
         */
        public void grow(final Sprite item){
        	mEngine.getScene().registerUpdateHandler(new IUpdateHandler() {
        	        

        	       @Override
        	        public void onUpdate(float pSecondsElapsed) {
        	            
        	            if(itemScale < 1.0) {
        	                itemGrowing = true;
        	            } else if(itemScale > 1.08) {
        	                itemGrowing = false;
        	            }
        	           
        	            if(!itemGrowing) {
        	                itemScale -= 0.003;
        	            } else {
        	                itemScale += 0.003;
        	            }
        	            item.setScale(itemScale);
        	        }

        	        @Override
        	        public void reset() {
        	        }
        	    });
        	}
        /**
         * Creates and loads a new atlas sized to the image, then splits the region into Col by
         * rows tiles.
         */
        public TiledTextureRegion get_Animated_Sprite(int width,int height,String Path,int Col,int rows){
			BitmapTextureAtlas bigTex = new BitmapTextureAtlas(getTextureManager(),width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			bigTex.load();
			return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(bigTex, this, Path, 0, 0, Col, rows);
	}
	public ITextureRegion get_Sprite_region(int width,int height,String Path){
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(), width, height,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex,this, Path, 0, 0);
	}
	/**
	 * For example, a 292x172 donut on a 1280x720 display becomes about 389.3x229.3.
	 */
	public void setspritesize(Sprite k){
		k.setSize(getX(k.getWidth()), getY(k.getHeight()));
	}
	
	/**
	 * Same scaling as setspritesize, applied to the whole tiled sprite.
	 */
	public void setanispritesize(AnimatedSprite ka){
		ka.setSize(getX(ka.getWidth()), getY(ka.getHeight()));
	}
	
}
