package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SondageJDMResponse extends SourceResponse {

	private static final String LOG_TAG = "SondageJDMResponse";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	private static final String DEBUG_TAG = "SondageJDMResponse";

	// Constantes d'éléments JSON
	private static final String JSON_WEEK = "week";
	private static final String JSON_GAME_DATE = "gameDate";
	private static final String JSON_OPPONENT_TEAM = "opponentTeam";
	private static final String JSON_NUMBER = "number";
	private static final String JSON_FIRST_NAME = "firstName";
	private static final String JSON_LAST_NAME = "lastName";
	private static final String JSON_ID = "id";
	private static final String JSON_PLAYER_POSITION = "playerPosition";
	private static final String JSON_PLAYER_OF_THE_GAME_ID = "playerOfTheGameId";
	private static final String JSON_PLAYERS = "players";
	private static final String JSON_PORTRAIT = "portrait";
	private static final String JSON_NORMAL = "normal";
	private static final String JSON_SMALL = "small";
	private static final String JSON_ALIAS = "alias";
	private static final String JSON_NAME = "name";
	private static final String JSON_CITY = "city";
	private static final String JSON_STATUS = "status";

	/**
	 * Constructeur par défaut
	 */
	public SondageJDMResponse() {
		super();
	}

	public SondageJDMResponse(String uri, long dernModif, String content) {
		super(uri, dernModif, content);
	}

	public SondageJDMResponse(Context context, String uri, String uriDernModif) {
		super(context, uri, uriDernModif);
	}

	@Override
	public boolean valideJsonResponse() {

		boolean validateOk = false;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début valideJsonResponse");

		// Convertit le contenu (JSON) en JSONArray
		setJsonArray();

		if (getJsonArray() == null) {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
			return validateOk;
		}

		// Vérifie si le premier élément du JSONArray contient gameDate et players
		try {
			// An empty array is rejected here, so a refresh never clears the tables without data
			// to replace them.
			if (!(getJsonArray().length() > 0 && getJsonArray().getJSONObject(0).has(JSON_GAME_DATE) && getJsonArray().getJSONObject(0).has(JSON_PLAYERS))) {
				setErreur("Éléments season et/ou players absents");
				if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
				return validateOk;
			}
		} catch (JSONException ex) {
			setErreur(ex.getMessage());
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
			return validateOk;
		}
		validateOk = true;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne true");
		return validateOk;
	}

	@Override	
	public boolean refreshContentDb(Context context) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début refreshContentDb");

		// Si pas de réponse valide, on revient tout de suite
		boolean refreshOk = false;
		if (!valideJsonResponse()) {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + refreshOk);
			return refreshOk; 
		}

		// Récupère la base de données dans laquelle les données seront insérées
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

		// Initialisation de la transaction dans la base de données.
		// Si après le traitement, tout s'est bien passé, la modification des
		// données de la source sera sauvegardée (setTransactionSuccessful).
		// Sinon, un Rollback est généré.
		boolean jsonOk = false;
		// Both tables are cleared inside the transaction, so if endTransaction runs without
		// setTransactionSuccessful, the deleted rows are restored.
		contentDS.getSQLiteDatabase().beginTransaction();
		
		// On efface toutes les entrées de sondagejoueurmatch et de sondagejoueur
		contentDS.deleteAllSondageJoueurMatch();
		contentDS.deleteAllSondageJoueur();		
		
		try {
			// Faire un try car, s'il y a un problême lors du traitement des données reçues
			// on veut quitter la transaction avec un rollback cancel. 
			try {

				JSONObject jsonObjPoll;
				
				// Any missing required key, or a negative result, ends the loop. The inner catch
				// then leaves jsonOk false, and the whole refresh is rolled back.
				for (int i = 0; i < getJsonArray().length(); i++) {
					jsonObjPoll = getJsonArray().getJSONObject(i);
				
					// Insère l'entrée dans sondagejoueurmatch
					int sondageId = insertSondageJoueurMatch(context, contentDS, jsonObjPoll);
					if (sondageId < 0) {
						throw new Exception("Erreur d'insertion du sondage " + sondageId);
					}
					
					// Insère les entrées dans sondagejoueur
					int nbrJoueurs = insertSondageJoueurs(sondageId, context, contentDS, jsonObjPoll);
					if (nbrJoueurs < 0) {
						throw new Exception("Erreur d'insertion des joueurs pour le sondage " + sondageId);
					}
				}
				jsonOk = true;			
			} catch (Exception ex) {
				Log.e(DEBUG_TAG, "Problême durant le traitement JSON: " + ex.getMessage());
			}

			// Tout s'est bien passé, on met à jour la table source
			if (jsonOk) {
				// updateSource returning 0 means no row matched this URI, so a row is inserted
				// instead. If that insert also fails, the transaction is still rolled back.
				if (contentDS.updateSource(getUri(), getDernModif()) == 0) {
					if (contentDS.insertSource(getUri(), getDernModif()) > 0) {
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
						refreshOk = true;
					}
				} else {
					contentDS.getSQLiteDatabase().setTransactionSuccessful();
					refreshOk = true;
				}
			}

		} finally {
			contentDS.getSQLiteDatabase().endTransaction();
		}

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + refreshOk);
		return refreshOk;
	}

	// Update les données d'un match
	public boolean updateMatch(Context context, int matchId) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début updateMatch " + matchId);

		// Si pas de réponse valide, on revient tout de suite
		boolean updateOk = false;
		if (!valideJsonResponse()) {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin updateMatch returns false");
			return updateOk; 
		}

		// Récupère la base de données dans laquelle les données seront insérées
		ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

		// Initialisation de la transaction dans la base de données.
		// Si après le traitement, tout s'est bien passé, la modification des
		// données de la source sera sauvegardée (setTransactionSuccessful).
		// Sinon, un Rollback est généré.
		boolean jsonOk = false;
		contentDS.getSQLiteDatabase().beginTransaction();

		try {
			// Faire un try car, s'il y a un problême lors du traitement des données reçues
			// on veut quitter la transaction avec un rollback cancel. 
			try {

				JSONObject jsonObjPoll;
				
				// Only elements whose id equals matchId are written. If no element matches, jsonOk
				// still becomes true and the source timestamp is still updated.
				for (int i = 0; i < getJsonArray().length(); i++) {
					jsonObjPoll = getJsonArray().getJSONObject(i);
				
					if (jsonObjPoll.optInt(JSON_ID) == matchId) {
						
						// Update le sondage courant
						int sondageJoueurId = jsonObjPoll.optInt(JSON_PLAYER_OF_THE_GAME_ID);       		
						String sondageStatut = jsonObjPoll.getString(JSON_STATUS);
			    		Traduction sondageNomStatut = contentDS.getTraduction("sondageStatut", sondageStatut);		    		
			    		String sondageNomStatutEn = sondageNomStatut.en;
			    		String sondageNomStatutFr = sondageNomStatut.fr;
						
						// Zero updated rows means this poll is not stored yet, so the full row,
						// including the opponent team, is inserted from this same JSON object.
						if (contentDS.updateSondageJoueurMatch(matchId, sondageJoueurId, sondageStatut, sondageNomStatutEn, sondageNomStatutFr) == 0) {
						
							// Update non réussi, on crée alors l'entrée dans sondagejoueurmatch
							// qui inclus l'équipe adverse
							int matchBdId = insertSondageJoueurMatch(context, contentDS, jsonObjPoll);
							if (matchBdId < 0) {
								throw new Exception("Erreur d'insertion du sondage " + matchBdId);
							}
						}
						
						// On efface tous les joueurs du sondage
						contentDS.deleteSondageJoueur(matchId);
		
						// Insère les entrées dans sondagejoueur
						int nbrJoueurs = insertSondageJoueurs(matchId, context, contentDS, jsonObjPoll);
						if (nbrJoueurs < 0) {
							throw new Exception("Erreur d'insertion des joueurs pour le sondage " + matchId);
						} 	
						
					}
				}
				jsonOk = true;
			} catch (Exception ex) {
				Log.e(DEBUG_TAG, "Problême durant le traitement JSON: " + ex.getMessage());
			}

			// Tout s'est bien passé, on met à jour la table source
			if (jsonOk) {
				if (contentDS.updateSource(getUri(), getDernModif()) == 0) {
					if (contentDS.insertSource(getUri(), getDernModif()) > 0) {
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
						updateOk = true;
					}
				} else {
					contentDS.getSQLiteDatabase().setTransactionSuccessful();
					updateOk = true;
				}
			}
		} finally {
			contentDS.getSQLiteDatabase().endTransaction();
		}

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin updateMatch returns " + updateOk);
		return updateOk;		
	}	
	
	private int insertSondageJoueurMatch(Context context, ContentDataSource contentDS, final JSONObject jsonObjPoll) throws JSONException {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début insertSondageJoueurMatch");
		
		// optInt returns 0 for a missing or non-numeric id, while getString and getJSONObject
		// throw JSONException on a missing key.
		int sondageId = jsonObjPoll.optInt(JSON_ID);       		
		
		JSONObject jsonObjOpponentTeam = jsonObjPoll.getJSONObject(JSON_OPPONENT_TEAM);
		int sondageEquipeId = jsonObjOpponentTeam.optInt(JSON_ID);
		String sondageEquipeAlias = jsonObjOpponentTeam.getString(JSON_ALIAS);
		String sondageEquipeNom = jsonObjOpponentTeam.getString(JSON_NAME);
		String sondageEquipeVilleEn = jsonObjOpponentTeam.getString(JSON_CITY);
		
		Traduction ville = contentDS.getTraduction("ville", sondageEquipeVilleEn);
		String sondageEquipeVilleFr = ville.fr;
		Match match = contentDS.getMatch(sondageId, AlouettesPrefs.getLanguage(context));
				
		String sondageDateMatch = jsonObjPoll.getString(JSON_GAME_DATE);
		int sondageSemaine = jsonObjPoll.optInt(JSON_WEEK);       		
		int sondageJoueurId = jsonObjPoll.optInt(JSON_PLAYER_OF_THE_GAME_ID);       		
		String sondageStatut = jsonObjPoll.getString(JSON_STATUS);
		Traduction sondageNomStatut = contentDS.getTraduction("sondageStatut", sondageStatut);		    		
		String sondageNomStatutEn = sondageNomStatut.en;
		String sondageNomStatutFr = sondageNomStatut.fr;
				
		// The home flag is true only when the locally stored game for this id has a home team
		// aliased "Ott". When that game or its home team is absent, the flag is false.
		long idRowSondageJoueurMatch = contentDS.insertSondageJoueurMatch(sondageId, sondageEquipeId, sondageEquipeAlias, sondageEquipeNom, sondageEquipeVilleEn, sondageEquipeVilleFr, ((match==null || match.equipeMaison==null)              	
            	? false
            	: match.equipeMaison.alias.equals("Ott")),
            	sondageDateMatch, sondageSemaine, sondageJoueurId, sondageStatut, sondageNomStatutEn, sondageNomStatutFr);
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin insertSondageJoueurMatch returns " + (idRowSondageJoueurMatch < 0 ? -1 : sondageId));
		
		// The result is the poll id taken from the JSON, not the database row id, and it is -1
		// when the insert reports a negative row id.
		return (idRowSondageJoueurMatch < 0 ? -1 : sondageId);		
	}
	
	/**
	 * Returns the number of players inserted, which is 0 for an empty players array, or -1 as soon
	 * as one insert fails. Players after a failure are not attempted.
	 */
	public int insertSondageJoueurs(int sondageId, Context context, ContentDataSource contentDS, final JSONObject jsonObjPoll) throws JSONException {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début insertSondageJoueurs " + sondageId);
		
		int iRet = 0;
		
		JSONArray arrayJsonPlayers = jsonObjPoll.getJSONArray(JSON_PLAYERS);
		JSONObject jsonJoueur;				
		for (int j = 0; j < arrayJsonPlayers.length(); j++) {
			jsonJoueur = arrayJsonPlayers.getJSONObject(j);
			
			int joueurId = jsonJoueur.optInt(JSON_ID);
			int joueurNoGilet = jsonJoueur.optInt(JSON_NUMBER);
			String joueurPrenom = jsonJoueur.getString(JSON_FIRST_NAME);
			String joueurNom = jsonJoueur.getString(JSON_LAST_NAME);
			String joueurPositionEn = jsonJoueur.getString(JSON_PLAYER_POSITION);
			
			Traduction position = contentDS.getTraduction("position", joueurPositionEn);
			String joueurPositionFr = position.fr;
			
			// A missing portrait object throws JSONException, while a missing image URL inside it
			// becomes an empty string.
			JSONObject jsonPortait = jsonJoueur.getJSONObject(JSON_PORTRAIT);
			String joueurPhotoUrlNormal = jsonPortait.optString(JSON_NORMAL);
			String joueurPhotoUrlSmall = jsonPortait.optString(JSON_SMALL);
 		       		
			if (contentDS.insertSondageJoueur(sondageId, 
					joueurId, 
					joueurNoGilet, 
					joueurPrenom, 
					joueurNom, 
					joueurPositionEn, 
					joueurPositionFr, 
					joueurPhotoUrlNormal, 
					joueurPhotoUrlSmall) < 0) {
				Log.e(DEBUG_TAG, "Erreur d'insertion du joueur " + joueurId + " pour le sondage " + sondageId);
				iRet = -1;
				break;
			} 
			iRet++;
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin insertSondageJoueurs returns " + iRet);
		return iRet;
	}	
}
