// Stand-in for the InMobi SDK: the banner view; a load finds no ad and tells the listener on the main thread.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class IMBanner extends View {

	public static final int INMOBI_AD_UNIT_320X50 = 1, INMOBI_AD_UNIT_468X60 = 2, INMOBI_AD_UNIT_728X90 = 3;

	private IMBannerListener listener;

	public IMBanner(Activity activity, String appId, int slotSize) {
		super(activity);
	}

	public void setRefreshInterval(int seconds) {
	}

	public void setIMBannerListener(IMBannerListener bannerListener) {
		listener = bannerListener;
	}

	public void loadBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) listener.onBannerLoadFailed(IMBanner.this, IMErrorCode.NO_FILL);
			}
		});
	}
}
