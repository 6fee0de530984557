/*
 * One news item, whose fields are fixed at construction except for a mutable selection flag. It
 * serves list screens through ImageTitleListItem, supplying the title and image URL but no extra
 * text. It can also reformat its timestamp as a plain date.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Nouvelle implements Serializable, Cloneable, ImageTitleListItem {

	private static final long serialVersionUID = 1L;
	
	private static final String LOG_TAG = "Nouvelle";
	private static final String DEBUG_TAG = "Nouvelle";
	
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	public final int id;
	public final int guid;
	public final String langue;
	public final String type;	
	public final String date;
	public final String titre;
	public final String desc;
	public final String imageUrl;
	public final String contenu;

	private boolean selected;
	
	
	public Nouvelle() {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Nouvelle");
		this.id = 0;
		this.guid = 0;
		this.langue = "";
		this.type = "";
		this.date = "";
		this.titre = "";
		this.desc = "";
		this.imageUrl = "";
		this.contenu = "";
		this.selected = false;
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Nouvelle");
	}
	
	/**
	 * The parameters come in a different order from the fields (type, date, langue, then titre,
	 * imageUrl, desc, contenu), so callers must follow this signature, not the field list.
	 */
	public Nouvelle(int id, int guid, String type, String date, String langue, String titre, String imageUrl, String desc, String contenu) {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Nouvelle "+id+", "+guid+", "+type+", "+date+", "+langue+", "+titre+", "+imageUrl+", "+desc+", "+contenu);
		this.id = id;
		this.guid = guid;
		this.langue = langue;
		this.type = type;
		this.date = date;
		this.titre = titre;
		this.desc = desc;
		this.imageUrl = imageUrl;
		this.contenu = contenu;
		this.selected = false;
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Nouvelle");
	}

	
	@Override
	public void setSelected(boolean b) {
		selected = b;
		
	}

	@Override
	public boolean getSelected() {
		return selected;
	}
	
	@Override
	public String getTitle() {
		return titre;
	}
	
	@Override
	public String getImageUrl() {
		return imageUrl;
	}
	@Override
	public String getExtraText(Context ctx) {
		// Returns null, so no extra text is supplied for news items.
		return null;
	}
	
	public String getDisplayDate(Context ctx) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getDisplayDate");
		
		Date d = null;
		
		
		try {
		
				
			// Uses the same pattern as the match dates, so "2014-07-03T19:30" parses to July 3,
			// 2014 at 19:30.
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd'T'kk:mm");

			ParsePosition pos = new ParsePosition(0);
			// Returns null on a mismatch instead of throwing.
			d = formatter.parse(date, pos );
			
		
			
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		
		
		// Keeps only the date part, so the example above becomes "2014-07-03"; an unparseable date
		// gives an empty string.
		String displayDate = (d == null) ? "" : DateFormat.format("yyyy-MM-dd",d).toString();
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getDisplayDate returns "+displayDate);
		return displayDate; 
	}
	
}
