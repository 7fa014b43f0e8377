/*
 * Static wrapper over one shared preferences file for boolean, string and int values.
 * InitializePrefs must run before any getter or setter, since both static fields stay null until
 * then; it opens the file once, and later calls keep the first one.
 */
package com.ralmero.dynamicads;

import android.content.Context;
import android.content.SharedPreferences;

public class DataPrefs 
{
	static SharedPreferences myPref;
	static SharedPreferences.Editor myprefEdit;
	public static void InitializePrefs(Context cxt)
	{
		if(myPref == null)
		{
			myPref = cxt.getSharedPreferences("R.values.prefs", Context.MODE_WORLD_READABLE);
			myprefEdit = myPref.edit();
		}
	}
	public static boolean getBooleanValue(String name)
	{
		
	return myPref.getBoolean(name, false);
	}
	public static void setBooleanValue(String name, boolean value)
	{
		// commit writes synchronously, so each setter blocks until the value is saved.
		myprefEdit.putBoolean(name,value).commit();
	}
	public static String getStringValue(String name)
	{
	return myPref.getString(name, null);
	}
	public static void setStringValue(String name, String value)
	{
		myprefEdit.putString(name,value).commit();
	}
	public static int getIntValue(String name)
	{
		return myPref.getInt(name, 0);
	}
	public static void setIntValue(String name, int value)
	{
		myprefEdit.putInt(name,value).commit();
	}
}
