/*
 * Ordered list of PageStatique entries, built empty or by copying another list element by element,
 * with a linear search that finds the index of a page by its identifier.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class PagesStatiques extends ArrayList<PageStatique> 
{
	private static final String DEBUG_TAG = "PagesStatiques";
	private static final String LOG_TAG = "PagesStatiques";	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final long serialVersionUID = 1L;
	
	public PagesStatiques()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut PagesStatiques");
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin PagesStatiques");
	}

	/**
	 * Copies references in order, so the page objects are shared with the source list; a null
	 * argument throws on size().
	 */
	public PagesStatiques(ArrayList<PageStatique> pagesStatiques) 
	{	
	    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut PagesStatiques");
	    
		for (int i = 0; i < pagesStatiques.size(); i++)
			add(pagesStatiques.get(i));
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin PagesStatiques returns " + size()  );
	}
	
	/**
	 * Returns the index of the first page whose id equals the argument, or -1 when none matches or
	 * the list is empty; for example, ids [a, b, b] searched for b give 1. A null argument gives
	 * -1, while a page with a null id throws.
	 */
	public int getPositionById(String id)
	{				
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPositionById " + id );
		int p = -1;
		for (int i = 0; i < size(); i++)
		{
			if (get(i).id.equals(id))
			{
				p = i;
				break;
			}
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionById returns " + p );
		return (p);
	}
}
