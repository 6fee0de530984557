package com.valmetro.redblacks.data;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import java.util.Locale;

/**
 * Read-only queries on the content database, each turned into one flat display list where title
 * rows, header rows and stats rows are interleaved in the exact order they must be shown; the row
 * type tells the list which kind each entry is.
 */
public class ContentDataSource extends ContentDb {
    /**
     * Read once when the class loads, so a change to the debug setting later has no effect on this
     * class.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("ContentDataSource");

    /**
     * Every query in this class goes through this database, and every label is looked up through
     * mContext, so both must be non-null before any public method is called.
     */
    private SQLiteDatabase mSqliteContentDb;
    private Context mContext;

    /**
     * Standings for the most recent season stored in tab_stats_classement, with labels chosen by
     * langue.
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
        // MAX with no GROUP BY always yields exactly one row, and that row holds NULL when the
        // table is empty, so moveToFirst succeeds even then. The 0 default only covers a cursor
        // with no row at all; a NULL maximum is read through getInt.
        if(cursor.moveToFirst())
            saison = cursor.getInt(0);
        cursor.close();

        // Only the single latest season found in the whole table is shown; a season of 0 is passed
        // through unchanged and simply matches no rows.
        Classements classement = getClassement(saison, langue);

        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin getClassement, size=" + classement.size());
        return classement;
    }

    public Classements getClassement(int saison, String langue) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getClassement " + saison + ", " + langue);

        Classements classements = new Classements();
        // The projection order fixes the indices read below: 0 division name, 1 team alias, 2
        // city, 3 to 5 the record, 6 to 8 the points. Only exactly "en" selects the English
        // columns; any other value falls back to French, and a null langue throws at equals. Rows
        // are sorted by division id, then by win percentage descending, so the best record comes
        // first in each division.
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
        String divisionPrecedente = "";
        // On an empty result, isAfterLast is already true, so the loop is skipped and an empty
        // list is returned. The same holds for every section loop in getStatistiquesJoueurs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Grouping depends on the ORDER BY above keeping each division's rows next to each
            // other. A title and header pair is emitted each time the division name changes, so if
            // the order were changed, a division could appear more than once. The name in column 0
            // must not be NULL, or equals throws.
            if(!cursor.getString(0).equals(divisionPrecedente)) {
                divisionPrecedente = cursor.getString(0);
                // The division resource is used as a format pattern with the division name as its
                // only argument. The result is then upper-cased with the device default locale,
                // not with the langue argument.
                classements.add(new Classement(Classement.TYPE_TITRE, 
                                                String.format(mContext.getString(R.string.division), divisionPrecedente).toUpperCase(), 
                                                null, 
                                                null, 
                                                null,
                                                null,
                                                null,
                                                null));
                // The header row is repeated under every division title, so each group can be read
                // on its own without scrolling back to an earlier header.
                classements.add(new Classement(Classement.TYPE_ENTETE, 
                                                null, 
                                                null, 
                                                mContext.getString(R.string.classement_entete_equipes),
                                                mContext.getString(R.string.classement_entete_vdn),
                                                mContext.getString(R.string.classement_entete_pp),
                                                mContext.getString(R.string.classement_entete_pc),
                                                mContext.getString(R.string.classement_entete_pts)));
            }

            // Wins, losses and ties are joined into one column, so 10, 7 and 1 become "10-7-1".
            // The division name is still carried on every stats row, even though the title row
            // above already shows it.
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
     * Player statistics for one team in the most recent season stored in tab_stats_joueur.
     */
    public StatistiquesJoueurs getStatistiquesJoueurs(int equipe) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getStatistiquesJoueurs " + equipe);

        // The season comes from tab_stats_joueur, while the sections below read eight other
        // tables. A table with no rows for that season still produces its title and header, just
        // with no players under them.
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
     * Always emits eight sections in this fixed order: passing, rushing, receiving, defense,
     * kickoff returning, punt returning, kicking, punting. Each section gets a title row and a
     * header row even when it has no players, so the result always has at least 16 entries. Title
     * and header rows carry 0 in the player id slot.
     */
    public StatistiquesJoueurs getStatistiquesJoueurs(int saison, int equipe) {
        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut getStatistiquesJoueurs " + saison + ", " + equipe);

        // Every numeric format below uses this locale, so grouping and decimal separators follow
        // the language preference rather than the device default. For example, 7.46 with "%.1f"
        // gives "7.5" in English and "7,5" in French.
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

        // Season and team are ints, so the selection text can only hold numbers. Players are
        // listed by last name, then by first name, and every section below uses the same order.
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
            // Indices follow the projection order above, and index 7 is the player id, kept apart
            // from the display text. The name column joins nom and prenom with a comma; a NULL
            // prenom shows as "null". Completions and attempts share one column, so 22 of 35
            // becomes "22/35". Yards use "%,6d", so 4523 becomes " 4,523" in English, padded on
            // the left to six characters.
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

        // The cursor variable is reused from section to section; each earlier cursor has already
        // been closed before it is reassigned here.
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
            // Index 4 is read as a double and shown with one decimal in the chosen locale, so 5.83
            // becomes "5.8". The other counts are shown as plain integers without grouping.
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
            // Yards use "%,5d": 812 becomes "  812", while 1234 becomes "1,234" with no padding. A
            // total over 99,999 is wider than five characters and would push the column out of
            // line. The per-reception average at index 4 is rounded to one decimal.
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
            // Tackles and assists are merged into one column, so 45 and 12 show as "45-12". This
            // fits five values read from the table into the four stat columns of the header. The
            // player id is at index 7.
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
            // The average at index 3 is shown with one decimal, and the player id is at index 6.
            // The punt returning and punting sections below use the same layout.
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
            // Two pairs are merged here to fit four columns: field goals made and attempted, for
            // example "30-35", and converts made and attempted in the last column. Because nine
            // columns are projected, the player id sits at index 8, not at the last index used by
            // the other sections.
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
     * The season is taken from tab_stats_equipe, on its own, so it can differ from the season used
     * for standings or player stats. The actual work is delegated to the overload that takes a
     * season.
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
        // This is the same single-row MAX as in getClassement, so an empty table gives a NULL row
        // here rather than no row.
        if(cursor.moveToFirst())
            saison = cursor.getInt(0);
        cursor.close();

        StatistiquesEquipe statistiquesEquipe = getStatistiquesEquipe(saison, equipe, langue);

        if(LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin StatistiquesEquipe, size=" + statistiquesEquipe.size());
        return statistiquesEquipe;
    }

}
