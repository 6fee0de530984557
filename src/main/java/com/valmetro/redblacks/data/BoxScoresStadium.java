/*
 * Holds a stadium's id, name, city, state and country, each set once by one of the two
 * constructors.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class BoxScoresStadium implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	
	private static final String DEBUG_TAG = "BoxScoresStadium";
	private static final String LOG_TAG = "BoxScoresStadium";
	
	/* ====================================================================== *\
	** ATTRIBUTS =============================================================
	\* ====================================================================== */
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public final int id;
	/**
	 * With the no-argument constructor, all four strings are empty rather than null, and id is 0.
	 */
	public final String name, city, state, country;

	public BoxScoresStadium() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresStadium");
		this.id = 0;
		this.name = "";
		this.city = "";
		this.state = "";
		this.country = "";
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresStadium");
	}
	
	public BoxScoresStadium(int id, String name, String city, String state, String country) {
		// Runs only when debug logging is on and joins every argument into one message. String
		// concatenation prints a null as "null" instead of throwing.
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresStadium " + id + ", " + name + ", " + city + ", " + state + ", " + country);
		this.id = id;
		this.name = name;
		this.city = city;
		this.state = state;
		this.country = country;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresStadium");
	}
}
