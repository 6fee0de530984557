// Stand-in for Google Play services' GooglePlayServicesUtil: the services (the local stand-ins) are always available.
package com.google.android.gms.common;

import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}

	/** Never asked while the services are available; no error can be resolved here. */
	public static boolean isUserRecoverableError(int errorCode) {
		return false;
	}
}
