/*
 * List of news items with one lookup that finds an item by its guid.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Nouvelles extends ArrayList<Nouvelle>{


	private static final long serialVersionUID = 1L;
	
	private static final String LOG_TAG = "Nouvelles";
	private static final String DEBUG_TAG = "Nouvelles";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	public Nouvelles() {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Nouvelles");
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Nouvelles");
	}
	
	/**
	 * Adds each item's reference in order, so both lists share the same Nouvelle objects.
	 */
	public Nouvelles(ArrayList<Nouvelle> nouvelles) {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Nouvelles");
		for (int i = 0; i < nouvelles.size(); i++) {
			this.add( nouvelles.get(i) );
		}
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Nouvelles returns "+this.size());
	}

	/**
	 * Scans in list order and returns the index of the first item with this guid. It returns -1
	 * when none matches, which includes an empty list.
	 */
	public int getPositionByGuid(int guid) {

		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getPositionByGuid "+guid);
		
		int p = -1;
		
		for (int i = 0; i < this.size(); i++) {
				
			if ( this.get(i).guid == guid) {
				p = i;
				break;
				
			}
				
		}
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getPositionByGuid returns "+p);
		return p;
		
	}
	
}
