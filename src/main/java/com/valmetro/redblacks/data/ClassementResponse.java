/*
 * Parses a standings JSON payload held by the SourceResponse base class and rebuilds the local
 * standings tables from it. valideJsonResponse loads the JSON array and checks the first object's
 * keys. refreshContentDb calls it and, on success, replaces all standings rows and win/loss
 * statistics inside one SQLite transaction, walking standings, then divisions, then teams, then
 * each team's win/loss records. The source's last-modified value is written in the same
 * transaction, so the data and that value either both change or neither does.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassementResponse extends SourceResponse {
	
	private static final String LOG_TAG = "ClassementResponse";
	private static final String DEBUG_TAG = "ClassementResponse";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * Keys read from the payload, nested as standings object, then divisionStandings, then
	 * teamStandings, then streak and winLossRecords.
	 */
	private static final String JSON_SEASON = "season";
	private static final String JSON_WEEK = "week";
	private static final String JSON_DIVISION_STANDINGS = "divisionStandings";
	private static final String JSON_DIVISION_ID = "divisionId";
	private static final String JSON_DIVISION_NAME = "divisionName";
	private static final String JSON_TEAM_STANDINGS = "teamStandings";
	private static final String JSON_TEAM_ID = "teamId";
	private static final String JSON_TEAM_NAME = "teamName";
	private static final String JSON_TEAM_ALIAS = "teamAlias";
	private static final String JSON_TEAM_CITY = "teamCity";
	private static final String JSON_WINS = "wins";
	private static final String JSON_LOSSES = "losses";
	private static final String JSON_TIES = "ties";
	private static final String JSON_POINTS = "points";
	private static final String JSON_PLACE = "place";
	private static final String JSON_WINNING_PERCENTAGE = "winningPercentage";
	private static final String JSON_POINTS_FOR = "pointsFor";
	private static final String JSON_POINTS_AGAINST = "pointsAgainst";
	private static final String JSON_STREAK = "streak";
	private static final String JSON_KIND = "kind";
	private static final String JSON_GAMES = "games";
	private static final String JSON_GAMES_BACK = "gamesBack";
	private static final String JSON_WIN_LOSS_RECORDS = "winLossRecords";
	private static final String JSON_NAME = "name";

	
	/**
	 * The other two constructors pass their arguments to SourceResponse unchanged.
	 */
	public ClassementResponse() {}
	
	public ClassementResponse(String uri, long dernModif, String content) {
		super(uri, dernModif, content);
	}
	
	public ClassementResponse(Context context, String uri, String uriDernModif) {
		super(context, uri, uriDernModif);
	}
	
	/**
	 * Returns true only when the array is non-empty and its first element has season, week and
	 * divisionStandings. Later elements are checked only when refreshContentDb reads them. A
	 * failed check or a JSONException stores its reason with setErreur, but a null array returns
	 * false without setting any error.
	 */
	@Override
	public boolean valideJsonResponse() {
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");}
		boolean valideResponse = false;
		String errorString = "";
		// Must run before any getJsonArray call; the null check below covers the case where no
		// array results.
		this.setJsonArray();
		if (this.getJsonArray() == null) {
			if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+valideResponse);}
		} else {
			try {
				if (this.getJsonArray().length() <= 0 || !this.getJsonArray().getJSONObject(0).has(JSON_SEASON) || !this.getJsonArray().getJSONObject(0).has(JSON_WEEK) || !this.getJsonArray().getJSONObject(0).has(JSON_DIVISION_STANDINGS)) {					
					valideResponse = false;
					errorString = "\ufffdl\ufffdments season et/ou week et/ou divisionStandings absents";
					this.setErreur(errorString);
					if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+valideResponse);}
				} else {
					valideResponse = true;
					if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+valideResponse);}
				}
			} catch (JSONException ex) { 
				valideResponse = false;
				this.setErreur(ex.getMessage());
				if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin valideJsonResponse retourne "+valideResponse);}
			}
		}
		return valideResponse;
	}
	
	/**
	 * Returns true only when every row was stored and the source row was written. Any exception,
	 * such as a missing key read with getString, getJSONArray or getJSONObject, a failed
	 * translation lookup or a negative insert result, rolls back everything, including the
	 * deletes.
	 */
	public boolean refreshContentDb(Context context) {
		if (LOCAL_LOGD) {Log.d(LOG_TAG, "D\ufffdbut refreshContentDb");}
		boolean refreshContentDbOk = false;
		JSONObject jsonObjStanding;
		if (!this.valideJsonResponse()) {
			if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin refreshContentDb returns "+refreshContentDbOk);}
		} else {
			boolean jsonOk = false;
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			JSONArray jsonArrayDivisionStandings;
			JSONObject objJsonDivisionStanding;
			JSONArray arrayJsonTeamStandings;
			JSONObject objJsonTeamStanding;
			JSONArray arrayJsonWinLossRecords;
			JSONObject objJsonWinLossRecord;
			JSONObject objJsonStreak;
			
			
			int saison;
			int semaine;
			
			int classDivisionId;
			String classDivisionNomEn;
			String classDivisionNomFr;
			
			int classEquipeId;
			String classEquipeNom;
			String classEquipeAlias;
			String classEquipeVilleEn;
			String classEquipeVilleFr;
			
			int classGains;
			int classPertes;
			int classEgalites;
			int classPoints;
			int classPosition;
			double classPourcGain;
			int classPointsPour;
			int classPointsContre;
			
			String classTypeSeq;
			int classNbrSeq;
			float classGamesBack;
			
			String statsGpNomEn;
			String statsGpNomFr;
			
			int statsGpGains;
			int statsGpPertes;
			int statsGpEgalites;
					
			// The transaction opens before the deletes, so a failed refresh leaves the previous
			// standings and statistics in place.
			contentDS.getSQLiteDatabase().beginTransaction();

			contentDS.deleteAllStatsGainsPertes();
			contentDS.deleteAllClassement();
			try {
				for (int i=0; i < this.getJsonArray().length(); i++) {		//On parcourt les classements
					jsonObjStanding = this.getJsonArray().getJSONObject(i);
					
					// optInt gives 0 when season or week is missing or not numeric, while the
					// getJSONArray call just below throws and aborts the refresh.
					saison = jsonObjStanding.optInt(JSON_SEASON);
					semaine = jsonObjStanding.optInt(JSON_WEEK);
					
					jsonArrayDivisionStandings = jsonObjStanding.getJSONArray(JSON_DIVISION_STANDINGS);
					
					for (int j=0; j < jsonArrayDivisionStandings.length(); j++) {		//On parcourt les divisions
						objJsonDivisionStanding = jsonArrayDivisionStandings.getJSONObject(j);
						classDivisionId = objJsonDivisionStanding.optInt(JSON_DIVISION_ID);
						classDivisionNomEn = objJsonDivisionStanding.getString(JSON_DIVISION_NAME);
						// The French name comes from the translation table, keyed by a category
						// and the English name; an exception here is caught below like a JSON
						// error.
						classDivisionNomFr = contentDS.getTraduction("division", classDivisionNomEn).fr;	//Afin de pouvoir avoir le nom en français de la division
						
						arrayJsonTeamStandings = objJsonDivisionStanding.getJSONArray(JSON_TEAM_STANDINGS);
						for (int k=0; k < arrayJsonTeamStandings.length(); k++) {		//On parcourt les équipes d'une division
							objJsonTeamStanding = arrayJsonTeamStandings.getJSONObject(k);
							
							classEquipeId = objJsonTeamStanding.optInt(JSON_TEAM_ID);
							classEquipeNom = objJsonTeamStanding.getString(JSON_TEAM_NAME);
							classEquipeAlias = objJsonTeamStanding.getString(JSON_TEAM_ALIAS);
							classEquipeVilleEn = objJsonTeamStanding.getString(JSON_TEAM_CITY);
							classEquipeVilleFr = contentDS.getTraduction("ville", classEquipeVilleEn).fr;
							
							classGains = objJsonTeamStanding.optInt(JSON_WINS);
							classPertes = objJsonTeamStanding.optInt(JSON_LOSSES);
							classEgalites = objJsonTeamStanding.optInt(JSON_TIES);
							classPoints = objJsonTeamStanding.optInt(JSON_POINTS);
							classPosition = objJsonTeamStanding.optInt(JSON_PLACE);
							// optDouble without a default gives NaN when the key is missing,
							// unlike gamesBack below, which defaults to 0.
							classPourcGain = objJsonTeamStanding.optDouble(JSON_WINNING_PERCENTAGE);
							classPointsPour = objJsonTeamStanding.optInt(JSON_POINTS_FOR);
							classPointsContre = objJsonTeamStanding.optInt(JSON_POINTS_AGAINST);
							
							objJsonStreak = objJsonTeamStanding.getJSONObject(JSON_STREAK);
							classTypeSeq = objJsonStreak.getString(JSON_KIND);
							classNbrSeq = objJsonStreak.optInt(JSON_GAMES);
							
							// A missing gamesBack is stored as 0; the double is narrowed to float,
							// e.g. 1.5 stays 1.5.
							classGamesBack = (float) objJsonTeamStanding.optDouble(JSON_GAMES_BACK, 0);
							
							long resultDateDivisionStandingInsert = contentDS.insertClassement(saison, semaine, classDivisionId, classDivisionNomEn, classDivisionNomFr, classEquipeId, classEquipeNom, classEquipeAlias, classEquipeVilleEn, classEquipeVilleFr, classGains, classPertes, classEgalites, classPoints, classPosition, classPourcGain, classPointsPour, classPointsContre, classTypeSeq, classNbrSeq, classGamesBack);
							// A negative result from the insert is turned into an exception so
							// that the catch below rolls the whole transaction back.
							if (resultDateDivisionStandingInsert < 0) {
								throw new Exception("Erreur d'insertion d'un classement pour la semaine "+semaine+" dans la division "+classDivisionId+" pour l'\ufffdquipe "+classEquipeId);
							} else {
								//Array win/loss records (statistiques gains/pertes de l'équipe)
								arrayJsonWinLossRecords = objJsonTeamStanding.getJSONArray(JSON_WIN_LOSS_RECORDS);
								// Each record is stored under the same season, week, division and
								// team ids as the team's standings row just inserted.
								for (int m=0; m < arrayJsonWinLossRecords.length(); m++) {
									objJsonWinLossRecord = arrayJsonWinLossRecords.getJSONObject(m);
									statsGpNomEn =  objJsonWinLossRecord.getString(JSON_NAME);
									statsGpNomFr = contentDS.getTraduction("statsGP", statsGpNomEn).fr;
									
									statsGpGains = objJsonWinLossRecord.optInt(JSON_WINS);
									statsGpPertes = objJsonWinLossRecord.optInt(JSON_LOSSES);
									statsGpEgalites = objJsonWinLossRecord.optInt(JSON_TIES);
																
									long resultDateStatsGpInsert = contentDS.insertStatsGainsPertes(saison, semaine, classDivisionId, classEquipeId, statsGpNomEn, statsGpNomFr, statsGpGains, statsGpPertes, statsGpEgalites);
									if (resultDateStatsGpInsert < 0) {
										throw new Exception("Erreur d'insertion d'une stats gain/perte pour la semaine "+semaine+" dans la division "+classDivisionId+" pour l'\ufffdquipe "+classEquipeId);
									}
								}
							}
						}
					}
				}
				jsonOk=true;
			} catch (Exception e) { 
				Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
				jsonOk=false;
			} finally {
				// Commits only when all rows went in. The source row is updated first, and when
				// the update reports 0 the row is inserted instead. The transaction is marked
				// successful on a non-zero update result, or on a positive insert result after a
				// zero update.
				if (jsonOk) {
					Long resultUpdate = contentDS.updateSource(this.getUri(), this.getDernModif());
					if (resultUpdate == 0) {
						//Cas probable de première insertion dans SOURCE
						resultUpdate = contentDS.insertSource(this.getUri(), this.getDernModif());
						if (resultUpdate>0) {
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
							refreshContentDbOk = true;
						}
					} else {
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
						refreshContentDbOk = true;
					}
				}
				// endTransaction always runs; without setTransactionSuccessful it rolls back the
				// deletes and the inserts.
				contentDS.getSQLiteDatabase().endTransaction();
			}
			if (LOCAL_LOGD) {Log.d(LOG_TAG, "Fin refreshContentDb returns "+refreshContentDbOk);}
		} 
		return refreshContentDbOk;
	}

}
