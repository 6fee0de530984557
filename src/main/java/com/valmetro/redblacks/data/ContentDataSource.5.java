package com.valmetro.redblacks.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.R;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class ContentDataSource extends ContentDb {

	/**
	 * This is evaluated once, when the class loads.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("ContentDataSource");


    private SQLiteDatabase mSqliteContentDb;
    private Context mContext;

    private String[] allColumnsNouvelle = { "_id", "nouv_guid", "nouv_type", "nouv_date", "nouv_langue", "nouv_titre", "nouv_image_url", "nouv_desc", "nouv_contenu" };
    /**
     * _id is qualified with the table name so that, in the join, it resolves to the news row. The
     * first nine entries keep the same order as allColumnsNouvelle, so the same cursor reader fits
     * both projections.
     */
    private String[] allColumnsNouvelleCategorie = { "tab_nouvelle._id", "nouv_guid", "nouv_type", "nouv_date", "nouv_langue", "nouv_titre", "nouv_image_url", "nouv_desc", "nouv_contenu", "ncateg_nom" };
    /**
     * Column order here fixes the indexes that cursorToChoice reads.
     */
    private String[] allColumnsChoice = { "_id", "choi_game_id", "choi_question_id", "choi_answer_id", "choi_text_fr", "choi_text_en", "choi_points", "choi_choosen" };



    
    /**
     * Get SondagesJDM active
     */
    public SondagesJDM getAllSondageJoueurMatch(String langue) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllSondageJoueurMatch " + langue);
        Date aujourdhui = Calendar.getInstance().getTime();
        // The pattern must stay yyyy-MM-dd so dateJour lines up with substr(sond_date_match,1,10)
        // in the query. The day is taken from the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        String dateJour = df.format(aujourdhui);
        		
        SondagesJDM sondagesJDM = new SondagesJDM();
        // The LEFT OUTER JOIN keeps every poll, including one with no player row; the sondj_*
        // columns then come back null, which is why each one read below is null-guarded. The WHERE
        // clause drops a "closed" poll that has no player id above 0. It also drops a "pending"
        // poll whose match day, the first 10 characters of sond_date_match, is later than today.
        // Plain string comparison gives the right order only because both sides use the
        // zero-padded yyyy-MM-dd form. Results come newest match first.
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
        	// Indexes follow the projection order above. Positions 4, 12 and 16 are the
        	// language-dependent columns, so inserting or removing a column shifts every index
        	// after it. Any langue other than "en" reads the French columns.
        	int joueurId = cursor.getInt(8);
            Equipe equipeAdverse = new Equipe(cursor.getInt(1), cursor.getString(4), cursor.getString(3), cursor.getString(2));
            
            Joueur joueur = null;
            // A Joueur is built only for an id above 0; otherwise the poll carries a null player.
            // The empty strings and zeros fill fields this query does not read.
            if (joueurId > 0)
            	joueur = new Joueur(joueurId, cursor.getString(10) == null ? "" : cursor.getString(10), cursor.getString(9) == null ? "" : cursor.getString(9),
                		       cursor.getString(12) == null ? "" : cursor.getString(12), cursor.getInt(11), true, 0, 0, cursor.getString(13) == null ? "" : cursor.getString(13), cursor.getString(14) == null ? "" : cursor.getString(14), "", "", "", "", "", "", "", false);
            
            // Only a stored value of exactly 1 counts as true for sond_alouettes_maison; anything
            // else is false.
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
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getSondageJoueurMatch " + sondageId + ", " + langue);
        SondageJDM sondageJDM = null;
        // This uses the same projection and column indexes as getAllSondageJoueurMatch, but with
        // no status or date filter, so any poll id is returned.
        Cursor cursor = mSqliteContentDb.query("tab_sondage_joueur_match LEFT OUTER JOIN tab_sondage_joueur ON (sond_joueur_id = sondj_joueur_id AND sond_id = sondj_sondage)",
                new String[] { "sond_id", "sond_equipe_id", "sond_equipe_alias", "sond_equipe_nom",
                			   (langue.equals("en") ? "sond_equipe_ville_en" : "sond_equipe_ville_fr"), "sond_alouettes_maison", 
                               "sond_date_match", "sond_semaine", "sond_joueur_id", "sondj_joueur_prenom", "sondj_joueur_nom",
                               "sondj_joueur_no_gilet", (langue.equals("en") ? "sondj_joueur_position_en" : "sondj_joueur_position_fr"), 
                               "sondj_joueur_photo_url_normal", "sondj_joueur_photo_url_small", "sond_statut",
                               (langue.equals("en") ? "sond_nom_statut_en" : "sond_nom_statut_fr") },
                "sond_id = " + sondageId, null, null, null, null);

        cursor.moveToFirst();
        // If several joined rows match, the last one overwrites the earlier ones. If none match,
        // the method returns null.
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
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getBoxScoreObject " + matchId);
        // The integer id is concatenated directly into the selection; text values elsewhere are
        // bound with ?.
        Cursor cursor = mSqliteContentDb.query("tab_box_score", new String[] { "box_scores_object" },
                "box_match_id = " + matchId, null, null, null, null);

        BoxScores boxScores = null;
        cursor.moveToFirst();
        // The blob is turned back into an object by deserializeObject. With several rows for one
        // match, the last row wins; with none, the result is null.
        while (!cursor.isAfterLast()) {
            byte[] boxScoresBlob = cursor.getBlob(0);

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
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getPlayByPlayObject " + matchId);
        Cursor cursor = mSqliteContentDb.query("tab_play_by_play", new String[] { "play_by_play_object" },
                "play_match_id = " + matchId, null, null, null, null);

        PlayByPlay playByPlay = null;
        cursor.moveToFirst();
        // Same pattern as getBoxScoreObject: the last matching row wins, and the result is null
        // when there is none.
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
 
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getQuestionChoices");
	    Choices choices = new Choices();
	    
	    // Choices come back ordered by choi_answer_id.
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
 
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getChoice");
	    Choice choice = null;
	    
	    Cursor cursor = mSqliteContentDb.query("tab_choice",
	            allColumnsChoice, "choi_answer_id=" + answerId, null, null, null, null);
	
	    cursor.moveToFirst();
	    // Only the first matching row is used; the break ends the loop before the cursor advances.
	    // The result is null when nothing matches.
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
        
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getStatistiquesJoueur " + joueurId + ", " + langue);
    	 
    	int derniereSaison = 0;
    	// Without GROUP BY, MAX always returns exactly one row, even on an empty table, so
    	// moveToFirst succeeds. In that case the value is NULL and is read through getInt.
    	Cursor cursor = mSqliteContentDb.query("tab_stats_equipe",
                new String[] { "MAX(stats_eq_saison)" }, null, null, null, null, null);

        if (cursor.moveToFirst()) {
        	//  Get maximum saison
        	derniereSaison = cursor.getInt(0);
        }
        cursor.close();
 
    	// The season used is the latest one found in tab_stats_equipe, not a season taken from the
    	// player tables.
    	StatistiquesJoueur[] statistiquesJoueur = getStatistiquesJoueur(joueurId, derniereSaison, langue);
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getStatistiquesJoueur returns " + statistiquesJoueur.length);
        return statistiquesJoueur;
        
    }
	
    
    /**
     * Get stats joueurs
     */
    public StatistiquesJoueur[] getStatistiquesJoueur(int joueurId, int saison, String langue) {
        
    	// Entries keep query order: passing, then rushing, then receiving. A player absent from a
    	// table adds nothing for it; several rows in one table add several entries.
    	List<StatistiquesJoueur> listStatistiquesJoueur = new Vector<StatistiquesJoueur>();
    	
		Cursor cursor = mSqliteContentDb.query("tab_stats_joueur_passe",
                new String[] { "stats_jo_pass_joueur_nom", "stats_jo_pass_joueur_prenom", "stats_jo_pass_completees", 
							   "stats_jo_pass_tentatives", "stats_jo_pass_verges", "stats_jo_pass_touches", 
							   "stats_jo_pass_interceptions", "stats_jo_pass_joueur_id"},
				"stats_jo_pass_saison = " + saison + " AND stats_jo_pass_joueur_id = " + joueurId, null, null, null, null);

		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
             // Column 7 is the player id. The first stat is shown as completions over attempts,
             // for example 12 completed out of 20 tried gives "12/20".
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
			listStatistiquesJoueur.add(new StatistiquesJoueur(StatistiquesJoueur.TYPE_STATS, 
					   mContext.getString(R.string.statistiques_joueur_titre_receiving), cursor.getInt(6), cursor.getString(0) + ", " + cursor.getString(1),
                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat1), String.valueOf(cursor.getInt(2)), 
                       mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat2), String.valueOf(cursor.getInt(3)),
			           mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat3), String.valueOf(cursor.getInt(4)),
			           mContext.getString(R.string.statistiques_joueurs_entete_receiving_stat4), String.valueOf(cursor.getInt(5))));
			cursor.moveToNext();
		}
        cursor.close();
 
        // The list is copied into an array, so a player with no stats gets a zero-length array,
        // not null.
        StatistiquesJoueur[] statistiquesJoueur = new StatistiquesJoueur[listStatistiquesJoueur.size()];
        for (int i = 0; i < listStatistiquesJoueur.size(); i++) statistiquesJoueur[i] = listStatistiquesJoueur.get(i);
        
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getStatistiquesJoueur returns " + statistiquesJoueur.length);
        return statistiquesJoueur;
        
    }
	
    
    /**
     * Get stats joueur
     */
    public StatsJoueur getStatsJoueurObject(int joueurId) {
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getStatsJoueurObject " + joueurId);
        
    	int derniereSaison = 0;
    	// Same latest-season lookup as getStatistiquesJoueur(int, String).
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
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getBoxScoreObject " + joueurId + ", " + saison);
        
        Cursor cursor = mSqliteContentDb.query("tab_stats_joueur", new String[] { "stats_jo_object" },
                "stats_jo_saison = " + saison + " AND stats_jo_joueur_id = " + joueurId, null, null, null, null);

        StatsJoueur statsJoueur = null;
        cursor.moveToFirst();
        // The last matching row wins; the result is null when the player has no row for that
        // season.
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
        if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getTraduction " + tradDomaine + ", " + tradCle);

        // Both languages default to the key itself, so an untranslated key displays as its key. A
        // matching row replaces both values, including with null if its columns are null.
        Traduction traduction = new Traduction(tradDomaine, tradCle, tradCle,tradCle );
        
        Cursor cursor = mSqliteContentDb.query("tab_traduction",
                new String[] { "trad_en", "trad_fr" }, "trad_domaine = ? and trad_cle = ?",
                new String[] { tradDomaine, tradCle }, null, null, null);

        cursor.moveToFirst();
        // Only the first matching row is read; the break stops the loop.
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
 
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllNouvelles " + langue);
	    Nouvelles nouvelles = new Nouvelles();
	    
	    // The language is bound as a parameter. nouv_date is sorted as stored, newest first when
	    // the stored form sorts lexically.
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
	    
	    // This is an inner join through ncateg_nouvelle_guid, so only news items tagged with the
	    // category are returned. The game code is compared as text against ncateg_nom. An item
	    // appears once for each matching category row.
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
	
}
