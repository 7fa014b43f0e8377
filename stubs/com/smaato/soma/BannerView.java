// Stand-in for the Smaato SOMA SDK: the banner view; a load is answered, on the main thread (after the caller
// has added its listener), with an ERROR banner: no ad to show; with a SUCCESS banner while a test has set
// status to SUCCESS. Each load answers every listener added so far.
package com.smaato.soma;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.smaato.soma.bannerutilities.constant.BannerStatus;
import com.smaato.soma.exception.AdReceiveFailed;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends View {

	/** Only tests set this: the status of the answers (ERROR unless a test sets SUCCESS). */
	public static BannerStatus status = BannerStatus.ERROR;

	private final AdSettings adSettings = new AdSettings();
	private final List<AdListenerInterface> listeners = new ArrayList<AdListenerInterface>();

	public BannerView(Context context) {
		super(context);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void setLocationUpdateEnabled(boolean enabled) {
	}

	public void addAdListener(AdListenerInterface listener) {
		listeners.add(listener);
	}

	public void asyncLoadNewBanner() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (AdListenerInterface listener : listeners) {
					try {
						// The sender is null in this stub, whereas the Smaato SDK passes its
						// downloader.
						listener.onReceiveAd(null, new ReceivedBannerInterface() {
							public BannerStatus getStatus() {
								return status;
							}

							public String getErrorMessage() {
								return "No ad available";
							}
						});
					} catch (AdReceiveFailed e) {
					}
				}
			}
		});
	}
}
