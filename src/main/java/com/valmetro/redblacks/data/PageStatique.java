/*
 * Holds one static page entry as an immutable identifier, language and title, and implements
 * Serializable with a fixed serialVersionUID.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class PageStatique implements Serializable, Cloneable
{	
	private static final String DEBUG_TAG = "PageStatique";
	private static final String LOG_TAG = "PageStatique";	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final long serialVersionUID = 1L;
	public final String id;
	public final String langue;
	public final String titre;
	
	/**
	 * Sets all three fields to empty strings rather than null, so id.equals lookups in
	 * PagesStatiques work on default instances.
	 */
	public PageStatique()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut PageStatique");
		
		id = "";
		langue = ""; 
		titre = ""; 
	
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin PageStatique");
	}
		
	/**
	 * Values are stored exactly as given, null included.
	 */
	public PageStatique(String id, String langue, String titre)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut PageStatique " + id + ", " + langue + ", " +  titre);
		this.id = id;
		this.langue = langue; 
		this.titre = titre;
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin PageStatique");
	
	}
}
