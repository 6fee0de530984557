/*
 * Holds per-game player statistics grouped by category and picks one leading player in each group.
 * BoxScoresPlayerStats owns a list of MatchStatsGroupe objects. Each group holds MatchStatsJoueur
 * entries, and each player holds MatchStatElement values that are looked up by code.
 * MatchStatsGroupe.setMeneur narrows the players through the group's ordered criteria, reading
 * values through getValStat, and stores the winner's index in posMeneur for getMeneur. So
 * setMeneur must run after statsJoueurs is filled, and again whenever that list changes.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxScoresPlayerStats implements Serializable, Cloneable {

	/**
	 * Serialization version: Java rejects a stream whose stored value differs from this one.
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String DEBUG_TAG = "BoxScoresPlayerStats";
	private static final String LOG_TAG = "BoxScoresPlayerStats";
	
	/* ====================================================================== *\
	** ATTRIBUTS =============================================================
	\* ====================================================================== */
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * Final fixes only the reference, so the list's contents can still change. The second
	 * constructor stores the caller's list itself, so the caller and this object share one list.
	 */
	public final ArrayList<MatchStatsGroupe> statsGroupes;

	public BoxScoresPlayerStats() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresPlayerStats");
		this.statsGroupes = new ArrayList<MatchStatsGroupe>();
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresPlayerStats");
	}
	
	/**
	 * Passing null leaves statsGroupes null, because nothing here replaces it with an empty list.
	 */
	public BoxScoresPlayerStats(ArrayList<MatchStatsGroupe> statsGroupes) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresPlayerStats");
		this.statsGroupes = statsGroupes;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresPlayerStats");
	}
	/* ====================================================================== *\
	** CLASSES ===============================================================
	\* ====================================================================== */

	public static class MatchStatsGroupe implements Serializable, Cloneable {
		public String groupeCode;			// Code du groupe de statistiques
		public String groupeNomEn;			// Nom du groupe de statistiques en anglais
		public String groupeNomFr;			// Nom du groupe de statistiques en français
		/**
		 * A value of -1 means no leader. Only setMeneur assigns this field, and until then it
		 * holds the int default of 0.
		 */
		public int posMeneur; 				// Position du joueur ayant le meilleur compleit dans statsJoueurs
		public ArrayList<MatchStatsJoueur> statsJoueurs;
		
		/**
		 * Each criteria array pairs index by index with the ordres array below it, so both must
		 * keep the same length. Criteria are tried in order, and each later one only breaks ties
		 * left by the earlier ones. Values are multiplied by their order before comparing, so 1
		 * makes the larger value win and -1 the smaller. For example, two passers tied on yards
		 * and tds are split by fewer completions.
		 */
		private static final String[] criteresPassing		= { "yards", "tds", "completions", "attempts", "long" };
		private static final int[] ordresPassing			= {  1, 1, -1, -1, 1 };
		private static final String[] criteresRushing		= { "yards", "tds", "average", "long" };
		private static final int[] ordresRushing			= {  1, 1,  1,  1 };
		private static final String[] criteresReceiving		= { "yards", "tds", "receptions", "long" };
		private static final int[] ordresReceiving			= {  1, 1, -1,  1 };
		private static final String[] criteresDefense		= { "tackles", "interceptions", "sacks", "forcedFumbles", "passesDefensed", "spTackles" };
		private static final int[] ordresDefense			= {  1, 1, 1, 1, 1, 1 };
		private static final String[] criteresFieldGoals	= { "made", "attempted", "singles", "blocked", "long" };
		private static final int[] ordresFieldGoals			= {  1, 1, 1, -1, 1 };
		private static final String[] criteresPuntReturning	= { "yards", "tds", "returns", "long" };
		private static final int[] ordresPuntReturning		= {  1, 1, -1,  1 };
		private static final String[] criteresKickReturning	= { "yards", "tds", "returns", "long" };
		private static final int[] ordresKickReturning		= {  1, 1, -1,  1 };
		private static final String[] criteresPunting		= { "yards", "singles", "punts", "long" };
		private static final int[] ordresPunting			= {  1, 1, -1,  1 };
		private static final String[] criteresKickoffs		= { "yards", "singles", "kickoffs", "long" };
		private static final int[] ordresKickoffs			= {  1, 1, -1,  1 };

		/**
		 * Returns early with -1 for a null or empty list, or 0 for a single player. Otherwise it
		 * starts with every index as a candidate. For each criterion, while more than one
		 * candidate is left, one pass keeps only the candidates that share the best signed value.
		 * Candidates without that stat (NaN) are never removed.
		 */
		public void setMeneur() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Début setMeneur " + (this.statsJoueurs == null ? null : this.statsJoueurs.size()));

			posMeneur = -1;
			if (statsJoueurs != null && statsJoueurs.size() == 1) {
				posMeneur = 0;
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setMeneur");
				return;
			}
			if (statsJoueurs == null || statsJoueurs.size() == 0) {
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setMeneur");
				return;
			}

			// These empty defaults mean an unrecognized groupeCode skips the criteria loop, and
			// index 0 becomes the leader.
			String[] criteres = {};
			int[] ordres = {};
			
			// groupeCode must be non-null here, because equals is called on it.
			if (groupeCode.equals("passing")) {
				criteres = criteresPassing;
				ordres   = ordresPassing;
			} else if (groupeCode.equals("rushing")) {
				criteres = criteresRushing;
				ordres   = ordresRushing;
			} else if (groupeCode.equals("receiving")) {
				criteres = criteresReceiving;
				ordres   = ordresReceiving;
			} else if (groupeCode.equals("defense")) {
				criteres = criteresDefense;
				ordres   = ordresDefense;
			} else if (groupeCode.equals("fieldGoals")) {
				criteres = criteresFieldGoals;
				ordres   = ordresFieldGoals;
			} else if (groupeCode.equals("puntReturning")) {
				criteres = criteresPuntReturning;
				ordres   = ordresPuntReturning;
			} else if (groupeCode.equals("kickReturning")) {
				criteres = criteresKickReturning;
				ordres   = ordresKickReturning;
			} else if (groupeCode.equals("punting")) {
				criteres = criteresPunting;
				ordres   = ordresPunting;
			} else if (groupeCode.equals("kickoffs")) {
				criteres = criteresKickoffs;
				ordres   = ordresKickoffs;
			}

			// Candidate indexes into statsJoueurs, kept in ascending order. Removals preserve that
			// order, so the first entry is the lowest surviving position.
			ArrayList<Integer> posJoueurs = new ArrayList<Integer>();
			for (int i=0; i<statsJoueurs.size(); i++) posJoueurs.add(i);

			// Stops as soon as one candidate remains, so the later criteria are not read.
			for (int i=0; i<criteres.length && posJoueurs.size() > 1; i++) {
				int tmpPosMeneur = -1;
				// Starting at negative infinity lets the first finite signed value win the first
				// comparison.
				double valMeneur = Double.NEGATIVE_INFINITY;

				for (int j=0; j<posJoueurs.size(); ) {
					// j indexes posJoueurs, not statsJoueurs. The first candidate having this stat
					// becomes the provisional leader.
					double valJoueur = statsJoueurs.get(posJoueurs.get(j)).getValStat(criteres[i]); 

					// NaN means the player has no stat with this code. Such a candidate is passed
					// over with j++ and stays in the list.
					if (! Double.isNaN(valJoueur)) {
						if (tmpPosMeneur == -1) tmpPosMeneur = j;
						// Example with yards 250, 300 and 300 for players 0, 1 and 2. At j=0, 250
						// becomes valMeneur and j moves to 1. At j=1, 300 beats 250, so player 0
						// is removed and j drops to 0. The next pass re-reads player 1, finds an
						// equal value and moves on. Player 2 ties as well, so [1, 2] goes on to
						// tds.
						if (ordres[i] * valJoueur > valMeneur) {
							valMeneur = ordres[i] * valJoueur;

							if (tmpPosMeneur != j) {
								// Les anciens meneurs sont retirés : le joueur courant recule d'autant
								for (int k = j - 1; k >= 0; k--) {
									if (! Double.isNaN(statsJoueurs.get(posJoueurs.get(k)).getValStat(criteres[i]))) {
										posJoueurs.remove(k);
										j--;
									}
								}
								// j is not advanced here. The next pass re-reads the same player,
								// takes the equal branch and only then moves on.
								tmpPosMeneur = j;
							} else {
								j++;
							}
						} else if (ordres[i] * valJoueur == valMeneur) {
							// Tied players stay as candidates for the next criterion.
							j++;
						} else {
							// No j++ here, because the removal shifts the next candidate into
							// position j.
							posJoueurs.remove(j);
						}
					} else {
						j++;
					}
				}
			}
			// Ties that survive every criterion resolve to the lowest original index.
			posMeneur = posJoueurs.get(0);
			
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setMeneur");
		}

		/**
		 * Returns null when posMeneur is negative. Otherwise it returns the element at posMeneur,
		 * which assumes statsJoueurs has not shrunk since setMeneur ran.
		 */
		public MatchStatsJoueur getMeneur() {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Début getMeneur");

			MatchStatsJoueur joueur = null;
			
			if (posMeneur >= 0) {
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getMeneur returns " + statsJoueurs.get(posMeneur).playerGlobalId);
				joueur = statsJoueurs.get(posMeneur);
			} else {
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getMeneur returns " + joueur);
			}
			return joueur;
		}
	}
	
	public static class MatchStatsJoueur implements Serializable, Cloneable {
		public int playerGlobalId;
		public int playerId;
		public String firstName;
		public String lastName;
		public ArrayList<MatchStatElement> statsElement;

		/**
		 * Returns NaN rather than null when statsElement is null or no element has the code. If a
		 * code appears twice, the first match wins. statValeurInt is used only when
		 * statValeurDouble is NaN. A double field defaults to 0.0, so an int stat whose double was
		 * never set to NaN reads as 0.0.
		 */
		public Double getValStat(String statCode) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Début getValStat " + statCode);

			Double valStat = Double.NaN;
			
			if (statsElement != null) {
				MatchStatElement statElement = null;
				for (int i=0; i<statsElement.size(); i++) {
					if (statsElement.get(i).statCode.equals(statCode)) {
						statElement = statsElement.get(i);
						break;
					}
				}
				if (statElement != null) {
					if (Double.isNaN(statElement.statValeurDouble)) {
						valStat = (double) statElement.statValeurInt;
					} else {
						valStat = statElement.statValeurDouble; 
					}
				}
			}
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getValStat returns " + valStat);
			return valStat;
		}

	}
	
	/**
	 * One stat value stored in int, double and string forms. getValStat reads only the first two,
	 * preferring the double unless it is NaN.
	 */
	public static class MatchStatElement  implements Serializable, Cloneable {
		public int statNomId;
		public String statCode;
		public int statValeurInt;
		public double statValeurDouble;
		public String statValeurString;
	}
}
