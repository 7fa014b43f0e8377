/*
 * Holds app-wide state as public static fields shared across activities: the camera size written
 * at engine setup, sound and music switches, the chosen donut shape, and identifiers for ad and
 * analytics services.
 */
package com.ralmero.maker.donut;

public class Settings {
	
	public static String MainBg;
	public static String EatingBg;
	/**
	 * Default to the 960x540 design size; SelectionActivity replaces them with the display's pixel
	 * size.
	 */
	public static int CameraWidth = 960;
	public static int CameraHeight = 540;
	public static String ItemName = "Donut";
	public static String AppName = "Donut Maker";
	/**
	 * Checked before each click sound and before music is played or resumed.
	 */
	public static boolean SoundsEnable = true;
	public static boolean MusicEnable = true;
	public static boolean FirstTime = true;
	public static boolean CommingFromPlay = false;
	public static boolean hasdialogue = false;
	/**
	 * Shape chosen on the selection screen, stored as the text "1", "2" or "3".
	 */
	public static String DonutShapeNo = "1";
	
	public static int adtype = 0;
	public static int adtype2 = 0;	
	public static int logomove=3;
	public static boolean nextcat = false;
	public static int nexttap=0;
	public static int backtap=3;
	public static int jumpnno = 0;
	public static int jumpbno = 2;
	public static int mustadd = 0;
	
	public static boolean has_icing=false,has_topping = false,has_cream=false,has_fruit=false,has_candy=false,has_funface=false,has_addon=false,has_theme=false,has_plate = false;
	public static int currentselectedbtn = 0;
	public static String admobId="YOUR_ADMOB_ID";
	public static String chartBoostId="YOUR_CHARTBOOST_APP_ID";
	public static String chartBoostAppSignature="YOUR_CHARTBOOST_APP_SIGNATURE";
	public static String inMobiId="YOUR_INMOBI_ID";
	public static String pocketChangeId="YOUR_POCKETCHANGE_ID";

	public static String FaceBookID="YOUR_FACEBOOK_APP_ID";
	public static String MobiClixID="YOUR_MOBICLIX_ID";
	/**
	 * Read by SelectionActivity.onStart to open the analytics session.
	 */
	public static String FlurryID="YOUR_FLURRY_API_KEY";
	protected static boolean testingEnable=false;
	public static String metapsExchangerCode = "YOUR_METAPS_EXCHANGER_CODE";
	public static String startAppDeveloperId = "YOUR_STARTAPP_DEVELOPER_ID";
	public static String startAppId = "YOUR_STARTAPP_APP_ID";
}
