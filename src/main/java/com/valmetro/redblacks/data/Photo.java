/*
 * Describes one image with an immutable id, URL, default flag, height, width and credit, plus a
 * mutable selection flag that callers toggle through the setter and getter.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class Photo implements Serializable, Cloneable
{	
	private static final String DEBUG_TAG = "Photo";
	private static final String LOG_TAG = "Photo";	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final long serialVersionUID = 1L;
	public final int id;
	public final String url;
	public final boolean defaut; 
	public final int hauteur; 
	public final int largeur; 
	public final String credit; 	
	/**
	 * The only mutable field; both constructors start it at false.
	 */
	private boolean selected;
	
	/**
	 * Defaults are 0, empty strings and false rather than null.
	 */
	public Photo()
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Photo");
		
		id = 0;
		url = ""; 
		defaut = false; 
		hauteur = 0;
		largeur = 0;
		credit = "";
		selected = false;
	
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin GaleriePhoto");
	}
		
	public Photo(int id, String url, boolean defaut, int hauteur, int largeur, String credit)
	{
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Photo " + id + ", " + url + ", " +  defaut + ", " +  hauteur + ", " +  largeur);
		this.id = id;
		this.url = url; 
		this.defaut = defaut;
		this.hauteur = hauteur;
		this.largeur = largeur;
		this.credit = credit;
		this.selected = false;
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Photo");
	
	}
	
	public void setSelected(boolean selected)
	{
		this.selected = selected;
	}
	
	public boolean getSelected()
	{
		return (this.selected);
	}
}
