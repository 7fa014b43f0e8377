// Stand-in for Google Play in-app billing (the IabHelper sample's Purchase): a paid product.
package com.ralmero.inAppV3;

public class Purchase {

	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
