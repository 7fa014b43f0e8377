/*
 * Hosts the coin store and its in-app offers as two AndEngine scenes on a fixed 960x540 landscape
 * camera. Engine options are built first in the lifecycle, so prefs, the in-app helper and the
 * purchase listener exist before onCreateScene builds both scenes. The engine starts on an empty
 * scene until a timer switches to the store. Purchase responses become an unlock or a coin grant,
 * and back steps from the offers to the store, then out.
 */
package com.ralmero.store;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ralmero.inAppV3.IabHelper;
import com.ralmero.inAppV3.IabResult;
import com.ralmero.inAppV3.InAppListener;
import com.ralmero.inAppV3.Purchase;
import com.ralmero.inAppV3.TenlogixIInapp;
import com.ralmero.maker.donut.Prefs;
import com.ralmero.maker.donut.R;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.LayoutGameActivity;

public class StoreActivity extends LayoutGameActivity implements InAppListener {

	static final int CAMERA_WIDTH = 960;
	static final int CAMERA_HEIGHT = 540;
	static final String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
	// coins of the offers donutmaker_offer2 to donutmaker_offer7
	static final int[] offerCoins = {0, 0, 500, 1000, 2000, 5000, 10000, 20000};

	public StoreScene mStoreScene;
	inAppScene mInAppScene;
	TenlogixIInapp mInApp;
	public boolean ClickEnabled = true;
	public IabHelper mHelper;
	public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;

	@Override
	protected int getLayoutID() {
		return R.layout.topads;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		return R.id.xmllayoutRenderSurfaceView;
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		final Camera camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		EngineOptions EO = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		EO.getAudioOptions().setNeedsMusic(true);
		EO.getAudioOptions().setNeedsSound(true);
		Prefs.InitializePrefs(this);
		mInApp = new TenlogixIInapp(this, base64EncodedPublicKey);
		mHelper = mInApp.mHelper;
		// Clicks are enabled again whatever the outcome, so a cancelled or failed purchase does
		// not leave the store ignoring taps; only a successful result reaches PurchaseFinished.
		mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
				ClickEnabled = true;
				if (result.isSuccess())
					mInApp.PurchaseFinished(purchase);
			}
		};
		return EO;
	}

	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		mStoreScene = new StoreScene(this);
		mInAppScene = new inAppScene(this);
		// The engine gets an empty scene for now; the store is switched in by the timer registered
		// in onPopulateScene.
		pOnCreateSceneCallback.onCreateSceneFinished(new Scene());
	}

	@Override
	public void onPopulateScene(Scene pScene, IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		// Polls every 0.1 s and unregisters itself on the first tick that finds the store's
		// textures loaded, so the switch and showRating happen once.
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, true, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (mStoreScene.isAllTexuresLoaded()) {
					mEngine.unregisterUpdateHandler(pTimerHandler);
					setScene(1);
					mStoreScene.showRating();
				}
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	// 1 the store, 2 the in-app offers ("Get more")
	public void setScene(int scene) {
		// The coin text is refreshed before the store is shown again, so it reflects purchases
		// made from the offers; any number other than 1 or 2 is ignored.
		if (scene == 1) {
			mStoreScene.UpdateCoinsText();
			mEngine.setScene(mStoreScene);
		} else if (scene == 2) {
			mEngine.setScene(mInAppScene);
		}
	}

	@Override
	public void UpdateAgainstResponse(String ItemPurchase) {
		// Strips the prefix and parses the rest: donutmaker_offer4 gives 4, and offerCoins[4] =
		// 1000 goes to Prefs.setCoins, while offer 1 unlocks everything instead. An id without
		// that prefix, or a number past 7, throws here.
		int offer = Integer.parseInt(ItemPurchase.replace("donutmaker_offer", ""));
		if (offer == 1)
			Prefs.setunlockAll();
		else
			Prefs.setCoins(offerCoins[offer]);
		mStoreScene.UpdateCoinsText();
	}

	public void makeToast(final String msg) {
		// Toast needs the UI thread; posting there lets engine or billing callbacks call this
		// directly.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(StoreActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public boolean isInternetOn() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed either way: from the offers it returns to the store, elsewhere it
			// closes the activity.
			if (mEngine.getScene() == mInAppScene)
				setScene(1);
			else
				finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper sees the result first; only results it does not claim go to the
		// default handling.
		if (!mHelper.handleActivityResult(requestCode, resultCode, data))
			super.onActivityResult(requestCode, resultCode, data);
	}
}
