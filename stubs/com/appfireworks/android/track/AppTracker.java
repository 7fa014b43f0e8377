// Stand-in for the AppFireworks (Leadbolt) AppTracker SDK: a session's ad module finds no ad and tells the
// listener on the main thread; the other calls have nothing to do.
package com.appfireworks.android.track;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appfireworks.android.listener.AppModuleListener;

public class AppTracker {

	public static void startSession(Context context, String appId, final AppModuleListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onModuleFailed();
			}
		});
	}

	public static void pause(Context context) {
	}

	public static void resume(Context context) {
	}

	public static void closeSession(Context context, boolean closeAll) {
	}
}
