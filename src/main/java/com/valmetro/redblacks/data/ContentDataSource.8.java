package com.valmetro.redblacks.data;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

/**
 * Each public method runs its own statements on mSqliteContentDb, which must already hold an open
 * database when any of them is called. No method wraps its work in a transaction, so callers that
 * need several steps to succeed or fail together must open one themselves.
 */
public class ContentDataSource extends ContentDb {
    /**
     * Read once when the class loads, so changing the debug setting later does not affect logging
     * until the process restarts.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("ContentDataSource");
    private SQLiteDatabase mSqliteContentDb;

    public int getCountPlayByPlay(int matchId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountPlayByPlay " + matchId);

        int countPlayByPlay = 0;
        // The match id is put straight into the WHERE text. Because it is an int, the text can
        // only hold digits and a minus sign.
        Cursor cursor = mSqliteContentDb.query("tab_play_by_play",
                new String[] { "count(play_match_id)" },
                "play_match_id = " + matchId,
                null, null, null, null);
        // An aggregate query with no GROUP BY always returns exactly one row, so this branch runs
        // even when no row matches. In that case count() gives 0, and the initial 0 only matters
        // if the cursor comes back empty.
        if (cursor.moveToFirst()) {
            countPlayByPlay = cursor.getInt(0);
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getCountPlayByPlay returns " + countPlayByPlay);
        return countPlayByPlay;
    }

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
     * Counts the photos whose photo_galerie equals the given guid. If the guid matches no gallery,
     * the result is 0.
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


    public int getCountStatsEquipe() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getCountStatsEquipe");

        int countStatsEquipeEnsembles = 0;
        // Counts rows of tab_stats_equipe_ensemble. deleteAllStatsEquipe clears a different table,
        // tab_stats_equipe, so it does not change this count.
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
     * Removes only the static pages of the given language and leaves the other languages in place.
     * The langue value is bound as an argument, so it must not be null.
     */
    public Long deletePagesStatiques(String langue) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deletePagesStatiques " + langue);

        // delete returns an int. It is widened to long and then boxed, so the result is never
        // null; a value of 0 means no row matched.
        long nbRows = mSqliteContentDb.delete("tab_page_statique",
                "page_langue = ?",
                new String[]{langue});

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deletePagesStatiques, return " + nbRows);

        return nbRows;
    }


    /**
     * Removes every box score row for the match, not just one row.
     */
    public Long deleteBoxScore(int matchId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteBoxScore " + matchId);

        long nbRows = mSqliteContentDb.delete("tab_box_score",
                "box_match_id = " + matchId,
                null);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteBoxScore, return " + nbRows);

        return nbRows;
    }

    public Long deletePlayByPlay(int matchId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deletePlayByPlay " + matchId);

        long nbRows = mSqliteContentDb.delete("tab_play_by_play",
                "play_match_id = " + matchId,
                null);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deletePlayByPlay, return " + nbRows);

        return nbRows;
    }


    /**
     * Matches on sondj_sondage, so all rows belonging to that poll are removed together.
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
     * A null WHERE clause deletes every row but keeps the table and its schema. AUTOINCREMENT
     * counters are not reset, so new _id values continue after the highest one ever used. For
     * example, after ids 1 to 50 are deleted, the next insert gets 51.
     */
    public void deleteAllEquipe() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllEquipe");
        mSqliteContentDb.delete("tab_equipe", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllEquipe");
    }


    /**
     * Empties the table that getCountMatch counts, so that count drops to 0 afterwards.
     */
    public void deleteAllMatchSced() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllMatchSced");
        mSqliteContentDb.delete("tab_match_sced", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllMatchSced");
    }

    public void deleteAllMatchTv() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllMatchTv");
        mSqliteContentDb.delete("tab_match_tv", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllMatchTv");
    }


    public void deleteAllByeSced() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllByeSced");
        mSqliteContentDb.delete("tab_bye_sced", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllByeSced");
    }


    public void deleteAllSondageJoueurMatch() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllSondageJoueurMatch");
        mSqliteContentDb.delete("tab_sondage_joueur_match", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllSondageJoueurMatch");
    }


    public void deleteAllJoueur() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllJoueur");
        mSqliteContentDb.delete("tab_joueur", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllJoueur");
    }


    public void deleteAllSondageJoueur() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllSondageJoueur");
        mSqliteContentDb.delete("tab_sondage_joueur", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllSondageJoueur");
    }

    public void deleteAllNouvelle() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllNouvelle");
        mSqliteContentDb.delete("tab_nouvelle", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllNouvelle");
    }

    public void deleteAllNouvelleCategorie() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllNouvelleCategorie");
        mSqliteContentDb.delete("tab_nouvelle_categorie", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllNouvelleCategorie");
    }


    /**
     * Leaves tab_galerie_photo untouched. Gallery rows can remain with no photos, and
     * getCountPhotosDUneGalerie then returns 0 for them.
     */
    public void deleteAllPhoto() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllPhoto");
        mSqliteContentDb.delete("tab_photo", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllPhoto");
    }


    public void deleteAllGaleriePhoto() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllGaleriePhoto");
        mSqliteContentDb.delete("tab_galerie_photo", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllGaleriePhoto");
    }


    public void deleteAllClassement() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllClassement");
        mSqliteContentDb.delete("tab_classement", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllClassement");
    }

    public void deleteAllStatsGainsPertes() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllStatsGainsPertes");
        mSqliteContentDb.delete("tab_stats_gains_pertes", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllStatsGainsPertes");
    }


    public void deleteAllStatsEquipe() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllStatsEquipe");
        mSqliteContentDb.delete("tab_stats_equipe", null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllStatsEquipe");
    }


    /**
     * The table name is used as given, without any check. If no table has that name, the delete
     * throws an SQLiteException.
     */
    public void deleteAllItems(String table) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut deleteAllItems");
        mSqliteContentDb.delete(table, null, null);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin deleteAllItems");
    }

    /**
     * Uses drop-and-create instead of deleting rows. Dropping the table also removes its
     * AUTOINCREMENT counter, so _id starts again at 1, and the schema is reset to the definition
     * below.
     */
    public void truncateTraduction() {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut truncateTraduction");

        // IF EXISTS lets this run when the table is missing, for example on a fresh database or
        // after an earlier create failed.
        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_traduction");

        // The drop and the create are two separate statements. If the create throws, the table
        // stays missing until a later call succeeds. Any column not listed here no longer exists
        // after this call.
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

        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_galerie_photo");

        // galerie_categorie is the only column here without NOT NULL, so a gallery row may be
        // stored without a category.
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

        // photo_galerie holds the gallery guid that getCountPhotosDUneGalerie filters on. Dropping
        // this table does not touch tab_galerie_photo.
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

        // Dropping tab_video_categorie leaves tab_video and tab_video_media as they are. Rows
        // there can then refer to video guids that no longer have categories.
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

        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_video_media");

        // vmedia_bitrate is NOT NULL, so every media row must supply a bitrate.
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

        mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur");

        // stats_jo_object is a NOT NULL blob, so every insert into this table must supply a value
        // for it.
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

        // getCountStatsJoueursEnsembles counts stats_jo_ens_saison, which is NOT NULL here. After
        // this call that count therefore equals the number of rows, which starts at 0.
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
}
