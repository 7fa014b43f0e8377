/*
 * Robolectric tests of the TenlogixAds library against a plain Activity and a FrameLayout that
 * already holds a close button. setUp gives each test a fresh activity, and tearDown clears the
 * library's statics, the flags tests set on Chartboost and BannerView, and the proxy properties.
 * start() sets the library up with a placement and idles the main looper; outcomes are read from
 * the frame's children, started intents, dialogs and log lines under the TenlogixAds tag.
 */
package com.ralmero.dynamicads;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdView;
import com.ralmero.maker.donut.Game;
import com.ralmero.maker.donut.MainmenuActivity;
import com.ralmero.maker.donut.SelectionActivity;
import com.smaato.soma.BannerView;
import com.smaato.soma.bannerutilities.constant.BannerStatus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TenlogixAdsTest {

	Application app;
	Activity act;
	FrameLayout frame;
	ImageView cross;

	@Before
	public void setUp() {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // AsyncTasks run at once, results come on the main looper
		app = RuntimeEnvironment.getApplication();
		act = Robolectric.buildActivity(Activity.class).setup().get();
		frame = new FrameLayout(act);
		cross = new ImageView(act);
		frame.addView(cross);
	}

	@After
	public void tearDown() {
		TenlogixAds.onExitApp();
		BannerView.status = BannerStatus.ERROR;
		Chartboost.filled = false;
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	// Connected or not, as TenlogixAds.isInternetOn() sees it; offline the ads library fetches nothing.
	void online(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Off removes the mobile entry; on registers the currently active info as the mobile
		// network.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, on ? cm.getActiveNetworkInfo() : null);
	}

	void start(String place) {
		System.setProperty("https.proxyHost", "127.0.0.1"); // online, the fetch of the placements goes to a closed
		System.setProperty("https.proxyPort", "1"); // local port and fails: the asset is read
		TenlogixAds.initTenlogixAds(app, "Tenlogix", true);
		TenlogixAds.onCreate(act, frame, place, cross);
		// Idling delivers the AsyncTask results and the banner placement posted to the main looper
		// before any assert runs.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void placementsGiveBannerAndRunTheInterstitialChain() {
		start("MainMenu");
		// The banner is inserted below the close button: index 0 draws first, so the button at
		// index 1 stays on top.
		assertTrue(frame.getChildAt(0) instanceof AdView);
		assertEquals(cross, frame.getChildAt(1));

		TenlogixAds.getInterestitial("MainMenu", act);
		shadowOf(Looper.getMainLooper()).idle();
		// Smaato has no interstitial, so the place's "Fail" network (AdMob) is asked, which has none either
		assertTrue(logged("Calling Failed Ad on Smaato Inter Fail"));
		assertTrue(logged("Admob Inter Failed to Load:::3"));
	}

	@Test
	public void wifiOnlyDeviceGetsTheBanner() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// Only the mobile entry is cleared; the connected Wi-Fi entry set above remains, and the
		// banner must still load.
		online(false); // no mobile radio
		start("MainMenu");
		assertTrue(frame.getChildAt(0) instanceof AdView);
	}

	@Test
	public void chartboostInterstitialIsDisplayed() throws Exception {
		Chartboost.filled = true;
		start("MainMenu");
		// A place named Chart that enables only the Chartboost interstitial is appended after
		// start; org.json accepts the unquoted keys.
		TenlogixAds.mAdData.add(new AdData("Chart", new JSONObject("{Interestitial: {chart: true}}")));
		TenlogixAds.getInterestitial("Chart", act);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logged("Chartboost: Did Display Default"));
	}

	@Test
	public void smaatoBannerStaysShownWhenItRefreshes() throws Exception {
		BannerView.status = BannerStatus.SUCCESS;
		start("MainMenu");
		TenlogixAds.mAdData.add(new AdData("Smaato", new JSONObject("{Banner: {smaato: true}}")));
		// A second onCreate, from another activity, puts the Smaato place into the same frame.
		TenlogixAds.onCreate(Robolectric.buildActivity(Activity.class).setup().get(), frame, "Smaato", cross);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(TenlogixAds.mSmaatoBanner, frame.getChildAt(0));
		TenlogixAds.mSmaatoBanner.asyncLoadNewBanner(); // as the banner's own refresh does
		shadowOf(Looper.getMainLooper()).idle();
		// After the refresh the banner is still the bottom child and the close button still above
		// it, so a reload neither removes nor reorders them.
		assertEquals(TenlogixAds.mSmaatoBanner, frame.getChildAt(0));
		assertEquals(cross, frame.getChildAt(1));
	}

	boolean logged(String msg) {
		// Only exact message matches under the TenlogixAds tag count.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TenlogixAds"))
			if (item.msg.equals(msg)) return true;
		return false;
	}

	@Test
	public void rateDialogShows() {
		// Initialised offline so nothing is fetched, then switched online before the dialog is
		// requested; ShowRateDialog is expected to return true then.
		online(false);
		TenlogixAds.initTenlogixAds(app, "Tenlogix", false);
		online(true);
		assertTrue(TenlogixAds.ShowRateDialog(act));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// The brand name passed to initTenlogixAds is put into the message.
		assertEquals("Please take a moment to rate Tenlogix...!!!",
				((TextView) dialog.findViewById(R.id.txt_RateThisApp)).getText().toString());
	}

	@Test
	public void feedbackOkSendsMail() {
		// Set directly, as this test builds GSSFeedback without calling initTenlogixAds.
		TenlogixAds.BrandName = "Tenlogix";
		GSSFeedback feedback = Robolectric.buildActivity(GSSFeedback.class).setup().get();
		feedback.findViewById(R.id.ok).performClick();
		// Pressing OK starts a send intent with a fixed subject and recipient, then finishes the
		// feedback screen.
		Intent mail = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Issues with Donut Maker", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertArrayEquals(new String[] {"feedback@studio-alpha.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void exitDialogYesEndsTheActivity() {
		online(false);
		start("MainMenu");
		TenlogixAds.getExitAd("MainMenu", act);
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		// The neutral button is the yes answer; idling lets the click's work run before finishing
		// is checked.
		exit.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void startedOfflineTheNextScreenOpensWithoutAdsOnceTheNetworkIsBack() {
		// Game.start leaves the library initialised offline; even with the network back, the next
		// screen's scene loads while its ads layout stays empty.
		Game.start(MainmenuActivity.class);
		Game.run(1);
		Game.online(true);
		SelectionActivity selection = Game.open(SelectionActivity.class, null);
		Game.run(1);
		assertTrue(selection.getEngine().getScene() != null);
		assertEquals(0, ((FrameLayout) selection.findViewById(R.id.adslayout)).getChildCount());
	}
}
