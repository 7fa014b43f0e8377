// Stand-in for the Smaato SOMA SDK: the publisher/adspace settings of a banner or interstitial (unused here).
package com.smaato.soma;

public class AdSettings {

	public void setPublisherId(long publisherId) {
	}

	public void setAdspaceId(long adspaceId) {
	}

	public void setAdDimension(AdDimension dimension) {
	}
}
