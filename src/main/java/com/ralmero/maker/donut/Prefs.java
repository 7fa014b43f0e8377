/*
 * Keeps the app's persistent flags and counters in one SharedPreferences file through static
 * methods. InitializePrefs must run first, because every accessor dereferences myPref or
 * myprefEdit, and isNull reports whether that has happened. Setters write through the one shared
 * editor and commit at once. The content-category getters all return true once the unlock-all flag
 * is set. Some methods are read-then-increment counters rather than plain accessors.
 */
package com.ralmero.maker.donut;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Random;

public class Prefs {
	public static SharedPreferences myPref;
	public static SharedPreferences.Editor myprefEdit;
	
	static Context myCxt;

	static Random rand;

	public static void InitializePrefs(Context cxt) {
		// The file name is a plain string literal, so the file is named exactly that text.
		myPref = cxt.getSharedPreferences("R.values.prefs",
				Context.MODE_PRIVATE);
		// This one editor instance is reused by every setter.
		myprefEdit = myPref.edit();
		
		myCxt = cxt;
		rand = new Random();

	}

	/**
	 * Returns true until InitializePrefs has assigned both the preferences and the editor.
	 */
	public static boolean isNull() {
		if (myPref == null || myprefEdit == null) {
			return true;
		}
		return false;
	}

	public static void setSounds(boolean yn) {
		// Settings is updated as well as storage, so code reading Settings sees the change without
		// rereading preferences.
		Settings.SoundsEnable=yn;
		myprefEdit.putBoolean("Sounds", yn).commit();
	}

	public static boolean getSounds() {
		// Sounds and music default to on when nothing has been stored yet.
		return myPref.getBoolean("Sounds", true);
	}
	public static boolean getFirstTime() {
		return myPref.getBoolean("isFirstTime", true);
	}
	public static void setFirstTime() {
		myprefEdit.putBoolean("isFirstTime", false).commit();
	}
	
	public static void setMusic(boolean yn) {
		Settings.MusicEnable=yn;
		myprefEdit.putBoolean("Music", yn).commit();
	}

	public static boolean getMusic() {
		return myPref.getBoolean("Music", true);
	}
	
	public static int getFileName() {
		// Returns the stored value and saves it plus one: the first call returns 0 and stores 1,
		// the next returns 1.
		int filename=myPref.getInt("FileName", 0);
		myprefEdit.putInt("FileName", filename+1).commit();
		return filename;
	}

	public static void setRating() {
		// The flag is stored only when isInternetOn reports a connection; otherwise the call does
		// nothing.
		if(isInternetOn())
		myprefEdit.putBoolean("Rating", true).commit();
	}

	public static boolean getRating() {
		return myPref.getBoolean("Rating", false);
	}

	public static int getCoins() {
		return myPref.getInt("Coinss", 0);
	}

	public static void setCoins(int getcoin) {
		// The argument is added to the stored total: with 50 stored, setCoins(20) leaves 70, and a
		// negative argument lowers it.
		myprefEdit.putInt("Coinss", getCoins()+getcoin).commit();
	}
	
	public static void setFB() {
		myprefEdit.putBoolean("FB", true).commit();
	}

	public static boolean getFB() {
		return myPref.getBoolean("FB", false);
	}
	
	public static boolean ShowChartboost() {
		// The counter starts at 1, so the first call reads 1, stores 2 and returns false, and the
		// next reads 2 and returns true; results alternate from then on.
		int i = getChartboost();
		setChartboost();
		return i%2==0;
	}

	private static int getChartboost() {
		return myPref.getInt("Charboost", 1);
	}
	private static void setChartboost() {
		myprefEdit.putInt("Charboost", getChartboost()+1).commit();
	}

	public static String getDate() {
		return myPref.getString("Date", "");
	}

	public static void setDate(String string) {
		myprefEdit.putString("Date", string);
		myprefEdit.commit();
	}

	public static void setShortcut() {
		myprefEdit.putBoolean("isshortcutCreated",true).commit();
	}

	/**
	 * Each category getter from here through getPlates returns true when unlock-all is set,
	 * whatever its own flag holds; each setter sets only its own category's flag.
	 */
	public static boolean getThemes() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Themes", false);
	}
	public static void setThemes() {
		myprefEdit.putBoolean("Themes", true).commit();
	}

	public static boolean getFruits() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Fruits", false);
	}
	public static void setFruits() {
		myprefEdit.putBoolean("Fruits", true).commit();
	}

	public static boolean getIcings() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Icings", false);
	}
	public static void setIcings() {
		myprefEdit.putBoolean("Icings", true).commit();
	}
	
	public static boolean getCreams() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Creams", false);
	}
	public static void setCreams() {
		myprefEdit.putBoolean("Creams", true).commit();
	}

	public static boolean getCandies() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Candies", false);
	}
	public static void setCandies() {
		myprefEdit.putBoolean("Candies", true).commit();
	}

	public static boolean getFunFaces() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("FunFaces", false);
	}
	public static void setFunFaces() {
		myprefEdit.putBoolean("FunFaces", true).commit();
	}
	
	public static boolean getToppings() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Toppings", false);
	}
	public static void setToppings() {
		myprefEdit.putBoolean("Toppings", true).commit();
	}
	
	public static boolean getAdOns() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("AdOns", false);
	}
	public static void setAdOns() {
		myprefEdit.putBoolean("AdOns", true).commit();
	}
	
	public static boolean getPlates() {
		if(getunlockAll())
			return true;
		return myPref.getBoolean("Plates", false);
	}
	public static void setPlates() {
		myprefEdit.putBoolean("Plates", true).commit();
	}
	public static void setLeadbolt() {
		myprefEdit.putBoolean("Leadbolt", true).commit();
	}
	
	public static boolean getLeadbolt() {
		return myPref.getBoolean("Leadbolt", false);
	}

	public static boolean getunlockAll() {
		// The unlock-all flag defaults to false and, in this class, can only be set to true.
		return myPref.getBoolean("setunlockAll", false);
	}

	public static void setunlockAll() {
		myprefEdit.putBoolean("setunlockAll", true).commit();
	}
	
	// Check internet connectivity
		private static boolean isInternetOn() {

			boolean res = false;
			try {
				ConnectivityManager connec = (ConnectivityManager) myCxt
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				// Network types 0 and 1 (mobile and Wi-Fi in ConnectivityManager) count as online
				// when either is connected or connecting.
				if (connec.getNetworkInfo(0) != null && (connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTED
						|| connec.getNetworkInfo(0).getState() == NetworkInfo.State.CONNECTING)
						|| connec.getNetworkInfo(1) != null && (connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTING
						|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.CONNECTED)) {
					res = true;
				} else if (connec.getNetworkInfo(0).getState() == NetworkInfo.State.DISCONNECTED
						|| connec.getNetworkInfo(1).getState() == NetworkInfo.State.DISCONNECTED) {
					res = false;
				}
			} catch (Exception e) {
			}
			// res starts false, so the else branch and any exception swallowed by the catch both
			// leave the result false.
			return res;

		}
}
