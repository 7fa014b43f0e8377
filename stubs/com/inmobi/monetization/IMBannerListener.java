// Stand-in for the InMobi SDK: banner callbacks.
package com.inmobi.monetization;

import java.util.Map;

public interface IMBannerListener {

	void onBannerLoadSucceeded(IMBanner banner);

	void onBannerLoadFailed(IMBanner banner, IMErrorCode errorCode);

	void onBannerInteraction(IMBanner banner, Map<String, String> params);

	void onShowBannerScreen(IMBanner banner);

	void onDismissBannerScreen(IMBanner banner);

	void onLeaveApplication(IMBanner banner);
}
