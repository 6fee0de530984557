package com.valmetro.redblacks.data;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

/**
 * Each method builds one ContentValues row and passes it to SQLiteDatabase.insert. The column keys
 * must match the table schema exactly. An unknown column makes insert return -1 instead of
 * throwing.
 */
public class ContentDataSource extends ContentDb {
	/**
	 * This is read once when the class loads, so changing the log setting later has no effect in a
	 * running process. The if guards also skip building the concatenated log strings while debug
	 * is off.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("ContentDataSource");
	
	/**
	 * Every insert method dereferences this field, so it must point to an open database before any
	 * call; otherwise the call throws NullPointerException.
	 */
	private SQLiteDatabase mSqliteContentDb;
    
    /**
     * insertBoxScores
     * permet d'inserer un nouveau box score dans la db 
     * @return Long
     */
    public Long insertBoxScores(int boxSaison,int boxSemaine,int boxMatchId,int boxMatchCode, int boxMatchTypeId, 
    		String boxMatchTypeEn, String boxMatchTypeFr, String boxMatchDate, String boxMatchLocalDate, 
    		int boxEquipeMaison, int boxEquipeVisiteur, int boxScoreMaison, int boxScoreVisiteur, int boxAssistance, 
    		BoxScores boxScore) {

    	// Returns the new row id, or -1 when SQLite rejects the row. SQLiteDatabase.insert catches
    	// the SQL error instead of throwing, so callers must check for -1. The boxed long is never
    	// null. Calling this twice for the same match adds a second row unless a table constraint
    	// refuses it.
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
        // The whole BoxScores object goes into this one column through serializeObject. Only the
        // scalar values above are stored as columns of their own.
        values.put("box_scores_object", serializeObject(boxScore));
          
        // nullColumnHack can stay null because values always holds at least one column here. An
        // empty ContentValues would need it.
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
        // As with box scores, the play-by-play detail exists only in this serialized column. Only
        // the match fields above are separate columns.
        values.put("play_by_play_object", serializeObject(playByPlay));
          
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
    	

    	// A null String argument, such as openDate or closeDate, is stored as SQL NULL by
    	// ContentValues.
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
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0.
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
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertChoice " + choiceId);
    	
    	Long retId;  
    	  
        ContentValues values = new ContentValues();  
        // A choice is tied to its question only through gameId and questionId. Nothing here checks
        // that the question row exists.
        values.put("choi_game_id",gameId);
        values.put("choi_question_id",questionId);
        values.put("choi_answer_id",choiceId);
        values.put("choi_text_fr",text_fr);
        values.put("choi_text_en",text_en);
        values.put("choi_points",points);
        // Same boolean encoding as questions: true becomes 1 and false becomes 0.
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

    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertNouvelle " 
    							+ nouvGuid + ", " 
    							+ nouvType + ", " 
    							+ nouvDate + ", " 
    							+ nouvLangue + ", " 
    							+ nouvTitre);

    	Long retId;  
  	  
        ContentValues values = new ContentValues();  

        // nouvGuid is put as an integer, whereas the video and gallery guids in this class are
        // strings.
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

    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertNouvelleCategorie "
    							+ nouvGuid + ", "
    							+ nomCategorie);
    	
    	
    	Long retId;  
	  
        ContentValues values = new ContentValues();  

		// A category row points back to its news item by guid. An item with two categories needs
		// two calls with the same nouvGuid. Nothing here checks that the news row exists.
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
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertVideoCategorie "
    							+ videoGuid + ", "
    							+ nomCategorie);
    	
    	Long retId;  
    	  
	    ContentValues values = new ContentValues();
	    
	    // A category row refers to its video by guid. One call is needed per category, and nothing
	    // here checks that the video row exists.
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
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertVideoMedia "
    							+ videoGuid + ", "
    							+ vmediaType + ", "
    							+ vmediaUrl + ", "
    							+ vmediaBitrate);
    	
    	Long retId;  
    	  
	    ContentValues values = new ContentValues();
	    
	    // There is one row per media variant. For example, a video offered at three bitrates needs
	    // three calls, each with the same videoGuid.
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
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertGaleriePhoto "
    							+ galerieGuid + ", "
    							+ galerieLangue + ", "
    							+ galerieTitre + ", "
    							+ categorie);
    	
    	Long retId;  
        // Unlike the other methods, this one does not log the description before inserting it.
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
    	
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertPhoto " + galerieGuid + ", " + photoUrl);
    	
    	Long retId;  
	  
        ContentValues values = new ContentValues();  

        // The photo refers to its gallery only through the galerieGuid string. Nothing here checks
        // that the gallery row exists.
        values.put("photo_galerie",galerieGuid);
        values.put("photo_url",photoUrl);
        // Same boolean encoding: a default photo is stored as 1 and any other photo as 0.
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
        // classPourcGain and classGamesBack are doubles and are put as floating-point values. All
        // the other standings figures are integers.
        values.put("class_pourc_gain",classPourcGain);
        values.put("class_points_pour",classPointsPour);
        values.put("class_points_contre",classPointsContre);
        values.put("class_type_seq", classTypeSeq);
        values.put("class_nbr_seq", classNbrSeq);
        values.put("class_games_back", classGamesBack);
          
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
        // All three value columns are written on every call. statsEqTypeValeur is stored beside
        // them but does not choose among them here, so the columns that do not apply keep whatever
        // the caller passed.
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
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueur " + statsJoSaison + ", " 
									+ statsJoJoueurId + ", " + statsJoEquipe);
		
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  

    	values.put("stats_jo_saison",statsJoSaison);
    	values.put("stats_jo_joueur_id",statsJoJoueurId);
    	values.put("stats_jo_joueur_nom",statsJoJoueurNom);
    	values.put("stats_jo_joueur_prenom",statsJoJoueurPrenom);
    	values.put("stats_jo_equipe", statsJoEquipe);
    	// The StatsJoueur object is stored serialized. Season, player id, names and team are
    	// copied out as separate columns beside it.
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
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertStatsJoueurEnsemble " + statsJoEnsSaison + ", " 
									+ statsJoEnsJoueurId + ", " + statsJoEnsEquipe + ", " + statsJoEnsMatch);
		
    	Long retId;  
  	  
        ContentValues values = new ContentValues();  

        // There is one row per player and match, identified by the season, player, team and match
        // values. The singles columns are stored exactly as given; nothing here recomputes or
        // checks the total against the punt, field goal and kickoff counts.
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

}
