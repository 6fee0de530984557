/*
 * Parses a JSON array of per-season team statistics and rebuilds the team-statistics table of the
 * local database from it. valideJsonResponse loads the array through the superclass and checks
 * that the first element has "season" and "teamStats". refreshContentDb then runs one transaction.
 * It deletes all stored team stats, walks each element, and hands every team and opponent category
 * object to a category helper. Each helper writes one row per statistic through
 * refreshStatEquipeInt or refreshStatEquipeReal. The source URI and its last-modified value are
 * recorded too, and the transaction commits only if every step succeeded.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One response object covers a whole team-statistics download; the JSON array it works on comes
 * from the superclass through setJsonArray and getJsonArray.
 */
public class StatsEquipesResponse extends SourceResponse {
	
	/**
	 * Tag for debug logs; LOCAL_LOGD is read once when the class loads, so every Log.d in this
	 * class is skipped unless debug logging was enabled for this tag at that time.
	 */
	private static final String LOG_TAG = "StatsEquipesResponse";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	/**
	 * Tag used only by the error log written when the JSON processing in refreshContentDb fails.
	 */
	private static final String DEBUG_TAG = "StatsEquipesResponse";

	/**
	 * Keys read from each array element ("season", "teamStats"), from the teamStats object
	 * ("teamId"), and from the overall category object; the statistic keys double as the stored
	 * stat id and as the translation lookup key.
	 */
	private static final String JSON_SEASON = "season";
	private static final String JSON_TEAM_ID = "teamId";
	private static final String JSON_TEAM_STATS = "teamStats";
	private static final String JSON_GAMES = "games";
	private static final String JSON_PLAYS = "plays";
	private static final String JSON_YARDS = "yards";
	private static final String JSON_YARDS_PER_GAME = "yardsPerGame";
	private static final String JSON_TOUCHDOWNS = "touchdowns";
	private static final String JSON_EXTRA_POINTS_ATTEMPTS = "extraPointsAttempts";
	private static final String JSON_EXTRA_POINTS_MADE = "extraPointsMade";
	private static final String JSON_EXTRA_POINTS_PCT = "extraPointPct";
	private static final String JSON_TWO_POINTS_ATTEMPTS = "twoPointsAttempts";
	private static final String JSON_TWO_POINTS_MADE = "twoPointsMade";
	private static final String JSON_TWO_POINTS_PCT = "twoPointPct";
	private static final String JSON_POINTS = "points";
	private static final String JSON_POINTS_PER_GAME = "pointsPerGame";
	
	/**
	 * Statistic keys read from the passing category; "yards", "yardsPerGame", "touchdowns" and
	 * others above are reused by several categories, and rows stay distinct because each carries
	 * its category id.
	 */
	private static final String JSON_ATTEMPTS = "attempts";
	private static final String JSON_COMPLETIONS = "completions";
	private static final String JSON_COMPLETIONS_PCT = "completionsPct";
	private static final String JSON_YARDS_PER_ATTEMPT = "yardsPerAttempt";
	private static final String JSON_TOUCHDOWN_PCT = "touchdownPct";
	private static final String JSON_LONG = "long";
	private static final String JSON_SACKED = "sacked";
	private static final String JSON_SACKED_PCT = "sackedPct";
	private static final String JSON_YARD_300_GAMES = "yard300Games";

	/**
	 * Used only by the receiving category.
	 */
	private static final String JSON_YARDS_PER_RECEPTION = "yardsPerReception";

	private static final String JSON_RECEPTIONS = "receptions";
	
	/**
	 * Keys for the rushing/receiving 100-yard count and for the defense category.
	 */
	private static final String JSON_YARD_100_GAMES = "yard100Games";
	private static final String JSON_TACKLES = "tackles";
	private static final String JSON_ASSISTS = "assists";
	private static final String JSON_TOTAL_TACKLES = "totalTackles";
	private static final String JSON_SACKS = "sacks";
	private static final String JSON_INTERCEPTIONS = "interceptions";
	private static final String JSON_INTERCEPTION_YARDS = "interceptionYards";
	private static final String JSON_PASSES_DEFENSED = "passesDefensed";
	private static final String JSON_FORCED_FUMBLES = "forcedFumbles";
	private static final String JSON_FUMBLE_RECOVERIES = "fumbleRecoveries";
	
	/**
	 * Keys for the punting category.
	 */
	private static final String JSON_PUNTS = "punts";
	private static final String JSON_PUNT_YARDS = "puntYards";
	private static final String JSON_PUNT_YARDS_AVG = "puntYardAvg";
	
	/**
	 * Keys for the kicking category, which also reuses the extra-point keys of the overall
	 * category.
	 */
	private static final String JSON_FIELD_GOALS_ATTEMPTS = "fieldGoalsAttempts";
	private static final String JSON_FIELD_GOALS_MADE = "fieldGoalsMade";

	/**
	 * Keys for punt returns inside the returns category.
	 */
	private static final String JSON_PUNT_RETURNS = "puntReturns";
	private static final String JSON_PUNT_RETURN_YARDS = "puntReturnYards";
	private static final String JSON_PUNT_RETURN_LONG = "puntReturnLong";
	private static final String JSON_PUNT_RETURN_TOUCHDOWNS = "puntReturnTouchdowns";
	
	/**
	 * Keys for kick returns inside the returns category.
	 */
	private static final String JSON_KICK_RETURNS = "kickReturns";
	private static final String JSON_KICK_RETURN_YARDS = "kickReturnYards";
	private static final String JSON_KICK_RETURN_LONG = "kickReturnLong";
	private static final String JSON_KICK_RETURN_TOUCHDOWNS = "kickReturnTouchdowns";

	// Les objets JSON
	
	public static final String JSON_TEAM_STATS_OVERALL = "teamStatsOverall";
	/**
	 * Category keys inside the teamStats object, in team/opponent pairs; each key is also stored
	 * as the category id of its rows and names the translation namespace "statsEquipe_" + key.
	 */
	public static final String JSON_OPPONENT_STATS_OVERALL = "opponentStatsOverall";
	
	public static final String JSON_TEAM_STATS_PASSING = "teamStatsPassing";
	public static final String JSON_OPPONENT_STATS_PASSING = "opponentStatsPassing";
	
	public static final String JSON_TEAM_STATS_RUSHING = "teamStatsRushing";
	public static final String JSON_OPPONENT_STATS_RUSHING = "opponentStatsRushing";
	
	public static final String JSON_TEAM_STATS_RECEIVING = "teamStatsReceiving";
	public static final String JSON_OPPONENT_STATS_RECEIVING = "opponentStatsReceiving";

	public static final String JSON_TEAM_STATS_DEFENSE = "teamStatsDefense";
	public static final String JSON_OPPONENT_STATS_DEFENSE = "opponentStatsDefense";

	public static final String JSON_TEAM_STATS_PUNTING = "teamStatsPunting";
	public static final String JSON_OPPONENT_STATS_PUNTING = "opponentStatsPunting";

	public static final String JSON_TEAM_STATS_KICKING = "teamStatsKicking";
	public static final String JSON_OPPONENT_STATS_KICKING = "opponentStatsKicking";

	public static final String JSON_TEAM_STATS_RETURNS = "teamStatsReturns";
	public static final String JSON_OPPONENT_STATS_RETURNS = "opponentStatsReturns";

	/**
	 * Set from the argument of refreshContentDb on each call; nothing else in this class reads it.
	 */
	Context mContext;
	
	/**
	 * Empty constructor; the state it leaves is whatever the superclass's no-argument constructor
	 * sets.
	 */
	public StatsEquipesResponse() { }

	/**
	 * Passes the URI, its last-modified value and the raw content to the superclass; only adds a
	 * debug log.
	 */
	public StatsEquipesResponse(String uri, long dernModif, String content) {

		super(uri, dernModif, content);
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut StatsEquipesResponse " + uri + ", " + dernModif);
		}
	}

	/**
	 * Passes the context and both URIs to the superclass unchanged.
	 */
	public StatsEquipesResponse(Context context, String uri,
			String uriDernModif) {
		super(context, uri, uriDernModif);
	}
	
	/**
	 * Returns true only when the array exists, is non-empty, and its first element has both
	 * "season" and "teamStats"; later elements are not checked here, so a bad one only fails later
	 * inside refreshContentDb's transaction.
	 */
	@Override
	public boolean valideJsonResponse() {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");
		}
		
		// Must run before getJsonArray, which returns null here when the content could not be
		// turned into an array.
		setJsonArray();

		// Fin valideJsonResponse si la réponse n'est pas valide
		if (getJsonArray() == null) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			}
			return false;
		}
		try {
			// An empty array fails this test, so refreshContentDb returns false without touching
			// the database.
			if (!(getJsonArray().length() > 0 && getJsonArray().getJSONObject(0)
					.has(JSON_SEASON)
					&& getJsonArray().getJSONObject(0).has(
							StatsEquipesResponse.JSON_TEAM_STATS))) {
				// Retourner false
				setErreur("\ufffdl\ufffdments season et/ou teamStats absents");
				// The error message was stored with setErreur just above, so callers can read why
				// validation failed.
				if (LOCAL_LOGD) {
					Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
				}
				return false;
			}
		} catch (JSONException e) {
			// getJSONObject(0) throws when element 0 is not an object; its message becomes the
			// stored error.
			setErreur(e.getMessage());
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			}
			return false;
		}

		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin valideJsonResponse retourne true");
		}
		return true;

	}

	/**
	 * Replaces all stored team statistics with the content of this response in one SQLite
	 * transaction; returns true only when every row and the source record were written and the
	 * transaction was marked successful.
	 */
	@Override
	public boolean refreshContentDb(Context mContext) {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshContentDb");
		}
		// Stays false on every path except the two setTransactionSuccessful branches in the
		// finally block.
		boolean refreshOk = false;
		JSONObject objJsonTeamstats = null;
		int saison = 0;
		JSONObject objJsonTeamStats = null;
		int equipeAlouettes = 0;

		// Stores the argument in the field of the same name; the parameter hides the field inside
		// this method.
		this.mContext = mContext;

		// Valider le input
		if (!valideJsonResponse()) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshContentDb returns " + refreshOk);
			}
			return refreshOk;
		}
		// recupere une instance
		ContentDataSource contentDS = 
				AlouettesApplication.getOpenDatabase();
		// Set to true only after the loop finishes over every element without an exception.
		boolean jsonOk = false;
		// The delete and every insert below belong to this transaction; if it is ended without
		// setTransactionSuccessful, Android's SQLite rolls all of them back, including the delete.
		contentDS.getSQLiteDatabase().beginTransaction();
		// Deletes all stored team stats before inserting new ones, so stats from earlier downloads
		// that are not in this array do not survive a successful refresh.
		contentDS.deleteAllStatsEquipe();
		try{
			// Each element holds one season and one teamStats object; all elements are written in
			// the same transaction.
			for (int i = 0; i < getJsonArray().length(); i++) {
				objJsonTeamstats = getJsonArray().getJSONObject(i);
				// optInt gives 0 when "season" is missing or not numeric, and the rows are then
				// stored under season 0.
				saison = objJsonTeamstats.optInt(JSON_SEASON);
				
				// getJSONObject throws when "teamStats" is missing or not an object; the catch
				// below then makes the whole refresh fail.
				objJsonTeamStats = objJsonTeamstats.getJSONObject(
						StatsEquipesResponse.JSON_TEAM_STATS);
				// Team-side rows get this id; opponent-side rows below get 0. For example, with
				// teamId 3 the teamStatsPassing rows are stored under team 3 and the
				// opponentStatsPassing rows under team 0.
				equipeAlouettes =
						objJsonTeamStats.optInt(JSON_TEAM_ID);
				
				// The 16 calls run in this order and stop at the first false because of &&; each
				// helper returns true, even for a missing category, or throws, so a failed insert
				// arrives as an exception.
				if (refreshStatsEquipeEnsemble(objJsonTeamStats,
						JSON_TEAM_STATS_OVERALL, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipeEnsemble(objJsonTeamStats,
						JSON_OPPONENT_STATS_OVERALL, saison, 0, contentDS) &&
				refreshStatsEquipePasses(objJsonTeamStats,
						JSON_TEAM_STATS_PASSING, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipePasses(objJsonTeamStats,
						JSON_OPPONENT_STATS_PASSING, saison, 0, contentDS) &&
				refreshStatsEquipeJeuxSol(objJsonTeamStats,
						JSON_TEAM_STATS_RUSHING, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipeJeuxSol(objJsonTeamStats,
						JSON_OPPONENT_STATS_RUSHING, saison, 0, contentDS) &&
				refreshStatsEquipeReceptions(objJsonTeamStats,
						JSON_TEAM_STATS_RECEIVING, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipeReceptions(objJsonTeamStats,
						JSON_OPPONENT_STATS_RECEIVING, saison, 0, contentDS) &&
				refreshStatsEquipeDefense(objJsonTeamStats,
						JSON_TEAM_STATS_DEFENSE, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipeDefense(objJsonTeamStats,
						JSON_OPPONENT_STATS_DEFENSE, saison, 0, contentDS) &&
				refreshStatsEquipePunting(objJsonTeamStats,
						JSON_TEAM_STATS_PUNTING, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipePunting(objJsonTeamStats,
						JSON_OPPONENT_STATS_PUNTING, saison, 0, contentDS) &&
				refreshStatsEquipeKicking(objJsonTeamStats,
						JSON_TEAM_STATS_KICKING, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipeKicking(objJsonTeamStats,
						JSON_OPPONENT_STATS_KICKING, saison, 0, contentDS) &&
				refreshStatsEquipeReturns(objJsonTeamStats,
						JSON_TEAM_STATS_RETURNS, saison, equipeAlouettes, contentDS) &&
				refreshStatsEquipeReturns(objJsonTeamStats,
						JSON_OPPONENT_STATS_RETURNS, saison, 0, contentDS)) {
				} else {
					// Thrown to reach the same catch as a failed insert, so a false result also
					// rolls the transaction back.
					throw new Exception("Erreur lors de l'insertion d'une rang\ufffde");
				}
			}
			// Reached only after every element of the array was written.
			jsonOk = true;
		} catch (Exception e) {
			// Any exception, from JSON access or from an insert, ends processing here; the rows
			// written so far are rolled back because the transaction is never marked successful.
			Log.e(DEBUG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
			jsonOk = false;
		} finally {
			// The source record is written only after all stats rows, so it stays with them in the
			// same transaction.
			if(jsonOk){
				// updateSource returning 0 means no row was changed for this URI, so a new source
				// row is inserted instead.
				if(contentDS.updateSource(getUri(), getDernModif())==0l){
					// Commits only if the insert returned a positive result; otherwise the
					// transaction ends unmarked and everything, including the delete, is rolled
					// back.
					if(contentDS.insertSource(getUri(), getDernModif())>0){
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
						refreshOk = true;
					}
				}else{
					// An existing source row was updated, so the transaction can commit.
					contentDS.getSQLiteDatabase().setTransactionSuccessful();
					refreshOk = true;
				}
			}
			// Always runs, whether the work succeeded or failed; it commits if
			// setTransactionSuccessful was called above and rolls back otherwise.
			contentDS.getSQLiteDatabase().endTransaction();
		}
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshContentDb returns " + refreshOk);
		}
		return refreshOk;

	}
	
	/**
	 * Writes the overall stats of one side (team or opponent). The category key picks the JSON
	 * object and is stored on each row. statsEqEquipe is the team id, or 0 for the opponent.
	 */
	private boolean refreshStatsEquipeEnsemble(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception{	
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipeEnsemble");
		}
		
		// A missing category is not an error: nothing is written and true lets the && chain in
		// refreshContentDb go on.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipeEnsemble returns true; rien \ufffd faire");
			}
			return true;
		}
		
		// Throws when the value under the category key is not a JSON object, which fails the whole
		// refresh.
		JSONObject objJsonStatsOverall = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// Each call writes one row only if its key is present in the category object; absent keys
		// are skipped without error.
		refreshStatEquipeInt(JSON_GAMES, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_PLAYS, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARDS, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_GAME, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_TOUCHDOWNS, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		// Extra-point counts are stored as integers and their percentage as a real.
		refreshStatEquipeInt(JSON_EXTRA_POINTS_ATTEMPTS, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_EXTRA_POINTS_MADE, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_EXTRA_POINTS_PCT, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		refreshStatEquipeInt(JSON_TWO_POINTS_ATTEMPTS, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_TWO_POINTS_MADE, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_TWO_POINTS_PCT, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		// Points and points per game end the overall category.
		refreshStatEquipeInt(JSON_POINTS, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_POINTS_PER_GAME, objJsonStatsOverall, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipeEnsemble returns true");
		}
		return true;
	}
	
	/**
	 * Same pattern as refreshStatsEquipeEnsemble, for the passing category object.
	 */
	private boolean refreshStatsEquipePasses(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS)throws Exception{
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipePasses");
		}
		
		// Missing passing category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipePasses returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsPassing = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// Counts and yards go through the int helper; percentages and per-attempt or per-game
		// averages go through the real helper.
		refreshStatEquipeInt(JSON_ATTEMPTS, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_COMPLETIONS, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_COMPLETIONS_PCT, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARDS, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_ATTEMPT, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_GAME, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_TOUCHDOWNS, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_TOUCHDOWN_PCT, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_LONG, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_SACKED, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_SACKED_PCT, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARD_300_GAMES, objJsonStatsPassing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipePasses returns true");
		}
		return true;
	}	
	
	/**
	 * Same pattern for the rushing category object.
	 */
	private boolean refreshStatsEquipeJeuxSol(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipeJeuxSol");
		}
		
		// Missing rushing category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipeJeuxSol returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsRushing = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// Rushing reuses the passing keys for attempts, yards, averages, touchdowns and long, but
		// its rows are told apart by category id.
		refreshStatEquipeInt(JSON_ATTEMPTS, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARDS, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_ATTEMPT, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_GAME, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_TOUCHDOWNS, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_TOUCHDOWN_PCT, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_LONG, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARD_100_GAMES, objJsonStatsRushing, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipeJeuxSol returns true");
		}
		return true;
	}	
	
	/**
	 * Same pattern for the receiving category object.
	 */
	private boolean refreshStatsEquipeReceptions(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipeReceptions");
		}
		
		// Missing receiving category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipeReceptions returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsReceiving = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// Receptions and yards are integers; yards per reception, yards per game and touchdown
		// percentage are reals.
		refreshStatEquipeInt(JSON_RECEPTIONS, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARDS, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_RECEPTION, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_YARDS_PER_GAME, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_TOUCHDOWNS, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_TOUCHDOWN_PCT, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_YARD_100_GAMES, objJsonStatsReceiving, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipeReceptions returns true");
		}
		return true;
	}

	/**
	 * Same pattern for the defense category; all of its stats are stored as integers.
	 */
	private boolean refreshStatsEquipeDefense(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipeDefense");
		}
		
		// Missing defense category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipeDefense returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsDefense = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// Tackles, assists and total tackles are separate keys; each present one gets its own row.
		refreshStatEquipeInt(JSON_TACKLES, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_ASSISTS, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_TOTAL_TACKLES, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_SACKS, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_INTERCEPTIONS, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_INTERCEPTION_YARDS, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_PASSES_DEFENSED, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_FORCED_FUMBLES, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_FUMBLE_RECOVERIES, objJsonStatsDefense, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipeDefense returns true");
		}
		return true;
	}	
	
	/**
	 * Same pattern for the punting category: two integer counts and one real average.
	 */
	private boolean refreshStatsEquipePunting(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipePunting");
		}
		
		// Missing punting category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipePunting returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsPunting = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// The average is read as-is from JSON, not computed from punts and punt yards.
		refreshStatEquipeInt(JSON_PUNTS, objJsonStatsPunting, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_PUNT_YARDS, objJsonStatsPunting, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeReal(JSON_PUNT_YARDS_AVG, objJsonStatsPunting, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipePunting returns true");
		}
		return true;
	}
	
	/**
	 * Same pattern for the kicking category; field goals and extra points are stored as integers.
	 */
	private boolean refreshStatsEquipeKicking(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception {
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipeKicking");
		}
		
		// Missing kicking category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipeKicking returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsKicking = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// The extra-point keys match those in the overall category, but their translations come
		// from "statsEquipe_teamStatsKicking" or "statsEquipe_opponentStatsKicking" instead.
		refreshStatEquipeInt(JSON_FIELD_GOALS_MADE, objJsonStatsKicking, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_FIELD_GOALS_ATTEMPTS, objJsonStatsKicking, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		refreshStatEquipeInt(JSON_EXTRA_POINTS_MADE, objJsonStatsKicking, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_EXTRA_POINTS_ATTEMPTS, objJsonStatsKicking, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipeKicking returns true");
		}
		return true;
	}
	
	/**
	 * Same pattern for the returns category, which holds both punt-return and kick-return
	 * integers.
	 */
	private boolean refreshStatsEquipeReturns(JSONObject objJsonStats,
			String statsEqCategorieId, int statsEqSaison, int statsEqEquipe,
			ContentDataSource contentDS) throws Exception {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatsEquipeReturns");
		}
		
		// Missing returns category: nothing to write, return true.
		if (!objJsonStats.has(statsEqCategorieId)) {
			if (LOCAL_LOGD) {
				Log.d(LOG_TAG, "Fin refreshStatsEquipeReturns returns true; rien \ufffd faire");
			}
			return true;
		}
		
		JSONObject objJsonStatsReturns = objJsonStats.getJSONObject(statsEqCategorieId);
		
		// Punt returns: count, yards, longest and touchdowns.
		refreshStatEquipeInt(JSON_PUNT_RETURNS, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_PUNT_RETURN_YARDS, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_PUNT_RETURN_LONG, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_PUNT_RETURN_TOUCHDOWNS, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		// Kick returns: the same four stats under their own keys.
		refreshStatEquipeInt(JSON_KICK_RETURNS, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_KICK_RETURN_YARDS, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_KICK_RETURN_LONG, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		refreshStatEquipeInt(JSON_KICK_RETURN_TOUCHDOWNS, objJsonStatsReturns, statsEqSaison, statsEqEquipe, statsEqCategorieId, contentDS);
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatsEquipeReturns returns true");
		}
		return true;
	}
	
	/**
	 * Inserts one integer statistic row if the key exists in the category object, and returns the
	 * value written, or 0 when the key is absent and no row is written.
	 */
	private int refreshStatEquipeInt(String statsEqStatId, JSONObject objJsonStats,
			int statsEqSaison, int statsEqEquipe, String statsEqcategorieId,
			ContentDataSource contentDS) throws Exception {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatEquipeInt " + statsEqSaison + ", " + statsEqEquipe + ", " + statsEqcategorieId + ", " + statsEqStatId);
		}
		
		Traduction traductionCategorie, traductionStats;
		
		int statsEqValeurInt = 0;
		// has() is checked first because optInt alone cannot tell a missing key from a real 0.
		if (objJsonStats.has(statsEqStatId)) {
			// optInt yields 0 when the value cannot be read as a number, and that 0 is stored.
			statsEqValeurInt = objJsonStats.optInt(statsEqStatId);

			// The category label is looked up under the fixed namespace "statsEquipe_categorie"
			// with the category key, for example "teamStatsPassing".
			traductionCategorie = contentDS.getTraduction("statsEquipe_categorie", statsEqcategorieId);
			// The stat label's namespace depends on the category. For category "teamStatsKicking"
			// and stat "fieldGoalsMade", the lookup is ("statsEquipe_teamStatsKicking",
			// "fieldGoalsMade").
			traductionStats = contentDS.getTraduction("statsEquipe_" + statsEqcategorieId, statsEqStatId);
			
			// The integer goes in the int value slot and both other value slots get 0;
			// TYPE_VALEUR_INT marks which slot holds the value.
			if (0 > contentDS.insertStatsEquipe(statsEqSaison, statsEqEquipe, statsEqcategorieId, traductionCategorie.en, traductionCategorie.fr,
					statsEqStatId, traductionStats.en, traductionStats.fr, StatistiqueEquipe.TYPE_VALEUR_INT, statsEqValeurInt, 0, 0)) {
				// A negative insert result is turned into an exception, which ends the loop in
				// refreshContentDb and rolls back the transaction.
				throw new Exception("Erreur lors de l'insertion d'une rang\ufffde");
			}			
		}
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatEquipeInt returns " + statsEqValeurInt);
		}
		// Returns 0 both for an absent key and for a stored value of 0.
		return statsEqValeurInt;
	}

	/**
	 * Same as refreshStatEquipeInt for real values: the double goes in the second value slot and
	 * the row type is TYPE_VALEUR_REAL.
	 */
	private double refreshStatEquipeReal(String statsEqStatId, JSONObject objJsonStats,
			int statsEqSaison, int statsEqEquipe, String statsEqcategorieId,
			ContentDataSource contentDS) throws Exception {
		
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "D\ufffdbut refreshStatEquipeReal " + statsEqSaison + ", " + statsEqEquipe + ", " + statsEqcategorieId + ", " + statsEqStatId);
		}
		
		Traduction traductionCategorie, traductionStats;
		
		// The float literal widens to 0.0; that is what is returned when the key is absent.
		double statsEqValeurReal = 0f;
		if (objJsonStats.has(statsEqStatId)) {
			// org.json's optDouble returns NaN when the value cannot be read as a number, so NaN
			// can be stored and returned here.
			statsEqValeurReal = objJsonStats.optDouble(statsEqStatId);
			
			traductionCategorie = contentDS.getTraduction("statsEquipe_categorie", statsEqcategorieId);
			traductionStats = contentDS.getTraduction("statsEquipe_" + statsEqcategorieId, statsEqStatId);
			
			// The int and last value slots get 0 so that only the real slot carries data for this
			// row type.
			if (0 > contentDS.insertStatsEquipe(statsEqSaison, statsEqEquipe, statsEqcategorieId, traductionCategorie.en, traductionCategorie.fr,
					statsEqStatId, traductionStats.en, traductionStats.fr, StatistiqueEquipe.TYPE_VALEUR_REAL, 0, statsEqValeurReal, 0)) {
				throw new Exception("Erreur lors de l'insertion d'une rang\ufffde");
			}	
		}
		if (LOCAL_LOGD) {
			Log.d(LOG_TAG, "Fin refreshStatEquipeReal returns " + statsEqValeurReal);
		}
		// Returns the double that was stored, or 0.0 when no row was written.
		return statsEqValeurReal;
	}
}
