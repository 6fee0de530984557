/*
 * Shows the statistics of the team whose code is "REDBLACKS" as a list. It first loads from the
 * local database in the user's language, then checks the content in a background task and rebuilds
 * the list from the database if that check succeeds. Both passes use
 * StatistiquesEquipeArrayListAdapter over a StatistiquesEquipe loaded from the database.
 */
package com.valmetro.redblacks.ui;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.StatistiqueEquipe;
import com.valmetro.redblacks.data.StatistiquesEquipe;
import com.valmetro.redblacks.util.ContentUtils;

public class StatistiquesEquipeFragment extends ListFragment {	
	
	private static final String DEBUG_TAG = "StatsEquipeFragment";	
	
	private static final String LOG_TAG = "StatsEquipeFragment";
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
	// Statistiques equipe id
	private int mEquipeRedblacksId;
	
	// Statistiques equipe
	private StatistiquesEquipe mStatistiquesEquipe;  
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_statistiques_listview, container, false);
	}
	
	/**
	 * Perform processing once activity created.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "D\ufffdbut onActivityCreated");
		}	
		
		super.onActivityCreated(savedInstanceState);		
		
		// Load statistiques equipe from the database
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
		// The team id is looked up by code once and kept for the reload done after the background
		// check.
		mEquipeRedblacksId = contentDS.getEquipeId("REDBLACKS");
		mStatistiquesEquipe = contentDS.getStatistiquesEquipe(mEquipeRedblacksId, AlouettesPrefs.getLanguage(getActivity()));

		System.out.println("STATISTIQUES EQUIPE : " + mStatistiquesEquipe.size());

		// Stored data is shown at once, before the background check finishes.
		ArrayAdapter<StatistiqueEquipe> aa = new StatistiquesEquipeArrayListAdapter(getActivity(), mStatistiquesEquipe);
		setListAdapter(aa);
		
		// Check statstiques equipe within background task
		new AsyncTask<Void, Object, Boolean>() {		
			
			@Override
			protected Boolean doInBackground(Void... params) {				
				// The result of the content check decides whether the list is reloaded.
				return ContentUtils.checkContentStatsEquipes(getActivity());
			}				
							
			@Override
			protected void onPostExecute(Boolean success) {
				Activity activity = getActivity();

				// The fragment may have been detached while the task ran
				if(success && (activity != null)) {							
					ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();							
					// The statistics are read again from the database, and the new list replaces
					// the adapter as a whole rather than updating the old one.
					mStatistiquesEquipe = contentDS.getStatistiquesEquipe(mEquipeRedblacksId, AlouettesPrefs.getLanguage(activity));
					ArrayAdapter<StatistiqueEquipe> aa = new StatistiquesEquipeArrayListAdapter(activity, mStatistiquesEquipe);
					setListAdapter(aa);					
				}	
			}							
								
		}.execute();		
		
		if (LOCAL_LOGD) {			
			Log.d(LOG_TAG, "Fin onActivityCreated");
		}		
	}	    
}
