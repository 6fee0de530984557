package com.valmetro.redblacks.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

/**
 * Wraps one SQLiteDatabase handle opened through ContentDb. Each insertXxx method writes one row
 * and returns its row id; each updateXxx method returns how many rows it changed.
 */
public class ContentDataSource extends ContentDb {

    // Logging
    public static final String DEBUG_TAG = "ContentDataSource";
    private static final String LOG_TAG = DEBUG_TAG;

    // utilisé pour le debug local
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    private SQLiteDatabase mSqliteContentDb;

    // Champs Equipe
    private String[] allColumnsEquip = new String[]{
            "_id",
            "equip_id",
            "equip_ville_en",
            "equip_ville_fr",
            "equip_nom",
            "equip_alias"
    };

    // Champs Joueur
    private String[] allColumnsJoueur = new String[]{
            "_id",
            "joueur_id",
            "joueur_saison",
            "joueur_nom",
            "joueur_prenom",
            "joueur_position_en",
            "joueur_position_fr",
            "joueur_no_gilet",
            "joueur_statut",
            "joueur_taille",
            "joueur_poids",
            "joueur_date_nais",
            "joueur_ville_nais_en",
            "joueur_ville_nais_fr",
            "joueur_etat_nais_en",
            "joueur_etat_nais_fr",
            "joueur_etat_nais_abbrv",
            "joueur_pays_nais_en",
            "joueur_pays_nais_fr",
            "joueur_universite",
            "joueur_hors_canada"
    };

    // Champs Nouvelle
    private String[] allColumnsNouvelle = new String[]{
            "_id",
            "nouv_guid",
            "nouv_type",
            "nouv_date",
            "nouv_langue",
            "nouv_titre",
            "nouv_image_url",
            "nouv_desc",
            "nouv_contenu"
    };

    // Champs Nouvelle et Catégorie
    private String[] allColumnsNouvelleCategorie = new String[]{
            "tab_nouvelle._id",
            "nouv_guid",
            "nouv_type",
            "nouv_date",
            "nouv_langue",
            "nouv_titre",
            "nouv_image_url",
            "nouv_desc",
            "nouv_contenu",
            "ncateg_nom"
    };

    // Champs Galerie Photo et Photo
    private String[] allColumnsGaleriePhoto = new String[]{
            "tab_galerie_photo._id",
            "galerie_guid",
            "galerie_langue",
            "galerie_titre",
            "galerie_desc",
            "tab_photo.photo_url"
    };

    // Champs Photo
    private String[] allColumnsPhoto = new String[]{
            "_id",
            "photo_url",
            "photo_defaut",
            "photo_hauteur",
            "photo_largeur",
            "photo_credit"
    };

    // Champs Question
    private String[] allColumnsQuestion = new String[]{
            "tab_question._id",
            "ques_game_id",
            "ques_question_id",
            "ques_open_date",
            "ques_state",
            "ques_close_date",
            "ques_text_fr",
            "ques_text_en",
            "ques_share_points",
            "ques_good_answer_id",
            "ques_is_answered",
            "ques_share_count"
    };

    // Champs Choice
    private String[] allColumnsChoice = new String[]{
            "_id",
            "choi_game_id",
            "choi_question_id",
            "choi_answer_id",
            "choi_text_fr",
            "choi_text_en",
            "choi_points",
            "choi_choosen"
    };

    private Context mContext;

    public ContentDataSource(Context context, boolean onlyRead) {
        super(context);

        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut " + LOG_TAG + " " + onlyRead);
        mContext = context;
        // The database is opened here, so a new instance is ready to use at once. If opening
        // fails, the error is only logged and mSqliteContentDb stays null; callers can check
        // isOpen() before inserting or updating.
        open(onlyRead);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin " + LOG_TAG);
    }

    /*
     * getWritableDatabase va appeler onCreate ou onUpgrade de ContentDb pour
     * permettre la création des bases de données via du code SQL Les méthodes
     * insertXxx peuvent être utilisées pour insérer des enregistrements dans
     * les tables
     */
    public void open(boolean onlyRead) {
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut open " + onlyRead);
        // A read-only caller asks for the readable database and everyone else asks for the
        // writable one. Both paths handle a failure the same way: they log it and leave the handle
        // unassigned.
        if (onlyRead) {
            try {
                mSqliteContentDb = getReadableDatabase();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Ouverture probl\ufffdmatique de la base de donn\ufffdes.");
                Log.e(LOG_TAG, "Exception in open");
                Log.e(LOG_TAG, "ERROR: " + e.toString() + "\n\nMessage: "
                        + e.getMessage() + "\n\nLocalized Message: "
                        + e.getLocalizedMessage() + "\n\nCause: " + e.getCause()
                        + "\n\nStackTrace: " + e.getStackTrace());
                if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getWritableDatabase en erreur");
            }
        } else {
            try {
                mSqliteContentDb = getWritableDatabase();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Ouverture probl\ufffdmatique de la base de donn\ufffdes.");
                Log.e(LOG_TAG, "Exception in open");
                Log.e(LOG_TAG, "ERROR: " + e.toString() + "\n\nMessage: "
                        + e.getMessage() + "\n\nLocalized Message: "
                        + e.getLocalizedMessage() + "\n\nCause: " + e.getCause()
                        + "\n\nStackTrace: " + e.getStackTrace());
                if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin getWritableDatabase en erreur");
            }
        }
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin open");
    }

    /**
     * The null check covers an open() that failed before the handle was ever assigned. Without it,
     * isOpen() would throw instead of returning false.
     */
    public boolean isOpen() {

        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut isOpen");
        boolean dbOpen = false;
        if (mSqliteContentDb != null) {
            dbOpen = mSqliteContentDb.isOpen();
        }
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin isOpen returns " + dbOpen);
        return dbOpen;
    }

    /**
     * This returns the same handle the insert and update methods use. Closing it through this
     * reference also affects this source. It is null when open() failed.
     */
    public SQLiteDatabase getSQLiteDatabase() {

        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getSQLiteDatabase");
        return mSqliteContentDb;
    }

    /**
     * Passes the current handle to ContentDb.initDB, which is null if open() failed.
     */
    public void initDB() {

        initDB(mSqliteContentDb);
    }

    public Long insertSource(String nom, long last_modification) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertSource " + nom + ", "
                    + last_modification);
        ContentValues values = new ContentValues();
        values.put("source_nom", nom);
        values.put("source_dern_modif", last_modification);
        // SQLiteDatabase.insert reports a failed row with -1 instead of throwing. The boxed Long
        // returned here is therefore never null, and callers must test for -1.
        long insertId = mSqliteContentDb.insert("tab_source", null, values);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin insertSource, return " + insertId);
        return insertId;
    }

    /**
     * Stores one translation key per domaine with its English and French texts side by side.
     */
    public Long insertTraduction(String domaine, String cle, String en, String fr) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertTraduction " + domaine + ", " + cle + ", "
                    + en + ", " + fr);
        ContentValues values = new ContentValues();
        values.put("trad_domaine", domaine);
        values.put("trad_cle", cle);
        values.put("trad_en", en);
        values.put("trad_fr", fr);
        long insertId = mSqliteContentDb.insert("tab_traduction", null, values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertTraduction, return " + insertId);
        return insertId;
    }

    public Long insertPageStatique(String langue, String id, String titre, String contenu) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertPageStatique " + langue + ", " + id + ", "
                    + titre);
        ContentValues values = new ContentValues();
        values.put("page_langue", langue);
        values.put("page_id", id);
        values.put("page_titre", titre);
        values.put("page_contenu", contenu);
        long insertId = mSqliteContentDb.insert("tab_page_statique", null, values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertPageStatique, return " + insertId);
        return insertId;
    }

    /**
     * Writes one tab_joueur row. The photo URLs, birth-country abbreviation and both stats flags
     * are stored along with the profile fields.
     */
    public Long insertJoueur(int id, int saison, String nom, String prenom,
                             String positionEn, String positionFr, int noGilet, boolean statut,
                             int taille, int poids, String photoUrlNormal,
                             String photoUrlSmall, String dateNais, String villeNaisEn,
                             String villeNaisFr, String etatNaisEn, String etatNaisFr,
                             String etatNaisAbbrv, String paysNaisEn, String paysNaisFr,
                             String paysNaisAbbrv, String universite, boolean horsCanada,
                             boolean statsOffensive, boolean statsDefensive) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertJoueur " + id + ", " + saison + ", "
                    + nom);
        ContentValues values = new ContentValues();
        values.put("joueur_id", id);
        values.put("joueur_saison", saison);
        values.put("joueur_nom", nom);
        values.put("joueur_prenom", prenom);
        values.put("joueur_position_en", positionEn);
        values.put("joueur_position_fr", positionFr);
        values.put("joueur_no_gilet", noGilet);
        // SQLite has no boolean type, so flags are stored as 1 or 0. Readers must compare against
        // those integers.
        values.put("joueur_statut", statut ? 1 : 0);
        values.put("joueur_taille", taille);
        values.put("joueur_poids", poids);
        values.put("joueur_photo_url_normal", photoUrlNormal);
        values.put("joueur_photo_url_small", photoUrlSmall);
        values.put("joueur_date_nais", dateNais);
        values.put("joueur_ville_nais_en", villeNaisEn);
        values.put("joueur_ville_nais_fr", villeNaisFr);
        values.put("joueur_etat_nais_en", etatNaisEn);
        values.put("joueur_etat_nais_fr", etatNaisFr);
        values.put("joueur_etat_nais_abbrv", etatNaisAbbrv);
        values.put("joueur_pays_nais_en", paysNaisEn);
        values.put("joueur_pays_nais_fr", paysNaisFr);
        values.put("joueur_pays_nais_abbrv", paysNaisAbbrv);
        values.put("joueur_universite", universite);
        values.put("joueur_hors_canada", horsCanada ? 1 : 0);
        values.put("joueur_stats_offensive", statsOffensive ? 1 : 0);
        values.put("joueur_stats_defensive", statsDefensive ? 1 : 0);
        long insertId = mSqliteContentDb.insert("tab_joueur", null, values);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin insertJoueur, return " + insertId);
        return insertId;
    }

    public Long insertEquipe(int id, String villeEn, String villeFr, String nom,
                             String alias) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertEquipe " + id + ", " + villeEn + ", "
                    + villeFr + ", " + nom + ", " + alias);
        ContentValues values = new ContentValues();
        values.put("equip_id", id);
        values.put("equip_ville_en", villeEn);
        values.put("equip_ville_fr", villeFr);
        values.put("equip_nom", nom);
        values.put("equip_alias", alias);
        long insertId = mSqliteContentDb.insert("tab_equipe", null, values);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin insertEquipe, return " + insertId);
        return insertId;
    }

    /**
     * Stores both match_date and match_local_date as the caller supplies them. Home and visiting
     * teams are stored as integer ids.
     */
    public Long insertMatchSced(int saison, int semaine, int id, int code,
                                int typeId, String typeEn, String typeFr, String statut,
                                String nomStatutEn, String nomStatutFr, String date, String localDate,
                                int equipMaison, int equipVisiteur, String tba) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertMatchSced " + saison + ", " + semaine
                    + ", " + id);
        ContentValues values = new ContentValues();
        values.put("match_saison", saison);
        values.put("match_semaine", semaine);
        values.put("match_id", id);
        values.put("match_code", code);
        values.put("match_type_id", typeId);
        values.put("match_type_en", typeEn);
        values.put("match_type_fr", typeFr);
        values.put("match_statut", statut);
        values.put("match_nom_statut_en", nomStatutEn);
        values.put("match_nom_statut_fr", nomStatutFr);
        values.put("match_date", date);
        values.put("match_local_date", localDate);
        values.put("match_equipe_maison", equipMaison);
        values.put("match_equipe_visiteur", equipVisiteur);
        values.put("match_tba", tba);
        long insertId = mSqliteContentDb.insert("tab_match_sced", null, values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertMatchSced, return " + insertId);
        return insertId;
    }

    /**
     * Only type, status and tba are refreshed. Season, week, dates and teams keep their inserted
     * values. The returned count is 0 when no row has this match_id.
     */
    public Long updateMatchSced(int id, int typeId, String typeEn,
                                String typeFr, String statut, String nomStatutEn,
                                String nomStatutFr, String tba) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertMatchSced " + id + ", " + typeId + ", "
                    + statut);
        ContentValues values = new ContentValues();
        values.put("match_type_id", typeId);
        values.put("match_type_en", typeEn);
        values.put("match_type_fr", typeFr);
        values.put("match_statut", statut);
        values.put("match_nom_statut_en", nomStatutEn);
        values.put("match_nom_statut_fr", nomStatutFr);
        values.put("match_tba", tba);
        // The int id is concatenated directly, so no quoting is needed. Every row with that
        // match_id is updated.
        long nbRows = mSqliteContentDb.update("tab_match_sced", values,
                "match_id = " + id, null);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin updateMatchSced, return " + nbRows);
        // update() returns an int count, widened here to fit the shared Long return type.
        return nbRows;
    }

    /**
     * One row per network, so a match shown on several networks needs several calls with the same
     * matchId.
     */
    public Long insertMatchTv(int matchId, String reseau) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertMatchTv " + matchId + ", " + reseau);
        ContentValues values = new ContentValues();
        values.put("tv_match_id", matchId);
        values.put("tv_reseau", reseau);
        long insertId = mSqliteContentDb.insert("tab_match_tv", null, values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertMatchTv, return " + insertId);
        return insertId;
    }

    /**
     * The semaine argument is stored in the bye_week column.
     */
    public Long insertByeSced(int saison, int semaine, int equipe) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertByeSced " + saison + ", " + semaine
                    + ", " + equipe);
        ContentValues values = new ContentValues();
        values.put("bye_saison", saison);
        values.put("bye_week", semaine);
        values.put("bye_equipe", equipe);
        long insertId = mSqliteContentDb.insert("tab_bye_sced", null, values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertByeSced, return " + insertId);
        return insertId;
    }

    /**
     * Writes the match part of a player poll, keyed by sond_id. The players offered in that poll
     * are stored separately through insertSondageJoueur.
     */
    public Long insertSondageJoueurMatch(int id, int equipeId, String equipeAlias,
                                         String equipeNom, String equipeVilleEn, String equipeVilleFr,
                                         boolean alouettesMaison, String dateMatch, int semaine, int joueurId,
                                         String statut, String nomStatutEn, String nomStatutFr) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertSondageJoueurMatch " + id + ", " + equipeId
                    + ", " + equipeAlias);
        ContentValues values = new ContentValues();
        values.put("sond_id", id);
        values.put("sond_equipe_id", equipeId);
        values.put("sond_equipe_alias", equipeAlias);
        values.put("sond_equipe_nom", equipeNom);
        values.put("sond_equipe_ville_en", equipeVilleEn);
        values.put("sond_equipe_ville_fr", equipeVilleFr);
        // Stored as 1 or 0, like the other boolean columns.
        values.put("sond_alouettes_maison", alouettesMaison ? 1 : 0);
        values.put("sond_date_match", dateMatch);
        values.put("sond_semaine", semaine);
        values.put("sond_joueur_id", joueurId);
        values.put("sond_statut", statut);
        values.put("sond_nom_statut_en", nomStatutEn);
        values.put("sond_nom_statut_fr", nomStatutFr);
        long insertId = mSqliteContentDb.insert("tab_sondage_joueur_match", null,
                values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertSondageJoueurMatch, return " + insertId);
        return insertId;
    }

    /**
     * Only the chosen player and the status fields change. The team and match data from
     * insertSondageJoueurMatch stay as inserted.
     */
    public Long updateSondageJoueurMatch(int id, int joueurId, String statut,
                                         String nomStatutEn, String nomStatutFr) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut updateSondageJoueurMatch " + id + ", " + joueurId
                    + ", " + statut);
        ContentValues values = new ContentValues();
        values.put("sond_joueur_id", joueurId);
        values.put("sond_statut", statut);
        values.put("sond_nom_statut_en", nomStatutEn);
        values.put("sond_nom_statut_fr", nomStatutFr);
        long nbRows = mSqliteContentDb.update("tab_sondage_joueur_match", values,
                "sond_id = " + id, null);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin updateSondageJoueurMatch, return " + nbRows);

        return nbRows;
    }

    /**
     * Rows are matched on ques_question_id, not _id. The game id is not part of the filter, so
     * every row with that question id is updated, whatever its game.
     */
    public Long updateQuestion(int id, boolean repondu, int partagerNbr) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut updateQuestion " + id + ", " + repondu + ", " + partagerNbr);
        ContentValues values = new ContentValues();
        values.put("ques_is_answered", repondu ? 1 : 0);
        values.put("ques_share_count", partagerNbr);
        long nbRows = mSqliteContentDb.update("tab_question", values,
                "ques_question_id = " + id, null);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin updateQuestion, return " + nbRows);

        return nbRows;
    }

    /**
     * Rows are matched on choi_answer_id alone. Every choice row with that answer id gets the same
     * choi_choosen value, and other choices of the same question are left untouched.
     */
    public Long updateChoice(int id, boolean sel) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut updateChoice " + id + ", " + sel);
        ContentValues values = new ContentValues();
        values.put("choi_choosen", sel ? 1 : 0);
        long nbRows = mSqliteContentDb.update("tab_choice", values,
                "choi_answer_id = " + id, null);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin updateChoice, return " + nbRows);

        return nbRows;
    }

    /**
     * sondage links this row to the sond_id of a tab_sondage_joueur_match row. Player details are
     * copied into the row rather than read from tab_joueur.
     */
    public Long insertSondageJoueur(int sondage, int joueurId, int joueurNoGilet,
                                    String joueurPrenom, String joueurNom, String joueurPositionEn,
                                    String joueurPositionFr, String photoUrlNormal, String photoUrlSmall) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertSondageJoueur " + sondage + ", "
                    + joueurId + ", " + joueurNoGilet);
        ContentValues values = new ContentValues();
        values.put("sondj_sondage", sondage);
        values.put("sondj_joueur_id", joueurId);
        values.put("sondj_joueur_no_gilet", joueurNoGilet);
        values.put("sondj_joueur_prenom", joueurPrenom);
        values.put("sondj_joueur_nom", joueurNom);
        values.put("sondj_joueur_position_en", joueurPositionEn);
        values.put("sondj_joueur_position_fr", joueurPositionFr);
        values.put("sondj_joueur_photo_url_normal", photoUrlNormal);
        values.put("sondj_joueur_photo_url_small", photoUrlSmall);
        long insertId = mSqliteContentDb.insert("tab_sondage_joueur", null, values);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin insertSondageJoueur, return " + insertId);
        return insertId;
    }

}
