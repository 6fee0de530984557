// Stand-in for the GCM client's GCMRegistrar: registration is local; the id is handed to the app's <package>.GCMIntentService as a registration intent, and kept in preferences.
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

	static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
	static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
	static final String EXTRA_REGISTRATION_ID = "registration_id";
	static final String EXTRA_UNREGISTERED = "unregistered";
	static final String EXTRA_ERROR = "error";

	private static final String PREFS_NAME = "com.google.android.gcm";
	private static final String PREF_REG_ID = "regId";
	private static final String PREF_ON_SERVER = "onServer";

	private GCMRegistrar() {
	}

	/** Every device can receive here. */
	public static void checkDevice(Context context) {
	}

	/** Nothing to check: the stand-in needs only the service declaration. */
	public static void checkManifest(Context context) {
	}

	/** The id the service has received, or "" when not registered. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString(PREF_REG_ID, "");
	}

	/** Makes a new id for this device; it is stored when the service receives it. */
	public static void register(Context context, String... senderIds) {
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.putExtra(EXTRA_REGISTRATION_ID, "local-" + UUID.randomUUID());
		toService(context, intent);
	}

	public static void unregister(Context context) {
		Intent intent = new Intent(ACTION_REGISTRATION);
		intent.putExtra(EXTRA_UNREGISTERED, context.getPackageName());
		toService(context, intent);
	}

	public static void setRegisteredOnServer(Context context, boolean flag) {
		prefs(context).edit().putBoolean(PREF_ON_SERVER, flag).commit();
	}

	public static boolean isRegisteredOnServer(Context context) {
		return prefs(context).getBoolean(PREF_ON_SERVER, false);
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(PREF_REG_ID, regId).commit();
	}

	/** Starts the app's <package>.GCMIntentService with the intent. */
	static void toService(Context context, Intent intent) {
		String packageName = context.getPackageName();
		intent.setClassName(packageName, packageName + ".GCMIntentService");
		context.startService(intent);
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
