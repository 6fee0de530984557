/*
 * An ordered list of player statistic rows that can be created empty or as a copy of another list;
 * it adds only debug logging to ArrayList.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class StatistiquesJoueurs extends ArrayList<StatistiquesJoueur> {
		
	private static final String LOG_TAG = "StatistiquesJoueurs";
	private static final String DEBUG_TAG = LOG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private static final long serialVersionUID = 1L;

	// Constructeur vide
	public StatistiquesJoueurs() {
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesJoueurs");
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesJoueurs");
	}
	
	// Constructeur qui copie les éléments de la liste fournie (clone)
    public StatistiquesJoueurs(ArrayList<StatistiquesJoueur> statistiquesJoueurs) {
    	
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesJoueurs " + statistiquesJoueurs.size());
    	
    	// Only references are copied, so both lists share the same row objects, and a row changed
    	// through one list is changed in the other.
    	for (int i=0; i < statistiquesJoueurs.size(); i++)
    		this.add(statistiquesJoueurs.get(i));
    	
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesJoueurs returns " + this.size());
    }
}
