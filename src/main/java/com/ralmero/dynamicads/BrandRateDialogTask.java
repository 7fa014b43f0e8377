/*
 * Builds and shows a rating dialog whose background and button images are chosen by case-sensitive
 * substring checks on the shared BrandName. Tapping "like" opens the app's store page and records
 * the rating through DynamicPrefs. Tapping "don't like" opens the feedback activity. "Not now"
 * only dismisses the dialog, so no rating is stored.
 */
package com.ralmero.dynamicads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class BrandRateDialogTask implements Runnable
{
	private final Activity act;

	BrandRateDialogTask(final Activity activity)
	{
		this.act = activity;
	}

	@Override
	public void run()
	{
		final Dialog feedbackDialog = new Dialog(act);
		// A ColorDrawable of 0 is fully transparent, so only the layout's own background art shows
		// around the dialog content.
		feedbackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The back key cannot dismiss the dialog; the user has to tap one of the three buttons.
		feedbackDialog.setCancelable(false);
		// The no-title feature is requested before setContentView because Android requires window
		// features to be set before content is added.
		feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		feedbackDialog.setContentView(R.layout.gssratedialog);

		final RelativeLayout mainLayout = (RelativeLayout) feedbackDialog
				.findViewById(R.id.dialogmainlayout);
		// The branches are tried in order and the first hit wins. A BrandName such as "FunMG" gets
		// the MG background because the MG check comes before the Fun check. A name that matches
		// none of them, such as "TEN", keeps the layout's default background.
		if (TenlogixAds.BrandName.contains("Ten") || TenlogixAds.BrandName.contains("ten"))
		{
			mainLayout.setBackgroundResource(R.drawable.tenlogix);
		}
		else if (TenlogixAds.BrandName.contains("GSS") || TenlogixAds.BrandName.contains("gss")
				|| TenlogixAds.BrandName.contains("Gss"))
		{
			mainLayout.setBackgroundResource(R.drawable.gssbgdialog);
		}
		else if (TenlogixAds.BrandName.contains("Boo") || TenlogixAds.BrandName.contains("boo"))
		{
			mainLayout.setBackgroundResource(R.drawable.booboodialog);
		}
		else if (TenlogixAds.BrandName.contains("MG") || TenlogixAds.BrandName.contains("mg")
				|| TenlogixAds.BrandName.contains("Mg"))
		{
			mainLayout.setBackgroundResource(R.drawable.mgbgdialog);
		}
		else if (TenlogixAds.BrandName.contains("Fun") || TenlogixAds.BrandName.contains("fun")
				|| TenlogixAds.BrandName.contains("FUN"))
		{
			mainLayout.setBackgroundResource(R.drawable.fcbgdialog);
		}

		final ImageView likeIt = (ImageView) feedbackDialog.findViewById(R.id.likeitb);
		final ImageView DontLikeIt = (ImageView) feedbackDialog.findViewById(R.id.dontlikeitb);
		final ImageView NotNow = (ImageView) feedbackDialog.findViewById(R.id.notnowb);

		// Button art is swapped only for the Boo, MG and Fun families. Other brands keep the
		// button images defined in the layout.
		if (TenlogixAds.BrandName.contains("Boo") || TenlogixAds.BrandName.contains("boo"))
		{
			likeIt.setBackgroundResource(R.drawable.likeitdboo);
			DontLikeIt.setBackgroundResource(R.drawable.dontlikedboo);
			NotNow.setBackgroundResource(R.drawable.notnowdboo);
		}
		else if (TenlogixAds.BrandName.contains("MG") || TenlogixAds.BrandName.contains("mg")
				|| TenlogixAds.BrandName.contains("Mg"))
		{
			likeIt.setBackgroundResource(R.drawable.likeit_mg);
			DontLikeIt.setBackgroundResource(R.drawable.dontlike_mg);
			NotNow.setBackgroundResource(R.drawable.notnowd_mg);
		}
		else if (TenlogixAds.BrandName.contains("Fun") || TenlogixAds.BrandName.contains("fun")
				|| TenlogixAds.BrandName.contains("FUN"))
		{
			likeIt.setBackgroundResource(R.drawable.likeit_fc);
			DontLikeIt.setBackgroundResource(R.drawable.dontlike_fc);
			NotNow.setBackgroundResource(R.drawable.notnowd_fc);
		}

		likeIt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				final String url = "market://details?id=" + act.getPackageName();
				final Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				act.startActivity(i);
				feedbackDialog.dismiss();
				// The rating is recorded only on this path.
				DynamicPrefs.setRating();
			}
		});

		DontLikeIt.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				feedbackDialog.dismiss();
				act.startActivity(new Intent(act, GSSFeedback.class));
			}
		});

		NotNow.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				feedbackDialog.dismiss();

			}
		});
		feedbackDialog.show();
	}
}
