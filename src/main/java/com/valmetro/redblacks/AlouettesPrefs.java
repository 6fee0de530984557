/*
 * Reads and writes the app's user settings in private SharedPreferences: language, first-run flag,
 * last voted game and POG IDs, access token, display name, contest sign-in method, notification
 * switch, off-season flag and a media-center header flag. Most entries live in the file named by
 * the pref_Name string resource, under keys taken from string resources. The off-season flag uses
 * a literal key in that file, and the header flag uses its own fixed file. Each setter calls
 * commit(), which writes before returning, and ignores its success result. Getters fall back to a
 * default when a key was never written.
 */
package com.valmetro.redblacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.Locale;

public class AlouettesPrefs {
  public static final String DEBUG_TAG = "AlouettesPrefs";
  /**
   * Computed once at class load from the log settings for this tag or for ALL.
   */
  static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

  public final static String PREF_LANGUE_FR = "fr";
  public final static String PREF_LANGUE_EN = "en";

  public final static String PREF_AUTH_CONCOURS_FACEBOOK = "Facebook";
  public final static String PREF_AUTH_CONCOURS_TWITTER = "Twitter";

  /**
   * Works without a context: with a null context it skips the preferences and returns the device
   * locale's language code.
   */
  public static String getLanguage(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getLanguage");
    String value = Locale.getDefault().getLanguage();
    if (context != null) {
      SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
      // A missing key falls back to the device language again, so on a device set to French with
      // nothing stored the result is "fr".
      value = prefs.getString(context.getString(R.string.pref_lang_key), Locale.getDefault().getLanguage());
    }
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getLanguage, return " + value);
    return value;
  }

  public static void setLanguage(Context context, String newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setLanguage");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    // commit() writes synchronously, so a following getLanguage call sees the new value.
    prefs.edit().putString(context.getString(R.string.pref_lang_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setLanguage");
  }
  /**
   * Defaults to true, so a first run is reported until something stores false.
   */
  public static Boolean getPremiereFois(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPremiereFois");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    boolean value = prefs.getBoolean(context.getString(R.string.pref_premiere_fois_key), true);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPremiereFois, return " + value);
    return value;
  }

  /**
   * newValue must not be null: putBoolean takes a primitive, so a null Boolean throws on unboxing.
   */
  public static void setPremiereFois(Context context, Boolean newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setPremiereFois " + newValue );
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putBoolean(context.getString(R.string.pref_premiere_fois_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setPremiereFois");
  }
  /**
   * Returns 0 when nothing has been stored, which can't be told apart from a stored 0.
   */
  public static int getLastVotedGameId(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getLastVotedGame");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    int valeur = prefs.getInt(context.getString(R.string.pref_last_voted_game_key), 0);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getLastVotedGame");
    return valeur;
  }

  public static void setLastVotedGameId(Context context, int newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setLastVotedGameId");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putInt(context.getString(R.string.pref_last_voted_game_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setLastVotedGameId");
  }
  /**
   * Same scheme as the last voted game: 0 when unset.
   */
  public static int getLastPOGId(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getLastPOGId");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    int valeur = prefs.getInt(context.getString(R.string.pref_last_pog_key), 0);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getLastPOGId");
    return valeur;
  }

  public static void setLastPOGId(Context context, int newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setLastPOGId");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putInt(context.getString(R.string.pref_last_pog_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setLastPOGId");
  }
  /**
   * Null until setAccessToken has stored a value.
   */
  public static String getAccessToken(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getAccessToken");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    String valeur = prefs.getString(context.getString(R.string.pref_access_token_key), null);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getAccessToken");
    return valeur;
  }

  /**
   * Storing null removes the key in SharedPreferences, so the getter returns its null default
   * again.
   */
  public static void setAccessToken(Context context, String newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setAccessToken");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putString(context.getString(R.string.pref_access_token_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setAccessToken");
  }

  /**
   * Null when no display name has been stored.
   */
  public static String getDisplayName(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getDisplayName");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    String valeur = prefs.getString(context.getString(R.string.pref_display_name_key), null);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getDisplayName");
    return valeur;
  }

  public static void setDisplayName(Context context, String newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setDisplayName");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putString(context.getString(R.string.pref_display_name_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setDisplayName");
  }

  public static String getAuthConcours(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getAuthConcours");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    String valeur = prefs.getString(context.getString(R.string.pref_auth_concours_key), null);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getAuthConcours returns " + valeur);
    return valeur;
  }

  public static void setAuthConcours(Context context, String newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setAuthConcours " + newValue);
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putString(context.getString(R.string.pref_auth_concours_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setAuthConcours");
  }

  /**
   * Defaults to true, so notifications count as on until turned off.
   */
  public static Boolean getNotifications(Context context) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getNotifications");
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    boolean value = prefs.getBoolean(context.getString(R.string.pref_notifications_key), true);
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getNotifications, return " + value);
    return value;
  }
  
  /**
   * As with setPremiereFois, a null newValue fails on unboxing.
   */
  public static void setNotifications(Context context, Boolean newValue) {
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setNotifications " + newValue );
    SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putBoolean(context.getString(R.string.pref_notifications_key), newValue).commit();
    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setNotifications");
  }

  public static boolean estHorsSaison(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(
            context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    // Uses the literal key "hors_saison" rather than a string resource; defaults to false, i.e. in
    // season.
    return prefs.getBoolean("hors_saison", false);
  }

  public static void setHorsSaison(Context context, boolean horsSaison) {
    SharedPreferences prefs = context.getSharedPreferences(
            context.getString(R.string.pref_Name), Context.MODE_PRIVATE);
    prefs.edit().putBoolean("hors_saison", horsSaison).commit();
  }

  public static boolean mediaCenterHeaderIsHidden(Context context) {
    SharedPreferences prefs = context.getSharedPreferences(
            "Alouettes_prefs", Context.MODE_PRIVATE);
    return prefs.getBoolean("media_center_header_hidden", false);
  }

  public static void setMediaCenterHeaderHidden(Context context, boolean isHidden) {
    SharedPreferences prefs = context.getSharedPreferences(
            "Alouettes_prefs", Context.MODE_PRIVATE);
    prefs.edit().putBoolean("media_center_header_hidden", isHidden).commit();
  }
}
