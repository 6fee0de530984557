/*
 * Holds one game's box score and, when built with full data, derives side-by-side visitor and home
 * comparison tables from it. The full constructor stores the team and player stats first. It then
 * calls getFaceAFaceEquipes to build the team rows, and getFaceAFaceJoueur once per player stats
 * section. For each section, getFaceAFaceJoueur finds the visitor and home groups with that code
 * and takes each group's getMeneur player. It merges their stat rows by stat code and adds derived
 * rows for punting, field goals and kickoffs. FaceAFaceJoueur, statsFaceAFaceJoueurs and
 * StatFaceAFace are the nested result types, searched afterwards by group code and stat code.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;

import java.io.Serializable;
import java.util.ArrayList;

public class BoxScores implements Serializable, Cloneable {
    /**
     * Read once when the class loads; every debug log call in this class and its constructors is
     * skipped unless it is true.
     */
    final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled("BoxScores");
    private static final long serialVersionUID = 1L;

    /**
     * Section codes compared against MatchStatsGroupe.groupeCode when pairing player groups, and
     * stored as the group code of each FaceAFaceJoueur, so getGroupeFaceAFaceJoueur finds a
     * section only when passed one of these exact strings.
     */
    public static final String STATS_SECTION_PASSING = "passing";
    public static final String STATS_SECTION_RUSHING = "rushing";
    public static final String STATS_SECTION_RECEIVING = "receiving";
    public static final String STATS_SECTION_DEFENSE = "defense";
    public static final String STATS_SECTION_PUNT_RETURNING = "puntReturning";
    public static final String STATS_SECTION_KICKOFF_RETURNING = "kickReturning";
    public static final String STATS_SECTION_PUNTING = "punting";
    public static final String STATS_SECTION_FIELD_GOALS = "fieldGoals";
    public static final String STATS_SECTION_KICKOFFS = "kickoffs";

    private static final String LOG_TAG = "BoxScores";
    private static final String DEBUG_TAG = "BoxScores";
    public final long dernModif;
    public final int semaine;
    public final int saison;
    /**
     * Unlike the other game fields, gameGlobalId is not final, so it can be reassigned after
     * construction.
     */
    public int gameGlobalId;
    public final String date;
    public final String localDate;
    public final int gameCode;
    public final int gameTypeId;
    public final String gameTypeEn;
    public final String gameTypeFr;
    public final BoxScoresStadium stadium;
    public final Gamestate gamestate;
    public final BoxScoresTeamScoreSummary visitingTeamScoreSummary;
    public final BoxScoresTeamScoreSummary homeTeamScoreSummary;
    public final BoxScoresScoringSummary[] scoringSummaries;
    public final BoxScoresTeamStats visitingTeamStats;
    public final BoxScoresTeamStats homeTeamStats;
    public final BoxScoresPlayerStats visitingPlayerStats;
    public final BoxScoresPlayerStats homePlayerStats;
    public final int assistance;
    /**
     * Team comparison rows, one per stat, each holding the visitor and home values side by side.
     */
    public final ArrayList<StatFaceAFace> statsFaceAFaceEquipes;
    /**
     * Player comparisons, one FaceAFaceJoueur per section; the field's type is the nested list
     * class that carries the same name.
     */
    public final statsFaceAFaceJoueurs statsFaceAFaceJoueurs;

    /**
     * Builds a placeholder: -1 for dernModif, zeros, empty strings, new empty nested objects and
     * an empty scoring array. Both comparison lists stay empty and no database lookup happens, so
     * getGroupeFaceAFaceJoueur returns null for every code on such an object.
     */
    public BoxScores() {
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "D\ufffd\ufffd\ufffdbut BoxScores");
        }
        this.dernModif = -1;
        this.semaine = 0;
        this.saison = 0;
        this.gameGlobalId = 0;
        this.date = "";
        this.localDate = "";
        this.gameCode = 0;
        this.gameTypeId = 0;
        this.gameTypeEn = "";
        this.gameTypeFr = "";
        this.stadium = new BoxScoresStadium();
        this.gamestate = new Gamestate();
        this.visitingTeamScoreSummary = new BoxScoresTeamScoreSummary();
        this.homeTeamScoreSummary = new BoxScoresTeamScoreSummary();
        this.scoringSummaries = new BoxScoresScoringSummary[0];
        this.visitingTeamStats = new BoxScoresTeamStats();
        this.homeTeamStats = new BoxScoresTeamStats();
        this.visitingPlayerStats = new BoxScoresPlayerStats();
        this.homePlayerStats = new BoxScoresPlayerStats();
        this.assistance = 0;
        this.statsFaceAFaceEquipes = new ArrayList<StatFaceAFace>();
        this.statsFaceAFaceJoueurs = new statsFaceAFaceJoueurs();
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "Fin BoxScores");
        }
    }

    /**
     * Stores every argument as given, without copying or null checks, then derives the team and
     * player comparison lists from the stored stats.
     */
    public BoxScores(
            long dernModif
            , int semaine
            , int saison
            , int gameGlobalId
            , String date
            , String localDate
            , int gameCode
            , int gameTypeId
            , String gameTypeEn
            , String gameTypeFr
            , BoxScoresStadium stadium
            , Gamestate gamestate
            , BoxScoresTeamScoreSummary visitingTeamScoreSummary
            , BoxScoresTeamScoreSummary homeTeamScoreSummary
            , BoxScoresScoringSummary[] scoringSummaries
            , BoxScoresTeamStats visitingTeamStats
            , BoxScoresTeamStats homeTeamStats
            , BoxScoresPlayerStats visitingPlayerStats
            , BoxScoresPlayerStats homePlayerStats
            , int assistance) {
        // Objet contenant toutes les informations d'un match particulier
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "D\ufffd\ufffd\ufffdbut BoxScores " + dernModif + ", " + semaine + ", " + saison);
        }
        this.dernModif = dernModif;
        this.semaine = semaine;
        this.saison = saison;
        this.gameGlobalId = gameGlobalId;
        this.date = date;
        this.localDate = localDate;
        this.gameCode = gameCode;
        this.gameTypeId = gameTypeId;
        this.gameTypeEn = gameTypeEn;
        this.gameTypeFr = gameTypeFr;
        this.stadium = stadium;
        this.gamestate = gamestate;
        this.visitingTeamScoreSummary = visitingTeamScoreSummary;
        this.homeTeamScoreSummary = homeTeamScoreSummary;
        this.scoringSummaries = scoringSummaries;
        this.visitingTeamStats = visitingTeamStats;
        this.homeTeamStats = homeTeamStats;
        this.visitingPlayerStats = visitingPlayerStats;
        this.homePlayerStats = homePlayerStats;
        this.assistance = assistance;
        // Must stay after the stats and score summary assignments, because getFaceAFaceEquipes and
        // getFaceAFaceJoueur read those fields through this; run earlier, they would find null
        // fields and throw.
        this.statsFaceAFaceEquipes = getFaceAFaceEquipes();
        this.statsFaceAFaceJoueurs = new statsFaceAFaceJoueurs();
        // Adds one entry per section in this fixed order, with fieldGoals placed before punting.
        // Each call opens the application database, so every full construction performs database
        // access.
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_PASSING));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_RUSHING));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_RECEIVING));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_DEFENSE));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_PUNT_RETURNING));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_KICKOFF_RETURNING));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_FIELD_GOALS));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_PUNTING));
        this.statsFaceAFaceJoueurs.add(getFaceAFaceJoueur(STATS_SECTION_KICKOFFS));
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "Fin BoxScores");
        }
    }

    /**
     * Returns the first section whose group code equals groupCode, or null when none matches.
     */
    public FaceAFaceJoueur getGroupeFaceAFaceJoueur(String groupCode) {
        return statsFaceAFaceJoueurs.getGroupeFaceAFaceJoueur(groupCode);
    }

    /**
     * Builds nine rows in a fixed order. Count rows put their number in the int slot, with a null
     * string and a NaN double. Paired rows such as fumbles, penalties and time of possession put a
     * formatted string in the string slot and 0 in the int slot.
     */
    private ArrayList<StatFaceAFace> getFaceAFaceEquipes() {
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "D\ufffd\ufffd\ufffdbut getFaceAFaceEquipes");
        }
        ArrayList<StatFaceAFace> faceAFaceEquipes = new ArrayList<StatFaceAFace>();
        faceAFaceEquipes.add(new StatFaceAFace("NbOfFirstDowns"
                , R.string.statistiques_match_equipes_NbOfFirstDowns
                , null//statVisiteurValeurString
                , visitingTeamStats.firstDowns.number//statVisiteurValeurInt,
                , Double.NaN//statVisiteurValeurDouble
                , null//statMaisonValeurString
                , homeTeamStats.firstDowns.number//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        faceAFaceEquipes.add(new StatFaceAFace("PassYards"
                , R.string.statistiques_match_equipes_PassYards
                , null//statVisiteurValeurString
                , visitingTeamStats.passing.yards//statVisiteurValeurInt
                , Double.NaN//statVisiteurValeurDouble
                , null//statMaisonValeurString
                , homeTeamStats.passing.yards//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        faceAFaceEquipes.add(new StatFaceAFace("RushYards"
                , R.string.statistiques_match_equipes_RushYards
                , null//statVisiteurValeurString
                , visitingTeamStats.rushing.yards//statVisiteurValeurInt
                , Double.NaN//statVisiteurValeurDouble
                , null//statMaisonValeurString
                , homeTeamStats.rushing.yards//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        // Total offence is rushing plus passing yards for each side; for example, 120 rushing and
        // 230 passing give 350.
        faceAFaceEquipes.add(new StatFaceAFace("OffYards"
                , R.string.statistiques_match_equipes_OffYards
                , null//statVisiteurValeurString
                , visitingTeamStats.rushing.yards + visitingTeamStats.passing.yards//statVisiteurValeurInt
                , Double.NaN//statVisiteurValeurDouble
                , null//statMaisonValeurString
                , homeTeamStats.rushing.yards + homeTeamStats.passing.yards//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        faceAFaceEquipes.add(new StatFaceAFace("Interceptions"
                , R.string.statistiques_match_equipes_Interceptions
                , null//statVisiteurValeurString
                , visitingTeamStats.passing.interceptions//statVisiteurValeurInt
                , Double.NaN//statVisiteurValeurDouble
                , null//statMaisonValeurString
                , homeTeamStats.passing.interceptions//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        // Joins number and lost with a dash; 3 fumbles with 1 lost gives "3-1". Penalties below
        // follow the same pattern with number and yards.
        faceAFaceEquipes.add(new StatFaceAFace("FumblesNbAndLost"
                , R.string.statistiques_match_equipes_FumblesNbAndLost
                , visitingTeamStats.fumbles.number + "-" + visitingTeamStats.fumbles.lost//statVisiteurValeurString
                , 0//statVisiteurValeurInt,
                , Double.NaN//statVisiteurValeurDouble
                , homeTeamStats.fumbles.number + "-" + homeTeamStats.fumbles.lost//statMaisonValeurString
                , 0//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        faceAFaceEquipes.add(new StatFaceAFace("PenaltiesNbAndYards"
                , R.string.statistiques_match_equipes_PenaltiesNbAndYards
                , visitingTeamStats.penalties.number + "-" + visitingTeamStats.penalties.yards//statVisiteurValeurString
                , 0//statVisiteurValeurInt,
                , Double.NaN//statVisiteurValeurDouble
                , homeTeamStats.penalties.number + "-" + homeTeamStats.penalties.yards//statMaisonValeurString
                , 0//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        faceAFaceEquipes.add(new StatFaceAFace("NbOfPlays"
                , R.string.statistiques_match_equipes_NbOfPlays
                , null//statVisiteurValeurString
                , visitingTeamStats.gameTotals.plays//statVisiteurValeurInt,
                , Double.NaN//statVisiteurValeurDouble
                , null//statMaisonValeurString
                , homeTeamStats.gameTotals.plays//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        // Minutes and seconds are concatenated with no zero padding, so 31 minutes 5 seconds gives
        // "31:5".
        faceAFaceEquipes.add(new StatFaceAFace("TimeOfPossession"
                , R.string.statistiques_match_equipes_TimeOfPossession
                , visitingTeamStats.timeOfPossession.minutes + ":" + visitingTeamStats.timeOfPossession.seconds//statVisiteurValeurString
                , 0//statVisiteurValeurInt,
                , Double.NaN//statVisiteurValeurDouble
                , homeTeamStats.timeOfPossession.minutes + ":" + homeTeamStats.timeOfPossession.seconds//statMaisonValeurString
                , 0//statMaisonValeurInt
                , Double.NaN//statMaisonValeurDouble
        ));
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "Fin getFaceAFaceEquipes return " + faceAFaceEquipes.size());
        }
        return faceAFaceEquipes;
    }

    /**
     * Builds the comparison for one section. It pairs the visitor and home groups with that code,
     * takes each group's getMeneur player and merges their stat rows by stat code. It then adds
     * the derived rows this section calls for.
     */
    private FaceAFaceJoueur getFaceAFaceJoueur(String groupeCode) {
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "D\ufffd\ufffd\ufffdbut getFaceAFaceJoueur " + groupeCode);
        }
        ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
        // These defaults, -1 and empty strings, remain for a side whose group is missing or has no
        // players.
        int idJoueurVisiteur = -1;
        String prenomJoueurVisiteur = "";
        String nomJoueurVisiteur = "";
        String urlPhotoVisiteur = "";
        int idJoueurMaison = -1;
        String prenomJoueurMaison = "";
        String nomJoueurMaison = "";
        String urlPhotoMaison = "";
        ArrayList<StatFaceAFace> statsFaceAFace = new ArrayList<StatFaceAFace>();
        int i;
        BoxScoresPlayerStats.MatchStatsGroupe statsGroupeVisiteur = null;
        // Only the first group with a matching code is used; any later duplicate is ignored.
        for (i = 0; i < visitingPlayerStats.statsGroupes.size(); i++) {
            if (visitingPlayerStats.statsGroupes.get(i).groupeCode.equals(groupeCode)) {
                statsGroupeVisiteur = visitingPlayerStats.statsGroupes.get(i);
                break;
            }
        }
        if (statsGroupeVisiteur != null && statsGroupeVisiteur.statsJoueurs.size() > 0) {
            // getMeneur is called only once the group is known to hold at least one player.
            BoxScoresPlayerStats.MatchStatsJoueur statsJoueur = statsGroupeVisiteur.getMeneur();
            idJoueurVisiteur = statsJoueur.playerGlobalId;
            prenomJoueurVisiteur = statsJoueur.firstName;
            nomJoueurVisiteur = statsJoueur.lastName;
            // The photo URL is looked up only when the team alias equals "Ott", using language
            // "fr". It stays empty otherwise, or when the database has no such player.
            if (visitingTeamScoreSummary.team.alias.equals("Ott")) {
                Joueur joueur = contentDS.getJoueur(statsJoueur.playerGlobalId, "fr");
                if (joueur != null)
                    urlPhotoVisiteur = joueur.photoUrlSmall;
            }
            for (i = 0; i < statsJoueur.statsElement.size(); i++) {
                BoxScoresPlayerStats.MatchStatElement matchStatElement = statsJoueur.statsElement.get(i);
                // Visitor rows start with home placeholders of null, 0 and NaN, which the home
                // pass below overwrites on a matching stat code.
                statsFaceAFace.add(new StatFaceAFace(matchStatElement.statCode
                        , matchStatElement.statNomId
                        , matchStatElement.statValeurString//statVisiteurValeurString
                        , matchStatElement.statValeurInt//statVisiteurValeurInt,
                        , matchStatElement.statValeurDouble//statVisiteurValeurDouble
                        , null//statMaisonValeurString
                        , 0//statMaisonValeurInt
                        , Double.NaN//statMaisonValeurDouble
                ));
            }
        }
        BoxScoresPlayerStats.MatchStatsGroupe statsGroupeMaison = null;
        for (i = 0; i < homePlayerStats.statsGroupes.size(); i++) {
            if (homePlayerStats.statsGroupes.get(i).groupeCode.equals(groupeCode)) {
                statsGroupeMaison = homePlayerStats.statsGroupes.get(i);
                break;
            }
        }
        // The home side follows the same steps as the visitor side, but merges into the visitor's
        // rows instead of starting a new list.
        if (statsGroupeMaison != null && statsGroupeMaison.statsJoueurs.size() > 0) {
            BoxScoresPlayerStats.MatchStatsJoueur statsJoueur = statsGroupeMaison.getMeneur();
            idJoueurMaison = statsJoueur.playerGlobalId;
            prenomJoueurMaison = statsJoueur.firstName;
            nomJoueurMaison = statsJoueur.lastName;
            if (homeTeamScoreSummary.team.alias.equals("Ott")) {
                Joueur joueur = contentDS.getJoueur(statsJoueur.playerGlobalId, "fr");
                if (joueur != null)
                    urlPhotoMaison = joueur.photoUrlSmall;
            }
            for (i = 0; i < statsJoueur.statsElement.size(); i++) {
                BoxScoresPlayerStats.MatchStatElement matchStatElement = statsJoueur.statsElement.get(i);
                boolean statCodeFound = false;
                // A matched row is replaced by one that keeps its visitor values and takes the
                // home string, int and double values.
                for (int j = 0; j < statsFaceAFace.size(); j++) {
                    if (statsFaceAFace.get(j).statCode.equals(matchStatElement.statCode)) {
                        StatFaceAFace statVisiteur = statsFaceAFace.get(j);
                        statsFaceAFace.set(j, new StatFaceAFace(statVisiteur.statCode, statVisiteur.statNomId
                                , statVisiteur.statVisiteurValeurString, statVisiteur.statVisiteurValeurInt, statVisiteur.statVisiteurValeurDouble
                                , matchStatElement.statValeurString, matchStatElement.statValeurInt, matchStatElement.statValeurDouble));
                        statCodeFound = true;
                        break;
                    }
                }
                // A home stat with no visitor row is appended with visitor placeholders. Row order
                // is therefore the visitor's stat order, followed by home-only codes in home
                // order.
                if (!statCodeFound) {
                    statsFaceAFace.add(new StatFaceAFace(matchStatElement.statCode
                            , matchStatElement.statNomId
                            , null//statVisiteurValeurString
                            , 0//statVisiteurValeurInt,
                            , Double.NaN//statVisiteurValeurDouble
                            , matchStatElement.statValeurString //statMaisonValeurString
                            , matchStatElement.statValeurInt //statMaisonValeurInt
                            , matchStatElement.statValeurDouble //statMaisonValeurDouble
                    ));
                }
            }
        }
        FaceAFaceJoueur faceAFaceJoueur = new FaceAFaceJoueur(groupeCode, idJoueurVisiteur, prenomJoueurVisiteur, nomJoueurVisiteur, urlPhotoVisiteur, idJoueurMaison, prenomJoueurMaison, nomJoueurMaison, urlPhotoMaison, statsFaceAFace);
        // Adds puntAvg at index 2 as yards divided by punts for each side in double arithmetic;
        // for example, 450 yards over 10 punts gives 45.0. A zero punt count yields NaN or
        // Infinity rather than an exception. Because punts and yards are two distinct rows, the
        // list holds at least two rows and index 2 is a valid insert position.
        if (groupeCode.equals(STATS_SECTION_PUNTING)) {
            StatFaceAFace statPunts = faceAFaceJoueur.getStat("punts");
            StatFaceAFace statYards = faceAFaceJoueur.getStat("yards");
            if (statPunts != null && statYards != null) {
                double statVisiteurValeurDouble = (double) statYards.statVisiteurValeurInt / (double) statPunts.statVisiteurValeurInt;
                double statMaisonValeurDouble = (double) statYards.statMaisonValeurInt / (double) statPunts.statMaisonValeurInt;
                faceAFaceJoueur.statsFaceAFace.add(2, new StatFaceAFace("puntAvg"
                        , R.string.statistiques_joueur_stat_punting_puntAvg
                        , null//statVisiteurValeurString
                        , 0//statVisiteurValeurInt,
                        , statVisiteurValeurDouble//statVisiteurValeurDouble
                        , null//statMaisonValeurString
                        , 0//statMaisonValeurInt
                        , statMaisonValeurDouble//statMaisonValeurDouble
                ));
            }
        }
        // Replaces made and attempted with one "made-attempted" row at position 2. For example, 3
        // made of 4 gives "3-4". When fewer than two rows remain after the removals, the row goes
        // at the end.
        if (groupeCode.equals(STATS_SECTION_FIELD_GOALS)) {
            StatFaceAFace statMade = faceAFaceJoueur.getStat("made");
            StatFaceAFace statAttempted = faceAFaceJoueur.getStat("attempted");
            if (statMade != null && statAttempted != null) {
                String statVisiteurValeurString = statMade.statVisiteurValeurInt + "-" + statAttempted.statVisiteurValeurInt;
                String statMaisonValeurString = statMade.statMaisonValeurInt + "-" + statAttempted.statMaisonValeurInt;
                faceAFaceJoueur.removeStat("made");
                faceAFaceJoueur.removeStat("attempted");
                faceAFaceJoueur.statsFaceAFace.add(Math.min(2, faceAFaceJoueur.statsFaceAFace.size()), new StatFaceAFace("fieldGoals"
                        , R.string.statistiques_joueur_stat_fieldGoals_made_attempted
                        , statVisiteurValeurString//statVisiteurValeurString
                        , 0//statVisiteurValeurInt
                        , Double.NaN//statVisiteurValeurDouble
                        , statMaisonValeurString//statMaisonValeurString
                        , 0//statMaisonValeurInt
                        , Double.NaN//statMaisonValeurDouble
                ));
            }
        }
        // Adds yardAvg at index 2 as yards divided by kickoffs; for example, 600 yards over 10
        // kickoffs gives 60.0. Finding both codes guarantees at least two rows, and a zero count
        // gives NaN or Infinity.
        if (groupeCode.equals(STATS_SECTION_KICKOFFS)) {
            StatFaceAFace statKickoffs = faceAFaceJoueur.getStat("kickoffs");
            StatFaceAFace statYards = faceAFaceJoueur.getStat("yards");
            if (statKickoffs != null && statYards != null) {
                double statVisiteurValeurDouble = (double) statYards.statVisiteurValeurInt / (double) statKickoffs.statVisiteurValeurInt;
                double statMaisonValeurDouble = (double) statYards.statMaisonValeurInt / (double) statKickoffs.statMaisonValeurInt;
                faceAFaceJoueur.statsFaceAFace.add(2, new StatFaceAFace("yardAvg"
                        , R.string.statistiques_joueur_stat_kickoffs_yardAvg
                        , null//statVisiteurValeurString
                        , 0//statVisiteurValeurInt,
                        , statVisiteurValeurDouble//statVisiteurValeurDouble
                        , null//statMaisonValeurString
                        , 0//statMaisonValeurInt
                        , statMaisonValeurDouble//statMaisonValeurDouble
                ));
            }
        }
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "Fin getFaceAFaceJoueur");
        }
        return faceAFaceJoueur;
    }

    /**
     * Holds one section's pairing: the leading player's id, names and photo URL for each side,
     * plus the merged stat rows. statsFaceAFace is the list the constructor receives, and
     * getFaceAFaceJoueur keeps inserting and removing rows in it after construction.
     */
    public static class FaceAFaceJoueur implements Serializable, Cloneable {
        public final String groupCode;
        public final int idJoueurVisiteur;
        public final String prenomJoueurVisiteur;
        public final String nomJoueurVisiteur;
        public final String urlPhotoVisiteur;
        public final int idJoueurMaison;
        public final String prenomJoueurMaison;
        public final String nomJoueurMaison;
        public final String urlPhotoMaison;
        public final ArrayList<StatFaceAFace> statsFaceAFace;

        public FaceAFaceJoueur(String groupCode, int idJoueurVisiteur, String prenomJoueurVisiteur, String nomJoueurVisiteur, String urlPhotoVisiteur, int idJoueurMaison, String prenomJoueurMaison, String nomJoueurMaison, String urlPhotoMaison, ArrayList<StatFaceAFace> statsFaceAFace) {
            this.groupCode = groupCode;
            this.idJoueurVisiteur = idJoueurVisiteur;
            this.prenomJoueurVisiteur = prenomJoueurVisiteur;
            this.nomJoueurVisiteur = nomJoueurVisiteur;
            this.urlPhotoVisiteur = urlPhotoVisiteur;
            this.idJoueurMaison = idJoueurMaison;
            this.prenomJoueurMaison = prenomJoueurMaison;
            this.nomJoueurMaison = nomJoueurMaison;
            this.urlPhotoMaison = urlPhotoMaison;
            this.statsFaceAFace = statsFaceAFace;
        }

        /**
         * Searches linearly and returns the first row whose stat code equals statCode, or null
         * when none does.
         */
        public StatFaceAFace getStat(String statCode) {
            StatFaceAFace stat = null;
            for (int i = 0; i < statsFaceAFace.size(); i++) {
                if (statsFaceAFace.get(i).statCode.equals(statCode)) {
                    stat = statsFaceAFace.get(i);
                    break;
                }
            }
            return stat;
        }

        /**
         * Removes only the first row with that stat code; it does nothing when no row matches.
         */
        public void removeStat(String statCode) {
            for (int i = 0; i < statsFaceAFace.size(); i++) {
                if (statsFaceAFace.get(i).statCode.equals(statCode)) {
                    statsFaceAFace.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * A list of section comparisons that adds lookup by group code; it returns the first match, or
     * null.
     */
    public static class statsFaceAFaceJoueurs extends ArrayList<FaceAFaceJoueur> {
        public FaceAFaceJoueur getGroupeFaceAFaceJoueur(String groupCode) {
            FaceAFaceJoueur joueur = null;
            for (int i = 0; i < size(); i++) {
                if (get(i).groupCode.equals(groupCode)) {
                    joueur = get(i);
                    break;
                }
            }
            return joueur;
        }
    }

    /**
     * One comparison row. statNomId is an Android string resource id for the label. Each side has
     * a string, an int and a double slot, and which slot holds the value depends on the row.
     * Unused slots hold null, 0 or NaN in the rows built here, while player rows copy whatever
     * their stat element carries. Only the home int and home double are not final.
     */
    public static class StatFaceAFace implements Serializable, Cloneable {
        public final String statCode;
        public final int statNomId;
        public final String statVisiteurValeurString;
        public final int statVisiteurValeurInt;
        public final double statVisiteurValeurDouble;
        public final String statMaisonValeurString;
        public int statMaisonValeurInt;
        public double statMaisonValeurDouble;

        public StatFaceAFace(String statCode, int statNomId, String statVisiteurValeurString, int statVisiteurValeurInt, double statVisiteurValeurDouble, String statMaisonValeurString, int statMaisonValeurInt, double statMaisonValeurDouble) {
            this.statCode = statCode;
            this.statNomId = statNomId;
            this.statVisiteurValeurString = statVisiteurValeurString;
            this.statVisiteurValeurInt = statVisiteurValeurInt;
            this.statVisiteurValeurDouble = statVisiteurValeurDouble;
            this.statMaisonValeurString = statMaisonValeurString;
            this.statMaisonValeurInt = statMaisonValeurInt;
            this.statMaisonValeurDouble = statMaisonValeurDouble;
        }
    }

}
