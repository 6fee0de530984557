package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe qui traite les donnees de la source SCEDULE Elle
 * herite de la classe SourceResponse
 * 
 */
public class SceduleResponse extends SourceResponse {

	/** The Debug tag */
	private static final String DEBUG_TAG = "SceduleResponse";

	/** The Log tag */
	private static final String LOG_TAG = "SceduleResponse";

	/** The Local logd */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/** The alias equipe locale */
	private static final String ALIAS_ALOUETTES = "Mtl";

	/** The JSON objects of interest */
	private static final String JSON_SEASON = "season";
	private static final String JSON_TEAMS = "teams";
	private static final String JSON_ID = "id";
	private static final String JSON_CITY = "city";
	private static final String JSON_NAME = "name";
	private static final String JSON_ALIAS = "alias";

	private static final String JSON_GAME_SCHEDULES = "gameSchedules";
	private static final String JSON_GAME_TYPE_ID = "gameTypeId";
	private static final String JSON_STATUS = "status";
	private static final String JSON_WEEK = "week";
	private static final String JSON_VISITING_TEAM = "visitingTeamId";
	private static final String JSON_HOME_TEAM = "homeTeamId";
	private static final String JSON_DATE = "date";
	private static final String JSON_TBA = "tba";
	private static final String JSON_GAME_GLOBAL_ID = "gameGlobalId";
	private static final String JSON_GAME_CODE = "gameCode";
	private static final String JSON_TV = "tv";

	private static final String JSON_BYE_WEEKS = "byeWeeks";
	private static final String JSON_TEAM_IDS = "teamIds";

	private static final String JSON_LOCAL_DATE = "localDate";
	
	/**
	 * Default Constructeur
	 * 
	 */
	public SceduleResponse() {
		super();
	}

	/**
	 * Constructeur particulier
	 * 
	 * @param p_uri
	 * @param p_dernModif
	 * @param p_donneesJson
	 */
	public SceduleResponse(String p_uri, long p_dernModif, String p_donneesJson) {
		super(p_uri, p_dernModif, p_donneesJson);
	}

	/**
	 * Constructeur particulier
	 * 
	 * @param p_context
	 * @param p_uri
	 * @param p_uriDernModif
	 */
	public SceduleResponse(Context p_context, String p_uri, String p_uriDernModif) {
		super(p_context, p_uri, p_uriDernModif);
	}

	/**
	 * Vérification de la structure du fichier Json
	 * 
	 * @return VRAI ou FAUX
	 */
	@Override
	public boolean valideJsonResponse() {

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");

		boolean valide = false;
		// Parses the stored JSON text into the array read below; a null array afterwards means the
		// text could not be parsed as a JSON array.
		setJsonArray();

		if (getJsonArray() == null) {
			// Il y a donc une erreur sur le Json
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
		}else{
		try {
			// Only the first element is checked for the four keys. Other elements are checked by
			// the getJSONArray calls during the refresh, where a missing key aborts it.
			if (getJsonArray().length() > 0
					&& getJsonArray().getJSONObject(0).has(JSON_SEASON)
					&& getJsonArray().getJSONObject(0).has(JSON_TEAMS)
					&& getJsonArray().getJSONObject(0).has(JSON_GAME_SCHEDULES)
					&& getJsonArray().getJSONObject(0).has(JSON_BYE_WEEKS)) {

				valide = true;
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne true");
			} else {
				setErreur("\ufffdl\ufffdments season et/ou teams et/ou gameScedules et/ou byeWeek absents");
				if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
			}

		} catch (JSONException ex) {
			setErreur(ex.getMessage());
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne false");
		}
		}

		return valide;
	}

	/**
	 * Rafraichissement des données dans la base
	 * 
	 * @param p_context
	 *            Le contexte
	 * @return VRAI ou FAUX : données sauvegardées ou pas
	 */
	@Override
	public boolean refreshContentDb(Context p_context) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshContentDb");

		// Indique si le refresh s'est completement bien passé
		boolean isRefreshOk = false;

		// Validation parses the JSON again before any change is made to the database.
		if (!valideJsonResponse()) {
			// Le fichier Json de la source est invalide
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns false");
		} else {

			// Ouverture de la base de donnée
			ContentDataSource contenuDS = AlouettesApplication.getOpenDatabase();

			// Indique si le traitement Json est bon
			boolean isJsonOk = false;
			// Démarrage de la transaction
			contenuDS.getSQLiteDatabase().beginTransaction();

			// 1ère phase : effacement des données existantes
			contenuDS.deleteAllMatchTv();
			contenuDS.deleteAllMatchSced();
			// TV networks, schedules and teams are all cleared inside the transaction; they are
			// restored if the refresh is not committed.
			contenuDS.deleteAllEquipe();

			// 2ème phase : création des nouvelles données dans la base
			try {

				// Déclaration et initialisation de variables
				// Valeurs sur la semaine et les dates du match en cours
				int matchSem = 0;
				String matchDt = "";
				String matchDtLocal = "";
				JSONArray objJsonEquipe;
				JSONArray objJsonGameScedules;
				int gameCode = 0;
				int gameTypeId = 0;
				String gameTypeEn = "";
				String gameTypeFr = "";
				String gameStatut = "";
				String gameStatutEn = "";
				String gameStatutFr = "";

				// Le parcourt du fichier Json
				for (int i = 0; i < getJsonArray().length(); i++) {

					// Extraction de l'objet du groupe dans le tableau Json
					JSONObject jsonObjScedule = getJsonArray().getJSONObject(i);

					// Extraction des données de l'objet
					int saison = jsonObjScedule.optInt(JSON_SEASON);

					// Récupération du tableau des équipes concernés
					objJsonEquipe = jsonObjScedule.getJSONArray(JSON_TEAMS);

					// Le parcourt du tableau des équipes
					for (int z = 0; z < objJsonEquipe.length(); z++) {

						// Récupération de l'objet équipe dans le tableau Json
						JSONObject objJsonPartiel = objJsonEquipe.getJSONObject(z);

						// Extraction des données de l'objet équipe
						int equipId = objJsonPartiel.optInt(JSON_ID);
						String equipNom = objJsonPartiel.getString(JSON_NAME);
						String equipVilleEn = objJsonPartiel.getString(JSON_CITY);
						// The French city name comes from the translation table, keyed by the
						// English city; the English value is stored as read.
						String equipVilleFr = contenuDS.getTraduction("ville",equipVilleEn).fr;
						String equipAlias = objJsonPartiel.getString(JSON_ALIAS);

						// Insertion de l'équipe
						if (contenuDS.insertEquipe(equipId, equipVilleEn, equipVilleFr, equipNom, equipAlias) < 0) {
							throw new Exception("Erreur d'insertion de l'\ufffdquipe " + equipId + " ayant pour nom " + equipNom);
						}

					}

					// Récupération du tableau des schedules concernés
					objJsonGameScedules = jsonObjScedule.getJSONArray(JSON_GAME_SCHEDULES);

					// Reset for each element of the top array. Every field is reassigned for each
					// match before insertion, so no value carries over from the previous match.
					int matchEquipeVisiteur = 0;
					int matchEquipeMaison = 0;
					int matchId = 0;
					String matchTba = "";

					// Le parcourt du tableau des schedules
					for (int z = 0; z < objJsonGameScedules.length(); z++) {

						// Récupération de l'objet du match dans le tableau
						// Json
						JSONObject jsonScedule = objJsonGameScedules.getJSONObject(z);

						// Extraction des données de l'objet du match
						matchEquipeVisiteur = jsonScedule.optInt(JSON_VISITING_TEAM);
						matchEquipeMaison = jsonScedule.optInt(JSON_HOME_TEAM);
						matchDt = jsonScedule.getString(JSON_DATE);
						matchDtLocal = jsonScedule.getString(JSON_LOCAL_DATE);
						matchSem = jsonScedule.optInt(JSON_WEEK);
						// tba, date, localDate and status are required; a missing key throws and
						// rolls back the whole refresh, teams included.
						matchTba = jsonScedule.getString(JSON_TBA);
						matchId = jsonScedule.optInt(JSON_GAME_GLOBAL_ID);
						gameCode = jsonScedule.optInt(JSON_GAME_CODE);
						gameTypeId = jsonScedule.optInt(JSON_GAME_TYPE_ID);
						// The numeric type becomes a string lookup key; a missing gameTypeId reads
						// as 0, so the key is "0".
						Traduction gameTypeTraduction = contenuDS.getTraduction("gameTypeId", String.valueOf(gameTypeId));
						gameTypeEn = gameTypeTraduction.en;
						gameTypeFr = gameTypeTraduction.fr;
						gameStatut = jsonScedule.getString(JSON_STATUS);
						Traduction gameStatutTraduction = contenuDS.getTraduction("gameStatus", gameStatut);
						gameStatutEn = gameStatutTraduction.en;
						gameStatutFr = gameStatutTraduction.fr;
						
						// Insertion de la scédule du match
						if (contenuDS.insertMatchSced(
								saison, matchSem, matchId, gameCode, gameTypeId, gameTypeEn, gameTypeFr,
								gameStatut, gameStatutEn, gameStatutFr,
								matchDt, matchDtLocal, matchEquipeMaison, matchEquipeVisiteur, matchTba) < 0) {
							throw new Exception("Erreur d'insertion d'une sc\ufffddule pour le match " + matchId + " de la semaine " + matchSem);
						}

						// Récupération du tableau des réseaux de télévision
						JSONArray gameTvReseaux = jsonScedule.getJSONArray(JSON_TV);
						
						// Le parcourt du tableau des réseaux
						for (int y = 0; y < gameTvReseaux.length(); y++) {
							// Insertion du réseau de télévision du match
							if (contenuDS.insertMatchTv(matchId, gameTvReseaux.getString(y)) < 0) {
								throw new Exception("Erreur d'insertion du r\ufffdseau de t\ufffdl\ufffdvision " + gameTvReseaux.getString(y) + " pour le match " + matchId);
							}
						}
					}
				}

				// Indique si le traitement Json est bon
				isJsonOk = true;

			} catch (Exception ex) {
				Log.e(DEBUG_TAG, "Probl\ufffdme durant le traitement JSON: " + ex.getMessage());
			} finally {
				// The source row is written only after every team, match and network was inserted.
				// If neither the update nor the insert of that row succeeds, the transaction stays
				// unmarked and the deletions are undone too.
				if (isJsonOk) {
					// Tout le processus s'est bien passé
					if (contenuDS.updateSource(getUri(), getDernModif()) == 0) {
						if (contenuDS.insertSource(getUri(), getDernModif()) > 0) {
							contenuDS.getSQLiteDatabase().setTransactionSuccessful();
							isRefreshOk = true;
						}
					} else {
						contenuDS.getSQLiteDatabase().setTransactionSuccessful();
						isRefreshOk = true;
					}
				}
				// Always ends the transaction; it commits only if setTransactionSuccessful was
				// reached above.
				contenuDS.getSQLiteDatabase().endTransaction();
			}
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + isRefreshOk);
		}

		return isRefreshOk;
	}

	/**
	 * Rafraichissement des données dans la base pour le match passé en
	 * paramètre
	 * 
	 * @param p_context
	 *            Le contexte
	 * @param p_matchId
	 *            L'identifiant du match
	 * 
	 * @return VRAI ou FAUX : données sauvegardées ou pas
	 */
	public boolean updateMatch(Context p_context, int p_matchId) {
		// Unlike refreshContentDb, nothing is deleted here. Only the stored schedule row of
		// p_matchId gets its type, status and tba updated; teams, dates and TV rows stay as they
		// are.
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut updateMatch " + p_matchId);

		// Indique si le refresh s'est completement bien passé
		boolean isRefreshOk = false;

		if (!valideJsonResponse()) {
			// Le fichier Json de la source est invalide
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin updateMatch returns false");
		} else {

			// Ouverture de la base de donnée
			ContentDataSource contenuDS = AlouettesApplication.getOpenDatabase();

			// Indique si le traitement Json est bon
			boolean isJsonOk = false;
			// Démarrage de la transaction
			contenuDS.getSQLiteDatabase().beginTransaction();

			// Mise à jour des données du match dans la base
			try {

				// Déclaration et initialisation de variables
				JSONArray objJsonGameScedules;
				int gameTypeId = 0;
				String gameTypeEn = "";
				String gameTypeFr = "";
				String gameStatut = "";
				String gameStatutEn = "";
				String gameStatutFr = "";

				// Le parcourt du fichier Json
				for (int i = 0; i < getJsonArray().length(); i++) {

					// Extraction de l'objet du groupe dans le tableau Json
					JSONObject jsonObjScedule = getJsonArray().getJSONObject(i);

					// Extraction des données de l'objet
					jsonObjScedule.optInt(JSON_SEASON);

					// Récupération du tableau des schedules concernés
					objJsonGameScedules = jsonObjScedule.getJSONArray(JSON_GAME_SCHEDULES);

					int matchId = 0;
					String matchTba = "";

					// Le parcourt du tableau des schedules
					for (int z = 0; z < objJsonGameScedules.length(); z++) {

						// Récupération de l'objet du match dans le tableau
						// Json
						JSONObject jsonScedule = objJsonGameScedules.getJSONObject(z);
						// optInt gives 0 for a missing id, so with p_matchId 0 every entry lacking
						// gameGlobalId is treated as the match.
						matchId = jsonScedule.optInt(JSON_GAME_GLOBAL_ID);
						
						// Si c'est le bon match
						if (matchId == p_matchId) {

							// Extraction des données de l'objet du match
							matchTba = jsonScedule.getString(JSON_TBA);
							gameTypeId = jsonScedule.optInt(JSON_GAME_TYPE_ID);
							Traduction gameTypeTraduction = contenuDS.getTraduction("gameTypeId", String.valueOf(gameTypeId));
							gameTypeEn = gameTypeTraduction.en;
							gameTypeFr = gameTypeTraduction.fr;
							gameStatut = jsonScedule.getString(JSON_STATUS);
							Traduction gameStatutTraduction = contenuDS.getTraduction("gameStatus", gameStatut);
							gameStatutEn = gameStatutTraduction.en;
							gameStatutFr = gameStatutTraduction.fr;

							// Mise à jour de la scédule du match
							if (contenuDS.updateMatchSced(
									matchId, gameTypeId, gameTypeEn, gameTypeFr,
									gameStatut, gameStatutEn, gameStatutFr, matchTba).longValue()!=1) {
								// Exactly one row must change. A result of 0 (the match is not
								// stored) or more than one fails and rolls back the update. A
								// match listed in several elements is updated once per listing.
								throw new Exception("Erreur sur la maj du match " + matchId);
							}
							
						}
					}
				}

				// Indique si le traitement Json est bon
				isJsonOk = true;

			} catch (Exception ex) {
				Log.e(DEBUG_TAG, "Probl\ufffdme durant le traitement JSON: " + ex.getMessage());
			} finally {
				// If no entry has p_matchId, the loops still finish, so the source date is
				// recorded and true is returned with no row changed.
				if (isJsonOk) {
					// Tout le processus s'est bien passé
					if (contenuDS.updateSource(getUri(), getDernModif()) == 0) {
						if (contenuDS.insertSource(getUri(), getDernModif()) > 0) {
							contenuDS.getSQLiteDatabase().setTransactionSuccessful();
							isRefreshOk = true;
						}
					} else {
						contenuDS.getSQLiteDatabase().setTransactionSuccessful();
						isRefreshOk = true;
					}
				}
				// Always ends the transaction; it commits only if setTransactionSuccessful was
				// reached above.
				contenuDS.getSQLiteDatabase().endTransaction();
			}
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin updateMatch returns " + isRefreshOk);
		}

		return isRefreshOk;
	}

}
