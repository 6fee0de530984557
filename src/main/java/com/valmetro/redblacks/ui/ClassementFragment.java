/*
 * Shows the standings as a list. onCreateView inflates a generic list layout and titles it with
 * the host activity's section typeface. onActivityCreated then loads the standings for the user's
 * language from the shared open database and installs a ClassementArrayListAdapter over them.
 * onStart reports the screen to Google Analytics each time the fragment becomes visible. The host
 * must be a MainActivity, because its typeface field is read through a cast.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Classement;
import com.valmetro.redblacks.data.Classements;
import com.valmetro.redblacks.data.ContentDataSource;

public class ClassementFragment extends ListFragment {

	public static final String ARG_NOUVELLE = "Nouvelle";

	private static final String DEBUG_TAG = "ClassementFragment";
	
	/**
	 * Tag for LogUtils
	 */
	private static final String LOG_TAG = "ClassementFragment";

	/**
	 * Use LOCAL_LOGD to control debug logging within this class only. {@see LogUtils}.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);	

    public static final String NOM_PACKAGE_GOOGLE_PLUS = "com.google.android.apps.plus";
	private Classements mClassements;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The cast throws ClassCastException if the fragment is attached to any activity other
		// than MainActivity.
		Typeface tfSectionTitle = ((MainActivity) this.getActivity()).tfSectionTitle;

		View fragView = inflater.inflate(R.layout.fragment_listview, container,	false);
		TextView tvTitreClassement = (TextView) fragView.findViewById(R.id.tvTitrePage);		
		tvTitreClassement.setText( R.string.entete_page_classement ); 
		tvTitreClassement.setTypeface(tfSectionTitle);	
		
		return fragView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Initialisation de l'accès à la DB
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

		// The query runs synchronously on the UI thread each time the activity is created, so the
		// list is rebuilt from the database rather than restored from saved state.
		mClassements = contentDS.getClassement( AlouettesPrefs.getLanguage(getActivity()) );
				
		ArrayAdapter<Classement> aa = new ClassementArrayListAdapter(getActivity(), mClassements);
		
		setListAdapter(aa);
		
	}
	
	@Override
	public void onStart() {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onStart");
		super.onStart();
		
		// Envoi des données à Google Analytics
		Log.v("DAN", "ClassementFragment Call AppViewBuilder in onStart" );
		// The screen name is set on the shared tracker before the hit is built, so this view is
		// attributed to the standings screen; the name stays set for later hits from the same
		// tracker.
		AlouettesApplication.getGaTracker().setScreenName( getString(R.string.screen_standings ) );
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onStart");
	}
	
}
