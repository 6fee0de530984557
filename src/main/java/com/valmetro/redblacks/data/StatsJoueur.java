/*
 * Holds a player's statistics grouped by category: statsGroupes lists StatsGroupe entries, each
 * with a code, French and English names and a list of StatElement values. getStatsGroupe looks a
 * group up by its code. All three classes implement Serializable, so instances can be written with
 * Java serialization.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class StatsJoueur implements Serializable, Cloneable {

	private static final String LOG_TAG = "StatsJoueur";
	private static final String DEBUG_TAG = LOG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private static final long serialVersionUID = 1L;

	public final ArrayList<StatsGroupe> statsGroupes;
    
	// Constructeur
	public StatsJoueur() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatsJoueur");

		// statsGroupes stays null here, so calling getStatsGroupe on such an instance throws
		// NullPointerException at size().
		this.statsGroupes = null;
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatsJoueur");
	}
	
	// Constructeur
	public StatsJoueur(ArrayList<StatsGroupe> statsGroupes) {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut StatsJoueur");

		// The caller's list itself is kept, not a copy, so later changes to that list show through
		// here.
		this.statsGroupes = statsGroupes;
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin StatsJoueur");
	}
	
	// Retourne le StatsGroupe correspondant au groupeCode indiqué
	public StatsGroupe getStatsGroupe(String groupeCode) {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getStatsGroupe " + groupeCode);

		StatsGroupe statsGroupe = null;
		
		// A linear scan returns the first group whose code matches, or null if none does; a null
		// argument never matches, but a group with a null groupeCode makes equals throw.
		for (int i = 0; i < statsGroupes.size(); i++) {
			
			if (statsGroupes.get(i).groupeCode.equals(groupeCode)) {
				statsGroupe = statsGroupes.get(i);
				break;
			}
		}

		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getStatsGroupe " + (statsGroupe == null ? null : statsGroupe.groupeCode));
		
		return statsGroupe;
	}
	
	// Statistiques du joueur pour un groupe spécifique
	public static class StatsGroupe implements Serializable, Cloneable {
		
		public String groupeCode;
		public String groupeNomFr;
		public String groupeNomEn;
		public ArrayList<StatElement> statsElement;
	}
	
	// Statistiques du joueur pour une statistique dans un groupe
	public static class StatElement implements Serializable, Cloneable {

		public String statCode;
		public String statNomFr;
		public String statNomEn;
		public String statValeurString;
		public int statValeurInt;
		public double statValeurDouble;
	}
}
