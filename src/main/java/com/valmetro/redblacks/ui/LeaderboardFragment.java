/*
 * Shows the leaderboard in two passes. onActivityCreated first fills the list from leaders cached
 * in the database, or from an empty Leaders when there are none. It then starts an AsyncTask that
 * fetches fresh leaders off the UI thread and swaps in a new adapter when they arrive. onDestroy
 * cancels that task so its result is not applied to a destroyed fragment. onStart reports the
 * screen to Google Analytics.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.os.AsyncTask;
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
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Leader;
import com.valmetro.redblacks.data.Leaders;
import com.valmetro.redblacks.util.ContentUtils;

public class LeaderboardFragment extends ListFragment {

	private static final String DEBUG_TAG = "LeaderboardFragment";

	/**
	 * Tag for LogUtils
	 */
	private static final String LOG_TAG = "LeaderboardFragment";

	/**
	 * Use LOCAL_LOGD to control debug logging within this class only. {@see LogUtils}.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * Kept only so onDestroy can cancel the fetch.
	 */
	private AsyncTask mTaskMajMeneurs;
	ArrayAdapter<Leader> mLeadersAdapter;
	private Leaders mLeaders;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The host must be a MainActivity, because the title typeface is read through a cast.
		Typeface tfSectionTitle = ((MainActivity) this.getActivity()).tfValmetro;
		Typeface tfValmetro = ((MainActivity) this.getActivity()).tfValmetro;
		
		View fragView = inflater.inflate(R.layout.fragment_leaderboard,	container, false);
		
		TextView tvTitre = (TextView) fragView.findViewById(R.id.tvTitrePage);		
		tvTitre.setText( R.string.entete_page_leaderboard ); 
		tvTitre.setTypeface( tfSectionTitle );
		
		return fragView;
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Initialisation de l'accès à la DB
		ContentDataSource ds = AlouettesApplication.getOpenDatabase();

		mLeaders = ds.getLeadersObject();
		
		// Si base vide, on initialise un objet vide
		if ( mLeaders == null ) {
			mLeaders = new Leaders();
		}
		
		// The cached data is shown at once, so the list is not empty while the fetch runs.
		mLeadersAdapter = new LeaderListAdapter(getActivity(), mLeaders);
		
		setListAdapter( mLeadersAdapter );

		// Vérification si mise à jour nécessaire
		mTaskMajMeneurs = new AsyncTask<Void, Object, Leaders>() {

			@Override
			protected Leaders doInBackground(Void... obj) {
				// Runs on a worker thread; the result, possibly null, is passed to onPostExecute
				// on the UI thread.
				return ContentUtils.getLeaders( getActivity(), "2014");
			}

			@Override
			protected void onPostExecute(Leaders result) {

				// A null fetch result becomes an empty Leaders, so the adapter is never given
				// null.
				mLeaders = result;
				
				if ( mLeaders == null ) {
					mLeaders = new Leaders();
				}
				
				// Le back a pu arrêter l'activité entre temps...
				if ( ! isCancelled() ) {
					
					// A new adapter replaces the cached one instead of updating it in place.
					mLeadersAdapter = new LeaderListAdapter(getActivity(), mLeaders);
					
					setListAdapter( mLeadersAdapter );

				}
			}
			
		}.execute();

	}

	@Override
	public void onDestroy() {
		if ( LOCAL_LOGD ) Log.d(DEBUG_TAG, "D\ufffdbut onDestroy");
		
		if ( mTaskMajMeneurs != null ) {
			// cancel(true) also interrupts a running worker thread; once cancelled, AsyncTask
			// calls onCancelled instead of onPostExecute, so the list is not touched after
			// destruction.
			mTaskMajMeneurs.cancel(true);
		}
		
		super.onDestroy();
		if ( LOCAL_LOGD ) Log.d(DEBUG_TAG, "Fin onDestroy");
	}
	
	@Override
	public void onStart() {
		if ( LOCAL_LOGD ) Log.d(DEBUG_TAG, "D\ufffdbut onStart");
		super.onStart();
		
		// Envoi des données à Google Analytics
		Log.v("DAN", "LeaderboardFragment Call AppViewBuilder in onStart" );
		AlouettesApplication.getGaTracker().setScreenName( getString( R.string.screen_leaderboard ) );
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
		
		if ( LOCAL_LOGD ) Log.d(DEBUG_TAG, "Fin onStart");
	}
	
}
