/*
 * Keeps an ordered list of polls, with a copying constructor and a lookup of a poll's index by its
 * id.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class SondagesJDM extends ArrayList<SondageJDM> {

	private static final long serialVersionUID = 1L;
	private static final String DEBUG_TAG = "SondagesJDM";
	private static final String LOG_TAG = "SondagesJDM";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public SondagesJDM() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début/fin Matchs");
	}
	
	/**
	 * Copies the element references in order, so both lists share the same poll objects.
	 */
	public SondagesJDM(ArrayList<SondageJDM> sondagesJDM) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début SondagesJDM");
		for (int i = 0; i < sondagesJDM.size(); i++) {
			this.add(sondagesJDM.get(i));
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin SondagesJDM returns " + this.size());
	}
	
	/**
	 * Scans from the start and returns the first index whose id matches, so with duplicate ids the
	 * earliest wins; returns -1 when no id matches or the list is empty.
	 */
	public int getPositionById (int id) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getPositionById " + id);		
		int p = -1;
		for (int i = 0; i < size(); i++) {
			if (this.get(i).id == id) {
				p = i;
				break;
			}
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionById returns " + p);
		return p;
	}	
}
