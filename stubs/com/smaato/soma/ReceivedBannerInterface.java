// Stand-in for the Smaato SOMA SDK: a banner answer.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {

	BannerStatus getStatus();

	String getErrorMessage();
}
