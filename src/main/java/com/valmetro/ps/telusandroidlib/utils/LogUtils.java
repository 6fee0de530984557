/*
 * Debug logging counts as enabled for a tag when Android allows DEBUG level either for that tag or
 * for the catch-all tag "ALL".
 */
package com.valmetro.ps.telusandroidlib.utils;

import android.util.Log;

public class LogUtils {
	
    public static final String DEBUG_ALL = "ALL";

    public static boolean isDebugEnabled(String Tag) {
        return (
                Log.isLoggable (Tag, Log.DEBUG) ||
                Log.isLoggable (DEBUG_ALL, Log.DEBUG)
                )
                ? true : false;
    }

}
