package com.ralmero.inAppV3;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

/**
 * Wraps IabHelper so that one purchase runs at a time. Each completed purchase is consumed right
 * away, then its SKU is reported to the activity.
 */
public class TenlogixIInapp {
	
// Log Details....
boolean enableLog = false;
public String TAG = "TenlogixInnApp";
String base64EncodedPublicKey=null;
String updateDate = "23/12/2013 by Alex";
public boolean purchaseInProgress;
Activity mCxt;
InAppListener mInterface;

/**
 * The activity must implement InAppListener, otherwise the cast below throws ClassCastException.
 */
public TenlogixIInapp(Activity cxActivity, String Base64Key) {
	base64EncodedPublicKey = Base64Key;
	mCxt = cxActivity;
	mInterface = (InAppListener)cxActivity;
	initInApp();
}

public void initInApp() {
	Log.d(TAG, "Creating IAB helper. inApp Version Update on: "+updateDate);
	// Create the helper, passing it our context and the public key to verify signatures with
    
    mHelper = new IabHelper(mCxt, base64EncodedPublicKey);

    // enable debug logging (for a production application, you should set this to false).
    mHelper.enableDebugLogging(enableLog);
    
    Log.d(TAG, "Starting setup.");
    // Setup completes asynchronously. A failure is only logged and clears the in-progress flag.
    mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
        public void onIabSetupFinished(IabResult result) {
            Log.d(TAG, "Setup finished.");
            if (!result.isSuccess()) {
            	purchaseInProgress = false;
                // Oh noes, there was a problem.
                complain("Problem setting up in-app billing: " + result);
                return;
            }
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
        }
    });
    
    // Callback for when a purchase is finished
	mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// Every failure path clears purchaseInProgress, otherwise LaunchPurchase would refuse
			// every later purchase.
			if (result.isFailure()) {
				purchaseInProgress = false;
				complain("Error purchasing: " + result);
				return;
			}

			if (!verifyDeveloperPayload(purchase)) {
				purchaseInProgress = false;
				complain("Error purchasing. Authenticity verification failed.");
				return;
			}else {
				Log.d(TAG, "Purchase successful.");
				PurchaseFinished(purchase);
			}
		}
	};
	
	// Called when consumption is complete
	mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;
			if (result.isSuccess()) {
				Log.d(TAG, "Consumption successful. Provisioning.");
				
				consumeFinished(purchase);
			} else {
				purchaseInProgress = false;
				complain("Error while consuming: " + result);
			}

			Log.d(TAG, "End consumption flow.");
		}
	};
}

/**
 * Only writes an error log entry; no dialog is shown.
 */
void complain(String message) {
    Log.e(TAG, "****"+message);
    
}

/**
 * The dialog appears only when enableLog is true, but the in-progress flag is cleared either way.
 */
void alert(String message) {
    if (enableLog){
    
    AlertDialog.Builder bld = new AlertDialog.Builder(mCxt);
    bld.setMessage(message);
    bld.setNeutralButton("OK", null);
    Log.d(TAG, "Showing alert dialog: " + message);
    bld.create().show();
    }
    purchaseInProgress = false;
}


// The helper object
public IabHelper mHelper;
// Provides purchase notification while this app is running
IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener;
// Provides consumption notification
IabHelper.OnConsumeFinishedListener mConsumeFinishedListener;
// (arbitrary) request code for the purchase flow
static final int RC_REQUEST = 10001;
    	
public void LaunchPurchase(String SKU){
	
	// The flag blocks overlapping flows. It is cleared only on failure, after consumption, in
	// alert or in destroyHelper.
	if (!purchaseInProgress) {
		purchaseInProgress = true;
		String payload = "";
		if(base64EncodedPublicKey == null){
			throw new IllegalStateException("You have not setup Base64Key. Please call setBase64PublicKey() before launching any purchase.");
		}
		mHelper.launchPurchaseFlow(mCxt, SKU, RC_REQUEST,
				mPurchaseFinishedListener, payload);
	}else {
		Log.d(TAG,"Launch Purchased Canceled: purchaseinProgress the flag is not reset.");		
	}
}

// Developer payload check; every purchase is accepted.
boolean verifyDeveloperPayload(Purchase p) {
    return true;
}

/**
 * Consuming right away lets the same SKU be bought again.
 */
public void PurchaseFinished(Purchase purchase){
	complain("PurchaseFinished: "+purchase.getSku());
	mHelper.consumeAsync(purchase, mConsumeFinishedListener);
}

public void consumeFinished(Purchase purchase){

		complain("Cosuming Item: "+purchase.getSku());
		
		// The flag is cleared before the listener runs, so the listener may start the next
		// purchase.
		purchaseInProgress = false;
		
	complain("Item Consumed***: "+purchase.getSku());
	// Listener exceptions are logged and swallowed, because the item is already consumed by this
	// point.
	try {
		mInterface.UpdateAgainstResponse(purchase.getSku());
	} catch (Exception e) {
		complain("Error crediting item: " + purchase.getSku() + ": " + e);
	}
	
}

/**
 * Nulling mHelper makes any pending callback return early through its mHelper == null check.
 */
public void destroyHelper() {
    if (mHelper != null) {
    	mHelper.dispose();
    	mHelper = null;
        purchaseInProgress = false;
    }
}

}
