/*
 * Shows the app's preference screen and keeps the server's notification groups in step with its
 * check boxes. onCreate loads the screen from XML, hides the language category, and shows or hides
 * the five notification sub-options according to the master switch. While the activity is resumed,
 * onSharedPreferenceChanged handles each change. The master switch toggles the sub-options and,
 * when turned on, subscribes the device on a background thread. Each sub-option subscribes or
 * unsubscribes its own group through verifNotifGroup, and a failed request is rolled back with
 * mRetablissement set, so the rollback sends nothing.
 */
package com.valmetro.redblacks.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.provider.Settings;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.util.GCMUtils;
import com.valmetro.redblacks.util.RestUtils;

/**
 *
 * Écran de gestion des préférences
 *
 */

@SuppressWarnings("deprecation")
public class PrefsActivity extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	// Debugging
	private static final String DEBUG_TAG = "PrefsActivity";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	PreferenceCategory mPrefCatLangue;
	Preference mPreflang;

	PreferenceCategory mPrefCatNotifications;
	Preference mPrefNotifications;
	Preference mPrefNotifNouvelles;
	Preference mPrefNotifPhotos;
	Preference mPrefNotifVideos;
	Preference mPrefNotifPointage;
	Preference mPrefNotifJDM;
	
	Activity mActivity;
	/** Set while a refused group change is written back, so that this write sends no request. */
	boolean mRetablissement;

	// -------------------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		if (LOCAL_LOGD)Log.d(DEBUG_TAG, "D\ufffdbut onCreate");

		super.onCreate(savedInstanceState);
		
		mActivity = this;

		// The name must be set before getSharedPreferences and addPreferencesFromResource, so the
		// screen reads and writes that named file rather than the default one.
		getPreferenceManager().setSharedPreferencesName(getString(R.string.pref_Name));
		SharedPreferences sharedPreferences = getPreferenceManager()
				.getSharedPreferences();

		addPreferencesFromResource(R.xml.prefs_list);

		// Langue
		mPrefCatLangue = (PreferenceCategory) findPreference(getString(R.string.pref_cat_language_key));
		mPreflang = (Preference) findPreference(getString(R.string.pref_lang_key));		
		// Removing the category hides the language choice from the screen, while its summary is
		// still filled from the stored value.
		getPreferenceScreen().removePreference(mPrefCatLangue);
		updatePrefSummary(mPreflang);

		// Notifications
		mPrefCatNotifications = (PreferenceCategory) findPreference(getString(R.string.pref_cat_notifications_key));
		mPrefNotifications = (Preference) findPreference(getString(R.string.pref_notifications_key));

		mPrefNotifNouvelles = (Preference) findPreference(getString(R.string.pref_notif_nouvelles_key));
		mPrefNotifPhotos = (Preference) findPreference(getString(R.string.pref_notif_photos_key));
		mPrefNotifVideos = (Preference) findPreference(getString(R.string.pref_notif_videos_key));
		mPrefNotifPointage = (Preference) findPreference(getString(R.string.pref_notif_pointage_key));
		mPrefNotifJDM = (Preference) findPreference(getString(R.string.pref_notif_jdm_key));
				
		// This runs before onResume registers the listener, so the sub-options match the stored
		// master switch without sending any subscription request.
		verifNotifications( sharedPreferences );

		if (LOCAL_LOGD)
			Log.d(DEBUG_TAG, "Fin onCreate");
	}

	// -------------------------------------------------------------------------
	@Override
	protected void onResume() {
		// The listener is registered only between onResume and onPause, so changes made while the
		// activity is paused are not handled here.
		super.onResume();
		// Set up a listener whenever a key changes
		getPreferenceScreen().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);
	}

	// -------------------------------------------------------------------------
	@Override
	protected void onPause() {
		super.onPause();
		// Unregister the listener
		getPreferenceScreen().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
	}

	// -------------------------------------------------------------------------
	/*
	 * Management du updates des sharedPreferences
	 * 
	 * @see
	 * android.content.SharedPreferences.OnSharedPreferenceChangeListener#onSharedPreferenceChanged
	 * (android.content.SharedPreferences, java.lang.String)
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		// Writes made by a rollback in verifNotifGroup are ignored here, including their summary
		// update.
		if (mRetablissement) return;
		if( key.equals( getString(R.string.pref_notifications_key) ) ) {
			/*
			 * Abonnement/desabonnement de notifications
			 */

			verifNotifications( sharedPreferences );
			
			// Only switching on sends requests; switching off just hides the sub-options through
			// verifNotifications and unsubscribes nothing.
			boolean nowNotifyAll = sharedPreferences.getBoolean( key, false );
			if( nowNotifyAll ) {
				// ANDROID_ID is read here and passed as the device id to each subscription, which
				// runs on a new thread so the screen does not wait for it.
				final String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
				new Thread(new Runnable() {
					
			        @Override
			        public void run() {
			        	RestUtils.abonneGroup("broadcast", deviceId);
			        	
			        	// Abonnement au groupe contest si un access token existe.
			        	String twAccessToken = AlouettesPrefs.getAccessToken(mActivity);
			        	// The contest group is joined only when an access token is stored; the
			        	// results of both calls are not checked, so a failure here is not rolled
			        	// back.
			        	if(twAccessToken != null){
			        		RestUtils.abonneGroup("contest", deviceId);
			        	}
			        }
			     }).start();
			}
		}else if( key.equals( getString(R.string.pref_notif_nouvelles_key) ) ) {
			// Each sub-option maps to a server group name: news, videos, photos, scores,
			// playerOfTheGame.
			verifNotifGroup( "news", sharedPreferences, getString(R.string.pref_notif_nouvelles_key) );
		}else if( key.equals( getString(R.string.pref_notif_videos_key) ) ) {
			verifNotifGroup( "videos", sharedPreferences, getString(R.string.pref_notif_videos_key) );
		}else if( key.equals( getString(R.string.pref_notif_photos_key) ) ) {
			verifNotifGroup( "photos", sharedPreferences, getString(R.string.pref_notif_photos_key) );
		}else if( key.equals( getString(R.string.pref_notif_pointage_key) ) ) {
			verifNotifGroup( "scores", sharedPreferences, getString(R.string.pref_notif_pointage_key) );
		}else if( key.equals( getString(R.string.pref_notif_jdm_key) ) ) {
			verifNotifGroup( "playerOfTheGame", sharedPreferences, getString(R.string.pref_notif_jdm_key) );
		}

		// findPreference returns null for a key with no preference on screen, and
		// updatePrefSummary then does nothing because null fails both instanceof tests.
		Preference connectionPref = findPreference(key);
		// Set summary to be the user-description for the selected value
		updatePrefSummary( connectionPref );
	}
	
	// ---------------------------------------------------
	private void verifNotifications( SharedPreferences sharedPreferences ) {

		// Verifier que PlayServices est ok
		GCMUtils.verifAbonnementGCM( mActivity );

		// Afficher ou enlever les notifications selon la préférence
		if( sharedPreferences.getBoolean( 
				getString(R.string.pref_notifications_key), false ) ) {
			// The five sub-options are added back each time the switch is on; their enabled state
			// comes from AlouettesPrefs.getNotifications, not from the switch value read above.
			mPrefCatNotifications.addPreference(mPrefNotifNouvelles);
			mPrefCatNotifications.addPreference(mPrefNotifPhotos);
			mPrefCatNotifications.addPreference(mPrefNotifVideos);
			mPrefCatNotifications.addPreference(mPrefNotifPointage);
			mPrefCatNotifications.addPreference(mPrefNotifJDM);
			
			mPrefNotifNouvelles.setEnabled( AlouettesPrefs.getNotifications(this) );
			mPrefNotifPhotos.setEnabled( AlouettesPrefs.getNotifications(this) );
			mPrefNotifVideos.setEnabled( AlouettesPrefs.getNotifications(this) );
			mPrefNotifPointage.setEnabled( AlouettesPrefs.getNotifications(this) );
			mPrefNotifJDM.setEnabled( AlouettesPrefs.getNotifications(this) );
			
			updatePrefSummary( mPrefNotifNouvelles );
			updatePrefSummary( mPrefNotifPhotos );
			updatePrefSummary( mPrefNotifVideos );
			updatePrefSummary( mPrefNotifPointage );
			updatePrefSummary( mPrefNotifJDM );
		}else{
			// When the switch is off, the sub-options are removed from the category, but their
			// stored values stay as they were.
			mPrefCatNotifications.removePreference(mPrefNotifNouvelles);
			mPrefCatNotifications.removePreference(mPrefNotifPhotos);
			mPrefCatNotifications.removePreference(mPrefNotifVideos);
			mPrefCatNotifications.removePreference(mPrefNotifPointage);
			mPrefCatNotifications.removePreference(mPrefNotifJDM);
		}
	}
				
	// -------------------------------------------------------------------------
	private boolean verifNotifGroup( final String groupName, final SharedPreferences  sharedPreferences, final String notifKey){
	
		if (LOCAL_LOGD)
			Log.d(DEBUG_TAG, "D\ufffdbut verifNotifGroup " 
					+ groupName + "," + notifKey);
		
		boolean succes = false;

		// Factoriser...
		final String deviceId = Settings.Secure.getString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
		final boolean notif = sharedPreferences.getBoolean( notifKey, false );
		
		// The request runs in doInBackground and its result reaches onPostExecute on the main
		// thread, where the rollback can touch the preference views.
		new AsyncTask<Void, Object, Boolean>() {

			@Override
			protected Boolean doInBackground(Void... arg0) {
				
				boolean success = false;
				
				// true subscribes the group and false unsubscribes it; for example, turning photos
				// off calls desabonneGroup("photos", deviceId).
				if( notif ) {
					success =  RestUtils.abonneGroup(groupName, deviceId);
				}else{
					success = RestUtils.desabonneGroup(groupName, deviceId);
				}
				return( success );
			}
			
			@Override
			protected void onPostExecute( final Boolean success ) {     			
				// On failure the old value is written back and shown on the check box, if it is on
				// screen. For example, if turning news on fails, news is stored as false again. The
				// listener ignores this write, so no opposite call is sent for the same group.
				if( ! success  ) {
					mRetablissement = true;
					sharedPreferences.edit().putBoolean( notifKey, ! notif ).commit();
					// findPreference returns null if the sub-option was removed from the screen
					// meanwhile, for example after the master switch was turned off, so only the
					// stored value is restored then.
					CheckBoxPreference caseNotif = (CheckBoxPreference) findPreference( notifKey );
					if( caseNotif != null ) caseNotif.setChecked( ! notif );
					mRetablissement = false;
				}
			}
		}.execute();

		if (LOCAL_LOGD)
			Log.d(DEBUG_TAG, "Fin verifNotifGroup return " + succes);

		return succes;
	}

	/*
	 * Function to update summary after preference value change
	 */
	private void updatePrefSummary(Preference p) {

		// Only list and text preferences get a summary from their value; check boxes, other types
		// and null are left unchanged.
		if (p instanceof ListPreference) {
			ListPreference listPref = (ListPreference) p;
			p.setSummary(listPref.getEntry());
		}

		if (p instanceof EditTextPreference) {
			EditTextPreference editTextPref = (EditTextPreference) p;
			p.setSummary(editTextPref.getText());
		}
	}
}
