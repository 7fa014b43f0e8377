/*
 * Builds the exit confirmation dialog without showing it, and stores the dialog and its builder in
 * shared static fields where the exit-ad code later shows it. "Yes" runs onExitApp and then
 * finishes the activity. "Rate Us" opens the store listing and finishes. "Not Now" has no
 * listener, so it only closes the dialog.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CreateExitDialogTask implements Runnable
{
	private final Activity act;

	CreateExitDialogTask(final Activity activity)
	{
		this.act = activity;
	}

	@Override
	public void run()
	{
		// Both fields are cleared first, so any dialog built earlier is replaced.
		TenlogixAds.bld = null;
		TenlogixAds.ExitDialog = null;
		TenlogixAds.bld = new AlertDialog.Builder(act);
		TenlogixAds.bld.setMessage("Are you sure to exit?");
		TenlogixAds.bld.setNeutralButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				TenlogixAds.onExitApp();
				act.finish();
			}
		});

		TenlogixAds.bld.setNegativeButton("Not Now", null);
		TenlogixAds.bld.setPositiveButton("Rate Us", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				final String url = "market://details?id=" + act.getPackageName();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				act.startActivity(i);
				act.finish();
			}
		});
		TenlogixAds.ExitDialog = TenlogixAds.bld.create();
	}
}
