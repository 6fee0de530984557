package com.valmetro.redblacks.data;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class ContentDataSource extends ContentDb {

	/**
	 * Read once when the class loads, so a change to the debug setting takes effect only after a
	 * restart.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(ContentDataSource.class.getSimpleName());

	// La base de donnees
	private SQLiteDatabase mSqliteContentDb;

	/**
	 * Drops and recreates the table instead of deleting rows, so the column list below defines the
	 * table after each call. Because the table is dropped, the AUTOINCREMENT counter is cleared
	 * and new _id values restart from 1. The other truncate methods follow the same pattern.
	 */
	public void truncateStatsJoueurPasses() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurPasses");
		// The drop must come first: the create statement has no IF NOT EXISTS and would fail on an
		// existing table. IF EXISTS lets this run when the table is absent.
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_passe");
		// Columns declared "not null" reject inserts that leave them out. The real-typed ratio
		// columns allow null.
		mSqliteContentDb.execSQL("create table tab_stats_joueur_passe (_id integer primary key autoincrement, stats_jo_pass_saison text not null, stats_jo_pass_joueur_id int not null, stats_jo_pass_joueur_nom text not null, stats_jo_pass_joueur_prenom text not null, stats_jo_pass_equipe int not null, stats_jo_pass_tentatives int not null, stats_jo_pass_completees int not null, stats_jo_pass_completee_pourc real, stats_jo_pass_verges int not null, stats_jo_pass_verges_tentative real, stats_jo_pass_verges_match real, stats_jo_pass_touches int not null, stats_jo_pass_touches_pourc real, stats_jo_pass_interceptions int not null, stats_jo_pass_intercept_pourc real, stats_jo_pass_long int not null, stats_jo_pass_match_300_verges int not null, stats_jo_pass_qb_rating int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurPasses");
	}
	
	public void truncateStatsJoueurJeuxSol() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurJeuxSol");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_jeux_sol");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_jeux_sol (_id integer primary key autoincrement, stats_jo_jeux_saison text not null, stats_jo_jeux_joueur_id int not null, stats_jo_jeux_joueur_nom text not null, stats_jo_jeux_joueur_prenom text not null, stats_jo_jeux_equipe int not null, stats_jo_jeux_tentatives int not null, stats_jo_jeux_verges int not null, stats_jo_jeux_verges_tentative real, stats_jo_jeux_verges_match real, stats_jo_jeux_touches int not null, stats_jo_jeux_touches_pourc real, stats_jo_jeux_long int not null, stats_jo_jeux_match_100_verges int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurJeuxSol");
	}
		

	public void truncateStatsJoueurReception() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurReception");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_reception");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_reception (_id integer primary key autoincrement, stats_jo_recep_saison text not null, stats_jo_recep_joueur_id int not null, stats_jo_recep_joueur_nom text not null, stats_jo_recep_joueur_prenom text not null, stats_jo_recep_equipe int not null, stats_jo_recep_nombre int not null, stats_jo_recep_verges int not null, stats_jo_recep_verges_recep real, stats_jo_recep_verges_match real, stats_jo_recep_touches int not null, stats_jo_recep_touches_pourc real, stats_jo_recep_long int not null, stats_jo_recep_match_100_verges int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurReception");
	}
	
	public void truncateStatsJoueurDefense() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurDefense");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_defense");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_defense (_id integer primary key autoincrement, stats_jo_defens_saison text not null, stats_jo_defens_joueur_id int not null, stats_jo_defens_joueur_nom text not null, stats_jo_defens_joueur_prenom text not null, stats_jo_defens_equipe int not null, stats_jo_defens_plaques int not null, stats_jo_defens_assists int not null, stats_jo_defens_plaques_total int not null, stats_jo_defens_sacks int not null, stats_jo_defens_interceptions int not null, stats_jo_defens_interception_verges int not null, stats_jo_defens_interception_tds int not null, stats_jo_defens_passes_defended int not null, stats_jo_defens_forced_fumbles int not null, stats_jo_defens_fumble_recoveries int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurDefense");
	}
	
	public void truncateStatsJoueurPuntReturning() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurPuntReturning");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_punt_returning");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_punt_returning (_id integer primary key autoincrement, stats_jo_puntr_saison text not null, stats_jo_puntr_joueur_id int not null, stats_jo_puntr_joueur_nom text not null, stats_jo_puntr_joueur_prenom text not null, stats_jo_puntr_equipe int not null, stats_jo_puntr_nombre int not null, stats_jo_puntr_verges int not null, stats_jo_puntr_moy real, stats_jo_puntr_long int not null, stats_jo_puntr_touches int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurPuntReturning");
	}
	
	public void truncateStatsJoueurKickoffReturning() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurKickoffReturning");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_kickoff_returning");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_kickoff_returning (_id integer primary key autoincrement, stats_jo_kickr_saison text not null, stats_jo_kickr_joueur_id int not null, stats_jo_kickr_joueur_nom text not null, stats_jo_kickr_joueur_prenom text not null, stats_jo_kickr_equipe int not null, stats_jo_kickr_nombre int not null, stats_jo_kickr_verges int not null, stats_jo_kickr_moy real, stats_jo_kickr_long int not null, stats_jo_kickr_touches int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurKickoffReturning");
	}

	public void truncateStatsJoueurPunting() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurPunting");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_punting");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_punting (_id integer primary key autoincrement, stats_jo_punt_saison text not null, stats_jo_punt_joueur_id int not null, stats_jo_punt_joueur_nom text not null, stats_jo_punt_joueur_prenom text not null, stats_jo_punt_equipe int not null, stats_jo_punt_nombre int not null, stats_jo_punt_verges int not null, stats_jo_punt_moy real, stats_jo_punt_singles int not null, stats_jo_punt_long int not null); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurPunting");
	}

	public void truncateStatsJoueurKicking() {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut truncateStatsJoueurKicking");
		mSqliteContentDb.execSQL("DROP TABLE IF EXISTS tab_stats_joueur_kicking");
		mSqliteContentDb.execSQL("create table tab_stats_joueur_kicking (_id integer primary key autoincrement, stats_jo_kick_saison text not null, stats_jo_kick_joueur_id int not null, stats_jo_kick_joueur_nom text not null, stats_jo_kick_joueur_prenom text not null, stats_jo_kick_equipe int not null, stats_jo_kick_transformations int not null, stats_jo_kick_transf_tentatives int not null, stats_jo_kick_transf_pourc real, stats_jo_kick_placements int not null, stats_jo_kick_plac_tentatives int not null, stats_jo_kick_plac_pourc real, stats_jo_kick_placements_0_19 int not null, stats_jo_kick_plaC_0_19_tentatives int not null, stats_jo_kick_placements_20_29 int not null, stats_jo_kick_plaC_20_29_tentatives int not null, stats_jo_kick_placements_30_39 int not null, stats_jo_kick_plaC_30_39_tentatives int not null, stats_jo_kick_placements_40_49 int not null, stats_jo_kick_plaC_40_49_tentatives int not null, stats_jo_kick_placements_50_plus int not null, stats_jo_kick_plaC_50_plus_tentatives int not null, stats_jo_kick_plac_long int not null, stats_jo_kick_singles_fg int not null, stats_jo_kick_singles_kickoff int not null, stats_jo_kick_points int not null, stats_jo_kick_plac_tent_moy real, stats_jo_kick_plac_moy real, stats_jo_kick_plac_manques_moy real); ");
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin truncateStatsJoueurKicking");
	}

	/**
	 * Reads by column position, so the query that produced the cursor must return its columns in
	 * this order. The cursor must already be on a row.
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
		// Column 0 is an int id; columns 1 to 5 are read as text.
		GaleriePhoto galerie = new GaleriePhoto(cursor.getInt(0), cursor.getString(1),
				                         cursor.getString(2), cursor.getString(3),
				                         cursor.getString(4), cursor.getString(5));
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToGaleriePhoto, return " + galerie.id);
		return galerie;
	}

	private Photo cursorToPhoto(Cursor cursor) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToPhoto");
		// Column 2 is a flag: only the value 1 gives true, and any other value gives false.
		Photo photo = new Photo(cursor.getInt(0), cursor.getString(1),
				                         cursor.getInt(2) == 1 ? true : false,
				                         cursor.getInt(3), cursor.getInt(4),
				                         cursor.getString(5));
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToPhoto, return " + photo.url);
		return photo;
	}

	/**
	 * Looks up the match once for each row converted, using the id in column 1. langue must not be
	 * null, because equals is called on it.
	 */
	private Question cursorToQuestion(Cursor cursor, String langue, int seqDansMatch) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToQuestion");
		Match game = getMatch(cursor.getInt(1), langue);

		String questionText = "";
		// Only "en" selects column 7; every other value, including any other language code, falls
		// back to column 6.
		if (langue.equals("en")) {
			questionText = cursor.getString(7);
		} else {
			questionText = cursor.getString(6);
		}

		// Column 9 is passed before column 8, so the constructor's argument order must be kept
		// when columns are changed. Only the value 1 in column 10 gives true.
		Question question = new Question(cursor.getInt(0), game, cursor.getInt(2),
                cursor.getString(3), cursor.getString(4), cursor.getString(5), 
                cursor.getInt(9), questionText, cursor.getInt(8), 
                seqDansMatch, cursor.getInt(10)==1, cursor.getInt(11));

		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToQuestion");
		return question;
	}

	/**
	 * As for questions, only "en" reads column 5 and every other langue reads column 4. langue
	 * must not be null.
	 */
	private Choice cursorToChoice(Cursor cursor, String langue) {
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "D\ufffdbut cursorToChoice");
		String choiceText = "";
		if (langue.equals("en")) {
			choiceText = cursor.getString(5);
		} else {
			choiceText = cursor.getString(4);
		}

		// Only the value 1 in column 7 makes the choice true.
		Choice choice = new Choice(cursor.getInt(0), cursor.getInt(1), cursor.getInt(2),
                                    cursor.getInt(3), choiceText, 
                                    cursor.getInt(6), cursor.getInt(7)==1? true : false);
		if (LOCAL_LOGD) Log.d(ContentDataSource.class.getSimpleName(), "Fin cursorToChoice");
		return choice;
	}

    /**
     * Writes o with standard Java serialization. Returns null instead of throwing when writing
     * fails, for example when o or an object it references does not implement Serializable.
     * Callers must check for null before storing the result.
     */
    public static byte[] serializeObject(Object o) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutput out = null;
        try {
            out = new ObjectOutputStream(bos);
            out.writeObject(o);
            // ObjectOutputStream buffers data, so it is closed before bos is read; reading the
            // bytes first could give a truncated stream.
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
     * Returns null in three cases: the bytes do not form a valid stream, the stored class cannot
     * be found, or a null object was serialized. Callers cannot tell these apart. An empty array
     * ends in an EOFException and yields null. A null array is not caught and throws a
     * NullPointerException.
     */
    public static Object deserializeObject(byte[] b) {
        Object deSerializedObject = null;
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new ByteArrayInputStream(b));
            // The returned object must be cast by the caller, and the class that was written must
            // still be loadable and compatible.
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
