// Stand-in for Google Analytics v4's Tracker: keeps every hit sent, in memory, with the current screen name under "&cd"; getSentHits reads them.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	static final String KEY_SCREEN_NAME = "&cd";

	private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();
	private String screenName;

	Tracker() {
	}

	public synchronized void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> hit) {
		Map<String, String> copy = new HashMap<String, String>(hit);
		if (screenName != null && !copy.containsKey(KEY_SCREEN_NAME)) {
			copy.put(KEY_SCREEN_NAME, screenName);
		}
		sentHits.add(copy);
	}

	/** The hits sent so far, oldest first. */
	public synchronized List<Map<String, String>> getSentHits() {
		return new ArrayList<Map<String, String>>(sentHits);
	}
}
