/*
 * Ordered list of games with lookups that pick an index from today's date. Each lookup scans in
 * list order and takes the first hit, so a result means "next" or "previous" only when the list is
 * sorted by date. getMatchDuJour and getDefaultMatchPosition compare the leading "yyyy-MM-dd" text
 * of each date string. getNextMatchPosition instead compares each match's parsed calendar.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Matchs extends ArrayList<Match> {


	private static final long serialVersionUID = 1L;
	private static final String DEBUG_TAG = "Matchs";
	private static final String LOG_TAG = "Matchs";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	
	public Matchs() {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut/fin Matchs");
	}
	
	/**
	 * Copies the references in order, so both lists share the same Match objects.
	 */
	public Matchs(ArrayList<Match> matchs) {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Matchs");
		for (int i = 0; i < matchs.size(); i++) {
			this.add( matchs.get(i) );
		}
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Matchs returns "+this.size());
	}

	public Match getMatchDuJour() {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getMatchDuJour");
		
		Calendar cal = Calendar.getInstance() ;
		
		
		// Today's date as text, for example "2014-07-03", compared with the start of each match's
		// date string.
		SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd" );
		String dateJour = sdf.format(cal.getTime()) ;
		
		Match matchDuJour = null;
		
		for (int i = 0; i < this.size(); i++) {
			
			if ( this.get(i).date.startsWith(dateJour) ) {
				matchDuJour = this.get(i);
				break;
			}
		}

		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getMatchDuJour returns "+ ( (matchDuJour == null) ? null : matchDuJour.id) );
		return matchDuJour;
	}
	
	public int getPositionById(int id) {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getPositionById "+id);
		int p = -1;
		
		for (int i = 0; i < this.size(); i++) {
			
			if ( this.get(i).id == id) {
				p = i;
				break;
			}
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getPositionById returns "+p);
		return p;
		
	}
	

	
	public int getNextMatchPosition() {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getNextMatchPosition");
		
		int p = -1;

		Calendar c = Calendar.getInstance();
		
		Calendar tmp = (Calendar) c.clone(); 
		// Subtracting the current hour makes tmp today at hour 0 with the current minutes kept, so
		// 14:25 becomes 00:25. Games earlier today therefore still count as upcoming.
		int hourSinceMidnight = 0-c.get(Calendar.HOUR_OF_DAY);
		tmp.add(Calendar.HOUR_OF_DAY, hourSinceMidnight);
		
		for (int i = 0; i < this.size(); i++) {

			// A match whose date cannot be parsed gets the current time, which is after tmp, so
			// that match is picked.
			if (this.get(i).getCalendar().getTime().after(tmp.getTime())) {
				p = i;
				break;
			}
		}
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getNextMatchPosition returns "+p);
		return p;
	}
	
	public int getDefaultMatchPosition() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getDefaultMatchPosition");

		int p = -1;

		Date aujourdhui = Calendar.getInstance().getTime();
		SimpleDateFormat df = new SimpleDateFormat ( "yyyy-MM-dd" );
		
		String dateJour = df.format(aujourdhui);
		
		for (int i = 0; i < this.size(); i++) {

			if ( ( this.get(i) ).date.startsWith(dateJour) ) {
				p = i;
				break;
			}
			
			// At the first game after today, the previous index is the last game before today,
			// clamped to 0 at the front. With games on 07-01 and 07-10 and today 07-05, i is 1 and
			// p is 0. Each date string needs at least ten characters here. If every game is
			// earlier, p stays -1.
			if ( ( this.get(i) ).date.substring(0, 10).compareTo(dateJour) > 0) {
				p = Math.max(0, i-1);
				break;
			}
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getDefaultMatchPosition returns "+p);
		return p;
		
	}
	
	public Match getDefaultMatch() {
		
		Match defaultMatch;
		
		// Each call to getDefaultMatchPosition rescans the list, and a -1 result falls back to the
		// last game. The list must not be empty, because get throws otherwise.
		if ( this.getDefaultMatchPosition() >= this.size() )
			 defaultMatch = this.get(0);
		else
			defaultMatch = ( this.getDefaultMatchPosition() == -1 ) ? this.get(this.size()-1) : this.get( this.getDefaultMatchPosition() );
		
		return defaultMatch;
	}
	
}
