// Stand-in for Google Analytics v4's GoogleAnalytics: makes in-memory trackers; nothing leaves the device.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	/** The configuration resource is not read: every tracker just keeps its hits. */
	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}
