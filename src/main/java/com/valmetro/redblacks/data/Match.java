/*
 * Holds one game's schedule, teams, status and score, and turns its stored date text into display
 * strings. Every date accessor goes through getCalendar, which parses the date field again on each
 * call, so the formatting methods share no cached state and always agree with that one string. Day
 * and month names come from string arrays in the app resources, indexed by Calendar fields. The
 * stored language preference decides whether the day or the month comes first. The team helpers
 * compare the home team's alias with "Ott" to tell home games and opponents apart.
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

public class Match implements Serializable, Cloneable {
	private static final long serialVersionUID = 1L;
	
	private static final String LOG_TAG = "Match";
	private static final String DEBUG_TAG = "Match";
	/**
	 * Read once when the class loads, so changing the log setting later does not change this
	 * class's debug output.
	 */
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	private static String HOUR_24_FORMAT = "kk:mm";
	private static String HOUR_12_FORMAT = "hh:mm aa";
	
	public static final String STATUT_MATCH_PRE_GAME = "Pre-Game";
	public static final String STATUT_MATCH_IN_PROGRESS = "In-Progress";
	public static final String STATUT_JDM_ONGOING = "Ongoing";
	
	public final int id;
	public final int code;
	public final int saison;
	public final int semaine;
	public final int typeId;
	public final String type;
	/**
	 * statut, nomStatut, the two scores and backgroundImg are non-final so a game can be updated
	 * in place; the other public fields are fixed at construction.
	 */
	public String statut;
	public String nomStatut;
	public final String statutJDM;
	public final int joueurId;
	public final String date;
	public final String dateLocale;
	public final Equipe equipeMaison;
	public final Equipe equipeVisiteur;
	public final String tba;
	public int scoreMaison;
	public int scoreVisiteur;
	public final int assistance;
	private boolean selected;
	public int backgroundImg;
	
	
	/**
	 * Every string starts as an empty string and both teams as fresh Equipe objects, so no field
	 * of a default match is null.
	 */
	public Match() {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Match");
		this.id = 0;
		this.code = 0;
		this.saison = 0;
		this.semaine = 0;
		this.typeId = 0;
		this.type = "";
		this.statut = "";
		this.nomStatut = "";
		this.statutJDM = "";
		this.joueurId = 0;
		this.date = "";
		this.dateLocale = "";
		this.equipeMaison = new Equipe();
		this.equipeVisiteur = new Equipe();
		this.tba = "";
		this.scoreMaison = 0;
		this.scoreVisiteur = 0;
		this.assistance = 0;
		this.selected = false;
		this.backgroundImg = 0;
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Match");
	}
	
	public Match(int id, int code, int saison, int semaine, int typeId, String type, String statut, String nomStatut, String statutJDM, int joueurId, String date, String dateLocale, Equipe equipeMaison, Equipe equipeVisiteur, String tba, int scoreMaison, int scoreVisiteur, int assistance) {
		// When debug logging is on, this line reads the name of both teams, so equipeMaison and
		// equipeVisiteur must not be null then.
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut Match "+id+", "+code+", "+type+", "+statut+", "+date+", "+equipeMaison.nom+", "+equipeVisiteur.nom);
		this.id = id;
		this.code = code;
		this.saison = saison;
		this.semaine = semaine;
		this.typeId = typeId;
		this.type = type;
		this.statut = statut;
		this.nomStatut = nomStatut;
		this.statutJDM = statutJDM;
		this.joueurId = joueurId;
		this.date = date;
		this.dateLocale = dateLocale;
		this.equipeMaison = equipeMaison;
		this.equipeVisiteur = equipeVisiteur;
		this.tba = tba;
		this.scoreMaison = scoreMaison;
		this.scoreVisiteur = scoreVisiteur;
		this.assistance = assistance;
		this.selected = false;
		this.backgroundImg = 0;
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin Match");
	}

	
	public String getJourSemaineMatch(Context ctx) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getJourSemaineMatch");
		
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index from 0
		// to 6, and jours_semaines needs seven entries starting with Sunday. Example: a Tuesday
		// gives 3 - 1 = 2.
		int jourDeSemaine =  getCalendar().get(Calendar.DAY_OF_WEEK) - 1;

		String jourMatch = ctx.getResources().getStringArray(R.array.jours_semaines)[jourDeSemaine];

		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getJourSemaineMatch returns "+jourMatch);
		return jourMatch;
	}

	public String getJourSemaineAbrMatch(Context ctx) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getJourSemaineAbrMatch");
		
		// Uses the same Sunday-first index from 0 to 6 as getJourSemaineMatch, applied to the
		// abbreviated day names.
		int jourDeSemaine =  (getCalendar().get(Calendar.DAY_OF_WEEK) - 1)  ;

		String jourMatch = ctx.getResources().getStringArray(R.array.jours_semaines_abr)[jourDeSemaine];
		
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getJourSemaineAbrMatch returns "+jourMatch);
		return jourMatch;
	}

	public String getHeureMatchHheures(Context ctx) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getHeureMatchHheures");
		
		// The pattern comes from resources, so each locale can set its own hour layout before the
		// time-zone suffix is appended.
		String formatHeure = ctx.getString(R.string.hour_h_format);
			
		String heure = getHeureMatch(formatHeure) + " " + ctx.getString(R.string.suffixe_heure_est);

		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getHeureMatchHheures returns "+heure);
		return heure;
	}

	public String getHeureMatch24heures(Context ctx) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getHeureMatch24heures");
		String heure = getHeureMatch(HOUR_24_FORMAT) + " " + ctx.getString(R.string.suffixe_heure_est);
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getHeureMatch24heures returns "+heure);
		return heure;
	}
	
	
	public String getHeureMatch12heures() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getHeureMatch12heures");
		
		String heure = getHeureMatch(HOUR_12_FORMAT);

		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getHeureMatch12heures returns "+heure);
		return heure;
			
	}

	/**
	 * Formats the parsed game time with Android's DateFormat, using whatever pattern the caller
	 * passes.
	 */
	public String getHeureMatch(String format) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getHeureMatch");
		
		Calendar c = getCalendar();
			
		String heure = DateFormat.format(format, c.getTime()).toString();

		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getHeureMatch returns "+heure);
		return heure;
	}
	
	public String getShortDateMatch(Context ctx) {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getShortDateMatch");
		
		Calendar c = getCalendar();
		
		// Calendar.MONTH is zero-based, so July gives 6, which indexes the seventh entry of the
		// month arrays directly.
		int month = c.get(Calendar.MONTH);
		
		String shortDate;
		
		// French puts the day first, as "3" followed by the July abbreviation; any other language
		// puts the month first.
		if ( AlouettesPrefs.getLanguage(ctx).equals("fr") )	
			shortDate = Integer.toString( c.get(Calendar.DATE) ) + " " + ctx.getResources().getStringArray(R.array.mois_abr)[month];
		else
			shortDate = ctx.getResources().getStringArray(R.array.mois_abr)[month] + " " + Integer.toString( c.get(Calendar.DATE));
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getShortDateMatch returns "+shortDate);	
		return shortDate;
	}
	
	public String getDateMatch(Context ctx) {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getDateMatch");
		
		Calendar c = getCalendar();
		
		int month = c.get(Calendar.MONTH);
		
		String date;
		
		if ( AlouettesPrefs.getLanguage(ctx).equals("fr") ) {  
			date = Integer.toString( c.get(Calendar.DATE) ) + " " + ctx.getResources().getStringArray(R.array.mois)[month];
		} else {
			date = ctx.getResources().getStringArray(R.array.mois)[month] + " " + Integer.toString( c.get(Calendar.DATE));
		}
		
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getDateMatch returns "+date);	
		return date;
	}
	

	public String getLongDateMatch(Context ctx) {
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getLongDateMatch");
		
		Calendar c = getCalendar();
		
		int month = c.get(Calendar.MONTH);
		
		String longDate;
		
		// The non-French branch adds a comma before the year, giving the month name followed by
		// "3, 2014" for July 3, 2014.
		if ( AlouettesPrefs.getLanguage(ctx).equals("fr") )
			longDate = Integer.toString( c.get(Calendar.DATE) ) + " " + ctx.getResources().getStringArray(R.array.mois)[month] + " " + Integer.toString( c.get(Calendar.YEAR));
		else
			longDate = ctx.getResources().getStringArray(R.array.mois)[month] + " " + Integer.toString( c.get(Calendar.DATE)) + ", " + Integer.toString( c.get(Calendar.YEAR));
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getLongDateMatch returns "+longDate);	
		return longDate;
	}
	
	public Calendar getCalendar() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getCalendar");
		
		Date d = null;
		
		try {
		
				
			// Expects text such as "2014-07-03T19:30". Characters after the minutes are ignored
			// because parsing with a ParsePosition stops at the end of the pattern.
			SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd'T'kk:mm");

			ParsePosition pos = new ParsePosition(0);
			// This parse overload returns null instead of throwing when the text does not match
			// the pattern.
			d = formatter.parse(date, pos );
		
			
		} catch (RuntimeException e) {
			e.printStackTrace();
		}


		// When parsing gives no date, the calendar keeps the current moment, so an unparseable
		// date is shown as now.
		Calendar c = Calendar.getInstance();
		if (d != null) c.setTime(d);
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin getCalendar");
		return c;
	}

	
	public String getSemaine() {
		// When typeId is 4, the week number becomes a letter: 1 gives "A" and 3 gives "C". In that
		// case semaine must be between 1 and 16, or substring throws. For any other typeId the
		// plain number is returned.
		return (typeId == 4) ? "ABCDEFGHIJKLMNOP".substring(semaine-1, semaine) : String.valueOf(semaine);
	}

	public Equipe getOpponentTeam() {
		// Returns whichever side is not the team with alias "Ott"; when neither team has that
		// alias, the home team is returned.
		return (equipeMaison.alias.equals("Ott")) ? equipeVisiteur : equipeMaison;
	}
	
	/**
	 * True only when the home team's alias is exactly "Ott".
	 */
	public boolean isLocalGame() {
		return (equipeMaison.alias.equals("Ott"));
	}
	
	public void setSelected(boolean b) {
		selected = b;
		
	}

	public boolean getSelected() {
		return selected;
	}
	
	public int getScoreMaison() {
		return scoreMaison;
	}
	
	public int getScoreVisiteur() {
		return scoreVisiteur;
	}

	public Equipe getEquipeMaison() {
		return equipeMaison;
	}

	public Equipe getEquipeVisiteur() {
		return equipeVisiteur;
	}

	public int getId() {
		return id;
	}
	
}
