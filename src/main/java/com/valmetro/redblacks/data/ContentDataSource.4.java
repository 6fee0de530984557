package com.valmetro.redblacks.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesPrefs;

/**
 * Data access over the content database. Every method assumes mSqliteContentDb is open and
 * mContext is set; a null lang throws on lang.equals, and any value other than "en" selects the
 * French columns.
 */
public class ContentDataSource extends ContentDb {
	/**
	 * Evaluated once when the class loads, so changing the log setting later has no effect on this
	 * class.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("ContentDataSource");
	private Context mContext;
	private SQLiteDatabase mSqliteContentDb;
	
	public Long insertTweets(Tweets tweets) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertTweets");
    	ContentValues cv = new ContentValues();
    	cv.put("tweets_object", serializeObject(tweets));
    	// SQLiteDatabase.insert returns -1 when the row cannot be written, so callers must check
    	// for -1 rather than null.
    	long id = mSqliteContentDb.insert("tab_tweets", null, cv);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertTweets, return " + id);
    	return id;
	}
	
	public Long insertLeaders(Leaders leaders) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertLeaders");
    	ContentValues cv = new ContentValues();
    	cv.put("leaders_object", serializeObject(leaders));
    	long id = mSqliteContentDb.insert("tab_leaderboard", null, cv);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertLeaders, return " + id);
    	return id;
	}
	
	public Long insertProfil(Profil profil) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut insertProfil");
    	ContentValues cv = new ContentValues();
    	cv.put("profil_object", serializeObject(profil));
    	long id = mSqliteContentDb.insert("tab_profil", null, cv);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin insertProfil, return " + id);
    	return id;
	}
	
	public Long updateSource(String sourceNom, long SourceDernModif) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateSource " + sourceNom + ", " + SourceDernModif);
    	ContentValues cv = new ContentValues();
        cv.put("source_dern_modif", SourceDernModif);
        // Updates only an existing row and returns 0 when no row has this name; no row is created.
        long nbRows = mSqliteContentDb.update("tab_source", cv, "source_nom = ?", new String[] { sourceNom } );
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateSource, return " + nbRows);
    	return nbRows;
	}
	
	public Long updateTweets(Tweets tweets) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateTweets");
    	ContentValues cv = new ContentValues();
        cv.put("tweets_object", serializeObject(tweets));
        // A null where clause rewrites every row of tab_tweets. Returns 0 on an empty table, so
        // the row must first exist through insertTweets.
        long nbRows = mSqliteContentDb.update("tab_tweets", cv, null, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateTweets, return " + nbRows);
    	return nbRows;
	}
	
	public Long updateLeaders(Leaders leaders) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateLeaders");
    	ContentValues cv = new ContentValues();
        cv.put("leaders_object", serializeObject(leaders));
        // Same rule as updateTweets: every row of tab_leaderboard is overwritten, and nothing
        // happens until insertLeaders has run once.
        long nbRows = mSqliteContentDb.update("tab_leaderboard", cv, null, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateLeaders, return " + nbRows);
    	return nbRows;
	}
	
	public Long updateProfil(Profil profil) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateProfil");
    	ContentValues cv = new ContentValues();
        cv.put("profil_object", serializeObject(profil));
        // Same rule: every row of tab_profil is overwritten, and it returns 0 until insertProfil
        // has run.
        long nbRows = mSqliteContentDb.update("tab_profil", cv, null, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateProfil, return " + nbRows);
    	return nbRows;
	}
	
	public Long updateJoueurStatsOffDef(int joueurId, String joueurStatsOffensive, String joueurStatsDefensive) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut updateJoueurStatsOffDef " + joueurId + ", " + joueurStatsOffensive + ", " + joueurStatsDefensive);
    	ContentValues cv = new ContentValues();
        cv.put("joueur_stats_offensive", joueurStatsOffensive);
        cv.put("joueur_stats_defensive", joueurStatsDefensive);
        // There is no season filter, so every row with this joueur_id is updated, whatever its
        // joueur_saison.
        long nbRows = mSqliteContentDb.update("tab_joueur", cv, "joueur_id = " + joueurId, null);
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin updateJoueurStatsOffDef, return " + nbRows);
    	return nbRows;
	}
	
	public long getDernModifSource(String sourceNom) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getDernModifSource " + sourceNom);
    	// -1 is returned when no row matches sourceNom.
    	long dernModif = -1;
    	Cursor cursor = mSqliteContentDb.query("tab_source", new String[] { "source_dern_modif" }, "source_nom = ?", new String[] { sourceNom }, null, null, null);
		cursor.moveToFirst();
		// The loop breaks at once, so it acts as an if: only the first matching row is read.
		while (!cursor.isAfterLast()) {
			dernModif = cursor.getLong(0);
        	break;
		}
		cursor.close();
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getDernModifSource returns " + dernModif);
		return dernModif;
	}
	
	public int getEquipeId(String equipeNom) {
    	if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getEquipeId " + equipeNom);
		// -1 is returned when no team has this name; only the first match is used.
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
	
	public Joueurs getAllSondageJoueurs(int sondageId, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllSondageJoueurs " + sondageId + ", " + lang);
		// The saved vote counts only when it belongs to this poll. With a different game id, no
		// player is marked.
		boolean alreadyVote = (AlouettesPrefs.getLastVotedGameId(mContext) == sondageId);
		int lastVotedPOGId = AlouettesPrefs.getLastPOGId(mContext);
		Joueurs l = new Joueurs();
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
            // The poll table has no column for the later fields, so constants fill their places.
            // Column 3 is the position in the chosen language.
            Joueur j = new Joueur(id, cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getInt(4), true, 0, 0, cursor.getString(5), cursor.getString(6), "", "", "", "", "", "", "", false);
            l.add(j);
            // vote = 2 marks the player picked earlier. Other players keep the value the
            // constructor set.
            if (alreadyVote) {
            	if (id == lastVotedPOGId)
            		j.vote = 2;
            } 
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllSondageJoueurs returns " + l.size());
		return l;
	}
	
	public Joueurs getAllJoueurs(String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllJoueurs " + lang);
		int maxSaison = 0;
		// MAX over an empty table still returns one row holding NULL. getInt then reads 0, so
		// season 0 is queried and the list is usually empty.
		Cursor cursor = mSqliteContentDb.query("tab_joueur", new String[] { "MAX(joueur_saison)" }, null, null, null, null, null);
		if (cursor.moveToFirst())
			maxSaison = cursor.getInt(0);
		cursor.close();
		Joueurs l = getAllJoueurs(maxSaison, lang);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllJoueurs returns " + l.size());
		return l;
	}
	
	public Joueurs getAllJoueurs(int saison, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllJoueurs " + saison + ", " + lang);
		Joueurs l = new Joueurs();
		// Columns are read by position. Column 3 (joueur_position_en) is never read but holds its
		// slot, so adding or removing any column means shifting every later index below.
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
	 * Returns null when no row has this id.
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
        // With several rows for one id, for example one per season, each row overwrites j and the
        // last row in name order is returned. Rows with equal names have no set order.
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
	
	public Matchs getAllMatchs(String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllMatchs " + lang);
		int maxSaison = 0;
		// On an empty table MAX yields NULL, read as 0, so season 0 is queried.
		Cursor cursor = mSqliteContentDb.query("tab_match_sced", new String[] { "MAX(match_saison)" }, null, null, null, null, null);
		if (cursor.moveToFirst())
			maxSaison = cursor.getInt(0);
		cursor.close();
		Matchs l = getAllMatchs(maxSaison, lang);
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getAllMatchs returns " + l.size());
		return l;
	}
	
	public Matchs getAllMatchs(int saison, String lang) {
		if (LOCAL_LOGD) Log.d("ContentDataSource", "D\ufffdbut getAllMatchs " + saison + ", " + lang);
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
        	
        	// Without a poll row sond_statut is NULL, and the Match gets "" instead.
        	String statutSondage = cursor.getString(22); // sond_statut
        	if (statutSondage == null) {
        		statutSondage = "";
        	}
        	
        	// Arguments follow the constructor, not the column order: columns 22 and 23 come
        	// before 8. When the joined row is missing, getInt on NULL scores, attendance or
        	// sond_joueur_id gives 0.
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
        	
            // Looks for a raw resource named after the match id, e.g. id 1234 gives "game1234".
            // getIdentifier returns 0 when it is absent, so the shared "game" resource is used
            // instead. If that one is missing too, backgroundImg stays 0.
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
        // match_id should yield one row, but duplicate join rows each build a new Match, and the
        // last one is returned. Returns null when no match has this id.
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
        	
            m.backgroundImg = mContext.getResources().getIdentifier("game" + m.id, "raw", mContext.getPackageName());
            if (m.backgroundImg == 0)
            	m.backgroundImg = mContext.getResources().getIdentifier("game", "raw", mContext.getPackageName());
            
            cursor.moveToNext();
        }
        cursor.close();
        if (LOCAL_LOGD) Log.d("ContentDataSource", "Fin getMatch returns " + (m == null ? null : m.id));
		return m;
	}
	
}
