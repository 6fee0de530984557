/*
 * Converts a box-score JSON document from the web service into a BoxScores object tree.
 * getBoxScores first calls valideJsonResponse, which sets the inherited JSON object and requires
 * the week, season and gamestate keys. It then stores the context and the opened ContentDataSource
 * in fields and walks the top-level object, passing each nested section to a private helper: game
 * state, the two team score summaries, each score summary, the two team stat blocks and the two
 * player stat blocks. The helpers read mContentDS for translation lookups, and the player-stat
 * helper reaches mContext through getStatNomId, so they only work after getBoxScores has set both
 * fields. A JSONException from a required key (getString, getJSONObject, getJSONArray, getBoolean)
 * rises to getBoxScores, which logs it and returns null; optional numbers read with optInt or
 * optDouble fall back to 0 or NaN instead.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Traitement de la réponse JSON correspondant à BoxScores,
 * c'est-à-dire les statistiques de match.
 */
public class BoxScoresResponse extends SourceResponse {
	
	/**
	 * Tag for every Log call in this class, both the guarded debug traces and the unconditional
	 * error log in getBoxScores.
	 */
	private static final String LOG_TAG = "BoxScoresResponse";
	private static final String DEBUG_TAG = "BoxScoresResponse";
	/**
	 * Evaluated once when the class is initialised and then fixed, so every debug trace below
	 * follows the setting that LogUtils reported at that moment.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
	// Champs du JSON
	private static final String JSON_WEEK = "week";
	private static final String JSON_SEASON = "season";
	private static final String JSON_DATE = "date";
	private static final String JSON_LOCAL_DATE = "localDate";
	private static final String JSON_GAME_CODE = "gameCode";
	private static final String JSON_GAME_GLOBAL_ID = "gameGlobalId";
	private static final String JSON_GAME_TYPE_ID = "gameTypeId";
	private static final String JSON_GAME_TYPE = "gameType";
	private static final String JSON_NAME = "name";
	private static final String JSON_CITY = "city";
	private static final String JSON_STATE = "state";
	private static final String JSON_COUNTRY = "country";
	private static final String JSON_ID = "id";
	private static final String JSON_STADIUM = "stadium";
	private static final String JSON_GAMESTATE = "gamestate";
	private static final String JSON_STATUS_ID = "statusId";
	private static final String JSON_STATUS = "status";
	private static final String JSON_QUARTER = "quarter";
	private static final String JSON_MINUTES = "minutes";
	private static final String JSON_SECONDS = "seconds";
	private static final String JSON_TEAM_POSSESSION_ID = "teamPossessionId";
	private static final String JSON_YARDS_FROM_GOAL = "yardsFromGoal";
	private static final String JSON_DOWN = "down";
	private static final String JSON_DISTANCE = "distance";
	private static final String JSON_SEGMENT_NUMBER = "segmentNumber";
	private static final String JSON_ACTIVE_STATE = "activeState";
	private static final String JSON_DIVISION_ID = "divisionId";
	private static final String JSON_DIVISION_NAME = "divisionName";
	private static final String JSON_RECORD = "record";
	private static final String JSON_WINS = "wins";
	private static final String JSON_LOSSES = "losses";
	private static final String JSON_TIES = "ties";
	private static final String JSON_PCT = "pct";
	private static final String JSON_LINESCORE = "linescore";
	private static final String JSON_SCORE = "score";
	private static final String JSON_QUARTERS = "quarters";
	private static final String JSON_VISITING_TEAM_SCORE_SUMMARY = "visitingTeamScoreSummary";
	private static final String JSON_HOME_TEAM_SCORE_SUMMARY = "homeTeamScoreSummary";
	private static final String JSON_SCORING_SUMMARIES = "scoringSummaries";
	private static final String JSON_SCORE_SUMMARIES = "scoreSummaries";
	private static final String JSON_SCORE_TYPE = "scoreType";
	private static final String JSON_SCORER = "scorer";
	private static final String JSON_PASSER = "passer";
	private static final String JSON_PAT = "PAT";
	private static final String JSON_POINTS = "points";
	private static final String JSON_GOOD = "good";
	private static final String JSON_TEXT = "text";
	private static final String JSON_CURRENT_SCORE = "currentScore";
	private static final String JSON_LEADER_GLOBAL_ID = "leaderGlobalId";
	private static final String JSON_LEADER_ID = "leaderId";
	private static final String JSON_LEADER_TEAM_NAME = "leaderTeamName";
	private static final String JSON_LEADER_TEAM_CITY = "leaderTeamCity";
	private static final String JSON_LEADER_TEAM_ALIAS = "leaderTeamAlias";
	private static final String JSON_LEADER_TEAM_SCORE = "leaderTeamScore";
	private static final String JSON_TRAILER_TEAM_SCORE = "trailerTeamScore";
	private static final String JSON_TEAM_GLOBAL_ID = "teamGlobalId";
	private static final String JSON_TEAM_NAME = "teamName";
	private static final String JSON_TEAM_CITY = "teamCity";
	private static final String JSON_TEAM_ALIAS = "teamAlias";
	private static final String JSON_VISITING_TEAM_STATS = "visitingTeamStats";
	private static final String JSON_HOME_TEAM_STATS = "homeTeamStats";
	private static final String JSON_FIRST_DOWNS = "firstDowns";
	private static final String JSON_NUMBER = "number";
	/**
	 * The public keys can be read from outside this class; the private ones serve only the parsing
	 * below.
	 */
	public static final String JSON_RUSHING = "rushing";
	public static final String JSON_PASSING = "passing";
	private static final String JSON_PENALTY = "penalty";
	private static final String JSON_GAME_TOTALS = "gameTotals";
	private static final String JSON_PLAYS = "plays";
	public static final String JSON_YARDS = "yards";
	public static final String JSON_AVERAGE = "average";
	public static final String JSON_ATTEMPTS = "attempts";
	public static final String JSON_COMPLETIONS = "completions";
	public static final String JSON_INTERCEPTIONS = "interceptions";
	private static final String JSON_SACKED = "sacked";
	public static final String JSON_PUNTING = "punting";
	public static final String JSON_PUNTS = "punts";
	public static final String JSON_SINGLES = "singles";
	private static final String JSON_RETURN_TOTALS = "returnTotals";
	private static final String JSON_PUNT_RETURNS = "puntReturns";
	private static final String JSON_KICK_RETURNS = "kickReturns";
	private static final String JSON_INTERCEPTION_RETURNS = "interceptionReturns";
	private static final String JSON_INTERCEPTION_RETURN_YARDS = "interceptionReturnYards";
	public static final String JSON_DEFENSE = "defense";
	public static final String JSON_TACKLES = "tackles";
	private static final String JSON_ASSISTS = "assists";
	public static final String JSON_SACKS = "sacks";
	private static final String JSON_SACK_YARDS = "sackYards";
	public static final String JSON_PASSES_DEFENSED = "passesDefensed";
	public static final String JSON_FORCED_FUMBLES = "forcedFumbles";
	private static final String JSON_FUMBLE_RECOVERIES = "fumbleRecoveries";
	private static final String JSON_OPPONENT_FUMBLES_RECOVERED = "opponentFumblesRecovered";
	private static final String JSON_PENALTIES = "penalties";
	private static final String JSON_LOST = "lost";
	private static final String JSON_TIME_OF_POSSESSION = "timeOfPossession";
	private static final String JSON_FUMBLES = "fumbles";
	public static final String JSON_FIELD_GOALS = "fieldGoals";
	public static final String JSON_MADE = "made";
	public static final String JSON_ATTEMPTED = "attempted";
	public static final String JSON_BLOCKED = "blocked";
	private static final String JSON_PERCENT = "percent";
	private static final String JSON_MADE_DISTANCES = "madeDistances";
	private static final String JSON_MISSED_DISTANCES = "missedDistances";
	private static final String JSON_MISSED_FIELD_GOALS = "missedFieldGoals";
	public static final String JSON_KICKOFFS = "kickoffs";
	public static final String JSON_LONG = "long";
	private static final String JSON_END_ZONE = "endZone";
	private static final String JSON_TOUCHBACKS = "touchbacks";
	private static final String JSON_ATTENDANCE = "attendance";	
	private static final String JSON_HOME_PLAYER_STATS = "homePlayerStats";	
	private static final String JSON_VISITING_PLAYER_STATS = "visitingPlayerStats";
	
	/**
	 * In a player-stat record, any key other than the four identity keys below is read as a
	 * statistic code, whatever its name.
	 */
	public static final String JSON_KICK_RETURNING = "kickReturning";
	public static final String JSON_PUNT_RETURNING = "puntReturning";
	public static final String JSON_RECEIVING = "receiving";
	public static final String JSON_RECEPTIONS = "receptions";
	public static final String JSON_RETURNS = "returns";
	public static final String JSON_SP_TACKLES = "spTackles";
	public static final String JSON_TDS = "tds";
	
	/**
	 * The four keys that the player-stat helper stores as a player's identity rather than as
	 * statistics.
	 */
	private static final String JSON_FIRST_NAME = "firstName";
	private static final String JSON_LAST_NAME = "lastName";
	private static final String JSON_PLAYER_ID = "playerId";
	private static final String JSON_PLAYER_GLOBAL_ID = "playerGlobalId";
	
	/**
	 * Assigned by getBoxScores before any helper runs; every helper reads it for translation
	 * lookups, so a helper called earlier would find it null.
	 */
	private ContentDataSource mContentDS;
	/**
	 * Assigned by getBoxScores from its argument; only getStatNomId reads it, to resolve string
	 * resource ids.
	 */
	private Context mContext;
	
	/**
	 * Constructeur par défaut.
	 */
	public BoxScoresResponse() {
	}
	
	/**
	 * Constructeur surchargé.
	 * @param uri
	 *          URI de la requête.
	 * @param dernModif
	 *          Date de cette réponse, au format de la base de données.
	 * @param content
	 *          JSON renvoyé par le service Web.
	 */
	public BoxScoresResponse(String uri, long dernModif, String content) {
		// Delegates to SourceResponse; nothing specific to box scores is set here, so mContext and
		// mContentDS stay null until getBoxScores runs.
		super(uri, dernModif, content);
	}
	
	/**
	 * Constructeur surchargé.
	 * @param context
	 *          Contexte de l'application.
	 * @param uri
	 *          URI de la requête.
	 * @param uriDernModif
	 *          URI de la date de dernière modification.
	 */
	public BoxScoresResponse(Context context, String uri, String uriDernModif) {		
		// This form also takes a context, but passes it only to SourceResponse; mContext is still
		// filled later from the argument of getBoxScores.
		super(context, uri, uriDernModif);
	}
	
	/**
	 * Vérifie que la réponse JSON contient les éléments week, season et gamestate.
	 */
	public boolean valideJsonResponse() {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");
		// Starts false so that each early return reports failure.
		boolean valide = false;
		
		// The inherited JSON object is set before it is read; when getJsonObject still returns
		// null, validation fails without recording an error here.
		setJsonObject();
		if (getJsonObject() == null) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			return valide;
		}
		
		// Only presence is checked, so a key holding JSON null passes. Other keys that
		// getBoxScores requires (date, stadium, summaries, stats) are not checked, so a response
		// can pass validation and still make getBoxScores return null.
		if (!getJsonObject().has(JSON_WEEK) 
				|| !getJsonObject().has(JSON_SEASON) 
				|| !getJsonObject().has(JSON_GAMESTATE)) {
			// Records the message through the inherited setErreur for the caller to inspect;
			// nothing is thrown.
			setErreur("\ufffdl\ufffdments week et/ou season et/ou gamestate absents");
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			return valide;
		}
		valide = true;
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne true");
		return valide;
	}
	
	/**
	 * Traite les données concernant les statistiques de match.
	 * 
	 * @param context
	 *          Contexte servant à retrouver les libellés des statistiques.
	 * @return Les statistiques de match, ou null si elles ne peuvent être complétées.
	 */
	public BoxScores getBoxScores(Context context) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBoxScores");
		BoxScores boxscores;
		
		// Besides checking the keys, validation sets the JSON object that the rest of this method
		// reads.
		if (!valideJsonResponse()) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScores returns null");
			return null;
		}
		// Both fields must be assigned before the helper calls below, because the helpers read
		// them instead of taking them as parameters.
		mContext = context;
		// Placeholder only; it is replaced by the fully built object at the end of the try block
		// and is never returned when parsing fails.
		boxscores = new BoxScores();
		mContentDS = AlouettesApplication.getOpenDatabase();
		try {
			// optInt yields 0 for a missing or non-numeric value, while getString and
			// getJSONObject throw JSONException, so only keys read the second way can make the
			// whole method return null.
			int semaine = getJsonObject().optInt(JSON_WEEK);
			int saison = getJsonObject().optInt(JSON_SEASON);
			String date = getJsonObject().getString(JSON_DATE);
			String dateLocale = getJsonObject().getString(JSON_LOCAL_DATE);
			int gameCode = getJsonObject().optInt(JSON_GAME_CODE);
			int gameGlobalId = getJsonObject().optInt(JSON_GAME_GLOBAL_ID);
			int gameTypeId = getJsonObject().optInt(JSON_GAME_TYPE_ID);
			String gameType = getJsonObject().getString(JSON_GAME_TYPE);
			// The numeric game type id becomes a string key for the translation table, e.g. 1 is
			// looked up as "1"; only the French text is passed on to BoxScores.
			Traduction typejeuTrad = mContentDS.getTraduction("gameTypeId", String.valueOf(gameTypeId));
			// The stadium object and its four text fields are required; a missing stadium id
			// becomes 0.
			JSONObject objJSONStadium = getJsonObject().getJSONObject(JSON_STADIUM);
			String name = objJSONStadium.getString(JSON_NAME);
			String city = objJSONStadium.getString(JSON_CITY);
			String state = objJSONStadium.getString(JSON_STATE);
			String country = objJSONStadium.getString(JSON_COUNTRY);
			int id = objJSONStadium.optInt(JSON_ID);
			BoxScoresStadium bxscrStadium = new BoxScoresStadium(id, name, city, state, country);
			
			// Each helper throws JSONException on a missing required key, and that exception lands
			// in the catch below.
			Gamestate gamestate = getBoxScoresGamestate(getJsonObject().getJSONObject(JSON_GAMESTATE));
			BoxScoresTeamScoreSummary bxscrVisitingTeamScoreSummary = getBoxScoresTeamScoreSummary(
			                                     getJsonObject().getJSONObject(JSON_VISITING_TEAM_SCORE_SUMMARY));
			BoxScoresTeamScoreSummary bxscrHomeTeamScoreSummary = getBoxScoresTeamScoreSummary(
			                                     getJsonObject().getJSONObject(JSON_HOME_TEAM_SCORE_SUMMARY));
			
			// Required array; when it is empty, the result is a zero-length
			// BoxScoresScoringSummary array, not null.
			JSONArray arrayJsonScoringSummaries = getJsonObject().getJSONArray(JSON_SCORING_SUMMARIES);
			BoxScoresScoringSummary[] bxscrTabScoringSummaries = new BoxScoresScoringSummary[arrayJsonScoringSummaries.length()];
			for (int i=0; i<arrayJsonScoringSummaries.length(); i++)
			{
				JSONObject objJsonScoringSummary = arrayJsonScoringSummaries.getJSONObject(i);
				// The quarter number is the translation key, e.g. quarter 3 is looked up as "3" in
				// the "quarter" category, for English and French names.
				int quarter = objJsonScoringSummary.optInt(JSON_QUARTER);
				Traduction quarterTrad = mContentDS.getTraduction("quarter", String.valueOf(quarter));
				String quarterEn = quarterTrad.en;
				String quarterFr = quarterTrad.fr;
				
				// Stays null when the scoreSummaries key is absent, but becomes a zero-length
				// array when the key holds an empty array, so consumers must handle both cases.
				BoxScoresScoreSummary[] bxscrTabScoreSummaries = null;
				if (objJsonScoringSummary.has(JSON_SCORE_SUMMARIES))
				{
					JSONArray arrayJsonScoreSummaries = objJsonScoringSummary.getJSONArray(JSON_SCORE_SUMMARIES);
					bxscrTabScoreSummaries = new BoxScoresScoreSummary[arrayJsonScoreSummaries.length()];
					for (int j=0; j<arrayJsonScoreSummaries.length(); j++)
					{
						bxscrTabScoreSummaries[j] = getBoxScoresScoreSummary(arrayJsonScoreSummaries.getJSONObject(j));
					}
				}
				// Stored at the same index as its JSON entry, so the quarters keep the order of
				// the response.
				bxscrTabScoringSummaries[i] = new BoxScoresScoringSummary(quarter, quarterEn, quarterFr, bxscrTabScoreSummaries);
			}
			// Visiting side first, then home, matching the order of the BoxScores constructor
			// arguments.
			BoxScoresTeamStats bxscrVisitingTeamStats = getBoxScoresTeamStats(getJsonObject().getJSONObject(JSON_VISITING_TEAM_STATS));
			BoxScoresTeamStats bxscrHomeTeamStats = getBoxScoresTeamStats(getJsonObject().getJSONObject(JSON_HOME_TEAM_STATS));
			
			// Each side's object is scanned by key, so new stat groups in the response appear
			// without changes here, provided each value is an array.
			BoxScoresPlayerStats bxscrVisitingPlayerStats = getBoxScoresPlayerStats(getJsonObject().getJSONObject(JSON_VISITING_PLAYER_STATS));
			BoxScoresPlayerStats bxscrHomePlayerStats = getBoxScoresPlayerStats(getJsonObject().getJSONObject(JSON_HOME_PLAYER_STATS));
			
			// Optional: a missing attendance becomes 0 instead of failing the parse.
			int attendance = getJsonObject().optInt(JSON_ATTENDANCE);
			// dernModif is not declared in this class; it is inherited and carries the response
			// date into the result.
			boxscores = new BoxScores(dernModif, semaine, saison, gameGlobalId, date, dateLocale, gameCode, gameTypeId, 
					gameType, typejeuTrad.fr, bxscrStadium, gamestate, bxscrVisitingTeamScoreSummary, 
					bxscrHomeTeamScoreSummary, bxscrTabScoringSummaries, bxscrVisitingTeamStats,
					bxscrHomeTeamStats, bxscrVisitingPlayerStats, bxscrHomePlayerStats, attendance);
		} catch (JSONException exc) {
			// Logged on every failure, unlike the guarded debug traces, and all partial results
			// are dropped.
			Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + exc.getMessage());
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScores returns null");
			return null;
		}
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScores returns " + boxscores.semaine);
		return boxscores;
	}
	
	/**
	 * Traite un élément "gamestate" de BoxScores.
	 * 
	 * @param objJsonGamestate
	 *          Objet JSON du gamestate.
	 * @return Le gamestate correspondant. 
	 */
	private Gamestate getBoxScoresGamestate(JSONObject objJsonGamestate) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBoxScoresGamestate");
		Gamestate gamestate;
		
		// Every numeric field falls back to 0 when absent; only status and activeState are
		// required and throw when missing.
		int statusId = objJsonGamestate.optInt(JSON_STATUS_ID);
		String status = objJsonGamestate.getString(JSON_STATUS);
		int quarter = objJsonGamestate.optInt(JSON_QUARTER);
		int minutes = objJsonGamestate.optInt(JSON_MINUTES);
		int seconds = objJsonGamestate.optInt(JSON_SECONDS);
		int teamPossessionId = objJsonGamestate.optInt(JSON_TEAM_POSSESSION_ID);
		int yardsFromGoal = objJsonGamestate.optInt(JSON_YARDS_FROM_GOAL);
		int down = objJsonGamestate.optInt(JSON_DOWN);
		int distance = objJsonGamestate.optInt(JSON_DISTANCE);
		int segmentNumber = objJsonGamestate.optInt(JSON_SEGMENT_NUMBER);
		boolean activeState = objJsonGamestate.getBoolean(JSON_ACTIVE_STATE);
		// Three lookups share the raw ids: statusId under "gameStateStatus", and quarter under
		// both "quarter" and "quarterAbbr", which give a full and a short label.
		Traduction statusTrad = mContentDS.getTraduction("gameStateStatus", String.valueOf(statusId));
		Traduction quarterTrad = mContentDS.getTraduction("quarter", String.valueOf(quarter));
		Traduction quarterAbbrvTrad = mContentDS.getTraduction("quarterAbbr", String.valueOf(quarter));
		
		// The raw status string is passed along with only the French status translation, while the
		// quarter receives both English and French names and abbreviations.
		gamestate = new Gamestate(statusId, status, statusTrad.fr, quarter, quarterTrad.en, quarterTrad.fr, quarterAbbrvTrad.en, quarterAbbrvTrad.fr, minutes, seconds, 
				teamPossessionId, yardsFromGoal, down, distance, segmentNumber, activeState);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScoresGamestate returns " + gamestate.statusEn);
		return gamestate;
	}

	/**
	 * Traite un élément "TeamScoreSummary" de BoxScores.
	 * 
	 * @param objJsonTeamScoreSummary
	 *          Objet JSON du TeamScoreSummary.
	 * @return Le TeamScoreSummary correspondant. 
	 */
	private BoxScoresTeamScoreSummary getBoxScoresTeamScoreSummary(JSONObject objJsonTeamScoreSummary) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBoxScoresTeamScoreSummary");
		// Replaced at the end by the fully built instance.
		BoxScoresTeamScoreSummary bxscrTeamScoreSummary = new BoxScoresTeamScoreSummary();
		
		int teamGlobalId = objJsonTeamScoreSummary.optInt(JSON_TEAM_GLOBAL_ID);
		String teamName = objJsonTeamScoreSummary.getString(JSON_TEAM_NAME);
		String teamCity = objJsonTeamScoreSummary.getString(JSON_TEAM_CITY);
		String teamAlias = objJsonTeamScoreSummary.getString(JSON_TEAM_ALIAS);
		int divisionId = objJsonTeamScoreSummary.optInt(JSON_DIVISION_ID);
		String divisionName = objJsonTeamScoreSummary.getString(JSON_DIVISION_NAME);
		// record and linescore are required sub-objects; the counters inside them default to 0
		// when missing.
		JSONObject objJsonRecord = objJsonTeamScoreSummary.getJSONObject(JSON_RECORD);
		int wins = objJsonRecord.optInt(JSON_WINS);
		int losses = objJsonRecord.optInt(JSON_LOSSES);
		int ties = objJsonRecord.optInt(JSON_TIES);
		int pct = objJsonRecord.optInt(JSON_PCT);
		JSONObject objJsonLinescore = objJsonTeamScoreSummary.getJSONObject(JSON_LINESCORE);
		int score = objJsonLinescore.optInt(JSON_SCORE);
		// The number of quarters comes from the JSON array, so the resulting array can have any
		// length, including zero.
		JSONArray arrayJsonQuarters = objJsonLinescore.getJSONArray(JSON_QUARTERS);
		BoxScoresTeamScoreSummary.Quarter[] tabQuarters = new BoxScoresTeamScoreSummary.Quarter[arrayJsonQuarters.length()];
		for (int i=0; i<arrayJsonQuarters.length(); i++)
		{
			JSONObject jsonObjQuarter = arrayJsonQuarters.getJSONObject(i);
			// Each slot is allocated before its fields are written, because a new object array
			// starts out filled with null.
			tabQuarters[i] = new BoxScoresTeamScoreSummary.Quarter();
			tabQuarters[i].id = jsonObjQuarter.optInt(JSON_QUARTER);
			// The quarter id, e.g. 2, is looked up as "2" in both the "quarter" and "quarterAbbr"
			// categories, to fill the full and short names in both languages.
			Traduction quarterTrad = mContentDS.getTraduction("quarter", String.valueOf(tabQuarters[i].id));
			Traduction quarterAbbrvTrad = mContentDS.getTraduction("quarterAbbr", String.valueOf(tabQuarters[i].id));
			tabQuarters[i].quarterNameEn = quarterTrad.en;
			tabQuarters[i].quarterNameFr = quarterTrad.fr;
			tabQuarters[i].quarterNameAbbrvEn = quarterAbbrvTrad.en;
			tabQuarters[i].quarterNameAbbrvFr = quarterAbbrvTrad.fr;
			tabQuarters[i].score = jsonObjQuarter.optInt(JSON_SCORE);
		}
		// The team identity is wrapped in an Equipe, with the city passed before the name;
		// getBoxScoresScoreSummary uses the same argument order.
		Equipe equipeEclair = new Equipe(teamGlobalId, teamCity, teamName, teamAlias);
		bxscrTeamScoreSummary = new BoxScoresTeamScoreSummary(equipeEclair, divisionId, divisionName, 
				                   wins, losses, ties, pct, score, tabQuarters);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScoresTeamScoreSummary returns " + bxscrTeamScoreSummary.team.alias);
		return bxscrTeamScoreSummary;
	}

	/**
	 * Traite un élément "ScoreSummary" de BoxScores.
	 * 
	 * @param objJsonScoreSummary
	 *          Objet JSON du ScoreSummary.
	 * @return Le ScoreSummary correspondant. 
	 */
	private BoxScoresScoreSummary getBoxScoresScoreSummary(JSONObject objJsonScoreSummary) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBoxScoresScoreSummary");
		// Timing values of the score; missing ones become 0.
		int minutes = objJsonScoreSummary.optInt(JSON_MINUTES);
		int seconds = objJsonScoreSummary.optInt(JSON_SECONDS);
		int teamGlobalId = objJsonScoreSummary.optInt(JSON_TEAM_GLOBAL_ID);
		String teamName = objJsonScoreSummary.getString(JSON_TEAM_NAME);
		String teamCity = objJsonScoreSummary.getString(JSON_TEAM_CITY);
		String teamAlias = objJsonScoreSummary.getString(JSON_TEAM_ALIAS);
		// The score type id, read from the scoreType key, is translated in the "scoreType"
		// category.
		int scoreTypeId = objJsonScoreSummary.optInt(JSON_SCORE_TYPE);
		int scorer = objJsonScoreSummary.optInt(JSON_SCORER);
		Traduction scoreTypeTrad = mContentDS.getTraduction("scoreType", String.valueOf(scoreTypeId));
		// A score without a passer key keeps 0.
		int passer = 0;
		if (objJsonScoreSummary.has(JSON_PASSER))
			passer = objJsonScoreSummary.optInt(JSON_PASSER);
		// When the PAT key is absent, the default BoxScoresPAT is kept, so the summary never
		// receives a null PAT.
		BoxScoresPAT pat = new BoxScoresPAT();
		if (objJsonScoreSummary.has(JSON_PAT))
		{
			// Inside a PAT object that is present, good is required; each numeric field defaults
			// to 0, and its score type is translated the same way as the main one.
			JSONObject objJsonPAT = objJsonScoreSummary.getJSONObject(JSON_PAT);
			int minutesPAT = objJsonPAT.optInt(JSON_MINUTES);
			int secondsPAT = objJsonPAT.optInt(JSON_SECONDS);
			int scoreTypeIdPAT = objJsonPAT.optInt(JSON_SCORE_TYPE);
			int pointsPAT = objJsonPAT.optInt(JSON_POINTS);
			boolean goodPAT = objJsonPAT.getBoolean(JSON_GOOD);
			int playerIdPAT = objJsonPAT.optInt(JSON_PLAYER_ID);
			int passerPAT = objJsonPAT.optInt(JSON_PASSER);
			Traduction scoreTypePATTrad = mContentDS.getTraduction("scoreType", String.valueOf(scoreTypeIdPAT));
			pat = new BoxScoresPAT(minutesPAT, secondsPAT, scoreTypeIdPAT, scoreTypePATTrad.en,
					  scoreTypePATTrad.fr, pointsPAT, goodPAT, playerIdPAT, passerPAT);
		}
		// text and currentScore are required, so one score entry without them aborts the whole
		// parse through getBoxScores.
		int distance = objJsonScoreSummary.optInt(JSON_DISTANCE);
		String text = objJsonScoreSummary.getString(JSON_TEXT);
		JSONObject objJsonCurrentScore = objJsonScoreSummary.getJSONObject(JSON_CURRENT_SCORE);
		// The leader is stored with full team identity, while the trailer is stored only as a
		// score.
		int leaderGlobalId = objJsonCurrentScore.optInt(JSON_LEADER_GLOBAL_ID);
		int leaderId = objJsonCurrentScore.optInt(JSON_LEADER_ID);
		String leaderTeamName = objJsonCurrentScore.getString(JSON_LEADER_TEAM_NAME);
		String leaderTeamCity = objJsonCurrentScore.getString(JSON_LEADER_TEAM_CITY);
		String leaderTeamAlias = objJsonCurrentScore.getString(JSON_LEADER_TEAM_ALIAS);
		int leaderTeamScore = objJsonCurrentScore.optInt(JSON_LEADER_TEAM_SCORE);
		int trailerTeamScore = objJsonCurrentScore.optInt(JSON_TRAILER_TEAM_SCORE);
		
		Equipe equipeEclair = new Equipe(teamGlobalId, teamCity, teamName, teamAlias);
		BoxScoresScoreSummary bxscrScoreSummary = 
			new BoxScoresScoreSummary(minutes, seconds, equipeEclair, scoreTypeId, scoreTypeTrad.en, 
				 scoreTypeTrad.fr, scorer, passer, pat, distance, text, leaderGlobalId, 
				 leaderId, leaderTeamName, leaderTeamCity, leaderTeamAlias, leaderTeamScore, 
				 trailerTeamScore);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScoresScoreSummary returns " + bxscrScoreSummary.team.alias);
		return bxscrScoreSummary;
	}

	/**
	 * Traite un élément "TeamStats" de BoxScores.
	 * 
	 * @param objJsonTeamStats
	 *          Objet JSON des TeamStats.
	 * @return Le TeamStats correspondant. 
	 */
	private BoxScoresTeamStats getBoxScoresTeamStats(JSONObject objJsonTeamStats) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBoxScoresTeamStats");
		// These locals are reused across sections; e.g. yards is written in turn by game totals,
		// rushing, passing, punting and others. Each section copies its values into its own object
		// before the next section reads, so any reordering must keep every read next to its own
		// assignments.
		int number;
		int rushing;
		int passing;
		int penalty;
		int plays;
		int yards;
		double average;
		int attempts;
		int completions;
		int interceptions;
		int sacked;
		int singles;
		int tackles;
		int assists;
		int sacks;
		int sackyards;
		int passesDefensed;
		int forcedFumbles;
		int fumbleRecoveries;
		int lost;
		int minutes;
		int seconds;
		int made;
		int blocked;
		double percent;
		int kickLong;
		int endZone;
		int touchbacks;
		
		// Replaced at the end by the instance built from all sections.
		BoxScoresTeamStats bxscrTeamStats = new BoxScoresTeamStats();
		
		BoxScoresTeamStats.FirstDowns firstDowns = new BoxScoresTeamStats.FirstDowns();
		// Every section from here down is a required sub-object: one missing key throws
		// JSONException and makes getBoxScores return null. Numbers inside a section are optional,
		// with optInt giving 0 and optDouble giving NaN when absent.
		JSONObject objJsonFirstDowns = objJsonTeamStats.getJSONObject(JSON_FIRST_DOWNS);
		number = objJsonFirstDowns.optInt(JSON_NUMBER);
		rushing = objJsonFirstDowns.optInt(JSON_RUSHING);
		passing = objJsonFirstDowns.optInt(JSON_PASSING);
		penalty = objJsonFirstDowns.optInt(JSON_PENALTY);
		firstDowns.number = number;
		firstDowns.rushing = rushing;
		firstDowns.passing = passing;
		firstDowns.penalty = penalty;

		BoxScoresTeamStats.GameTotals gameTotals = new BoxScoresTeamStats.GameTotals();
		JSONObject objJsonGameTotals = objJsonTeamStats.getJSONObject(JSON_GAME_TOTALS);
		plays = objJsonGameTotals.optInt(JSON_PLAYS);
		yards = objJsonGameTotals.optInt(JSON_YARDS);
		// average is kept as a double; a missing average is NaN rather than 0, so display code
		// must handle NaN.
		average = objJsonGameTotals.optDouble(JSON_AVERAGE);
		gameTotals.plays = plays;
		gameTotals.yards = yards;
		gameTotals.average = average;

		BoxScoresTeamStats.Rushing rushingEclair = new BoxScoresTeamStats.Rushing();
		JSONObject objJsonRushing = objJsonTeamStats.getJSONObject(JSON_RUSHING);
		attempts = objJsonRushing.optInt(JSON_ATTEMPTS);
		yards = objJsonRushing.optInt(JSON_YARDS);
		average = objJsonRushing.optDouble(JSON_AVERAGE);
		rushingEclair.attempts = attempts;
		rushingEclair.yards = yards;
		rushingEclair.average = average;

		BoxScoresTeamStats.Passing passingEclair = new BoxScoresTeamStats.Passing();
		JSONObject objJsonPassing = objJsonTeamStats.getJSONObject(JSON_PASSING);
		completions = objJsonPassing.optInt(JSON_COMPLETIONS);
		attempts = objJsonPassing.optInt(JSON_ATTEMPTS);
		interceptions = objJsonPassing.optInt(JSON_INTERCEPTIONS);
		yards = objJsonPassing.optInt(JSON_YARDS);
		average = objJsonPassing.optDouble(JSON_AVERAGE);
		sacked = objJsonPassing.optInt(JSON_SACKED);
		passingEclair.completions = completions;
		passingEclair.attempts = attempts;
		passingEclair.interceptions = interceptions;
		passingEclair.yards = yards;
		passingEclair.average = average;
		passingEclair.sacked = sacked;

		BoxScoresTeamStats.Punting puntingEclair = new BoxScoresTeamStats.Punting();
		JSONObject objJsonPunting = objJsonTeamStats.getJSONObject(JSON_PUNTING);
		// The punt count is read into the shared number variable and stored as punts.
		number = objJsonPunting.optInt(JSON_PUNTS);
		yards = objJsonPunting.optInt(JSON_YARDS);
		average = objJsonPunting.optDouble(JSON_AVERAGE);
		singles = objJsonPunting.optInt(JSON_SINGLES);
		puntingEclair.punts = number;
		puntingEclair.yards = yards;
		puntingEclair.average = average;
		puntingEclair.singles = singles;

		BoxScoresTeamStats.ReturnTotals returnTotalsEclair = new BoxScoresTeamStats.ReturnTotals();
		JSONObject objJsonReturnTotals = objJsonTeamStats.getJSONObject(JSON_RETURN_TOTALS);
		// Only yards is read from the return totals object.
		yards = objJsonReturnTotals.optInt(JSON_YARDS);
		returnTotalsEclair.yards = yards;

		BoxScoresTeamStats.PuntReturns puntReturnsEclair = new BoxScoresTeamStats.PuntReturns();
		JSONObject objJsonPuntReturns = objJsonTeamStats.getJSONObject(JSON_PUNT_RETURNS);
		attempts = objJsonPuntReturns.optInt(JSON_ATTEMPTS);
		yards = objJsonPuntReturns.optInt(JSON_YARDS);
		puntReturnsEclair.attempts = attempts;
		puntReturnsEclair.yards = yards;

		BoxScoresTeamStats.KickReturns kickReturnsEclair = new BoxScoresTeamStats.KickReturns();
		JSONObject objJsonKickReturns = objJsonTeamStats.getJSONObject(JSON_KICK_RETURNS);
		attempts = objJsonKickReturns.optInt(JSON_ATTEMPTS);
		yards = objJsonKickReturns.optInt(JSON_YARDS);
		kickReturnsEclair.attempts = attempts;
		kickReturnsEclair.yards = yards;

		BoxScoresTeamStats.InterceptionReturns interceptionReturnsEclair = new BoxScoresTeamStats.InterceptionReturns();
		JSONObject objJsonInterceptionReturns = objJsonTeamStats.getJSONObject(JSON_INTERCEPTION_RETURNS);
		attempts = objJsonInterceptionReturns.optInt(JSON_ATTEMPTS);
		yards = objJsonInterceptionReturns.optInt(JSON_YARDS);
		interceptionReturnsEclair.attempts = attempts;
		interceptionReturnsEclair.yards = yards;

		BoxScoresTeamStats.Defense defenseEclair = new BoxScoresTeamStats.Defense();
		JSONObject objJsonDefense = objJsonTeamStats.getJSONObject(JSON_DEFENSE);
		tackles = objJsonDefense.optInt(JSON_TACKLES);
		assists = objJsonDefense.optInt(JSON_ASSISTS);
		sacks = objJsonDefense.optInt(JSON_SACKS);
		sackyards = objJsonDefense.optInt(JSON_SACK_YARDS);
		passesDefensed = objJsonDefense.optInt(JSON_PASSES_DEFENSED);
		forcedFumbles = objJsonDefense.optInt(JSON_FORCED_FUMBLES);
		fumbleRecoveries = objJsonDefense.optInt(JSON_FUMBLE_RECOVERIES);
		defenseEclair.tackles = tackles;
		defenseEclair.assists = assists;
		defenseEclair.sacks = sacks;
		defenseEclair.sackYards = sackyards;
		defenseEclair.passesDefensed = passesDefensed;
		defenseEclair.forcedFumbles = forcedFumbles;
		defenseEclair.fumbleRecoveries = fumbleRecoveries;

		BoxScoresTeamStats.Penalties penaltiesEclair = new BoxScoresTeamStats.Penalties();
		JSONObject objJsonPenalties = objJsonTeamStats.getJSONObject(JSON_PENALTIES);
		// number holds in turn the penalty, fumble and kickoff counts, each read from the number
		// key of its own section.
		number = objJsonPenalties.optInt(JSON_NUMBER);
		yards = objJsonPenalties.optInt(JSON_YARDS);
		penaltiesEclair.number = number;
		penaltiesEclair.yards = yards;

		BoxScoresTeamStats.Fumbles fumblesEclair = new BoxScoresTeamStats.Fumbles();
		JSONObject objJsonFumbles = objJsonTeamStats.getJSONObject(JSON_FUMBLES);
		number = objJsonFumbles.optInt(JSON_NUMBER);
		lost = objJsonFumbles.optInt(JSON_LOST);
		fumblesEclair.number = number;
		fumblesEclair.lost = lost;

		BoxScoresTeamStats.TimeOfPossession timeOfPossessionEclair = new BoxScoresTeamStats.TimeOfPossession();
		JSONObject objJsonTimeOfPossession = objJsonTeamStats.getJSONObject(JSON_TIME_OF_POSSESSION);
		// Time of possession is kept as separate minutes and seconds rather than one combined
		// value.
		minutes = objJsonTimeOfPossession.optInt(JSON_MINUTES);
		seconds = objJsonTimeOfPossession.optInt(JSON_SECONDS);
		timeOfPossessionEclair.minutes = minutes;
		timeOfPossessionEclair.seconds = seconds;

		BoxScoresTeamStats.FieldGoals fieldGoalsEclair = new BoxScoresTeamStats.FieldGoals();
		JSONObject objJsonFieldGoals = objJsonTeamStats.getJSONObject(JSON_FIELD_GOALS);
		made = objJsonFieldGoals.optInt(JSON_MADE);
		attempts = objJsonFieldGoals.optInt(JSON_ATTEMPTS);
		blocked = objJsonFieldGoals.optInt(JSON_BLOCKED);
		// percent is read as a double, so a missing percent is NaN.
		percent = objJsonFieldGoals.optDouble(JSON_PERCENT);
		// Field goals carry their own singles count, separate from the punting and kickoff
		// singles.
		singles = objJsonFieldGoals.optInt(JSON_SINGLES);
		fieldGoalsEclair.made = made;
		fieldGoalsEclair.attempts = attempts;
		fieldGoalsEclair.blocked = blocked;
		fieldGoalsEclair.percent = percent;
		fieldGoalsEclair.singles = singles;

		BoxScoresTeamStats.Kickoffs kickoffsEclair = new BoxScoresTeamStats.Kickoffs();
		JSONObject objJsonKickoffs = objJsonTeamStats.getJSONObject(JSON_KICKOFFS);
		number = objJsonKickoffs.optInt(JSON_NUMBER);
		yards = objJsonKickoffs.optInt(JSON_YARDS);
		// The "long" key is stored as kickoffLong.
		kickLong = objJsonKickoffs.optInt(JSON_LONG);
		endZone = objJsonKickoffs.optInt(JSON_END_ZONE);
		touchbacks = objJsonKickoffs.optInt(JSON_TOUCHBACKS);
		singles = objJsonKickoffs.optInt(JSON_SINGLES);
		kickoffsEclair.number = number;
		kickoffsEclair.yards = yards;
		kickoffsEclair.kickoffLong = kickLong;
		kickoffsEclair.endZone = endZone;
		kickoffsEclair.touchbacks = touchbacks;
		kickoffsEclair.singles = singles;

		// The arguments follow the order of the sections above.
		bxscrTeamStats = new BoxScoresTeamStats(firstDowns, gameTotals, rushingEclair, passingEclair, 
				                 puntingEclair, returnTotalsEclair, puntReturnsEclair, kickReturnsEclair, 
				                 interceptionReturnsEclair, defenseEclair, penaltiesEclair, fumblesEclair, 
				                 timeOfPossessionEclair, fieldGoalsEclair, kickoffsEclair);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScoresTeamStats returns " + bxscrTeamStats.firstDowns.number);
		return bxscrTeamStats;
	}
	
	/**
	 * Retrouve l'identifiant de la ressource chaîne du libellé d'une statistique (0 si absente).
	 */
	private int getStatNomId(String codeGroupe, String codeStat)
	{
		// Example: group "passing" and stat "yards" give "statistiques_joueur_stat_passing_yards".
		// getIdentifier returns 0 when no string resource has that name, and the caller then drops
		// the statistic. mContext must already be set, which getBoxScores does.
		String idNomRessource = "statistiques_joueur_stat_" + codeGroupe + '_' + codeStat;
		return mContext.getResources().getIdentifier(idNomRessource, "string", mContext.getPackageName());
	}

	/**
	 * Traite un élément "PlayerStats" de BoxScores.
	 * 
	 * @param objJsonPlayerStats
	 *          Objet JSON des PlayerStats.
	 * @return Le PlayerStats correspondant. 
	 */
	private BoxScoresPlayerStats getBoxScoresPlayerStats(JSONObject objJsonPlayerStats) throws JSONException {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut getBoxScoresPlayerStats");
		// Replaced at the end by an instance built from the collected groups.
		BoxScoresPlayerStats bxscrPlayerStats = new BoxScoresPlayerStats();
		
		ArrayList<BoxScoresPlayerStats.MatchStatsGroupe> groupesStats = new ArrayList<BoxScoresPlayerStats.MatchStatsGroupe>();
		// Every top-level key is taken as a group code, and its value must be an array or
		// getJSONArray throws; groups are added in the order that keys() yields them.
		Iterator<String> statGroupeCodeKeys = objJsonPlayerStats.keys();
		while (statGroupeCodeKeys.hasNext())
		{
			String statGroupeCode = statGroupeCodeKeys.next();
			JSONArray arrayStatsGroupe = objJsonPlayerStats.getJSONArray(statGroupeCode);
			BoxScoresPlayerStats.MatchStatsGroupe groupeStats = new BoxScoresPlayerStats.MatchStatsGroupe();
			groupeStats.groupeCode = statGroupeCode;
			// The raw group code is the translation key in the "statsMatchJoueur_categorie"
			// category.
			Traduction statGroupeCodeTrad = mContentDS.getTraduction("statsMatchJoueur_categorie", statGroupeCode);
			groupeStats.groupeNomEn = statGroupeCodeTrad.en;
			groupeStats.groupeNomFr = statGroupeCodeTrad.fr;
			groupeStats.statsJoueurs = new ArrayList<BoxScoresPlayerStats.MatchStatsJoueur>();
			for (int i=0; i<arrayStatsGroupe.length(); i++)
			{
				// Each array entry is one player; its keys are scanned one by one instead of being
				// read by fixed names.
				JSONObject jsonObjStatJoueur = arrayStatsGroupe.getJSONObject(i);
				BoxScoresPlayerStats.MatchStatsJoueur statsJoueur = new BoxScoresPlayerStats.MatchStatsJoueur();
				statsJoueur.statsElement = new ArrayList<BoxScoresPlayerStats.MatchStatElement>();
				Iterator<String> statCodeKeys = jsonObjStatJoueur.keys();
				while (statCodeKeys.hasNext())
				{
					String statCode = statCodeKeys.next();
					// The four identity keys fill named fields; a player lacking any of them keeps
					// that field's default value.
					if (statCode.equals(JSON_FIRST_NAME))
						statsJoueur.firstName = jsonObjStatJoueur.getString(JSON_FIRST_NAME);
					else if (statCode.equals(JSON_LAST_NAME))
						statsJoueur.lastName = jsonObjStatJoueur.getString(JSON_LAST_NAME);
					else if (statCode.equals(JSON_PLAYER_ID))
						statsJoueur.playerId = jsonObjStatJoueur.optInt(JSON_PLAYER_ID);
					else if (statCode.equals(JSON_PLAYER_GLOBAL_ID))
						statsJoueur.playerGlobalId = jsonObjStatJoueur.optInt(JSON_PLAYER_GLOBAL_ID);
					else
					{
						// Any other key is a statistic, and its label id is resolved from the
						// group code and the stat code together.
						BoxScoresPlayerStats.MatchStatElement statElement = new BoxScoresPlayerStats.MatchStatElement();
						statElement.statCode = statCode;
						statElement.statNomId = getStatNomId(statGroupeCode, statCode);
						// Seules les statistiques ayant un libellé sont conservées
						if (statElement.statNomId > 0)
						{
							// NaN means there is no fractional value; it is replaced only when the
							// number has a fraction.
							statElement.statValeurDouble = Double.NaN;
							try {
								// A whole value outside the int range is clamped by the (int) cast
								// below, e.g. 3e10 becomes 2147483647.
								double statDouble = jsonObjStatJoueur.getDouble(statCode);
								// A value with a fractional part, such as 12.5 or -2.5, is kept
								// as a double. A whole value such as 12.0 is stored as the int 12,
								// and statValeurDouble then stays NaN.
								if ((statDouble % 1) != 0)
									statElement.statValeurDouble = statDouble;
								else
									statElement.statValeurInt = (int) statDouble;
							} catch (JSONException exc) {
								// Reached when the value cannot be read as a double; the int read
								// is tried next, and if it also fails the value is kept in string
								// form, so text such as a name lands in statValeurString.
								try {
									statElement.statValeurInt = jsonObjStatJoueur.getInt(statCode);
								} catch (JSONException exception) {
									statElement.statValeurString = jsonObjStatJoueur.getString(statCode);
								}
							}
							// Only labelled statistics reach this line; all others are skipped
							// entirely.
							statsJoueur.statsElement.add(statElement);
						}
					}
				}
				// The player is added even when none of its statistics had a label, and then its
				// statsElement list is empty.
				groupeStats.statsJoueurs.add(statsJoueur);
			}
			// Called only after every player of the group has been added, so it works on the
			// complete list.
			groupeStats.setMeneur();
			groupesStats.add(groupeStats);
		}
		// A player-stats object with no keys gives an empty group list, not null.
		bxscrPlayerStats = new BoxScoresPlayerStats(groupesStats);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getBoxScoresPlayerStats returns " + bxscrPlayerStats.statsGroupes.size());
		return bxscrPlayerStats;
	}
}
