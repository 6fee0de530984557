/*
 * Holds one poll for a match's player of the game: fixed match, team, week, player and status
 * data, plus one selection flag. It turns the stored match date text into display strings. Every
 * date method goes through getCalendar, which parses dateMatch and keeps the current time when
 * parsing fails, so an empty or malformed date yields today's values instead of an error. Day and
 * month names are read from resource arrays indexed by Calendar fields, so those arrays must start
 * with Sunday and with January.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SondageJDM implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1L;
	private static final String DEBUG_TAG = "SondageJDM";
	private static final String LOG_TAG = "SondageJDM";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    public static final String STATUS_ONGOING = "ongoing";
    public static final String STATUS_PENDING = "pending";
    public static final String STATUS_CLOSED = "closed";

	private static String HOUR_24_FORMAT = "kk:mm";
	private static String HOUR_12_FORMAT = "hh:mm aa";

	public final int id;
	public final Equipe equipeAdverse;
	public final boolean equipeAlouettesMaison;
	public final String dateMatch;
	public final int semaine;
	public final Joueur joueur;
	public final String statut;
	public final String nomStatut;
	
	/**
	 * The only mutable field: both constructors set it to false, and only setSelected changes it
	 * afterwards.
	 */
	private boolean selected;
	
	/**
	 * Builds a placeholder with a null team and player; its empty dateMatch makes every date
	 * method report the current date.
	 */
	public SondageJDM() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début SondageJDM");
		id = 0;
		equipeAdverse = null;
		equipeAlouettesMaison = false;
		dateMatch = "";
		semaine = 0;
		joueur = null;
		statut = "";
		nomStatut = "";
		selected = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin SondageJDM");
	}
	
	public SondageJDM(int id, Equipe equipeAdverse, boolean equipeAlouettesMaison, String dateMatch, int semaine, Joueur joueur, String statut, String nomStatut) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début Match " + id);
		this.id = id;
		this.equipeAdverse = equipeAdverse;
		this.equipeAlouettesMaison = equipeAlouettesMaison;
		this.dateMatch = dateMatch;
		this.semaine = semaine;
		this.joueur = joueur;
		this.statut = statut;
		this.nomStatut = nomStatut;
		selected = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Match");
	}

	// Retourna jour semaine du match
	public String getJourSemaineMatch (Context context) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getJourSemaineMatch");
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an array index
		// from 0 to 6; for example, Wednesday gives 4, which becomes index 3.
		int jourDeSemaine = getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
		String jourMatch = context.getResources().getStringArray(R.array.jours_semaines)[jourDeSemaine];
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getJourSemaineMatch returns " + jourMatch);
		return jourMatch;
	}

	// Retourna jour semaine abrégé du match
	public String getJourSemaineAbrMatch (Context context) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getJourSemaineAbrMatch");
		int jourDeSemaine = getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
		// Uses the same zero-based weekday index as getJourSemaineMatch, but reads the abbreviated
		// names array, which must have the same order.
		String jourMatch = context.getResources().getStringArray(R.array.jours_semaines_abr)[jourDeSemaine];
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getJourSemaineAbrMatch returns " + jourMatch);
		return jourMatch;
	}

	// Retourna heure du match
	public String getHeureMatch () {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getJourSemaineAbrMatch");
		Calendar c = getCalendar();
		// Always uses the 24-hour pattern, whatever the device setting is; for example,
		// "2013-08-25T19:30" gives "19:30".
		String heure = DateFormat.format(HOUR_24_FORMAT, c.getTime()).toString();
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getJourSemaineAbrMatch returns " + heure);
		return heure;
	}
	
	// Retourna date abbregée du match. Ex: 25 août
	public String getShortDateMatch (Context context) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getShortDateMatch");
		Calendar c = getCalendar();
		// MONTH is zero-based, so August gives 7, which selects the eighth entry of the month
		// arrays.
		int month = c.get(Calendar.MONTH);
		String shortDate;
		// Only the "fr" language puts the day before the month, as in "25 août"; every other
		// language puts the month name first, followed by the day.
		if (AlouettesPrefs.getLanguage(context).equals("fr")) {
			shortDate = Integer.toString(c.get(Calendar.DAY_OF_MONTH)) + " " + context.getResources().getStringArray(R.array.mois_abr)[month];
		} else {
			shortDate = context.getResources().getStringArray(R.array.mois_abr)[month] + " " + Integer.toString(c.get(Calendar.DAY_OF_MONTH));
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getShortDateMatch returns " + shortDate);
		return shortDate;
	}

	// Retourne date longue du match. Ex: 25 août 2013
	public String getLongDateMatch (Context context) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getLongDateMatch");
		Calendar c = getCalendar();
		int month = c.get(Calendar.MONTH);
		// Uses day, month, year order in every language, taking the full month names rather than
		// the abbreviated ones.
		String longDate = Integer.toString(c.get(Calendar.DAY_OF_MONTH)) + " " + context.getResources().getStringArray(R.array.mois)[month] + " " + Integer.toString(c.get(Calendar.YEAR));
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getLongDateMatch returns " + longDate);
		return longDate;
	}
	
	// Retourne la date du match convertie en Calendar
	private Calendar getCalendar() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début getCalendar");
		// Stays null when parsing fails, which leaves the calendar at the current time.
		Date dateMatch = null;
  		try {			
 			// Uses the default locale and time zone. Parsing with a ParsePosition returns null on
 			// a mismatch instead of throwing, and it ignores any text after the minutes.
 			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'kk:mm");
 			ParsePosition pos = new ParsePosition(0);
 			dateMatch = formatter.parse(this.dateMatch, pos); 			
 		} catch (RuntimeException e) {
 			e.printStackTrace();
 		}

 		Calendar c = Calendar.getInstance();
 		if (dateMatch != null) c.setTime(dateMatch);
 		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getCalendar");
 		return c;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean getSelected() {
		return this.selected;
	}
}
