/*
 * Initializes each enabled ad network when the device is online, and stores the created ad objects
 * in the shared static fields of TenlogixAds for later display code to use. Nothing happens when
 * isInternetOn reports no connection. Each network has its own global enable flag and is set up
 * independently, so several can be active at once. A Heyzap interstitial that fails to show falls
 * back to loading and showing the AdMob interstitial kept in the same shared state. The Activity
 * passed in is the context for every SDK except Chartboost, which is given the shared mAct
 * instead.
 */
package com.ralmero.dynamicads;

import android.app.Activity;

import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;
import com.playhaven.android.PlayHaven;
import com.playhaven.android.PlayHavenException;
import com.playhaven.android.req.OpenRequest;
import com.smaato.soma.AdDimension;
import com.smaato.soma.BannerView;

import java.util.Map;

class AdNetworkSetupTask implements Runnable
{
	private final Activity act;

	AdNetworkSetupTask(final Activity activity)
	{
		this.act = activity;
	}

	@Override
	public void run()
	{
		if (TenlogixAds.isInternetOn())
		{
			if (TenlogixAds.GLOBAL_HeyZapInterestitialEnable)
			{
				// Heyzap is started with its publisher ID before the status listener is attached.
				// Of the listener's callbacks, only onFailedToShow does anything; the rest are
				// empty.
				HeyzapAds.start(TenlogixAds.heyZapPublisherID, act);
				InterstitialAd.setOnStatusListener(new HeyzapAds.OnStatusListener()
				{

					@Override
					public void onShow(final String arg0)
					{

					}

					@Override
					public void onClick(final String arg0)
					{

					}

					@Override
					public void onHide(final String arg0)
					{

					}

					@Override
					public void onFailedToShow(final String arg0)
					{
						TenlogixAds.Log("HeyZap Ads Failed to Show. Trying to Show Admob");
						// The fallback runs on the UI thread through runOnUiThread before it
						// touches the AdMob interstitial.
						act.runOnUiThread(new Runnable()
						{
							@Override
							public void run()
							{
								final AdRequest adRequest = new AdRequest.Builder().build();

								// Each failure installs a new listener in place of any earlier
								// one. The fallback interstitial is shown as soon as it finishes
								// loading rather than cached for later.
								TenlogixAds.Admobinterstitial.setAdListener(new AdListener()
								{

									@Override
									public void onAdLoaded()
									{
										// Any exception from show() is caught, so the super call
										// below still runs.
										try
										{
											TenlogixAds.Admobinterstitial.show();
											TenlogixAds.Log("Admob Inter Loaded. Now Showing");
										}
										catch (final Exception e)
										{

										}
										super.onAdLoaded();
									}

									@Override
									public void onAdFailedToLoad(final int errorCode)
									{
										TenlogixAds.Log("Admob Inter Failed to Load:::" + errorCode);
										super.onAdFailedToLoad(errorCode);
									}
								});
								TenlogixAds.Admobinterstitial.loadAd(adRequest);
							}
						});

					}

					@Override
					public void onAvailable(final String arg0)
					{
					}

					@Override
					public void onFailedToFetch(final String arg0)
					{
					}

					@Override
					public void onAudioStarted()
					{
					}

					@Override
					public void onAudioFinished()
					{

					}
				});
			}

			// InMobi is initialized once when either its interstitial or its banner is enabled.
			// This runs ahead of constructing the IMInterstitial below, and debug logging is
			// turned on only when debugEnable is set.
			if (TenlogixAds.GLOBAL_InmobiInterestitialEnable
					|| TenlogixAds.GLOBAL_InmobiBannerEnable)
			{
				InMobi.initialize(act, TenlogixAds.inMobiID);
				if (TenlogixAds.debugEnable)
				{
					InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG);
				}
			}

			if (TenlogixAds.GLOBAL_InmobiInterestitialEnable)
			{
				TenlogixAds.inmobiInterstitial = new IMInterstitial(act, TenlogixAds.inMobiID);
				TenlogixAds.inmobiInterstitial.setIMInterstitialListener(new IMInterstitialListener()
				{

					@Override
					public void onShowInterstitialScreen(final IMInterstitial arg0)
					{
					}

					@Override
					public void onLeaveApplication(final IMInterstitial arg0)
					{
					}

					@Override
					public void onDismissInterstitialScreen(final IMInterstitial arg0)
					{
					}

					@Override
					public void onInterstitialLoaded(final IMInterstitial arg0)
					{
						// The loaded interstitial is shown at once, but only while its state is
						// READY. Failures and the other events are ignored.
						if (TenlogixAds.inmobiInterstitial.getState() == IMInterstitial.State.READY)
						{
							TenlogixAds.inmobiInterstitial.show();
						}
					}

					@Override
					public void onInterstitialFailed(final IMInterstitial arg0, final IMErrorCode arg1)
					{
					}

					@Override
					public void onInterstitialInteraction(final IMInterstitial arg0,
							final Map<String, String> arg1)
					{
					}
				});

			}

			if (TenlogixAds.GLOBAL_AdmobInterestitialEnable)
			{
				// The AdMob interstitial is created only when none exists yet, so running this
				// task again keeps the existing instance. The banner and Smaato views below are
				// instead recreated on every run.
				if (TenlogixAds.Admobinterstitial == null)
				{
					TenlogixAds.Admobinterstitial = new com.google.android.gms.ads.InterstitialAd(act);
					TenlogixAds.Admobinterstitial.setAdUnitId(TenlogixAds.AdmobInterID);
					TenlogixAds.Admobinterstitial.setAdListener(null);

				}
			}

			if (TenlogixAds.GLOBAL_AdmobBannerEnable)
			{
				TenlogixAds.AdmobadView = new AdView(act);
				TenlogixAds.AdmobadView.setAdUnitId(TenlogixAds.AdmobBannerID);
				// The banner size comes from getAdmobOptimalSize in the shared class.
				TenlogixAds.AdmobadView.setAdSize(TenlogixAds.getAdmobOptimalSize());
			}

			if (TenlogixAds.Global_SMAATOEnabled)
			{
				TenlogixAds.mSmaatoBanner = null;
				TenlogixAds.mSmaatoBanner = new BannerView(act);
				TenlogixAds.mSmaatoBanner.getAdSettings().setPublisherId(
						TenlogixAds.SmaatopublisherId);
				TenlogixAds.mSmaatoBanner.getAdSettings().setAdspaceId(TenlogixAds.SmaatoadspaceId);
				// The Smaato banner gets its publisher and adspace IDs, has location updates
				// turned on and uses the default ad dimension.
				TenlogixAds.mSmaatoBanner.setLocationUpdateEnabled(true);
				TenlogixAds.mSmaatoBanner.getAdSettings().setAdDimension(AdDimension.DEFAULT);
				TenlogixAds.mSmaatoBanner.addAdListener(null);
			}
			if (TenlogixAds.GLOBAL_ChartboostEnable)
			{
				// Chartboost is started, then driven through its onCreate and onStart lifecycle
				// calls, and then asked to cache the "Default" interstitial location.
				// isCBInitialized is set only after all of these calls return.
				Chartboost.startWithAppId(TenlogixAds.mAct, TenlogixAds.ChartboostID,
						TenlogixAds.ChartboostSignature);
				Chartboost.onCreate(TenlogixAds.mAct);
				Chartboost.onStart(TenlogixAds.mAct);
				Chartboost.cacheInterstitial("Default");
				TenlogixAds.isCBInitialized = true;
			}

			if (TenlogixAds.Global_PlayHavenEnable)
			{
				try
				{
					// Use the app token and secret provided by Playhaven.
					PlayHaven.configure(act, TenlogixAds.PlayHavenAppToken,
							TenlogixAds.PlayHavenSecret);

					// Create an open content request and send it off.
					final OpenRequest open = new OpenRequest();

					open.send(act);

				}
				catch (final PlayHavenException e)
				{
					// A PlayHavenException from configure or send skips the rest of this block and
					// is only printed. The networks set up above stay configured.
					e.printStackTrace();
				}

			}

		}
	}

}
