/*
 * Keeps one SQLite database handle and offers typed insert, update, query, count, delete and
 * table-recreate operations for the app's content: teams, players, schedule, polls, questions and
 * choices, news, photos, videos, standings, player and team statistics, static pages,
 * translations, and a few whole objects stored as serialized blobs. The constructor opens the
 * handle through the inherited helper, and every other method reads or writes through that single
 * handle, so the open must have succeeded first. Writers copy their arguments into ContentValues,
 * call insert or update, and return the new row id or the affected-row count. Readers run one
 * query, walk the Cursor into model objects by column position, close the Cursor and return the
 * collection. Several readers first find the latest season with MAX and then pass it to a
 * season-specific overload.
 */
package com.valmetro.redblacks.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Subclass of ContentDb, which supplies getReadableDatabase, getWritableDatabase and initDB. It
 * holds its own handle and context for the life of the instance rather than asking the helper for
 * a handle on each call. Language-dependent columns are chosen throughout by testing whether the
 * language code equals "en"; any other code, including null-free values such as "fr" or "es",
 * selects the French column.
 */
public class ContentDataSource extends ContentDb {

    // Logging
    public static final String DEBUG_TAG = "ContentDataSource";
    /**
     * Tag for the Log calls that refer to LOG_TAG; later methods pass the literal
     * "ContentDataSource" or ContentDataSource.class.getSimpleName() instead, and all three give
     * the same text, so filtering the log on this tag catches every message from the class.
     */
    private static final String LOG_TAG = DEBUG_TAG;

    // utilisé pour le debug local
    /**
     * This is read once when the class loads, so changing the log setting later has no effect in a
     * running process. The if guards also skip building the concatenated log strings while debug
     * is off.
     *
     * Evaluated once, when the class is loaded, because the field is static final. Changing the
     * debug setting afterwards does not switch these log lines on or off until the class is loaded
     * again.
     *
     * Evaluated once when the class loads, so changing the log setting later has no effect on this
     * class.
     *
     * This is evaluated once, when the class loads.
     *
     * Read once when the class loads, so a change to the debug setting later has no effect on this
     * class.
     *
     * Evaluated once when the class loads, so changing the debug setting later has no effect on
     * this class.
     *
     * Read once when the class loads, so changing the debug setting later does not affect logging
     * until the process restarts.
     *
     * Read once when the class loads, so a change to the debug setting takes effect only after a
     * restart.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    /**
     * Every insert method dereferences this field, so it must point to an open database before any
     * call; otherwise the call throws NullPointerException.
     *
     * Database fields
     *
     * Every query in this class goes through this database, and every label is looked up through
     * mContext, so both must be non-null before any public method is called.
     *
     * La base de donnees
     */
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

    /**
     * Read by the methods that build display rows: R.string labels in the statistics and standings
     * readers, raw resource ids and the package name in the match readers, and the saved language
     * and vote values in getStatistiquesJoueurs, addStatistiquesEquipe and getAllSondageJoueurs.
     */
    private Context mContext;

    /**
     * Opens the database as part of construction; onlyRead picks the readable or writable handle.
     * Because open logs and swallows any failure, a constructed instance may hold no handle at
     * all, and a caller should test isOpen before calling anything that uses the database.
     */
    public ContentDataSource(Context context, boolean onlyRead) {
        // The parent helper has to be built with the context before open can ask it for a handle;
        // Java also requires this super call to come first.
        super(context);

        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut " + LOG_TAG + " " + onlyRead);
        // Stored before open runs, so the context is set even when opening fails and the instance
        // is left without a database handle.
        mContext = context;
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
        // May also be called again after construction to reopen; each successful call replaces the
        // handle, while a failed call leaves the previous value, which is null if no open ever
        // succeeded.
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut open " + onlyRead);
        // Read-only callers get getReadableDatabase; writers must use the other branch, because
        // every insert, update, delete and truncate method here needs a writable handle.
        if (onlyRead) {
            try {
                mSqliteContentDb = getReadableDatabase();
            } catch (Exception e) {
                // Any exception thrown by the helper ends up here; it is logged in several lines
                // and not rethrown, so the constructor still completes and the failure only shows
                // through isOpen returning false.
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
                // Same recovery as the read-only branch: the error is logged and the field keeps
                // whatever handle it had before.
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
     * Answers false both when no open has ever succeeded and when the handle exists but has since
     * been closed; this is the only check a caller gets, since open never throws.
     */
    public boolean isOpen() {

        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut isOpen");
        boolean dbOpen = false;
        // The null test comes first because a failed first open leaves the field unset, and
        // calling isOpen on it directly would throw NullPointerException.
        if (mSqliteContentDb != null) {
            dbOpen = mSqliteContentDb.isOpen();
        }
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin isOpen returns " + dbOpen);
        return dbOpen;
    }

    /**
     * Exposes the shared handle, which may be null after a failed open; closing it through this
     * reference also closes it for every method of this instance, since they all use the same
     * object.
     */
    public SQLiteDatabase getSQLiteDatabase() {

        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut/fin getSQLiteDatabase");
        return mSqliteContentDb;
    }

    /**
     * Hands the current handle to the inherited initDB, so an open must have succeeded first; what
     * is created or filled there is decided in ContentDb.
     */
    public void initDB() {

        initDB(mSqliteContentDb);
    }

    /**
     * Adds one tab_source row holding a name and its last-modification value.
     * SQLiteDatabase.insert returns the new row id or -1 on failure, and that long is boxed into
     * the Long result. Nothing here stops two rows with the same name; updateSource changes every
     * row with that name and getDernModifSource reads the first one.
     */
    public Long insertSource(String nom, long last_modification) {
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "D\ufffdbut insertSource " + nom + ", "
                    + last_modification);
        ContentValues values = new ContentValues();
        values.put("source_nom", nom);
        values.put("source_dern_modif", last_modification);
        long insertId = mSqliteContentDb.insert("tab_source", null, values);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin insertSource, return " + insertId);
        return insertId;
    }

    /**
     * Adds a translation row keyed by domain and key, later read by getTraduction. In the schema
     * that truncateTraduction creates, all four text columns are declared not null, so a null
     * argument makes the insert fail and return -1.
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

    /**
     * Adds one language version of a static page. The readers look pages up by the pair of page_id
     * and language, so the same id is stored once per language, and a second row for the same pair
     * makes getContenuPageStatique and getTitrePageStatique choose between them.
     */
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
     * Writes one player row for one season; the same joueur_id may appear in several seasons, and
     * getAllJoueurs filters on joueur_saison, while getJoueur does not.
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
        // SQLite has no boolean type, so each flag is stored as 1 or 0; the readers turn it back
        // with getInt(...) == 1, which means any other stored value reads as false.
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
        // The row id is the table's own _id, not joueur_id; readers and updateJoueurStatsOffDef
        // select by joueur_id.
        long insertId = mSqliteContentDb.insert("tab_joueur", null, values);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin insertJoueur, return " + insertId);
        return insertId;
    }

    /**
     * Adds a team row. getAllMatchs and getMatch join tab_match_sced to this table twice on
     * equip_id, once for the home side and once for the visitor, so equip_id is the value that
     * schedule rows must carry in match_equipe_maison and match_equipe_visiteur.
     */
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
     * Adds one scheduled match. match_id is the key the schedule readers join box scores and polls
     * on and that questions refer to through ques_game_id, and match_date is the sort key of the
     * schedule and question readers.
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
     * Refreshes only the type, status and tba fields of an existing match; season, week, date and
     * both teams keep their inserted values. The row is found by the match_id written into the
     * WHERE text, and the result is the number of rows changed, 0 when no match has that id.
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
        // update returns an int count, widened to long here and then boxed to the Long return
        // type.
        long nbRows = mSqliteContentDb.update("tab_match_sced", values,
                "match_id = " + id, null);
        if (LOCAL_LOGD)
            Log.d(LOG_TAG, "Fin updateMatchSced, return " + nbRows);
        return nbRows;
    }

    /**
     * Adds one row pairing a match id with a network name; a match shown on several networks needs
     * one call per network, and deleteAllMatchTv empties the table before a reload.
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
     * Adds one row pairing a season, a week number and a team id in tab_bye_sced; the week goes
     * into the column named bye_week, not bye_semaine.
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
     * Adds the poll attached to one match. The schedule readers join on sond_id = match_id and the
     * poll readers on sond_id = sondj_sondage, so sond_id has to equal the match id for both joins
     * to line up. sond_joueur_id holds the selected player, and a value of 0 or less is read back
     * as no player.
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
        // Stored as 1 or 0 and read back by comparing with 1.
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
     * Sets the player id and the three status fields of an existing poll, found by sond_id; team,
     * date and week keep their inserted values. Returns the number of rows changed, 0 when the
     * poll is absent.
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
     * Updates the answered flag and share count of the question whose ques_question_id matches,
     * not of the row with that _id; returns how many rows changed.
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
     * Sets or clears the chosen flag on every tab_choice row with this answer id, whatever its
     * game or question; returns the number of rows changed.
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
     * Adds one player entry to the poll given by sondage. getAllSondageJoueurs lists these entries
     * per poll, and the poll readers join on both sondj_sondage and sondj_joueur_id to fetch the
     * details of the player selected in tab_sondage_joueur_match.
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



    /**
     * insertBoxScores
     * permet d'inserer un nouveau box score dans la db 
     * @return Long
     */
    public Long insertBoxScores(int boxSaison,int boxSemaine,int boxMatchId,int boxMatchCode, int boxMatchTypeId, 
    		String boxMatchTypeEn, String boxMatchTypeFr, String boxMatchDate, String boxMatchLocalDate, 
    		int boxEquipeMaison, int boxEquipeVisiteur, int boxScoreMaison, int boxScoreVisiteur, int boxAssistance, 
    		BoxScores boxScore) {

    	// Stores the match fields in plain columns so that the schedule readers can join on
    	// box_match_id and show the scores and attendance, while the whole BoxScores object goes
    	// into a blob that getBoxScoreObject reads back by match id.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertBoxScore " + boxSaison + ", " + boxSemaine + ", " + boxMatchId);
    	
    	Long retId;  
    	  
        ContentValues values = new ContentValues();  
        values.put("box_saison",boxSaison);
        values.put("box_semaine",boxSemaine);
        values.put("box_match_id",boxMatchId);
        values.put("box_match_code",boxMatchCode);
        values.put("box_match_type_id", boxMatchTypeId);
        values.put("box_match_type_en", boxMatchTypeEn);
        values.put("box_match_type_fr", boxMatchTypeFr);
        values.put("box_match_date", boxMatchDate);
        values.put("box_match_local_date", boxMatchLocalDate);
        values.put("box_equipe_maison", boxEquipeMaison);
        values.put("box_equipe_visiteur", boxEquipeVisiteur);
        values.put("box_score_maison", boxScoreMaison);
        values.put("box_score_visiteur", boxScoreVisiteur);
        values.put("box_assistance", boxAssistance);
        // serializeObject returns null when the object cannot be written; that null is put into
        // the blob column, and whether the insert then succeeds depends on the constraint the
        // table declares for it.
        values.put("box_scores_object", serializeObject(boxScore));
          
        // Each call adds a row even when one already exists for the match; deleteBoxScore removes
        // the old rows, and getBoxScoreObject returns the last row it reads when several remain.
        retId = mSqliteContentDb.insert("tab_box_score", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertBoxScore, return " + retId);
        
        return retId;
    }
    
    /**
     * insertPlayByPlay
     * permet d'inserer un nouveau play by play dans la base de donnees 
     * @return Long
     */
    public Long insertPlayByPlay (int playSaison,int playSemaine,int playMatchId,int playMatchCode, int playMatchTypeId, 
    		String playMatchTypeEn, String playMatchTypeFr, String playMatchDate, String playMatchLocalDate, PlayByPlay playByPlay){

    	// Same layout as insertBoxScores: the match fields are kept in columns for filtering on
    	// play_match_id, and the whole PlayByPlay is serialized into play_by_play_object for
    	// getPlayByPlayObject.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertPlayByPlay " + playSaison + ", " + playSemaine + ", " + playMatchId);
    	
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  
        values.put("play_saison",playSaison);
        values.put("play_semaine",playSemaine);
        values.put("play_match_id",playMatchId);
        values.put("play_match_code",playMatchCode);
        values.put("play_match_type_id", playMatchTypeId);
        values.put("play_match_type_en", playMatchTypeEn);
        values.put("play_match_type_fr", playMatchTypeFr);
        values.put("play_match_date", playMatchDate);
        values.put("play_match_local_date", playMatchLocalDate);
        values.put("play_by_play_object", serializeObject(playByPlay));
          
        // Earlier rows for the same match are not replaced; deletePlayByPlay clears them, and
        // getCountPlayByPlay tells how many exist.
        retId = mSqliteContentDb.insert("tab_play_by_play", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertPlayByPlay, return " + retId);
        
        return retId;
    }
    
    /**
     * insertQuestion
     * permet d'inserer une nouvelle question dans la db
     * @return Long
     */
    public Long insertQuestion(int gameId, int questionId, String openDate, String state, String closeDate, int goodAnswerId,
							   String text_fr, String text_en, int sharePoints, boolean isAnswered, int shareCount) {
    	

    	// Adds a question for a match. getAllQuestions reads questions through an inner join on
    	// ques_game_id = match_id, so a question whose game id is not in tab_match_sced is left
    	// out of that list, although getQuestion still finds it.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertQuestion " + questionId);
    	
    	Long retId;  
    	  
        ContentValues values = new ContentValues();  
        values.put("ques_game_id",gameId);
        values.put("ques_question_id",questionId);
        values.put("ques_open_date", openDate);
        values.put("ques_state", state);
        values.put("ques_close_date", closeDate);
        values.put("ques_good_answer_id", goodAnswerId);
        values.put("ques_text_fr",text_fr);
        values.put("ques_text_en",text_en);
        values.put("ques_share_points",sharePoints);
        // The answered flag is stored as 1 or 0; updateQuestion later rewrites it together with
        // the share count.
        values.put("ques_is_answered", isAnswered?1:0);
        values.put("ques_share_count", shareCount);
          
        retId = mSqliteContentDb.insert("tab_question", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertQuestion, return " + retId);
        
        return retId;
    }
    
    /**
     * insertChoice
     * permet d'inserer une nouvelle choix dans la db
     * @return Long
     */
    public Long insertChoice(int gameId, int questionId, int choiceId, 
    		String text_fr, String text_en, int points, boolean choosed) {
    	
    	// Adds one answer choice. getQuestionChoices finds choices by game id and question id
    	// together and orders them by choi_answer_id, while getChoice and updateChoice use the
    	// answer id alone.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertChoice " + choiceId);
    	
    	Long retId;  
    	  
        ContentValues values = new ContentValues();  
        values.put("choi_game_id",gameId);
        values.put("choi_question_id",questionId);
        values.put("choi_answer_id",choiceId);
        values.put("choi_text_fr",text_fr);
        values.put("choi_text_en",text_en);
        values.put("choi_points",points);
        // Stored as 1 or 0; cursorToChoice reads it back with getInt == 1.
        values.put("choi_choosen", choosed?1:0);
          
        retId = mSqliteContentDb.insert("tab_choice", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertChoice, return " + retId);
        
        return retId;
    }
    
    /**
     * insertNouvelle
     * permet d'inserer une nouvelle nouvelle dans la db
     * @return Long
     */
    public Long insertNouvelle(int nouvGuid, String nouvType, String nouvDate,
    							String nouvLangue, String nouvTitre, String nouvImageUrl,
                                String nouvDesc, String nouvContenu) {

    	// Adds a news item in one language. nouv_guid is what tab_nouvelle_categorie rows point
    	// to, and getNouvellesForGameCode uses that link to pick the news tied to a game.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertNouvelle " 
    							+ nouvGuid + ", " 
    							+ nouvType + ", " 
    							+ nouvDate + ", " 
    							+ nouvLangue + ", " 
    							+ nouvTitre);

    	Long retId;  
  	  
        ContentValues values = new ContentValues();  

        values.put("nouv_guid", nouvGuid);
        values.put("nouv_type", nouvType);
        values.put("nouv_date", nouvDate);
        values.put("nouv_langue", nouvLangue);
        values.put("nouv_titre", nouvTitre);
        values.put("nouv_image_url", nouvImageUrl);
        values.put("nouv_desc",nouvDesc);
        values.put("nouv_contenu",nouvContenu);
          
        retId = mSqliteContentDb.insert("tab_nouvelle", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertNouvelle, return " + retId);
        
        return retId;
    }
    
    /**
     * insertNouvelleCategorie
     * permet d'inserer une nouvelle categorie dans la db
     * @return Long
     */
    public Long insertNouvelleCategorie(int nouvGuid, String nomCategorie) {

    	// Tags a news guid with a category name, one row per tag, so a news item can carry
    	// several. getNouvellesForGameCode compares the name with the decimal text of a game code,
    	// e.g. code 512 matches the name "512".
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertNouvelleCategorie "
    							+ nouvGuid + ", "
    							+ nomCategorie);
    	
    	
    	Long retId;  
	  
        ContentValues values = new ContentValues();  

		values.put("ncateg_nouvelle_guid", nouvGuid);
	    values.put("ncateg_nom", nomCategorie);
	      
	    retId = mSqliteContentDb.insert("tab_nouvelle_categorie", null, values);

	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertNouvelleCategorie, return " + retId);
	    
	    return retId;
    }
    
    /**
     * insertVideo
     * Inserer une nouvelle video dans la db
     * @return Long
     */
    public Long insertVideo(String videoGuid, String videoLangue, String videoType, String videoTitre,
                            String videoDesc, String videoCategorie, String videoImageUrl) {
    	
    	// Adds a video's metadata only; its playable addresses live in tab_video_media rows keyed
    	// by the same guid, and the video readers leave out any video that has no media row.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertVideo "
    							+ videoGuid + ", "
    							+ videoType + ", " 
    							+ videoLangue + ", " 
    							+ videoTitre);
    	
    	Long retId;  
	  
        ContentValues values = new ContentValues();  
		
		values.put("video_guid",videoGuid);
	    values.put("video_type",videoType);
	    values.put("video_langue",videoLangue);
	    values.put("video_titre",videoTitre);
	    values.put("video_desc",videoDesc);
	    values.put("video_categorie",videoCategorie);
        values.put("video_image_url",videoImageUrl);

	    retId = mSqliteContentDb.insert("tab_video", null, values);

	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertVideo, return " + retId);
	    
	    return retId;
    }
    
    /**
     * insertVideoCategorie
     * permet d'inserer une nouvelle categorie dans la db
     * @return Long
     */
    public Long insertVideoCategorie(String videoGuid, String nomCategorie) {
    	
    	// Adds a category name for a video guid in tab_video_categorie; the video readers shown
    	// here filter on the video_categorie column of tab_video instead of this table.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertVideoCategorie "
    							+ videoGuid + ", "
    							+ nomCategorie);
    	
    	Long retId;  
    	  
	    ContentValues values = new ContentValues();
	    
	    values.put("vcateg_video_guid",videoGuid);
	    values.put("vcateg_nom",nomCategorie);

	    retId = mSqliteContentDb.insert("tab_video_categorie", null, values);

	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertVideoCategorie, return " + retId);
	    
	    return retId;
    }
    
    /**
     * insertVideoMedia
     * inserer un media dans la db
     * @return Long
     */
    public Long insertVideoMedia(String videoGuid, String vmediaType, String vmediaUrl, int vmediaBitrate) {
    	
    	// Adds one encoding of a video. getAllVideos and getVideosForGameCode keep only the media
    	// rows whose bitrate equals the lowest bitrate stored for that guid, e.g. encodings at
    	// 400, 800 and 1500 give the 400 one.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertVideoMedia "
    							+ videoGuid + ", "
    							+ vmediaType + ", "
    							+ vmediaUrl + ", "
    							+ vmediaBitrate);
    	
    	Long retId;  
    	  
	    ContentValues values = new ContentValues();
	    
	    values.put("vmedia_video_guid",videoGuid);
	    values.put("vmedia_type",vmediaType);
	    values.put("vmedia_url",vmediaUrl);
	    values.put("vmedia_bitrate",vmediaBitrate);
	    
	    retId = mSqliteContentDb.insert("tab_video_media", null, values);

	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertVideoMedia, return " + retId);
	    
	    return retId;
    }
    
    /**
     * insertGaleriePhoto
     * inserer une nouvelle galerie de photo dans la db
     * @return Long
     */
    public Long insertGaleriePhoto(String galerieGuid, String galerieLangue, String galerieTitre, String galerieDesc, String categorie) {
    	
    	// Adds a gallery in one language. categorie is compared later with the text of a game code
    	// by getPhotoGalleriesForGameCode, and in the schema truncateGaleriePhoto creates it is
    	// the only column allowed to be null.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertGaleriePhoto "
    							+ galerieGuid + ", "
    							+ galerieLangue + ", "
    							+ galerieTitre + ", "
    							+ categorie);
    	
    	Long retId;  
        ContentValues values = new ContentValues();  

	    values.put("galerie_guid",galerieGuid);
	    values.put("galerie_langue",galerieLangue);
	    values.put("galerie_titre",galerieTitre);
        values.put("galerie_desc",galerieDesc);
        values.put("galerie_categorie",categorie);
	
	    retId = mSqliteContentDb.insert("tab_galerie_photo", null, values);

	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertGaleriePhoto, return " + retId);
	    
	    return retId;
    }
    
    /**
     * insertPhoto
     * insere une nouvelle photo dans la db
     * @return Long
     */
    public Long insertPhoto(String galerieGuid, String photoUrl, boolean photoDefaut, int photoHauteur, int photoLargeur, String photoCredit) {
    	
    	// Adds one photo to the gallery with the given guid. photoDefaut marks the photo whose URL
    	// the gallery readers attach to the gallery, since they keep only joined rows with
    	// photo_defaut = 1.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertPhoto " + galerieGuid + ", " + photoUrl);
    	
    	Long retId;  
	  
        ContentValues values = new ContentValues();  

        values.put("photo_galerie",galerieGuid);
        values.put("photo_url",photoUrl);
        values.put("photo_defaut",photoDefaut?1:0);
        values.put("photo_hauteur",photoHauteur);
        values.put("photo_largeur",photoLargeur);
        values.put("photo_credit",photoCredit);
	      
        retId = mSqliteContentDb.insert("tab_photo", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertPhoto, return " + retId);
        
        return retId;
    }
    
    /**
     * insertClassement
     * permet d'inserer un classement divesion/equipe pour une semaine dans la db
     * @return Long
     */
	public Long insertClassement(int classSaison, int classSemaine, int classDivisionId,
			String classDivisionNomEn, String classDivisionNomFr, int classEquipeId,
			String classEquipeNom, String classEquipeAlias, String classEquipeVilleEn,
			String classEquipeVilleFr, int classGains, int classPertes, int classEgalites,
			int classPoints, int classPosition, double classPourcGain, int classPointsPour, 
			int classPointsContre, String classTypeSeq, int classNbrSeq, double classGamesBack) {

		// Adds one team's standing for a season and week. getClassement groups rows by
		// class_division_id and ranks each group by class_pourc_gain, so both have to be filled
		// for the table to read in order; the division name in the chosen language becomes the
		// group title.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertClassement " + classSaison + ", " + classSemaine + ", " + classDivisionId
									+ ", " + classDivisionNomEn + ", " + classEquipeId
									+ ", " + classGains + ", " + classPertes);
		
    	Long retId;  
	  
        ContentValues values = new ContentValues();  
        values.put("class_saison",classSaison);
        values.put("class_semaine",classSemaine);
        values.put("class_division_id",classDivisionId);
        values.put("class_division_nom_en",classDivisionNomEn);
        values.put("class_division_nom_fr",classDivisionNomFr);
        values.put("class_equipe_id",classEquipeId);
        values.put("class_equipe_nom",classEquipeNom);
        values.put("class_equipe_alias",classEquipeAlias);
        values.put("class_equipe_ville_en",classEquipeVilleEn);
        values.put("class_equipe_ville_fr",classEquipeVilleFr);
        values.put("class_gains",classGains);
        values.put("class_pertes",classPertes);
        values.put("class_egalites",classEgalites);
        values.put("class_points",classPoints);
        values.put("class_position",classPosition);
        values.put("class_pourc_gain",classPourcGain);
        values.put("class_points_pour",classPointsPour);
        values.put("class_points_contre",classPointsContre);
        values.put("class_type_seq", classTypeSeq);
        values.put("class_nbr_seq", classNbrSeq);
        values.put("class_games_back", classGamesBack);
          
        // Rows are only added; deleteAllClassement empties the table before a reload, and
        // getClassement filters by season without looking at the week.
        retId = mSqliteContentDb.insert("tab_classement", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertClassement, return " + retId);
        
        return retId;
	}
	
    /**
     * insertStatsGainsPertes
     * insere une nouvelle statistique de gain/pertes dans la db
     * @return Long
     */
	public Long insertStatsGainsPertes(int statsGpSaison, int statsGpSemaine,
			int statsGpDivisionId, int statsGpEquipeId,
			String statsGpNomEn, String statsGpNomFr,
			int statsGpGains, int statsGpPertes, int statsGpEgalites) {

		// Adds one team's wins, losses and ties for a week and division in tab_stats_gains_pertes;
		// deleteAllStatsGainsPertes is the matching reset.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsGainsPertes " +  statsGpSaison + ", " + statsGpSemaine + ", " + statsGpDivisionId
									+ ", " + statsGpEquipeId + ", " + statsGpNomEn
									+ ", " + statsGpGains + ", " + statsGpPertes);
		
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  
        values.put("stats_gp_saison",statsGpSaison);
        values.put("stats_gp_semaine",statsGpSemaine);
        values.put("stats_gp_division_id",statsGpDivisionId);
        values.put("stats_gp_equipe_id",statsGpEquipeId);
        values.put("stats_gp_nom_en",statsGpNomEn);
        values.put("stats_gp_nom_fr",statsGpNomFr);
        values.put("stats_gp_gains",statsGpGains);
        values.put("stats_gp_pertes",statsGpPertes);
        values.put("stats_gp_egalites",statsGpEgalites);
          
        retId = mSqliteContentDb.insert("tab_stats_gains_pertes", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsGainsPertes, return " + retId);
        
        return retId;
	}
	
	/**
     * insertStatsEquipe
     * insere un statistique des equipes dans la db
     * @return Long
     */
	public Long insertStatsEquipe(int statsEqSaison, int statsEqEquipe,
								  String statsEqCategorieId, String statsEqNomCategEn, String statsEqNomCategFr,
								  String statsEqStatId, String statsEqNomStatEn, String statsEqNomStatFr,
								  int statsEqTypeValeur, int statsEqValeurInt,
								  double statsEqValeurDouble, double statsEqValeurPct) {

		// Adds one team statistic. statsEqTypeValeur says which stored value is meaningful;
		// addStatistiquesEquipe shows the int value for TYPE_VALEUR_INT and the real value for
		// TYPE_VALEUR_REAL and adds nothing for any other type. The category id has to equal one
		// of the category keys getStatistiquesEquipe asks for to be displayed.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsEquipe " + statsEqSaison + ", " + statsEqEquipe + ", " + statsEqCategorieId
									+ ", " + statsEqStatId + ", " + statsEqTypeValeur);
		
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  
        values.put("stats_eq_saison",statsEqSaison);
        values.put("stats_eq_equipe",statsEqEquipe);
        values.put("stats_eq_categorie_id",statsEqCategorieId);
        values.put("stats_eq_nom_categ_en",statsEqNomCategEn);
        values.put("stats_eq_nom_categ_fr",statsEqNomCategFr);
        values.put("stats_eq_stat_id",statsEqStatId);
        values.put("stats_eq_nom_stat_en",statsEqNomStatEn);
        values.put("stats_eq_nom_stat_fr",statsEqNomStatFr);
        values.put("stats_eq_type_valeur", statsEqTypeValeur);
        values.put("stats_eq_val_int",statsEqValeurInt);
        values.put("stats_eq_val_real",statsEqValeurDouble);
        values.put("stats_eq_val_pct",statsEqValeurPct);
          
        retId = mSqliteContentDb.insert("tab_stats_equipe", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsEquipe, return " + retId);
        
        return retId;
	}
	
	
	
    /**
     * insertStatsJoueur
     * insere un nouveau statistique pour un joueur dans la db
     * @return Long
     */
	public Long insertStatsJoueur(int statsJoSaison, int statsJoJoueurId, String statsJoJoueurNom,
			String statsJoJoueurPrenom, int statsJoEquipe, StatsJoueur statsJoueur) {
		// Stores a player's season statistics as searchable season, id, name and team columns plus
		// the whole StatsJoueur serialized into stats_jo_object; getStatsJoueurObject reads the
		// blob back by season and player id. In the schema truncateStatsJoueur creates the blob is
		// not null, so a failed serialization makes insert return -1.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueur " + statsJoSaison + ", " 
									+ statsJoJoueurId + ", " + statsJoEquipe);
		
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  

    	values.put("stats_jo_saison",statsJoSaison);
    	values.put("stats_jo_joueur_id",statsJoJoueurId);
    	values.put("stats_jo_joueur_nom",statsJoJoueurNom);
    	values.put("stats_jo_joueur_prenom",statsJoJoueurPrenom);
    	values.put("stats_jo_equipe", statsJoEquipe);
    	values.put("stats_jo_object", serializeObject(statsJoueur));
          
        retId = mSqliteContentDb.insert("tab_stats_joueur", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueur, return " + retId);
        
        return retId;
	}

    /**
     * insertStatsJoueurEnsemble
     * insere un nouveau statistique pour un joueur/match dans la db
     * @return Long
     */
	public Long insertStatsJoueurEnsemble(int statsJoEnsSaison, int statsJoEnsJoueurId,
			String statsJoEnsJoueurNom, String statsJoEnsJoueurPrenom, int statsJoEnsEquipe,
			int statsJoEnsMatch, int statsJoEnsTouches, int statsJoEnsPoints, int statsJoEnsConvReal,
			int statsJoEnsSinglesTotal, int statsJoEnsSinglesPunt, int statsJoEnsSinglesFg,
			int statsJoEnsSinglesKickoff) {
		// Adds one row of scoring totals for a player, team and match number in
		// tab_stats_joueur_ensemble; getCountStatsJoueursEnsembles counts these rows and
		// truncateStatsJoueurEnsemble resets the table.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurEnsemble " + statsJoEnsSaison + ", " 
									+ statsJoEnsJoueurId + ", " + statsJoEnsEquipe + ", " + statsJoEnsMatch);
		
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  

        values.put("stats_jo_ens_saison",statsJoEnsSaison);
        values.put("stats_jo_ens_joueur_id",statsJoEnsJoueurId);
        values.put("stats_jo_ens_joueur_nom",statsJoEnsJoueurNom);
        values.put("stats_jo_ens_joueur_prenom",statsJoEnsJoueurPrenom);
        values.put("stats_jo_ens_equipe", statsJoEnsEquipe);
        values.put("stats_jo_ens_match",statsJoEnsMatch);
        values.put("stats_jo_ens_touches",statsJoEnsTouches);
        values.put("stats_jo_ens_points",statsJoEnsPoints);
        values.put("stats_jo_ens_conversion_realisees",statsJoEnsConvReal);
        values.put("stats_jo_ens_singles_total",statsJoEnsSinglesTotal);
        values.put("stats_jo_ens_singles_punt",statsJoEnsSinglesPunt);
        values.put("stats_jo_ens_singles_fg",statsJoEnsSinglesFg);
        values.put("stats_jo_ens_singles_kickoff",statsJoEnsSinglesKickoff);
          
        retId = mSqliteContentDb.insert("tab_stats_joueur_ensemble", null, values);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurEnsemble, return " + retId);
        
        return retId;
	}



    /**
     * Writes one passer's season line in tab_stats_joueur_passe. getStatistiquesJoueur and
     * getStatistiquesJoueurs read completions, attempts, stats_jo_pass_verges,
     * stats_jo_pass_touches and interceptions back from it, by player or by team.
     */
    public Long insertStatsJoueurPasses(int statsJoPassSaison, int statsJoPassJoueurId
            , String statsJoPassJoueurNom, String statsJoPassJoueurPrenom
            , int statsJoPassEquipe, int statsJoPassTentatives
            , int statsJOPassCompletees, double statsJoPassCompleteePourc
            , int statsJoPassVerges, double statsJoPassVergesTent
            , double statsJoPassVergesMatch, int statsJoPassTouches
            , double statsJoPassTouchesPourc, int statsJoPassInterceptions
            , double statsJoPassInterceptPourc, int statsJoPassLong
            , int statsJoPassMatch300Verges, double statsJoPassQbRating) {

        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurPasses "
                + statsJoPassSaison + ", " + statsJoPassJoueurId + ", " + statsJoPassEquipe
                + ", " + statsJoPassTentatives);

        // Named initialValues in this group of methods; the content and use are the same as the
        // values object of the other inserts.
        ContentValues initialValues = new ContentValues();

        // A missing QB rating is stored as zero
        if (Double.isNaN(statsJoPassQbRating)) {
            statsJoPassQbRating = 0.0;
        }

        initialValues.put("stats_jo_pass_saison"
                , statsJoPassSaison);
        initialValues.put("stats_jo_pass_joueur_id"
                , statsJoPassJoueurId);
        initialValues.put("stats_jo_pass_joueur_nom"
                , statsJoPassJoueurNom);
        initialValues.put("stats_jo_pass_joueur_prenom"
                , statsJoPassJoueurPrenom);
        initialValues.put("stats_jo_pass_equipe"
                , statsJoPassEquipe);
        initialValues.put("stats_jo_pass_tentatives"
                , statsJoPassTentatives);
        initialValues.put("stats_jo_pass_completees"
                , statsJOPassCompletees);
        initialValues.put("stats_jo_pass_completee_pourc"
                , statsJoPassCompleteePourc);
        initialValues.put("stats_jo_pass_verges"
                , statsJoPassVerges);
        initialValues.put("stats_jo_pass_verges_tentative"
                , statsJoPassVergesTent);
        initialValues.put("stats_jo_pass_verges_match"
                , statsJoPassVergesMatch);
        initialValues.put("stats_jo_pass_touches"
                , statsJoPassTouches);
        initialValues.put("stats_jo_pass_touches_pourc"
                , statsJoPassTouchesPourc);
        initialValues.put("stats_jo_pass_interceptions"
                , statsJoPassInterceptions);
        initialValues.put("stats_jo_pass_intercept_pourc"
                , statsJoPassInterceptPourc);
        initialValues.put("stats_jo_pass_long"
                , statsJoPassLong);
        initialValues.put("stats_jo_pass_match_300_verges"
                , statsJoPassMatch300Verges);
        initialValues.put("stats_jo_pass_qb_rating"
                , statsJoPassQbRating);

        // Row id of the new row, or -1 when the insert is rejected, for instance by a not-null
        // column in the schema truncateStatsJoueurPasses creates.
        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_passe"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurPasses, return "
                + rowInserted);

        return rowInserted;
    }
    
    public Long insertStatsJoueurJeuxSol(int statsJoJeuxSolSaison, int statsJoJeuxSolJoueurId
            , String statsJoJeuxSolJoueurNom, String statsJoJeuxSolJoueurPrenom
            , int statsJoJeuxSolEquipe, int statsJoJeuxSolTentatives
            , int statsJoJeuxSolVerges, double statsJoJeuxSolVergesTent
            , double statsJoJeuxSolVergesMatch, int statsJoJeuxSolTouches
            , double statsJoJeuxSolTouchesPourc, int statsJoJeuxSolLong
            , int statsJoJeuxSolMatch100Verges) {

        // Writes one season line in tab_stats_joueur_jeux_sol. The display readers read
        // stats_jo_jeux_tentatives, _verges, _verges_tentative and _touches, the third of which is
        // shown with one decimal.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurJeuxSol "
                + statsJoJeuxSolSaison + ", " + statsJoJeuxSolJoueurId + ", " + statsJoJeuxSolEquipe
                + ", " + statsJoJeuxSolTentatives);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_jeux_saison"
                , statsJoJeuxSolSaison);
        initialValues.put("stats_jo_jeux_joueur_id"
                , statsJoJeuxSolJoueurId);
        initialValues.put("stats_jo_jeux_joueur_nom"
                , statsJoJeuxSolJoueurNom);
        initialValues.put("stats_jo_jeux_joueur_prenom"
                , statsJoJeuxSolJoueurPrenom);
        initialValues.put("stats_jo_jeux_equipe"
                , statsJoJeuxSolEquipe);
        initialValues.put("stats_jo_jeux_tentatives"
                , statsJoJeuxSolTentatives);
        initialValues.put("stats_jo_jeux_verges"
                , statsJoJeuxSolVerges);
        initialValues.put("stats_jo_jeux_verges_tentative"
                , statsJoJeuxSolVergesTent);
        initialValues.put("stats_jo_jeux_verges_match"
                , statsJoJeuxSolVergesMatch);
        initialValues.put("stats_jo_jeux_touches"
                , statsJoJeuxSolTouches);
        initialValues.put("stats_jo_jeux_touches_pourc"
                , statsJoJeuxSolTouchesPourc);
        initialValues.put("stats_jo_jeux_long"
                , statsJoJeuxSolLong);
        initialValues.put("stats_jo_jeux_match_100_verges"
                , statsJoJeuxSolMatch100Verges);

        // Returns -1 when the insert is rejected, otherwise the new _id.
        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_jeux_sol"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurJeuxSol, return "
                + rowInserted);

        return rowInserted;
    }
    
    public Long insertStatsJoueurReceptions(int statsJoRecepSaison, int statsJoRecepJoueurId
            , String statsJoRecepJoueurNom, String statsJoRecepJoueurPrenom
            , int statsJoRecepEquipe, int statsJoRecepNombre
            , int statsJoRecepVerges, double statsJoRecepVergesRecep
            , double statsJoRecepVergesMatch, int statsJoRecepTouches
            , double statsJoRecepTouchesPourc, int statsJoRecepLong
            , int statsJoRecepMatch100Verges) {

        // Writes one season line in tab_stats_joueur_reception; the readers show the count, the
        // yards in grouped five-wide form, the per-reception value with one decimal, and
        // stats_jo_recep_touches.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurReceptions "
                + statsJoRecepSaison + ", " + statsJoRecepJoueurId + ", " + statsJoRecepEquipe
                + ", " + statsJoRecepNombre);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_recep_saison"
                , statsJoRecepSaison);
        initialValues.put("stats_jo_recep_joueur_id"
                , statsJoRecepJoueurId);
        initialValues.put("stats_jo_recep_joueur_nom"
                , statsJoRecepJoueurNom);
        initialValues.put("stats_jo_recep_joueur_prenom"
                , statsJoRecepJoueurPrenom);
        initialValues.put("stats_jo_recep_equipe"
                , statsJoRecepEquipe);
        initialValues.put("stats_jo_recep_nombre"
                , statsJoRecepNombre);
        initialValues.put("stats_jo_recep_verges"
                , statsJoRecepVerges);
        initialValues.put("stats_jo_recep_verges_recep"
                , statsJoRecepVergesRecep);
        initialValues.put("stats_jo_recep_verges_match"
                , statsJoRecepVergesMatch);
        initialValues.put("stats_jo_recep_touches"
                , statsJoRecepTouches);
        initialValues.put("stats_jo_recep_touches_pourc"
                , statsJoRecepTouchesPourc);
        initialValues.put("stats_jo_recep_long"
                , statsJoRecepLong);
        initialValues.put("stats_jo_recep_match_100_verges"
                , statsJoRecepMatch100Verges);

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_reception"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurReceptions, return "
                + rowInserted);

        return rowInserted;
    }
    
    public Long insertStatsJoueurDefense(int statsJoDefensSaison, int statsJoDefensJoueurId
            , String statsJoDefensJoueurNom, String statsJoDefensJoueurPrenom
            , int statsJoDefensEquipe, int statsJoDefensPlaques
            , int statsJoDefensAssists, int statsJoDefensPlaquesTotal
            , double statsJoDefensSacks, double statsJoDefensInterceptions
            , int statsJoDefensInterceptVerges, int statsJoDefensInterceptTDs
            , int statsJoDefensPassesDefended, int statsJoDefensForcedFumbles
            , double statsJoDefensFumbleRecoveries) {

        // Writes one season line in tab_stats_joueur_defense. getStatistiquesJoueurs shows plaques
        // and assists as one pair, e.g. 45 and 12 give 45-12, followed by sacks, interceptions and
        // forced fumbles.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurDefense "
                + statsJoDefensSaison + ", " + statsJoDefensJoueurId + ", " + statsJoDefensEquipe
                + ", " + statsJoDefensPlaques);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_defens_saison"
                , statsJoDefensSaison);
        initialValues.put("stats_jo_defens_joueur_id"
                , statsJoDefensJoueurId);
        initialValues.put("stats_jo_defens_joueur_nom"
                , statsJoDefensJoueurNom);
        initialValues.put("stats_jo_defens_joueur_prenom"
                , statsJoDefensJoueurPrenom);
        initialValues.put("stats_jo_defens_equipe"
                , statsJoDefensEquipe);
        initialValues.put("stats_jo_defens_plaques"
                , statsJoDefensPlaques);
        initialValues.put("stats_jo_defens_assists"
                , statsJoDefensAssists);
        initialValues.put("stats_jo_defens_plaques_total"
                , statsJoDefensPlaquesTotal);
        initialValues.put("stats_jo_defens_sacks"
                , statsJoDefensSacks);
        initialValues.put("stats_jo_defens_interceptions"
                , statsJoDefensInterceptions);
        initialValues.put("stats_jo_defens_interception_verges"
                , statsJoDefensInterceptVerges);
        initialValues.put("stats_jo_defens_interception_tds"
                , statsJoDefensInterceptTDs);
        initialValues.put("stats_jo_defens_passes_defended"
                , statsJoDefensPassesDefended);
        initialValues.put("stats_jo_defens_forced_fumbles"
                , statsJoDefensForcedFumbles);
        initialValues.put("stats_jo_defens_fumble_recoveries"
                , statsJoDefensFumbleRecoveries);

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_defense", null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurDefense, return "
                + rowInserted);

        return rowInserted;
    }

    public Long insertStatsJoueurPuntReturning(int statsJoPuntrSaison, int statsJoPuntrJoueurId
            , String statsJoPuntrJoueurNom, String statsJoPuntrJoueurPrenom
            , int statsJoPuntrEquipe, int statsJoPuntrNombre
            , int statsJoPuntrVerges, double statsJoPuntrVergesMoy
            , int statsJoPuntrLong, int statsJoPuntrTouches) {

        // Writes one season line in tab_stats_joueur_punt_returning; the team reader shows nombre,
        // the average with one decimal, touches and long.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurPuntReturning "
                + statsJoPuntrSaison + ", " + statsJoPuntrJoueurId + ", " + statsJoPuntrEquipe
                + ", " + statsJoPuntrNombre);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_puntr_saison"
                , statsJoPuntrSaison);
        initialValues.put("stats_jo_puntr_joueur_id"
                , statsJoPuntrJoueurId);
        initialValues.put("stats_jo_puntr_joueur_nom"
                , statsJoPuntrJoueurNom);
        initialValues.put("stats_jo_puntr_joueur_prenom"
                , statsJoPuntrJoueurPrenom);
        initialValues.put("stats_jo_puntr_equipe"
                , statsJoPuntrEquipe);
        initialValues.put("stats_jo_puntr_nombre"
                , statsJoPuntrNombre);
        initialValues.put("stats_jo_puntr_verges"
                , statsJoPuntrVerges);
        initialValues.put("stats_jo_puntr_moy"
                , statsJoPuntrVergesMoy);
        initialValues.put("stats_jo_puntr_long"
                , statsJoPuntrLong);
        initialValues.put("stats_jo_puntr_touches"
                , statsJoPuntrTouches);

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_punt_returning"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurPuntReturning, return "
                + rowInserted);

        return rowInserted;
    }

    public Long insertStatsJoueurKickoffReturning(int statsJoKickrSaison, int statsJoKickrJoueurId
            , String statsJoKickrJoueurNom, String statsJoKickrJoueurPrenom
            , int statsJoKickrEquipe, int statsJoKickrNombre
            , int statsJoKickrVerges, double statsJoKickrVergesMoy
            , int statsJoKickrLong, int statsJoKickrTouches) {

        // Writes one season line in tab_stats_joueur_kickoff_returning, with the same columns and
        // display as the punt-returning table under the stats_jo_kickr_ prefix.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurKickoffReturning "
                + statsJoKickrSaison + ", " + statsJoKickrJoueurId + ", " + statsJoKickrEquipe
                + ", " + statsJoKickrNombre);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_kickr_saison"
                , statsJoKickrSaison);
        initialValues.put("stats_jo_kickr_joueur_id"
                , statsJoKickrJoueurId);
        initialValues.put("stats_jo_kickr_joueur_nom"
                , statsJoKickrJoueurNom);
        initialValues.put("stats_jo_kickr_joueur_prenom"
                , statsJoKickrJoueurPrenom);
        initialValues.put("stats_jo_kickr_equipe"
                , statsJoKickrEquipe);
        initialValues.put("stats_jo_kickr_nombre"
                , statsJoKickrNombre);
        initialValues.put("stats_jo_kickr_verges"
                , statsJoKickrVerges);
        initialValues.put("stats_jo_kickr_moy"
                , statsJoKickrVergesMoy);
        initialValues.put("stats_jo_kickr_long"
                , statsJoKickrLong);
        initialValues.put("stats_jo_kickr_touches"
                , statsJoKickrTouches);

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_kickoff_returning"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurKickoffReturning, return "
                + rowInserted);

        return rowInserted;
    }

    public Long insertStatsJoueurPunting(int statsJoPuntSaison, int statsJoPuntJoueurId
            , String statsJoPuntJoueurNom, String statsJoPuntJoueurPrenom
            , int statsJoPuntEquipe, int statsJoPuntNombre
            , int statsJoPuntVerges, double statsJoPuntMoy
            , int statsJoPuntSingles, int statsJoPuntLong) {

        // Writes one season line in tab_stats_joueur_punting; the team reader shows nombre, the
        // average with one decimal, long and singles, in that order, which differs from the column
        // order stored here.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurPunting "
                + statsJoPuntSaison + ", " + statsJoPuntJoueurId + ", " + statsJoPuntEquipe
                + ", " + statsJoPuntNombre);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_punt_saison"
                , statsJoPuntSaison);
        initialValues.put("stats_jo_punt_joueur_id"
                , statsJoPuntJoueurId);
        initialValues.put("stats_jo_punt_joueur_nom"
                , statsJoPuntJoueurNom);
        initialValues.put("stats_jo_punt_joueur_prenom"
                , statsJoPuntJoueurPrenom);
        initialValues.put("stats_jo_punt_equipe"
                , statsJoPuntEquipe);
        initialValues.put("stats_jo_punt_nombre"
                , statsJoPuntNombre);
        initialValues.put("stats_jo_punt_verges"
                , statsJoPuntVerges);
        initialValues.put("stats_jo_punt_moy"
                , statsJoPuntMoy);
        initialValues.put("stats_jo_punt_singles"
                , statsJoPuntSingles);
        initialValues.put("stats_jo_punt_long"
                , statsJoPuntLong);

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_punting"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurPunting, return "
                + rowInserted);

        return rowInserted;
    }

    public Long insertStatsJoueurKicking(int statsJoKickSaison, int statsJoKickJoueurId
            , String statsJoKickJoueurNom, String statsJoKickJoueurPrenom
            , int statsJoKickEquipe, int statsJoKickTransformations
            , int statsJoKickTransfTent, double statsJoKickTransfPourc
            , int statsJoKickPlacements, int statsJoKickPlacTent
            , double statsJoKickPlacPourc, int statsJoKickPlacements0_19
            , int statsJoKickPlac0_19Tent, int statsJoKickPlacements20_29
            , int statsJoKickPlac20_29Tent, int statsJoKickPlacements30_39
            , int statsJoKickPlac30_39Tent, int statsJoKickPlacements40_49
            , int statsJoKickPlac40_49Tent, int statsJoKickPlacements50_Plus
            , int statsJoKickPlac50_PlusTent, int statsJoKickPlacLong
            , int statsJoKickSinglesFg, int statsJoKickSinglesKickoff, int statsJoKickPoints
            , double statsJoKickPlacTentMoy, double statsJoKickPlacMoy, double statsJoKickPlacManquesMoy) {

        // Writes one season line in tab_stats_joueur_kicking, including a made and tried pair for
        // each distance band. The team reader shows only placements-plac_tentatives, e.g. 30 and
        // 35 give 30-35, then plac_long, points, and transformations-transf_tentatives.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurKicking "
                + statsJoKickSaison + ", " + statsJoKickJoueurId + ", " + statsJoKickEquipe
                + ", " + statsJoKickTransformations);

        ContentValues initialValues = new ContentValues();

        initialValues.put("stats_jo_kick_saison"
                , statsJoKickSaison);
        initialValues.put("stats_jo_kick_joueur_id"
                , statsJoKickJoueurId);
        initialValues.put("stats_jo_kick_joueur_nom"
                , statsJoKickJoueurNom);
        initialValues.put("stats_jo_kick_joueur_prenom"
                , statsJoKickJoueurPrenom);
        initialValues.put("stats_jo_kick_equipe"
                , statsJoKickEquipe);
        initialValues.put("stats_jo_kick_transformations"
                , statsJoKickTransformations);
        initialValues.put("stats_jo_kick_transf_tentatives"
                , statsJoKickTransfTent);
        initialValues.put("stats_jo_kick_transf_pourc"
                , statsJoKickTransfPourc);
        initialValues.put("stats_jo_kick_placements"
                , statsJoKickPlacements);
        initialValues.put("stats_jo_kick_plac_tentatives"
                , statsJoKickPlacTent);
        initialValues.put("stats_jo_kick_plac_pourc"
                , statsJoKickPlacPourc);
        initialValues.put("stats_jo_kick_placements_0_19"
                , statsJoKickPlacements0_19);
        // The column names of the band-tried counts contain an upper-case C; SQLite column names
        // are not case-sensitive, so they still match the lower-case spelling.
        initialValues.put("stats_jo_kick_plaC_0_19_tentatives"
                , statsJoKickPlac0_19Tent);
        initialValues.put("stats_jo_kick_placements_20_29"
                , statsJoKickPlacements20_29);
        initialValues.put("stats_jo_kick_plaC_20_29_tentatives"
                , statsJoKickPlac20_29Tent);
        initialValues.put("stats_jo_kick_placements_30_39"
                , statsJoKickPlacements30_39);
        initialValues.put("stats_jo_kick_plaC_30_39_tentatives"
                , statsJoKickPlac30_39Tent);
        initialValues.put("stats_jo_kick_placements_40_49"
                , statsJoKickPlacements40_49);
        initialValues.put("stats_jo_kick_plaC_40_49_tentatives"
                , statsJoKickPlac40_49Tent);
        initialValues.put("stats_jo_kick_placements_50_plus"
                , statsJoKickPlacements50_Plus);
        initialValues.put("stats_jo_kick_plaC_50_plus_tentatives"
                , statsJoKickPlac50_PlusTent);
        initialValues.put("stats_jo_kick_plac_long"
                , statsJoKickPlacLong);
        initialValues.put("stats_jo_kick_singles_fg"
                , statsJoKickSinglesFg);
        initialValues.put("stats_jo_kick_singles_kickoff"
                , statsJoKickSinglesKickoff);
        initialValues.put("stats_jo_kick_points"
                , statsJoKickPoints);
        initialValues.put("stats_jo_kick_plac_tent_moy"
                , statsJoKickPlacTentMoy);
        initialValues.put("stats_jo_kick_plac_moy"
                , statsJoKickPlacMoy);
        initialValues.put("stats_jo_kick_plac_manques_moy"
                , statsJoKickPlacManquesMoy);

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_kicking"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurKicking, return "
                + rowInserted);

        return rowInserted;
    }



	/**
	 * Stores the whole Tweets object as one serialized blob row. updateTweets rewrites every row
	 * and getTweetsObject keeps the last row read, so a single row is what the table works with;
	 * getCountTweets tells a caller whether to insert or to update.
	 */
	public Long insertTweets(Tweets tweets) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertTweets");
    	ContentValues cv = new ContentValues();
    	cv.put("tweets_object", serializeObject(tweets));
    	long id = mSqliteContentDb.insert("tab_tweets", null, cv);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertTweets, return " + id);
    	return id;
	}
	
	/**
	 * Same single-blob pattern for the Leaders object in tab_leaderboard, paired with
	 * updateLeaders, getLeadersObject and getCountLeaders.
	 */
	public Long insertLeaders(Leaders leaders) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertLeaders");
    	ContentValues cv = new ContentValues();
    	cv.put("leaders_object", serializeObject(leaders));
    	long id = mSqliteContentDb.insert("tab_leaderboard", null, cv);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertLeaders, return " + id);
    	return id;
	}
	
	/**
	 * Same single-blob pattern for the Profil object in tab_profil, paired with updateProfil,
	 * getProfilObject and getCountProfil.
	 */
	public Long insertProfil(Profil profil) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertProfil");
    	ContentValues cv = new ContentValues();
    	cv.put("profil_object", serializeObject(profil));
    	long id = mSqliteContentDb.insert("tab_profil", null, cv);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertProfil, return " + id);
    	return id;
	}
	
	/**
	 * Sets the last-modification value of the named source; the name is bound as a selection
	 * argument rather than written into the SQL text. Returns 0 when no row has that name, in
	 * which case insertSource has to create it.
	 */
	public Long updateSource(String sourceNom, long SourceDernModif) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateSource " + sourceNom + ", " + SourceDernModif);
    	ContentValues cv = new ContentValues();
        cv.put("source_dern_modif", SourceDernModif);
        long nbRows = mSqliteContentDb.update("tab_source", cv, "source_nom = ?", new String[] { sourceNom } );
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateSource, return " + nbRows);
    	return nbRows;
	}
	
	/**
	 * An update with no WHERE clause: every tab_tweets row gets the new blob. On an empty table
	 * nothing is written and 0 comes back, so insertTweets must have created the row first.
	 */
	public Long updateTweets(Tweets tweets) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateTweets");
    	ContentValues cv = new ContentValues();
        cv.put("tweets_object", serializeObject(tweets));
        long nbRows = mSqliteContentDb.update("tab_tweets", cv, null, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateTweets, return " + nbRows);
    	return nbRows;
	}
	
	/**
	 * Rewrites the blob in every tab_leaderboard row; returns 0 and stores nothing when the table
	 * is empty.
	 */
	public Long updateLeaders(Leaders leaders) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateLeaders");
    	ContentValues cv = new ContentValues();
        cv.put("leaders_object", serializeObject(leaders));
        long nbRows = mSqliteContentDb.update("tab_leaderboard", cv, null, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateLeaders, return " + nbRows);
    	return nbRows;
	}
	
	/**
	 * Rewrites the blob in every tab_profil row; returns 0 and stores nothing when the table is
	 * empty.
	 */
	public Long updateProfil(Profil profil) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateProfil");
    	ContentValues cv = new ContentValues();
        cv.put("profil_object", serializeObject(profil));
        long nbRows = mSqliteContentDb.update("tab_profil", cv, null, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateProfil, return " + nbRows);
    	return nbRows;
	}
	
	/**
	 * Updates the two stats columns in every season's row for this joueur_id, since the WHERE has
	 * no season condition; returns the number of rows changed, e.g. 3 for a player present in
	 * three seasons.
	 */
	public Long updateJoueurStatsOffDef(int joueurId, String joueurStatsOffensive, String joueurStatsDefensive) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateJoueurStatsOffDef " + joueurId + ", " + joueurStatsOffensive + ", " + joueurStatsDefensive);
    	ContentValues cv = new ContentValues();
        cv.put("joueur_stats_offensive", joueurStatsOffensive);
        cv.put("joueur_stats_defensive", joueurStatsDefensive);
        long nbRows = mSqliteContentDb.update("tab_joueur", cv, "joueur_id = " + joueurId, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateJoueurStatsOffDef, return " + nbRows);
    	return nbRows;
	}
	
	/**
	 * Returns the stored value of the first row with this name, or -1 when there is none, so -1
	 * tells a caller that the source has no row yet.
	 */
	public long getDernModifSource(String sourceNom) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getDernModifSource " + sourceNom);
    	long dernModif = -1;
    	Cursor cursor = mSqliteContentDb.query("tab_source", new String[] { "source_dern_modif" }, "source_nom = ?", new String[] { sourceNom }, null, null, null);
		// On an empty result isAfterLast is true right after moveToFirst, so the loop body never
		// runs; otherwise the unconditional break reads exactly one row, making the while act as
		// an if.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			dernModif = cursor.getLong(0);
        	break;
		}
		cursor.close();
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getDernModifSource returns " + dernModif);
		return dernModif;
	}
	
	/**
	 * Returns the equip_id of a team found by equip_nom, or -1 when no team has that name; with
	 * duplicate names the first row SQLite yields wins, and no ORDER BY fixes which one that is.
	 */
	public int getEquipeId(String equipeNom) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getEquipeId " + equipeNom);
		int equipeId = -1;
		Cursor cursor = mSqliteContentDb.query("tab_equipe", new String[] { "equip_id" }, "equip_nom = ?", new String[] { equipeNom }, null, null, null);
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			equipeId = cursor.getInt(0);
        	break;
		}
		cursor.close();
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getEquipeId returns " + equipeId);
		return equipeId;
	}
	
	/**
	 * Lists the players of one poll sorted by last then first name and marks the one the user
	 * already picked. alreadyVote is true only when the last game the user voted in equals this
	 * poll id; the player whose id equals the stored pick then gets vote = 2. Example: poll 88
	 * with stored game 88 and stored player 14 marks player 14, while a stored game of 87 marks
	 * nobody.
	 */
	public Joueurs getAllSondageJoueurs(int sondageId, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllSondageJoueurs " + sondageId + ", " + lang);
		boolean alreadyVote = (AlouettesPrefs.getLastVotedGameId(mContext) == sondageId);
		int lastVotedPOGId = AlouettesPrefs.getLastPOGId(mContext);
		Joueurs l = new Joueurs();
		// Column 3 is the position in the requested language; the loop reads columns 0 to 6 in the
		// order listed here, so reordering this array changes what each argument receives.
		Cursor cursor = mSqliteContentDb.query("tab_sondage_joueur",
				new String[] {
					"sondj_joueur_id",
					"sondj_joueur_nom",
					"sondj_joueur_prenom",
					(lang.equals("en") ? "sondj_joueur_position_en" : "sondj_joueur_position_fr"),
					"sondj_joueur_no_gilet",
					"sondj_joueur_photo_url_normal",
					"sondj_joueur_photo_url_small" }, "sondj_sondage = " + sondageId, null, null, null, "sondj_joueur_nom asc, sondj_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	int id = cursor.getInt(0);
            // Fields that tab_sondage_joueur does not store are filled with fixed values: status
            // true, zero height and weight, empty strings for birth and school fields and false
            // for the last flag.
            Joueur j = new Joueur(id, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), true, 0, 0, cursor.getString(5), cursor.getString(6), "", "", "", "", "", "", "", false);
            l.add(j);
            if (alreadyVote) {
            	// Setting vote after add still affects the listed player, because the list holds
            	// the same Joueur object.
            	if (id == lastVotedPOGId)
            		j.vote = 2;
            } 
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllSondageJoueurs returns " + l.size());
		return l;
	}
	
	/**
	 * Finds the latest joueur_saison and returns that season's roster. MAX is an aggregate, so the
	 * query yields exactly one row even on an empty table, holding NULL; in that case the roster
	 * query finds nothing either.
	 */
	public Joueurs getAllJoueurs(String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllJoueurs " + lang);
		int maxSaison = 0;
		Cursor cursor = mSqliteContentDb.query("tab_joueur", new String[] { "MAX(joueur_saison)" }, null, null, null, null, null);
		if (cursor.moveToFirst())
			maxSaison = cursor.getInt(0);
		cursor.close();
		Joueurs l = getAllJoueurs(maxSaison, lang);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllJoueurs returns " + l.size());
		return l;
	}
	
	/**
	 * Returns every player of one season sorted by last then first name; an unknown season gives
	 * an empty Joueurs, never null.
	 */
	public Joueurs getAllJoueurs(int saison, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllJoueurs " + saison + ", " + lang);
		Joueurs l = new Joueurs();
		// The cursor is read by index: index 3 (always the English position) is skipped and the
		// position in the requested language comes from index 4, so adding or removing a column in
		// this array shifts every index read after it.
		Cursor cursor = mSqliteContentDb.query("tab_joueur",
				new String[] {
					"joueur_id",
					"joueur_nom",
					"joueur_prenom",
					"joueur_position_en",
					(lang.equals("en") ? "joueur_position_en" : "joueur_position_fr"),
					"joueur_no_gilet",
					"joueur_statut",
					"joueur_taille",
					"joueur_poids",
					"joueur_photo_url_normal",
					"joueur_photo_url_small",
					"joueur_date_nais",
					(lang.equals("en") ? "joueur_ville_nais_en" : "joueur_ville_nais_fr"),
					(lang.equals("en") ? "joueur_etat_nais_en" : "joueur_etat_nais_fr"),
					"joueur_etat_nais_abbrv",
					(lang.equals("en") ? "joueur_pays_nais_en" : "joueur_pays_nais_fr"),
					"joueur_pays_nais_abbrv",
					"joueur_universite",
					"joueur_hors_canada" }, "joueur_saison = " + saison, null, null, null, "joueur_nom asc, joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Arguments follow the column order from index 4 on: position, jersey, status flag,
            // height, weight, two photo URLs, birth date, city, state, state abbreviation,
            // country, country abbreviation, school, and the last flag compared with 1.
            Joueur j = new Joueur(
            		cursor.getInt(0),
            		cursor.getString(1),
            		cursor.getString(2),
            		cursor.getString(4),
            		cursor.getInt(5),
            		cursor.getInt(6) == 1,
            		cursor.getInt(7),
            		cursor.getInt(8),
            		cursor.getString(9),
            		cursor.getString(10),
            		cursor.getString(11),
            		cursor.getString(12),
            		cursor.getString(13),
            		cursor.getString(14),
            		cursor.getString(15),
            		cursor.getString(16),
            		cursor.getString(17),
            		(cursor.getInt(18) == 1)
        		);
            l.add(j);
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllJoueurs returns " + l.size());
		return l;
	}
	
	/**
	 * Looks a player up by joueur_id across all seasons. The loop keeps overwriting j, so when the
	 * player has rows in several seasons the last row the cursor yields is returned; null when the
	 * id is absent.
	 */
	public Joueur getJoueur(int id, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getJoueur " + id + ", " + lang);
		Joueur j = null;
		Cursor cursor = mSqliteContentDb.query("tab_joueur",
				new String[] {
					"joueur_id",
					"joueur_nom",
					"joueur_prenom",
					"joueur_position_en",
					(lang.equals("en") ? "joueur_position_en" : "joueur_position_fr"),
					"joueur_no_gilet",
					"joueur_statut",
					"joueur_taille",
					"joueur_poids",
					"joueur_photo_url_normal",
					"joueur_photo_url_small",
					"joueur_date_nais",
					(lang.equals("en") ? "joueur_ville_nais_en" : "joueur_ville_nais_fr"),
					(lang.equals("en") ? "joueur_etat_nais_en" : "joueur_etat_nais_fr"),
					"joueur_etat_nais_abbrv",
					(lang.equals("en") ? "joueur_pays_nais_en" : "joueur_pays_nais_fr"),
					"joueur_pays_nais_abbrv",
					"joueur_universite",
					"joueur_hors_canada" }, "joueur_id = " + id, null, null, null, "joueur_nom asc, joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            j = new Joueur(
            		cursor.getInt(0),
            		cursor.getString(1),
            		cursor.getString(2),
            		cursor.getString(4),
            		cursor.getInt(5),
            		cursor.getInt(6) == 1,
            		cursor.getInt(7),
            		cursor.getInt(8),
            		cursor.getString(9),
            		cursor.getString(10),
            		cursor.getString(11),
            		cursor.getString(12),
            		cursor.getString(13),
            		cursor.getString(14),
            		cursor.getString(15),
            		cursor.getString(16),
            		cursor.getString(17),
            		(cursor.getInt(18) == 1)
        		);
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getJoueur returns " + (j == null ? null : j.id));
		return j;
	}
	
	/**
	 * Finds the latest match_saison and returns that season's schedule; on an empty table the
	 * single MAX row holds NULL and the schedule query finds nothing.
	 */
	public Matchs getAllMatchs(String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllMatchs " + lang);
		int maxSaison = 0;
		Cursor cursor = mSqliteContentDb.query("tab_match_sced", new String[] { "MAX(match_saison)" }, null, null, null, null, null);
		if (cursor.moveToFirst())
			maxSaison = cursor.getInt(0);
		cursor.close();
		Matchs l = getAllMatchs(maxSaison, lang);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllMatchs returns " + l.size());
		return l;
	}
	
	/**
	 * Builds the schedule of one season in match_date order, each match carrying both teams, the
	 * box-score figures and the poll status.
	 */
	public Matchs getAllMatchs(int saison, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllMatchs " + saison + ", " + lang);
		// The query LEFT JOINs the two team aliases, the box score and the poll so a match still
		// appears when any of them is missing, those columns then being NULL. Each joined table
		// should hold at most one row per match id, because extra rows repeat the match in the
		// result.
		Matchs l = new Matchs();
		// N'oublie pas de modifier le Cursor ci dessous si tu ajoutes/supprimes
		// des colonnes dans le SELECT
		Cursor cursor = mSqliteContentDb.query(
				"tab_match_sced LEFT OUTER JOIN tab_equipe eqmaison  ON (eqmaison.equip_id = match_equipe_maison) " +
				" LEFT OUTER JOIN tab_equipe eqvisiteur ON (eqvisiteur.equip_id = match_equipe_visiteur)" +
				" LEFT OUTER JOIN tab_box_score ON (box_match_id = match_id)" +
				" LEFT OUTER JOIN tab_sondage_joueur_match ON (sond_id = match_id)",
				new String[] {
					"match_id", // 0
					"match_code",
					"match_saison",
					"match_semaine",
					"match_type_id",
					(lang.equals("en") ? "match_type_en" : "match_type_fr"),
					"match_statut",
					(lang.equals("en") ? "match_nom_statut_en" : "match_nom_statut_fr"),
					"match_date",
					"match_local_date",
					"eqmaison.equip_id", // 10
					"eqmaison." + (lang.equals("en") ? "equip_ville_en" : "equip_ville_fr"),
					"eqmaison.equip_nom",
					"eqmaison.equip_alias",
					"eqvisiteur.equip_id",
					"eqvisiteur." + (lang.equals("en") ? "equip_ville_en" : "equip_ville_fr"),
					"eqvisiteur.equip_nom",
					"eqvisiteur.equip_alias",
					"match_tba",
					"box_score_maison",
					"box_score_visiteur", // 20
					"box_assistance",
					"sond_statut",
					"sond_joueur_id" }, "match_saison = " + saison, null, null, null, "match_date asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	// Team objects are filled field by field from the aliased columns 10 to 13 for the
        	// home side and 14 to 17 for the visitor; the city comes from the language-dependent
        	// column.
        	Equipe equipeMaison = new Equipe();
        	equipeMaison.id = cursor.getInt(10);
        	equipeMaison.ville = cursor.getString(11);
        	equipeMaison.nom = cursor.getString(12);
        	equipeMaison.alias = cursor.getString(13);
        	
        	Equipe equipeVisiteur = new Equipe();
        	equipeVisiteur.id = cursor.getInt(14);
        	equipeVisiteur.ville = cursor.getString(15);
        	equipeVisiteur.nom = cursor.getString(16);
        	equipeVisiteur.alias = cursor.getString(17);
        	
        	// Without a poll row sond_statut is NULL; an empty string is passed instead so Match
        	// never receives null for it.
        	String statutSondage = cursor.getString(22); // sond_statut
        	if (statutSondage == null) {
        		statutSondage = "";
        	}
        	
        	// Argument order differs from column order: the poll status and poll player id
        	// (columns 22 and 23) come before the dates (8 and 9), and tba, both scores and
        	// attendance (18 to 21) come last.
        	Match m = new Match(
            		cursor.getInt(0),
            		cursor.getInt(1),
            		cursor.getInt(2),
            		cursor.getInt(3),
            		cursor.getInt(4),
            		cursor.getString(5),
            		cursor.getString(6),
            		cursor.getString(7),
            		statutSondage,
            		cursor.getInt(23),
            		cursor.getString(8),
            		cursor.getString(9),
            		equipeMaison,
            		equipeVisiteur,
            		cursor.getString(18),
            		cursor.getInt(19),
            		cursor.getInt(20),
            		cursor.getInt(21)
        		);
        	
            // Looks for a raw resource named "game" plus the match id, e.g. match 1234 looks for
            // game1234; getIdentifier returns 0 when no such resource exists, and the generic
            // "game" resource is used instead.
            m.backgroundImg = mContext.getResources().getIdentifier("game" + m.id, "raw", mContext.getPackageName());
            if (m.backgroundImg == 0)
            	m.backgroundImg = mContext.getResources().getIdentifier("game", "raw", mContext.getPackageName());
            
            l.add(m);
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllMatchs returns " + l.size());
		return l;
	}
	
	/**
	 * Same joins, columns and mapping as getAllMatchs for one match_id. Returns null when the id
	 * is unknown, and the last row read if the joins repeat the match.
	 */
	public Match getMatch(int id, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getMatch " + id + ", " + lang);
        Match m = null;
		// N'oublie pas de modifier le Cursor ci dessous si tu ajoutes/supprimes
		// des colonnes dans le SELECT
		Cursor cursor = mSqliteContentDb.query("tab_match_sced LEFT OUTER JOIN tab_equipe eqmaison  ON (eqmaison.equip_id = match_equipe_maison) " +
				" LEFT OUTER JOIN tab_equipe eqvisiteur ON (eqvisiteur.equip_id = match_equipe_visiteur)" +
				" LEFT OUTER JOIN tab_box_score ON (box_match_id = match_id)" +
				" LEFT OUTER JOIN tab_sondage_joueur_match ON (sond_id = match_id)",
				new String[] {
					"match_id", // 0
					"match_code",
					"match_saison",
					"match_semaine",
					"match_type_id",
					(lang.equals("en") ? "match_type_en" : "match_type_fr"),
					"match_statut",
					(lang.equals("en") ? "match_nom_statut_en" : "match_nom_statut_fr"),
					"match_date",
					"match_local_date",
					"eqmaison.equip_id", // 10
					"eqmaison." + (lang.equals("en") ? "equip_ville_en" : "equip_ville_fr"),
					"eqmaison.equip_nom",
					"eqmaison.equip_alias",
					"eqvisiteur.equip_id",
					"eqvisiteur." + (lang.equals("en") ? "equip_ville_en" : "equip_ville_fr"),
					"eqvisiteur.equip_nom",
					"eqvisiteur.equip_alias",
					"match_tba",
					"box_score_maison",
					"box_score_visiteur", // 20
					"box_assistance",
					"sond_statut",
					"sond_joueur_id"}, "match_id = " + id, null, null, null, "match_date asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	Equipe equipeMaison = new Equipe();
        	equipeMaison.id = cursor.getInt(10);
        	equipeMaison.ville = cursor.getString(11);
        	equipeMaison.nom = cursor.getString(12);
        	equipeMaison.alias = cursor.getString(13);
        	
        	Equipe equipeVisiteur = new Equipe();
        	equipeVisiteur.id = cursor.getInt(14);
        	equipeVisiteur.ville = cursor.getString(15);
        	equipeVisiteur.nom = cursor.getString(16);
        	equipeVisiteur.alias = cursor.getString(17);
        	
        	String statutSondage = cursor.getString(22); // sond_statut
        	if (statutSondage == null) {
        		statutSondage = "";
        	}
        	
        	m = new Match(
            		cursor.getInt(0),
            		cursor.getInt(1),
            		cursor.getInt(2),
            		cursor.getInt(3),
            		cursor.getInt(4),
            		cursor.getString(5),
            		cursor.getString(6),
            		cursor.getString(7),
            		statutSondage,
            		cursor.getInt(23),
            		cursor.getString(8),
            		cursor.getString(9),
            		equipeMaison,
            		equipeVisiteur,
            		cursor.getString(18),
            		cursor.getInt(19),
            		cursor.getInt(20),
            		cursor.getInt(21)
        		);
        	
            // Same per-match background lookup with fallback as in getAllMatchs.
            m.backgroundImg = mContext.getResources().getIdentifier("game" + m.id, "raw", mContext.getPackageName());
            if (m.backgroundImg == 0)
            	m.backgroundImg = mContext.getResources().getIdentifier("game", "raw", mContext.getPackageName());
            
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getMatch returns " + (m == null ? null : m.id));
		return m;
	}
	


    /**
     * Get SondagesJDM active
     */
    public SondagesJDM getAllSondageJoueurMatch(String langue) {
        // Returns the polls to display, newest match first, each with its opposing team and, once
        // set, the selected player's details taken from tab_sondage_joueur.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllSondageJoueurMatch " + langue);
        // Today's date is formatted as yyyy-MM-dd in the device's time zone and compared with the
        // first ten characters of sond_date_match; text comparison gives date order only because
        // both sides use the same fixed-width year-month-day layout.
        Date aujourdhui = Calendar.getInstance().getTime();
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String dateJour = df.format(aujourdhui);
        		
        SondagesJDM sondagesJDM = new SondagesJDM();
        // The first condition drops closed polls with no player id, e.g. closed with
        // sond_joueur_id 0 is hidden while closed with 14 is kept. The second drops pending polls
        // whose match date is after today, so a pending poll dated tomorrow is hidden and one
        // dated today or earlier is kept. The join matches both player id and poll id, so details
        // come from this poll's own entry.
        Cursor cursor = mSqliteContentDb.query("tab_sondage_joueur_match LEFT OUTER JOIN tab_sondage_joueur ON (sond_joueur_id = sondj_joueur_id AND sond_id = sondj_sondage)",
                new String[] { "sond_id", "sond_equipe_id", "sond_equipe_alias", "sond_equipe_nom",
                			   (langue.equals("en") ? "sond_equipe_ville_en" : "sond_equipe_ville_fr"), "sond_alouettes_maison", 
                               "sond_date_match", "sond_semaine", "sond_joueur_id", "sondj_joueur_prenom", "sondj_joueur_nom",
                               "sondj_joueur_no_gilet", (langue.equals("en") ? "sondj_joueur_position_en" : "sondj_joueur_position_fr"),
                               "sondj_joueur_photo_url_normal", "sondj_joueur_photo_url_small", "sond_statut", 
                               (langue.equals("en") ? "sond_nom_statut_en" : "sond_nom_statut_fr") },
                "(sond_joueur_id > 0 OR sond_statut != ?) AND (sond_statut != ? OR substr(sond_date_match,1,10) <= ?) ", new String[] { "closed", "pending", dateJour }, null, null, "sond_date_match desc");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	// A player object is built only for a positive id; 0 or less gives a null player in
        	// the SondageJDM, and NULL name, position and photo columns from an unmatched join
        	// become empty strings.
        	int joueurId = cursor.getInt(8);
            // The Equipe constructor takes id, city, name and alias, which are columns 1, 4, 3 and
            // 2 in that order.
            Equipe equipeAdverse = new Equipe(cursor.getInt(1), cursor.getString(4), cursor.getString(3), cursor.getString(2));
            
            Joueur joueur = null;
            if (joueurId > 0)
            	joueur = new Joueur(joueurId, cursor.getString(10) == null ? "" : cursor.getString(10), cursor.getString(9) == null ? "" : cursor.getString(9),
                		       cursor.getString(12) == null ? "" : cursor.getString(12), cursor.getInt(11), true, 0, 0, cursor.getString(13) == null ? "" : cursor.getString(13), cursor.getString(14) == null ? "" : cursor.getString(14), "", "", "", "", "", "", "", false);
            
            // Column 5 becomes the home flag by comparing with 1; the last two arguments are the
            // raw status and its label in the requested language.
            sondagesJDM.add(new SondageJDM(cursor.getInt(0), equipeAdverse, cursor.getInt(5) == 1, cursor.getString(6),
            				cursor.getInt(7), joueur, cursor.getString(15), cursor.getString(16)));
            
            cursor.moveToNext();
        }
        cursor.close();

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllSondageJoueurMatch returns " + sondagesJDM.size());
        return sondagesJDM;

    }

    /**
     * Get sondage
     */
    public SondageJDM getSondageJoueurMatch(int sondageId, String langue) {
        // Same join and mapping as getAllSondageJoueurMatch for a single sond_id, without the
        // visibility filter; returns null when the poll is absent and the last row read if the
        // join repeats it.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getSondageJoueurMatch " + sondageId + ", " + langue);
        SondageJDM sondageJDM = null;
        Cursor cursor = mSqliteContentDb.query("tab_sondage_joueur_match LEFT OUTER JOIN tab_sondage_joueur ON (sond_joueur_id = sondj_joueur_id AND sond_id = sondj_sondage)",
                new String[] { "sond_id", "sond_equipe_id", "sond_equipe_alias", "sond_equipe_nom",
                			   (langue.equals("en") ? "sond_equipe_ville_en" : "sond_equipe_ville_fr"), "sond_alouettes_maison", 
                               "sond_date_match", "sond_semaine", "sond_joueur_id", "sondj_joueur_prenom", "sondj_joueur_nom",
                               "sondj_joueur_no_gilet", (langue.equals("en") ? "sondj_joueur_position_en" : "sondj_joueur_position_fr"), 
                               "sondj_joueur_photo_url_normal", "sondj_joueur_photo_url_small", "sond_statut",
                               (langue.equals("en") ? "sond_nom_statut_en" : "sond_nom_statut_fr") },
                "sond_id = " + sondageId, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	int joueurId = cursor.getInt(8);
            Equipe equipeAdverse = new Equipe(cursor.getInt(1), cursor.getString(4), cursor.getString(3), cursor.getString(2));
            
            Joueur joueur = null;
            if (joueurId > 0)
            	joueur = new Joueur(joueurId, cursor.getString(10) == null ? "" : cursor.getString(10), cursor.getString(9) == null ? "" : cursor.getString(9),
                		       cursor.getString(12) == null ? "" : cursor.getString(12), cursor.getInt(11), true, 0, 0, cursor.getString(13) == null ? "" : cursor.getString(13), cursor.getString(14) == null ? "" : cursor.getString(14), "", "", "", "", "", "", "", false);
            
            sondageJDM = new SondageJDM(cursor.getInt(0), equipeAdverse, cursor.getInt(5) == 1, cursor.getString(6),
            				cursor.getInt(7), joueur, cursor.getString(15), cursor.getString(16));
            
            cursor.moveToNext();
        }
        cursor.close();

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getSondageJoueurMatch returns " + (sondageJDM == null ? null : sondageJDM.id));
        return sondageJDM;

    }

    /**
     * Get box scores
     */
    public BoxScores getBoxScoreObject(int matchId) {
        // Deserializes the stored BoxScores of one match. Returns null when there is no row or the
        // blob cannot be read; with several rows for the match the last one read wins, so calling
        // deleteBoxScore before insertBoxScores keeps one row per match.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getBoxScoreObject " + matchId);
        Cursor cursor = mSqliteContentDb.query("tab_box_score", new String[] { "box_scores_object" },
                "box_match_id = " + matchId, null, null, null, null);

        BoxScores boxScores = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            byte[] boxScoresBlob = cursor.getBlob(0);

            // The cast throws ClassCastException if the blob holds another type; a null from
            // deserializeObject passes the cast unchanged.
            boxScores = (BoxScores)deserializeObject(boxScoresBlob);

            cursor.moveToNext();
        }

        cursor.close();

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getBoxScoreObject returns " + (boxScores != null ? boxScores.gameGlobalId : null));
        return boxScores;

    }

    /**
     * Get play by play
     */
    public PlayByPlay getPlayByPlayObject(int matchId) {
        // Deserializes the stored PlayByPlay of one match the same way; null when absent or
        // unreadable, last row read when duplicated.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getPlayByPlayObject " + matchId);
        Cursor cursor = mSqliteContentDb.query("tab_play_by_play", new String[] { "play_by_play_object" },
                "play_match_id = " + matchId, null, null, null, null);

        PlayByPlay playByPlay = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            byte[] boxScoresBlob = cursor.getBlob(0);

            playByPlay = (PlayByPlay)deserializeObject(boxScoresBlob);

            cursor.moveToNext();
        }

        cursor.close();

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getPlayByPlayObject returns " + (playByPlay != null ? playByPlay.gameGlobalId : null));
        return playByPlay;

    }
    

	/**
	 * Get question choices
	 */
	public Choices getQuestionChoices(int gameId, int questionId, String langue) {
 
		// Returns the choices of one question of one game, sorted by choi_answer_id;
		// allColumnsChoice fixes the column positions that cursorToChoice reads, so the two must
		// change together.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getQuestionChoices");
	    Choices choices = new Choices();
	    
	    Cursor cursor = mSqliteContentDb.query("tab_choice",
	            allColumnsChoice, "choi_game_id=" + gameId + " AND choi_question_id=" + questionId, null, null, null, "choi_answer_id");
	
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	Choice choice = cursorToChoice(cursor, langue);
	    	choices.add(choice);
	        cursor.moveToNext();
	    }
	    cursor.close();
	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getQuestionChoices, size=" + choices.size());
	    return choices;
	}
	

	/**
	 * Get choice
	 */
	public Choice getChoice(int answerId, String langue) {
 
		// Returns the first choice with this answer id, or null; the break makes the loop read one
		// row at most.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getChoice");
	    Choice choice = null;
	    
	    Cursor cursor = mSqliteContentDb.query("tab_choice",
	            allColumnsChoice, "choi_answer_id=" + answerId, null, null, null, null);
	
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	choice = cursorToChoice(cursor, langue);
			break;
		}
	    cursor.close();
	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getChoice, size=" + (choice != null ? choice.answerId : null));
	    return choice;
	}
	
	
    /**
     * Get stats joueurs
     */
    public StatistiquesJoueur[] getStatistiquesJoueur(int joueurId, String langue) {
        
    	// Takes the season as the highest stats_eq_saison in the team statistics table, then
    	// passes it to the season overload; on an empty team table the MAX row holds NULL.
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getStatistiquesJoueur " + joueurId + ", " + langue);
    	 
    	int derniereSaison = 0;
    	Cursor cursor = mSqliteContentDb.query("tab_stats_equipe",
                new String[] { "MAX(stats_eq_saison)" }, null, null, null, null, null);

        if (cursor.moveToFirst()) {
        	//  Get maximum saison
        	derniereSaison = cursor.getInt(0);
        }
        cursor.close();
 
    	StatistiquesJoueur[] statistiquesJoueur = getStatistiquesJoueur(joueurId, derniereSaison, langue);
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getStatistiquesJoueur returns " + statistiquesJoueur.length);
        return statistiquesJoueur;
        
    }
	
    
    /**
     * Get stats joueurs
     */
    public StatistiquesJoueur[] getStatistiquesJoueur(int joueurId, int saison, String langue) {
        
    	// Collects entries from the passing, jeux_sol and reception tables, in that order. A table
    	// with no row for this player and season adds nothing, so the returned array can be empty
    	// but is never null.
    	List<StatistiquesJoueur> listStatistiquesJoueur = new Vector<StatistiquesJoueur>();
    	
		Cursor cursor = mSqliteContentDb.query("tab_stats_joueur_passe",
                new String[] { "stats_jo_pass_joueur_nom", "stats_jo_pass_joueur_prenom", "stats_jo_pass_completees", 
							   "stats_jo_pass_tentatives", "stats_jo_pass_verges", "stats_jo_pass_touches", 
							   "stats_jo_pass_interceptions", "stats_jo_pass_joueur_id"},
				"stats_jo_pass_saison = " + saison + " AND stats_jo_pass_joueur_id = " + joueurId, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
             // Each entry carries a section title, the player id, "nom, prenom" as one string and
             // four header and value pairs; completions and attempts become one value such as
             // 18/27.
             listStatistiquesJoueur.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS, 
                     mContext.getString(R.string.statistiques_joueur_titre_passing), cursor.getInt(7), cursor.getString(0) + ", " + cursor.getString(1),
                     mContext.getString(R.string.statistiques_joueurs_entete_passing_stat1), cursor.getInt(2) + "/" + cursor.getInt(3), 
                     mContext.getString(R.string.statistiques_joueurs_entete_passing_stat2), String.valueOf(cursor.getInt(4)),
                     mContext.getString(R.string.statistiques_joueurs_entete_passing_stat3), String.valueOf(cursor.getInt(5)),
                     mContext.getString(R.string.statistiques_joueurs_entete_passing_stat4), String.valueOf(cursor.getInt(6))));
             cursor.moveToNext();
		}
        cursor.close();

		//  Get rushing ( jeux au sol )
        cursor = mSqliteContentDb.query("tab_stats_joueur_jeux_sol",
                new String[] { "stats_jo_jeux_joueur_nom", "stats_jo_jeux_joueur_prenom", "stats_jo_jeux_tentatives", 
				   			    "stats_jo_jeux_verges", "stats_jo_jeux_verges_tentative", "stats_jo_jeux_touches", 
				   				"stats_jo_jeux_joueur_id"},
			"stats_jo_jeux_saison = " + saison + " AND stats_jo_jeux_joueur_id = " + joueurId, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Same shape for the jeux_sol table, with attempts, yards, the per-attempt value read
			// as an int, and touches.
			listStatistiquesJoueur.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS, 
					  mContext.getString(R.string.statistiques_joueur_titre_rushing), cursor.getInt(6), cursor.getString(0) + ", " + cursor.getString(1),
                      mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat1), String.valueOf(cursor.getInt(2)), 
			           mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat2), String.valueOf(cursor.getInt(3)),
			           mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat3), String.valueOf(cursor.getInt(4)),
			           mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat4), String.valueOf(cursor.getInt(5))));
			cursor.moveToNext();
		}
        cursor.close();

		//  Get receiving ( jeux en récéption )
        cursor = mSqliteContentDb.query("tab_stats_joueur_reception",
                new String[] { "stats_jo_recep_joueur_nom", "stats_jo_recep_joueur_prenom", "stats_jo_recep_nombre", 
				   			    "stats_jo_recep_verges", "stats_jo_recep_verges_recep", "stats_jo_recep_touches", 
				   				"stats_jo_recep_joueur_id"},
			"stats_jo_recep_saison = " + saison + " AND stats_jo_recep_joueur_id = " + joueurId, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Same shape for the reception table, each value shown as a plain integer.
			listStatistiquesJoueur.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS, 
					   mContext.getString(R.string.statistiques_joueur_titre_receiving), cursor.getInt(6), cursor.getString(0) + ", " + cursor.getString(1),
                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat1), String.valueOf(cursor.getInt(2)), 
                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat2), String.valueOf(cursor.getInt(3)),
			           mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat3), String.valueOf(cursor.getInt(4)),
			           mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat4), String.valueOf(cursor.getInt(5))));
			cursor.moveToNext();
		}
        cursor.close();
 
        // The Vector is copied into an array of exactly its size, keeping the section order.
        StatistiquesJoueur[] statistiquesJoueur = new StatistiquesJoueur[listStatistiquesJoueur.size()];
        for (int i = 0; i < listStatistiquesJoueur.size(); i++) statistiquesJoueur[i] = listStatistiquesJoueur.get(i);
        
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getStatistiquesJoueur returns " + statistiquesJoueur.length);
        return statistiquesJoueur;
        
    }
	
    
    /**
     * Get stats joueur
     */
    public StatsJoueur getStatsJoueurObject(int joueurId) {
        // Uses the same season rule as getStatistiquesJoueur, the highest stats_eq_saison in the
        // team table, then reads the player's blob for that season.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getStatsJoueurObject " + joueurId);
        
    	int derniereSaison = 0;
    	Cursor cursor = mSqliteContentDb.query("tab_stats_equipe",
                new String[] { "MAX(stats_eq_saison)" }, null, null, null, null, null);

        if (cursor.moveToFirst()) {
        	//  Get maximum saison
        	derniereSaison = cursor.getInt(0);
        }
        cursor.close();
        
        StatsJoueur statsJoueur = getStatsJoueurObject(joueurId, derniereSaison);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getStatsJoueurObject returns " + (statsJoueur != null ? statsJoueur.statsGroupes.size() : null));
        return statsJoueur;
        
    }
	
    
    /**
     * Get stats joueur
     */
    public StatsJoueur getStatsJoueurObject(int joueurId, int saison) {
        // Returns the deserialized StatsJoueur for one season and player, null when there is no
        // row or the blob cannot be read, and the last row read when duplicated.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getBoxScoreObject " + joueurId + ", " + saison);
        
        Cursor cursor = mSqliteContentDb.query("tab_stats_joueur", new String[] { "stats_jo_object" },
                "stats_jo_saison = " + saison + " AND stats_jo_joueur_id = " + joueurId, null, null, null, null);

        StatsJoueur statsJoueur = null;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            byte[] statsJoueurBlob = cursor.getBlob(0);

            statsJoueur = (StatsJoueur)deserializeObject(statsJoueurBlob);

            cursor.moveToNext();
        }

        cursor.close();

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getStatsJoueurObject returns " + (statsJoueur != null ? statsJoueur.statsGroupes.size() : null));
        return statsJoueur;
        
    }
	
    
    /**
     * Get traduction selon domaine et cle
     */
    public Traduction getTraduction(String tradDomaine, String tradCle) {
        // Never returns null: the Traduction starts with the key as both its English and French
        // text, so a missing translation shows the key itself, e.g. key teamStatsPassing with no
        // row yields teamStatsPassing in both languages. The first matching row replaces both
        // texts and the break stops after it.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getTraduction " + tradDomaine + ", " + tradCle);

        Traduction traduction = new Traduction(tradDomaine, tradCle, tradCle,tradCle );
        
        Cursor cursor = mSqliteContentDb.query("tab_traduction",
                new String[] { "trad_en", "trad_fr" }, "trad_domaine = ? and trad_cle = ?",
                new String[] { tradDomaine, tradCle }, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
        	traduction.en = cursor.getString(0);
        	traduction.fr = cursor.getString(1);
            break;
        }

        cursor.close();

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getTraduction returns " + traduction.en + ", " + traduction.fr);
        return traduction;
        
    }
	
    
	/**
	 * Get all Nouvelles
	 */
	public Nouvelles getAllNouvelles(String langue) {
 
		// News of one language, newest nouv_date first; allColumnsNouvelle starts with _id, giving
		// cursorToNouvelle the positions it expects.
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllNouvelles " + langue);
	    Nouvelles nouvelles = new Nouvelles();
	    
	    Cursor cursor = mSqliteContentDb.query("tab_nouvelle",
	            allColumnsNouvelle, "nouv_langue = ?", new String[]{langue}, null, null, "nouv_date Desc");
	
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	Nouvelle nouvelle = cursorToNouvelle(cursor);
	        nouvelles.add(nouvelle);
	        cursor.moveToNext();
	    }
	    cursor.close();
	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllNouvelles, size=" + nouvelles.size());
	    return nouvelles;
	}
	
	/**
	 * Get Nouvelles for a game code
	 */
	public Nouvelles getNouvellesForGameCode(int gameCode, String langue) {
 
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getNouvellesForGamecode " + langue);
	    Nouvelles nouvelles = new Nouvelles();
	    
	    // The comma join with the equality in the WHERE acts as an inner join: news without a
	    // category row equal to the game code text are left out, and a news item tagged twice with
	    // the same code appears twice. The column array qualifies _id because both tables have
	    // one.
	    Cursor cursor = mSqliteContentDb.query("tab_nouvelle, tab_nouvelle_categorie",
	            allColumnsNouvelleCategorie, "nouv_langue = ? AND nouv_guid = ncateg_nouvelle_guid AND ncateg_nom = ?", 
	            new String[]{langue, Integer.toString(gameCode)}, null, null, "nouv_date Desc");
	
	    cursor.moveToFirst();
	    while (!cursor.isAfterLast()) {
	    	Nouvelle nouvelle = cursorToNouvelle(cursor);
	        nouvelles.add(nouvelle);
	        cursor.moveToNext();
	    }
	    cursor.close();
	    if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllNouvelles, size=" + nouvelles.size());
	    return nouvelles;
	}    
	


    /**
     * Finds the latest class_saison and builds that season's standings; on an empty table the
     * single MAX row holds NULL and no team rows follow.
     */
    public Classements getClassement(String langue) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getClassement " + langue);

        int saison = 0;
        Cursor cursor = mSqliteContentDb.query("tab_classement", 
                                                new String[] {"MAX(class_saison)"}, 
                                                null,
                                                null,
                                                null, 
                                                null, 
                                                null);
        if(cursor.moveToFirst())
            saison = cursor.getInt(0);
        cursor.close();

        Classements classement = getClassement(saison, langue);

        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin getClassement, size=" + classement.size());
        return classement;
    }

    /**
     * Builds a flat list for display: for each division a title row and a header row, then one
     * stats row per team in rank order.
     */
    public Classements getClassement(int saison, String langue) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getClassement " + saison + ", " + langue);

        Classements classements = new Classements();
        Cursor cursor = mSqliteContentDb.query("tab_classement", 
                                              new String[] {(langue.equals("en")) ? "class_division_nom_en" : "class_division_nom_fr",
                                                            "class_equipe_alias",
                                                            (langue.equals("en")) ? "class_equipe_ville_en" : "class_equipe_ville_fr",
                                                            "class_gains",
                                                            "class_pertes", 
                                                            "class_egalites",
                                                            "class_points_pour",
                                                            "class_points_contre",
                                                            "class_points"}, 
                                              "class_saison = " + saison,
                                              null,
                                              null, 
                                              null, 
                                              "class_division_id, class_pourc_gain desc");
        // Starts empty so the first row always opens a new division group.
        String divisionPrecedente = "";
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Rows come ordered by division id, then win percentage descending, so a change in
            // division name marks a new group. Example: rows East A, East B, West C give title,
            // header, A, B, title, header, C. This works as long as each division id has one name
            // in the requested language.
            if(!cursor.getString(0).equals(divisionPrecedente)) {
                divisionPrecedente = cursor.getString(0);
                // The division name is placed into the R.string.division pattern and upper-cased
                // with the default locale; the remaining fields of a title row are null.
                classements.add(new Classement(Classement.TYPE_TITRE, 
                                                String.format(mContext.getString(R.string.division), divisionPrecedente).toUpperCase(), 
                                                null, 
                                                null, 
                                                null,
                                                null,
                                                null,
                                                null));
                classements.add(new Classement(Classement.TYPE_ENTETE, 
                                                null, 
                                                null, 
                                                mContext.getString(R.string.classement_entete_equipes),
                                                mContext.getString(R.string.classement_entete_vdn),
                                                mContext.getString(R.string.classement_entete_pp),
                                                mContext.getString(R.string.classement_entete_pc),
                                                mContext.getString(R.string.classement_entete_pts)));
            }

            // The record is gains-pertes-egalites, e.g. 10, 7 and 1 give 10-7-1; points for,
            // points against and total points follow as plain integers.
            classements.add(new Classement(Classement.TYPE_STATS, 
                                            cursor.getString(0), 
                                            cursor.getString(1), 
                                            cursor.getString(2), 
                                            cursor.getInt(3) + "-" + cursor.getInt(4) + "-" + cursor.getInt(5),
                                            String.valueOf(cursor.getInt(6)),
                                            String.valueOf(cursor.getInt(7)),
                                            String.valueOf(cursor.getInt(8))));
            cursor.moveToNext();
        }
        cursor.close();

        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin getClassement, size=" + classements.size());
        return classements;
    }

    /**
     * Finds the latest stats_jo_saison in tab_stats_joueur and builds the team's sections for it.
     */
    public StatistiquesJoueurs getStatistiquesJoueurs(int equipe) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getStatistiquesJoueurs " + equipe);

        int saison = 0;
        Cursor cursor = mSqliteContentDb.query("tab_stats_joueur", 
                                                new String[] {"MAX(stats_jo_saison)"}, 
                                                null,
                                                null,
                                                null, 
                                                null, 
                                                null);
        if(cursor.moveToFirst())
            saison = cursor.getInt(0);
        cursor.close();

        StatistiquesJoueurs statistiquesJoueurs = getStatistiquesJoueurs(saison, equipe);

        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin getStatistiquesJoueurs, size=" + statistiquesJoueurs.size());
        return statistiquesJoueurs;
    }

    /**
     * Builds eight sections in fixed order: passing, jeux_sol, reception, defense, kickoff
     * returning, punt returning, kicking, punting. Each always gets its title and header row even
     * when the team has no player in that table, so an empty season still yields sixteen rows.
     */
    public StatistiquesJoueurs getStatistiquesJoueurs(int saison, int equipe) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getStatistiquesJoueurs " + saison + ", " + equipe);

        // Number formatting follows the language saved in preferences, not the device locale, e.g.
        // "%.1f" turns 4.5 into 4.5 in English and 4,5 in French.
        Locale locale = new Locale(AlouettesPrefs.getLanguage(mContext));
        StatistiquesJoueurs statistiquesJoueurs = new StatistiquesJoueurs();

        // Passe
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                        mContext.getString(R.string.statistiques_joueurs_titre_passing), 
                                                        0, 
                                                        null, 
                                                        null,
                                                        null,
                                                        null,
                                                        null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                        null, 
                                                        0, 
                                                        mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                        mContext.getString(R.string.statistiques_joueurs_entete_passing_stat1),
                                                        mContext.getString(R.string.statistiques_joueurs_entete_passing_stat2),
                                                        mContext.getString(R.string.statistiques_joueurs_entete_passing_stat3),
                                                        mContext.getString(R.string.statistiques_joueurs_entete_passing_stat4)));

        Cursor cursor = mSqliteContentDb.query("tab_stats_joueur_passe", 
                                                new String[] {"stats_jo_pass_joueur_nom",
                                                              "stats_jo_pass_joueur_prenom",
                                                              "stats_jo_pass_completees",
                                                              "stats_jo_pass_tentatives",
                                                              "stats_jo_pass_verges",
                                                              "stats_jo_pass_touches",
                                                              "stats_jo_pass_interceptions",
                                                              "stats_jo_pass_joueur_id"}, 
                                                "stats_jo_pass_saison = " + saison + " AND stats_jo_pass_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_pass_joueur_nom asc, stats_jo_pass_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Yards use "%,6d": grouped and right-aligned in six characters, e.g. 4321 becomes "
            // 4,321" in English, with the locale supplying the grouping character.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                            null,
                                                            cursor.getInt(7),
                                                            cursor.getString(0) + ", " + cursor.getString(1), 
                                                            cursor.getInt(2) + "/" + cursor.getInt(3),
                                                            String.format(locale, "%,6d", cursor.getInt(4)),
                                                            String.valueOf(cursor.getInt(5)),
                                                            String.valueOf(cursor.getInt(6))));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Rush
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_rushing), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_rushing_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_jeux_sol", 
                                                new String[] {"stats_jo_jeux_joueur_nom", 
                                                              "stats_jo_jeux_joueur_prenom", 
                                                              "stats_jo_jeux_tentatives",
                                                              "stats_jo_jeux_verges",
                                                              "stats_jo_jeux_verges_tentative",
                                                              "stats_jo_jeux_touches",
                                                              "stats_jo_jeux_joueur_id"}, 
                                                "stats_jo_jeux_saison = " + saison + " AND stats_jo_jeux_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_jeux_joueur_nom asc, stats_jo_jeux_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // The per-attempt value uses one decimal, rounded half-up, e.g. 5.25 becomes 5.3; the
            // other three values are plain integers.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(6),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           String.valueOf(cursor.getInt(2)),
                                                           String.valueOf(cursor.getInt(3)),
                                                           String.format(locale, "%.1f", cursor.getDouble(4)),
                                                           String.valueOf(cursor.getInt(5))));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Reception
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_receiving), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_reception", 
                                                new String[] {"stats_jo_recep_joueur_nom", 
                                                              "stats_jo_recep_joueur_prenom", 
                                                              "stats_jo_recep_nombre",
                                                              "stats_jo_recep_verges",
                                                              "stats_jo_recep_verges_recep",
                                                              "stats_jo_recep_touches",
                                                              "stats_jo_recep_joueur_id"}, 
                                                "stats_jo_recep_saison = " + saison + " AND stats_jo_recep_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_recep_joueur_nom asc, stats_jo_recep_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Yards use "%,5d", width five, so 1234 gives 1,234 with no padding while 87 gives
            // three spaces then 87.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(6),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           String.valueOf(cursor.getInt(2)),
                                                           String.format(locale, "%,5d", cursor.getInt(3)),
                                                           String.format(locale, "%.1f", cursor.getDouble(4)),
                                                           String.valueOf(cursor.getInt(5))));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Defense
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_defense), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_defense_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_defense_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_defense_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_defense_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_defense", 
                                                new String[] {"stats_jo_defens_joueur_nom", 
                                                              "stats_jo_defens_joueur_prenom", 
                                                              "stats_jo_defens_plaques",
                                                              "stats_jo_defens_assists",
                                                              "stats_jo_defens_sacks",
                                                              "stats_jo_defens_interceptions",
                                                              "stats_jo_defens_forced_fumbles",
                                                              "stats_jo_defens_joueur_id"}, 
                                                "stats_jo_defens_saison = " + saison + " AND stats_jo_defens_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_defens_joueur_nom asc, stats_jo_defens_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Plaques and assists form one pair, e.g. 45 and 12 give 45-12; sacks, interceptions
            // and forced fumbles follow as integers read with getInt.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(7),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           cursor.getInt(2) + "-" + cursor.getInt(3),
                                                           String.valueOf(cursor.getInt(4)),
                                                           String.valueOf(cursor.getInt(5)),
                                                           String.valueOf(cursor.getInt(6))));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Kickoff Returning
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_kickoff_returning), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kickoff_returning_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kickoff_returning_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kickoff_returning_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kickoff_returning_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_kickoff_returning", 
                                                new String[] {"stats_jo_kickr_joueur_nom", 
                                                              "stats_jo_kickr_joueur_prenom", 
                                                              "stats_jo_kickr_nombre",
                                                              "stats_jo_kickr_moy",
                                                              "stats_jo_kickr_touches",
                                                              "stats_jo_kickr_long",
                                                              "stats_jo_kickr_joueur_id"}, 
                                                "stats_jo_kickr_saison = " + saison + " AND stats_jo_kickr_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_kickr_joueur_nom asc, stats_jo_kickr_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Values are count, one-decimal average, touches, then long, which is not the order
            // the columns were inserted in; the header strings for this section have to follow the
            // same order.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(6),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           String.valueOf(cursor.getInt(2)),
                                                           String.format(locale, "%.1f", cursor.getDouble(3)),
                                                           String.valueOf(cursor.getInt(4)),
                                                           String.valueOf(cursor.getInt(5))));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Punt Returning
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_punt_returning), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punt_returning_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punt_returning_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punt_returning_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punt_returning_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_punt_returning", 
                                                new String[] {"stats_jo_puntr_joueur_nom", 
                                                              "stats_jo_puntr_joueur_prenom", 
                                                              "stats_jo_puntr_nombre",
                                                              "stats_jo_puntr_moy",
                                                              "stats_jo_puntr_touches",
                                                              "stats_jo_puntr_long",
                                                              "stats_jo_puntr_joueur_id"}, 
                                                "stats_jo_puntr_saison = " + saison + " AND stats_jo_puntr_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_puntr_joueur_nom asc, stats_jo_puntr_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Same order as the kickoff section: count, one-decimal average, touches, long.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(6),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           String.valueOf(cursor.getInt(2)),
                                                           String.format(locale, "%.1f", cursor.getDouble(3)),
                                                           String.valueOf(cursor.getInt(4)),
                                                           String.valueOf(cursor.getInt(5))));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Kicking
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_kicking), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kicking_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kicking_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kicking_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_kicking_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_kicking", 
                                                new String[] {"stats_jo_kick_joueur_nom", 
                                                              "stats_jo_kick_joueur_prenom", 
                                                              "stats_jo_kick_placements",
                                                              "stats_jo_kick_plac_tentatives",
                                                              "stats_jo_kick_plac_long",
                                                              "stats_jo_kick_points",
                                                              "stats_jo_kick_transformations",
                                                              "stats_jo_kick_transf_tentatives",
                                                              "stats_jo_kick_joueur_id"}, 
                                                "stats_jo_kick_saison = " + saison + " AND stats_jo_kick_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_kick_joueur_nom asc, stats_jo_kick_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Two made and tried pairs frame the row: placements-plac_tentatives first and
            // transformations-transf_tentatives last, e.g. 3 and 4 give 3-4; long and points sit
            // between them.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(8),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           cursor.getInt(2) + "-" + cursor.getInt(3),
                                                           String.valueOf(cursor.getInt(4)),
                                                           String.valueOf(cursor.getInt(5)),
                                                           cursor.getInt(6) + "-" + cursor.getInt(7)));
            cursor.moveToNext();
        }
        cursor.close();
        
        // Punting
        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_TITRE, 
                                                       mContext.getString(R.string.statistiques_joueurs_titre_punting), 
                                                       0, 
                                                       null, 
                                                       null,
                                                       null,
                                                       null,
                                                       null));

        statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_ENTETE, 
                                                       null, 
                                                       0,
                                                       mContext.getString(R.string.statistiques_joueurs_entete_joueur),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punting_stat1),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punting_stat2),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punting_stat3),
                                                       mContext.getString(R.string.statistiques_joueurs_entete_punting_stat4)));

        cursor = mSqliteContentDb.query("tab_stats_joueur_punting", 
                                                new String[] {"stats_jo_punt_joueur_nom", 
                                                              "stats_jo_punt_joueur_prenom", 
                                                              "stats_jo_punt_nombre",
                                                              "stats_jo_punt_moy",
                                                              "stats_jo_punt_long",
                                                              "stats_jo_punt_singles",
                                                              "stats_jo_punt_joueur_id"}, 
                                                "stats_jo_punt_saison = " + saison + " AND stats_jo_punt_equipe = " + equipe,
                                                null,
                                                null, 
                                                null, 
                                                "stats_jo_punt_joueur_nom asc, stats_jo_punt_joueur_prenom asc");
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Count, one-decimal average, long, then singles, again not in stored column order.
            statistiquesJoueurs.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS,
                                                           null,
                                                           cursor.getInt(6),
                                                           cursor.getString(0) + ", " + cursor.getString(1), 
                                                           String.valueOf(cursor.getInt(2)),
                                                           String.format(locale, "%.1f", cursor.getDouble(3)),
                                                           String.valueOf(cursor.getInt(4)),
                                                           String.valueOf(cursor.getInt(5))));
            cursor.moveToNext();
        }
        cursor.close();
        
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin getStatistiquesJoueurs, size=" + statistiquesJoueurs.size());
        return statistiquesJoueurs;
    }

    /**
     * Finds the latest stats_eq_saison and builds the team's statistics for it; on an empty table
     * the MAX row holds NULL.
     */
    public StatistiquesEquipe getStatistiquesEquipe(int equipe, String langue) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut StatistiquesEquipe " + equipe + ", " + langue);

        int saison = 0;
        Cursor cursor = mSqliteContentDb.query("tab_stats_equipe", 
                                                new String[] {"MAX(stats_eq_saison)"}, 
                                                null,
                                                null,
                                                null, 
                                                null, 
                                                null);
        if(cursor.moveToFirst())
            saison = cursor.getInt(0);
        cursor.close();

        StatistiquesEquipe statistiquesEquipe = getStatistiquesEquipe(saison, equipe, langue);

        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin StatistiquesEquipe, size=" + statistiquesEquipe.size());
        return statistiquesEquipe;
    }


    /*
     * Le DataSource principal, fait l'accès à la BD SQLite de contenu
     * (hérite de ContentDb)
     */

	public StatistiquesEquipe getStatistiquesEquipe(int saison, int equipe, String langue) {
		// equipe greater than 0 selects the team category keys and any other value the opponent
		// keys; the eight categories are always added in this order, each with its title row, so
		// the result is never empty.
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getStatistiquesEquipe " + saison + ", " + equipe + ", " + langue);
		StatistiquesEquipe statsEquipe = new StatistiquesEquipe();
		addStatistiquesEquipe(equipe > 0 ? "teamStatsOverall" : "opponentStatsOverall", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsPassing" : "opponentStatsPassing", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsRushing" : "opponentStatsRushing", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsReceiving" : "opponentStatsReceiving", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsDefense" : "opponentStatsDefense", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsPunting" : "opponentStatsPunting", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsKicking" : "opponentStatsKicking", statsEquipe, saison, equipe, langue);
		addStatistiquesEquipe(equipe > 0 ? "teamStatsReturns" : "opponentStatsReturns", statsEquipe, saison, equipe, langue);
		
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getStatistiquesEquipe, size="	+ statsEquipe.size());
		return statsEquipe;
	}
	

	
	/**
	 * Appends one category: a title row from the translated category name, then one row per stored
	 * statistic in insertion order (_id ascending). Rows are added to the caller's list, so the
	 * order of calls fixes the display order.
	 */
	private void addStatistiquesEquipe(String statEqCategorieId, StatistiquesEquipe statsEquipe, int saison, int equipe, String langue)
	{
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut addStatistiquesEquipe " + statEqCategorieId + ", " + statsEquipe.size() + ", " + saison + ", " + equipe + ", " + statEqCategorieId + ", " + langue);
		Locale locale = new Locale(AlouettesPrefs.getLanguage(mContext));
		// Domain "statsEquipe_categorie"; without a translation row getTraduction gives back the
		// raw key, which then becomes the title.
		Traduction trad = getTraduction("statsEquipe_categorie", statEqCategorieId);

		// Titre de la catégorie
		statsEquipe.add(new StatistiqueEquipe(StatistiqueEquipe.TYPE_TITRE, langue.equals("en") ? trad.en : trad.fr, null));
		
		Cursor cursor = mSqliteContentDb.query("tab_stats_equipe",
				new String[] {langue.equals("en") ? "stats_eq_nom_stat_en"	: "stats_eq_nom_stat_fr", "stats_eq_type_valeur", "stats_eq_val_int", "stats_eq_val_real", "stats_eq_val_pct" },
				"stats_eq_saison = " + saison + " AND stats_eq_equipe = " + equipe + " AND stats_eq_categorie_id = ?", new String[] {statEqCategorieId }, null, null, "_id asc");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Integer statistics use grouped six-wide formatting and real ones one decimal; a row
			// with any other type code adds nothing to the list.
			if (cursor.getInt(1) == StatistiqueEquipe.TYPE_VALEUR_INT)
				statsEquipe.add(new StatistiqueEquipe(StatistiqueEquipe.TYPE_STAT, cursor.getString(0), String.format(locale, "%,6d", cursor.getInt(2))));
			else if (cursor.getInt(1) == StatistiqueEquipe.TYPE_VALEUR_REAL)
				statsEquipe.add(new StatistiqueEquipe(StatistiqueEquipe.TYPE_STAT, cursor.getString(0), String.format(locale, "%.1f", cursor.getDouble(3))));
			
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin addStatistiquesEquipe, size=" + statsEquipe.size());
	}

	/**
	 * Returns galleries of one language with their default photo URL. Although it is a LEFT JOIN,
	 * the WHERE on photo_defaut = 1 drops galleries with no default photo, and a gallery with two
	 * default photos appears twice.
	 */
	public GaleriesPhoto getAllPhotoGalleries(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPhotoGalleries " + langue);
		GaleriesPhoto galeries = new GaleriesPhoto();

		Cursor cursor = mSqliteContentDb
				.query("tab_galerie_photo LEFT JOIN tab_photo ON galerie_guid = photo_galerie",
						allColumnsGaleriePhoto, "photo_defaut = 1 AND "
								+ "galerie_langue = ?",
						new String[] { langue }, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			GaleriePhoto galerie = cursorToGaleriePhoto(cursor);
			galeries.add(galerie);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllPhotoGalleries, size=" + galeries.size());
		return galeries;
	}

	/**
	 * Same as getAllPhotoGalleries, also requiring galerie_categorie to equal the game code text,
	 * e.g. code 512 matches "512"; galleries with a null category never match.
	 */
	public GaleriesPhoto getPhotoGalleriesForGameCode(int gameCode,
			String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPhotoGalleries " + langue);
		GaleriesPhoto galeries = new GaleriesPhoto();

		Cursor cursor = mSqliteContentDb
				.query("tab_galerie_photo LEFT JOIN tab_photo ON galerie_guid = photo_galerie",
						allColumnsGaleriePhoto, "photo_defaut = 1 AND "
								+ "galerie_langue = ? AND "
								+ "galerie_categorie = ?",
						new String[] { langue, Integer.toString(gameCode) },
						null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			GaleriePhoto galerie = cursorToGaleriePhoto(cursor);
			galeries.add(galerie);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllPhotoGalleries, size="	+ galeries.size());
		return galeries;
	}

	/**
	 * Returns the photos of one gallery in _id order, which, with the autoincrement ids of the
	 * schema truncatePhoto creates, is insertion order; an unknown guid gives an empty list.
	 */
	public Photos getAllPhotos(String galerieGuid) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPhotos " + galerieGuid);
		Photos galeries = new Photos();

		Cursor cursor = mSqliteContentDb.query("tab_photo", allColumnsPhoto,
				"photo_galerie = ?", new String[] { galerieGuid }, null,
				null, "_id asc");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Photo galerie = cursorToPhoto(cursor);
			galeries.add(galerie);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllPhotos, size=" + galeries.size());
		return galeries;
	}

	/**
	 * Lists every question whose game exists in the schedule, newest match first, numbered within
	 * each game.
	 */
	public Questions getAllQuestions(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllQuestions");
		Questions galeries = new Questions();
		Cursor cursor = mSqliteContentDb
				.query("tab_question INNER JOIN tab_match_sced ON ques_game_id=match_id",
						allColumnsQuestion, null, null, null, null, "match_date desc, ques_question_id");

		cursor.moveToFirst();
		// seq and lastGameId carry the numbering from row to row; lastGameId starts at 0, so the
		// first row always sets seq to 1.
		int seq = 0;
		int lastGameId = 0;

		// Numérotation des questions à l'intérieur de chaque match
		while (!cursor.isAfterLast()) {
			// When consecutive rows share a game id the number grows, otherwise it restarts at 1,
			// e.g. game ids 7, 7, 7, 4 get 1, 2, 3, 1.
			if (lastGameId == cursor.getInt(1)) {
				seq++;
			} else {
				seq = 1;
				lastGameId = cursor.getInt(1);
			}
			// cursorToQuestion calls getMatch for each row, so every question costs one extra
			// query on the same handle.
			Question question = cursorToQuestion(cursor, langue, seq);
			galeries.add(question);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllQuestions, size="+ galeries.size());
		return galeries;
	}

	/**
	 * Looks up one question by ques_question_id, with no join to the schedule; its position within
	 * the game is unknown here, so -1 is passed as the sequence number. Null when absent.
	 */
	public Question getQuestion(int questionId, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getQuestion");
		Question question = null;

		Cursor cursor = mSqliteContentDb.query("tab_question",		allColumnsQuestion,
				"ques_question_id="+ questionId, 
				null, null, null, null);

		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			question = cursorToQuestion(cursor, langue, -1);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getQuestion returns "	+ (null != question ? question.questionId : null));
		return question;
	}
	
	/**
	 * For each video of the language, joins the media row whose bitrate equals the lowest bitrate
	 * among that video's media. Videos without media are left out, and a video with two media at
	 * the same lowest bitrate yields two entries.
	 */
	public Videos getAllVideos(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllVideos " + langue);
		Videos videos = new Videos();

		// Pour chaque vidéo, le média au plus petit débit
		Cursor cursor = mSqliteContentDb
				.query("tab_video, tab_video_media"
						,new String[] {
								"tab_video._id",
								"video_guid", 
								"video_langue", 
								"video_type", 
								"video_titre", 
								"video_desc", 
								"video_categorie",
								"video_image_url",
								"vmedia_url"}
				,"video_guid = vmedia_video_guid"
				+ " AND "
				+ "vmedia_bitrate IN (SELECT MIN(vmedia_bitrate) " + 
								  "  FROM tab_video_media" + 
								  " WHERE vmedia_video_guid = video_guid)"
				+ " AND "
				+ "video_langue = ?", 
				new String[] {langue}, 
				null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// Arguments are _id, guid, category, language, title, type, description, image URL and
			// the chosen media URL, taken from columns 0, 1, 6, 2, 4, 3, 5, 7 and 8.
			Video video = new Video(cursor.getInt(0),
					cursor.getInt(1)
					,cursor.getString(6)
					, cursor.getString(2)
					, cursor.getString(4)
					, cursor.getString(3)
					, cursor.getString(5)
					, cursor.getString(7)
					, cursor.getString(8) 	)	;
					
			videos.add(video);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllVideos, size=" + videos.size());
		return videos;
	}

	/**
	 * Same lowest-bitrate join as getAllVideos, also requiring video_categorie to equal the game
	 * code text.
	 */
	public Videos getVideosForGameCode(int gamecode, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllVideos " + langue);
		Videos Videos = new Videos();

		Cursor cursor = mSqliteContentDb
				.query("tab_video, tab_video_media"
						,new String[] {
								"tab_video._id",
								"video_guid", 
								"video_langue", 
								"video_type", 
								"video_titre", 
								"video_desc", 
								"video_categorie",
								"video_image_url",
								"vmedia_url"				
								}
				,"video_guid = vmedia_video_guid"
				+ " AND "
				+ "vmedia_bitrate IN (SELECT MIN(vmedia_bitrate) " + 
								  "  FROM tab_video_media" + 
								  " WHERE vmedia_video_guid = video_guid)"
				+ " AND "
				+ "video_langue = ?"
				+ " AND "
				+ "video_categorie = ?" ,
				new String[] { langue, Integer.toString(gamecode) },null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			Video Video = new Video(cursor.getInt(0),
					cursor.getInt(1)
					,cursor.getString (6)
					,cursor.getString(2)
					,cursor.getString(4)
					,cursor.getString(3)
					,cursor.getString(5)
					,cursor.getString(7)
					,cursor.getString(8)	)	;
					
			Videos.add(Video);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllVideos, size=" + Videos.size());
		return Videos;
	}

	/**
	 * Lists the id, language and title of each page of one language, sorted by title; page
	 * contents are fetched separately by getContenuPageStatique.
	 */
	public PagesStatiques getAllPagesStatiques(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPagesStatiques");
		PagesStatiques pagesStatiques = new PagesStatiques();
		Cursor cursor = mSqliteContentDb
				.query("tab_page_statique",new String[] {"page_id",
						"page_langue", 
						"page_titre" }
				,"page_langue = ?" ,
					new String[] { langue },null, null,"page_titre asc");

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {			
			PageStatique ps = new PageStatique(	cursor.getString(0), cursor.getString(1),	cursor.getString(2)	);
			
			pagesStatiques.add(ps);
			cursor.moveToNext();
		}
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllPagesStatiques, size=" + pagesStatiques.size());
		return pagesStatiques;
	}

	/**
	 * Returns an empty string when no page has this id and language; with duplicates the loop
	 * keeps going, so the page sorting last by title is returned.
	 */
	public String getContenuPageStatique(String pageId, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getContenuPageStatique " + pageId + ", " + langue);
		String contenu = "";
		Cursor cursor = mSqliteContentDb.query("tab_page_statique",
				new String[] {"page_contenu" },
				"page_id = ? AND page_langue = ?" , 
			new String[] { pageId, langue },
			null, null,"page_titre asc");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			contenu = cursor.getString(0);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getContenuPageStatique, length() ="	+ contenu.length());
		return contenu;
	}
	
	/**
	 * Returns the title of the first matching page, or an empty string when none exists; no ORDER
	 * BY decides which row is first among duplicates.
	 */
	public String getTitrePageStatique(String pageId, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getTitrePageStatique " + pageId + ", " + langue);
		String titre = "";
		Cursor cursor = mSqliteContentDb.query("tab_page_statique",
				new String[] {"page_titre" },
				"page_id = ? AND page_langue = ?" , 
			new String[] { pageId, langue },
			null, null,null); 
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			titre = cursor.getString(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getTitrePageStatique, titre ="	+ titre);
		return titre;
	}
	

	/**
	 * Returns null when tab_tweets is empty or the blob cannot be read; otherwise the object of
	 * the last row read.
	 */
	public Tweets getTweetsObject(){
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getTweetsObject");
		Cursor cursor = mSqliteContentDb.query("tab_tweets",
				new String[] { "tweets_object" }, null, null,  null, null, null);
		Tweets retVal = null;
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			byte[] b = cursor.getBlob(0);
			retVal = (Tweets) deserializeObject(b);
			cursor.moveToNext();
		}	
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getBoxScoreObject returns "
					+ (null != retVal ? retVal.size() : null)); 
		return retVal;
	}
	
	
	
	/**
	 * Same single-blob read for Leaders: null when empty or unreadable, last row read otherwise.
	 */
	public Leaders getLeadersObject(){
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getLeadersObject");
		Cursor cursor = mSqliteContentDb.query("tab_leaderboard",
				new String[] { "leaders_object" }, null, null,  null, null, null);
		Leaders retVal = null;
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			byte[] b = cursor.getBlob(0);
			retVal = (Leaders) deserializeObject(b);
			cursor.moveToNext();
		}	
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getLeadersObject returns "
					+ (null != retVal ? retVal.size() : null)); 
		return retVal;
	}

	/**
	 * Same single-blob read for Profil: null when empty or unreadable, last row read otherwise.
	 */
	public Profil getProfilObject(){
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getProfilObject");
		Cursor cursor = mSqliteContentDb.query("tab_profil",
				new String[] { "profil_object" }, null, null,  null, null, null);
		Profil retVal = null;
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			byte[] b = cursor.getBlob(0);
			retVal = (Profil) deserializeObject(b);
			cursor.moveToNext();
		}	
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getProfilObject returns "
					+ (null != retVal ? retVal.userToken : null)); 
		return retVal;
	}
	
	
	/**
	 * COUNT always returns one row, so moveToFirst succeeds; 0 means the tweets row has to be
	 * inserted rather than updated.
	 */
	public int getCountTweets() {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountTweets");
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_tweets",
				new String[] { "count(_id)" }, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountTweets returns " + retVal);
		return retVal;
	}
	
	
	
	
	
	/**
	 * Row count of tab_leaderboard; 0 means insertLeaders is needed before updateLeaders can store
	 * anything.
	 */
	public int getCountLeaders() {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountLeaders");
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_leaderboard",
				new String[] { "count(_id)" }, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountLeaders returns " + retVal);
		return retVal;
	}
	

	/**
	 * Row count of tab_profil; 0 means insertProfil is needed before updateProfil can store
	 * anything.
	 */
	public int getCountProfil() {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountProfil");
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_profil",
				new String[] { "count(_id)" }, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountProfil returns " + retVal);
		return retVal;
	}
	

	/**
	 * Row count of tab_question, including questions whose game is missing from the schedule,
	 * which getAllQuestions does not list.
	 */
	public int getCountQuestions() {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountQuestions");
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_question",
				new String[] { "count(_id)" }, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountQuestions returns " + retVal);
		return retVal;
	}

	/**
	 * Row count of tab_traduction over all domains.
	 */
	public int getCountTraductions() {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountTraductions");
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_traduction",
				new String[] { "count(_id)" }, null, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountTraductions returns " + retVal);
		return retVal;
	}

	/**
	 * Number of static pages stored for one language; other languages are not counted.
	 */
	public int getCountPagesStatiques(String langue) {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountPagesStatiques " + langue);
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_page_statique",
				new String[] { "count(_id)" },
				"page_langue = ?", 
				new String[] { langue },
				null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountPagesStatiques returns " + retVal);
		return retVal;
	}

	/**
	 * Number of box score rows for one match; COUNT(box_match_id) counts only non-null ids, which
	 * the WHERE already guarantees, so this equals the row count.
	 */
	public int getCountBoxScores(int matchId) {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountBoxScores " + matchId);
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_box_score",
				new String[] { "count(box_match_id)" },
				"box_match_id = " + matchId, null, null, null,
				null);
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountBoxScores returns " + retVal);
		return retVal;
	}



    /**
     * Number of play-by-play rows for one match.
     */
    public int getCountPlayByPlay(int matchId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountPlayByPlay " + matchId);

        int countPlayByPlay = 0;
        Cursor cursor = mSqliteContentDb.query("tab_play_by_play",
                new String[] { "count(play_match_id)" },
                "play_match_id = " + matchId,
                null, null, null, null);
        if (cursor.moveToFirst()) {
            countPlayByPlay = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountPlayByPlay returns " + countPlayByPlay);
        return countPlayByPlay;
    }

    /**
     * Counts tab_nouvelle rows with a non-null nouv_guid, over all languages.
     */
    public int getCountNouvelles() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountNouvelles");

        int countNouvelles = 0;
        Cursor cursor = mSqliteContentDb.query("tab_nouvelle",
                new String[] { "count(nouv_guid)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countNouvelles = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountNouvelles returns " + countNouvelles);
        return countNouvelles;
    }


    /**
     * Counts player rows over all seasons, so a player present in three seasons counts three
     * times.
     */
    public int getCountJoueurs() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountJoueurs");

        int countJoueurs = 0;
        Cursor cursor = mSqliteContentDb.query("tab_joueur",
                new String[] { "count(joueur_id)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countJoueurs = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountJoueurs returns " + countJoueurs);
        return countJoueurs;
    }


    /**
     * Counts schedule rows over all seasons.
     */
    public int getCountMatch() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountMatch");

        int countMatch = 0;
        Cursor cursor = mSqliteContentDb.query("tab_match_sced",
                new String[] { "count(match_id)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countMatch = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountMatch returns " + countMatch);
        return countMatch;
    }


    /**
     * Counts poll rows with a non-null sond_id, whatever their status.
     */
    public int getCountSondageJoueurMatch() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountSondageJoueurMatch");

        int countSondage = 0;
        Cursor cursor = mSqliteContentDb.query("tab_sondage_joueur_match",
                new String[] { "count(sond_id)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countSondage = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountSondageJoueurMatch returns " + countSondage);
        return countSondage;
    }

    /**
     * Counts galleries over all languages, including those without a default photo.
     */
    public int getCountGaleriePhotos() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountGaleriePhotos");

        int countGaleriePhotos = 0;
        Cursor cursor = mSqliteContentDb.query("tab_galerie_photo",
                new String[] { "count(galerie_guid)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countGaleriePhotos = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountGaleriePhotos returns " + countGaleriePhotos);
        return countGaleriePhotos;
    }

    /**
     * Number of photos in one gallery; the guid is bound as a selection argument.
     */
    public int getCountPhotosDUneGalerie(String galerieGuid) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountPhotosDUneGalerie");

        int count = 0;
        Cursor cursor = mSqliteContentDb.query("tab_photo",
                new String[] { "count(_id)" },
                "photo_galerie = ?",
                new String[] { galerieGuid },
                null, null, null);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountPhotosDUneGalerie returns " + count);
        return count;
    }


    /**
     * Counts video rows, including videos without any media row.
     */
    public int getCountVideos() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountVideos");

        int countVideos = 0;
        Cursor cursor = mSqliteContentDb.query("tab_video",
                new String[] { "count(video_guid)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countVideos = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountVideos returns " + countVideos);
        return countVideos;
    }


    /**
     * Counts standings rows with a non-null team id over all seasons and weeks.
     */
    public int getCountClassement() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountClassement");

        int countClassements = 0;
        Cursor cursor = mSqliteContentDb.query("tab_classement",
                new String[] { "count(class_equipe_id)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countClassements = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountClassement returns " + countClassements);
        return countClassements;
    }


    /**
     * Counts rows of tab_stats_equipe_ensemble by their season column.
     */
    public int getCountStatsEquipe() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountStatsEquipe");

        int countStatsEquipeEnsembles = 0;
        Cursor cursor = mSqliteContentDb.query("tab_stats_equipe_ensemble",
                new String[] { "count(stats_eq_ens_saison)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countStatsEquipeEnsembles = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountStatsEquipe returns " + countStatsEquipeEnsembles);
        return countStatsEquipeEnsembles;
    }

    /**
     * Counts rows of tab_stats_joueur_ensemble by their season column.
     */
    public int getCountStatsJoueursEnsembles() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountStatsJoueursEnsembles");

        int countStatsJoueursEnsembles = 0;
        Cursor cursor = mSqliteContentDb.query("tab_stats_joueur_ensemble",
                new String[] { "count(stats_jo_ens_saison)" },
                null, null, null, null, null);
        if (cursor.moveToFirst()) {
            countStatsJoueursEnsembles = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountStatsJoueursEnsembles returns " + countStatsJoueursEnsembles);
        return countStatsJoueursEnsembles;
    }


    /**
     * Removes every page of one language and returns how many were removed; pages of other
     * languages stay.
     */
    public Long deletePagesStatiques(String langue) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deletePagesStatiques " + langue);

        long nbRows = mSqliteContentDb.delete("tab_page_statique",
                "page_langue = ?",
                new String[]{langue});

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deletePagesStatiques, return " + nbRows);

        return nbRows;
    }


    /**
     * Removes every box score row of one match and returns how many went, 0 when there were none.
     */
    public Long deleteBoxScore(int matchId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteBoxScore " + matchId);

        long nbRows = mSqliteContentDb.delete("tab_box_score",
                "box_match_id = " + matchId,
                null);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteBoxScore, return " + nbRows);

        return nbRows;
    }

    /**
     * Removes every play-by-play row of one match and returns how many went.
     */
    public Long deletePlayByPlay(int matchId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deletePlayByPlay " + matchId);

        long nbRows = mSqliteContentDb.delete("tab_play_by_play",
                "play_match_id = " + matchId,
                null);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deletePlayByPlay, return " + nbRows);

        return nbRows;
    }


    /**
     * Removes the player entries of one poll, leaving the poll row in tab_sondage_joueur_match
     * untouched; returns the number removed.
     */
    public Long deleteSondageJoueur(int sondageId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteSondageJoueur " + sondageId);

        long nbRows = mSqliteContentDb.delete("tab_sondage_joueur",
                "sondj_sondage = " + sondageId,
                null);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteSondageJoueur, return " + nbRows);

        return nbRows;
    }

    /**
     * Empties tab_equipe but keeps the table and its schema; a null WHERE deletes every row.
     * Schedule rows still refer to the removed ids until teams are inserted again.
     */
    public void deleteAllEquipe() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllEquipe");
        mSqliteContentDb.delete("tab_equipe", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllEquipe");
    }


    /**
     * Empties tab_match_sced; questions joined on ques_game_id stop appearing in getAllQuestions
     * until matches are inserted again.
     */
    public void deleteAllMatchSced() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllMatchSced");
        mSqliteContentDb.delete("tab_match_sced", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllMatchSced");
    }

    /**
     * Empties tab_match_tv.
     */
    public void deleteAllMatchTv() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllMatchTv");
        mSqliteContentDb.delete("tab_match_tv", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllMatchTv");
    }


    /**
     * Empties tab_bye_sced.
     */
    public void deleteAllByeSced() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllByeSced");
        mSqliteContentDb.delete("tab_bye_sced", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllByeSced");
    }


    /**
     * Empties tab_sondage_joueur_match; player entries in tab_sondage_joueur stay until
     * deleteAllSondageJoueur or deleteSondageJoueur removes them.
     */
    public void deleteAllSondageJoueurMatch() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllSondageJoueurMatch");
        mSqliteContentDb.delete("tab_sondage_joueur_match", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllSondageJoueurMatch");
    }


    /**
     * Empties tab_joueur for every season.
     */
    public void deleteAllJoueur() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllJoueur");
        mSqliteContentDb.delete("tab_joueur", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllJoueur");
    }


    /**
     * Empties tab_sondage_joueur for every poll.
     */
    public void deleteAllSondageJoueur() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllSondageJoueur");
        mSqliteContentDb.delete("tab_sondage_joueur", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllSondageJoueur");
    }

    /**
     * Empties tab_nouvelle; category rows stay until deleteAllNouvelleCategorie runs.
     */
    public void deleteAllNouvelle() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllNouvelle");
        mSqliteContentDb.delete("tab_nouvelle", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllNouvelle");
    }

    /**
     * Empties tab_nouvelle_categorie.
     */
    public void deleteAllNouvelleCategorie() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllNouvelleCategorie");
        mSqliteContentDb.delete("tab_nouvelle_categorie", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllNouvelleCategorie");
    }


    /**
     * Empties tab_photo; galleries then drop out of the gallery readers, which need a default
     * photo row.
     */
    public void deleteAllPhoto() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllPhoto");
        mSqliteContentDb.delete("tab_photo", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllPhoto");
    }


    /**
     * Empties tab_galerie_photo.
     */
    public void deleteAllGaleriePhoto() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllGaleriePhoto");
        mSqliteContentDb.delete("tab_galerie_photo", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllGaleriePhoto");
    }


    /**
     * Empties tab_classement for every season.
     */
    public void deleteAllClassement() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllClassement");
        mSqliteContentDb.delete("tab_classement", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllClassement");
    }

    /**
     * Empties tab_stats_gains_pertes.
     */
    public void deleteAllStatsGainsPertes() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllStatsGainsPertes");
        mSqliteContentDb.delete("tab_stats_gains_pertes", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllStatsGainsPertes");
    }


    /**
     * Empties tab_stats_equipe for every season and team.
     */
    public void deleteAllStatsEquipe() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllStatsEquipe");
        mSqliteContentDb.delete("tab_stats_equipe", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllStatsEquipe");
    }


    /**
     * Generic form of the deleteAll methods; the name is placed into the DELETE statement as an
     * identifier, so it has to be an existing table name or delete throws.
     */
    public void deleteAllItems(String table) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllItems");
        mSqliteContentDb.delete(table, null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllItems");
    }

    public void truncateTraduction() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateTraduction");

        // Drops and recreates the table instead of deleting rows, so it ends up with exactly the
        // columns written here whatever form it had before; IF EXISTS lets this run on a database
        // where the table was never created.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_traduction");

        mSqliteContentDb.execSQL("create table tab_traduction ("
                + "_id integer primary key autoincrement, "
                + "trad_domaine text not null, "
                + "trad_cle text not null, "
                + "trad_en text not null, "
                + "trad_fr text not null" + ");"
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateTraduction");
    }

    public void truncatePageStatique() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncatePageStatique");

        // Same drop-and-recreate reset for tab_page_statique; all four content columns are not
        // null, matching what insertPageStatique writes.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_page_statique");

        mSqliteContentDb.execSQL("create table tab_page_statique ("
                + "_id integer primary key autoincrement, "
                + "page_langue text not null, "
                + "page_id text not null, "
                + "page_titre text not null, "
                + "page_contenu text not null" + ");"
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncatePageStatique");
    }

    public void truncateGaleriePhoto() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateGaleriePhoto");

        // Same drop-and-recreate for tab_galerie_photo; galerie_categorie is the one nullable
        // column.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_galerie_photo");

        mSqliteContentDb.execSQL("create table tab_galerie_photo ("
                + "_id integer primary key autoincrement, "
                + "galerie_guid text not null, "
                + "galerie_langue text not null, "
                + "galerie_titre text not null, "
                + "galerie_desc text not null, "
                + "galerie_categorie text" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateGaleriePhoto");
    }


    public void truncatePhoto() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncatePhoto");

        // Same drop-and-recreate for tab_photo; photo_defaut is an int column holding the 1 or 0
        // that insertPhoto writes.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_photo");

        mSqliteContentDb.execSQL("create table tab_photo ("
                + "_id integer primary key autoincrement, "
                + "photo_galerie text not null, "
                + "photo_url text not null, "
                + "photo_defaut int not null, "
                + "photo_hauteur int not null, "
                + "photo_largeur int not null, "
                + "photo_credit text not null" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncatePhoto");
    }

    public void truncateVideo() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateVideo");

        // Same drop-and-recreate for tab_video; every column, category included, is not null.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_video");

        mSqliteContentDb.execSQL("create table tab_video ("
                + "_id integer primary key autoincrement, "
                + "video_guid text not null, "
                + "video_langue text not null, "
                + "video_type text not null, "
                + "video_titre text not null, "
                + "video_desc text not null, "
                + "video_categorie text not null, "
                + "video_image_url text not null" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateVideo");
    }

    public void truncateVideoCategorie() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateVideoCategorie");

        // Same drop-and-recreate for tab_video_categorie.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_video_categorie");

        mSqliteContentDb.execSQL("create table tab_video_categorie ("
                + "_id integer primary key autoincrement, "
                + "vcateg_video_guid text not null, "
                + "vcateg_nom text not null" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateVideoCategorie");
    }

    public void truncateVideoMedia() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateVideoMedia");

        // Same drop-and-recreate for tab_video_media; vmedia_bitrate is an integer so the MIN
        // subquery of the video readers compares numbers.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_video_media");

        mSqliteContentDb.execSQL("create table tab_video_media ("
                + "_id integer primary key autoincrement, "
                + "vmedia_video_guid text not null, "
                + "vmedia_type text not null, "
                + "vmedia_url text not null, "
                + "vmedia_bitrate integer not null" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateVideoMedia");
    }


    public void truncateStatsJoueur() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateStatsJoueur");

        // Recreates tab_stats_joueur with stats_jo_object as a not-null blob, so a row whose
        // serialization failed is rejected by insert.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur");

        mSqliteContentDb.execSQL("create table tab_stats_joueur ("
                + "_id integer primary key autoincrement, "
                + "stats_jo_saison int not null, "
                + "stats_jo_joueur_id int not null, "
                + "stats_jo_joueur_nom text not null, "
                + "stats_jo_joueur_prenom text not null, "
                + "stats_jo_equipe int not null, "
                + "stats_jo_object blob not null" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateStatsJoueur");
    }


    public void truncateStatsJoueurEnsemble() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateStatsJoueurEnsemble");

        // Recreates tab_stats_joueur_ensemble with every column not null, matching the all-int
        // values insertStatsJoueurEnsemble writes.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_ensemble");

        mSqliteContentDb.execSQL("create table tab_stats_joueur_ensemble ("
                + "_id integer primary key autoincrement, "
                + "stats_jo_ens_saison int not null, "
                + "stats_jo_ens_joueur_id int not null, "
                + "stats_jo_ens_joueur_nom text not null, "
                + "stats_jo_ens_joueur_prenom text not null, "
                + "stats_jo_ens_equipe int not null, "
                + "stats_jo_ens_match int not null, "
                + "stats_jo_ens_touches int not null, "
                + "stats_jo_ens_points int not null, "
                + "stats_jo_ens_conversion_realisees int not null, "
                + "stats_jo_ens_singles_total int not null, "
                + "stats_jo_ens_singles_punt int not null, "
                + "stats_jo_ens_singles_fg int not null, "
                + "stats_jo_ens_singles_kickoff int not null" + "); "
        );

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin truncateStatsJoueurEnsemble");
    }


	public void truncateStatsJoueurPasses() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurPasses");
		// Drops the passing table; the statement that follows recreates it with the column names
		// insertStatsJoueurPasses uses.
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_passe");
		// The whole schema sits in one string; a column renamed here has to be renamed in
		// insertStatsJoueurPasses and in both player statistics readers as well.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_passe (_id integer primary key autoincrement, stats_jo_pass_saison text not null, stats_jo_pass_joueur_id int not null, stats_jo_pass_joueur_nom text not null, stats_jo_pass_joueur_prenom text not null, stats_jo_pass_equipe int not null, stats_jo_pass_tentatives int not null, stats_jo_pass_completees int not null, stats_jo_pass_completee_pourc real, stats_jo_pass_verges int not null, stats_jo_pass_verges_tentative real, stats_jo_pass_verges_match real, stats_jo_pass_touches int not null, stats_jo_pass_touches_pourc real, stats_jo_pass_interceptions int not null, stats_jo_pass_intercept_pourc real, stats_jo_pass_long int not null, stats_jo_pass_match_300_verges int not null, stats_jo_pass_qb_rating int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurPasses");
	}
	
	public void truncateStatsJoueurJeuxSol() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurJeuxSol");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_jeux_sol");
		// Recreates the jeux_sol table; its column names have to match insertStatsJoueurJeuxSol
		// and the stats_jo_jeux_ columns the readers select.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_jeux_sol (_id integer primary key autoincrement, stats_jo_jeux_saison text not null, stats_jo_jeux_joueur_id int not null, stats_jo_jeux_joueur_nom text not null, stats_jo_jeux_joueur_prenom text not null, stats_jo_jeux_equipe int not null, stats_jo_jeux_tentatives int not null, stats_jo_jeux_verges int not null, stats_jo_jeux_verges_tentative real, stats_jo_jeux_verges_match real, stats_jo_jeux_touches int not null, stats_jo_jeux_touches_pourc real, stats_jo_jeux_long int not null, stats_jo_jeux_match_100_verges int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurJeuxSol");
	}
		

	public void truncateStatsJoueurReception() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurReception");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_reception");
		// Recreates the reception table with the stats_jo_recep_ names used by
		// insertStatsJoueurReceptions and the readers.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_reception (_id integer primary key autoincrement, stats_jo_recep_saison text not null, stats_jo_recep_joueur_id int not null, stats_jo_recep_joueur_nom text not null, stats_jo_recep_joueur_prenom text not null, stats_jo_recep_equipe int not null, stats_jo_recep_nombre int not null, stats_jo_recep_verges int not null, stats_jo_recep_verges_recep real, stats_jo_recep_verges_match real, stats_jo_recep_touches int not null, stats_jo_recep_touches_pourc real, stats_jo_recep_long int not null, stats_jo_recep_match_100_verges int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurReception");
	}
	
	public void truncateStatsJoueurDefense() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurDefense");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_defense");
		// Recreates the defense table with the stats_jo_defens_ names used by
		// insertStatsJoueurDefense and getStatistiquesJoueurs.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_defense (_id integer primary key autoincrement, stats_jo_defens_saison text not null, stats_jo_defens_joueur_id int not null, stats_jo_defens_joueur_nom text not null, stats_jo_defens_joueur_prenom text not null, stats_jo_defens_equipe int not null, stats_jo_defens_plaques int not null, stats_jo_defens_assists int not null, stats_jo_defens_plaques_total int not null, stats_jo_defens_sacks int not null, stats_jo_defens_interceptions int not null, stats_jo_defens_interception_verges int not null, stats_jo_defens_interception_tds int not null, stats_jo_defens_passes_defended int not null, stats_jo_defens_forced_fumbles int not null, stats_jo_defens_fumble_recoveries int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurDefense");
	}
	
	public void truncateStatsJoueurPuntReturning() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurPuntReturning");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_punt_returning");
		// Recreates the punt-returning table; only stats_jo_puntr_moy may be null.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_punt_returning (_id integer primary key autoincrement, stats_jo_puntr_saison text not null, stats_jo_puntr_joueur_id int not null, stats_jo_puntr_joueur_nom text not null, stats_jo_puntr_joueur_prenom text not null, stats_jo_puntr_equipe int not null, stats_jo_puntr_nombre int not null, stats_jo_puntr_verges int not null, stats_jo_puntr_moy real, stats_jo_puntr_long int not null, stats_jo_puntr_touches int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurPuntReturning");
	}
	
	public void truncateStatsJoueurKickoffReturning() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurKickoffReturning");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_kickoff_returning");
		// Recreates the kickoff-returning table; only stats_jo_kickr_moy may be null.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_kickoff_returning (_id integer primary key autoincrement, stats_jo_kickr_saison text not null, stats_jo_kickr_joueur_id int not null, stats_jo_kickr_joueur_nom text not null, stats_jo_kickr_joueur_prenom text not null, stats_jo_kickr_equipe int not null, stats_jo_kickr_nombre int not null, stats_jo_kickr_verges int not null, stats_jo_kickr_moy real, stats_jo_kickr_long int not null, stats_jo_kickr_touches int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurKickoffReturning");
	}

	public void truncateStatsJoueurPunting() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurPunting");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_punting");
		// Recreates the punting table; only stats_jo_punt_moy may be null.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_punting (_id integer primary key autoincrement, stats_jo_punt_saison text not null, stats_jo_punt_joueur_id int not null, stats_jo_punt_joueur_nom text not null, stats_jo_punt_joueur_prenom text not null, stats_jo_punt_equipe int not null, stats_jo_punt_nombre int not null, stats_jo_punt_verges int not null, stats_jo_punt_moy real, stats_jo_punt_singles int not null, stats_jo_punt_long int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurPunting");
	}

	public void truncateStatsJoueurKicking() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurKicking");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_kicking");
		// Recreates the kicking table, including the upper-case C band column names that
		// insertStatsJoueurKicking writes.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_kicking (_id integer primary key autoincrement, stats_jo_kick_saison text not null, stats_jo_kick_joueur_id int not null, stats_jo_kick_joueur_nom text not null, stats_jo_kick_joueur_prenom text not null, stats_jo_kick_equipe int not null, stats_jo_kick_transformations int not null, stats_jo_kick_transf_tentatives int not null, stats_jo_kick_transf_pourc real, stats_jo_kick_placements int not null, stats_jo_kick_plac_tentatives int not null, stats_jo_kick_plac_pourc real, stats_jo_kick_placements_0_19 int not null, stats_jo_kick_plaC_0_19_tentatives int not null, stats_jo_kick_placements_20_29 int not null, stats_jo_kick_plaC_20_29_tentatives int not null, stats_jo_kick_placements_30_39 int not null, stats_jo_kick_plaC_30_39_tentatives int not null, stats_jo_kick_placements_40_49 int not null, stats_jo_kick_plaC_40_49_tentatives int not null, stats_jo_kick_placements_50_plus int not null, stats_jo_kick_plaC_50_plus_tentatives int not null, stats_jo_kick_plac_long int not null, stats_jo_kick_singles_fg int not null, stats_jo_kick_singles_kickoff int not null, stats_jo_kick_points int not null, stats_jo_kick_plac_tent_moy real, stats_jo_kick_plac_moy real, stats_jo_kick_plac_manques_moy real); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurKicking");
	}

	/**
	 * Reads positions 0 to 8, which are the same in allColumnsNouvelle and
	 * allColumnsNouvelleCategorie, so both news readers can share this mapping; index 9 of the
	 * category array is not read.
	 */
	private Nouvelle cursorToNouvelle(Cursor cursor) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToNouvelle");
		Nouvelle nouvelle = new Nouvelle(cursor.getInt(0), cursor.getInt(1),
				                         cursor.getString(2), cursor.getString(3),
				                         cursor.getString(4), cursor.getString(5), 
				                         cursor.getString(6), cursor.getString(7),
				                         cursor.getString(8));
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToNouvelle, return " + nouvelle.id);
		return nouvelle;
	}

	private GaleriePhoto cursorToGaleriePhoto(Cursor cursor) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToGaleriePhoto");
		// Positions follow allColumnsGaleriePhoto: _id, guid, language, title, description, then
		// the default photo URL from the joined photo table.
		GaleriePhoto galerie = new GaleriePhoto(cursor.getInt(0), cursor.getString(1),
				                         cursor.getString(2), cursor.getString(3),
				                         cursor.getString(4), cursor.getString(5));
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToGaleriePhoto, return " + galerie.id);
		return galerie;
	}

	private Photo cursorToPhoto(Cursor cursor) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToPhoto");
		// Positions follow allColumnsPhoto; photo_defaut is turned back into a boolean by
		// comparing with 1.
		Photo photo = new Photo(cursor.getInt(0), cursor.getString(1),
				                         cursor.getInt(2) == 1 ? true : false,
				                         cursor.getInt(3), cursor.getInt(4),
				                         cursor.getString(5));
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToPhoto, return " + photo.url);
		return photo;
	}

	private Question cursorToQuestion(Cursor cursor, String langue, int seqDansMatch) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToQuestion");
		// Index 1 is ques_game_id in allColumnsQuestion; getMatch returns null when the game is
		// missing, which can happen for getQuestion since it does not join the schedule.
		Match game = getMatch(cursor.getInt(1), langue);

		String questionText = "";
		// Index 7 is the English text and 6 the French one in allColumnsQuestion.
		if (langue.equals("en")) {
			questionText = cursor.getString(7);
		} else {
			questionText = cursor.getString(6);
		}

		// Arguments take _id, question id, open date, state, close date, good answer id (index 9),
		// the chosen text, share points (index 8), the sequence number, the answered flag and the
		// share count.
		Question question = new Question(cursor.getInt(0), game, cursor.getInt(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5), 
                cursor.getInt(9), questionText, cursor.getInt(8), 
                seqDansMatch, cursor.getInt(10)==1, cursor.getInt(11));

		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToQuestion");
		return question;
	}

	private Choice cursorToChoice(Cursor cursor, String langue) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToChoice");
		String choiceText = "";
		// Index 5 is the English text and 4 the French one in allColumnsChoice.
		if (langue.equals("en")) {
			choiceText = cursor.getString(5);
		} else {
			choiceText = cursor.getString(4);
		}

		// Arguments take _id, game id, question id, answer id, the chosen text, points and the
		// chosen flag compared with 1.
		Choice choice = new Choice(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                                    cursor.getInt(3), choiceText, 
                                    cursor.getInt(6), cursor.getInt(7)==1? true : false);
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToChoice");
		return choice;
	}

    /**
     * Turns an object into bytes with Java serialization; every object it reaches must implement
     * Serializable, otherwise writeObject throws NotSerializableException, an IOException, and the
     * method returns null.
     */
    public static byte[] serializeObject(Object o) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(o);
            // Closing flushes the object stream's buffer into bos, so toByteArray afterwards holds
            // the complete stream.
            out.close();

            // Get the bytes of the serialized object
            byte[] buf = bos.toByteArray();

            return buf;
        }
        catch(IOException ioe) {
            Log.e("serializeObject", "error", ioe);

            return null;
        }
    }
    /**
     * Rebuilds an object written by serializeObject. Returns null when the class is no longer
     * available or the bytes are not a readable stream, for example after a class change that
     * breaks serialization compatibility; a null array makes the ByteArrayInputStream constructor
     * throw NullPointerException.
     */
    public static Object deserializeObject(byte[] b) {
        Object deSerializedObject = null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(b));
            // The stream does not check the expected type; each caller casts the result to the
            // type it stored.
            deSerializedObject = in.readObject();
            in.close();
        }
        catch(ClassNotFoundException cnfe) {
            Log.e("deserializeObject", "class not found error", cnfe);

            return null;
        }
        catch(IOException ioe) {
            Log.e("deserializeObject", "io error", ioe);

            return null;
        }

        return deSerializedObject;
    }
}
