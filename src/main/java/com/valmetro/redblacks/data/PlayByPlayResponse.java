/*
 * Turns a play-by-play JSON response into a PlayByPlay object that holds the game info, the
 * current game state and an array of Play entries. getPlayByPlay first calls valideJsonResponse,
 * which parses the text through the parent's setJsonObject and checks for the week, season and
 * plays keys. It then reads the top-level fields, the gamestate object and each element of the
 * plays array. Status, quarter, play-type and game-type codes become labels through the database
 * handle in mContentDS, which getPlayByPlay sets before getGamestate uses it. Any JSONException
 * while reading makes the whole result null rather than a partial object.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe pour le résultat d'une réponse donnant un tableau de résultats play by play pour un match.
 *
 */
public class PlayByPlayResponse extends SourceResponse
{
	private static final String DEBUG_TAG = "PlayByPlayResponse";
	private static final String LOG_TAG = "PlayByPlayResponse";

	/**
	 * Evaluated once when the class is initialised, so a later change to the debug setting for
	 * this tag is not seen by this class.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	// champs dans la 1ère partie de JSON
	private static final String JSON_WEEK = "week";
	private static final String JSON_SEASON = "season";
	private static final String JSON_DATE = "date";
	private static final String JSON_GAME_CODE = "gameCode";
	private static final String JSON_GAME_GLOBAL_ID = "gameGlobalId";
	private static final String JSON_LOCAL_DATE = "localDate";
	/**
	 * Names an object, not a scalar; getGamestate reads the status, quarter, clock, down and
	 * possession keys below from it.
	 */
	private static final String JSON_GAMESTATE = "gamestate";
	private static final String JSON_PLAYS = "plays";
	private static final String JSON_GAME_TYPE_ID = "gameTypeId";
	private static final String JSON_GAME_TYPE = "gameType";

	// sous-champs dans l'objet JSON_GAMESTATE
	private static final String JSON_STATUS_ID = "statusId";
	private static final String JSON_STATUS = "status";
	/**
	 * Also read from each element of the plays array in getPlayByPlay, not only from the gamestate
	 * object, as are JSON_DOWN and JSON_DISTANCE.
	 */
	private static final String JSON_QUARTER = "quarter";
	private static final String JSON_MINUTES = "minutes";
	private static final String JSON_SECONDS = "seconds";
	private static final String JSON_TEAM_POSSESSION_ID = "teamPossessionId";
	private static final String JSON_YARDS_FROM_GOAL = "yardsFromGoal";
	private static final String JSON_DOWN = "down";
	private static final String JSON_DISTANCE = "distance";
	private static final String JSON_SEGMENT_NUMBER = "segmentNumber";
	private static final String JSON_ACTIVE_STATE = "activeState";

	// sous-champs dans tableau JSON_PLAYS
	private static final String JSON_ID = "id";
	private static final String JSON_TIME = "time";
	private static final String JSON_PLAY_TYPE = "playType";
	private static final String JSON_DETAILS = "details";
	private static final String JSON_AWAY_SCORE_AFTER = "awayScoreAfter";
	private static final String JSON_AWAY_SCORE_BEFORE = "awayScoreBefore";
	private static final String JSON_CONTINUATION = "continuation";
	private static final String JSON_DIRECTION = "direction";
	private static final String JSON_END_POSSESSION = "endPossession";
	private static final String JSON_END_POSSESSION_GLOBAL_ID = "endPossessionGlobalId";
	private static final String JSON_END_POSSESSION_ID = "endPossessionId";
	private static final String JSON_END_YARDLINE = "endYardline";
	private static final String JSON_HOME_SCORE_AFTER = "homeScoreAfter";
	private static final String JSON_HOME_SCORE_BEFORE = "homeScoreBefore";
	private static final String JSON_PLAY_TYPE_ID = "playTypeId";
	private static final String JSON_PLAYER1_GLOBAL_ID = "player1GlobalId";
	private static final String JSON_PLAYER1_ID = "player1Id";
	private static final String JSON_PLAYER2_GLOBAL_ID = "player2GlobalId";
	private static final String JSON_PLAYER2_ID = "player2Id";
	private static final String JSON_PLAYER3_GLOBAL_ID = "player3GlobalId";
	private static final String JSON_PLAYER3_ID = "player3Id";
	private static final String JSON_POSSESSION = "possession";
	private static final String JSON_REVIEW = "review";
	private static final String JSON_REVIEW_TEAM = "reviewTeam";
	private static final String JSON_REVIEW_TEAM_GLOBAL_ID = "reviewTeamGlobalId";
	private static final String JSON_REVIEW_TEAM_ID = "reviewTeamId";
	private static final String JSON_TACKLE1_GLOBAL_ID = "tackle1GlobalId";
	private static final String JSON_TACKLE1_ID = "tackle1Id";
	private static final String JSON_YARDLINE = "yardline";
	private static final String JSON_YARDS = "yards";

	/**
	 * Database handle assigned at the start of each getPlayByPlay call; getGamestate reads it, so
	 * it must only run after that assignment.
	 */
	private ContentDataSource mContentDS;

	public PlayByPlayResponse()
	{
		super();
	}

	public PlayByPlayResponse(String resultat, long dateDernModif, String resultatComplet)
	{
		super(resultat, dateDernModif, resultatComplet);
	}

	public PlayByPlayResponse(Context contexte, String resultatAnterieur, String uri)
	{
		super(contexte, resultatAnterieur, uri);
	}

	/**
	 * Valide la réponse JSON.
	 * @return true si contient les éléments week, season et plays.
	 */
	public boolean valideJsonResponse()
	{
		boolean retour = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "valideJsonResponse");
		// Parses the response text again on every call; if the object is still null afterwards,
		// validation ends with false and this method sets no error message.
		setJsonObject();
		if (getJsonObject() == null)
		{
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "valideJsonResponse retourne " + retour);
			return retour;
		}
		// has() only checks that the key exists, so a key holding JSON null still passes and
		// optInt later gives 0 for week and season. Keys read later with getString or
		// getJSONObject, such as date or gamestate, are not checked here and fail as a
		// JSONException instead.
		if (!getJsonObject().has(JSON_WEEK) || !getJsonObject().has(JSON_SEASON) || !getJsonObject().has(JSON_PLAYS))	// les trois éléments doivent être présents
		{
			setErreur("éléments " + JSON_WEEK + " et/ou " + JSON_SEASON + " et/ou " + JSON_PLAYS + " absents");
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "valideJsonResponse retourne " + retour);
			return retour;
		}
		retour = true;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "valideJsonResponse retourne " + retour);
		return retour;
	}

	/**
	 * Retourne PlayByPlay de la réponse JSON pour un match.
	 * @param context          contexte
	 * @return un objet PlayByPlay, ou null si la réponse est invalide.
	 */
	public PlayByPlay getPlayByPlay(Context context)
	{
		PlayByPlay retour = null;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "getPlayByPlay");
		if (!valideJsonResponse())
		{
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "getPlayByPlay returns " + retour);
			return retour;
		}
		retour = new PlayByPlay();

		// Must be set before getGamestate is called below, since that method looks up its
		// translations through this field.
		mContentDS = AlouettesApplication.getOpenDatabase();
		try
		{
			// optInt yields 0 when a key is absent or not numeric, so these ids never throw,
			// whereas the getString and getJSONArray calls in this block throw when a key is
			// missing.
			int weekNo = getJsonObject().optInt(PlayByPlayResponse.JSON_WEEK);
			int seasonNo = getJsonObject().optInt(PlayByPlayResponse.JSON_SEASON);
			String date = getJsonObject().getString(PlayByPlayResponse.JSON_DATE);
			String localDate = getJsonObject().getString(PlayByPlayResponse.JSON_LOCAL_DATE);
			int gameCode = getJsonObject().optInt(PlayByPlayResponse.JSON_GAME_CODE);
			int gameId = getJsonObject().optInt(PlayByPlayResponse.JSON_GAME_GLOBAL_ID);
			int gameTypeId = getJsonObject().optInt(PlayByPlayResponse.JSON_GAME_TYPE_ID);
			String gameType = getJsonObject().getString(PlayByPlayResponse.JSON_GAME_TYPE);
			// The lookup key is a category name plus the numeric code as text, e.g. gameTypeId 1
			// looks up ("gameTypeId", "1"); only the French label is passed on, next to the raw
			// gameType string.
			Traduction gameTypeTraduction = mContentDS.getTraduction("gameTypeId", String.valueOf(gameTypeId));
			JSONArray arrayJsonPlays = getJsonObject().getJSONArray(PlayByPlayResponse.JSON_PLAYS);
			// The game state is read before any play, so a missing or malformed gamestate object
			// aborts the method before the plays array is filled.
			Gamestate gamestate = getGamestate(getJsonObject().getJSONObject(PlayByPlayResponse.JSON_GAMESTATE));
			// Sized from the JSON array, so plays[i] matches element i of the response, e.g. three
			// JSON plays give plays[0] to plays[2].
			Play[] plays = new Play[arrayJsonPlays.length()];
			for (int i = 0; i < arrayJsonPlays.length(); i++)
			{
				JSONObject objJsonPlay = arrayJsonPlays.getJSONObject(i);
				int playTypeId = objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAY_TYPE_ID);
				Traduction playTypeTraduction = mContentDS.getTraduction("playTypeId", String.valueOf(playTypeId));
				// The quarter is read from the play itself; a missing quarter gives 0 and the
				// lookup key "0". Both English and French quarter names are kept, while for the
				// play type only French is passed.
				int quarterNo = objJsonPlay.optInt(PlayByPlayResponse.JSON_QUARTER);
				Traduction quarterTraduction = mContentDS.getTraduction("quarter", String.valueOf(quarterNo));
				String quarterNameEn = quarterTraduction.en;
				String quarterNameFr = quarterTraduction.fr;
				// Arguments follow the Play constructor's positional order, so adding or moving a
				// field must match it exactly. Keys read with getString or getBoolean (time,
				// details, continuation, review, review team ids, yardlines and others) abort the
				// whole response with a JSONException when absent, while the optInt ones fall back
				// to 0.
				plays[i] = new Play(
						objJsonPlay.optInt(PlayByPlayResponse.JSON_ID),
						objJsonPlay.getString(PlayByPlayResponse.JSON_TIME),
						objJsonPlay.getString(PlayByPlayResponse.JSON_PLAY_TYPE),
						playTypeTraduction.fr,
						objJsonPlay.getString(PlayByPlayResponse.JSON_DETAILS),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_AWAY_SCORE_AFTER),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_AWAY_SCORE_BEFORE),
						objJsonPlay.getBoolean(PlayByPlayResponse.JSON_CONTINUATION),
						objJsonPlay.getString(PlayByPlayResponse.JSON_DIRECTION),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_DISTANCE),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_DOWN),
						objJsonPlay.getString(PlayByPlayResponse.JSON_END_POSSESSION),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_END_POSSESSION_GLOBAL_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_END_POSSESSION_ID),
						objJsonPlay.getString(PlayByPlayResponse.JSON_END_YARDLINE),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_HOME_SCORE_AFTER),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_HOME_SCORE_BEFORE),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAY_TYPE_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAYER1_GLOBAL_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAYER1_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAYER2_GLOBAL_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAYER2_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAYER3_GLOBAL_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_PLAYER3_ID),
						objJsonPlay.getString(PlayByPlayResponse.JSON_POSSESSION),
						quarterNo, quarterNameEn, quarterNameFr,
						objJsonPlay.getBoolean(PlayByPlayResponse.JSON_REVIEW),
						objJsonPlay.getString(PlayByPlayResponse.JSON_REVIEW_TEAM),
						objJsonPlay.getString(PlayByPlayResponse.JSON_REVIEW_TEAM_GLOBAL_ID),
						objJsonPlay.getString(PlayByPlayResponse.JSON_REVIEW_TEAM_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_TACKLE1_GLOBAL_ID),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_TACKLE1_ID),
						objJsonPlay.getString(PlayByPlayResponse.JSON_YARDLINE),
						objJsonPlay.optInt(PlayByPlayResponse.JSON_YARDS)
				);
			}
			// dernModif is an inherited field, stored with the game data alongside the parsed
			// values.
			retour = new PlayByPlay(
					dernModif, weekNo, seasonNo,
					gameId, date, localDate,
					gameCode, gameTypeId, gameType, gameTypeTraduction.fr,
					gamestate, plays
					);
		}
		catch (JSONException e)
		{
			// Logged at error level whatever the debug setting. Callers get the same null as for a
			// failed validation, but no error message is set through setErreur on this path.
			Log.e(LOG_TAG, "Problème durant le traitement JSON: " + e.getMessage());
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "getPlayByPlay returns null");
			return null;
		}

		// Reached only when every play was built, so the logged count equals the number of
		// elements in the JSON plays array.
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "getPlayByPlay returns " + retour.plays.length);
		return retour;
	}

	/**
	 * Retourne Gamestate de la réponse JSON.
	 * @param objJsonGamestate objet JSON de la partie jsonGamestate d'un match (play_by_play).
	 * @return un objet Gamestate.
	 * @throws JSONException
	 */
	private Gamestate getGamestate(JSONObject objJsonGamestate) throws JSONException
	{
		Gamestate retour = null;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début " + "getBoxScoresGamestate");

		// Missing numeric keys default to 0 through optInt, while status and activeState are
		// required and throw JSONException up to getPlayByPlay.
		int statusId = objJsonGamestate.optInt(PlayByPlayResponse.JSON_STATUS_ID);
		String status = objJsonGamestate.getString(PlayByPlayResponse.JSON_STATUS);
		int quarterNo = objJsonGamestate.optInt(PlayByPlayResponse.JSON_QUARTER);
		int minutes = objJsonGamestate.optInt(PlayByPlayResponse.JSON_MINUTES);
		int seconds = objJsonGamestate.optInt(PlayByPlayResponse.JSON_SECONDS);
		int teamPossessionId = objJsonGamestate.optInt(PlayByPlayResponse.JSON_TEAM_POSSESSION_ID);
		int yardsFromGoal = objJsonGamestate.optInt(PlayByPlayResponse.JSON_YARDS_FROM_GOAL);
		int down = objJsonGamestate.optInt(PlayByPlayResponse.JSON_DOWN);
		int distance = objJsonGamestate.optInt(PlayByPlayResponse.JSON_DISTANCE);
		int segmentNumber = objJsonGamestate.optInt(PlayByPlayResponse.JSON_SEGMENT_NUMBER);
		boolean activeState = objJsonGamestate.getBoolean(PlayByPlayResponse.JSON_ACTIVE_STATE);

		// Full and abbreviated quarter names use the same code under two categories, e.g. quarter
		// 2 looks up ("quarter", "2") and ("quarterAbbr", "2"). The status lookup keeps only its
		// French label, next to the raw status text.
		Traduction tradStatus = mContentDS.getTraduction("gameStateStatus", String.valueOf(statusId));
		Traduction tradQuarter = mContentDS.getTraduction("quarter", String.valueOf(quarterNo));
		Traduction tradQuarterAbbrv = mContentDS.getTraduction("quarterAbbr", String.valueOf(quarterNo));

		retour = new Gamestate(
				statusId, status, tradStatus.fr,
				quarterNo, tradQuarter.en, tradQuarter.fr, tradQuarterAbbrv.en, tradQuarterAbbrv.fr,
				minutes, seconds, teamPossessionId, yardsFromGoal,
				down, distance, segmentNumber, activeState
		);

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + "getBoxScoresGamestate returns " + retour.statusEn);
		return retour;
	}
}
