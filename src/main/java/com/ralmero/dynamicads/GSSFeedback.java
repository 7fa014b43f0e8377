/*
 * Activity that shows a feedback screen with a background chosen from the screen orientation and
 * the brand name, both read from TenlogixAds statics. Pressing OK closes the screen and starts a
 * plain-text send intent addressed by brand, whose body carries the app name, version code and
 * device details. sendEmail points the intent at a matching mail client when one is installed.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import java.util.List;

public class GSSFeedback extends Activity
{
	Button Ok;
	/**
	 * Set in sendEmail by the same brand checks used for the background.
	 */
	String emailAddress;
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gssfeedback);
		FrameLayout mainFrame = (FrameLayout) findViewById(R.id.gsssdkmainframelayout);
		// Any orientation other than portrait, including undefined, takes the landscape set of
		// backgrounds.
		if(TenlogixAds.Screen_Orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			// Brand checks are substring tests in a fixed order and the first hit wins: a name
			// like "GSS Fun" has no "Ten" or "ten", so it gets the GSS background, not the Fun
			// one.
			if(TenlogixAds.BrandName.contains("Ten")||TenlogixAds.BrandName.contains("ten"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedpottl);
			}
			else if(TenlogixAds.BrandName.contains("GSS")||TenlogixAds.BrandName.contains("Gss")||TenlogixAds.BrandName.contains("gss"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedpotgss);
			}
			else if(TenlogixAds.BrandName.contains("Boo")||TenlogixAds.BrandName.contains("boo"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedpotbooboo);
			}
			else if(TenlogixAds.BrandName.contains("MG")||TenlogixAds.BrandName.contains("mg")||TenlogixAds.BrandName.contains("Mg"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedpotmg);
				Log.d("Feedback", "MGPortriat");
			}
			else if(TenlogixAds.BrandName.contains("Fun")||TenlogixAds.BrandName.contains("fun"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedpotfc);
				Log.d("Feedback", "MGPortriat");
			}
			else
			{
				// Without a match the layout's own background is kept.
				Log.d("Feedback", "Brand Not Found.");
			}
			
		}
		else
		{
			if(TenlogixAds.BrandName.contains("Ten")||TenlogixAds.BrandName.contains("ten"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedlandtl);
			}
			else if(TenlogixAds.BrandName.contains("GSS")||TenlogixAds.BrandName.contains("Gss")||TenlogixAds.BrandName.contains("gss"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedlandgss);
			}
			else if(TenlogixAds.BrandName.contains("Boo")||TenlogixAds.BrandName.contains("boo"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedlandbooboo);
			}
			else if(TenlogixAds.BrandName.contains("MG")||TenlogixAds.BrandName.contains("mg"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedlandmg);
				Log.d("Feedback", "MGLandScape");
			}
			else if(TenlogixAds.BrandName.contains("Fun")||TenlogixAds.BrandName.contains("fun"))
			{
				mainFrame.setBackgroundResource(R.drawable.feedlandfc);
				Log.d("Feedback", "MGPortriat");
			}
			else
			{
				Log.d("Feedback", "Brand Not Found.");
			}
		}
		Ok = (Button)findViewById(R.id.ok);
		Ok.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// finish only schedules removal, so sendEmail can still start an activity from
				// this context, and the feedback screen is gone once the mail app returns.
				finish();
				sendEmail();
			}
		});
		
	}
	protected void sendEmail()
	{
		PackageManager manager = getPackageManager();
		PackageInfo Pinfo;
		// Stays empty if the package lookup fails, so the mail then has a subject but no body.
		String body = "";
		try 
		{
			Pinfo = manager.getPackageInfo(getPackageName(), 0);
			body =  "App Name: "+ getString(R.string.app_name) + "\nVersionCode: " + Pinfo.versionCode+"\nDevice : "+ Build.MANUFACTURER+" "+
					Build.MODEL+" "+Build.VERSION.RELEASE;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		// Same first-match order as the background choice, so one brand string picks both the
		// matching art and the recipient.
		if(TenlogixAds.BrandName.contains("Ten")||TenlogixAds.BrandName.contains("ten"))
		{
			emailAddress = "feedback@studio-alpha.example";
		}
		else if(TenlogixAds.BrandName.contains("GSS")||TenlogixAds.BrandName.contains("Gss")||TenlogixAds.BrandName.contains("gss"))
		{
			emailAddress = "feedback@studio-beta.example";
		}
		else if(TenlogixAds.BrandName.contains("Boo")||TenlogixAds.BrandName.contains("boo"))
		{
			emailAddress = "bugs@studio-gamma.example"; 
		}
		else if(TenlogixAds.BrandName.contains("MG")||TenlogixAds.BrandName.contains("mg"))
		{
			emailAddress = "support@studio-delta.example";
		}
		else if(TenlogixAds.BrandName.contains("Fun")||TenlogixAds.BrandName.contains("fun"))
		{
			emailAddress = "contact@studio-epsilon.example";
		}
		// EXTRA_EMAIL takes a string array, hence the one-element wrapper.
		String[]emailAddressList = new String[1]; 
		emailAddressList[0] = emailAddress;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Issues with " +getString(R.string.app_name));
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_EMAIL, emailAddressList);
		PackageManager pm = getPackageManager();
		List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
		// With no break in the loop, the last matching entry in the query result is used.
		ResolveInfo best = null;
		// Prefer a Gmail client when one is installed
		for (ResolveInfo info : matches)
		   if (info.activityInfo.packageName.endsWith(".gm") ||
				   info.activityInfo.name.toLowerCase().contains("gmail"))
		       best = info;
		// Naming the component sends the intent straight to that client without a chooser;
		// otherwise the system resolves the implicit intent as usual.
		if (best != null)
		   intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
		startActivity(intent);
	}
}
