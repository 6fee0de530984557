package com.valmetro.redblacks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.provider.Settings;

import com.google.android.gcm.GCMRegistrar;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The notification settings join and leave the server's push groups. */
@RunWith(RobolectricTestRunner.class)
public class PrefsTest {

	/** Score notifications off then on: the "scores" group is left then joined, so the choice holds (a refused call would undo it). */
	@Test
	public void scoreNotificationsLeaveAndJoinTheScoresGroup() {
		PrefsActivity prefs = openPrefs("prefs-scores");
		String key = prefs.getString(R.string.pref_notif_pointage_key);
		List<Boolean> stored = watch(prefs, key);
		CheckBoxPreference scores = (CheckBoxPreference) prefs.findPreference(key);
		scores.setChecked(false);
		AppDriver.wait(1000);
		scores.setChecked(true);
		AppDriver.wait(1000);
		assertEquals("[false, true]", stored.toString());
	}

	/** With the server unreachable, a change is set back once, on the check box too, and no further request is sent. */
	@Test
	public void refusedChangeIsSetBackOnce() {
		PrefsActivity prefs = openPrefs("prefs-refused");
		String key = prefs.getString(R.string.pref_notif_nouvelles_key);
		List<Boolean> stored = watch(prefs, key);
		CheckBoxPreference news = (CheckBoxPreference) prefs.findPreference(key);
		StubServer.stop();
		try {
			news.setChecked(false);
			AppDriver.wait(2000);
		} finally {
			StubServer.start();
		}
		assertEquals("[false, true]", stored.toString()); // each request sent would fail and flip it again
		assertTrue(news.isChecked());
	}

	/** Notifications off: the group choices go away and the device leaves GCM. */
	@Test
	public void notificationsOffHideTheGroupsAndUnregister() {
		PrefsActivity prefs = openPrefs("prefs-off");
		PushTest.runServices();
		assertTrue(GCMRegistrar.isRegisteredOnServer(prefs));
		((CheckBoxPreference) prefs.findPreference(prefs.getString(R.string.pref_notifications_key))).setChecked(false);
		assertNull(prefs.findPreference(prefs.getString(R.string.pref_notif_pointage_key)));
		assertFalse(AlouettesPrefs.getNotifications(prefs));
		PushTest.runServices();
		assertEquals("", GCMRegistrar.getRegistrationId(prefs));
		assertFalse(GCMRegistrar.isRegisteredOnServer(prefs));
	}

	/** Held here: the preferences keep their listeners only weakly. */
	private SharedPreferences.OnSharedPreferenceChangeListener watch;

	/** The values stored under this key from now on. */
	private List<Boolean> watch(PrefsActivity prefs, String key) {
		List<Boolean> stored = new ArrayList<Boolean>();
		watch = (p, k) -> {
			if (k.equals(key)) stored.add(p.getBoolean(k, true));
		};
		prefs.getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(watch);
		return stored;
	}

	private static PrefsActivity openPrefs(String deviceId) {
		StubServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
		PrefsActivity prefs = Robolectric.buildActivity(PrefsActivity.class).setup().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return prefs;
	}
}
