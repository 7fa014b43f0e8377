/*
 * Keeps a static Activity set through setActivity, and Invalidate shows the dialog held in a
 * static field.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.app.Dialog;

public class RateThisApp 
{
	static Activity mAct;
	static Dialog currrentdialog;
	public static void setActivity(Activity act)
	{
		mAct = act;
	}
	public static void Invalidate()
	{
		currrentdialog.show();
	}
}
