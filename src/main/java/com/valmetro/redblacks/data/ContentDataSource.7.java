package com.valmetro.redblacks.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;
import java.util.Locale;

/**
 * Le DataSource principal, fait l'accès à la BD SQLite de contenu
 * (hérite de ContentDb)
 */
public class ContentDataSource extends ContentDb {
	/**
	 * Evaluated once when the class loads, so changing the debug setting later has no effect on
	 * this class.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("ContentDataSource");

	// Database fields
	private SQLiteDatabase mSqliteContentDb;
	private Context mContext;

	/**
	 * The order of these names sets the cursor column indices for gallery rows. The _id column is
	 * qualified because both joined tables have one.
	 */
	private String[] allColumnsGaleriePhoto = {
			"tab_galerie_photo._id",
			"galerie_guid", "galerie_langue", "galerie_titre",
			"galerie_desc", "tab_photo.photo_url" };

	/**
	 * The order of these names sets the cursor column indices for photo rows.
	 */
	private String[] allColumnsPhoto = { "_id", "photo_url", "photo_defaut",
			"photo_hauteur", "photo_largeur", "photo_credit" };

	/**
	 * The order of these names sets the cursor column indices. getAllQuestions reads index 1 as
	 * ques_game_id, so keep that position if the list changes.
	 */
	private String[] allColumnsQuestion = {
			"tab_question._id", "ques_game_id",
			"ques_question_id", "ques_open_date", "ques_state",
			"ques_close_date", "ques_text_fr", "ques_text_en",
			"ques_share_points", "ques_good_answer_id", "ques_is_answered",
			"ques_share_count" };


	public StatistiquesEquipe getStatistiquesEquipe(int saison, int equipe, String langue) {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getStatistiquesEquipe " + saison + ", " + equipe + ", " + langue);
		StatistiquesEquipe statsEquipe = new StatistiquesEquipe();
		// equipe > 0 selects the team categories; otherwise the opponent categories are used. The
		// call order sets the order of sections in the returned list.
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
	 * Appends one title entry for the category, then one entry per matching stat row in _id order.
	 * A category with no rows still adds its title.
	 */
	private void addStatistiquesEquipe(String statEqCategorieId, StatistiquesEquipe statsEquipe, int saison, int equipe, String langue)
	{
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut addStatistiquesEquipe " + statEqCategorieId + ", " + statsEquipe.size() + ", " + saison + ", " + equipe + ", " + statEqCategorieId + ", " + langue);
		// Number formatting follows the language stored in preferences, while langue only chooses
		// the text columns, so the two can differ.
		Locale locale = new Locale(AlouettesPrefs.getLanguage(mContext));
		Traduction trad = getTraduction("statsEquipe_categorie", statEqCategorieId);

		// Titre de la catégorie
		statsEquipe.add(new StatistiqueEquipe(StatistiqueEquipe.TYPE_TITRE, langue.equals("en") ? trad.en : trad.fr, null));
		
		Cursor cursor = mSqliteContentDb.query("tab_stats_equipe",
				new String[] {langue.equals("en") ? "stats_eq_nom_stat_en"	: "stats_eq_nom_stat_fr", "stats_eq_type_valeur", "stats_eq_val_int", "stats_eq_val_real", "stats_eq_val_pct" },
				"stats_eq_saison = " + saison + " AND stats_eq_equipe = " + equipe + " AND stats_eq_categorie_id = ?", new String[] {statEqCategorieId }, null, null, "_id asc");

		// Every query method reads through mSqliteContentDb, so it must be open before any of them
		// is called.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			// The value column depends on the row's type: index 2 for an int and index 3 for a
			// real. Rows of any other type are skipped.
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

	public GaleriesPhoto getAllPhotoGalleries(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPhotoGalleries " + langue);
		GaleriesPhoto galeries = new GaleriesPhoto();

		// The filter keeps rows whose joined photo has photo_defaut = 1 and whose gallery matches
		// langue.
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

	public GaleriesPhoto getPhotoGalleriesForGameCode(int gameCode,
			String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPhotoGalleries " + langue);
		GaleriesPhoto galeries = new GaleriesPhoto();

		// Same as getAllPhotoGalleries, plus galerie_categorie must equal gameCode, passed as a
		// string argument.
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

	public Photos getAllPhotos(String galerieGuid) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPhotos " + galerieGuid);
		Photos galeries = new Photos();

		// Photos come back in _id order for the given gallery.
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

	public Questions getAllQuestions(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllQuestions");
		Questions galeries = new Questions();
		// Only questions whose game exists in tab_match_sced are returned, newest match first.
		Cursor cursor = mSqliteContentDb
				.query("tab_question INNER JOIN tab_match_sced ON ques_game_id=match_id",
						allColumnsQuestion, null, null, null, null, "match_date desc, ques_question_id");

		cursor.moveToFirst();
		int seq = 0;
		int lastGameId = 0;

		// Numérotation des questions à l'intérieur de chaque match
		while (!cursor.isAfterLast()) {
			// Questions are numbered from 1 within each game. The count restarts whenever the game
			// id differs from the previous row, so this relies on the ORDER BY keeping a game's
			// questions together. For example, game ids 7,7,7,4,4 give numbers 1,2,3,1,2. Since
			// lastGameId starts at 0, the first row always gets 1.
			if (lastGameId == cursor.getInt(1)) {
				seq++;
			} else {
				seq = 1;
				lastGameId = cursor.getInt(1);
			}
			Question question = cursorToQuestion(cursor, langue, seq);
			galeries.add(question);
			cursor.moveToNext();
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getAllQuestions, size="+ galeries.size());
		return galeries;
	}

	public Question getQuestion(int questionId, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getQuestion");
		Question question = null;

		Cursor cursor = mSqliteContentDb.query("tab_question",		allColumnsQuestion,
				"ques_question_id="+ questionId, 
				null, null, null, null);

		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			// -1 stands in for the per-game number, which only getAllQuestions computes.
			question = cursorToQuestion(cursor, langue, -1);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getQuestion returns "	+ (null != question ? question.questionId : null));
		return question;
	}
	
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
			// Arguments follow the Video constructor's order, not the column list. Index 6
			// (video_categorie) goes third, and index 4 (titre) comes before index 3 (type).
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
	 * Same query as getAllVideos, restricted to video_categorie equal to gamecode.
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

	public PagesStatiques getAllPagesStatiques(String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getAllPagesStatiques");
		PagesStatiques pagesStatiques = new PagesStatiques();
		// Pages are listed alphabetically by title for the given language.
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

	public String getContenuPageStatique(String pageId, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getContenuPageStatique " + pageId + ", " + langue);
		String contenu = "";
		Cursor cursor = mSqliteContentDb.query("tab_page_statique",
				new String[] {"page_contenu" },
				"page_id = ? AND page_langue = ?" , 
			new String[] { pageId, langue },
			null, null,"page_titre asc");
		// When several rows match, the last one in page_titre order is returned. The result is ""
		// when none match, so the length log never sees null.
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
	
	public String getTitrePageStatique(String pageId, String langue) {
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "D\ufffdbut getTitrePageStatique " + pageId + ", " + langue);
		String titre = "";
		Cursor cursor = mSqliteContentDb.query("tab_page_statique",
				new String[] {"page_titre" },
				"page_id = ? AND page_langue = ?" , 
			new String[] { pageId, langue },
			null, null,null); 
		// Only the first matching row is used. The result is "" when none match.
		cursor.moveToFirst();
		if (!cursor.isAfterLast()) {
			titre = cursor.getString(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)	Log.d("ContentDataSource", "Fin getTitrePageStatique, titre ="	+ titre);
		return titre;
	}
	

	public Tweets getTweetsObject(){
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getTweetsObject");
		Cursor cursor = mSqliteContentDb.query("tab_tweets",
				new String[] { "tweets_object" }, null, null,  null, null, null);
		Tweets retVal = null;
		// When several rows exist, the last one read wins. The result is null when the table is
		// empty. The cast throws if the blob holds another type.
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
	
	
	
	public Leaders getLeadersObject(){
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getLeadersObject");
		Cursor cursor = mSqliteContentDb.query("tab_leaderboard",
				new String[] { "leaders_object" }, null, null,  null, null, null);
		Leaders retVal = null;
		// When several rows exist, the last one read wins. The result is null when the table is
		// empty.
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

	public Profil getProfilObject(){
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getProfilObject");
		Cursor cursor = mSqliteContentDb.query("tab_profil",
				new String[] { "profil_object" }, null, null,  null, null, null);
		Profil retVal = null;
		// When several rows exist, the last one read wins. The result is null when the table is
		// empty. The log reads userToken only when a profile was found.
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
	
	
	public int getCountTweets() {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountTweets");
		int retVal = 0;
		Cursor cursor = mSqliteContentDb.query("tab_tweets",
				new String[] { "count(_id)" }, null, null, null, null,
				null);
		// count() always returns exactly one row. The guard only keeps 0 as the fallback.
		if (cursor.moveToFirst()) {
			retVal = cursor.getInt(0);
		}
		// Assurer la fermeture du Cursor
		cursor.close();
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "Fin getCountTweets returns " + retVal);
		return retVal;
	}
	
	
	
	
	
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

	public int getCountBoxScores(int matchId) {
		if (LOCAL_LOGD)
			Log.d("ContentDataSource", "D\ufffdbut getCountBoxScores " + matchId);
		int retVal = 0;
		// This counts box score rows for one match. The result is 0 when there are none.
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

}
