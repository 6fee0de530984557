/*
 * An immutable tweet record whose getDepuis turns the createdAt text into a short age label, using
 * string resources for the units and a month array ordered by the chosen app language.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

public class Tweet implements Serializable {

	private static final String LOG_TAG = "Tweet";
	private static final String DEBUG_TAG = LOG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private static final long serialVersionUID = 1L;

	public final String idStr;
	public final String name;
	public final String screenName;
	public final String profileImageUrl;
	public final String createdAt;
	public final String text;
    
    // Constructeur
	public Tweet(String idStr, String name, String screenName, String profileImageUrl, String createdAt, String text) {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut Tweet");

        this.idStr = idStr;        
        this.name = name;        
        this.screenName = screenName;        
        this.profileImageUrl = profileImageUrl;
        this.createdAt = createdAt;
        this.text = text;
        
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin Tweet");
	}
	
    // Retourne un texte indiquant depuis quand le tweet a été publié
	public String getDepuis(Context context) {
	
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getDepuis");

		// parse with a ParsePosition returns null instead of throwing on bad text, and Joda's
		// DateTime treats a null instant as now, so an unreadable createdAt gives an age of 0
		// seconds.
		Date dateNouvelle = null;
		try {
	        // The pattern expects minute precision followed by a numeric zone offset such as
	        // -0500, and the formatter uses the device's default locale.
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmZ");
	        ParsePosition pos = new ParsePosition(0);
	        dateNouvelle = formatter.parse(this.createdAt, pos);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		DateTime newsDate = new DateTime(dateNouvelle);
		DateTime maintenant = DateTime.now();
		
		// A createdAt in the future gives a negative count, which falls into the seconds branch.
		int secondes = Seconds.secondsBetween(newsDate, maintenant).getSeconds();
		
		String depuis;
		// Worked cases: 45 gives 45 plus the seconds suffix, 150 gives 2 minutes and 7200 gives 2
		// hours; from 86400 on, the day and abbreviated month are shown, day first in French. Joda
		// months run 1 to 12, hence the minus one when indexing the array.
		if (secondes < 60)
			depuis = secondes + context.getString(R.string.abbrv_sec);
		else if (secondes < 3600)
			depuis = secondes / 60 + context.getString(R.string.abbrv_min);
		else if (secondes < 86400)
			depuis = secondes / 3600 + context.getString(R.string.abbrv_h);
		else if (AlouettesPrefs.getLanguage(context).equals("fr"))
			depuis = newsDate.getDayOfMonth() + " " + context.getResources().getStringArray(R.array.mois_abr)[newsDate.getMonthOfYear() - 1];
		else
			depuis = context.getResources().getStringArray(R.array.mois_abr)[newsDate.getMonthOfYear() - 1] + " " + newsDate.getDayOfMonth();
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getDepuis returns " + depuis);

		return depuis;
	}
}
