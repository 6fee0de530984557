/*
 * Holds a single play of a game as a serializable value. It records the play's time and type in
 * English and French, the home and away scores before and after, down, distance and yard lines,
 * possession, up to three players and one tackler by id and global id, the quarter number with its
 * English and French names, and review details. Every field is public final, so a Play never
 * changes after its constructor runs. PlayByPlay groups these objects by their quarter field.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

/**
 * Classe représentant une action d'une partie
 *  
 */
public class Play implements Serializable, Cloneable
{
    /**
     * Fixed so that serialized instances keep matching the class while its fields stay unchanged.
     */
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = "Play";
    /**
     * Read once at class load from LOG_TAG, while the log calls themselves use DEBUG_TAG, which
     * holds the same text.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    private static final String DEBUG_TAG = "Play";
    
    public final int id;
    public final String time;
    public final String details;
    public final String playTypeEn;
    public final String playTypeFr;
    public final int awayScoreAfter;
    public final int awayScoreBefore;
    public final boolean continuation;
    public final String direction;
    public final int distance;
    public final int down;
    public final String endPossession;
    public final int endPossessionGlobalId;
    public final int endPossessionId;
    public final String endYardline;
    public final int homeScoreAfter;
    public final int homeScoreBefore;
    public final int playTypeId;
    public final int player1GlobalId;
    public final int player1Id;
    public final int player2GlobalId;
    public final int player2Id;
    public final int player3GlobalId;
    public final int player3Id;
    public final String possession;
    /**
     * PlayByPlay.getQuarters groups plays by this number and looks only at values 1 through 8.
     */
    public final int quarter;
	public final String nomQuartEn;
	public final String nomQuartFr;
    public final boolean review;
    public final String reviewTeam;
    /**
     * Unlike the player and possession ids, which are ints, the review team ids are kept as
     * strings.
     */
    public final String reviewTeamGlobalId;
    public final String reviewTeamId;
    public final int tackle1GlobalId;
    public final int tackle1Id;
    public final String yardline;
    public final int yards;

    /**
     * Every string is set to an empty string and every number to 0, never null, so any field can
     * be read without a null check.
     */
    public Play()
    {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut Play");
        this.id = 0;
        this.time = "";
        this.playTypeEn = "";
        this.playTypeFr = "";
        this.details = "";
        this.awayScoreAfter = 0;
        this.awayScoreBefore = 0;
        this.continuation = false;
        this.direction = "";
        this.distance = 0;
        this.down = 0;
        this.endPossession = "";
        this.endPossessionGlobalId = 0;
        this.endPossessionId = 0;
        this.endYardline = "";
        this.homeScoreAfter = 0;
        this.homeScoreBefore = 0;
        this.playTypeId = 0;
        this.player1GlobalId = 0;
        this.player1Id = 0;
        this.player2GlobalId = 0;
        this.player2Id = 0;
        this.player3GlobalId = 0;
        this.player3Id = 0;
        this.possession = "";
        this.quarter = 0;
		this.nomQuartEn = "";
		this.nomQuartFr = "";
        this.review = false;
        this.reviewTeam = "";
        this.reviewTeamGlobalId = "";
        this.reviewTeamId = "";
        this.tackle1GlobalId = 0;
        this.tackle1Id = 0;
        this.yardline = "";
        this.yards = 0;
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin Play");
    }
    
    /**
     * The parameter order differs from the field order, since playTypeEn and playTypeFr come
     * before details. Callers must follow this list, not the declarations. Values are stored as
     * given, so a null string stays null.
     */
    public Play(int id, String time, String playTypeEn,  String playTypeFr, String details, int awayScoreAfter,
            int awayScoreBefore, boolean continuation, String direction, int distance, int down, 
            String endPossession, int endPossessionGlobalId, int endPossessionId, String endYardline, 
            int homeScoreAfter, int homeScoreBefore, int playTypeId, int player1GlobalId, int player1Id, 
            int player2GlobalId, int player2Id, int player3GlobalId, int player3Id, String possession, 
            int quarter, String nomQuartEn, String nomQuartFr, boolean review, String reviewTeam, String reviewTeamGlobalId, String reviewTeamId, 
            int tackle1GlobalId, int tackle1Id, String yardline, int yards)
    {
        // The entry logs only the id, time, English type and details.
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut Joueur "+id+", "+time+", "+playTypeEn+", "+details);
        this.id = id;
        this.time = time;
        this.details = details;
        this.playTypeEn = playTypeEn;
        this.playTypeFr = playTypeFr;
        this.awayScoreAfter = awayScoreAfter;
        this.awayScoreBefore = awayScoreBefore;
        this.continuation = continuation;
        this.direction = direction;
        this.distance = distance;
        this.down = down;
        this.endPossession = endPossession;
        this.endPossessionGlobalId = endPossessionGlobalId;
        this.endPossessionId = endPossessionId;
        this.endYardline = endYardline;
        this.homeScoreAfter = homeScoreAfter;
        this.homeScoreBefore = homeScoreBefore;
        this.playTypeId = playTypeId;
        this.player1GlobalId = player1GlobalId;
        this.player1Id = player1Id;
        this.player2GlobalId = player2GlobalId;
        this.player2Id = player2Id;
        this.player3GlobalId = player3GlobalId;
        this.player3Id = player3Id;
        this.possession = possession;
        this.quarter = quarter;
		this.nomQuartEn = nomQuartEn;
		this.nomQuartFr = nomQuartFr;
        this.review = review;
        this.reviewTeam = reviewTeam;
        this.reviewTeamGlobalId = reviewTeamGlobalId;
        this.reviewTeamId = reviewTeamId;
        this.tackle1GlobalId = tackle1GlobalId;
        this.tackle1Id = tackle1Id;
        this.yardline = yardline;
        this.yards = yards;
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin Play");
    }
}
