/*
 * Records one scoring entry of a game: minutes and seconds, the team, the score type in English
 * and French, scorer and passer values, the PAT, distance, text, and the leading team's identity
 * and the two scores. The no-argument constructor fills neutral defaults, and the other
 * constructor stores every value exactly as given.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class BoxScoresScoreSummary implements Serializable, Cloneable {
	
	/**
	 * Serialization version: deserializing a stream written with a different value fails.
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String DEBUG_TAG = "BoxScoresScoreSummary";
	private static final String LOG_TAG = "BoxScoresScoreSummary";
	
	/* ====================================================================== *\
	** ATTRIBUTES ============================================================
	\* ====================================================================== */
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * The fields are final, but objects such as team and pat are stored by reference, not copied.
	 * Later changes to those objects show through here.
	 */
	public final int minutes;
	public final int seconds;
	public final Equipe team;
	public final int scoreTypeId;
	public final String scoreTypeEn;
	public final String scoreTypeFr;
	public final int scorer;
	public final int passer;
	public final BoxScoresPAT pat;
	public final int distance;
	public final String text;
	public final int leaderGlobalId;
	public final int leaderId;
	public final String leaderTeamName;
	public final String leaderTeamCity;
	public final String leaderTeamAlias;
	public final int leaderTeamScore;
	public final int trailerTeamScore;

	/**
	 * In the defaults, team is null, while every String is empty and pat is a fresh BoxScoresPAT.
	 * Readers therefore need a null check only on team.
	 */
	public BoxScoresScoreSummary() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresScoreSummary");
		this.minutes = 0;
		this.seconds = 0;
		this.team = null;
		this.scoreTypeId = 0;
		this.scoreTypeEn = "";
		this.scoreTypeFr = "";
		this.scorer = 0;
		this.passer = 0;
		this.pat = new BoxScoresPAT();
		this.distance = 0;
		this.text = "";
		this.leaderGlobalId = 0;
		this.leaderId = 0;
		this.leaderTeamName = "";
		this.leaderTeamCity = "";
		this.leaderTeamAlias = "";
		this.leaderTeamScore = 0;
		this.trailerTeamScore = 0;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresScoreSummary");
	}

	public BoxScoresScoreSummary(int minutes, int seconds, Equipe team, int scoreTypeId, String scoreTypeEn, String scoreTypeFr, int scorer, int passer, BoxScoresPAT pat, int distance, String text,
			int leaderGlobalId, int leaderId, String leaderTeamName, String leaderTeamCity, String leaderTeamAlias, int leaderTeamScore, int trailerTeamScore ) {
		// When debug logging is on, this line reads team.alias, so a null team throws here. When
		// logging is off, a null team is stored as given.
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresScoreSummary " + minutes + ", " + seconds + ", " + team.alias);
		this.minutes = minutes;
		this.seconds = seconds;
		this.team = team;
		this.scoreTypeId = scoreTypeId;
		this.scoreTypeEn = scoreTypeEn;
		this.scoreTypeFr = scoreTypeFr;
		this.scorer = scorer;
		this.passer = passer;
		this.pat = pat;
		this.distance = distance;
		this.text = text;
		this.leaderGlobalId = leaderGlobalId;
		this.leaderId = leaderId;
		this.leaderTeamName = leaderTeamName;
		this.leaderTeamCity = leaderTeamCity;
		this.leaderTeamAlias = leaderTeamAlias;
		this.leaderTeamScore = leaderTeamScore;
		this.trailerTeamScore = trailerTeamScore;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresScoreSummary");
	}
}
