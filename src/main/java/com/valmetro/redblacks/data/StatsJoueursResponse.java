/*
 * Replaces the locally stored player statistics with the contents of a fetched JSON array, as a
 * single SQLite transaction. Each array entry is one player and season, and holds a "stats" list
 * with one entry per team. refreshContentDb first validates the array, then truncates every
 * player-stats table. For each team entry it writes one row per stat group present (overall,
 * passing, rushing, receiving, defense, punt and kickoff returning, punting, kicking) and then one
 * combined row built from those groups. The mContentDS field is set at the start of
 * refreshContentDb and read by getStatsGroupe for its translation lookups, so the group helpers
 * work only during that call.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.data.StatsJoueur.StatElement;
import com.valmetro.redblacks.data.StatsJoueur.StatsGroupe;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Works on the parsed array that SourceResponse exposes through getJsonArray, and reports failures
 * through setErreur and the boolean results of its two public methods.
 */
public class StatsJoueursResponse extends SourceResponse {
	/**
	 * Keys of each top-level entry: "stats" holds the per-team array, and year, playerId,
	 * firstName and lastName identify the player and season that every row written for that entry
	 * carries.
	 */
	private static final String	JSON_STATS						= "stats";
	private static final String	JSON_YEAR						= "year";
	private static final String	JSON_LAST_NAME					= "lastName";
	private static final String	JSON_FIRST_NAME					= "firstName";
	private static final String	JSON_PLAYER_ID					= "playerId";
	
	// Overall stats
	
	private static final String	JSON_TYPE						= "type";
	/**
	 * Each group key below is also passed on as the groupeCode. getStatsGroupe uses it to look up
	 * the group's translated name and to build the "statsJoueur_" translation category for that
	 * group's stat names.
	 */
	private static final String	JSON_OVERALL					= "overall";
	private static final String	JSON_TEAM_ID					= "teamId";
	private static final String	JSON_GAMES						= "games";
	private static final String	JSON_TOUCHDOWNS					= "touchdowns";
	private static final String	JSON_POINTS						= "points";
	private static final String	JSON_TWO_POINTS_MADE			= "twoPointPointsMade";
	private static final String	JSON_SINGLES_TOTAL				= "singlesTotal";
	private static final String	JSON_SINGLES_PUNT				= "singlesPunt";
	private static final String	JSON_SINGLES_FG					= "singlesFG";
	private static final String	JSON_SINGLES					= "singles";
	private static final String	JSON_SINGLES_KICKOFF			= "singlesKickoff";
	
	// Passes stats
	
	private static final String	JSON_PASSING					= "passing";
	/**
	 * Keys read for the passing columns. Attempts, yards, touchdowns, touchdownPct, long,
	 * yardsPerAttempt and yardsPerGame are reused by other groups under the same names.
	 */
	private static final String	JSON_YARD_300_GAMES				= "yard300Games";
	private static final String	JSON_ATTEMPTS					= "attempts";
	private static final String	JSON_COMPLETIONS				= "completions";
	private static final String	JSON_COMPLETION_PCT				= "completionPct";
	private static final String	JSON_YARDS						= "yards";
	private static final String	JSON_TOUCHDOWN_PCT				= "touchdownPct";
	private static final String	JSON_INTERCEPTIONS				= "interceptions";
	private static final String	JSON_INTERCEPTION_PCT			= "interceptionPct";
	private static final String	JSON_LONG						= "long";
	private static final String	JSON_YARDS_PER_ATTEMPT			= "yardsPerAttempt";
	private static final String	JSON_QB_RATING					= "qbRating";
	private static final String	JSON_YARDS_PER_GAME				= "yardsPerGame";
	
	// Rushing stats
	
	private static final String	JSON_RUSHING					= "rushing";
	/**
	 * yard100Games is read by both the rushing and the receiving inserts.
	 */
	private static final String	JSON_YARD_100_GAMES				= "yard100Games";
	
	// Receiving stats
	
	private static final String	JSON_RECEIVING					= "receiving";
	private static final String	JSON_RECEPTIONS					= "receptions";
	private static final String	JSON_YARDS_PER_RECEPTION		= "yardsPerReception";
	
	// Defense stats
	
	private static final String	JSON_DEFENSE					= "defense";
	private static final String	JSON_TACKLES					= "tackles";
	private static final String	JSON_ASSISTS					= "assists";
	private static final String	JSON_TOTAL_TACKLES				= "totalTackles";
	private static final String	JSON_SACKS						= "sacks";
	private static final String	JSON_INTERCEPTION_YARDS			= "interceptionYards";
	private static final String	JSON_INTERCEPTION_TDS			= "interceptionTDs";
	private static final String	JSON_PASSES_DEFENDED			= "passesDefended";
	private static final String	JSON_FORCED_FUMBLES				= "forcedFumbles";
	private static final String	JSON_FUMBLE_RECOVERIES			= "fumbleRecoveries";
	
	// Punt returning stats
	
	private static final String	JSON_PUNT_RETURNING				= "puntReturning";
	/**
	 * The punt returning and kickoff returning inserts read the same three keys, plus long and
	 * touchdowns.
	 */
	private static final String	JSON_RETURNS					= "returns";
	private static final String	JSON_RETURN_YARDS				= "returnYards";
	private static final String	JSON_RETURN_AVG					= "returnAvg";
	
	// Kickoff returning stats
	
	private static final String	JSON_KICKOFF_RETURNING			= "kickoffReturning";
	
	// Punting stats
	
	private static final String	JSON_PUNTING					= "punting";
	private static final String	JSON_PUNTS						= "punts";
	private static final String	JSON_PUNTS_YARDS				= "puntYards";
	private static final String	JSON_PUNT_AVG					= "puntAvg";
	
	// kicking stats
	
	private static final String	JSON_KICKING					= "kicking";
	/**
	 * Keys for the kicking columns. The kicking insert also reads singlesFG and singlesKickoff,
	 * which are declared with the overall keys.
	 */
	private static final String	JSON_EXTRA_POINTS_MADE			= "extraPointsMade";
	private static final String	JSON_EXTRA_POINTS_ATTEMPTED		= "extraPointsAttempted";
	private static final String	JSON_EXTRA_POINT_PCT			= "extraPointPct";
	private static final String	JSON_FIELD_GOALS_MADE			= "fieldGoalsMade";
	private static final String	JSON_FIELD_GOALS_ATTEMPTED		= "fieldGoalsAttempted";
	private static final String	JSON_FIELD_GOALS_PCT			= "fieldGoalPct";
	private static final String	JSON_FIELD_GOALS_0_19_MADE		= "fieldGoals0_19Made";
	private static final String	JSON_FIELD_GOALS_0_19_ATTEMPTS	= "fieldGoals0_19Attempts";
	private static final String	JSON_FIELD_GOALS_20_29_MADE		= "fieldGoals20_29Made";
	private static final String	JSON_FIELD_GOALS_20_29_ATTEMPTS	= "fieldGoals20_29Attempts";
	private static final String	JSON_FIELD_GOALS_30_39_MADE		= "fieldGoals30_39Made";
	private static final String	JSON_FIELD_GOALS_30_39_ATTEMPTS	= "fieldGoals30_39Attempts";
	private static final String	JSON_FIELD_GOALS_40_49_MADE		= "fieldGoals40_49Made";
	private static final String	JSON_FIELD_GOALS_40_49_ATTEMPTS	= "fieldGoals40_49Attempts";
	private static final String	JSON_FIELD_GOALS_50_PLUS_MADE	= "fieldGoals50_plusMade";
	private static final String	JSON_FIELD_GOALS_50_PLUS_ATTEMPTS	= "fieldGoals50_plusAttempts";
	private static final String	JSON_LONG_FIELD_GOAL			= "longFieldGoal";
	private static final String	JSON_KICKING_POINTS				= "kickingPoints";
	private static final String	JSON_FIELD_GOAL_AVG_ATTEMPS		= "fieldGoalAvgAttempt";
	private static final String	JSON_FIELD_GOAL_AVG_MADE		= "fieldGoalAvgMade";
	private static final String	JSON_FIELD_GOAL_AVG_MISS		= "fieldGoalAvgMiss";

	private static final String LOG_TAG = "StatsJoueursResponse";
	/**
	 * Read once when the class is loaded, so changing the log level for this tag at run time does
	 * not switch the Log.d calls on or off.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	/**
	 * Package-visible and assigned only in refreshContentDb. getStatsGroupe dereferences it
	 * without a null check, so no group helper may run before refreshContentDb has set it.
	 */
	ContentDataSource mContentDS;
	
	public StatsJoueursResponse() {
		super();
	}
	
	public StatsJoueursResponse(String uri, long dernModif, String jsonFetched) {
		super(uri, dernModif, jsonFetched);
	}
	
	public StatsJoueursResponse(Context context, String uri,
			String sourceLabelDernModif) {
		super(context, uri, sourceLabelDernModif);
	}
	
	/**
	 * Returns true only when the parsed array exists, is non-empty, and its first element has both
	 * "year" and "stats". Later elements are not checked here, so a malformed later entry fails
	 * during the import instead.
	 */
	public boolean valideJsonResponse() {
		boolean returnValue = false;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début valideJsonResponse");
		// Parses the response into the array returned by getJsonArray. The null check below treats
		// a failed parse as invalid without recording an error message here.
		setJsonArray();
		if (getJsonArray() == null) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
		} else {
			try {
				// Checks the length first, so getJSONObject(0) runs only on a non-empty array. For
				// example, "[]" takes this branch with the "year and/or stats missing" error
				// rather than throwing.
				if (getJsonArray().length() <= 0
						|| !(getJsonArray().getJSONObject(0).has(
								StatsJoueursResponse.JSON_YEAR) && getJsonArray().getJSONObject(0).has(
								StatsJoueursResponse.JSON_STATS))) {
					setErreur("Éléments year et/ou stats absents");
					Log.e(LOG_TAG, "Éléments year et/ou stats absents");
					if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
				} else {
					returnValue = true;
					if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne true");
				}
			} catch (JSONException e) {
				// getJSONObject(0) throws if the first element is not an object. The exception
				// message becomes the error and the method returns false.
				setErreur(e.getMessage());
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			}
		}
		return returnValue;
	}
	
	/**
	 * Returns true only when every row was inserted and the source record was updated or inserted.
	 * In every other case the transaction ends without being marked successful, so SQLite rolls
	 * back the truncates and inserts together.
	 */
	public boolean refreshContentDb(Context context) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshContentDb");
		boolean returnValue = false;
		// Validation reparses the response through setJsonArray, so the loop below always reads
		// the freshly parsed array.
		if (!valideJsonResponse()) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + returnValue);
			return returnValue;
		}
		
		// Must be set before any group helper runs, because getStatsGroupe reads translations
		// through this field.
		mContentDS = AlouettesApplication.getOpenDatabase();
		// These truncates run after beginTransaction, so they sit inside the transaction that
		// endTransaction rolls back. A failed import brings the previous rows back.
		mContentDS.getSQLiteDatabase().beginTransaction();
		mContentDS.truncateStatsJoueur();
		mContentDS.truncateStatsJoueurEnsemble();
		mContentDS.truncateStatsJoueurPasses();
		mContentDS.truncateStatsJoueurJeuxSol();
		mContentDS.truncateStatsJoueurReception();
		mContentDS.truncateStatsJoueurDefense();
		mContentDS.truncateStatsJoueurPuntReturning();
		mContentDS.truncateStatsJoueurKickoffReturning();
		mContentDS.truncateStatsJoueurPunting();
		mContentDS.truncateStatsJoueurKicking();
		// Becomes true only after the whole loop finishes. The finally block uses it to decide
		// whether to record the source and commit.
		boolean tmpReturnValue = false;
		try {

			// Les stats pour tous les joueurs et équipes (saisons)
			for (int jsonPlayerCount = 0; jsonPlayerCount < getJsonArray().length(); jsonPlayerCount++) {
				JSONObject objJsonPlayerStats = getJsonArray().getJSONObject(
						jsonPlayerCount);

				// Les données du joueur (saison)
				int statsJoueurSaison = objJsonPlayerStats
						.optInt(JSON_YEAR);
				// optInt yields 0 when year or playerId is missing or unreadable, so such rows are
				// stored with 0 rather than aborting the import.
				int statsJoueurId = objJsonPlayerStats.optInt(JSON_PLAYER_ID);
				// Unlike the ids, the names use getString, which throws if firstName or lastName
				// is absent; that aborts and rolls back the whole import.
				String statsJoueurPrenom = objJsonPlayerStats
						.getString(JSON_FIRST_NAME);
				String statsJoueurNom = objJsonPlayerStats
						.getString(JSON_LAST_NAME);
				JSONArray objJsonArrayStats = objJsonPlayerStats
						.getJSONArray(JSON_STATS);

				// les stats du joueur (saison) pour cette équipe et ce groupe
				for (int jsonPlayerTeam = 0; jsonPlayerTeam < objJsonArrayStats
						.length(); jsonPlayerTeam++) {
					JSONObject objJsonTeam = objJsonArrayStats
							.getJSONObject(jsonPlayerTeam);
					// getString throws when the team entry has no "type", so an entry without it
					// aborts the import just like a missing name.
					objJsonTeam.getString(JSON_TYPE);
					// A missing teamId becomes 0 through optInt, and 0 also appears in the error
					// messages thrown below.
					int statsEquipe = objJsonTeam.optInt(JSON_TEAM_ID);

					// Groups are appended in the fixed order of the checks below, not in the order
					// of the JSON keys. An entry with none of the group keys still gets a combined
					// row with an empty group list.
					ArrayList<StatsGroupe> statsGroupes = new ArrayList<StatsGroupe>();
					/* Check if the JSON has overall */
					if (objJsonTeam.has(JSON_OVERALL)) {
						// Each helper returns null when its table insert yields an id of 0 or
						// less. Throwing then turns one failed group insert into a rollback of the
						// entire refresh.
						StatsGroupe statsJoueurOverall = refreshStatsJoueurEnsemble(
								objJsonTeam, JSON_OVERALL, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurOverall != null)
							statsGroupes.add(statsJoueurOverall);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has passing */
					if (objJsonTeam.has(JSON_PASSING)) {
						StatsGroupe statsJoueurPassing = refreshStatsJoueurPasses(
								objJsonTeam, JSON_PASSING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurPassing != null)
							statsGroupes.add(statsJoueurPassing);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has rushing */
					if (objJsonTeam.has(JSON_RUSHING)) {
						StatsGroupe statsJoueurRushing = refreshStatsJoueurJeuxSol(
								objJsonTeam, JSON_RUSHING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurRushing != null)
							statsGroupes.add(statsJoueurRushing);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has receiving */
					if (objJsonTeam.has(JSON_RECEIVING)) {
						StatsGroupe statsJoueurReceiving = refreshStatsJoueurReceptions(
								objJsonTeam, JSON_RECEIVING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurReceiving != null)
							statsGroupes.add(statsJoueurReceiving);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has defense */
					if (objJsonTeam.has(JSON_DEFENSE)) {
						StatsGroupe statsJoueurDefense = refreshStatsJoueurDefense(
								objJsonTeam, JSON_DEFENSE, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurDefense != null)
							statsGroupes.add(statsJoueurDefense);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has puntReturning */
					if (objJsonTeam.has(JSON_PUNT_RETURNING)) {
						StatsGroupe statsJoueurPuntReturning = refreshStatsJoueurPuntReturning(
								objJsonTeam, JSON_PUNT_RETURNING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurPuntReturning != null)
							statsGroupes.add(statsJoueurPuntReturning);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has kickoffReturning */
					if (objJsonTeam.has(JSON_KICKOFF_RETURNING)) {
						StatsGroupe statsKickoffReturning = refreshStatsJoueurKickoffReturning(
								objJsonTeam, JSON_KICKOFF_RETURNING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsKickoffReturning != null)
							statsGroupes.add(statsKickoffReturning);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has punting */
					if (objJsonTeam.has(JSON_PUNTING)) {
						StatsGroupe statsJoueurPunting = refreshStatsJoueurPunting(
								objJsonTeam, JSON_PUNTING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurPunting != null)
							statsGroupes.add(statsJoueurPunting);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					/* Check if the JSON has kicking */
					if (objJsonTeam.has(JSON_KICKING)) {
						StatsGroupe statsJoueurKicking = refreshStatsJoueurKicking(
								objJsonTeam, JSON_KICKING, statsJoueurSaison,
								statsJoueurId, statsJoueurNom, statsJoueurPrenom,
								statsEquipe, mContentDS);
						if (statsJoueurKicking != null)
							statsGroupes.add(statsJoueurKicking);
						else {
							throw new Exception(
									"Erreur lors de l'insertion d'une rangée pour le joueur "
											+ statsJoueurId + " et l'équipe " + statsEquipe);
						}
					}
					// Combines the groups just inserted, in the order collected above, into the
					// single per-player, per-team row.
					StatsJoueur statsJoueur = new StatsJoueur(statsGroupes);
					long retValue = mContentDS.insertStatsJoueur(statsJoueurSaison, statsJoueurId,
							statsJoueurNom, statsJoueurPrenom, statsEquipe,
							statsJoueur);
					// Only a negative id is treated as failure here, while the group helpers also
					// reject an id of 0.
					if (retValue < 0) {
						throw new Exception(
								"Erreur lors de l'insertion d'une rangée pour le joueur "
										+ statsJoueurId + " et l'équipe " + statsEquipe);
					}
				}
			}
			// Reached only after every player and team entry has been written.
			tmpReturnValue = true;
		} catch (Exception e) {
			// Any failure ends up here, including JSONException and the insert-failure exceptions
			// thrown above. Only the message is logged and the method goes on to the finally block
			// with tmpReturnValue still false.
			Log.e(LOG_TAG, "Problème durant le traitement JSON: " + e.getMessage());
		} finally {
			// The transaction is marked successful only on this path. Without
			// setTransactionSuccessful, endTransaction undoes the truncates as well, so the
			// previous statistics reappear.
			if (tmpReturnValue) {
				// Treats the return value as a count of updated rows. A count of 0 means no source
				// record exists for this uri yet, so one is inserted; the commit then depends on
				// that insert returning an id above 0.
				if (mContentDS.updateSource(getUri(), getDernModif()) == 0) {
					if (mContentDS.insertSource(getUri(), getDernModif()) > 0) {
						mContentDS.getSQLiteDatabase().setTransactionSuccessful();
						returnValue = true;
					}
				} else {
					mContentDS.getSQLiteDatabase().setTransactionSuccessful();
					returnValue = true;
				}
			}
			// Runs on every path after beginTransaction, committing when marked successful and
			// rolling back otherwise, so the database is never left inside an open transaction by
			// the loop.
			mContentDS.getSQLiteDatabase().endTransaction();
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + returnValue);
		return returnValue;
	}
	
	/**
	 * Builds a display group from every key of the JSON group object, in the order its keys()
	 * iterator yields them. It attaches English and French names from the translation table and
	 * stores each value as an int, a double or a string.
	 */
	private StatsGroupe getStatsGroupe(JSONObject objJsonStats,
									   String groupeCode) throws JSONException {
		StatsGroupe statsGroupe = new StatsGroupe();
		statsGroupe.groupeCode = groupeCode;
		// The group name comes from the "statsJoueur_categorie" category. The stat names below use
		// a per-group category, so for the group "passing" and the key "yards" the lookup is
		// ("statsJoueur_passing", "yards").
		Traduction statGroupeCodeTraduction = mContentDS.getTraduction(
				"statsJoueur_categorie", groupeCode);
		statsGroupe.groupeNomEn = statGroupeCodeTraduction.en;
		statsGroupe.groupeNomFr = statGroupeCodeTraduction.fr;
		statsGroupe.statsElement = new ArrayList<StatElement>();
		// Every key is kept, including ones the table inserts never read, so the display list can
		// hold more stats than the dedicated table columns.
		Iterator<String> statCodeKeys = objJsonStats.keys();
		while (statCodeKeys.hasNext()) {
			String statCode = statCodeKeys.next();
			StatElement statElement = new StatElement();
			statElement.statCode = statCode;
			Traduction statCodeTraduction = mContentDS.getTraduction(
					"statsJoueur_" + groupeCode, statCode);
			statElement.statNomEn = statCodeTraduction.en;
			statElement.statNomFr = statCodeTraduction.fr;

			// NaN marks "no double value". It stays NaN whenever the value ends up in
			// statValeurInt or statValeurString, so readers can tell which field holds the value.
			statElement.statValeurDouble = Double.NaN;
			try {
				double statDouble = objJsonStats.getDouble(statCode);
				// Whole numbers go to statValeurInt and fractional ones to statValeurDouble. For
				// example, 12.5 is kept as 12.5 and 12.0 becomes int 12. Java's % keeps the sign,
				// so -2.5 % 1 is -0.5, which is nonzero, and -2.5 is kept as -2.5. The cast clamps
				// values beyond int range, so 3e9 becomes 2147483647.
				if (statDouble % 1. != 0.) {
					statElement.statValeurDouble = statDouble;
				} else {
					statElement.statValeurInt = (int) statDouble;
				}
			} catch (JSONException e) {
				// Reached when the value cannot be read as a double. getInt is tried next, and if
				// that also fails, the value is kept as text in statValeurString.
				try {
					statElement.statValeurInt = objJsonStats.getInt(statCode);
				} catch (JSONException e1) {
					statElement.statValeurString = objJsonStats.getString(statCode);
				}
			}
			statsGroupe.statsElement.add(statElement);
		}
		return statsGroupe;
	}
	
	/**
	 * Inserts the overall row for one player, season and team, and returns the display group built
	 * from the same JSON object. Returns null when the insert id is 0 or less, which the caller
	 * treats as a fatal error.
	 */
	private StatsGroupe refreshStatsJoueurEnsemble(
			JSONObject jsonObjTeam, String groupeCode,
			int statsJoEnsSaison, int statsJoEnsJoueurId,
			String statsJoEnsJoueurNom, String statsJoEnsJoueurPrenom,
			int statsJoEnsEquipe, ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurEnsemble " + groupeCode
				+ ", " + statsJoEnsSaison + ", " + statsJoEnsJoueurId
				+ ", " + statsJoEnsEquipe);
		// The caller has checked only that the key exists. getJSONObject still throws if the value
		// is not an object, and that exception propagates and aborts the import.
		JSONObject objJsonStatsOverall = jsonObjTeam.getJSONObject(groupeCode);
		// The group is built before the insert, so a failed insert discards it. It relies on
		// mContentDS already being set by refreshContentDb.
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsOverall, groupeCode);

		// Every column uses optInt, so a missing key is stored as 0 and a fractional value is
		// truncated, for example 7.9 points is stored as 7.
		long idRow = contentDS.insertStatsJoueurEnsemble(statsJoEnsSaison,
				statsJoEnsJoueurId, statsJoEnsJoueurNom,
				statsJoEnsJoueurPrenom, statsJoEnsEquipe, objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_GAMES),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_TOUCHDOWNS),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_POINTS),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_TWO_POINTS_MADE),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_SINGLES_TOTAL),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_SINGLES_PUNT),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_SINGLES_FG),
						objJsonStatsOverall
								.optInt(StatsJoueursResponse.JSON_SINGLES_KICKOFF));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurEnsemble returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));
		// Returns the prebuilt group only on a positive row id. Both the log line and the caller
		// see null otherwise.
		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one passing row using the same pattern as the overall helper: the group is built
	 * first, then the row is inserted, and null is returned on a non-positive id.
	 */
	private StatsGroupe refreshStatsJoueurPasses(JSONObject jsonObjTeam,
												 String groupeCode, int statsJoPassSaison, int statsJoPassJoueurId,
												 String statsJoPassJoueurNom, String statsJoPassJoueurPrenom,
												 int statsJoPassEquipe, ContentDataSource contentDS)
			throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurPasses " + groupeCode
				+ ", " + statsJoPassSaison + ", " + statsJoPassJoueurId
				+ ", " + statsJoPassEquipe);
		JSONObject objJsonStatsPassing = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsPassing, groupeCode);
		// Rate columns use optDouble, which yields NaN when a key is missing or unreadable, while
		// count columns use optInt, which yields 0. For example, a group with only attempts 10 and
		// completionPct 62.5 stores 10, 0 completions, 62.5, and NaN for qbRating.
		long idRow = contentDS.insertStatsJoueurPasses(statsJoPassSaison,
				statsJoPassJoueurId, statsJoPassJoueurNom,
				statsJoPassJoueurPrenom, statsJoPassEquipe,
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_ATTEMPTS),
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_COMPLETIONS),
				objJsonStatsPassing
						.optDouble(StatsJoueursResponse.JSON_COMPLETION_PCT),
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_YARDS),
				objJsonStatsPassing
						.optDouble(StatsJoueursResponse.JSON_YARDS_PER_ATTEMPT),
				objJsonStatsPassing
						.optDouble(StatsJoueursResponse.JSON_YARDS_PER_GAME),
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_TOUCHDOWNS),
				objJsonStatsPassing
						.optDouble(StatsJoueursResponse.JSON_TOUCHDOWN_PCT),
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_INTERCEPTIONS),
				objJsonStatsPassing
						.optDouble(StatsJoueursResponse.JSON_INTERCEPTION_PCT),
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_LONG),
				objJsonStatsPassing
						.optInt(StatsJoueursResponse.JSON_YARD_300_GAMES),
				objJsonStatsPassing
						.optDouble(StatsJoueursResponse.JSON_QB_RATING));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurPasses returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one rushing row. It shares the attempts, yards, per-attempt, per-game, touchdown and
	 * long keys with passing, and adds yard100Games.
	 */
	private StatsGroupe refreshStatsJoueurJeuxSol(JSONObject jsonObjTeam,
												  String groupeCode, int statsJoJeuxSolSaison,
												  int statsJoJeuxSolJoueurId, String statsJoJeuxSolJoueurNom,
												  String statsJoJeuxSolJoueurPrenom, int statsJoJeuxSolEquipe,
												  ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurJeuxSol " + groupeCode
				+ ", " + statsJoJeuxSolSaison + ", " + statsJoJeuxSolJoueurId
				+ ", " + statsJoJeuxSolEquipe);
		JSONObject objJsonStatsRushing = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsRushing, groupeCode);
		long idRow = contentDS.insertStatsJoueurJeuxSol(statsJoJeuxSolSaison,
				statsJoJeuxSolJoueurId, statsJoJeuxSolJoueurNom,
				statsJoJeuxSolJoueurPrenom, statsJoJeuxSolEquipe,
				objJsonStatsRushing
						.optInt(StatsJoueursResponse.JSON_ATTEMPTS),
				objJsonStatsRushing
						.optInt(StatsJoueursResponse.JSON_YARDS),
				objJsonStatsRushing
						.optDouble(StatsJoueursResponse.JSON_YARDS_PER_ATTEMPT),
				objJsonStatsRushing
						.optDouble(StatsJoueursResponse.JSON_YARDS_PER_GAME),
				objJsonStatsRushing
						.optInt(StatsJoueursResponse.JSON_TOUCHDOWNS),
				objJsonStatsRushing
						.optDouble(StatsJoueursResponse.JSON_TOUCHDOWN_PCT),
				objJsonStatsRushing
						.optInt(StatsJoueursResponse.JSON_LONG),
				objJsonStatsRushing
						.optInt(StatsJoueursResponse.JSON_YARD_100_GAMES));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurJeuxSol returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one receiving row. Receptions and yardsPerReception are specific to this group; the
	 * other keys are shared with rushing.
	 */
	private StatsGroupe refreshStatsJoueurReceptions(JSONObject jsonObjTeam,
													 String groupeCode, int statsJoRecepSaison, int statsJoRecepJoueurId,
													 String statsJoRecepJoueurNom, String statsJoRecepJoueurPrenom,
													 int statsJoRecepEquipe, ContentDataSource contentDS)
			throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurReceptions " + groupeCode
				+ ", " + statsJoRecepSaison + ", " + statsJoRecepJoueurId
				+ ", " + statsJoRecepEquipe);
		JSONObject objJsonStatsReceiving = jsonObjTeam
				.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsReceiving,
				groupeCode);
		long idRow = contentDS.insertStatsJoueurReceptions(statsJoRecepSaison,
				statsJoRecepJoueurId, statsJoRecepJoueurNom,
				statsJoRecepJoueurPrenom, statsJoRecepEquipe,
				objJsonStatsReceiving
						.optInt(StatsJoueursResponse.JSON_RECEPTIONS),
				objJsonStatsReceiving
						.optInt(StatsJoueursResponse.JSON_YARDS),
				objJsonStatsReceiving
						.optDouble(StatsJoueursResponse.JSON_YARDS_PER_RECEPTION),
				objJsonStatsReceiving
						.optDouble(StatsJoueursResponse.JSON_YARDS_PER_GAME),
				objJsonStatsReceiving
						.optInt(StatsJoueursResponse.JSON_TOUCHDOWNS),
				objJsonStatsReceiving
						.optDouble(StatsJoueursResponse.JSON_TOUCHDOWN_PCT),
				objJsonStatsReceiving
						.optInt(StatsJoueursResponse.JSON_LONG),
				objJsonStatsReceiving
						.optInt(StatsJoueursResponse.JSON_YARD_100_GAMES));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurReceptions returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one defense row. Every column uses optInt, so a fractional value such as 1.5 sacks
	 * is stored as 1 in the table, while the display group from getStatsGroupe keeps 1.5 as a
	 * double.
	 */
	private StatsGroupe refreshStatsJoueurDefense(JSONObject jsonObjTeam,
												  String groupeCode, int statsJoDefensSaison, int statsJoDefensJoueurId,
												  String statsJoDefensJoueurNom, String statsJoDefensJoueurPrenom,
												  int statsJoDefensEquipe, ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurDefense " + groupeCode
				+ ", " + statsJoDefensSaison + ", " + statsJoDefensJoueurId
				+ ", " + statsJoDefensEquipe);
		JSONObject objJsonStatsDefense = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsDefense, groupeCode);
		long idRow = contentDS.insertStatsJoueurDefense(statsJoDefensSaison,
				statsJoDefensJoueurId, statsJoDefensJoueurNom,
				statsJoDefensJoueurPrenom, statsJoDefensEquipe,
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_TACKLES),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_ASSISTS),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_TOTAL_TACKLES),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_SACKS),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_INTERCEPTIONS),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_INTERCEPTION_YARDS),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_INTERCEPTION_TDS),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_PASSES_DEFENDED),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_FORCED_FUMBLES),
				objJsonStatsDefense
						.optInt(StatsJoueursResponse.JSON_FUMBLE_RECOVERIES));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurDefense returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one punt returning row from returns, returnYards, returnAvg, long and touchdowns. A
	 * missing returnAvg is stored as NaN.
	 */
	private StatsGroupe refreshStatsJoueurPuntReturning(JSONObject jsonObjTeam,
														String groupeCode, int statsJoPuntrSaison, int statsJoPuntrJoueurId,
														String statsJoPuntrJoueurNom, String statsJoPuntrJoueurPrenom,
														int statsJoPuntrEquipe, ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurPuntReturning " + groupeCode
				+ ", " + statsJoPuntrSaison + ", " + statsJoPuntrJoueurId
				+ ", " + statsJoPuntrEquipe);
		JSONObject objJsonStatsPunting = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsPunting, groupeCode);
		long idRow = contentDS.insertStatsJoueurPuntReturning(statsJoPuntrSaison,
				statsJoPuntrJoueurId, statsJoPuntrJoueurNom,
				statsJoPuntrJoueurPrenom, statsJoPuntrEquipe,
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_RETURNS),
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_RETURN_YARDS),
				objJsonStatsPunting
						.optDouble(StatsJoueursResponse.JSON_RETURN_AVG),
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_LONG),
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_TOUCHDOWNS));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurPuntReturning returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one kickoff returning row, reading exactly the same keys as the punt returning
	 * helper but writing to its own table.
	 */
	private StatsGroupe refreshStatsJoueurKickoffReturning(JSONObject jsonObjTeam,
														   String groupeCode, int statsJoKickrSaison, int statsJoKickrJoueurId,
														   String statsJoKickrJoueurNom, String statsJoKickrJoueurPrenom,
														   int statsJoKickrEquipe, ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurKickoffReturning " + groupeCode
				+ ", " + statsJoKickrSaison + ", " + statsJoKickrJoueurId
				+ ", " + statsJoKickrEquipe);
		JSONObject objJsonStatsKickoffReturning = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsKickoffReturning, groupeCode);
		long idRow = contentDS.insertStatsJoueurKickoffReturning(statsJoKickrSaison,
				statsJoKickrJoueurId, statsJoKickrJoueurNom,
				statsJoKickrJoueurPrenom, statsJoKickrEquipe,
				objJsonStatsKickoffReturning
						.optInt(StatsJoueursResponse.JSON_RETURNS),
				objJsonStatsKickoffReturning
						.optInt(StatsJoueursResponse.JSON_RETURN_YARDS),
				objJsonStatsKickoffReturning
						.optDouble(StatsJoueursResponse.JSON_RETURN_AVG),
				objJsonStatsKickoffReturning
						.optInt(StatsJoueursResponse.JSON_LONG),
				objJsonStatsKickoffReturning
						.optInt(StatsJoueursResponse.JSON_TOUCHDOWNS));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurKickoffReturning returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one punting row. Its singles column reads the plain "singles" key, not the
	 * singlesPunt key used by the overall row.
	 */
	private StatsGroupe refreshStatsJoueurPunting(JSONObject jsonObjTeam,
												  String groupeCode, int statsJoPuntSaison, int statsJoPuntJoueurId,
												  String statsJoPuntJoueurNom, String statsJoPuntJoueurPrenom,
												  int statsJoPuntEquipe, ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsJoueurPunting " + groupeCode
				+ ", " + statsJoPuntSaison + ", " + statsJoPuntJoueurId
				+ ", " + statsJoPuntEquipe);
		JSONObject objJsonStatsPunting = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsPunting, groupeCode);
		long idRow = contentDS.insertStatsJoueurPunting(statsJoPuntSaison,
				statsJoPuntJoueurId, statsJoPuntJoueurNom,
				statsJoPuntJoueurPrenom, statsJoPuntEquipe,
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_PUNTS),
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_PUNTS_YARDS),
				objJsonStatsPunting
						.optDouble(StatsJoueursResponse.JSON_PUNT_AVG),
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_SINGLES),
				objJsonStatsPunting
						.optInt(StatsJoueursResponse.JSON_LONG));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsJoueurPunting returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
	/**
	 * Inserts one kicking row with the field goal totals, the made and attempted counts for each
	 * distance bucket, and the kicking averages. It follows the same build-insert-return pattern
	 * as the other helpers.
	 */
	private StatsGroupe refreshStatsJoueurKicking(JSONObject jsonObjTeam,
												  String groupeCode, int statsJoKickSaison, int statsJoKickJoueurId,
												  String statsJoKickJoueurNom, String statsJoKickJoueurPrenom,
												  int statsJoKickEquipe, ContentDataSource contentDS) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Début refreshStatsEquipeKicking " + groupeCode
				+ ", " + statsJoKickSaison + ", " + statsJoKickJoueurId
				+ ", " + statsJoKickEquipe);
		JSONObject objJsonStatsKicking = jsonObjTeam.getJSONObject(groupeCode);
		StatsGroupe statsGroupe = getStatsGroupe(objJsonStatsKicking, groupeCode);
		// Argument order must match insertStatsJoueurKicking exactly, because the columns differ
		// only by position. singlesFG and singlesKickoff are read here with the keys shared with
		// the overall row, and the three average columns fall back to NaN when absent.
		long idRow = contentDS.insertStatsJoueurKicking(statsJoKickSaison,
				statsJoKickJoueurId, statsJoKickJoueurNom,
				statsJoKickJoueurPrenom, statsJoKickEquipe,
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_EXTRA_POINTS_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_EXTRA_POINTS_ATTEMPTED),
				objJsonStatsKicking
						.optDouble(StatsJoueursResponse.JSON_EXTRA_POINT_PCT),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_ATTEMPTED),
				objJsonStatsKicking
						.optDouble(StatsJoueursResponse.JSON_FIELD_GOALS_PCT),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_0_19_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_0_19_ATTEMPTS),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_20_29_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_20_29_ATTEMPTS),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_30_39_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_30_39_ATTEMPTS),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_40_49_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_40_49_ATTEMPTS),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_50_PLUS_MADE),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_FIELD_GOALS_50_PLUS_ATTEMPTS),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_LONG_FIELD_GOAL),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_SINGLES_FG),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_SINGLES_KICKOFF),
				objJsonStatsKicking
						.optInt(StatsJoueursResponse.JSON_KICKING_POINTS),
				objJsonStatsKicking
						.optDouble(StatsJoueursResponse.JSON_FIELD_GOAL_AVG_ATTEMPS),
				objJsonStatsKicking
						.optDouble(StatsJoueursResponse.JSON_FIELD_GOAL_AVG_MADE),
				objJsonStatsKicking
						.optDouble(StatsJoueursResponse.JSON_FIELD_GOAL_AVG_MISS));
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshStatsEquipeKicking returns "
				+ (idRow <= 0 ? null : statsGroupe.groupeCode));

		return idRow <= 0 ? null : statsGroupe;
	}
	
}
