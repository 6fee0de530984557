package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * Translations delivered as a JSON array, then stored in SQLite by refreshContentDb.
 */
public class TraductionsResponse extends com.valmetro.redblacks.data.SourceResponse {
	
	private static final String LOG_TAG = "TraductionsResponse";
	private static final String DEBUG_TAG = LOG_TAG;
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	/**
	 * Domain names are the keys of the objects in the JSON array.
	 */
	public static final String DOMAINE_DIVISION = "division";
	public static final String DOMAINE_POSITION = "position";
	public static final String DOMAINE_STATUT_MATCH = "gameStatus";
	public static final String DOMAINE_TYPE_MATCH = "gameTypeId";
	public static final String DOMAINE_ETAT_MATCH = "gameStateStatus";
	public static final String DOMAINE_PAYS = "pays";
	public static final String DOMAINE_VILLE = "ville";
	public static final String DOMAINE_TYPE_SCORE = "scoreType";
	public static final String DOMAINE_STATUT_SONDAGE = "sondageStatut";
	public static final String DOMAINE_ETAT = "state";
	public static final String DOMAINE_NOM_QUART = "quarter";
	public static final String DOMAINE_NOM_QUART_ABBRV = "quarterAbbr";
	public static final String DOMAINE_STATS_EQUIPE = "statsEquipe";
	public static final String DOMAINE_STATS_EQUIPE_CATEGORIE = "statsEquipe_categorie";
	public static final String DOMAINE_STATS_JOUEUR = "statsJoueur";
	public static final String DOMAINE_STATS_JOUEUR_CATEGORIE = "statsJoueur_categorie";
	public static final String DOMAINE_STATS_GP = "statsGP";
	public static final String DOMAINE_TYPE_PLAY = "playTypeId";
	public static final String DOMAINE_STATS_MATCH_JOUEUR = "statsMatchJoueur";
	public static final String DOMAINE_STATS_MATCH_JOUEUR_CATEGORIE = "statsMatchJoueur_categorie";

	/**
	 * Keys of each translation object. Either one may be missing.
	 */
	public static final String JSON_EN = "en";
	public static final String JSON_FR = "fr";

	// Constructeur vide
    public TraductionsResponse() {
    	
    	super();
    }   
    
	// Constructeur qui lit le contenu de l'uri (asset local ou téléchargement)
    public TraductionsResponse(Context context, String uri, String uriDernModif) {
    	
    	super(context, uri, uriDernModif);
    }   
    
	// Constructeur qui utilise le contenu fourni 
    public TraductionsResponse(String uri, long dernModif, String content) {

    	super(uri, dernModif, content);
    }   
    
    // Valide que le vecteur JSON a été créé et n'est pas vide
	public boolean valideJsonResponse() {
		
		boolean valideJsonResponse = false;

		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut valideJsonResponse");

		// S'il n'y a pas de vecteur JSON ou que le vecteur JSON est vide, l'opération ne pourra continuer
		this.setJsonArray();
		// setJsonArray parses content again on each call. A parse failure leaves the array null,
		// with its message already stored as the error.
		if (this.getJsonArray() == null) {
			valideJsonResponse = false;
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne " + valideJsonResponse);
			
		} else if (this.getJsonArray().length() > 0) {
			valideJsonResponse = true;
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne " + valideJsonResponse);

		} else {
			this.setErreur("\ufffdl\ufffdments country et/ou position absents");
			valideJsonResponse = false;
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin valideJsonResponse retourne " + valideJsonResponse);
		}

		return valideJsonResponse;
	}
	
	// Efface les traductions existantes et sauvegarde les traductions dans SQLite
	public boolean refreshContentDb(Context context) {
		
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshContentDb");

		boolean refreshContentDb = false;
		
		// Parses and validates before anything in the database is touched.
		if (!this.valideJsonResponse()) {
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + refreshContentDb);
		} else {
		
			// Efface les traductions existantes
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			// This runs after beginTransaction, so rolling back the inserts brings back the old
			// rows.
			contentDS.getSQLiteDatabase().beginTransaction();
			contentDS.truncateTraduction();
			
			// Transfère les traductions à SQLite
			boolean jsonOk = false;
			try {
				
				// Expected shape: [{"position":{"key":{"en":"...","fr":"..."}}}]. There can be
				// several domains per object and several objects.
				for (int i = 0; i < this.getJsonArray().length(); i++) {
					
					// Récupération des traductions (1 objet JSON parce que c'est un objet domaine qui contient plusieurs objets clé) 
					JSONObject objJsonDomaine = this.getJsonArray().getJSONObject(i);

					// Récupère le nom du domaine
					Iterator<String> domaineKeys = objJsonDomaine.keys();
					while (domaineKeys.hasNext()) {
						String tradDomaine = domaineKeys.next();
						
						// Récupère le JSONObject associé au domaine qui contient la liste des objets clé et traductions
						JSONObject objTradDomaine = objJsonDomaine.getJSONObject(tradDomaine);
						
						// Récupère les objets clé
						Iterator<String> cleKeys = objTradDomaine.keys();
						while (cleKeys.hasNext()) {
							String tradCle =  cleKeys.next();
							// A key whose value is not an object throws JSONException, which
							// aborts the whole loop.
							JSONObject objJsonTrad = objTradDomaine.getJSONObject(tradCle);
							
							// Ajoute les traductions à SQLite; une traduction absente est remplacée par la clé
							contentDS.insertTraduction(tradDomaine, tradCle,
									objJsonTrad.has(JSON_EN) ? objJsonTrad.getString(JSON_EN) : tradCle,
									objJsonTrad.has(JSON_FR) ? objJsonTrad.getString(JSON_FR) : tradCle);
						}
					}
				}

				// Reached only when every translation has been inserted.
				jsonOk = true;
				
			} catch (Exception e) {
				// Any exception, from parsing or from an insert, leaves jsonOk false, so the
				// transaction is never marked successful.
				Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
			} finally {
				// Si le traitement JSON s'est terminé sans erreur, alors la transaction est valide
				if (jsonOk) {
					// Met à jour la table SourceDonnees
					if (contentDS.updateSource(this.getUri(), this.getDernModif()) == 0) {
						// Appelle la fonction updateSource qui ne ferait rien si la ligne n'existe pas
						// Si updateSource ne fait rien, alors créer une nouvelle entrée dans la table SourceDonnees
						if (contentDS.insertSource(this.getUri(), this.getDernModif()) > 0) {
							// If insertSource returns 0 or less, the transaction is left unmarked
							// and the inserts are rolled back.
							contentDS.getSQLiteDatabase().setTransactionSuccessful();
							refreshContentDb = true;
						}
					} else {
						// Si l'updateSource a réussi, alors la transaction est réussie.
						contentDS.getSQLiteDatabase().setTransactionSuccessful();
						refreshContentDb = true;
					}
				}
				// Always runs. It commits only if setTransactionSuccessful was called above.
				contentDS.getSQLiteDatabase().endTransaction();
			}
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshContentDb returns " + refreshContentDb);
		}
		return refreshContentDb;
	}
}
