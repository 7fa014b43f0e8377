/*
 * Keeps app-level state in the same preferences file name as DataPrefs: whether the app was rated,
 * the last recorded version code, a notification flag, a rating counter, rating prompt strings and
 * ad IDs keyed by ad name. InitializePrefs must run first; it opens the file once but reloads the
 * package info on every call.
 */
package com.ralmero.dynamicads;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class DynamicPrefs 
{
	static SharedPreferences myPref;
	static SharedPreferences.Editor myprefEdit;
	/**
	 * Set by InitializePrefs; stays at its previous value if the package lookup fails.
	 */
	static PackageInfo pInfo = null; 
	public static void InitializePrefs(Context cxt)
	{
		if(myPref == null)
		{
			myPref = cxt.getSharedPreferences("R.values.prefs", Context.MODE_WORLD_READABLE);
			myprefEdit = myPref.edit();
		}
		try 
		{
			pInfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(),0);
		} 
		catch (PackageManager.NameNotFoundException e)
		{		
		}
	}
	public static boolean isRated()
	{
		return myPref.getBoolean("GSSAppRatedOrNot", false);
	}
	public static void setRating()
	{
		myprefEdit.putBoolean("GSSAppRatedOrNot", true).commit();
	}
	/**
	 * Compares the stored version (0 if never saved) with the installed one and, on a difference,
	 * re-enables notifications. It does not store the new version, so it keeps returning true
	 * until setAppVersion runs: stored 0 and installed 12 give true, and after setAppVersion it
	 * gives false.
	 */
	public static boolean isAppVersionChanged()
	{
		boolean VersionChanged;
		if(getAppVersion() != pInfo.versionCode)
		{
			VersionChanged = true;
			TenlogixAds.Log("App Version Changed.");
			myprefEdit.putBoolean("canCallNotification", true).commit();
		}
		else
		{
			TenlogixAds.Log("App Version Not Changed. "+pInfo.versionCode);
			VersionChanged = false;
		}
	return VersionChanged;
	}
	public static void setAppVersion()
	{
		myprefEdit.putInt("AppVersion", pInfo.versionCode).commit();
	}
	public static int getAppVersion()
	{
		return myPref.getInt("AppVersion", 0);
	}
	public static boolean canCallNotification()
	{
		return myPref.getBoolean("canCallNotification", false);
	}
	public static void disableNotificationforthisVersion()
	{
		myprefEdit.putBoolean("canCallNotification", false).commit();
	}
	public static void setAdID(String adName, String adID)
	{
		myprefEdit.putString(adName, adID).commit();
	}
	public static String getAdID(String adName)
	{
		return myPref.getString(adName, null);
	}
	public static int getRateCount()
	{
		return myPref.getInt("RateCount", 0);
	}
	public static void setRateCounterCount(int count)
	{
		myprefEdit.putInt("RateCount", count).commit();
	}
	public static void SetRateValue(String imageURL, String rateURL, TextView textView, String text, RatingBar ratingBar, Button rateButton, Button cancelButton, ImageView imageView)
	{
		myprefEdit.putString("RateImageURL", imageURL).putString("RateURL", rateURL).putString("RateText", text).commit();
	}
}
