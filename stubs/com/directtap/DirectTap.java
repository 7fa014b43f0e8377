// Stand-in for the DirectTap SDK: start (nothing to start) and the builder of the icon ad view.
package com.directtap;

import android.app.Activity;

public class DirectTap {

	public static class Starter {

		public Starter(Activity activity, String publisherId) {
		}

		public Starter setTestMode(boolean testMode) {
			return this;
		}

		public void start() {
		}
	}

	public static class Icon {

		private final Activity activity;

		public Icon(Activity iconActivity) {
			activity = iconActivity;
		}

		public Icon setIconNumber(int number) {
			return this;
		}

		public DirectTapIcon build() {
			return new DirectTapIcon(activity);
		}
	}
}
