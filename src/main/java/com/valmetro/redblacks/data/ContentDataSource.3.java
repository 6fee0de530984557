package com.valmetro.redblacks.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

/**
 * Writes player statistics into per-category tables, one row per call. Each insert method copies
 * its arguments into ContentValues and passes them to SQLiteDatabase.insert on mSqliteContentDb.
 * That field must refer to an open database before any insert runs; while it is null, every method
 * throws NullPointerException.
 */
public class ContentDataSource extends ContentDb {

	/**
	 * Evaluated once, when the class is loaded, because the field is static final. Changing the
	 * debug setting afterwards does not switch these log lines on or off until the class is loaded
	 * again.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(ContentDataSource.class
			.getSimpleName());

    // Database fields
    private SQLiteDatabase mSqliteContentDb;

    /**
     * Inserts one passing row into tab_stats_joueur_passe. Nothing here looks for an existing row
     * with the same season and player, so a repeated call adds another row unless a table
     * constraint rejects it. Returns the new row ID, or -1 when the insert fails.
     * SQLiteDatabase.insert reports failure this way instead of throwing, so callers have to test
     * for -1. The boxed Long is never null.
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

        // Only the season, player id, team and attempt count go into the log message. The names
        // and the remaining figures are left out.
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurPasses "
                + statsJoPassSaison + ", " + statsJoPassJoueurId + ", " + statsJoPassEquipe
                + ", " + statsJoPassTentatives);

        ContentValues initialValues = new ContentValues();

        // A missing QB rating is stored as zero
        if (Double.isNaN(statsJoPassQbRating)) {
            // This replacement must run before the put below, because ContentValues keeps the
            // value it holds at the moment of the put. Only the QB rating gets this treatment; the
            // percentage and per-game doubles are stored as passed, NaN included.
            statsJoPassQbRating = 0.0;
        }

        // Arguments map to columns by position across many parameters of the same type. Swapping
        // two int or two double arguments at a call site still compiles and silently stores values
        // in the wrong columns. Names are put without any check, so a null name is put as a null
        // value.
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

        // The null second argument is the nullColumnHack. It is never needed here because
        // initialValues always holds every column put above, so the row is never empty.
        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_passe"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurPasses, return "
                + rowInserted);

        return rowInserted;
    }
    
    /**
     * Same pattern as insertStatsJoueurPasses, for tab_stats_joueur_jeux_sol. There is no NaN
     * handling here: every double is stored exactly as passed. Returns the row ID, or -1 on
     * failure.
     */
    public Long insertStatsJoueurJeuxSol(int statsJoJeuxSolSaison, int statsJoJeuxSolJoueurId
            , String statsJoJeuxSolJoueurNom, String statsJoJeuxSolJoueurPrenom
            , int statsJoJeuxSolEquipe, int statsJoJeuxSolTentatives
            , int statsJoJeuxSolVerges, double statsJoJeuxSolVergesTent
            , double statsJoJeuxSolVergesMatch, int statsJoJeuxSolTouches
            , double statsJoJeuxSolTouchesPourc, int statsJoJeuxSolLong
            , int statsJoJeuxSolMatch100Verges) {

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

        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_jeux_sol"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurJeuxSol, return "
                + rowInserted);

        return rowInserted;
    }
    
    /**
     * Inserts one reception row into tab_stats_joueur_reception. Its parameter list has the same
     * shape as insertStatsJoueurJeuxSol, so a call meant for one method compiles against the
     * other. Returns the row ID, or -1 on failure.
     */
    public Long insertStatsJoueurReceptions(int statsJoRecepSaison, int statsJoRecepJoueurId
            , String statsJoRecepJoueurNom, String statsJoRecepJoueurPrenom
            , int statsJoRecepEquipe, int statsJoRecepNombre
            , int statsJoRecepVerges, double statsJoRecepVergesRecep
            , double statsJoRecepVergesMatch, int statsJoRecepTouches
            , double statsJoRecepTouchesPourc, int statsJoRecepLong
            , int statsJoRecepMatch100Verges) {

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
    
    /**
     * Inserts one defence row into tab_stats_joueur_defense. Sacks, interceptions and fumble
     * recoveries are taken as double, unlike the other counts, so fractional values are kept in
     * those three columns. Interception yards and interception TDs stay int. The total tackles
     * value is stored as passed and is not computed from plaques and assists here. Returns the row
     * ID, or -1 on failure.
     */
    public Long insertStatsJoueurDefense(int statsJoDefensSaison, int statsJoDefensJoueurId
            , String statsJoDefensJoueurNom, String statsJoDefensJoueurPrenom
            , int statsJoDefensEquipe, int statsJoDefensPlaques
            , int statsJoDefensAssists, int statsJoDefensPlaquesTotal
            , double statsJoDefensSacks, double statsJoDefensInterceptions
            , int statsJoDefensInterceptVerges, int statsJoDefensInterceptTDs
            , int statsJoDefensPassesDefended, int statsJoDefensForcedFumbles
            , double statsJoDefensFumbleRecoveries) {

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

    /**
     * Inserts one punt-return row into tab_stats_joueur_punt_returning. The signature matches
     * insertStatsJoueurKickoffReturning exactly; only the table and column prefix differ. A call
     * aimed at the wrong method therefore compiles and writes to the other table. Returns the row
     * ID, or -1 on failure.
     */
    public Long insertStatsJoueurPuntReturning(int statsJoPuntrSaison, int statsJoPuntrJoueurId
            , String statsJoPuntrJoueurNom, String statsJoPuntrJoueurPrenom
            , int statsJoPuntrEquipe, int statsJoPuntrNombre
            , int statsJoPuntrVerges, double statsJoPuntrVergesMoy
            , int statsJoPuntrLong, int statsJoPuntrTouches) {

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

    /**
     * Kickoff-return counterpart of insertStatsJoueurPuntReturning, with an identical argument
     * order. Returns the row ID, or -1 on failure.
     */
    public Long insertStatsJoueurKickoffReturning(int statsJoKickrSaison, int statsJoKickrJoueurId
            , String statsJoKickrJoueurNom, String statsJoKickrJoueurPrenom
            , int statsJoKickrEquipe, int statsJoKickrNombre
            , int statsJoKickrVerges, double statsJoKickrVergesMoy
            , int statsJoKickrLong, int statsJoKickrTouches) {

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

    /**
     * Inserts one punting row into tab_stats_joueur_punting. Singles come before the longest punt
     * here, which differs from the return methods where long precedes touches. Returns the row ID,
     * or -1 on failure.
     */
    public Long insertStatsJoueurPunting(int statsJoPuntSaison, int statsJoPuntJoueurId
            , String statsJoPuntJoueurNom, String statsJoPuntJoueurPrenom
            , int statsJoPuntEquipe, int statsJoPuntNombre
            , int statsJoPuntVerges, double statsJoPuntMoy
            , int statsJoPuntSingles, int statsJoPuntLong) {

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

    /**
     * Inserts one kicking row into tab_stats_joueur_kicking from 28 positional arguments. For each
     * distance band, made comes first and attempts second; keep that order at every call site.
     * Band values are neither summed nor compared with the overall placement counts. For example,
     * bands of 3, 5, 4, 2 and 1 made (15 in all) are stored as given even if statsJoKickPlacements
     * is passed as 14. The three averages are also stored as passed, NaN included. Returns the row
     * ID, or -1 on failure.
     */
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

        // A constraint conflict or other SQL error is logged by SQLiteDatabase and shows up only
        // as -1 in rowInserted. No exception reaches the caller for it.
        long rowInserted = mSqliteContentDb
                .insert("tab_stats_joueur_kicking"
                        , null, initialValues);

        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertStatsJoueurKicking, return "
                + rowInserted);

        return rowInserted;
    }

}
