/*
 * Ordered list of Photo objects, built empty or by copying references from another list, with a
 * linear search for a photo's index by its numeric id.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Photos extends ArrayList<Photo> 
{
	private static final String DEBUG_TAG = "Photos";
	private static final String LOG_TAG = "Photos";	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final long serialVersionUID = 1L;
	
	public Photos()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Photos");
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Photos");
	}

	/**
	 * Copies references in order, so the photos, including their selection flags, are shared with
	 * the source list.
	 */
	public Photos(ArrayList<Photo> photos ) 
	{	
	    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Photos");
		for (int i = 0; i < photos.size(); i++)
			add(photos.get(i));
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Photos returns " + size()  );
	}
	
	/**
	 * Returns the index of the first photo with the given id, or -1; for example, ids [3, 7, 7]
	 * searched for 7 give 1. Default photos have id 0, so a search for 0 can match them.
	 */
	public int getPositionById(int id)
	{				
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPositionById " + id );
		int p = -1;
		for (int i = 0; i < size(); i++)
		{
			if (get(i).id == id)
			{
				p = i;
				break;
			}
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionById returns " + p );
		return (p);
	}
}
