// Stand-in for Google Analytics v4's HitBuilders: builds hits as plain maps ("&t" hit type, "&ec" category, "&ea" action, "&el" label).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds hits as plain maps; unlike the Analytics library, these builders extend no shared
 * HitBuilder base, so generic setters such as setCustomDimension are absent.
 */
public class HitBuilders {

	static final String KEY_HIT_TYPE = "&t";

	public static class AppViewBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public AppViewBuilder() {
			hit.put(KEY_HIT_TYPE, "screenview");
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}

	public static class EventBuilder {
		private final Map<String, String> hit = new HashMap<String, String>();

		public EventBuilder() {
			hit.put(KEY_HIT_TYPE, "event");
		}

		public EventBuilder setCategory(String category) {
			hit.put("&ec", category);
			return this;
		}

		public EventBuilder setAction(String action) {
			hit.put("&ea", action);
			return this;
		}

		public EventBuilder setLabel(String label) {
			hit.put("&el", label);
			return this;
		}

		public Map<String, String> build() {
			return new HashMap<String, String>(hit);
		}
	}
}
