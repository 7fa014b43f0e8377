/*
 * Ad mediation layer for Android activities. It loads a JSON ad layout from a remote text file,
 * falling back to a bundled asset, and turns each top-level key into an AdData entry. It then
 * picks which network serves a banner, interstitial, back-press, offer, dialog or fallback ad by
 * substring-matching the configured network names. State is held in static fields shared by every
 * activity. The expected order is `initTenlogixAds` once, then `onCreate` for each activity.
 * `onCreate` triggers ID loading, network setup and the first banner through the `InitAds` task,
 * after which the `get*Ad` calls dispatch. `onResume`/`onPause`/`onExitApp` forward lifecycle
 * events and tear everything down.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.appfireworks.android.listener.AppModuleListener;
import com.appfireworks.android.track.AppTracker;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.directtap.DirectTap;
import com.directtap.DirectTapIcon;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.metaps.Exchanger;
import com.playhaven.android.view.FullScreen;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerView;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;
import com.wqluhhadftsfkwivxpl.AdController;
import com.wqluhhadftsfkwivxpl.AdListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the library holds one global ad state per process; a second activity
 * replaces `mAct` and the banner container rather than getting its own set.
 */
public class TenlogixAds {

	private static String CurrentVersion = "3.3 Updated On 22/10/2014";

	private static final String TAG = "TenlogixAds";
	/**
	 * Context given to `initTenlogixAds`; `isInternetOn`, `getAdmobOptimalSize`, the AdMob banner
	 * and the AppTracker calls all read it, so those fail or report offline until init has run.
	 */
	private static Context mcxt;
	/**
	 * Activity most recently passed to `onCreate`; the Smaato failure path and the uninitialised
	 * Chartboost path use it instead of the caller's activity.
	 */
	static Activity mAct;
	/**
	 * Activity for which networks and the banner were last set up; `InitAds` compares it with
	 * `mAct` so re-entering the same activity does not rebuild ads.
	 */
	private static Activity mPrevAct;
	/**
	 * Becomes true at the end of `InitAds.onPostExecute`; every dispatcher checks it so no ad is
	 * requested before networks and IDs are ready.
	 */
	static boolean canCallResume = false;
	private static InitAds mInitAdsObj;
	private static TenlogixData mData;
	private static URL mURL;
	private static Scanner mscScanner;
	private static StringBuilder mBuilder;
	/**
	 * Parsed ad layout, one AdData per top-level JSON key; null before `initTenlogixAds` and after
	 * `onExitApp`.
	 */
	static ArrayList<AdData> mAdData;
	/**
	 * Container supplied by the host activity into which banner views and the cross button are
	 * placed.
	 */
	private static FrameLayout mBannerAddFramlayout;
	/**
	 * Optional close button laid over the banner; when null, banners are shown without it and a
	 * log line is written.
	 */
	private static ImageView AdCrossingButton;
	/**
	 * Placement name given to `onCreate`; used for the first banner and for any interstitial
	 * deferred until init finishes.
	 */
	private static String mCurrentAdPlace;

	/**
	 * Gates all `Log` output, turns on InMobi debug logging and DirectTap test mode, and triggers
	 * the one-time test-mode toast.
	 */
	static boolean debugEnable = false;
	/**
	 * Makes the test-mode toast appear at most once until `onExitApp` resets it.
	 */
	private static boolean  Show_TestDialog = true;
	/**
	 * Guard so `initTenlogixAds` runs its body once; `onExitApp` clears it to allow a fresh init.
	 */
	private static boolean AreIdsGet = false;
	/**
	 * Runs no background work; it exists so its `onPostExecute` runs on the main thread after the
	 * `onCreate` call that started it has returned.
	 */
	static class InitAds extends AsyncTask<String, Void, String> {
		StringBuilder mStringBuilder = new StringBuilder();

		/**
		 * Returns immediately; all real work is in `onPostExecute`.
		 */
		@Override
		protected String doInBackground(final String... Urls) {

			return null;
		}

		/**
		 * Performs per-activity setup in a fixed order: read IDs, start networks for a new
		 * activity, mark ready, show the banner, replay a deferred interstitial, resume the AdMob
		 * banner, then show the debug toast.
		 */
		protected void onPostExecute(String feed) {

			// IDs are read only when online and not halted, so an offline start leaves every ID
			// null and later network setup uses those nulls.
			if (isInternetOn() && !HaltEveryThing) readAdIDsfromFile();
			// Network setup is skipped when the same activity calls `onCreate` again.
			if (mPrevAct != mAct) {

				Log("Initializing All Ads");

				if (GLOBAL_ExchangerInterestitialEnable) {
					Exchanger.start(mAct, ExchangerID, ExchangerOrientation, false); // Start Exchanger

				}
				// Builds the interstitial, banner and Chartboost objects on the UI thread using
				// the IDs just read.
				onStartAsync(mAct);


			} else {
				Log("Ads Are Already Initialized...");
			}

			// Set before `getBanner` because `getBanner` and `getInterestitial` refuse to run
			// while it is false.
			canCallResume = true;
			if (mBannerAddFramlayout != null && mAdData != null) {

				if (mPrevAct != mAct) { // If the Activity is not same then
										// nly Add the banner
					Log("All Ads Successfully Initialized");
					// Clearing first lets previously added ad views and the cross button be
					// re-added without the "child already has a parent" error from `addView`.
					mBannerAddFramlayout.removeAllViews();
					mPrevAct = mAct;
					getBanner(mCurrentAdPlace, mAct);
					Log("Banner Ad Framelayout is not Null");

					// Set by `getInterestitial` when it was called before init completed; the
					// replay uses `mCurrentAdPlace`, not the placement passed in that earlier
					// call.
					if (canCallIntersAfterLoading) {

						canCallIntersAfterLoading = false;

						getInterestitial(mCurrentAdPlace, mAct);

					}

				}else{
					Log("Not Adding New Banner. Activity is Same!!!");
				}

			} else {

				Log("Banner Ad Framelayout is Null. No Banner Ad Will Be Displayed");

			}
			// Resumes the AdMob banner right after it may have been added, without waiting for the
			// activity's next `onResume`.
			resume();

			// Needs `mAct` non-null because the toast is posted through it.
			if (debugEnable && Show_TestDialog && mAct!=null) {

				ShowDebugDialog(mAct);
				Show_TestDialog = false;

			}

		}

	}


	/**
	 * Copies the caller's switches into the global enable flags; the dispatchers and the
	 * AdMob/InMobi load listeners read them at call time, so changes apply to later requests. The
	 * Smaato and DirectTap flags are not set here and keep their defaults.
	 */
	static public void enableAds(boolean mGLOBAL_ExchangerInterestitialEnable,
			boolean mGLOBAL_HeyZapInterestitialEnable, boolean mGLOBAL_AdmobInterestitialEnable,
			boolean mGLOBAL_InmobiInterestitialEnable, boolean mGLOBAL_AdmobBannerEnable,
			boolean mGLOBAL_InmobiBannerEnable, boolean mGLOBAL_ChartboostEnable, boolean mLeadBoltEnable,
			boolean mPlayHavenEnable, boolean LBDDEnable){
		
		GLOBAL_ExchangerInterestitialEnable = mGLOBAL_ExchangerInterestitialEnable;
		GLOBAL_HeyZapInterestitialEnable = mGLOBAL_HeyZapInterestitialEnable;
		GLOBAL_AdmobInterestitialEnable = mGLOBAL_AdmobInterestitialEnable;
		GLOBAL_InmobiInterestitialEnable = mGLOBAL_InmobiInterestitialEnable;

		GLOBAL_AdmobBannerEnable = mGLOBAL_AdmobBannerEnable;
		GLOBAL_InmobiBannerEnable = mGLOBAL_InmobiBannerEnable;
		GLOBAL_ChartboostEnable =  mGLOBAL_ChartboostEnable ;
		
		
		GLOBAL_LeadboltEnable = mLeadBoltEnable;
		Global_PlayHavenEnable = mPlayHavenEnable;
		GLOBAL_LBDDInterestitialEnable = LBDDEnable;

	}
	/**
	 * Set once `readAdIDsfromFile` has loaded and validated every ID; cleared by `onExitApp`.
	 */
	private static boolean AdIdsSet = false;
	private static String ExchangerID = null;
	private static int ExchangerOrientation ;// 1- Portrait 2- Landscape
	static String inMobiID = null;
	static String AdmobBannerID = null;
	static String AdmobInterID = null;
	private static String DirectTapID = null;
	static String ChartboostID = null;
	static String ChartboostSignature = null;

	private static String LeadboltInterID;
	private static String LeadboltDialogID;
	private static String LeadboltAppTrackerID;
	private static final int Portrait=1;
	public static String BrandName = "";
	public static int Screen_Orientation = Portrait;
	static String PlayHavenAppToken, PlayHavenSecret;

	/**
	 * Loads every network ID through `DynamicPrefs.getAdID` the first time it runs. It requires
	 * the parsed layout to contain an entry and placement both named "IDs", otherwise it throws.
	 * It then throws again if any required ID is null.
	 */
	public static void readAdIDsfromFile(){


		if(!AdIdsSet){

			// Relies on `mAdData` having been filled by the JSON parse; the check scans it for the
			// "IDs" placement.
			if(checkFileHasIDsSpecified() == false){

				throw new IllegalStateException("IDs are not specified in Text File. Make sure IDs are correctly set in the File both Online and Local.");

			}


			// The orientation passed to Exchanger is fixed to portrait regardless of the device.
			ExchangerID =  DynamicPrefs.getAdID("ExchangerID"); // Fetches new AD IDs 
			ExchangerOrientation = Portrait;
			
			inMobiID =  DynamicPrefs.getAdID("inMobiID");
			AdmobBannerID =  DynamicPrefs.getAdID("AdmobBannerID");
			AdmobInterID = DynamicPrefs.getAdID("AdmobInterID");
			DirectTapID =  DynamicPrefs.getAdID("DirectTapID");

			ChartboostID = DynamicPrefs.getAdID("ChartboostID");
			ChartboostSignature =  DynamicPrefs.getAdID("ChartboostSignature");

			LeadboltInterID =  DynamicPrefs.getAdID("LeadboltInterID");
			LeadboltDialogID =  DynamicPrefs.getAdID("LeadboltDialogID");
			LeadboltAppTrackerID =  DynamicPrefs.getAdID("LeadboltAppTrackerID");

			PlayHavenAppToken =  DynamicPrefs.getAdID("PlayHavenAppToken");
			PlayHavenSecret =  DynamicPrefs.getAdID("PlayHavenSecret");

			heyZapPublisherID =  DynamicPrefs.getAdID("heyZapPublisherID");  // Heyzap Publisher ID

			// `Integer.parseInt` throws `NumberFormatException` when either Smaato value is not a
			// plain integer; that aborts before `AdIdsSet` is set, so the next call retries.
			SmaatopublisherId = Integer.parseInt(DynamicPrefs.getAdID("SmaatopublisherId")); 
			SmaatoadspaceId = Integer.parseInt(DynamicPrefs.getAdID("SmaatoadspaceId"));



			Log("ExchangerID: " + ExchangerID + " inMobiID: " + inMobiID
					+ " AdmobBannerID: " + AdmobBannerID + " AdmobInterID: "
					+ AdmobInterID + " DirectTapID: " + DirectTapID
					+ " ChartboostID: " + ChartboostID
					+ " LeadboltInterID: " + LeadboltInterID
					+ " LeadboltDialogID: " + LeadboltDialogID
					+ " LeadboltAppTrackerID: " + LeadboltAppTrackerID
					+ " PlayHavenAppToken: " + PlayHavenAppToken
					+ " heyZapPublisherID: " + heyZapPublisherID);



			// Throws when a required ID is null; since `AdIdsSet` is assigned afterward, a failed
			// validation is re-attempted on the next call.
			CheckIDsSet();
			AdIdsSet = true;

		}

	}
	

	/**
	 * Releases network objects and resets every flag so a later `initTenlogixAds` and `onCreate`
	 * start from scratch. Nothing happens if `initTenlogixAds` was never called or this already
	 * ran, because `mcxt` is null then.
	 */
	public static void onExitApp(){

		if(mcxt != null){

			// Captured before `mcxt` is cleared because `AppTracker.closeSession` still needs a
			// context at the end.
			Context appContext = mcxt.getApplicationContext();

			// Chartboost is stopped only if `onStartAsync` or `showChartboost` actually started
			// it.
			if(isCBInitialized){

				Chartboost.onStop(mAct);
				Chartboost.onDestroy(mAct);
			}

			// Forces `readAdIDsfromFile` to reload IDs on the next session.
			AdIdsSet = false;

			try {
				com.heyzap.sdk.ads.InterstitialAd.setOnStatusListener(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Show_TestDialog = true;
			HaltEveryThing = false;
			mcxt = null;
			mData = null;
			mURL = null;
			mscScanner = null;
			mBuilder = null;
			mAdData = null;



			// The AdMob banner is destroyed only when banners were enabled; the interstitial's
			// listener is detached before the reference is dropped.
			if(GLOBAL_AdmobBannerEnable && AdmobadView != null)AdmobadView.destroy();
			if(Admobinterstitial != null) Admobinterstitial.setAdListener(null);
			inmobiInterstitial = null;
			Admobinterstitial = null;
			AdmobadView = null;
			inmobibanner = null;
			bld = null;
			mInitAdsObj = null;
			mAct = null;
			canCallResume = false;
			Log("Destroying Tenlogix Ads");
			// Reopening this guard is what lets `initTenlogixAds` run again.
			AreIdsGet = false;
			AdCrossingButton = null;
			PlayHavenAppToken = null;
			PlayHavenSecret = null;
			mPrevAct = null;

			// Session close failures are swallowed so teardown always reaches the final flag
			// reset.
			try {

				AppTracker.closeSession(appContext, true);

			} catch (Exception e) {


			}

			Log("Exitting App --------------------------");
			isCBInitialized = false;

		}

	}

	/**
	 * Throws `IllegalStateException` when any one of the listed IDs is null; a non-null empty
	 * string passes.
	 */
	private static void CheckIDsSet() {

		if(ExchangerID ==null || 
				ChartboostID==null || DirectTapID==null || AdmobBannerID==null || inMobiID ==null || PlayHavenAppToken == null || PlayHavenSecret == null || AdmobInterID == null || ChartboostSignature == null || heyZapPublisherID == null || AdmobInterID == null || LeadboltInterID == null || LeadboltDialogID == null || LeadboltAppTrackerID == null){

			throw new IllegalStateException ("You have not set the IDs for Tenlogix Ads");

		}

	}
	/**
	 * One-time setup, idempotent until `onExitApp`. It initialises preferences and requires a
	 * non-empty asset named after the package plus ".txt". It then creates the empty layout list
	 * and starts the remote fetch. For a package "com.sample.game" the asset must be
	 * "com.sample.game.txt".
	 */
	public static void initTenlogixAds(Context cxt, String mBrandName, boolean mdebugEnable) {

		if(!AreIdsGet){

			DynamicPrefs.InitializePrefs(cxt);

			BrandName = mBrandName;
			mcxt = cxt;
			// An empty result means the asset was missing, unreadable or empty, since
			// `ReadFromfile` swallows errors and returns what it read.
			if(ReadFromfile(mcxt.getPackageName()+".txt",mcxt).toString().equalsIgnoreCase("")){

				throw new IllegalStateException ("Ad File Not Found in Assets. Please add the file. It very Important to add the ad text file otherwise in case if the server is down no ad will be displayed. File name must be "+mcxt.getPackageName() + ".txt");

			}

			// Set before `getJason` so the fetch and parse are logged when debugging.
			debugEnable = mdebugEnable;
			if (debugEnable) {

				InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG); // Inmob Supports Debug Enviorment.

			}

			// Created before the fetch starts because `parseJson` appends into this list.
			mAdData = new ArrayList<AdData>();

			// Set before the fetch completes, so a repeated call while the download is in flight
			// does not start a second one.
			AreIdsGet = true;
			getJason();
			Log.d(TAG, "GSS ADS VERSION:::"+CurrentVersion);

		}

	}

	/**
	 * When offline at init time, no fetch runs and `HaltEveryThing` blocks every later ad request
	 * until `onExitApp` clears it.
	 */
	private static void getJason() {

		if (isInternetOn()) {

			// Fetches the package-specific file from the remote folder; parsing happens in the
			// task's `onPostExecute` on the main thread.
			mData = new TenlogixData();
			mData.execute(TextFileLink + mcxt.getPackageName() + ".txt");
		} else {
			HaltEveryThing = true;
			Log("UNABLE TO CONNECT TO INTERNET. DONT EXPECT ANY ADS");
		}

	}

	/**
	 * Set once Chartboost has been started and its delegate installed; prevents a second start in
	 * later activities.
	 */
	static boolean isCBInitialized = false;

	/**
	 * Downloads the ad layout in the background, then parses it on the main thread; any network
	 * failure falls back to the bundled asset.
	 */
	static class TenlogixData extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... Urls) {
			Log("Trying to Fetch Data from Server.");
			try {
				// The result is kept in static fields, so a second concurrent fetch would
				// overwrite them.
				mURL = new URL(Urls[0]);
				Log(mURL.toString());
				// `Scanner.next()` returns whitespace-separated tokens that are concatenated with
				// nothing between them, so a value such as "Top Banner" arrives as "TopBanner".
				mscScanner = new Scanner(mURL.openStream());
				mBuilder = new StringBuilder();
				while (mscScanner.hasNext()) {
					mBuilder.append(mscScanner.next());
				}
				Log(mBuilder.toString());
				mscScanner.close();
			} catch (MalformedURLException e) {
				Log("MalformedURLException:::: " + e);
				// The local asset is read through `ReadFromfile`, which joins lines without
				// separators.
				mBuilder = ReadFromfile(mcxt.getPackageName()+".txt", mcxt);
				Log("File Not Found Online: Trying to Read Locally");
				return null;

			} catch (IOException e) {
				Log("IOException:::: " + e);
				mBuilder = ReadFromfile(mcxt.getPackageName()+".txt", mcxt);
				Log("File Not Found Online: Trying to Read Locally");
				return null;

			}

			return null;
		}

		/**
		 * Any exception here, including a null builder, is logged and leaves `mAdData` as it was.
		 */
		protected void onPostExecute(String feed) {
			try {
				parseJson(mBuilder.toString());
			} catch (Exception e) {
				Log("PostExecute Error TenlogixData::" + e);
			}

		}

	}

	/**
	 * Appends one AdData per top-level key; each value must itself be a JSON object. A value that
	 * is not an object throws `JSONException`, which stops the loop while keeping entries added
	 * before it. An empty or unparseable string adds nothing.
	 */
	private static void parseJson(String json) {

		Log("Starting to Parse Jason");
		try {
			JSONObject mJsonObject = new JSONObject(json);
			Iterator<String> keys = mJsonObject.keys();

			while (keys.hasNext()) {
				String mKey = keys.next();

				// `getString` returns the nested object as text, which is parsed again so AdData
				// receives a JSONObject.
				String AdDetails = mJsonObject.getString(mKey);

				mAdData.add(new AdData(mKey, new JSONObject(AdDetails)));
			}
			Log("JasonObjects are:" + mAdData.size());

		} catch (JSONException e) {

			e.printStackTrace();

		}

	}

	
	
	/**
	 * PlayHaven placement tags; an ad name containing "play" is also checked for these to choose
	 * which full-screen placement opens.
	 */
	static String PlayHavenInterTag = "inter", PlayHavenCrossTag ="cross";
	/**
	 * True after `getJason` found no connection; every dispatcher returns early while it is set.
	 */
	static boolean HaltEveryThing = false;
	/**
	 * Records a `getInterestitial` call made before init finished so `InitAds` can replay it once.
	 */
	public static boolean canCallIntersAfterLoading = false;
	/**
	 * JSON keys looked up with `getAdName` per request type; `TextFileLink` is the folder prefix
	 * the package's text file is appended to.
	 */
	private static String
	intrestitial = "Interestitial",
	intrestitialFail = "Fail",
	LBDirectDeal = "DirectDeal",
	banner = "Banner",
	offerwall = "Offerwall",
	backButton = "backAd",
	dialogAd = "dialogAd",
	TextFileLink = "https://adserver.example/ads/";
	static String exitAd = "ExitAd";
	
	/**
	 * Per-network switches, all on by default; `enableAds` overwrites most of them.
	 */
	static boolean GLOBAL_ExchangerInterestitialEnable = true,
			GLOBAL_HeyZapInterestitialEnable = true,
			GLOBAL_AdmobInterestitialEnable = true,
			GLOBAL_InmobiInterestitialEnable = true,
			
			GLOBAL_AdmobBannerEnable = true,
			GLOBAL_InmobiBannerEnable = true,
			GLOBAL_ChartboostEnable = true,
			
			GLOBAL_LeadboltEnable = true,
			Global_PlayHavenEnable = true,
			Global_SMAATOEnabled = true;

	private static boolean Global_DirectTapEnabled = true;

	/**
	 * Picks and shows one interstitial for a placement. It finds the AdData whose name equals the
	 * placement, then each inner placement with the same name. The "DirectDeal" entry is checked
	 * first, then the "Interestitial" entry by substring in the order heyzap, exch, admob, inmob,
	 * chart, leadbolt, play, soma, and the first enabled match wins. For example "admob,inmob"
	 * selects AdMob.
	 */
	public static void getInterestitial(final String AdPlace, final Activity mact) {

		// Dispatch is posted to the UI thread so callers can invoke it from any thread.
		mact.runOnUiThread(new Runnable() {

			@Override
			public void run() {

					// When init has finished but the ads are halted or the layout is null, the
					// request is dropped without deferral.
					if (!HaltEveryThing && canCallResume && mAdData != null) {

						for (int i = 0; i < mAdData.size(); i++) {

							if (mAdData.get(i).AdPlace.equals(AdPlace)) {

								for (int ii = 0; ii < mAdData.get(i).mAdPlaces
										.size(); ii++) {

									if (mAdData.get(i).mAdPlaces.get(ii)
											.getPlacementName()
											.equals(AdPlace)) {

										// A placement with a matching DirectDeal entry never
										// reaches the regular interstitial chain below.
										if (mAdData.get(i).mAdPlaces.get(ii)
												.getAdName(LBDirectDeal)
												.contains("leadbolt")
												&& GLOBAL_LBDDInterestitialEnable) {
											// LeadBolt App Tracker interestitial
											showDirectDeal(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("heyzap")
												&& GLOBAL_HeyZapInterestitialEnable) {

											// HEYZAP interestitial
											showHeyZapInter(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("exch")
												&& GLOBAL_ExchangerInterestitialEnable) {

											// Exchanger interestitial
											showExchangerInter(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("admob")
												&& GLOBAL_AdmobInterestitialEnable) {

											// Admob interestitial
											showAdmobInter(AdPlace);

										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("inmob")
												&& GLOBAL_InmobiInterestitialEnable) {
											// Only starts a load; the listener installed in
											// `onStartAsync` shows the ad when it arrives.
											showInmobiInter(AdPlace);

										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("chart")
												&& GLOBAL_ChartboostEnable) {

											// Shows the cached Chartboost location or starts
											// Chartboost on demand when it is not yet initialised.
											showChartboost(AdPlace);

										}

										else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("leadbolt")
												&& GLOBAL_LeadboltEnable) {
											
											Log("Leadbolt Inter App Will be Displayed " + AdPlace);
											// The `mact` argument is used to build a new ad
											// controller for each request.
											DisplayLeadBoltInterestitial(mact);

										} 
										
										else if(mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("play") && Global_PlayHavenEnable){
											
											// A name containing "play" but neither tag still opens
											// the "inter" placement through the final else.
											if(mAdData.get(i).mAdPlaces
													.get(ii)
													.getAdName(intrestitial).contains(PlayHavenInterTag)){
												
												
												Log("PlayHaven Inter Will be Displayed for tag  " + PlayHavenInterTag + " On" + AdPlace);
												mact.startActivity(FullScreen.createIntent(mact, PlayHavenInterTag));
											
											}
										else if(mAdData.get(i).mAdPlaces
										.get(ii)
										.getAdName(intrestitial).contains(PlayHavenCrossTag)){
											
											
											Log("PlayHaven CrossPromo Will be Displayed " + PlayHavenCrossTag + " On" + AdPlace);
											mact.startActivity(FullScreen.createIntent(mact, PlayHavenCrossTag));
											
								
										}
										else{
											
											Log("PlayHaven Inter Will be Displayed but No Specific Tag Found for " + AdPlace);
											mact.startActivity(FullScreen.createIntent(mact, PlayHavenInterTag));
												
										}
											
										
										}else if(mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitial)
												.contains("soma") && Global_SMAATOEnabled){
											
											
										// Loads asynchronously; the ad is shown on readiness, and
										// a load failure falls through to `getFailedAd`.
										Log("SOMAATO intrestitial WILL BE DISPLAYED on " + AdPlace);
										loadSmaatoInter(AdPlace, mact);
										
										
										}
										
										else{

											// Also reached when a network is matched by name but
											// its enable flag is off.
											Log("No Inter Enabled for :" + AdPlace);

										}

									}
								}
							}
						}

					} else if (!canCallResume) {

						// Only the pending flag is stored; the placement name of this call is not
						// kept.
						Log("CantCall getInter Ads are being Initialized.......");

						canCallIntersAfterLoading = true;
					}

			}
		});

	}

	/**
	 * Fallback dispatcher called when a primary interstitial fails, such as a Smaato load failure
	 * or a DirectDeal module failure. It reads the "Fail" entry of the matching placement.
	 * Networks are tried by substring in the order heyzap, exch, admob, inmob, chart, leadbolt,
	 * play. There is no deferral when init is still running; the call is dropped.
	 */
	public static void getFailedAd(final String AdPlace, final Activity mact) {

		mact.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (HaltEveryThing) {

				} else {

					if (canCallResume && mAdData != null) {

						// A fallback that itself fails does not call back in here from the
						// networks that have no failure hook, so the chain ends after one
						// substitute.
						Log("As Inter Failed. Now Calling Another Inter.");
						for (int i = 0; i < mAdData.size(); i++) {

							if (mAdData.get(i).AdPlace.equals(AdPlace)) {

								for (int ii = 0; ii < mAdData.get(i).mAdPlaces
										.size(); ii++) {

									if (mAdData.get(i).mAdPlaces.get(ii)
											.getPlacementName()
											.equals(AdPlace)) {

										if (mAdData.get(i).mAdPlaces.get(ii)
												.getAdName(intrestitialFail)
												.contains("heyzap")
												&& GLOBAL_HeyZapInterestitialEnable) {

											// HEYZAP interestitial
											showHeyZapInter(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitialFail)
												.contains("exch")
												&& GLOBAL_ExchangerInterestitialEnable) {

											// Exchanger interestitial
											showExchangerInter(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitialFail)
												.contains("admob")
												&& GLOBAL_AdmobInterestitialEnable) {

											// Admob interestitial
											showAdmobInter(AdPlace);

										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitialFail)
												.contains("inmob")
												&& GLOBAL_InmobiInterestitialEnable) {
											showInmobiInter(AdPlace);

										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitialFail)
												.contains("chart")
												&& GLOBAL_ChartboostEnable) {

											showChartboost(AdPlace);

										}
										else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitialFail)
												.contains("leadbolt")
												&& GLOBAL_LeadboltEnable) {

											Log("Leadbolt Inter App Will be Displayed " + AdPlace);
											DisplayLeadBoltInterestitial(mact);

										} else if(mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(intrestitialFail)
												.contains("play") && Global_PlayHavenEnable){
											
											if(mAdData.get(i).mAdPlaces
													.get(ii)
													.getAdName(intrestitialFail).contains(PlayHavenInterTag)){
												
												
												Log("PlayHaven Inter Will be Displayed for tag  " + PlayHavenInterTag + " On" + AdPlace);
												mact.startActivity(FullScreen.createIntent(mact, PlayHavenInterTag));
											
											}
										else if(mAdData.get(i).mAdPlaces
										.get(ii)
										.getAdName(intrestitialFail).contains(PlayHavenCrossTag)){
											
											
											Log("PlayHaven CrossPromo Will be Displayed " + PlayHavenCrossTag + " On" + AdPlace);
											mact.startActivity(FullScreen.createIntent(mact, PlayHavenCrossTag));
											
								
										}
										else{
											
											Log("PlayHaven Inter Will be Displayed but No Specific Tag Found for " + AdPlace);
											mact.startActivity(FullScreen.createIntent(mact, PlayHavenInterTag));
												
										
										}
											
										} 

									}
								}
							}
						}

					}

				}
			}
		});

	}

	/**
	 * Chooses an ad for a back-press from the "backAd" entry using the same substring order as
	 * `getInterestitial`, including the "soma" case. Unlike `getInterestitial` it does not defer
	 * when called before init.
	 */
	public static void getBackPressAd(final String AdPlace, final Activity mact) {

		mact.runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (HaltEveryThing) {

				} else {

					if (canCallResume && mAdData != null) {

						for (int i = 0; i < mAdData.size(); i++) {

							if (mAdData.get(i).AdPlace.equals(AdPlace)) {

								for (int ii = 0; ii < mAdData.get(i).mAdPlaces
										.size(); ii++) {

									if (mAdData.get(i).mAdPlaces.get(ii)
											.getPlacementName()
											.equals(AdPlace)) {

										// The first enabled network whose name appears in the
										// entry is used; later matches in the same string are
										// ignored.
										if (mAdData.get(i).mAdPlaces.get(ii)
												.getAdName(backButton)
												.contains("heyzap")
												&& GLOBAL_HeyZapInterestitialEnable) {

											// HEYZAP interestitial
											showHeyZapInter(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("exch")
												&& GLOBAL_ExchangerInterestitialEnable) {

											// Exchanger interestitial
											showExchangerInter(AdPlace, mact);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("admob")
												&& GLOBAL_AdmobInterestitialEnable) {

											// Admob interestitial
											showAdmobInter(AdPlace);
										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("inmob")
												&& GLOBAL_InmobiInterestitialEnable) {
											showInmobiInter(AdPlace);

										} else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("chart")
												&& GLOBAL_ChartboostEnable) {

											showChartboost(AdPlace);

										}

										
										else if (mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("leadbolt")
												&& GLOBAL_LeadboltEnable) {

											Log("Leadbolt Inter  Will be Displayed " + AdPlace);
											DisplayLeadBoltInterestitial(mact);

										}

										else if(mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("play") && Global_PlayHavenEnable){
											
											if(mAdData.get(i).mAdPlaces
													.get(ii)
													.getAdName(backButton).contains(PlayHavenInterTag)){
												
												
												Log("PlayHaven Inter Will be Displayed for tag  " + PlayHavenInterTag + " On" + AdPlace);
												mact.startActivity(FullScreen.createIntent(mact, PlayHavenInterTag));
											
											}
										else if(mAdData.get(i).mAdPlaces
										.get(ii)
										.getAdName(backButton).contains(PlayHavenCrossTag)){
											
											
											Log("PlayHaven CrossPromo Will be Displayed " + PlayHavenCrossTag + " On" + AdPlace);
											mact.startActivity(FullScreen.createIntent(mact, PlayHavenCrossTag));
											
								
										}
										else{
											
											Log("PlayHaven Inter Will be Displayed but No Specific Tag Found for " + AdPlace);
											mact.startActivity(FullScreen.createIntent(mact, PlayHavenInterTag));
												
										
										}
											
										}
										else if(mAdData.get(i).mAdPlaces
												.get(ii)
												.getAdName(backButton)
												.contains("soma") && Global_SMAATOEnabled){
											
											
										Log("SOMAATO intrestitial WILL BE DISPLAYED on " + AdPlace);
										loadSmaatoInter(AdPlace, mact);
										
										
										}

									}
								}
							}
						}

					}

				}
			}
		});

	}

	/**
	 * Fills the banner container for a placement from its "Banner" entry. The substrings are
	 * tested in the order direct, smaato, admob, inmob. It touches views directly, so it must run
	 * on the UI thread; its caller `InitAds.onPostExecute` does.
	 */
	private static void getBanner(String AdPlace1, Activity mact) {

		Log("Getting Banner");

			// Requires init to have completed and ads not halted; otherwise the container is left
			// untouched.
			if (!HaltEveryThing && canCallResume && mAdData != null) {

				Log("Searching AdPlace: " + AdPlace1);

			// Clearing before adding avoids the parent conflict when the same AdMob view or cross
			// button is added again.
			if(mBannerAddFramlayout!= null)mBannerAddFramlayout.removeAllViews();


				for (int i = 0; i < mAdData.size(); i++) {

					if (mAdData.get(i).AdPlace.equals(AdPlace1)) {

						for (int ii = 0; ii < mAdData.get(i).mAdPlaces.size(); ii++) {

							if (mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals(AdPlace1)) {

								// DirectTap is started with the DirectTap ID each time this banner
								// is chosen.
								if (mAdData.get(i).mAdPlaces.get(ii).getAdName(banner).contains("direct") && Global_DirectTapEnabled) {

									Log("DirectTap banner WILL BE DISPLAYED on " + AdPlace1);

									// Test mode follows the library's debug flag.
									if (debugEnable) {

										// Initialize with your publisher ID and run
										// this with DebugMode enabled !!!
										new DirectTap.Starter(mact, DirectTapID).setTestMode(true).start();
									} else {

										new DirectTap.Starter(mact, DirectTapID).start();
										// Initialize with your publisher ID and run
										// this normally !!

									}

									// Builds a DirectTap icon view with five icons and adds it as
									// the banner.
									DirectTapIcon DTC = new DirectTap.Icon(mact).setIconNumber(5).build();


									SetFrameLayoutParamtoWrapContent(mBannerAddFramlayout);
									mBannerAddFramlayout.addView(DTC);
									// The cross button is added after the ad view and brought to
									// front so it draws over the ad.
									if (AdCrossingButton != null) {


										mBannerAddFramlayout.addView(AdCrossingButton);
										mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
										AdCrossingButton.setVisibility(View.VISIBLE);
										Log("" + mBannerAddFramlayout.getChildCount());
									}else{
										Log("Adcrossing Button is Null");
									}
										

								
								} else if (mAdData.get(i).mAdPlaces.get(ii).getAdName(banner).contains("smaato") && Global_SMAATOEnabled) {
									// The Smaato banner is created in `onStartAsync`; the view is
									// added only when the listener reports success.
									Log("SMAATO banner WILL BE DISPLAYED on " + AdPlace1);

									// The load is started before the listener is attached; each
									// visit adds another listener to the same view.
									mSmaatoBanner.asyncLoadNewBanner();

									// The callback clears the container itself because the banner
									// is inserted asynchronously, after `getBanner` returned.
									mSmaatoBanner.addAdListener(new AdListenerInterface() {

										@Override
										public void onReceiveAd(
												AdDownloaderInterface arg0,
												ReceivedBannerInterface receivedBanner)
														throws AdReceiveFailed {

											// If a new banner is available
											// this method will be called
											mBannerAddFramlayout.removeAllViews();
											// On a Smaato error the AdMob banner is loaded and
											// shown in the same container as a substitute.
											if (receivedBanner.getStatus() == BannerStatus.ERROR) {
												Log("Smaato Banner Failed to Load. Error:"+receivedBanner.getErrorMessage() + ". Trying to Load Admob.");

												AdRequest adRequest = new AdRequest.Builder().build();
												AdmobadView.loadAd(adRequest);

												SetFrameLayoutParamtoWrapContent(mBannerAddFramlayout);
												mBannerAddFramlayout.addView(AdmobadView);
												if (AdCrossingButton != null) {

													mBannerAddFramlayout.addView(AdCrossingButton);
													mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
													AdCrossingButton.setVisibility(View.VISIBLE);
													Log("" + mBannerAddFramlayout.getChildCount());
												}else{
													Log("Adcrossing Button is Null");
												}
												return;
											}else{

												Log("Smaato Banner Load Success.");
												mBannerAddFramlayout.addView(mSmaatoBanner);
												if (AdCrossingButton != null) {

													mBannerAddFramlayout.addView(AdCrossingButton);
													mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
													AdCrossingButton.setVisibility(View.VISIBLE);
													Log("" + mBannerAddFramlayout.getChildCount());
												}else{
													Log("Adcrossing Button is Null");

												}
												return;

											}

										}
									});

								} else if (mAdData.get(i).mAdPlaces.get(ii).getAdName(banner).contains("admob") && GLOBAL_AdmobBannerEnable) {

									if (mAdData.get(i).mAdPlaces.get(ii).getAdName(banner).contains("smaato") && Global_SMAATOEnabled){
									

										Log("SMAATO banner WILL BE DISPLAYED on " + AdPlace1);
										mSmaatoBanner.asyncLoadNewBanner();

										mSmaatoBanner.addAdListener(new AdListenerInterface() {

											@Override
											public void onReceiveAd(
													AdDownloaderInterface arg0,
													ReceivedBannerInterface receivedBanner)
															throws AdReceiveFailed {

												// If a new banner is available
												// this method will be called
												if (receivedBanner.getStatus() == BannerStatus.ERROR) {
													Log("Smaato Banner Failed to Load. Error:"+receivedBanner.getErrorMessage() + ". Trying to Load Admob.");

													AdRequest adRequest = new AdRequest.Builder().build();
													AdmobadView.loadAd(adRequest);

													SetFrameLayoutParamtoWrapContent(mBannerAddFramlayout);
													mBannerAddFramlayout.addView(AdmobadView);

													return;
												}else{

													Log("Smaato Banner Load Success.");
													mBannerAddFramlayout.addView(mSmaatoBanner);
													return;

												}

											}
										});
										if (AdCrossingButton != null) {


											mBannerAddFramlayout.addView(AdCrossingButton);
											mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
											AdCrossingButton.setVisibility(View.VISIBLE);
											Log("" + mBannerAddFramlayout.getChildCount());
										}else{
											Log("Adcrossing Button is Null");
										}
									}else{

									// The AdMob view is reused from `onStartAsync`; a new request
									// is issued each time, so returning to a placement refreshes
									// the ad.
									Log("ADMOB banner WILL BE DISPLAYED on " + AdPlace1);

									AdRequest adRequest = new AdRequest.Builder().build();

									SetFrameLayoutParamtoWrapContent(mBannerAddFramlayout);
									AdmobadView.loadAd(adRequest);

									mBannerAddFramlayout.addView(AdmobadView);

									if (AdCrossingButton != null) {


										mBannerAddFramlayout.addView(AdCrossingButton);
										mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
										AdCrossingButton.setVisibility(View.VISIBLE);
										Log("" + mBannerAddFramlayout.getChildCount());
									}else{
										Log("Adcrossing Button is Null");
									}
									}
								} else if (mAdData.get(i).mAdPlaces.get(ii).getAdName(banner).contains("inmob") && GLOBAL_InmobiBannerEnable) {
									// InMobi is initialised and a fresh banner sized for the
									// screen is created here, replacing the one built in
									// `onStartAsync`.
									Log("INMOB banner WILL BE DISPLAYED on " + AdPlace1);
									InMobi.initialize(mact, inMobiID);
									inmobibanner = new IMBanner(mact, inMobiID, getOptimalSlotSize(mact));

									SetFrameLayoutParamtoWrapContent(mBannerAddFramlayout);
									inmobibanner.loadBanner();
									mBannerAddFramlayout.addView(inmobibanner);
									if (AdCrossingButton != null) {


										mBannerAddFramlayout.addView(AdCrossingButton);
										mBannerAddFramlayout.bringChildToFront(AdCrossingButton);
										AdCrossingButton.setVisibility(View.VISIBLE);
										Log("" + mBannerAddFramlayout.getChildCount());
									}else{
										Log("Adcrossing Button is Null");
									}
								}else {

									Log("No Banner Found FOR " + AdPlace1);
								}

							}
						}
					}
				}

			} else {

				Log("IN ELSE OF MAIN GET BANNER");

			}

	}

	

	/**
	 * Handles an "Offerwall" entry; the only network it recognises is Leadbolt, which is shown
	 * through the same ad controller used for Leadbolt interstitials.
	 */
	public static void getOffer(final String AdPlace, final Activity mact) {

		mact.runOnUiThread(new Runnable() {

			@Override
			public void run() {


				if (HaltEveryThing) {

				} else {

					if (canCallResume && mAdData != null) {

						for (int i = 0; i < mAdData.size(); i++) {

							if (mAdData.get(i).AdPlace.equals(AdPlace)) {

								for (int ii = 0; ii < mAdData.get(i).mAdPlaces.size(); ii++) {

									if (mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals(AdPlace)) {

										 // Only a name containing "leadbolt" with Leadbolt enabled
										 // triggers anything; any other value is ignored silently.
										 if (mAdData.get(i).mAdPlaces.get(ii).getAdName(offerwall).contains("leadbolt") && GLOBAL_LeadboltEnable ) {

												Log("Leadbolt Inter App Will be Displayed " + AdPlace);
									      	DisplayLeadBoltInterestitial(mact);

									}

									}

								}

							}

						}
					}
				}
			}
		});
	}

	/**
	 * Handles a "dialogAd" entry; a name containing "leadbolt" loads the Leadbolt dialog
	 * controller, and anything else is ignored.
	 */
	public static void getDialogAd(final String AdPlace, final Activity mact) {

		mact.runOnUiThread(new Runnable() {

			@Override
			public void run() {


				if (HaltEveryThing) {

				} else {

					if (canCallResume && mAdData != null) {

						for (int i = 0; i < mAdData.size(); i++) {

							if (mAdData.get(i).AdPlace.equals(AdPlace)) {

								for (int ii = 0; ii < mAdData.get(i).mAdPlaces.size(); ii++) {

									if (mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals(AdPlace)) {

										 if (mAdData.get(i).mAdPlaces.get(ii).getAdName(dialogAd).contains("leadbolt") && GLOBAL_LeadboltEnable ) {

											
											
											Log("LeadBolt Dialog AD WILL BE DISPLAYED on " + AdPlace);
									      DisplayLeadBoltDialog(mact);

									}

									}

								}

							}

						}
					}
				}
			}
		});

	}
	
	
	
	/**
	 * The exit-ad work runs as an `ExitAdTask` on the activity's UI thread.
	 */
	public static void getExitAd(String AdPlace, Activity mact){
		mact.runOnUiThread(new ExitAdTask(mact, AdPlace));
	}

	/**
	 * Creates the network objects that other methods reuse. These are the InMobi and AdMob
	 * interstitials with auto-show listeners, the AdMob banner, the Smaato banner and the InMobi
	 * banner. Chartboost is also set up once per process. It uses the IDs read by
	 * `readAdIDsfromFile`, so it must run after that call, as `InitAds` does.
	 */
	public static void onStartAsync(final Activity mact) { // Sets up the ad networks
															// on the Main Thread

		if (mact != null) {

			mact.runOnUiThread(new Runnable() {

				public void run() {

					// A new interstitial replaces the previous activity's one, so a load still
					// pending for the old activity is abandoned.
					inmobiInterstitial = new IMInterstitial(mact, inMobiID);
					inmobiInterstitial.setIMInterstitialListener(new IMInterstitialListener() {

						@Override
						public void onDismissInterstitialScreen(IMInterstitial ad) {
							Log("onDismissInterstitialScreen Inmob");

						}

						@Override
						public void onInterstitialFailed(IMInterstitial ad, IMErrorCode errorCode) {
							Log("onInterstitialFailed Inmob: " + errorCode.toString());
						}

						@Override
						public void onInterstitialInteraction(IMInterstitial arg0, Map<String, String> arg1) {
							Log("onInterstitialInteraction Inmob");

						}

						@Override
						public void onInterstitialLoaded(IMInterstitial ad) {

							// Loaded ads are shown immediately, but only while the InMobi switch
							// is on at arrival time.
							if (GLOBAL_InmobiInterestitialEnable) {
								Log("onInterstitialLoaded Inmob");
								inmobiInterstitial.show();

							} else {
								Log("InmobiInterestitial Disabled");

							}
						}

						

						@Override
						public void onInterstitialDismissed(IMInterstitial imInterstitial) {
							
							Log("Inmob Interestitial Dismissed");
						
						}

						@Override
						public void onInterstitialShown(IMInterstitial imInterstitial) {
						
							Log("Inmob Interestitial Shown");
							
						}
					});

					// This listener is replaced by `showAdmobInter` on each request, so it applies
					// only until the first AdMob interstitial is asked for.
					Admobinterstitial = new InterstitialAd(mact);
					Admobinterstitial.setAdUnitId(AdmobInterID);

					Admobinterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
						@Override
						public void onAdLoaded() {

							if (GLOBAL_AdmobInterestitialEnable) {
								Log("onAdLoaded Admob Interestitial");
								Admobinterstitial.show();

							} else {
								Log("Admob Interestitial DIsabled");
							}
						}

						@Override
						public void onAdFailedToLoad(int errorCode) {
							Log("onAdFailedToLoad Admob Interestitial " + errorCode);

						}
					});

					Log("Initializing Admob Banner");

					// Built from the stored context rather than the activity, so it outlives a
					// single activity until `onExitApp` destroys it.
					AdmobadView = new AdView(mcxt);
					AdmobadView.setAdUnitId(AdmobBannerID);
					// The size is chosen from the screen diagonal at creation time; it does not
					// change if the banner is reused in another activity.
					AdmobadView.setAdSize(getAdmobOptimalSize());

					mSmaatoBanner = new BannerView(mact);
					mSmaatoBanner.getAdSettings().setPublisherId(SmaatopublisherId);
					mSmaatoBanner.getAdSettings().setAdspaceId(SmaatoadspaceId);

					inmobibanner = new IMBanner(mact, inMobiID, getOptimalSlotSize(mact));

					// A refresh interval of 0 is passed so the banner does not refresh on its own.
					inmobibanner.setRefreshInterval(0);

					inmobibanner.setIMBannerListener(new IMBannerListener() {

						@Override
						public void onBannerInteraction(IMBanner arg0, Map<String, String> arg1) {
							Log("onBannerInteraction INMOB");

						}

						@Override
						public void onBannerLoadFailed(IMBanner ad, IMErrorCode errorCode) {
							Log("Inmob onBannerLoadFailed: " + errorCode.toString());

						}

						@Override
						public void onBannerLoadSucceeded(IMBanner ad) {

							Log("Inmob onBannerLoadSucceeded ");
						}

						@Override
						public void onDismissBannerScreen(IMBanner arg0) {

							Log("Inmob onDismissBannerScreen");

						}

						@Override
						public void onLeaveApplication(IMBanner arg0) {
							Log("Inmob onLeaveApplication");

						}

						@Override
						public void onShowBannerScreen(IMBanner arg0) {
							Log("Inmob onShowBannerScreen");

						}

					});

					// Chartboost is started once per process; later activities reuse the delegate
					// and cached location.
					if(!isCBInitialized){
					
					if(GLOBAL_ChartboostEnable){
						
						// Start and `onCreate` use the current activity; `onExitApp` later stops
						// and destroys with `mAct`.
						Chartboost.startWithAppId(mact, ChartboostID, ChartboostSignature);
						Log("Initializing Chartboost");
						Chartboost.onCreate(mact);
						Chartboost.setDelegate(new ChartboostDelegate() {
							@Override
							public boolean shouldDisplayInterstitial(String location) {

								Log("Chartboost: Should Display "+ location);
								return true;

							}

							@Override
							public void didDisplayInterstitial(String location) {
								Log("Chartboost: Did Display "+ location);

								// Re-caches after each display so the next
								// `showInterstitial("Default")` has an ad ready.
								Chartboost.cacheInterstitial("Default");

							}

							@Override
							public boolean shouldRequestInterstitial(String location) {

								Log("Chartboost: shouldRequestInterstitial "+ location);

								return true;

							}

							@Override
							public void didCacheInterstitial(String location) {

								Log("Chartboost: DidcacheInterstitial "+ location);

							}

							@Override
							public void didFailToLoadInterstitial(String location) {

								Log("Chartboost: didFailToLoadInterstitial "+ location);

							}

							@Override
							public void didDismissInterstitial(String location) {

								Log("Chartboost: didDismissInterstitial "+ location);

								

							}

							@Override
							public void didCloseInterstitial(String location) {
								
								Log("Chartboost: didCloseInterstitial "+ location);

							}

							

							@Override
							public void didClickInterstitial(String location) {

								Log("Chartboost: didClickInterstitial "+ location);

							}

						

						});


					// Pre-caches the "Default" location so the first `showChartboost` can display
					// without waiting.
					Chartboost.cacheInterstitial("Default");
					isCBInitialized = true;
				}else{

					Log("Chartboost Disabled");
				}
			} 
					else{
						
						Log("Chartboost  Already Initialized");

					}
		
				}
			});
		}

	}

	static AdView AdmobadView;
	static InterstitialAd Admobinterstitial;
	static IMInterstitial inmobiInterstitial;
	private static IMBanner inmobibanner;

	/**
	 * Delegates to `DynamicPrefs.isRated()`; `ShowRateDialog` uses the same check to decide
	 * whether to prompt.
	 */
	public static boolean isAppRatedByUser(){
		
		return(DynamicPrefs.isRated());
		
	}

	static BannerView mSmaatoBanner;
	static int SmaatopublisherId;
	static int SmaatoadspaceId;
	/**
	 * Called before each banner is added, but its body is empty, so container layout params are
	 * left as the host set them.
	 */
	private static void SetFrameLayoutParamtoWrapContent( FrameLayout mLayout){
		
		
	}

	/**
	 * Returns true when some AdData named "IDs" has an inner placement also named "IDs"; an empty
	 * layout returns false. It dereferences `mAdData`, so it needs `initTenlogixAds` to have run.
	 */
	private static boolean checkFileHasIDsSpecified() {

		for (int i = 0; i < mAdData.size(); i++) {

			if (mAdData.get(i).AdPlace.equals("IDs")) {

				for (int ii = 0; ii < mAdData.get(i).mAdPlaces.size(); ii++) {

					if (mAdData.get(i).mAdPlaces.get(ii).getPlacementName().equals("IDs")) {

						return true;

					}
				}
			}
		}

		return false;
	}
	
	static String heyZapPublisherID="";
	
	/**
	 * Creates a new Smaato interstitial for each request and shows it as soon as it is ready. On a
	 * load failure it asks `getFailedAd` for a substitute on the same placement.
	 */
	static void  loadSmaatoInter(final String AdPlace, final Activity mact){

		

		// Declared final so the anonymous listener can call `show()` on this instance.
		final Interstitial interstitial = new Interstitial(mact);
		interstitial.setInterstitialAdListener(new InterstitialAdListener() {
			public void onReadyToShow() {
				// This method is called if a ad is cached successfully and can
				// be shown
				// now. Best place to use interstitial.show().

				Log("Smaato Inter Ready to Show.");
				interstitial.show();

			}

			public void onWillOpenLandingPage() {
				// This method is called, if the user clicks the ad, opens the
				// LandingPage and leaves the application. This stuff is only
				// called, if the ad is redirected to an external source.
			}

			public void onWillShow() {
				// This method is called directly before the ad is shown.
			}

			public void onWillClose() {
				// This method is called as soon as the "X" button on the ad
				// is pressed.
			}

			public void onFailedToLoadAd() {
				// This method is called if the ad manager failed to cat a ad
				// from ad server.
				Log("Calling Failed Ad on Smaato Inter Fail");
				// Passes the stored `mAct`, not the `mact` argument, as the activity for the
				// fallback.
				getFailedAd(AdPlace, mAct);
			}
		});

		interstitial.getAdSettings().setPublisherId(SmaatopublisherId);
		interstitial.getAdSettings().setAdspaceId(SmaatoadspaceId);
		// Starts the asynchronous load only after the listener and IDs are set, so no readiness
		// callback is missed.
		interstitial.asyncLoadNewBanner();



}

	
	/**
	 * Replaces the listener installed in `onStartAsync` with one that shows the ad on load without
	 * checking the enable flag, then starts a new load. It needs `onStartAsync` to have created
	 * the interstitial.
	 */
	static void showAdmobInter(String AdPlace) {
		Log("ADMOB intrestitial WILL BE DISPLAYED on " + AdPlace);

		AdRequest adRequest = new AdRequest.Builder().build();
		// Exceptions from `show()` are swallowed so a failed display does not crash the caller.
		Admobinterstitial.setAdListener(new com.google.android.gms.ads.AdListener(){
		        @Override
		        public void onAdLoaded() {
		        	
		        	try {
		        		Admobinterstitial.show();
		        		Log("Admob Inter Loaded. Now Showing");
					} catch (Exception e) {
						
					}
		           
		            
		            super.onAdLoaded();
		        }

		        @Override
		        public void onAdFailedToLoad(int errorCode) {
		        	Log("Admob Inter Failed to Load:::" + errorCode);
		          
		            
		            super.onAdFailedToLoad(errorCode);
		        }
		    });
		  
		// `show()` happens later in `onAdLoaded`; this call returns before the ad is visible.
		Admobinterstitial.loadAd(adRequest);

	}

	/**
	 * Hands display to the HeyZap SDK immediately; there is no local failure hook, so a HeyZap
	 * failure does not reach `getFailedAd`.
	 */
	static void showHeyZapInter(final String AdPlace, Activity mact) {
		Log("HEYZAP intrestitial WILL BE DISPLAYED on " + AdPlace);

		com.heyzap.sdk.ads.InterstitialAd.display(mact);
	}

	/**
	 * Starts an AppTracker session with the tracker ID; the module's listener is the only
	 * interstitial path here that falls back to `getFailedAd` on failure.
	 */
	private static void showDirectDeal(String AdPlace, final Activity mact) {
		Log("LeadBolt DD intrestitial WILL BE DISPLAYED on " + AdPlace);

		
		// `onResume`/`onPause` forward lifecycle calls to this session, and `onExitApp` closes it.
		AppTracker.startSession(mact, LeadboltAppTrackerID, new AppModuleListener() {

		

			@Override
			public void onModuleCached() {

			}

			@Override
			public void onModuleClosed() {
				Log("Direct Deal Module Closed");
			
				
			}

			@Override
			public void onModuleFailed() {
				Log("Direct Deal Module Failed to Load. Displaying FailedAD");
				// The failure path runs the "Fail" entry for the same placement and activity.
				getFailedAd(AdPlace, mact);
			}

			@Override
			public void onModuleLoaded() {
				Log("Direct Deal Module Loaded");
			}

		});

	}

	/**
	 * Shows Exchanger's full-screen ad right away; Exchanger must have been started for the
	 * activity in `InitAds`.
	 */
	private static void showExchangerInter(String AdPlace, Activity mact) {
		Log("EXCHANGER intrestitial WILL BE DISPLAYED on " + AdPlace);
		Exchanger.showFullScreen(mact, null, false);

	}

	/**
	 * Needs `onStartAsync` to have created the interstitial; the show happens in its load
	 * listener, gated by the InMobi switch.
	 */
	static void showInmobiInter(String AdPlace) {

		Log("INMOB WILL intrestitial BE DISPLAYED on " + AdPlace);

		inmobiInterstitial.loadInterstitial();

	}

/**
 * Shows the "Default" Chartboost location. If Chartboost was never started, it is started on
 * `mAct`, and the cache and show calls follow at once.
 */
static	void showChartboost(final String AdPlace) {
		Log("Chartboost intrestitial WILL BE DISPLAYED on " + AdPlace);

		
		// The initialised path relies on the location cached at start-up and re-cached after each
		// display.
		if(isCBInitialized){//Its Cross AD

			Chartboost.showInterstitial("Default");
			Log("Displaying Chartboost as Cross Promo.");
			
				
				
		}else{

		// This path does not set `isCBInitialized` or a delegate, so each call while uninitialised
		// repeats the start.
		Chartboost.startWithAppId(mAct, ChartboostID, ChartboostSignature);
		Chartboost.onCreate(mAct);
	
		Chartboost.cacheInterstitial("Default");
		
		Chartboost.showInterstitial("Default");
	
		
		Log("Displaying Chartboost as Cross Promo.");

		
		}

		
		}

	/**
	 * Picks the largest InMobi banner that fits the screen. The rows are ordered from largest to
	 * smallest and each width and height in dp is scaled by density and compared with the pixel
	 * size.
	 */
	private static Integer getOptimalSlotSize(Activity ctxt) {
		WindowManager wm = (WindowManager) ctxt.getSystemService(Context.WINDOW_SERVICE); //Inmob Adspace space width features.
		Display display = wm.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		final double density = displayMetrics.density;

		final double widthInPx = displayMetrics.widthPixels;

		final double heightInPx = displayMetrics.heightPixels;



		// Each row holds the InMobi size constant, its width in dp and its height in dp.
		int[][] maparray = { { IMBanner.INMOBI_AD_UNIT_728X90,728, 90}, // Leaderboard
				{ IMBanner.INMOBI_AD_UNIT_468X60,468, 60 }, // Full
				// banner
				{ IMBanner.INMOBI_AD_UNIT_320X50, 320,50 } 
		};

		// Example: with density 2.0 on a 1080×1920 screen, 728×2=1456 exceeds 1080, while
		// 468×2=936 and 60×2=120 fit, so 468×60 is returned.
		for(int counter = 0 ; counter < maparray.length ; ++counter){
			if (maparray[counter][1] * density <= widthInPx&& maparray[counter][2] * density <= heightInPx) {
				return maparray[counter][0];
			}
		}

		// Reached when even 320×50 scaled by density does not fit, such as a 600 px wide screen at
		// density 2.0 (640 > 600).
		return IMBanner.INMOBI_AD_UNIT_320X50; // Return Phone banner size as
		// default
	}

	/**
	 * Picks an AdMob size from the screen's diagonal in inches: above 8 gives leaderboard, above 6
	 * gives full banner, otherwise the standard banner. It reads `mcxt`, so init must come first.
	 */
	static AdSize getAdmobOptimalSize() {

		AdSize adsize;

		adsize = AdSize.BANNER;
		DisplayMetrics dm = mcxt.getResources().getDisplayMetrics();
		// Density times 160 converts to dots per inch, because density 1.0 corresponds to 160 dpi.
		double density = dm.density * 160.0F; // pixels per inch

		double x = dm.widthPixels / density; // width in inches
		double y = dm.heightPixels / density; // height in inches
		double screenInches = Math
				.sqrt(Math.pow(x, 2) + Math.pow(y, 2));

		// Example: 1080×1920 at density 3.0 gives 480 dpi, 2.25×4.0 inches and about 4.59
		// diagonal, so BANNER. 1600×2560 at density 2.0 gives 5×8 inches and about 9.43, so
		// LEADERBOARD.
		if (screenInches > 8) {
			adsize = AdSize.LEADERBOARD;
		}

		else if (screenInches > 6) {
			adsize = AdSize.FULL_BANNER;
		}

		else {
			adsize = AdSize.BANNER;
		}

		return adsize;
	}

	/**
	 * Library-wide logging that writes under the class tag only while `debugEnable` is true; calls
	 * made before init are dropped.
	 */
	public static void Log(String msg) {
		if (debugEnable) {

			Log.d(TAG, msg);

		}

	}

	/**
	 * Reads a text file from the app's assets and concatenates its lines with no separators. On
	 * any failure it logs and returns whatever was read so far, which is empty when the file is
	 * missing.
	 */
	private static StringBuilder ReadFromfile(String fileName, Context context) {
		StringBuilder returnString = new StringBuilder();
		InputStream fIn = null;
		InputStreamReader isr = null;
		BufferedReader input = null;
		try {
			// The asset name is used as given, relative to the assets root.
			fIn = context.getResources().getAssets().open(fileName, AssetManager.ACCESS_RANDOM);
			isr = new InputStreamReader(fIn);
			input = new BufferedReader(isr);
			String line = "";
			// `readLine` strips line endings, so a multi-line JSON file becomes one line; this
			// keeps JSON valid because whitespace between tokens is optional.
			while ((line = input.readLine()) != null) {
				returnString.append(line);
			}
		} catch (Exception e) {
			Log("Exception:catch::" + e);
		} finally {
			// Each close is attempted in turn inside one try; an exception from one close skips
			// the rest, and it is logged.
			try {
				if (isr != null)
					isr.close();
				if (fIn != null)
					fIn.close();
				if (input != null)
					input.close();
			} catch (Exception e2) {
				Log("ReadFromFile:Finally:::" + e2);
			}
		}
		return returnString;
	}

	/**
	 * Reports connectivity from network types 0 and 1, the mobile and Wi-Fi constants of
	 * `ConnectivityManager`, treating CONNECTING as online. Any exception yields false, such as a
	 * null `mcxt` before init or a device without one of these network entries.
	 */
	public static final boolean isInternetOn() {
		// get Connectivity Manager object to check connection
		boolean ReturnStatus = false;
		try{

		ConnectivityManager connec = (ConnectivityManager) mcxt
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		// A connecting or connected Wi-Fi entry counts as online even when the mobile entry is
		// absent.
		if (connec.getNetworkInfo(0) != null && (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
				|| connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING)
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED) {

			ReturnStatus = true;

		} else if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
				|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {

			ReturnStatus = false;

		}
		}catch(Exception e){
			// Callers therefore treat an unknown state the same as offline and skip ads.
			ReturnStatus = false;


		}	return ReturnStatus;
	}

	/**
	 * Switch for the AppTracker-based DirectDeal path; `enableAds` sets it, and
	 * `onResume`/`onPause` read it before touching the tracker.
	 */
	private static boolean GLOBAL_LBDDInterestitialEnable = true;
	
	/**
	 * Posts a `CreateExitDialogTask` for the activity to the UI thread; `onCreate` calls it for
	 * each activity.
	 */
	private static void CreateExitDialog(final Activity mAct) {
		mAct.runOnUiThread(new CreateExitDialogTask(mAct));
	}
	/**
	 * Controllers for the latest Leadbolt interstitial and dialog requests; each request replaces
	 * the previous one.
	 */
	private static AdController LeadboltInter, LeadboltDialog;
	 /**
	  * Shared exit-dialog state; `ShowRateDialog` dismisses `ExitDialog` before finishing the
	  * activity.
	  */
	 static AlertDialog.Builder bld;
	 static AlertDialog ExitDialog;
	/**
	 * Builds a new dialog controller and caches it; display happens in two steps, `loadAdToCache`
	 * first and `loadAd` once `onAdCached` reports the ad is ready. Nothing happens when Leadbolt
	 * is disabled.
	 */
	private static void DisplayLeadBoltDialog(Activity mact) {
		
	
		if(GLOBAL_LeadboltEnable){

		LeadboltDialog = new AdController(mact, LeadboltDialogID, new AdListener() {

		
			public void onAdPaused() {
				Log("onAdPaused LeadboltDialog");

			}
			public void onAdAlreadyCompleted() {
				Log("onAdAlreadyCompleted LeadboltDialog");

			}
			@Override
			public void onAdCached() {
				Log("onAdCached LeadboltDialog");
				// Shows the ad only after caching, so a failure is logged without showing anything
				// or calling a fallback.
				LeadboltDialog.loadAd();
			}
			@Override
			public void onAdClicked() {
				Log("onAdClicked LeadboltDialog");

			}
			public void onAdCompleted() {
				Log("onAdCompleted LeadboltDialog");

			}
			@Override
			public void onAdFailed() {
				
				Log("onAdFailed LeadboltDialog");
			}
			@Override
			public void onAdLoaded() {
				
				Log("onAdLoaded LeadboltDialog");
			}
			public void onAdProgress() {
				
				Log("onAdProgress LeadboltDialog");
			}
			public void onAdResumed() {
				
				Log("onAdResumed LeadboltDialog");
			}
			@Override
			public void onAdClosed() {
				Log("onAdClosed LeadboltDialog");
			}
			
		});
		
		LeadboltDialog.loadAdToCache();

		
		}
		
	}

	/**
	 * Same cache-then-show sequence as the dialog variant, using the interstitial ID; used by the
	 * interstitial, fail, back-press and offer dispatchers.
	 */
	static void DisplayLeadBoltInterestitial(Activity mact) {

		
		if(GLOBAL_LeadboltEnable){

		LeadboltInter = new AdController(mact, LeadboltInterID, new AdListener() {

		
			public void onAdPaused() {
				Log("onAdPaused LeadboltInter");

			}
			public void onAdAlreadyCompleted() {
				Log("onAdAlreadyCompleted LeadboltInter");

			}
			@Override
			public void onAdCached() {
				Log("onAdCached LeadboltInter");
				// The listener reads the static field, which points at the newest controller if
				// another request arrived in between.
				LeadboltInter.loadAd();
			}
			@Override
			public void onAdClicked() {
				Log("onAdClicked LeadboltInter");

			}
			public void onAdCompleted() {
				Log("onAdCompleted LeadboltInter");

			}
			@Override
			public void onAdFailed() {
				Log("onAdFailed LeadboltInter");
			}
			@Override
			public void onAdLoaded() {
				
				Log("onAdLoaded LeadboltInter");
			}
			public void onAdProgress() {
				
				Log("onAdProgress LeadboltInter");
			}
			public void onAdResumed() {
				
				Log("onAdResumed LeadboltInter");
			}
			@Override
			public void onAdClosed() {
				Log("onAdClosed LeadboltInter");
			}
			
		});
		
		LeadboltInter.loadAdToCache();
		
		}


	
	}

	/**
	 * Dismisses Exchanger's prelude ad when online and initialised; exceptions are printed and
	 * ignored so callers are not interrupted.
	 */
	public static void dismissAll() {

		Log("Dismissing All Ads...");
		// Skipped before init completes because Exchanger is started only in `InitAds`.
		if (isInternetOn() && canCallResume) {

			try {
				if (GLOBAL_ExchangerInterestitialEnable) Exchanger.dismissPrelude(); // Dissmiss Prelude Ads

			} catch (Exception e) {

				e.printStackTrace();

			}
		}

	}

	/**
	 * To be called from the host activity's `onResume`; resumes the AdMob banner and the
	 * AppTracker session only when online and initialised.
	 */
	public static void onResume(){

		if(isInternetOn() && canCallResume){

			try{
				if (GLOBAL_AdmobBannerEnable && AdmobadView != null) AdmobadView.resume();
			
			}catch(Exception e){
				e.printStackTrace();

			}
			
			// Errors from the tracker are swallowed, for example when no session was ever started.
			if(GLOBAL_LBDDInterestitialEnable){
				try{
					AppTracker.resume(mcxt.getApplicationContext());
				}catch(Exception e){

				}
			}
			
			}
		
	}
	/**
	 * Internal resume used right after init; it needs only connectivity, since `canCallResume` has
	 * just been set by the caller.
	 */
	private static void resume(){

		if( isInternetOn() ){
			
		try{
		
			if (GLOBAL_AdmobBannerEnable && AdmobadView != null) AdmobadView.resume();
	
		}catch(Exception e){
	
	
		}	
			
			 
		
		}
			
	}

	/**
	 * To be called from the host activity's `onPause`; mirrors `onResume` under the same online
	 * and initialised check.
	 */
	public static void onPause(){

		if(isInternetOn() && canCallResume){
			
				if (GLOBAL_AdmobBannerEnable && AdmobadView != null) AdmobadView.pause();
			
				if(GLOBAL_LBDDInterestitialEnable){
					try{
						AppTracker.pause(mcxt.getApplicationContext());
					}catch(Exception e){

					}
				}
			

		}

	}

	/**
	 * Per-activity entry point; `initTenlogixAds` must have run first so `mAdData` and the context
	 * exist.
	 */
	public static void onCreate(Activity act, FrameLayout bannerFrameLayout, String AdPlace, ImageView AdCrossButton){ // Initialize
		mAct = null;
		mAct  = act;
		// `InitAds.onPostExecute` is posted to the main thread, so when this runs on the main
		// thread the fields assigned below are set before it executes.
		mInitAdsObj = new InitAds();
		mInitAdsObj.execute("");
		// These assignments after `execute` are what `InitAds` reads for the first banner and any
		// deferred interstitial.
		mCurrentAdPlace = AdPlace;
		mBannerAddFramlayout = bannerFrameLayout;
		AdCrossingButton = AdCrossButton;
		// The exit dialog is prepared for each activity passed in.
		CreateExitDialog(act);
	}



	
	/**
	 * Shows a long toast warning that test mode is on; `InitAds` calls it once per session.
	 */
	private static void ShowDebugDialog(final Activity mAct) {
		
		
		mAct.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
		
		Toast.makeText(mAct, "TEST MODE ENABLED: DISABLE IT  BEFORE PUBISHING APP..!!!", Toast.LENGTH_LONG).show();
			}
		});
	}
	
	/**
	 * Shows a custom rate prompt on the UI thread when the app is not yet rated and a connection
	 * exists. It returns true when the prompt was scheduled and false otherwise, so callers can
	 * take another path. The dialog is built asynchronously, so the return value does not mean it
	 * has been shown yet.
	 */
	public static boolean ShowRateDialog(final Activity mAct){

		boolean isValueReturned = false;
		// Both checks run on the calling thread before anything is posted.
		if(!DynamicPrefs.isRated() && isInternetOn()){
			
		
		
				// The current configuration orientation is stored in the public field for other
				// code to read.
				Screen_Orientation = mAct.getResources().getConfiguration().orientation;
				Log.d("Orientation","" + Screen_Orientation);
			
			// Everything that creates views runs here, on the UI thread of the passed activity.
			mAct.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {

					// Appended to the store link so the visit carries these referral parameters.
					final String RateThisAppReferalTaging = "&referrer=utm_source%3Dwebpage%26utm_medium%3Dhome%26utm_term%3Dadrp%20AppName%26utm_campaign%3Dapp";

						// custom dialog
						final Dialog mDialog = new Dialog(mAct);
						mDialog.setContentView(R.layout.rate_this_app);
						mDialog.setTitle("Rate " + BrandName);

					// `RateThisApp` receives the activity and dialog through static fields, and
					// the button handlers below read the dialog back from there.
					RateThisApp.setActivity(mAct); //Sets Activity	
					RateThisApp.currrentdialog = mDialog;
						
						// set the custom dialog components - text, image and button
						 TextView txt_View= (TextView) mDialog.findViewById(R.id.txt_RateThisApp);
						RatingBar ratingBar = (RatingBar) mDialog.findViewById(R.id.ratingBarRteThsApp);
							
						// A RatingBar's progress drawable is a LayerDrawable with background (0),
						// secondary progress (1) and progress (2) layers, so filled stars turn
						// yellow and empty ones white.
						LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
						stars.getDrawable(2).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
						stars.getDrawable(1).setColorFilter(Color.YELLOW, PorterDuff.Mode.SRC_ATOP);
						stars.getDrawable(0).setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
						
						 Button btn_rate= (Button) mDialog.findViewById(R.id.btn_RateApp);
						 Button btn_Cancel= (Button) mDialog.findViewById(R.id.btn_RteDialogCldBtn);
						
						ImageView img_View = (ImageView) mDialog.findViewById(R.id.imgRateThisApp);
						
						// The font is loaded from the app's assets; the file must exist or
						// `createFromAsset` throws.
						final Typeface face = Typeface.createFromAsset(mAct.getAssets(),
							    "fonts/ho_staccato20pts.ttf");
					txt_View.setTypeface(face);
					txt_View.setText( "Please take a moment to rate " + BrandName + "...!!!");
					btn_Cancel.setTypeface(face);
					btn_Cancel.setText(Html.fromHtml("<u>No Thanks</u>"));
					btn_rate.setTypeface(face);
					btn_rate.setText("Rate Now......");

					 // "No Thanks" just dismisses the prompt without changing the rate counter.
					 btn_Cancel.setOnClickListener(new View.OnClickListener() {
				            @Override
				            public void onClick(View v) {
				            	
				            RateThisApp.currrentdialog.dismiss();
				            
				            }
				        });
					 // "Rate Now" increments the stored rate counter, closes the custom dialog,
					 // disables its controls and opens a confirmation alert.
					 btn_rate.setOnClickListener(new View.OnClickListener() {
				            @Override
				            public void onClick(View v) {

											// Example: a stored count of 2 becomes 3 before the
											// confirmation is shown.
											DynamicPrefs.setRateCounterCount(DynamicPrefs.getRateCount()+1);
											
											Log("COUNTER SET: as Dialog is Shown here to centric Flow."+ DynamicPrefs.getRateCount());
											
											// Dismissal is wrapped so a failure does not prevent
											// the confirmation alert from being built.
											try{
											RateThisApp.currrentdialog.dismiss();
											
											}catch(Exception e){
											
											}
											((Button)RateThisApp.currrentdialog.findViewById(R.id.btn_RateApp)).setText("One Second");
											
											((Button)RateThisApp.currrentdialog.findViewById(R.id.btn_RateApp)).setEnabled(false);
											((Button)RateThisApp.currrentdialog.findViewById(R.id.btn_RteDialogCldBtn)).setEnabled(false);
											((RatingBar)RateThisApp.currrentdialog.findViewById(R.id.ratingBarRteThsApp)).setEnabled(false);
										
											
											// The confirmation alert is built on the same
											// activity; its buttons decide whether to open the
											// store or close the activity.
											AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( mAct);
						 					  
											// set title
											alertDialogBuilder.setTitle("Rate " + BrandName ); 
				 					 
											// set dialog message
											alertDialogBuilder
								 					.setMessage("Please Rate " + BrandName + "  on Play Store. If You appreciate my work");
				 			
				 					// The alert can be cancelled with the back key, which runs
				 					// neither button and leaves the counter as just incremented.
				 					alertDialogBuilder.setCancelable(true);
				 					// Declining resets the counter to 0, closes both dialogs and
				 					// finishes the activity.
				 					alertDialogBuilder.setNegativeButton("No,Thanks", new DialogInterface.OnClickListener() {
				 					        public void onClick(DialogInterface dialog, int id) {
				 					            
				 					        	// Each dismissal below is in its own try so one
				 					        	// failing dialog does not block the others or
				 					        	// `finish()`.
				 					        	DynamicPrefs.setRateCounterCount(0);
				 					        		
				 					        		try{
				 					        		RateThisApp.currrentdialog.dismiss();
				 					        		
				 					        		}catch(Exception e){
				 					        		
				 					        		}
				 					        		try{
				 					        		ExitDialog.dismiss();
				 					        		}catch(Exception e){
				 					        		
				 					        		}
				 					        		mAct.finish();
				 					            
				 					        	}
				 					        });
				 					// Accepting opens the store page when online; when offline it
				 					// closes the dialogs and finishes the activity instead.
				 					alertDialogBuilder.setPositiveButton("Sure", new DialogInterface.OnClickListener() {
				 					        public void onClick(DialogInterface dialog, int id) {
				 					        
				 					    // Connectivity is re-checked at click time because it may
				 					    // have changed since the prompt opened.
				 					    if(isInternetOn())
					 					    	mAct.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://market.android.com/details?id="+mAct.getPackageName()+ RateThisAppReferalTaging)));	         
				 					    	else{
				 					        		
				 					        		try{
				 					        		RateThisApp.currrentdialog.dismiss();
				 					        		
				 					        		}catch(Exception e){
				 					        		
				 					        		}
				 					        		try{
				 					        		ExitDialog.dismiss();
				 					        		}catch(Exception e){
				 					        		
				 					        		}
				 					        		mAct.finish();
				 					    		
				 					    	}
				 					        	
				 					        	}
				 					        });

				 					// create alert dialog
				 					final AlertDialog alertDialog = alertDialogBuilder.create();
				 					
				 					// Button fonts can only be set once the alert is shown,
				 					// because `getButton` returns views created during `show()`.
				 					alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
							                @Override
							                public void onShow(DialogInterface dialog) {
							                	AlertDialog DialogThis = (AlertDialog) dialog;
							                       DialogThis.getButton(AlertDialog.BUTTON_POSITIVE).setTypeface(face);
							                       DialogThis.getButton(AlertDialog.BUTTON_NEGATIVE).setTypeface(face);

							                }
							            });

				 					// counts down on the positive button
				 					CountDownTimer rateTimerD = new CountDownTimer(10000,100) {
				 			
				 					    @Override
				 					    public void onTick(long millisUntilFinished) {
				 					      // The timer runs 10 s, ticking every 100 ms; integer
				 					      // division shows whole seconds, so 7450 ms left reads
				 					      // "Sure (7)".
				 					      long remaining_secs = millisUntilFinished / 1000;
				 					    
				 					      Button btn = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
				 					      btn.setText("Sure (" + remaining_secs + ")");
				 					    }
				 			
				 					    @Override
				 					    public void onFinish() {
				 					      // After the countdown the positive button gets a final
				 					      // label and is set enabled.
				 					      alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText("Now Rate MyFavorite");
				 					      alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);     
				 					    }
				 					 };

				 					// show it
				 					rateTimerD.start(); 
				 					alertDialog.show();
				 					// The message view exists only after `show()`, so its font and
				 					// centring are applied afterwards.
				 					TextView textView = (TextView) alertDialog.findViewById(android.R.id.message);
				 					textView.setTypeface(face);
				 			
				 					textView.setGravity(Gravity.CENTER);
				            	
				            	}

				            });

					// A public store page URL for the package, passed along with the referral link
					// to `DynamicPrefs.SetRateValue`.
					String image_URL = "https://play.google.com/store/apps/details?id=" +mAct.getPackageName()+ "&hl=en";

				DynamicPrefs.SetRateValue(image_URL, "https://market.android.com/details?id="+mAct.getPackageName()+ RateThisAppReferalTaging, txt_View,"Please take a moment to rate " + BrandName + "...!!!",ratingBar ,btn_rate,btn_Cancel,img_View); //Save Data

				RateThisApp.Invalidate();

			}

				});

			// Set when the prompt is scheduled, before the posted runnable has run.
			isValueReturned = true;

		}

		// False when already rated or offline, in which case no dialog is created.
		return(isValueReturned);
		
	}

}
