// Stand-in for the Leadbolt ad SDK: ad callbacks.
package com.wqluhhadftsfkwivxpl;

public interface AdListener {

	void onAdCached();

	void onAdLoaded();

	void onAdFailed();

	void onAdClicked();

	void onAdClosed();
}
