// Stand-in for Crashlytics: crash reporting is off, so start does nothing.
package com.crashlytics.android;

import android.content.Context;

public class Crashlytics {

	private Crashlytics() {
	}

	public static void start(Context context) {
	}
}
