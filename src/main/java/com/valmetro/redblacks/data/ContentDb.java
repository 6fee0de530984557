/*
 * Builds the SQL schema of the app's on-device SQLite database from string constants and gives it
 * to Android's SQLiteOpenHelper, which creates or migrates the file the first time the app asks
 * for a readable or writable database. Each table has a table-name constant, column-name constants
 * and a create statement concatenated from them, so other code can refer to tables and columns
 * through the same constants. onCreate runs every create statement on a brand-new file. onUpgrade
 * runs version-keyed steps that bring an older file to the same shape and then calls the initDB
 * hook. The create statements and the upgrade steps must together describe one schema, the one for
 * DB_VERSION.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

/**
 * All persistent state lives in the database file and in the static schema constants; the class
 * declares no instance fields. Constructing it does not touch the file. SQLiteOpenHelper opens the
 * file lazily and then calls back into onCreate or onUpgrade depending on the version stored in
 * the file.
 */
public class ContentDb extends SQLiteOpenHelper {
    /**
     * Tag used by every Log.d call in this class; it is also the key given to
     * LogUtils.isDebugEnabled when LOCAL_LOGD is initialised.
     */
    public static final String DEBUG_TAG = "ContentDb"; 
    /**
     * Evaluated once, when the class is initialised, so the debug setting is read a single time
     * for the life of the loaded class. Every log call below sits behind this flag, so when it is
     * false even the string concatenation in onUpgrade's log line is skipped.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG); 

    // Nom du fichier
    private static final String DB_NAME = "AlouettesDB";
    /**
     * Passed to the superclass constructor, which uses it as the file name inside the app's
     * database directory. Changing DB_NAME makes the helper open a different file; that new file
     * has version 0, so onCreate builds it from scratch and the old file is no longer opened by
     * this helper.
     */
    public static String getDbName() {
    	return DB_NAME;
    }

    // Version du fichier
    public static final int DB_VERSION = 5;
    
    /**
     * Every create statement declares this column as "integer primary key autoincrement". In
     * SQLite that makes it an alias of the rowid, and AUTOINCREMENT keeps ids from being reused
     * after deletes because the highest id is recorded in sqlite_sequence. For example, after
     * inserting ids 1, 2 and 3 and deleting 3, the next insert gets 4. Android's CursorAdapter
     * looks for a column with exactly this name.
     */
    public static final String ID = "_id";
    
    // Nom des tables
    public static final String TABLE_SOURCE = "tab_source";
    /**
     * The string values, not the constant names, are what SQLite stores. The drop and delete steps
     * in onUpgrade refer to tables through these constants. If a value changes, those steps would
     * name a table that older files do not have, because no step renames tables.
     */
    public static final String TABLE_TRADUCTION = "tab_traduction";
    public static final String TABLE_PAGE_STATIQUE = "tab_page_statique";
    public static final String TABLE_JOUEUR = "tab_joueur";
    public static final String TABLE_EQUIPE = "tab_equipe";
    public static final String TABLE_MATCH_SCED = "tab_match_sced";
    public static final String TABLE_MATCH_TV = "tab_match_tv";
    public static final String TABLE_BYE_SCED = "tab_bye_sced";
    public static final String TABLE_NOUVELLE = "tab_nouvelle";
    public static final String TABLE_NOUVELLE_CATEGORIE = "tab_nouvelle_categorie";
    public static final String TABLE_VIDEO = "tab_video";
    public static final String TABLE_VIDEO_CATEGORIE = "tab_video_categorie";
    public static final String TABLE_VIDEO_MEDIA = "tab_video_media";
    public static final String TABLE_GALERIE_PHOTO = "tab_galerie_photo";
    public static final String TABLE_PHOTO = "tab_photo";
    public static final String TABLE_CLASSEMENT = "tab_classement";
    public static final String TABLE_STATS_GAINS_PERTES = "tab_stats_gains_pertes";
    public static final String TABLE_STATS_EQUIPE = "tab_stats_equipe";
    public static final String TABLE_STATS_EQUIPE_ENSEMBLE = "tab_stats_equipe_ensemble";
    /**
     * The stored name is singular ("tab_stats_equipe_passe") even though the constant name is
     * plural; queries must go through the constant.
     */
    public static final String TABLE_STATS_EQUIPE_PASSES = "tab_stats_equipe_passe";
    public static final String TABLE_STATS_EQUIPE_JEUX_SOL = "tab_stats_equipe_jeux_sol";
    public static final String TABLE_STATS_EQUIPE_RECEPTION = "tab_stats_equipe_reception";
    public static final String TABLE_STATS_EQUIPE_DEFENSE = "tab_stats_equipe_defense";
    public static final String TABLE_STATS_EQUIPE_PUNTING = "tab_stats_equipe_punting";
    public static final String TABLE_STATS_EQUIPE_KICKING = "tab_stats_equipe_kicking";
    public static final String TABLE_STATS_EQUIPE_RETURNS = "tab_stats_equipe_returns";
    /**
     * This player table keeps a blob per row, while the tables that follow it keep each player
     * statistic in its own typed column.
     */
    public static final String TABLE_STATS_JOUEUR = "tab_stats_joueur";
    public static final String TABLE_STATS_JOUEUR_ENSEMBLE = "tab_stats_joueur_ensemble";
    public static final String TABLE_STATS_JOUEUR_PASSES= "tab_stats_joueur_passe";
    public static final String TABLE_STATS_JOUEUR_JEUX_SOL= "tab_stats_joueur_jeux_sol";
    public static final String TABLE_STATS_JOUEUR_RECEPTION= "tab_stats_joueur_reception";
    public static final String TABLE_STATS_JOUEUR_PUNTING= "tab_stats_joueur_punting";
    public static final String TABLE_STATS_JOUEUR_KICKING= "tab_stats_joueur_kicking";
    public static final String TABLE_STATS_JOUEUR_KICKOFF_RETURNING= "tab_stats_joueur_kickoff_returning";
    public static final String TABLE_STATS_JOUEUR_DEFENSE= "tab_stats_joueur_defense";
    public static final String TABLE_STATS_JOUEUR_PUNT_RETURNING = "tab_stats_joueur_punt_returning";
    public static final String TABLE_BOX_SCORE = "tab_box_score";
    public static final String TABLE_PLAY_BY_PLAY = "tab_play_by_play";
    public static final String TABLE_SONDAGE_JOUEUR = "tab_sondage_joueur";
    public static final String TABLE_SONDAGE_JOUEUR_MATCH = "tab_sondage_joueur_match";
    /**
     * These five tables from here down to TABLE_PROFIL are the ones the version-2 upgrade step
     * creates. A new table added here needs a create call both in onCreate and in an upgrade step,
     * or files that already exist will never get it.
     */
    public static final String TABLE_TWEETS = "tab_tweets";
    public static final String TABLE_CHOICE = "tab_choice";
    public static final String TABLE_QUESTION = "tab_question";
    public static final String TABLE_LEADERBOARD = "tab_leaderboard";
    public static final String TABLE_PROFIL = "tab_profil";    
    
    
    // Colonnes table : tab_source
    public static final String COL_SOURCE_NOM = "source_nom";
    /**
     * Declared integer not null. Every insert into tab_source must supply it, or SQLite rejects
     * the row with a constraint error.
     */
    public static final String COL_SOURCE_DERN_MODIF = "source_dern_modif";
    /**
     * The version-4 upgrade step drops tab_source and recreates it from this same string. Files
     * upgraded through that step therefore get whatever columns this statement declares at the
     * time the upgrade runs, and they lose their earlier rows.
     */
    public static final String CREATE_TABLE_SOURCE =
        "create table " + TABLE_SOURCE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_SOURCE_NOM + " text not null, "
        + COL_SOURCE_DERN_MODIF + " integer not null);";
        
    // Colonnes table : tab_traduction
    public static final String COL_TRAD_DOMAINE = "trad_domaine";
    public static final String COL_TRAD_CLE = "trad_cle";
    public static final String COL_TRAD_EN = "trad_en";
    public static final String COL_TRAD_FR = "trad_fr";
    /**
     * All four data columns are text not null, and no unique constraint covers domaine and cle.
     * Inserting the same domaine and cle twice keeps two rows, and a lookup on that pair returns
     * both.
     */
    public static final String CREATE_TABLE_TRADUCTION =
        "create table " + TABLE_TRADUCTION 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_TRAD_DOMAINE + " text not null, "
        + COL_TRAD_CLE + " text not null, "
        + COL_TRAD_EN + " text not null, "
        + COL_TRAD_FR + " text not null);";

    // Colonnes table : tab_page_statique
    public static final String COL_PAGE_LANGUE = "page_langue";
    public static final String COL_PAGE_ID = "page_id";
    public static final String COL_PAGE_TITRE = "page_titre";
    public static final String COL_PAGE_CONTENU = "page_contenu";
    /**
     * As in tab_traduction, no uniqueness is declared. The same page_langue and page_id pair can
     * be stored more than once, and every text column must be present on insert.
     */
    public static final String CREATE_TABLE_PAGE_STATIQUE =
        "create table " + TABLE_PAGE_STATIQUE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_PAGE_LANGUE + " text not null, "
        + COL_PAGE_ID + " text not null, "
        + COL_PAGE_TITRE + " text not null, "
        + COL_PAGE_CONTENU + " text not null);";
    
    // Colonnes table : tab_joueur
    public static final String COL_JOUEUR_ID = "joueur_id";
    public static final String COL_JOUEUR_SAISON = "joueur_saison";
    public static final String COL_JOUEUR_NOM = "joueur_nom";
    public static final String COL_JOUEUR_PRENOM = "joueur_prenom";
    public static final String COL_JOUEUR_POSITION_EN = "joueur_position_en";
    public static final String COL_JOUEUR_POSITION_FR = "joueur_position_fr";
    /**
     * No-gilet is an integer column, so a value such as 7 is stored and sorted numerically. A text
     * value that converts losslessly, such as '07', is converted to 7 by integer affinity.
     */
    public static final String COL_JOUEUR_NO_GILET = "joueur_no_gilet";
    public static final String COL_JOUEUR_STATUT = "joueur_statut";
    public static final String COL_JOUEUR_TAILLE = "joueur_taille";
    public static final String COL_JOUEUR_POIDS = "joueur_poids";
    public static final String COL_JOUEUR_PHOTO_URL_NORMAL = "joueur_photo_url_normal";
    public static final String COL_JOUEUR_PHOTO_URL_SMALL = "joueur_photo_url_small";
    /**
     * The birth date is stored as text, so sorting on this column compares characters, not
     * calendar dates.
     */
    public static final String COL_JOUEUR_DATE_NAIS = "joueur_date_nais";
    public static final String COL_JOUEUR_VILLE_NAIS_EN = "joueur_ville_nais_en";
    public static final String COL_JOUEUR_VILLE_NAIS_FR = "joueur_ville_nais_fr";
    public static final String COL_JOUEUR_ETAT_NAIS_EN = "joueur_etat_nais_en";
    public static final String COL_JOUEUR_ETAT_NAIS_FR = "joueur_etat_nais_fr";
    public static final String COL_JOUEUR_ETAT_NAIS_ABBRV = "joueur_etat_nais_abbrv";
    public static final String COL_JOUEUR_PAYS_NAIS_EN = "joueur_pays_nais_en";
    public static final String COL_JOUEUR_PAYS_NAIS_FR = "joueur_pays_nais_fr";
    public static final String COL_JOUEUR_PAYS_NAIS_ABBRV = "joueur_pays_nais_abbrv";
    public static final String COL_JOUEUR_UNIVERSITE = "joueur_universite";
    public static final String COL_JOUEUR_HORS_CANADA = "joueur_hors_canada";
    public static final String COL_JOUEUR_STATS_OFFENSIVE = "joueur_stats_offensive";
    public static final String COL_JOUEUR_STATS_DEFENSIVE = "joueur_stats_defensive";
    /**
     * Every column besides _id is not null, so a ContentValues insert that omits any one of them
     * fails. Nothing makes joueur_id unique, alone or with joueur_saison, so the same player can
     * be stored once per season or even twice for one season. statut and hors_canada are declared
     * "int", which has the same integer affinity in SQLite as "integer".
     */
    public static final String CREATE_TABLE_JOUEUR =
        "create table " + TABLE_JOUEUR 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_JOUEUR_ID + " integer not null , "
        + COL_JOUEUR_SAISON + " integer not null , "
        + COL_JOUEUR_NOM + " text not null , "
        + COL_JOUEUR_PRENOM + " text not null , "
        + COL_JOUEUR_POSITION_EN + " text not null , "
        + COL_JOUEUR_POSITION_FR + " text not null , "
        + COL_JOUEUR_NO_GILET + " integer not null , "
        + COL_JOUEUR_STATUT + " int not null , "
        + COL_JOUEUR_TAILLE + " integer not null , "
        + COL_JOUEUR_POIDS + " integer not null , "
        + COL_JOUEUR_PHOTO_URL_NORMAL + " text not null , "
        + COL_JOUEUR_PHOTO_URL_SMALL + " text not null , "
        + COL_JOUEUR_DATE_NAIS + " text not null , "
        + COL_JOUEUR_VILLE_NAIS_EN + " text not null , "
        + COL_JOUEUR_VILLE_NAIS_FR + " text not null , "
        + COL_JOUEUR_ETAT_NAIS_EN + " text not null , "
        + COL_JOUEUR_ETAT_NAIS_FR + " text not null , "
        + COL_JOUEUR_ETAT_NAIS_ABBRV + " text not null , "
        + COL_JOUEUR_PAYS_NAIS_EN + " text not null , "
        + COL_JOUEUR_PAYS_NAIS_FR + " text not null , "
        + COL_JOUEUR_PAYS_NAIS_ABBRV + " text not null , "
        + COL_JOUEUR_UNIVERSITE + " text not null , "
        + COL_JOUEUR_HORS_CANADA + " int not null , "
        + COL_JOUEUR_STATS_OFFENSIVE + " text not null , "
        + COL_JOUEUR_STATS_DEFENSIVE + " text not null );";

    // Colonnes table : tab_equipe
    public static final String COL_EQUIP_ID = "equip_id";
    public static final String COL_EQUIP_VILLE_EN = "equip_ville_en";
    public static final String COL_EQUIP_VILLE_FR = "equip_ville_fr";
    public static final String COL_EQUIP_NOM = "equip_nom";
    public static final String COL_EQUIP_ALIAS = "equip_alias";
    /**
     * The UNIQUE clause on equip_id with ON CONFLICT REPLACE makes a second insert of an existing
     * id delete the old row first and then insert the new one. For example, inserting equip_id 7
     * twice leaves one row holding the second values under a new _id. Code that keeps an _id from
     * the earlier row therefore no longer finds it. This is the only table with a uniqueness rule
     * other than _id.
     */
    public static final String CREATE_TABLE_EQUIPE =
            "create table " + TABLE_EQUIPE 
            + " (" + ID + " integer primary key autoincrement, "
            + COL_EQUIP_ID + " integer not null, "
            + COL_EQUIP_VILLE_EN + " text not null, "
            + COL_EQUIP_VILLE_FR + " text not null, "
            + COL_EQUIP_NOM + " text not null, "
            + COL_EQUIP_ALIAS + " text not null, "
            + "UNIQUE (" + COL_EQUIP_ID + ") ON CONFLICT REPLACE);";

    
    // Colonnes table : tab_match_sced
    public static final String COL_MATCH_SAISON = "match_saison";
    public static final String COL_MATCH_SEMAINE = "match_semaine";
    public static final String COL_MATCH_ID = "match_id";
    public static final String COL_MATCH_CODE = "match_code";
    public static final String COL_MATCH_TYPE_ID = "match_type_id";
    public static final String COL_MATCH_TYPE_EN = "match_type_en";
    public static final String COL_MATCH_TYPE_FR = "match_type_fr";
    public static final String COL_MATCH_STATUT = "match_statut";
    public static final String COL_MATCH_NOM_STATUT_EN = "match_nom_statut_en";
    public static final String COL_MATCH_NOM_STATUT_FR = "match_nom_statut_fr";
    /**
     * match_date and match_local_date are text columns, so ordering matches by either of them
     * compares characters.
     */
    public static final String COL_MATCH_DATE = "match_date";
    public static final String COL_MATCH_LOCAL_DATE = "match_local_date";
    public static final String COL_MATCH_EQUIPE_MAISON = "match_equipe_maison";
    public static final String COL_MATCH_EQUIPE_VISITEUR = "match_equipe_visiteur";
    public static final String COL_MATCH_TBA = "match_tba";
    /**
     * Team columns hold integers, but no foreign key ties them to tab_equipe, so SQLite accepts
     * ids that have no team row. match_tba is text not null, and no uniqueness is declared on
     * match_id.
     */
    public static final String CREATE_TABLE_MATCH_SCED =
        "create table " + TABLE_MATCH_SCED 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_MATCH_SAISON + " integer not null , "
        + COL_MATCH_SEMAINE + " integer not null , "
        + COL_MATCH_ID + " integer not null , "
        + COL_MATCH_CODE + " integer not null , "
        + COL_MATCH_TYPE_ID + " integer not null , "
        + COL_MATCH_TYPE_EN + " text not null , "
        + COL_MATCH_TYPE_FR + " text not null , "
        + COL_MATCH_STATUT + " text not null , "
        + COL_MATCH_NOM_STATUT_EN + " text not null , "
        + COL_MATCH_NOM_STATUT_FR + " text not null , "
        + COL_MATCH_DATE + " text not null , "
        + COL_MATCH_LOCAL_DATE + " text not null , "
        + COL_MATCH_EQUIPE_MAISON + " integer not null , "
        + COL_MATCH_EQUIPE_VISITEUR + " integer not null , "
        + COL_MATCH_TBA + " text not null );";

    
    // Colonnes table : tab_match_tv
    public static final String COL_TV_MATCH_ID= "tv_match_id";
    public static final String COL_TV_RESEAU= "tv_reseau";
    /**
     * No uniqueness and no foreign key are declared, so one tv_match_id can appear in several rows
     * with different tv_reseau values, and ids that match no scheduled game are accepted.
     */
    public static final String CREATE_TABLE_MATCH_TV =
            "create table " + TABLE_MATCH_TV 
            + " (" + ID + " integer primary key autoincrement, "
            + COL_TV_MATCH_ID + " integer not null , "
            + COL_TV_RESEAU + " text not null );";
    
    // Colonnes table : tab_bye_sced
    public static final String COL_BYE_SAISON = "bye_saison";
    /**
     * The constant is named SEMAINE but the stored column is "bye_week"; raw SQL that spells the
     * column by hand must use the stored value.
     */
    public static final String COL_BYE_SEMAINE = "bye_week";
    public static final String COL_BYE_EQUIPE = "bye_equipe";
    /**
     * One row per saison, week and team, all integers and all required; duplicates are not
     * rejected.
     */
    public static final String CREATE_TABLE_BYE_SCED =
        "create table " + TABLE_BYE_SCED 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_BYE_SAISON + " integer not null, "
        + COL_BYE_SEMAINE + " integer not null, "
        + COL_BYE_EQUIPE + " integer not null);";

    // Colonnes table : tab_nouvelle
    public static final String COL_NOUV_GUID = "nouv_guid";
    public static final String COL_NOUV_TYPE = "nouv_type";
    public static final String COL_NOUV_LANGUE = "nouv_langue";
    public static final String COL_NOUV_DATE = "nouv_date";
    public static final String COL_NOUV_TITRE = "nouv_titre";
    public static final String COL_NOUV_IMAGE_URL = "nouv_image_url";
    public static final String COL_NOUV_DESC = "nouv_desc";
    public static final String COL_NOUV_CONTENU = "nouv_contenu";
    /**
     * The create statement lists nouv_date before nouv_langue, the reverse of the declaration
     * order above. The order of columns in SELECT * results follows this statement, so cursor
     * positions should come from getColumnIndex rather than from the order of the constants.
     */
    public static final String CREATE_TABLE_NOUVELLE =
        "create table " + TABLE_NOUVELLE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_NOUV_GUID + " integer not null, "
        + COL_NOUV_TYPE + " text not null, "
        + COL_NOUV_DATE + " text not null, "
        + COL_NOUV_LANGUE + " text not null, "
        + COL_NOUV_TITRE + " text not null, "
        + COL_NOUV_IMAGE_URL + " text not null, "
        + COL_NOUV_DESC + " text not null, "
        + COL_NOUV_CONTENU + " text not null );";
    
    
    // Colonnes table : tab_nouvelle_categorie
    public static final String COL_NCATEG_NOM = "ncateg_nom";
    public static final String COL_NCATEG_NOUVELLE_GUID = "ncateg_nouvelle_guid";
    /**
     * ncateg_nouvelle_guid is text here while nouv_guid is integer in tab_nouvelle. When the two
     * columns are compared, SQLite applies numeric affinity to the text side, so '1042' matches
     * 1042. Comparing this column with a text literal compares text. No index is created on it, so
     * a lookup by guid scans the table.
     */
    public static final String CREATE_TABLE_NOUVELLE_CATEGORIE =
        "create table " + TABLE_NOUVELLE_CATEGORIE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_NCATEG_NOUVELLE_GUID + " text not null, "
        + COL_NCATEG_NOM + " text not null); ";

    // Colonnes table : tab_video
    public static final String COL_VIDEO_GUID = "video_guid";
    public static final String COL_VIDEO_LANGUE = "video_langue";
    public static final String COL_VIDEO_TYPE = "video_type";
    public static final String COL_VIDEO_TITRE = "video_titre";
    public static final String COL_VIDEO_DESC = "video_desc";
    public static final String COL_VIDEO_CATEGORIE = "video_categorie";
    public static final String COL_VIDEO_IMAGE_URL = "video_image_url";
    /**
     * Every column is text not null, including video_guid. That differs from tab_nouvelle, where
     * the guid is integer, so comparisons behave as text comparisons here.
     */
    public static final String CREATE_TABLE_VIDEO =
        "create table " + TABLE_VIDEO 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_VIDEO_GUID + " text not null, "
        + COL_VIDEO_LANGUE + " text not null, "
        + COL_VIDEO_TYPE + " text not null, "
        + COL_VIDEO_TITRE + " text not null, "
        + COL_VIDEO_DESC + " text not null, "
        + COL_VIDEO_CATEGORIE + " text not null, "
        + COL_VIDEO_IMAGE_URL + " text not null); ";
    
    // Colonnes table : tab_video_categorie
    public static final String COL_VCATEG_NOM = "vcateg_nom";
    public static final String COL_VCATEG_VIDEO_GUID = "vcateg_video_guid";
    /**
     * Same two-column shape as tab_nouvelle_categorie. Each category name is a separate row keyed
     * by the video guid, and repeated pairs are not rejected.
     */
    public static final String CREATE_TABLE_VIDEO_CATEGORIE =
        "create table " + TABLE_VIDEO_CATEGORIE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_VCATEG_VIDEO_GUID + " text not null, "
        + COL_VCATEG_NOM + " text not null); ";
    
    // Colonnes table : tab_video_media
    public static final String COL_VMEDIA_TYPE = "vmedia_type";
    public static final String COL_VMEDIA_URL = "vmedia_url";
    public static final String COL_VMEDIA_VIDEO_GUID = "vmedia_video_guid";
    public static final String COL_VMEDIA_BITRATE = "vmedia_bitrate";
    /**
     * The guid column comes first in the create statement even though it is declared last.
     * vmedia_bitrate is integer not null, so every media row must carry one; numeric ordering on
     * it works as expected.
     */
    public static final String CREATE_TABLE_VIDEO_MEDIA =
        "create table " + TABLE_VIDEO_MEDIA 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_VMEDIA_VIDEO_GUID + " text not null, "
        + COL_VMEDIA_TYPE + " text not null, "
        + COL_VMEDIA_URL + " text not null, "
        + COL_VMEDIA_BITRATE + " integer not null); ";

    // Colonnes table : tab_galerie_photo
    public static final String COL_GALERIE_GUID = "galerie_guid";
    public static final String COL_GALERIE_LANGUE = "galerie_langue";
    public static final String COL_GALERIE_TITRE = "galerie_titre";
    public static final String COL_GALERIE_DESC = "galerie_desc";
    public static final String COL_GALERIE_CATEGORIE = "galerie_categorie";
    /**
     * galerie_categorie is the only column without not null, and it comes last. That matches
     * updateToVersion5, which appends it with ALTER TABLE. SQLite refuses ADD COLUMN with NOT NULL
     * unless a non-null default is given, so this declaration keeps fresh and upgraded files
     * identical in column order and constraints.
     */
    public static final String CREATE_TABLE_GALERIE_PHOTO =
        "create table " + TABLE_GALERIE_PHOTO 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_GALERIE_GUID + " text not null, "
        + COL_GALERIE_LANGUE + " text not null, "
        + COL_GALERIE_TITRE + " text not null, "
        + COL_GALERIE_DESC + " text not null, "
        + COL_GALERIE_CATEGORIE + " text); ";
    
    
    // Colonnes table : tab_photo
    public static final String COL_PHOTO_URL = "photo_url";
    public static final String COL_PHOTO_DEFAUT = "photo_defaut";
    public static final String COL_PHOTO_HAUTEUR = "photo_hauteur";
    public static final String COL_PHOTO_LARGEUR = "photo_largeur";
    public static final String COL_PHOTO_CREDIT = "photo_credit";
    public static final String COL_PHOTO_GALERIE = "photo_galerie";
    /**
     * photo_galerie is declared first and holds a gallery guid as text, with no foreign key to
     * tab_galerie_photo. photo_defaut, photo_hauteur and photo_largeur use "int" affinity and must
     * all be supplied.
     */
    public static final String CREATE_TABLE_PHOTO =
        "create table " + TABLE_PHOTO 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_PHOTO_GALERIE + " text not null, "
        + COL_PHOTO_URL + " text not null, "
        + COL_PHOTO_DEFAUT + " int not null, "
        + COL_PHOTO_HAUTEUR + " int not null, "
        + COL_PHOTO_LARGEUR + " int not null, "
        + COL_PHOTO_CREDIT + " text not null); ";
    
    
    // Colonnes table : tab_classement
    public static final String COL_CLASS_SAISON = "class_saison";
    public static final String COL_CLASS_SEMAINE = "class_semaine";
    public static final String COL_CLASS_DIVISION_ID = "class_division_id";
    public static final String COL_CLASS_DIVISION_NOM_EN = "class_division_nom_en";
    public static final String COL_CLASS_DIVISION_NOM_FR = "class_division_nom_fr";
    public static final String COL_CLASS_EQUIPE_ID = "class_equipe_id";
    public static final String COL_CLASS_EQUIPE_NOM = "class_equipe_nom";
    public static final String COL_CLASS_EQUIPE_ALIAS = "class_equipe_alias";
    public static final String COL_CLASS_EQUIPE_VILLE_EN = "class_equipe_ville_en";
    public static final String COL_CLASS_EQUIPE_VILLE_FR = "class_equipe_ville_fr";
    public static final String COL_CLASS_GAINS = "class_gains";
    public static final String COL_CLASS_PERTES = "class_pertes";
    public static final String COL_CLASS_EGALITES = "class_egalites";
    public static final String COL_CLASS_POINTS = "class_points";
    public static final String COL_CLASS_POSITION = "class_position";
    public static final String COL_CLASS_POURC_GAIN = "class_pourc_gain";
    public static final String COL_CLASS_POINTS_POUR = "class_points_pour";
    public static final String COL_CLASS_POINTS_CONTRE = "class_points_contre";
    public static final String COL_CLASS_TYPE_SEQ = "class_type_seq";
    public static final String COL_CLASS_NBR_SEQ = "class_nbr_seq";
    public static final String COL_CLASS_GAMES_BACK = "class_games_back";
    /**
     * class_pourc_gain is the only nullable numeric column; class_games_back is real not null, so
     * fractional values such as 1.5 are kept exactly as given. Team names and cities are copied
     * into each row rather than referenced from tab_equipe, and no uniqueness is declared on
     * saison, semaine and team.
     */
    public static final String CREATE_TABLE_CLASSEMENT =
        "create table " + TABLE_CLASSEMENT 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_CLASS_SAISON + " int not null, "
        + COL_CLASS_SEMAINE + " int not null, "
        + COL_CLASS_DIVISION_ID + " int not null, "
        + COL_CLASS_DIVISION_NOM_EN + " text not null, "
        + COL_CLASS_DIVISION_NOM_FR + " text not null, "
        + COL_CLASS_EQUIPE_ID + " int not null, "
        + COL_CLASS_EQUIPE_NOM + " text not null, "
        + COL_CLASS_EQUIPE_ALIAS + " text not null, "
        + COL_CLASS_EQUIPE_VILLE_EN + " text not null, "
        + COL_CLASS_EQUIPE_VILLE_FR + " text not null, "
        + COL_CLASS_GAINS + " int not null, "
        + COL_CLASS_PERTES + " int not null, "
        + COL_CLASS_EGALITES + " int not null, "
        + COL_CLASS_POINTS + " int not null, "
        + COL_CLASS_POSITION + " int not null, "
        + COL_CLASS_POURC_GAIN + " real, "
        + COL_CLASS_POINTS_POUR + " int not null, "
        + COL_CLASS_POINTS_CONTRE + " int not null, "
        + COL_CLASS_TYPE_SEQ + " text not null, "
        + COL_CLASS_NBR_SEQ + " int not null, "
        + COL_CLASS_GAMES_BACK + " real not null); ";

    // Colonnes table : tab_stats_gains_pertes
    public static final String COL_STATS_GP_SAISON = "stats_gp_saison";
    public static final String COL_STATS_GP_SEMAINE = "stats_gp_semaine";
    public static final String COL_STATS_GP_DIVISION_ID = "stats_gp_division_id";
    public static final String COL_STATS_GP_EQUIPE_ID = "stats_gp_equipe_id";
    public static final String COL_STATS_GP_NOM_EN = "stats_gp_nom_en";
    public static final String COL_STATS_GP_NOM_FR = "stats_gp_nom_fr";
    public static final String COL_STATS_GP_GAINS = "stats_gp_gains";
    public static final String COL_STATS_GP_PERTES = "stats_gp_pertes";
    public static final String COL_STATS_GP_EGALITES = "stats_gp_egalites";
    /**
     * All columns are required and no uniqueness is declared, so loading the same saison, semaine
     * and team twice stores two rows.
     */
    public static final String CREATE_TABLE_STATS_GAINS_PERTES =
            "create table " + TABLE_STATS_GAINS_PERTES 
            + " (" + ID + " integer primary key autoincrement, "
            + COL_STATS_GP_SAISON + " int not null, "
            + COL_STATS_GP_SEMAINE + " int not null, "
            + COL_STATS_GP_DIVISION_ID + " int not null, "
            + COL_STATS_GP_EQUIPE_ID + " int not null, "
            + COL_STATS_GP_NOM_EN + " text not null, "
            + COL_STATS_GP_NOM_FR + " text not null, "
            + COL_STATS_GP_GAINS + " int not null, "
            + COL_STATS_GP_PERTES + " int not null, "
            + COL_STATS_GP_EGALITES + " int not null); ";

    // Colonnes table : tab_stats_equipe
    public static final String COL_STATS_EQ_SAISON = "stats_eq_saison";
    public static final String COL_STATS_EQ_EQUIPE = "stats_eq_equipe";
    public static final String COL_STATS_EQ_CATEGORIE_ID = "stats_eq_categorie_id";
    public static final String COL_STATS_EQ_NOM_CATEG_FR = "stats_eq_nom_categ_fr";
    public static final String COL_STATS_EQ_NOM_CATEG_EN = "stats_eq_nom_categ_en";
    public static final String COL_STATS_EQ_STAT_ID = "stats_eq_stat_id";
    public static final String COL_STATS_EQ_NOM_STAT_FR = "stats_eq_nom_stat_fr";
    public static final String COL_STATS_EQ_NOM_STAT_EN = "stats_eq_nom_stat_en";
    public static final String COL_STATS_EQ_TYPE_VALEUR = "stats_eq_type_valeur";
    public static final String COL_STATS_EQ_VAL_INT = "stats_eq_val_int";
    public static final String COL_STATS_EQ_VAL_REAL = "stats_eq_val_real";
    public static final String COL_STATS_EQ_VAL_PCT = "stats_eq_val_pct";   
    /**
     * Only saison, equipe, categorie_id and stat_id are required; both name pairs,
     * stats_eq_type_valeur and the three value columns may be null. The schema therefore allows a
     * row to carry just one of val_int, val_real or val_pct. Category and stat ids are text here,
     * unlike the integer ids in other tables.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE =
        "create table " + TABLE_STATS_EQUIPE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_SAISON   + " int not null, "
        + COL_STATS_EQ_EQUIPE   + " int not null, "
        + COL_STATS_EQ_CATEGORIE_ID + " text not null, "
        + COL_STATS_EQ_NOM_CATEG_EN + " text, "
        + COL_STATS_EQ_NOM_CATEG_FR + " text, "
        + COL_STATS_EQ_STAT_ID  + " text not null, "
        + COL_STATS_EQ_NOM_STAT_EN  + " text, "
        + COL_STATS_EQ_NOM_STAT_FR  + " text, "
        + COL_STATS_EQ_TYPE_VALEUR  + " int, "
        + COL_STATS_EQ_VAL_INT  + " int, "
        + COL_STATS_EQ_VAL_REAL  + " real, "
        + COL_STATS_EQ_VAL_PCT  + " real); ";

  
    
 // Colonnes table : tab_stats_equipe_ensemble
    public static final String COL_STATS_EQ_ENS_SAISON = "stats_eq_ens_saison";
    public static final String COL_STATS_EQ_ENS_EQUIPE = "stats_eq_ens_equipe";
    public static final String COL_STATS_EQ_ENS_MATCH = "stats_eq_ens_match";
    public static final String COL_STATS_EQ_ENS_JEUX = "stats_eq_ens_jeux";
    public static final String COL_STATS_EQ_ENS_VERGES = "stats_eq_ens_verges";
    public static final String COL_STATS_EQ_ENS_VERGES_MATCH = "stats_eq_ens_verges_match";
    public static final String COL_STATS_EQ_ENS_TOUCHES = "stats_eq_ens_touches";
    public static final String COL_STATS_EQ_ENS_TRANSFORMATION_TENTATIVES = "stats_eq_ens_transformation_tentatives";
    public static final String COL_STATS_EQ_ENS_TRANSFORMATION_REALISEES= "stats_eq_ens_transformation_realisees";
    public static final String COL_STATS_EQ_ENS_TRANSFORMATION_POURC= "stats_eq_ens_transformation_pourc";
    public static final String COL_STATS_EQ_ENS_CONVERSION_TENTATIVES = "stats_eq_ens_conversion_tentatives";
    public static final String COL_STATS_EQ_ENS_CONVERSION_REALISEES= "stats_eq_ens_conversion_realisees";
    public static final String COL_STATS_EQ_ENS_CONVERSION_POURC= "stats_eq_ens_conversion_pourc";
    public static final String COL_STATS_EQ_ENS_POINTS= "stats_eq_ens_points";
    public static final String COL_STATS_EQ_ENS_POINTS_MATCH= "stats_eq_ens_points_match";
    /**
     * Counts are int not null, while the per-match yardage and the two percentage columns are
     * nullable real. stats_eq_ens_points_match is the one average declared not null, so an insert
     * must supply it even when the match count is zero.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_ENSEMBLE =
        "create table " + TABLE_STATS_EQUIPE_ENSEMBLE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_ENS_SAISON + " int not null, "
        + COL_STATS_EQ_ENS_EQUIPE + " int not null, "
        + COL_STATS_EQ_ENS_MATCH + " int not null, "
        + COL_STATS_EQ_ENS_JEUX + " int not null, "
        + COL_STATS_EQ_ENS_VERGES + " int not null, "
        + COL_STATS_EQ_ENS_VERGES_MATCH + " real, "
        + COL_STATS_EQ_ENS_TOUCHES + " int not null, "
        + COL_STATS_EQ_ENS_TRANSFORMATION_TENTATIVES + " int not null, "
        + COL_STATS_EQ_ENS_TRANSFORMATION_REALISEES + " int not null, "
        + COL_STATS_EQ_ENS_TRANSFORMATION_POURC + " real, "
        + COL_STATS_EQ_ENS_CONVERSION_TENTATIVES + " int not null, "
        + COL_STATS_EQ_ENS_CONVERSION_REALISEES + " int not null, "
        + COL_STATS_EQ_ENS_CONVERSION_POURC + " real, "
        + COL_STATS_EQ_ENS_POINTS + " int not null, "
        + COL_STATS_EQ_ENS_POINTS_MATCH + " real not null); ";
 
    
 // Colonnes table : tab_stats_equipe_passe
    public static final String COL_STATS_EQ_PASS_SAISON = "stats_eq_pass_saison";
    public static final String COL_STATS_EQ_PASS_EQUIPE = "stats_eq_pass_equipe";
    public static final String COL_STATS_EQ_PASS_TENTATIVES = "stats_eq_pass_tentatives";
    public static final String COL_STATS_EQ_PASS_COMPLETEES = "stats_eq_pass_completees";
    public static final String COL_STATS_EQ_PASS_COMPLETEES_POURC = "stats_eq_pass_completees_pourc";
    public static final String COL_STATS_EQ_PASS_VERGES = "stats_eq_pass_verges";
    public static final String COL_STATS_EQ_PASS_VERGES_TENTATIVE = "stats_eq_pass_verges_tentative";
    public static final String COL_STATS_EQ_PASS_VERGES_MATCH = "stats_eq_pass_verges_match";
    public static final String COL_STATS_EQ_PASS_TOUCHES = "stats_eq_pass_touches";
    public static final String COL_STATS_EQ_PASS_TOUCHES_POURC = "stats_eq_pass_touches_pourc";
    public static final String COL_STATS_EQ_PASS_LONG = "stats_eq_pass_long";
    public static final String COL_STATS_EQ_PASS_PLAQUES = "stats_eq_pass_plaques";
    public static final String COL_STATS_EQ_PASS_PLAQUES_POURC = "stats_eq_pass_plaques_pourc";
    public static final String COL_STATS_EQ_PASS_MATCH_300_VERGES= "stats_eq_pass_match_300_verges";
    /**
     * Totals and the long-play and 300-yard columns are int not null; the ratio and per-game
     * columns are nullable real, so they can be stored as null when the denominator is zero.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_PASSES =
        "create table " + TABLE_STATS_EQUIPE_PASSES 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_PASS_SAISON + " int not null, "
        + COL_STATS_EQ_PASS_EQUIPE + " int not null, "
        + COL_STATS_EQ_PASS_TENTATIVES + " int not null, "
        + COL_STATS_EQ_PASS_COMPLETEES + " int not null, "
        + COL_STATS_EQ_PASS_COMPLETEES_POURC + " real, "
        + COL_STATS_EQ_PASS_VERGES + " int not null, "
        + COL_STATS_EQ_PASS_VERGES_TENTATIVE + " real, "
        + COL_STATS_EQ_PASS_VERGES_MATCH + " real, "
        + COL_STATS_EQ_PASS_TOUCHES + " int not null, "
        + COL_STATS_EQ_PASS_TOUCHES_POURC + " real, "
        + COL_STATS_EQ_PASS_LONG + " int not null, "
        + COL_STATS_EQ_PASS_PLAQUES + " int not null, "
        + COL_STATS_EQ_PASS_PLAQUES_POURC + " real, "
        + COL_STATS_EQ_PASS_MATCH_300_VERGES + " int not null); ";
    
    
    
 // Colonnes table : tab_stats_equipe_jeux_sol
    public static final String COL_STATS_EQ_JEUX_SAISON = "stats_eq_jeux_saison";
    public static final String COL_STATS_EQ_JEUX_EQUIPE = "stats_eq_jeux_equipe";
    public static final String COL_STATS_EQ_JEUX_TENTATIVES = "stats_eq_jeux_tentatives";
    public static final String COL_STATS_EQ_JEUX_VERGES = "stats_eq_jeux_verges";
    public static final String COL_STATS_EQ_JEUX_VERGES_TENTATIVE = "stats_eq_jeux_verges_tentative";
    public static final String COL_STATS_EQ_JEUX_VERGES_MATCH = "stats_eq_jeux_verges_match";
    public static final String COL_STATS_EQ_JEUX_TOUCHES = "stats_eq_jeux_touches";
    public static final String COL_STATS_EQ_JEUX_TOUCHES_POURC = "stats_eq_jeux_touches_pourc";
    public static final String COL_STATS_EQ_JEUX_LONG = "stats_eq_jeux_long";
    public static final String COL_STATS_EQ_JEUX_MATCH_100_VERGES= "stats_eq_jeux_match_100_verges";
    /**
     * Same pattern as the passing table: counts are required integers, and the yards-per-attempt,
     * per-game and touchdown-percentage columns are nullable real.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_JEUX_SOL =
        "create table " + TABLE_STATS_EQUIPE_JEUX_SOL 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_JEUX_SAISON + " int not null, "
        + COL_STATS_EQ_JEUX_EQUIPE + " int not null, "
        + COL_STATS_EQ_JEUX_TENTATIVES + " int not null, "
        + COL_STATS_EQ_JEUX_VERGES + " int not null, "
        + COL_STATS_EQ_JEUX_VERGES_TENTATIVE + " real, "
        + COL_STATS_EQ_JEUX_VERGES_MATCH + " real, "
        + COL_STATS_EQ_JEUX_TOUCHES + " int not null, "
        + COL_STATS_EQ_JEUX_TOUCHES_POURC + " real, "
        + COL_STATS_EQ_JEUX_LONG + " int not null, "
        + COL_STATS_EQ_JEUX_MATCH_100_VERGES + " int not null); ";
    
    
    
 // Colonnes table : tab_stats_equipe_reception
    public static final String COL_STATS_EQ_RECEP_SAISON = "stats_eq_recep_saison";
    public static final String COL_STATS_EQ_RECEP_EQUIPE = "stats_eq_recep_equipe";
    public static final String COL_STATS_EQ_RECEP_NOMBRE = "stats_eq_recep_nombre";
    public static final String COL_STATS_EQ_RECEP_VERGES = "stats_eq_recep_verges";
    public static final String COL_STATS_EQ_RECEP_VERGES_RECEP = "stats_eq_recep_verges_recep";
    public static final String COL_STATS_EQ_RECEP_VERGES_MATCH = "stats_eq_recep_verges_match";
    public static final String COL_STATS_EQ_RECEP_TOUCHES = "stats_eq_recep_touches";
    public static final String COL_STATS_EQ_RECEP_TOUCHES_POURC = "stats_eq_recep_touches_pourc";
    public static final String COL_STATS_EQ_RECEP_MATCH_100_VERGES= "stats_eq_recep_match_100_verges";
    /**
     * Required integer counts with nullable real averages and a nullable touchdown percentage, as
     * in the other team statistic tables.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_RECEPTION =
        "create table " + TABLE_STATS_EQUIPE_RECEPTION 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_RECEP_SAISON + " int not null, "
        + COL_STATS_EQ_RECEP_EQUIPE + " int not null, "
        + COL_STATS_EQ_RECEP_NOMBRE + " int not null, "
        + COL_STATS_EQ_RECEP_VERGES + " int not null, "
        + COL_STATS_EQ_RECEP_VERGES_RECEP + " real, "
        + COL_STATS_EQ_RECEP_VERGES_MATCH + " real, "
        + COL_STATS_EQ_RECEP_TOUCHES + " int not null, "
        + COL_STATS_EQ_RECEP_TOUCHES_POURC + " real, "
        + COL_STATS_EQ_RECEP_MATCH_100_VERGES + " int not null); ";
    
 
    
    
 // Colonnes table : tab_stats_equipe_defense
    public static final String COL_STATS_EQ_DEFENS_SAISON = "stats_eq_defens_saison";
    public static final String COL_STATS_EQ_DEFENS_EQUIPE = "stats_eq_defens_equipe";
    public static final String COL_STATS_EQ_DEFENS_PLAQUES = "stats_eq_defens_plaques";
    public static final String COL_STATS_EQ_DEFENS_ASSISTS = "stats_eq_defens_assists";
    public static final String COL_STATS_EQ_DEFENS_PLAQUES_TOTAL= "stats_eq_defens_plaques_total";
    public static final String COL_STATS_EQ_DEFENS_SACKS = "stats_eq_defens_sacks";
    public static final String COL_STATS_EQ_DEFENS_INTERCEPTIONS = "stats_eq_defens_interceptions";
    /**
     * The stored name ends in "_interceptions_verges" while the constant name is shortened to
     * INTERCEPT_VERGES.
     */
    public static final String COL_STATS_EQ_DEFENS_INTERCEPT_VERGES = "stats_eq_defens_interceptions_verges";
    public static final String COL_STATS_EQ_DEFENS_PASSES_DEFENSED= "stats_eq_defens_passes_defensed";
    public static final String COL_STATS_EQ_DEFENS_FORCED_FUMBLES= "stats_eq_defens_forced_fumbles";
    public static final String COL_STATS_EQ_DEFENS_FUMBLE_RECOVERIES= "stats_eq_defens_fumble_recoveries";
    /**
     * Every statistic here is int not null, with no real or nullable column, so each insert must
     * provide all of them. Rows are keyed only by saison and equipe, without uniqueness.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_DEFENSE =
        "create table " + TABLE_STATS_EQUIPE_DEFENSE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_DEFENS_SAISON + " int not null, "
        + COL_STATS_EQ_DEFENS_EQUIPE + " int not null, "
        + COL_STATS_EQ_DEFENS_PLAQUES + " int not null, "
        + COL_STATS_EQ_DEFENS_ASSISTS + " int not null, "
        + COL_STATS_EQ_DEFENS_PLAQUES_TOTAL + " int not null, "
        + COL_STATS_EQ_DEFENS_SACKS + " int not null, "
        + COL_STATS_EQ_DEFENS_INTERCEPTIONS + " int not null, "
        + COL_STATS_EQ_DEFENS_INTERCEPT_VERGES + " int not null, "
        + COL_STATS_EQ_DEFENS_PASSES_DEFENSED + " int not null, "
        + COL_STATS_EQ_DEFENS_FORCED_FUMBLES + " int not null, "
        + COL_STATS_EQ_DEFENS_FUMBLE_RECOVERIES + " int not null); ";


    
 // Colonnes table : tab_stats_equipe_punting
    public static final String COL_STATS_EQ_PUNT_SAISON = "stats_eq_punt_saison";
    public static final String COL_STATS_EQ_PUNT_EQUIPE = "stats_eq_punt_equipe";
    public static final String COL_STATS_EQ_PUNT_NOMBRE = "stats_eq_punt_nombre";
    public static final String COL_STATS_EQ_PUNT_VERGES = "stats_eq_punt_verges";
    /**
     * The constant ends in VERGES_MOY but the stored column is "stats_eq_punt_moy".
     */
    public static final String COL_STATS_EQ_PUNT_VERGES_MOY = "stats_eq_punt_moy";
    /**
     * The average column is declared "int not null". With integer affinity, SQLite converts a real
     * to an integer only when no information is lost, so 42.0 is stored as 42 while 42.5 stays
     * 42.5 as a real value.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_PUNTING =
        "create table " + TABLE_STATS_EQUIPE_PUNTING 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_PUNT_SAISON + " int not null, "
        + COL_STATS_EQ_PUNT_EQUIPE + " int not null, "
        + COL_STATS_EQ_PUNT_NOMBRE + " int not null, "
        + COL_STATS_EQ_PUNT_VERGES + " int not null, "
        + COL_STATS_EQ_PUNT_VERGES_MOY + " int not null); ";

    
    
    
 // Colonnes table : tab_stats_equipe_kicking
    public static final String COL_STATS_EQ_KICK_SAISON = "stats_eq_kick_saison";
    public static final String COL_STATS_EQ_KICK_EQUIPE = "stats_eq_kick_equipe";
    public static final String COL_STATS_EQ_KICK_PLACEMENTS = "stats_eq_kick_placements";
    public static final String COL_STATS_EQ_KICK_PLAC_TENTATIVES = "stats_eq_kick_plac_tentatives";
    public static final String COL_STATS_EQ_KICK_TRANSFORMATIONS = "stats_eq_kick_transformations";
    public static final String COL_STATS_EQ_KICK_TRANSF_TENTATIVES= "stats_eq_kick_transf_tentatives";
    /**
     * Field-goal and conversion made and attempted counts, all required integers; unlike the
     * player kicking table, no percentage columns are stored.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_KICKING =
        "create table " + TABLE_STATS_EQUIPE_KICKING 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_KICK_SAISON + " int not null, "
        + COL_STATS_EQ_KICK_EQUIPE + " int not null, "
        + COL_STATS_EQ_KICK_PLACEMENTS + " int not null, "
        + COL_STATS_EQ_KICK_PLAC_TENTATIVES + " int not null, "
        + COL_STATS_EQ_KICK_TRANSFORMATIONS + " int not null, "
        + COL_STATS_EQ_KICK_TRANSF_TENTATIVES + " int not null); ";
    
    
    
 // Colonnes table : tab_stats_equipe_returns
    public static final String COL_STATS_EQ_RETURN_SAISON = "stats_eq_return_saison";
    public static final String COL_STATS_EQ_RETURN_EQUIPE = "stats_eq_return_equipe";
    public static final String COL_STATS_EQ_RETURN_PUNTS = "stats_eq_return_punts";
    public static final String COL_STATS_EQ_RETURN_PUNT_VERGES = "stats_eq_return_punt_verges";
    public static final String COL_STATS_EQ_RETURN_PUNT_LONG= "stats_eq_return_punt_long";
    public static final String COL_STATS_EQ_RETURN_PUNT_TOUCHES= "stats_eq_return_punt_touches";
    public static final String COL_STATS_EQ_RETURN_KICKS= "stats_eq_return_kicks";
    public static final String COL_STATS_EQ_RETURN_KICK_VERGES= "stats_eq_return_kick_verges";
    public static final String COL_STATS_EQ_RETURN_KICK_LONG= "stats_eq_return_kick_long";
    public static final String COL_STATS_EQ_RETURN_KICK_TOUCHES= "stats_eq_return_kick_touches";
    /**
     * Punt and kick return counts, yards, longest and touchdowns, all int not null; no average
     * columns are stored.
     */
    public static final String CREATE_TABLE_STATS_EQUIPE_RETURNS =
        "create table " + TABLE_STATS_EQUIPE_RETURNS 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_EQ_RETURN_SAISON + " int not null, "
        + COL_STATS_EQ_RETURN_EQUIPE + " int not null, "
        + COL_STATS_EQ_RETURN_PUNTS + " int not null, "
        + COL_STATS_EQ_RETURN_PUNT_VERGES + " int not null, "
        + COL_STATS_EQ_RETURN_PUNT_LONG + " int not null, "
        + COL_STATS_EQ_RETURN_PUNT_TOUCHES + " int not null, "
        + COL_STATS_EQ_RETURN_KICKS + " int not null, "
        + COL_STATS_EQ_RETURN_KICK_VERGES + " int not null, "
        + COL_STATS_EQ_RETURN_KICK_LONG + " int not null, "
        + COL_STATS_EQ_RETURN_KICK_TOUCHES + " int not null); ";
    
    
    
 // Colonnes table : tab_stats_joueur
    public static final String COL_STATS_JO_SAISON = "stats_jo_saison";
    public static final String COL_STATS_JO_JOUEUR_ID = "stats_jo_joueur_id";
    public static final String COL_STATS_JO_JOUEUR_NOM = "stats_jo_joueur_nom";
    public static final String COL_STATS_JO_JOUEUR_PRENOM = "stats_jo_joueur_prenom";
    public static final String COL_STATS_JO_EQUIPE = "stats_jo_equipe";
    public static final String COL_STATS_JO_OBJECT = "stats_jo_object";
    /**
     * Holds each player statistic record as a required blob, with saison, joueur_id, names and
     * equipe beside it as plain columns. Queries can only filter on those plain columns; the blob
     * has to be decoded by its reader.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR =
        "create table " + TABLE_STATS_JOUEUR 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_SAISON + " int not null, "
        + COL_STATS_JO_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_EQUIPE + " int not null, "
        + COL_STATS_JO_OBJECT + " blob not null); ";
   
 // Colonnes table : tab_stats_joueur_ensemble
    public static final String COL_STATS_JO_ENS_SAISON = "stats_jo_ens_saison";
    public static final String COL_STATS_JO_ENS_JOUEUR_ID = "stats_jo_ens_joueur_id";
    public static final String COL_STATS_JO_ENS_JOUEUR_NOM = "stats_jo_ens_joueur_nom";
    public static final String COL_STATS_JO_ENS_JOUEUR_PRENOM = "stats_jo_ens_joueur_prenom";
    public static final String COL_STATS_JO_ENS_EQUIPE = "stats_jo_ens_equipe";
    public static final String COL_STATS_JO_ENS_MATCH = "stats_jo_ens_match";
    public static final String COL_STATS_JO_ENS_TOUCHES = "stats_jo_ens_touches";
    public static final String COL_STATS_JO_ENS_POINTS= "stats_jo_ens_points";
    public static final String COL_STATS_JO_ENS_CONVERSION_REALISEES= "stats_jo_ens_conversion_realisees";
    public static final String COL_STATS_JO_ENS_SINGLES_TOTAL= "stats_jo_ens_singles_total";
    public static final String COL_STATS_JO_ENS_SINGLES_PUNT= "stats_jo_ens_singles_punt";
    public static final String COL_STATS_JO_ENS_SINGLES_FG= "stats_jo_ens_singles_fg";
    public static final String COL_STATS_JO_ENS_SINGLES_KICKOFF= "stats_jo_ens_singles_kickoff";
    /**
     * Unlike the category tables that follow, saison is int here, so it compares and sorts
     * numerically; every column is required.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_ENSEMBLE =
        "create table " + TABLE_STATS_JOUEUR_ENSEMBLE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_ENS_SAISON + " int not null, "
        + COL_STATS_JO_ENS_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_ENS_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_ENS_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_ENS_EQUIPE + " int not null, "
        + COL_STATS_JO_ENS_MATCH + " int not null, "
        + COL_STATS_JO_ENS_TOUCHES + " int not null, "
        + COL_STATS_JO_ENS_POINTS + " int not null, "
        + COL_STATS_JO_ENS_CONVERSION_REALISEES + " int not null, "
        + COL_STATS_JO_ENS_SINGLES_TOTAL + " int not null, "
        + COL_STATS_JO_ENS_SINGLES_PUNT + " int not null, "
        + COL_STATS_JO_ENS_SINGLES_FG + " int not null, "
        + COL_STATS_JO_ENS_SINGLES_KICKOFF + " int not null); ";
    
    
    
   // Colonnes table : tab_stats_joueur_passe
    public static final String COL_STATS_JO_PASS_SAISON = "stats_jo_pass_saison";
    public static final String COL_STATS_JO_PASS_JOUEUR_ID = "stats_jo_pass_joueur_id";
    public static final String COL_STATS_JO_PASS_JOUEUR_NOM = "stats_jo_pass_joueur_nom";
    public static final String COL_STATS_JO_PASS_JOUEUR_PRENOM = "stats_jo_pass_joueur_prenom";
    public static final String COL_STATS_JO_PASS_EQUIPE = "stats_jo_pass_equipe";
    public static final String COL_STATS_JO_PASS_TENTATIVES = "stats_jo_pass_tentatives";
    public static final String COL_STATS_JO_PASS_COMPLETEES = "stats_jo_pass_completees";
    public static final String COL_STATS_JO_PASS_COMPLETEE_POURC= "stats_jo_pass_completee_pourc";
    public static final String COL_STATS_JO_PASS_VERGES= "stats_jo_pass_verges";
    public static final String COL_STATS_JO_PASS_VERGES_TENTATIVE= "stats_jo_pass_verges_tentative";
    public static final String COL_STATS_JO_PASS_VERGES_MATCH= "stats_jo_pass_verges_match";
    public static final String COL_STATS_JO_PASS_TOUCHES= "stats_jo_pass_touches";
    public static final String COL_STATS_JO_PASS_TOUCHES_POURC= "stats_jo_pass_touches_pourc";
    public static final String COL_STATS_JO_PASS_INTERCEPTIONS= "stats_jo_pass_interceptions";
    public static final String COL_STATS_JO_PASS_INTERCEPT_POURC= "stats_jo_pass_intercept_pourc";
    public static final String COL_STATS_JO_PASS_LONG= "stats_jo_pass_long";
    public static final String COL_STATS_JO_PASS_MATCH_300_VERGES= "stats_jo_pass_match_300_verges";
    public static final String COL_STATS_JO_PASS_QB_RATING= "stats_jo_pass_qb_rating";
    /**
     * saison is "text not null" in this and the other per-category player tables. An integer
     * season such as 2013 is stored as '2013'. A WHERE test against the literal 2013 still
     * matches, because text affinity is applied to the literal. ORDER BY compares as text, which
     * matches numeric order only while every value has the same number of digits. qb_rating is int
     * not null.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_PASSES =
        "create table " + TABLE_STATS_JOUEUR_PASSES 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_PASS_SAISON + " text not null, "
        + COL_STATS_JO_PASS_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_PASS_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_PASS_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_PASS_EQUIPE + " int not null, "
        + COL_STATS_JO_PASS_TENTATIVES + " int not null, "
        + COL_STATS_JO_PASS_COMPLETEES + " int not null, "
        + COL_STATS_JO_PASS_COMPLETEE_POURC + " real, "
        + COL_STATS_JO_PASS_VERGES + " int not null, "
        + COL_STATS_JO_PASS_VERGES_TENTATIVE + " real, "
        + COL_STATS_JO_PASS_VERGES_MATCH + " real, "
        + COL_STATS_JO_PASS_TOUCHES + " int not null, "
        + COL_STATS_JO_PASS_TOUCHES_POURC + " real, "
        + COL_STATS_JO_PASS_INTERCEPTIONS + " int not null, "
        + COL_STATS_JO_PASS_INTERCEPT_POURC + " real, "
        + COL_STATS_JO_PASS_LONG + " int not null, "
        + COL_STATS_JO_PASS_MATCH_300_VERGES + " int not null, "
        + COL_STATS_JO_PASS_QB_RATING + " int not null); ";
    
    
    
    // Colonnes table : tab_stats_joueur_jeux_sol
    public static final String COL_STATS_JO_JEUX_SAISON = "stats_jo_jeux_saison";
    public static final String COL_STATS_JO_JEUX_JOUEUR_ID = "stats_jo_jeux_joueur_id";
    public static final String COL_STATS_JO_JEUX_JOUEUR_NOM = "stats_jo_jeux_joueur_nom";
    public static final String COL_STATS_JO_JEUX_JOUEUR_PRENOM = "stats_jo_jeux_joueur_prenom";
    public static final String COL_STATS_JO_JEUX_EQUIPE = "stats_jo_jeux_equipe";
    public static final String COL_STATS_JO_JEUX_TENTATIVES = "stats_jo_jeux_tentatives";
    public static final String COL_STATS_JO_JEUX_VERGES = "stats_jo_jeux_verges";
    public static final String COL_STATS_JO_JEUX_VERGES_TENTATIVE= "stats_jo_jeux_verges_tentative";
    public static final String COL_STATS_JO_JEUX_VERGES_MATCH= "stats_jo_jeux_verges_match";
    public static final String COL_STATS_JO_JEUX_TOUCHES= "stats_jo_jeux_touches";
    public static final String COL_STATS_JO_JEUX_TOUCHES_POURC= "stats_jo_jeux_touches_pourc";
    public static final String COL_STATS_JO_JEUX_LONG= "stats_jo_jeux_long";
    public static final String COL_STATS_JO_JEUX_MATCH_100_VERGES= "stats_jo_jeux_match_100_verges";
    /**
     * Same layout as the passing table: text saison, required integer counts, and nullable real
     * averages and percentage.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_JEUX_SOL =
        "create table " + TABLE_STATS_JOUEUR_JEUX_SOL 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_JEUX_SAISON + " text not null, "
        + COL_STATS_JO_JEUX_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_JEUX_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_JEUX_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_JEUX_EQUIPE + " int not null, "
        + COL_STATS_JO_JEUX_TENTATIVES + " int not null, "
        + COL_STATS_JO_JEUX_VERGES + " int not null, "
        + COL_STATS_JO_JEUX_VERGES_TENTATIVE + " real, "
        + COL_STATS_JO_JEUX_VERGES_MATCH + " real, "
        + COL_STATS_JO_JEUX_TOUCHES + " int not null, "
        + COL_STATS_JO_JEUX_TOUCHES_POURC + " real, "
        + COL_STATS_JO_JEUX_LONG + " int not null, "
        + COL_STATS_JO_JEUX_MATCH_100_VERGES + " int not null); ";
    
    
    
  // Colonnes table : tab_stats_joueur_punting
    public static final String COL_STATS_JO_PUNT_SAISON = "stats_jo_punt_saison";
    public static final String COL_STATS_JO_PUNT_JOUEUR_ID = "stats_jo_punt_joueur_id";
    public static final String COL_STATS_JO_PUNT_JOUEUR_NOM = "stats_jo_punt_joueur_nom";
    public static final String COL_STATS_JO_PUNT_JOUEUR_PRENOM = "stats_jo_punt_joueur_prenom";
    public static final String COL_STATS_JO_PUNT_EQUIPE = "stats_jo_punt_equipe";
    public static final String COL_STATS_JO_PUNT_NOMBRE = "stats_jo_punt_nombre";
    public static final String COL_STATS_JO_PUNT_VERGES = "stats_jo_punt_verges";
    public static final String COL_STATS_JO_PUNT_MOY= "stats_jo_punt_moy";
    public static final String COL_STATS_JO_PUNT_SINGLES= "stats_jo_punt_singles";
    public static final String COL_STATS_JO_PUNT_LONG= "stats_jo_punt_long";
    /**
     * punt_moy is nullable real here, unlike the int not null average in the team punting table,
     * so fractional averages and missing values are both kept.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_PUNTING =
        "create table " + TABLE_STATS_JOUEUR_PUNTING 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_PUNT_SAISON + " text not null, "
        + COL_STATS_JO_PUNT_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_PUNT_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_PUNT_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_PUNT_EQUIPE + " int not null, "
        + COL_STATS_JO_PUNT_NOMBRE + " int not null, "
        + COL_STATS_JO_PUNT_VERGES + " int not null, "
        + COL_STATS_JO_PUNT_MOY + " real, "
        + COL_STATS_JO_PUNT_SINGLES + " int not null, "
        + COL_STATS_JO_PUNT_LONG + " int not null); ";
    
    
    
    // Colonnes table : tab_stats_joueur_reception
    public static final String COL_STATS_JO_RECEP_SAISON = "stats_jo_recep_saison";
    public static final String COL_STATS_JO_RECEP_JOUEUR_ID = "stats_jo_recep_joueur_id";
    public static final String COL_STATS_JO_RECEP_JOUEUR_NOM = "stats_jo_recep_joueur_nom";
    public static final String COL_STATS_JO_RECEP_JOUEUR_PRENOM = "stats_jo_recep_joueur_prenom";
    public static final String COL_STATS_JO_RECEP_EQUIPE = "stats_jo_recep_equipe";
    public static final String COL_STATS_JO_RECEP_NOMBRE = "stats_jo_recep_nombre";
    public static final String COL_STATS_JO_RECEP_VERGES = "stats_jo_recep_verges";
    public static final String COL_STATS_JO_RECEP_VERGES_RECEP= "stats_jo_recep_verges_recep";
    public static final String COL_STATS_JO_RECEP_VERGES_MATCH= "stats_jo_recep_verges_match";
    public static final String COL_STATS_JO_RECEP_TOUCHES= "stats_jo_recep_touches";
    public static final String COL_STATS_JO_RECEP_TOUCHES_POURC= "stats_jo_recep_touches_pourc";
    public static final String COL_STATS_JO_RECEP_LONG= "stats_jo_recep_long";
    public static final String COL_STATS_JO_RECEP_MATCH_100_VERGES= "stats_jo_recep_match_100_verges";
    /**
     * Reception counts and yards are required; the per-reception, per-game and
     * touchdown-percentage columns are nullable real.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_RECEPTION =
        "create table " + TABLE_STATS_JOUEUR_RECEPTION 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_RECEP_SAISON + " text not null, "
        + COL_STATS_JO_RECEP_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_RECEP_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_RECEP_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_RECEP_EQUIPE + " int not null, "
        + COL_STATS_JO_RECEP_NOMBRE + " int not null, "
        + COL_STATS_JO_RECEP_VERGES + " int not null, "
        + COL_STATS_JO_RECEP_VERGES_RECEP + " real, "
        + COL_STATS_JO_RECEP_VERGES_MATCH + " real, "
        + COL_STATS_JO_RECEP_TOUCHES + " int not null, "
        + COL_STATS_JO_RECEP_TOUCHES_POURC + " real, "
        + COL_STATS_JO_RECEP_LONG + " int not null, "
        + COL_STATS_JO_RECEP_MATCH_100_VERGES + " int not null); ";
    
    
    
    // Colonnes table : tab_stats_joueur_defense
    public static final String COL_STATS_JO_DEFENS_SAISON = "stats_jo_defens_saison";
    public static final String COL_STATS_JO_DEFENS_JOUEUR_ID = "stats_jo_defens_joueur_id";
    public static final String COL_STATS_JO_DEFENS_JOUEUR_NOM = "stats_jo_defens_joueur_nom";
    public static final String COL_STATS_JO_DEFENS_JOUEUR_PRENOM = "stats_jo_defens_joueur_prenom";
    public static final String COL_STATS_JO_DEFENS_EQUIPE = "stats_jo_defens_equipe";
    public static final String COL_STATS_JO_DEFENS_PLAQUES = "stats_jo_defens_plaques";
    public static final String COL_STATS_JO_DEFENS_ASSISTS = "stats_jo_defens_assists";
    public static final String COL_STATS_JO_DEFENS_PLAQUES_TOTAL= "stats_jo_defens_plaques_total";
    public static final String COL_STATS_JO_DEFENS_SACKS= "stats_jo_defens_sacks";
    public static final String COL_STATS_JO_DEFENS_INTERCEPTIONS= "stats_jo_defens_interceptions";
    public static final String COL_STATS_JO_DEFENS_INTERCEPT_VERGES= "stats_jo_defens_interception_verges";
    public static final String COL_STATS_JO_DEFENS_INTERCEPT_TDS= "stats_jo_defens_interception_tds";
    public static final String COL_STATS_JO_DEFENS_PASSES_DEFENDED= "stats_jo_defens_passes_defended";
    public static final String COL_STATS_JO_DEFENS_FORCED_FUMBLES= "stats_jo_defens_forced_fumbles";
    public static final String COL_STATS_JO_DEFENS_FUMBLE_RECOVERIES= "stats_jo_defens_fumble_recoveries";
    /**
     * All defensive counts are required integers, including interception touchdowns, which the
     * team defense table does not have.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_DEFENSE =
        "create table " + TABLE_STATS_JOUEUR_DEFENSE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_DEFENS_SAISON + " text not null, "
        + COL_STATS_JO_DEFENS_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_DEFENS_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_DEFENS_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_DEFENS_EQUIPE + " int not null, "
        + COL_STATS_JO_DEFENS_PLAQUES + " int not null, "
        + COL_STATS_JO_DEFENS_ASSISTS + " int not null, "
        + COL_STATS_JO_DEFENS_PLAQUES_TOTAL + " int not null, "
        + COL_STATS_JO_DEFENS_SACKS + " int not null, "
        + COL_STATS_JO_DEFENS_INTERCEPTIONS + " int not null, "
        + COL_STATS_JO_DEFENS_INTERCEPT_VERGES + " int not null, "
        + COL_STATS_JO_DEFENS_INTERCEPT_TDS + " int not null, "
        + COL_STATS_JO_DEFENS_PASSES_DEFENDED + " int not null, "
        + COL_STATS_JO_DEFENS_FORCED_FUMBLES + " int not null, "
        + COL_STATS_JO_DEFENS_FUMBLE_RECOVERIES + " int not null); ";
    
    
    
  // Colonnes table : tab_stats_joueur_punt_returning
    public static final String COL_STATS_JO_PUNTR_SAISON = "stats_jo_puntr_saison";
    public static final String COL_STATS_JO_PUNTR_JOUEUR_ID = "stats_jo_puntr_joueur_id";
    public static final String COL_STATS_JO_PUNTR_JOUEUR_NOM = "stats_jo_puntr_joueur_nom";
    public static final String COL_STATS_JO_PUNTR_JOUEUR_PRENOM = "stats_jo_puntr_joueur_prenom";
    public static final String COL_STATS_JO_PUNTR_EQUIPE = "stats_jo_puntr_equipe";
    public static final String COL_STATS_JO_PUNTR_NOMBRE = "stats_jo_puntr_nombre";
    public static final String COL_STATS_JO_PUNTR_VERGES = "stats_jo_puntr_verges";
    public static final String COL_STATS_JO_PUNTR_VERGES_MOY= "stats_jo_puntr_moy";
    public static final String COL_STATS_JO_PUNTR_LONG= "stats_jo_puntr_long";
    public static final String COL_STATS_JO_PUNTR_TOUCHES= "stats_jo_puntr_touches";
    /**
     * The average is nullable real; counts, yards, longest and touchdowns are required.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_PUNT_RETURNING =
        "create table " + TABLE_STATS_JOUEUR_PUNT_RETURNING 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_PUNTR_SAISON + " text not null, "
        + COL_STATS_JO_PUNTR_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_PUNTR_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_PUNTR_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_PUNTR_EQUIPE + " int not null, "
        + COL_STATS_JO_PUNTR_NOMBRE + " int not null, "
        + COL_STATS_JO_PUNTR_VERGES + " int not null, "
        + COL_STATS_JO_PUNTR_VERGES_MOY + " real, "
        + COL_STATS_JO_PUNTR_LONG + " int not null, "
        + COL_STATS_JO_PUNTR_TOUCHES + " int not null); ";
    
    
    
    // Colonnes table : tab_stats_joueur_kickoff_returning
    public static final String COL_STATS_JO_KICKR_SAISON = "stats_jo_kickr_saison";
    public static final String COL_STATS_JO_KICKR_JOUEUR_ID = "stats_jo_kickr_joueur_id";
    public static final String COL_STATS_JO_KICKR_JOUEUR_NOM = "stats_jo_kickr_joueur_nom";
    public static final String COL_STATS_JO_KICKR_JOUEUR_PRENOM = "stats_jo_kickr_joueur_prenom";
    public static final String COL_STATS_JO_KICKR_EQUIPE = "stats_jo_kickr_equipe";
    public static final String COL_STATS_JO_KICKR_NOMBRE = "stats_jo_kickr_nombre";
    public static final String COL_STATS_JO_KICKR_VERGES = "stats_jo_kickr_verges";
    public static final String COL_STATS_JO_KICKR_VERGES_MOY= "stats_jo_kickr_moy";
    public static final String COL_STATS_JO_KICKR_LONG= "stats_jo_kickr_long";
    public static final String COL_STATS_JO_KICKR_TOUCHES= "stats_jo_kickr_touches";
    /**
     * Same column set as the punt return table, under its own prefix.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_KICKOFF_RETURNING =
        "create table " + TABLE_STATS_JOUEUR_KICKOFF_RETURNING 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_KICKR_SAISON + " text not null, "
        + COL_STATS_JO_KICKR_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_KICKR_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_KICKR_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_KICKR_EQUIPE + " int not null, "
        + COL_STATS_JO_KICKR_NOMBRE + " int not null, "
        + COL_STATS_JO_KICKR_VERGES + " int not null, "
        + COL_STATS_JO_KICKR_VERGES_MOY + " real, "
        + COL_STATS_JO_KICKR_LONG + " int not null, "
        + COL_STATS_JO_KICKR_TOUCHES + " int not null); ";
    
    
    
 // Colonnes table : tab_stats_joueur_kicking
    public static final String COL_STATS_JO_KICK_SAISON = "stats_jo_kick_saison";
    public static final String COL_STATS_JO_KICK_JOUEUR_ID = "stats_jo_kick_joueur_id";
    public static final String COL_STATS_JO_KICK_JOUEUR_NOM = "stats_jo_kick_joueur_nom";
    public static final String COL_STATS_JO_KICK_JOUEUR_PRENOM = "stats_jo_kick_joueur_prenom";
    public static final String COL_STATS_JO_KICK_EQUIPE = "stats_jo_kick_equipe";
    public static final String COL_STATS_JO_KICK_TRANSFORMATIONS = "stats_jo_kick_transformations";
    public static final String COL_STATS_JO_KICK_TRANSF_TENTATIVES= "stats_jo_kick_transf_tentatives";
    public static final String COL_STATS_JO_KICK_TRANSF_POURC= "stats_jo_kick_transf_pourc";
    public static final String COL_STATS_JO_KICK_PLACEMENTS= "stats_jo_kick_placements";
    public static final String COL_STATS_JO_KICK_PLAC_TENTATIVES= "stats_jo_kick_plac_tentatives";
    public static final String COL_STATS_JO_KICK_PLAC_POURC= "stats_jo_kick_plac_pourc";
    public static final String COL_STATS_JO_KICK_PLACEMENTS_0_19= "stats_jo_kick_placements_0_19";
    /**
     * The stored names for the attempt bins contain "plaC" with an upper-case C. SQLite column
     * names are case-insensitive, so a query may spell them in either case, but
     * Cursor.getColumnIndex matches the name returned by the query.
     */
    public static final String COL_STATS_JO_KICK_PLAC_0_19_TENTATIVES= "stats_jo_kick_plaC_0_19_tentatives";
    public static final String COL_STATS_JO_KICK_PLACEMENTS_20_29= "stats_jo_kick_placements_20_29";
    public static final String COL_STATS_JO_KICK_PLAC_20_29_TENTATIVES= "stats_jo_kick_plaC_20_29_tentatives";
    public static final String COL_STATS_JO_KICK_PLACEMENTS_30_39= "stats_jo_kick_placements_30_39";
    public static final String COL_STATS_JO_KICK_PLAC_30_39_TENTATIVES= "stats_jo_kick_plaC_30_39_tentatives";
    public static final String COL_STATS_JO_KICK_PLACEMENTS_40_49= "stats_jo_kick_placements_40_49";
    public static final String COL_STATS_JO_KICK_PLAC_40_49_TENTATIVES= "stats_jo_kick_plaC_40_49_tentatives";
    public static final String COL_STATS_JO_KICK_PLACEMENTS_50_PLUS= "stats_jo_kick_placements_50_plus";
    public static final String COL_STATS_JO_KICK_PLAC_50_PLUS_TENTATIVES= "stats_jo_kick_plaC_50_plus_tentatives";
    public static final String COL_STATS_JO_KICK_PLAC_LONG= "stats_jo_kick_plac_long";
    public static final String COL_STATS_JO_KICK_SINGLES_FG= "stats_jo_kick_singles_fg";
    public static final String COL_STATS_JO_KICK_SINGLES_KICKOFF= "stats_jo_kick_singles_kickoff";
    public static final String COL_STATS_JO_KICK_POINTS= "stats_jo_kick_points";
    public static final String COL_STATS_JO_KICK_PLAC_TENT_MOY= "stats_jo_kick_plac_tent_moy";
    /**
     * The constant has a double underscore, but the stored column is "stats_jo_kick_plac_moy".
     */
    public static final String COL_STATS_JO_KICK_PLAC__MOY= "stats_jo_kick_plac_moy";
    public static final String COL_STATS_JO_KICK_PLAC_MANQUES_MOY= "stats_jo_kick_plac_manques_moy";
    /**
     * Made and attempted field goals are stored per distance bin (0-19, 20-29, 30-39, 40-49, 50
     * and more), each pair required. Overall percentages and the three averages are nullable real,
     * so they may be null, for example for a kicker with no attempts.
     */
    public static final String CREATE_TABLE_STATS_JOUEUR_KICKING =
        "create table " + TABLE_STATS_JOUEUR_KICKING 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_STATS_JO_KICK_SAISON + " text not null, "
        + COL_STATS_JO_KICK_JOUEUR_ID + " int not null, "
        + COL_STATS_JO_KICK_JOUEUR_NOM + " text not null, "
        + COL_STATS_JO_KICK_JOUEUR_PRENOM + " text not null, "
        + COL_STATS_JO_KICK_EQUIPE + " int not null, "
        + COL_STATS_JO_KICK_TRANSFORMATIONS + " int not null, "
        + COL_STATS_JO_KICK_TRANSF_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_TRANSF_POURC + " real, "
        + COL_STATS_JO_KICK_PLACEMENTS + " int not null, "
        + COL_STATS_JO_KICK_PLAC_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_PLAC_POURC + " real, "
        + COL_STATS_JO_KICK_PLACEMENTS_0_19 + " int not null, "
        + COL_STATS_JO_KICK_PLAC_0_19_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_PLACEMENTS_20_29 + " int not null, "
        + COL_STATS_JO_KICK_PLAC_20_29_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_PLACEMENTS_30_39 + " int not null, "
        + COL_STATS_JO_KICK_PLAC_30_39_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_PLACEMENTS_40_49 + " int not null, "
        + COL_STATS_JO_KICK_PLAC_40_49_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_PLACEMENTS_50_PLUS + " int not null, "
        + COL_STATS_JO_KICK_PLAC_50_PLUS_TENTATIVES + " int not null, "
        + COL_STATS_JO_KICK_PLAC_LONG + " int not null, "
        + COL_STATS_JO_KICK_SINGLES_FG + " int not null, "
        + COL_STATS_JO_KICK_SINGLES_KICKOFF + " int not null, "
        + COL_STATS_JO_KICK_POINTS + " int not null, "
        + COL_STATS_JO_KICK_PLAC_TENT_MOY + " real, "
        + COL_STATS_JO_KICK_PLAC__MOY + " real, "
        + COL_STATS_JO_KICK_PLAC_MANQUES_MOY + " real); ";
    
    
    
    
    
    // Colonnes table : tab_box_score
    public static final String COL_BOX_SAISON = "box_saison";
    public static final String COL_BOX_SEMAINE = "box_semaine";
    public static final String COL_BOX_MATCH_ID = "box_match_id";
    public static final String COL_BOX_MATCH_CODE = "box_match_code";
    public static final String COL_BOX_MATCH_TYPE_ID = "box_match_type_id";
    public static final String COL_BOX_MATCH_TYPE_EN = "box_match_type_en";
    public static final String COL_BOX_MATCH_TYPE_FR = "box_match_type_fr";
    public static final String COL_BOX_MATCH_DATE = "box_match_date";
    public static final String COL_BOX_MATCH_LOCAL_DATE = "box_match_local_date";
    public static final String COL_BOX_EQUIPE_MAISON = "box_equipe_maison";
    public static final String COL_BOX_EQUIPE_VISITEUR = "box_equipe_visiteur";
    public static final String COL_BOX_SCORE_MAISON = "box_score_maison";
    public static final String COL_BOX_SCORE_VISITEUR = "box_score_visiteur";
    public static final String COL_BOX_ASSISTANCE = "box_assistance";
    public static final String COL_BOX_SCORES_OBJECT = "box_scores_object";
    /**
     * Scalar match columns sit beside a required blob holding the rest of the box score. The
     * version-3 upgrade step empties this table without dropping it.
     */
    public static final String CREATE_TABLE_BOX_SCORE =
            "create table " + TABLE_BOX_SCORE 
            + " (" + ID + " integer primary key autoincrement, "
            + COL_BOX_SAISON + " integer not null, "
            + COL_BOX_SEMAINE + " integer not null, "
            + COL_BOX_MATCH_ID + " integer not null, "
            + COL_BOX_MATCH_CODE + " integer not null, "
            + COL_BOX_MATCH_TYPE_ID + " integer not null, "
            + COL_BOX_MATCH_TYPE_EN + " text not null, "
            + COL_BOX_MATCH_TYPE_FR + " text not null, "
            + COL_BOX_MATCH_DATE + " text not null, "
            + COL_BOX_MATCH_LOCAL_DATE + " text not null, "
            + COL_BOX_EQUIPE_MAISON + " integer not null, "
            + COL_BOX_EQUIPE_VISITEUR + " integer not null, "
            + COL_BOX_SCORE_MAISON + " integer not null, "
            + COL_BOX_SCORE_VISITEUR + " integer not null, "
            + COL_BOX_ASSISTANCE + " integer not null, "
            + COL_BOX_SCORES_OBJECT + " blob not null);";

    // Colonnes table : tab_play_by_play
    public static final String COL_PLAY_SAISON = "play_saison";
    public static final String COL_PLAY_SEMAINE = "play_semaine";
    public static final String COL_PLAY_MATCH_ID = "play_match_id";
    public static final String COL_PLAY_MATCH_CODE = "play_match_code";
    public static final String COL_PLAY_MATCH_TYPE_ID = "play_match_type_id";
    public static final String COL_PLAY_MATCH_TYPE_EN = "play_match_type_en";
    public static final String COL_PLAY_MATCH_TYPE_FR = "play_match_type_fr";
    public static final String COL_PLAY_MATCH_DATE = "play_match_date";
    public static final String COL_PLAY_MATCH_LOCAL_DATE = "play_match_local_date";
    public static final String COL_PLAY_BY_PLAY_OBJECT = "play_by_play_object";
    /**
     * Same match columns as tab_box_score without teams, scores or attendance, plus a required
     * blob holding the play-by-play content.
     */
    public static final String CREATE_TABLE_PLAY_BY_PLAY =
            "create table " + TABLE_PLAY_BY_PLAY 
            + " (" + ID + " integer primary key autoincrement, "
            + COL_PLAY_SAISON + " integer not null, "
            + COL_PLAY_SEMAINE + " integer not null, "
            + COL_PLAY_MATCH_ID + " integer not null, "
            + COL_PLAY_MATCH_CODE + " integer not null, "
            + COL_PLAY_MATCH_TYPE_ID + " integer not null, "
            + COL_PLAY_MATCH_TYPE_EN + " text not null, "
            + COL_PLAY_MATCH_TYPE_FR + " text not null, "
            + COL_PLAY_MATCH_DATE + " text not null, "
            + COL_PLAY_MATCH_LOCAL_DATE + " text not null, "
            + COL_PLAY_BY_PLAY_OBJECT + " blob not null);";
    
    
 // Colonnes table : tab_sondage_joueur_match
    public static final String COL_SOND_ID = "sond_id";
    public static final String COL_SOND_EQUIPE_ID = "sond_equipe_id";
    public static final String COL_SOND_EQUIPE_NOM = "sond_equipe_nom";
    public static final String COL_SOND_EQUIPE_VILLE_EN = "sond_equipe_ville_en";
    public static final String COL_SOND_EQUIPE_VILLE_FR = "sond_equipe_ville_fr";
    public static final String COL_SOND_EQUIPE_ALIAS = "sond_equipe_alias";
    public static final String COL_SOND_ALOUETTES_MAISON = "sond_alouettes_maison";
    public static final String COL_SOND_DATE_MATCH = "sond_date_match";
    public static final String COL_SOND_SEMAINE = "sond_semaine";
    public static final String COL_SOND_JOUEUR_ID = "sond_joueur_id";
    public static final String COL_SOND_STATUT = "sond_statut";
    public static final String COL_SOND_NOM_STATUT_EN = "sond_nom_statut_en";
    public static final String COL_SOND_NOM_STATUT_FR = "sond_nom_statut_fr";
    /**
     * sond_id is a separate integer column; _id stays the table key. Team details and the match
     * date are copied into each row. Dates are text, and no uniqueness is declared on sond_id.
     */
    public static final String CREATE_TABLE_SONDAGE_JOUEUR_MATCH =
        "create table " + TABLE_SONDAGE_JOUEUR_MATCH 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_SOND_ID + " integer not null, "
        + COL_SOND_EQUIPE_ID + " integer not null, "
        + COL_SOND_EQUIPE_NOM + " text not null, "
        + COL_SOND_EQUIPE_VILLE_EN + " text not null, "
        + COL_SOND_EQUIPE_VILLE_FR + " text not null, "
        + COL_SOND_EQUIPE_ALIAS + " text not null, "
        + COL_SOND_ALOUETTES_MAISON + " integer not null, "
        + COL_SOND_DATE_MATCH + " text not null, "
        + COL_SOND_SEMAINE + " integer not null, "
        + COL_SOND_JOUEUR_ID + " integer not null, "
        + COL_SOND_STATUT + " text not null, "
        + COL_SOND_NOM_STATUT_EN + " text not null, "
        + COL_SOND_NOM_STATUT_FR  + " text not null);";
    
    // Colonnes table : tab_sondage_joueur
    public static final String COL_SONDJ_SONDAGE = "sondj_sondage";
    public static final String COL_SONDJ_JOUEUR_ID = "sondj_joueur_id";
    public static final String COL_SONDJ_JOUEUR_NO_GILET = "sondj_joueur_no_gilet";
    public static final String COL_SONDJ_JOUEUR_PRENOM = "sondj_joueur_prenom";
    public static final String COL_SONDJ_JOUEUR_NOM = "sondj_joueur_nom";
    public static final String COL_SONDJ_JOUEUR_POSITION_EN = "sondj_joueur_position_en";
    public static final String COL_SONDJ_JOUEUR_POSITION_FR = "sondj_joueur_position_fr";
    public static final String COL_SONDJ_JOUEUR_PHOTO_URL_NORMAL = "sondj_joueur_photo_url_normal";
    public static final String COL_SONDJ_JOUEUR_PHOTO_URL_SMALL = "sondj_joueur_photo_url_small";
    /**
     * sondj_sondage is an integer with no foreign key or index, so rows are grouped by value
     * alone. Player details are copied in, and every column is required.
     */
    public static final String CREATE_TABLE_SONDAGE_JOUEUR =
        "create table " + TABLE_SONDAGE_JOUEUR 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_SONDJ_SONDAGE + " integer not null, "
        + COL_SONDJ_JOUEUR_ID + " integer not null, "
        + COL_SONDJ_JOUEUR_NO_GILET + " integer not null, "
        + COL_SONDJ_JOUEUR_PRENOM + " text not null, "
        + COL_SONDJ_JOUEUR_NOM + " text not null, "
        + COL_SONDJ_JOUEUR_POSITION_EN + " text not null, "
        + COL_SONDJ_JOUEUR_POSITION_FR + " text not null , "
        + COL_SONDJ_JOUEUR_PHOTO_URL_NORMAL + " text not null , "
        + COL_SONDJ_JOUEUR_PHOTO_URL_SMALL + " text not null);";
    
    // Colonnes table : tab_tweets
    public static final String COL_TWEETS_OBJECT = "tweets_object";
    /**
     * Only _id and a required blob. SQL cannot filter on the blob's contents, so readers load rows
     * and decode them.
     */
    public static final String CREATE_TABLE_TWEETS =
        "create table " + TABLE_TWEETS 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_TWEETS_OBJECT + " blob not null);";
 
    // Colonnes table : tab_question
    public static final String COL_QUES_GAME_ID = "ques_game_id";
    public static final String COL_QUES_QUESTION_ID = "ques_question_id";
    public static final String COL_QUES_OPEN_DATE = "ques_open_date";
    public static final String COL_QUES_STATE = "ques_state";
    public static final String COL_QUES_CLOSE_DATE = "ques_close_date";
    public static final String COL_QUES_TEXT_FR = "ques_text_fr";
    public static final String COL_QUES_TEXT_EN = "ques_text_en";
    public static final String COL_QUES_SHARE_POINTS = "ques_share_points";
    public static final String COL_QUES_GOOD_ANSWER_ID = "ques_good_answer_id";
    public static final String COL_QUES_IS_ANSWERED = "ques_is_answered";
    public static final String COL_QUES_SHARE_COUNT = "ques_share_count";
    /**
     * Open and close dates and the state are stored as text; ques_is_answered and ques_share_count
     * are required integers. Nothing makes game id and question id unique together.
     */
    public static final String CREATE_TABLE_QUESTION =
        "create table " + TABLE_QUESTION 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_QUES_GAME_ID + " integer not null, "
        + COL_QUES_QUESTION_ID + " integer not null, "
        + COL_QUES_OPEN_DATE + " text not null, "
        + COL_QUES_STATE + " text not null, "
        + COL_QUES_CLOSE_DATE + " text not null, "
        + COL_QUES_TEXT_FR + " text not null, "
        + COL_QUES_TEXT_EN + " text not null, "
        + COL_QUES_SHARE_POINTS + " integer not null, "
        + COL_QUES_GOOD_ANSWER_ID + " integer not null, "
        + COL_QUES_IS_ANSWERED + " integer not null, "
     + COL_QUES_SHARE_COUNT + " integer not null);";   

    // Colonnes table : tab_choice
    public static final String COL_CHOI_GAME_ID = "choi_game_id";
    public static final String COL_CHOI_QUESTION_ID = "choi_question_id";
    public static final String COL_CHOI_ANSWER_ID = "choi_answer_id";
    public static final String COL_CHOI_TEXT_FR = "choi_text_fr";
    public static final String COL_CHOI_TEXT_EN = "choi_text_en";
    public static final String COL_CHOI_POINTS = "choi_points";
    /**
     * Constant name CHOOSED, stored name "choi_choosen"; raw SQL must use the stored spelling.
     */
    public static final String COL_CHOI_CHOOSED = "choi_choosen";
    /**
     * Each answer choice row repeats its game and question ids, with no foreign key to
     * tab_question. Every column, including the chosen flag, must be supplied on insert.
     */
    public static final String CREATE_TABLE_CHOICE =
        "create table " + TABLE_CHOICE 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_CHOI_GAME_ID + " integer not null, "
        + COL_CHOI_QUESTION_ID + " integer not null, "
        + COL_CHOI_ANSWER_ID + " integer not null, "
        + COL_CHOI_TEXT_FR + " text not null, "
        + COL_CHOI_TEXT_EN + " text not null, "
        + COL_CHOI_POINTS + " integer not null, "
        + COL_CHOI_CHOOSED + " integer not null);";   

    // Colonnes table : tab_leaderboard
    public static final String COL_LEADERS_OBJECT = "leaders_object";
    /**
     * Same single-blob layout as tab_tweets.
     */
    public static final String CREATE_TABLE_LEADERBOARD =
        "create table " + TABLE_LEADERBOARD 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_LEADERS_OBJECT + " blob not null);";
 
    // Colonnes table : tab_profil
    public static final String COL_PROFIL_OBJECT = "profil_object";
    /**
     * Same single-blob layout as tab_tweets and tab_leaderboard.
     */
    public static final String CREATE_TABLE_PROFIL =
        "create table " + TABLE_PROFIL 
        + " (" + ID + " integer primary key autoincrement, "
        + COL_PROFIL_OBJECT + " blob not null);";
    
    

    /**
     * Passes a null cursor factory, so queries return the platform's default cursors. The
     * constructor does not open the file. onCreate or onUpgrade run later, on the first call to
     * getWritableDatabase or getReadableDatabase, on the calling thread.
     */
    public ContentDb(Context context) {
        super(context, getDbName(), null, DB_VERSION);
        
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut/Fin ContentDb");
    }

    /**
     * Called only when the file's stored version is 0, which is the case for a brand-new file.
     * SQLiteOpenHelper runs it inside a transaction and sets the version to DB_VERSION only if it
     * returns normally. An exception from any execSQL rolls back every table made so far. A fresh
     * file never passes through onUpgrade, so the create strings must already hold the latest
     * schema, including the version-5 gallery column.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");

        // None of the statements declares a foreign key, so their order here has no effect on the
        // result. Each is a plain "create table" without "if not exists", so running one against a
        // file that already has that table throws.
        db.execSQL(CREATE_TABLE_SOURCE);
        db.execSQL(CREATE_TABLE_TRADUCTION);
        db.execSQL(CREATE_TABLE_PAGE_STATIQUE);
        db.execSQL(CREATE_TABLE_JOUEUR);
        db.execSQL(CREATE_TABLE_EQUIPE);
        db.execSQL(CREATE_TABLE_MATCH_SCED);
        db.execSQL(CREATE_TABLE_MATCH_TV);
        db.execSQL(CREATE_TABLE_BYE_SCED);
        db.execSQL(CREATE_TABLE_NOUVELLE);
        db.execSQL(CREATE_TABLE_NOUVELLE_CATEGORIE);
        db.execSQL(CREATE_TABLE_VIDEO);
        db.execSQL(CREATE_TABLE_VIDEO_CATEGORIE);
        db.execSQL(CREATE_TABLE_VIDEO_MEDIA);
        db.execSQL(CREATE_TABLE_GALERIE_PHOTO);
        db.execSQL(CREATE_TABLE_PHOTO);
        db.execSQL(CREATE_TABLE_CLASSEMENT);
        db.execSQL(CREATE_TABLE_STATS_GAINS_PERTES);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_ENSEMBLE);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_PASSES);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_JEUX_SOL);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_RECEPTION);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_DEFENSE);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_PUNTING);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_KICKING);
        db.execSQL(CREATE_TABLE_STATS_EQUIPE_RETURNS);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_ENSEMBLE);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_PASSES);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_JEUX_SOL);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_RECEPTION);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_DEFENSE);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_PUNT_RETURNING);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_KICKOFF_RETURNING);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_PUNTING);
        db.execSQL(CREATE_TABLE_STATS_JOUEUR_KICKING);
        db.execSQL(CREATE_TABLE_BOX_SCORE);
        db.execSQL(CREATE_TABLE_PLAY_BY_PLAY);
        db.execSQL(CREATE_TABLE_SONDAGE_JOUEUR_MATCH);
        db.execSQL(CREATE_TABLE_SONDAGE_JOUEUR);
        // The last five statements create the same tables that the version-2 upgrade step creates,
        // from the same strings.
        db.execSQL(CREATE_TABLE_TWEETS);
        db.execSQL(CREATE_TABLE_QUESTION);
        db.execSQL(CREATE_TABLE_CHOICE);
        db.execSQL(CREATE_TABLE_LEADERBOARD);
        db.execSQL(CREATE_TABLE_PROFIL);
        
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }

    /**
     * Called when the stored version is lower than DB_VERSION, inside the same kind of transaction
     * as onCreate. For example, from version 2: the version-2 step is skipped because oldVersion
     * is not 1, the box score rows are deleted, tab_source is rebuilt, the gallery column is
     * added, and initDB runs. If the stored version is higher than DB_VERSION, the superclass's
     * onDowngrade is used instead, since this class does not override it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onUpgrade [" + oldVersion + "]->[" + newVersion + "]");
        // Each step runs when the upgrade passes its version, so an upgrade from version 1
        // runs all of them in order. The constructor always passes DB_VERSION, which is 5, so
        // newVersion here is 5.
        if (oldVersion==1 && newVersion>=2) {
            // These run the current create strings, so the new tables get their present shape.
            // Because the statements lack "if not exists", a version-1 file that already had one
            // of these tables would throw here, and the whole upgrade would roll back.
            db.execSQL(CREATE_TABLE_TWEETS);
            db.execSQL(CREATE_TABLE_QUESTION);
            db.execSQL(CREATE_TABLE_CHOICE);
            db.execSQL(CREATE_TABLE_LEADERBOARD);
            db.execSQL(CREATE_TABLE_PROFIL);       	
        }
        if (oldVersion<=2 && newVersion>=3) {
                // DELETE keeps the table and its sqlite_sequence entry, so later inserts continue
                // _id numbering above the highest id removed. For example, if ids 1 to 40 are
                // deleted, the next row gets 41.
                db.execSQL("delete from " + TABLE_BOX_SCORE);
        }
        if (oldVersion<=3 && newVersion>=4) {
            // The drop comes before the create because the create statement has no "if not exists"
            // and would fail on the existing table. A plain "drop table" throws if tab_source is
            // absent, which would roll back the whole upgrade.
            db.execSQL("drop table " + TABLE_SOURCE);
            // Rebuilt from the current CREATE_TABLE_SOURCE, so the table's earlier rows are gone
            // after this step and must be loaded again.
            db.execSQL(CREATE_TABLE_SOURCE);
        }

        // This test is checked whether or not one of the steps above ran. It matches only a
        // target of exactly 5. A database at version 1 to 4, opened by a helper whose DB_VERSION
        // is higher than 5, will not receive the version 5 column through this test.
        if (oldVersion<=4 && newVersion==5) {
           // Adds the nullable gallery category column, which onCreate's create statement already
           // includes for fresh files.
           updateToVersion5(db);
        }
        
        // Runs after every upgrade, whichever steps ran, and still inside the upgrade transaction,
        // so an exception here also rolls back the steps above.
        initDB(db);

        // Logged only after initDB has returned without an exception.
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onUpgrade");
    }
    
    /**
     * ALTER TABLE ADD COLUMN appends the column at the end and leaves existing rows with null in
     * it. That matches the create statement, where galerie_categorie is last and nullable. Running
     * it on a table that already has the column throws, which would roll back the upgrade.
     */
    private void updateToVersion5(SQLiteDatabase db) {
        db.execSQL("alter table " + TABLE_GALERIE_PHOTO 
                + " add column " + COL_GALERIE_CATEGORIE + " text;");
    }

    /**
     * Empty hook that subclasses may override. onUpgrade calls it after its steps, but onCreate
     * does not, so an override runs only when an existing file is upgraded, never when a new file
     * is created.
     */
    protected void initDB(SQLiteDatabase db) {
    }
    
}
