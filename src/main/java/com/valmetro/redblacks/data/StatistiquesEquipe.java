/*
 * An ordered list of team statistic rows that can be created empty or as a copy of another list;
 * it adds only debug logging to ArrayList.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class StatistiquesEquipe extends ArrayList<StatistiqueEquipe> {

	private static final String LOG_TAG = "StatistiquesEquipe";
	private static final String DEBUG_TAG = LOG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private static final long serialVersionUID = 1L;

	// Constructeur vide
	public StatistiquesEquipe() {
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesEquipe");
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesEquipe");
	}
	
	// Constructeur qui copie les éléments de la liste fournie (clone)
    public StatistiquesEquipe(ArrayList<StatistiqueEquipe> statistiquesEquipe) {
    	
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatistiquesEquipe " + statistiquesEquipe.size());
    	
    	// This is a shallow copy: each row object is shared with the source list, so editing a
    	// row's fields shows in both lists, while adding or removing rows does not.
    	for (int i=0; i < statistiquesEquipe.size(); i++)
    		this.add(statistiquesEquipe.get(i));
    	
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatistiquesEquipe returns " + this.size());
    }
}
