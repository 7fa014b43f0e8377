// Stand-in for Google Play in-app billing (the IabHelper sample): set-up succeeds; a purchase finishes unpaid
// (a failure, no Purchase) unless a test has paid for that product with pay(sku); consuming succeeds unless a
// test has called failNextConsume(). Results come on the main thread, as the billing service's do.
package com.ralmero.inAppV3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	private static final Set<String> paid = new HashSet<String>();
	private static boolean consumeFails;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/** Only tests call this: the next purchase of sku is paid. */
	public static void pay(String sku) {
		paid.add(sku);
	}

	/** Only tests call this: the next consume fails. */
	public static void failNextConsume() {
		consumeFails = true;
	}

	public IabHelper(Context context, String base64PublicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(IabResult.OK, "Setup successful."));
			}
		});
	}

	public void launchPurchaseFlow(Activity act, final String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		handler.post(new Runnable() {
			public void run() {
				if (paid.remove(sku))
					listener.onIabPurchaseFinished(new IabResult(IabResult.OK, "Success"), new Purchase(sku));
				else
					listener.onIabPurchaseFinished(new IabResult(IabResult.USER_CANCELED, "User canceled."), null);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final boolean fails = consumeFails;
		consumeFails = false;
		handler.post(new Runnable() {
			public void run() {
				if (fails)
					listener.onConsumeFinished(purchase, new IabResult(IabResult.ERROR, "Error consuming sku " + purchase.getSku()));
				else
					listener.onConsumeFinished(purchase, new IabResult(IabResult.OK, "Successful consume of sku " + purchase.getSku()));
			}
		});
	}

	/**
	 * Always false in this stub. The IabHelper sample returns true for the request code of its own
	 * purchase flow and reports the purchase from there.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		return false;
	}

	public void dispose() {
	}
}
