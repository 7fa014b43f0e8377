// Stand-in for the AppFireworks (Leadbolt) AppTracker SDK: ad module callbacks.
package com.appfireworks.android.listener;

public interface AppModuleListener {

	void onModuleLoaded();

	void onModuleFailed();

	void onModuleClosed();

	void onModuleCached();
}
