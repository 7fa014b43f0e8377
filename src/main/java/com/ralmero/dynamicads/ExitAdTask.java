/*
 * Shows the exit dialog and then, when ads are allowed, looks up the exit ad configured for the
 * given placement and hands it to the matching network. It relies on ExitDialog having already
 * been built, as CreateExitDialogTask does. The lookup walks the shared mAdData list, first by
 * AdPlace and then by each entry's placement name. It picks a network by substring tests on
 * getAdName(exitAd), and each test is also gated by that network's global enable flag.
 */
package com.ralmero.dynamicads;

import android.app.Activity;

import com.metaps.Exchanger;
import com.metaps.ExchangerListener;
import com.playhaven.android.view.FullScreen;

class ExitAdTask implements Runnable
{
	private final Activity act;
	private final String adPlace;

	ExitAdTask(final Activity activity, final String place)
	{
		this.act = activity;
		this.adPlace = place;
	}

	@Override
	public void run()
	{
		// The dialog is not shown while the activity is already finishing.
		if (!act.isFinishing())
		{
			TenlogixAds.ExitDialog.show();
		}

		// The ad lookup needs HaltEveryThing off, canCallResume on and mAdData loaded. Otherwise
		// only the offline case at the end is handled.
		if (!TenlogixAds.HaltEveryThing && TenlogixAds.canCallResume && TenlogixAds.mAdData != null)
		{
			TenlogixAds.Log("Searching AdPlace: " + adPlace);
			for (int i = 0; i < TenlogixAds.mAdData.size(); i++)
			{
				if (TenlogixAds.mAdData.get(i).AdPlace.equals(adPlace))
				{
					// Every matching entry and placement is processed, so two placements with the
					// same name would trigger two ads.
					for (int ii = 0; ii < TenlogixAds.mAdData.get(i).mAdPlaces.size(); ii++)
					{
						if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
								.getPlacementName().equals(adPlace))
						{
							// The tests run in a fixed order and the first enabled match wins. For
							// an ad name "heyzap_admob" with Heyzap disabled, the heyzap test
							// fails, "exch" is absent, and the admob branch runs.
							if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("heyzap")
									&& TenlogixAds.GLOBAL_HeyZapInterestitialEnable)
							{
								TenlogixAds.showHeyZapInter(adPlace, act);
							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("exch")
									&& TenlogixAds.GLOBAL_ExchangerInterestitialEnable)
							{
								TenlogixAds.Log("EXCHANGER intrestitial WILL BE DISPLAYED on " + adPlace);

								Exchanger.showFinishScreen(act, new ExchangerListener()
								{

									@Override
									public void onStartWaiting(final Activity arg0)
									{
									}

									@Override
									public boolean onShowNotPossible(final Activity arg0, final int arg1)
									{
										return true;
									}

									@Override
									public void onShow(final Activity arg0)
									{
										// The exit dialog is dismissed once the exchanger's finish
										// screen appears.
										TenlogixAds.ExitDialog.dismiss();
									}

									@Override
									public void onDismiss(final Activity arg0, final int arg1)
									{
									}
								}, false);

							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("admob")
									&& TenlogixAds.GLOBAL_AdmobInterestitialEnable)
							{
								TenlogixAds.showAdmobInter(adPlace);
							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("inmob")
									&& TenlogixAds.GLOBAL_InmobiInterestitialEnable)
							{
								TenlogixAds.showInmobiInter(adPlace);
							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("leadbolt")
									&& TenlogixAds.GLOBAL_LeadboltEnable)
							{
								TenlogixAds.Log("Leadbolt Inter App Will be Displayed " + adPlace);
								TenlogixAds.DisplayLeadBoltInterestitial(act);
							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("play")
									&& TenlogixAds.Global_PlayHavenEnable)
							{
								// The interstitial tag is checked before the cross-promotion tag.
								// A name containing neither tag still opens the interstitial tag.
								if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
										.getAdName(TenlogixAds.exitAd).contains(TenlogixAds.PlayHavenInterTag))
								{
									TenlogixAds.Log("PlayHaven Inter Will be Displayed for tag  "
											+ TenlogixAds.PlayHavenInterTag + " On" + adPlace);
									act.startActivity(FullScreen.createIntent(act,
											TenlogixAds.PlayHavenInterTag));
								}
								else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
										.getAdName(TenlogixAds.exitAd).contains(TenlogixAds.PlayHavenCrossTag))
								{
									TenlogixAds.Log("PlayHaven CrossPromo Will be Displayed "
											+ TenlogixAds.PlayHavenCrossTag + " On" + adPlace);
									act.startActivity(FullScreen.createIntent(act,
											TenlogixAds.PlayHavenCrossTag));
								}
								else
								{
									TenlogixAds
											.Log("PlayHaven Inter Will be Displayed but No Specific Tag Found for "
													+ adPlace);
									act.startActivity(FullScreen.createIntent(act,
											TenlogixAds.PlayHavenInterTag));
								}

							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("chart")
									&& TenlogixAds.GLOBAL_ChartboostEnable)
							{
								TenlogixAds.showChartboost(adPlace);
							}
							else if (TenlogixAds.mAdData.get(i).mAdPlaces.get(ii)
									.getAdName(TenlogixAds.exitAd).contains("soma")
									&& TenlogixAds.Global_SMAATOEnabled)
							{
								TenlogixAds.Log("SOMAATO intrestitial WILL BE DISPLAYED on " + adPlace);
								TenlogixAds.loadSmaatoInter(adPlace, act);
							}
							else
							{
								// Reached when the ad name matches no network, or when the network
								// it matches is disabled.
								TenlogixAds.Log("No ExitAd Found for:  " + adPlace);
							}
						}
					}
				}
			}
		}
		else
		{
			// When the ad lookup is skipped, this shows the dialog only if the device is offline.
			if (!TenlogixAds.isInternetOn())
			{
				TenlogixAds.ExitDialog.show();
			}
		}
	}
}
