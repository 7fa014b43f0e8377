// Stand-in for the old Facebook Android SDK: an error of the sign-in dialog.
package com.facebook.android;

public class DialogError extends Throwable {
}
