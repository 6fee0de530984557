/*
 * List of Classement rows in display order, with two constants that tell whether a table covers
 * one division or the whole league.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Classements extends ArrayList<Classement>{
	
	private static final long serialVersionUID = 1L;
	
	private static final String LOG_TAG = "Classements";
	private static final String DEBUG_TAG = "Classements";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public static final int TYPE_CLASSEMENT_DIVISION = 1;
	public static final int TYPE_CLASSEMENT_LIGUE = 2;

	public Classements() {
		super();
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut Classements");}
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin Classements");}
	}

	/**
	 * Adds the given list's elements in order; the Classement objects are shared with that list,
	 * not copied.
	 */
	public Classements(ArrayList<Classement> classements) {
		super();
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut Classements "+classements.size());}
		for (int i=0; i<classements.size(); i++) {this.add(classements.get(i));}
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin Classements returns "+this.size());}
	}	
}
