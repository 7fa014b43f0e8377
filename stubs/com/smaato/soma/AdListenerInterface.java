// Stand-in for the Smaato SOMA SDK: the banner answer callback.
package com.smaato.soma;

import com.smaato.soma.exception.AdReceiveFailed;

public interface AdListenerInterface {

	void onReceiveAd(AdDownloaderInterface sender, ReceivedBannerInterface banner) throws AdReceiveFailed;
}
