/*
 * Callback an Activity implements to receive the SKU of each consumed purchase.
 */
package com.ralmero.inAppV3;

public interface InAppListener {

	public void UpdateAgainstResponse(String ItemPurchase);
}
