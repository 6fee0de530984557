/*
 * Keeps the device's GCM registration in step with the stored notification preference. An activity
 * calls verifAbonnementGCM, which goes on only when checkPlayServices reports Google Play services
 * available. It then reads the stored registration id and asks GCM to register when notifications
 * are wanted and no id exists, or to unregister when they are not wanted and an id exists. The
 * GCMRegistrar calls only start these requests and do not wait for their result.
 */
package com.valmetro.redblacks.util;

import android.app.Activity;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;

/**
 * Classe utilitaire pour la gestion de GCM
 */
public class GCMUtils {
    private static final String LOG_TAG = "GCMUtils";
	/**
	 * Computed once when the class loads, so debug logging for this tag keeps the value it had at
	 * that moment for the life of the process.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final String DEBUG_TAG = "GCMUtils";
	
	/**
	 * Vérifie s'il faut enregistrer/désenregistrer l'appareil
	 */
	public static void verifAbonnementGCM(Activity activity){
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut verifAbonnementGCM");

        if (checkPlayServices(activity)) {
            // Both checks throw instead of returning when the device or the manifest lacks GCM
            // support, so such an exception reaches the caller of verifAbonnementGCM.
            GCMRegistrar.checkDevice(activity);
            GCMRegistrar.checkManifest(activity);

            final String regId = GCMRegistrar.getRegistrationId(activity);

            if (AlouettesPrefs.getNotifications(activity)) {
                if (LOCAL_LOGD) Log.d(LOG_TAG, "L'utilisateur d\ufffdsire recevoir des notifications");

                // Registering only when no id is stored means repeated calls on a registered
                // device send no further requests.
                if (regId.equals("")) {
                    GCMRegistrar.register(activity,
                            "YOUR_GCM_SENDER_ID");
                    if (LOCAL_LOGD) Log.d(LOG_TAG, "On envoie une demande d'enregistrement \ufffd GCM");
                }
                else {
                    Log.i(LOG_TAG, "D\ufffdj\ufffd enregistr\ufffd");
                }
            }
            else {
                if (LOCAL_LOGD) Log.d(LOG_TAG, "L'utilisateur ne d\ufffdsire pas recevoir de notifications");

                // Unregistering only when an id is stored means a device that never registered
                // makes no request when notifications are off.
                if (!regId.equals("")) {
                    GCMRegistrar.unregister(activity);
                    if (LOCAL_LOGD) Log.d(LOG_TAG, "On envoie une demande de r\ufffdvocation \ufffd GCM");
                }
                else {
                    Log.i(LOG_TAG, "N'est pas d\ufffdj\ufffd enregistr\ufffd");
                }
            }
            if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin verifAbonnementGCM");
        }

	}

    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    /**
     * Check the device to make sure it has the Google Play Services APK.
     */
    private static boolean checkPlayServices(Activity activity) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        // Any result other than SUCCESS returns false, whether or not the error is
        // user-recoverable; the recoverable case only skips the log line.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                Log.i(LOG_TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }


}
