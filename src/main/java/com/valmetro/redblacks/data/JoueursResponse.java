/*
 * Replaces the stored player roster with the content of a JSON response. valideJsonResponse first
 * has the inherited SourceResponse code parse the content into an array, then checks that the
 * array's first element carries season and players. refreshContentDb then works inside one SQLite
 * transaction: it deletes all players, inserts each player of each roster, and records the
 * source's URI and last-modified value. The transaction is committed only if every insert and the
 * source record succeed, so a failure leaves the previous roster in place.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoueursResponse extends SourceResponse {
    
    private static final String LOG_TAG = "JoueursResponse";
    private static final String DEBUG_TAG = "JoueursResponse";
    
    /**
     * Computed once when the class loads, so changing the debug setting later has no effect on
     * this class's logging.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    
    /**
     * Keys read from each roster object and from each player object inside its players array.
     */
    private static final String JSON_ID = "id";
    private static final String JSON_FIRST_NAME = "firstName";
    private static final String JSON_LAST_NAME = "lastName";
    private static final String JSON_PLAYER_POSITION = "playerPosition";
    private static final String JSON_NUMBER = "number";
    private static final String JSON_STATUS = "status";
    private static final String JSON_HEIGHT_INCHES = "heightInches";
    private static final String JSON_WEIGHT_LBS = "weightLbs";
    private static final String JSON_BIRTH_DATE = "birthDate";
    private static final String JSON_BIRTH_CITY = "birthCity";
    private static final String JSON_STATE = "state";
    private static final String JSON_ABBREVIATION = "abbreviation";
    private static final String JSON_COUNTRY = "country";
    private static final String JSON_SCHOOL = "school";
    private static final String JSON_IMPORT = "import";
    private static final String JSON_PORTRAIT = "portrait";
    private static final String JSON_SMALL = "small";
    private static final String JSON_NORMAL = "normal";
    private static final String JSON_BIRTH_STATE = "birthState";
    private static final String JSON_BIRTH_COUNTRY = "birthCountry";
    private static final String JSON_PLAYERS = "players";
    private static final String JSON_SEASON = "season";
    
    public JoueursResponse() {
        
    }
    
    public JoueursResponse(String sourceUri, long dernModif, String content)
    {
        super(sourceUri, dernModif, content);
    }
    
    public JoueursResponse(Context context, String sourceUri, String pathUriDernModif)
    {
        super(context, sourceUri, pathUriDernModif);
    }
    
    // Validation du contenu de JSON. 
    public boolean valideJsonResponse()
    {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut valideJsonResponse");
        
        boolean valide = false;
        // Parses the inherited content into the JSON array and must run before getJsonArray; if
        // the array is still null afterwards, the response is invalid and no error is recorded
        // here.
        setJsonArray();
        if (getJsonArray() == null) {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
            return valide;
        }
            
        try {
            // Only the first roster is checked. Later rosters missing season or players pass
            // validation and fail only during refreshContentDb's parsing, which then rolls back.
            if (getJsonArray().length() > 0
                    && getJsonArray().getJSONObject(0).has(JSON_SEASON)
                    && getJsonArray().getJSONObject(0).has(JSON_PLAYERS))
                valide =  true;
            else
                setErreur("\ufffdl\ufffdments season et/ou players absents");
        } catch (JSONException e) {
            // A JSONException here, for example when the first element is not an object, is
            // recorded as the error and leaves valide false.
            setErreur(e.getMessage());
        }
        
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne " + valide);
        
        return valide;
    };
        
    // Mise à jour de la source.
    public boolean refreshContentDb(Context context) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut refreshContentDb");
        boolean refreshOk = false;
        // Validation re-parses the content, so callers need not call valideJsonResponse first; an
        // invalid response returns false before the database is touched.
        if (!valideJsonResponse()) {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + refreshOk);
            return refreshOk;
        }

        SQLiteDatabase db;
        ContentDataSource contentDS;
        // Uses the application's shared open data source; its SQLiteDatabase is needed here only
        // to control the transaction.
        contentDS = AlouettesApplication.getOpenDatabase();
        db = contentDS.getSQLiteDatabase();
        // jsonOk becomes true only when every roster and player has been inserted, and the finally
        // block uses it to decide whether to commit. The delete of all players below runs inside
        // the transaction, so it is undone on any failure.
        boolean jsonOk = false;

        // Début de la transaction.
        db.beginTransaction();

        // Suppression de tous les joueurs existants.
        contentDS.deleteAllJoueur();

        // Traitement de la réponse JSON. 
        try {
            JSONObject jsonObjRoster;
            JSONArray objJsonPlayers;
            JSONObject jsonJoueur;
            
            // Insertion  des données de la réponse JSON dans la bd.
            for (int i = 0; i < getJsonArray().length(); i++) {

                // Informations générales du groupe de joueurs.
                jsonObjRoster = getJsonArray().getJSONObject(i);
                // optInt yields 0 when season is absent or not numeric, while getJSONArray throws
                // when players is missing, which aborts the whole refresh.
                int joueurSaison = jsonObjRoster.optInt(JSON_SEASON);
                objJsonPlayers = jsonObjRoster.getJSONArray(JSON_PLAYERS);

                // Informations de chaque joueur.
                for (int j = 0; j < objJsonPlayers.length(); j++) {
                    jsonJoueur = objJsonPlayers.getJSONObject(j);

                    // Fields read with optInt, optBoolean or optString fall back to 0, false or an
                    // empty string. Each getString and getJSONObject call makes its key required:
                    // a missing name, position, portrait, birth date, city, state, country or
                    // school throws JSONException and rolls back the whole roster.
                    int joueurId = jsonJoueur.optInt(JSON_ID);
                    String joueurPrenom = jsonJoueur.getString(JSON_FIRST_NAME);
                    String joueurNom = jsonJoueur.getString(JSON_LAST_NAME);
                    String joueurPositionEn = jsonJoueur.getString(JSON_PLAYER_POSITION);
                    // The French text comes from the data source's translation lookup, keyed by
                    // category and English value; any exception it causes is caught by the catch
                    // below, just like a JSON error.
                    String joueurPositionFr = contentDS.getTraduction("position", joueurPositionEn).fr;
                    int joueurNoGilet = jsonJoueur.optInt(JSON_NUMBER);
                    boolean joueurStatut = jsonJoueur.optBoolean(JSON_STATUS);
                    int joueurTaille = jsonJoueur.optInt(JSON_HEIGHT_INCHES);
                    int joueurPoids = jsonJoueur.optInt(JSON_WEIGHT_LBS);
                    JSONObject jsonPortait = jsonJoueur.getJSONObject(JSON_PORTRAIT);
                    String joueurPhotoUrlNormal = jsonPortait.optString(JSON_NORMAL);
                    String joueurPhotoUrlSmall = jsonPortait.optString(JSON_SMALL);
                    String joueurDateNais = jsonJoueur.getString(JSON_BIRTH_DATE);
                    String joueurVilleNaisEn = jsonJoueur.getString(JSON_BIRTH_CITY);
                    String joueurVilleNaisFr = contentDS.getTraduction("ville", joueurVilleNaisEn).fr;
                    JSONObject jsonBirthState = jsonJoueur.getJSONObject(JSON_BIRTH_STATE);
                    String joueurEtatNaisEn = jsonBirthState.getString(JSON_STATE);
                    String joueurEtatNaisFr = contentDS.getTraduction("state", joueurEtatNaisEn).fr;
                    String joueurEtatNaisAbbrv = jsonBirthState.getString(JSON_ABBREVIATION);
                    JSONObject jsonBirthCountry = jsonJoueur.getJSONObject(JSON_BIRTH_COUNTRY);
                    String joueurPaysNaisEn = jsonBirthCountry.getString(JSON_COUNTRY);
                    String joueurPaysNaisFr = contentDS.getTraduction("pays", joueurPaysNaisEn).fr;
                    String joueurPaysNaisAbbrv = jsonBirthCountry.getString(JSON_ABBREVIATION);
                    String joueurUniversite = jsonJoueur.getString(JSON_SCHOOL);
                    boolean joueurHorsCanada = jsonJoueur.optBoolean(JSON_IMPORT);
                                                            
                    // Insertion d'un joueur.
                    long rs = contentDS.insertJoueur(joueurId, 
                                                     joueurSaison, 
                                                     joueurNom, 
                                                     joueurPrenom, 
                                                     joueurPositionEn, 
                                                     joueurPositionFr, 
                                                     joueurNoGilet, 
                                                     joueurStatut, 
                                                     joueurTaille, 
                                                     joueurPoids, 
                                                     joueurPhotoUrlNormal, 
                                                     joueurPhotoUrlSmall, 
                                                     joueurDateNais, 
                                                     joueurVilleNaisEn, 
                                                     joueurVilleNaisFr, 
                                                     joueurEtatNaisEn, 
                                                     joueurEtatNaisFr, 
                                                     joueurEtatNaisAbbrv, 
                                                     joueurPaysNaisEn, 
                                                     joueurPaysNaisFr, 
                                                     joueurPaysNaisAbbrv, 
                                                     joueurUniversite, 
                                                     joueurHorsCanada,
                                                     false,
                                                     false);
                    
                    // A negative insert result is turned into an exception so that the shared
                    // catch and rollback path handles it. For example, if the fifth of six players
                    // fails, the delete and the four earlier inserts are all undone.
                    if (rs < 0) {
                        throw new Exception("Erreur d'insertion du joueur " + joueurId);
                    }
                }
            }
            jsonOk = true;
        } catch (Exception e) {
            // Every failure is only logged and not recorded with setErreur, so callers see just
            // the false return.
            Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
        } finally {
            // Terminer la transaction.
            if (jsonOk) {
                
                // Mise à jour de la source.
                Long rs = contentDS.updateSource(getUri(), getDernModif());
                
                // Commit de la transaction si une mise à jour ou une insertion de la source fonctionne.
                if (rs == 0) {
                    // An updateSource result of 0 means no source row matched, so one is inserted,
                    // and only a positive insert result commits. Any non-zero update result
                    // commits directly.
                    rs = contentDS.insertSource(getUri(), getDernModif());
                    if (rs > 0) {
                        refreshOk = true;
                        db.setTransactionSuccessful();
                    }
                } else {
                    refreshOk = true;
                    db.setTransactionSuccessful();
                }
            } 
            // Always ends the transaction: it commits when setTransactionSuccessful was called and
            // otherwise rolls back the delete and all inserts.
            db.endTransaction();
        }
        
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + refreshOk);
        
        return refreshOk;
}
	
};
