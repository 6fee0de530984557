/*
 * Holds one team's side of a game summary: the team, its division, its win, loss and tie record,
 * its score, and per-quarter scores held in Quarter objects. Fields are set once through a
 * constructor, but the Quarter objects themselves stay mutable.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class BoxScoresTeamScoreSummary implements Serializable, Cloneable {

	/**
	 * Serialization version: reading a stream written with a different value fails.
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String DEBUG_TAG = "BoxScoresTeamScoreSum";
	private static final String LOG_TAG = "BoxScoresTeamScoreSum";
	
	/* ====================================================================== *\
	** ATTRIBUTS =============================================================
	\* ====================================================================== */
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public final Equipe team;
	public final int divisionId;
	public final String divisionName;
	/**
	 * recordPct is stored as the int it was given. Nothing here derives it from the wins, losses
	 * and ties.
	 */
	public final int recordWins, recordLosses, recordTies, recordPct;
	public final int score; 
	/**
	 * Empty in the default constructor. The full constructor keeps the caller's array and its
	 * Quarter objects, whose fields are public and writable.
	 */
	public final BoxScoresTeamScoreSummary.Quarter[] quarters;

	public BoxScoresTeamScoreSummary() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresTeamScoreSummary");
		this.team = null;
		this.divisionId = 0;
		this.divisionName = "";
		this.recordWins = 0;
		this.recordLosses = 0;
		this.recordTies = 0;
		this.recordPct = 0;
		this.score = 0;
		this.quarters = new Quarter[0];
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresTeamScoreSummary");
	}

	public BoxScoresTeamScoreSummary(Equipe team, int divisionId, String divisionName, int recordWins, int recordLosses, int recordTies, int recordPct, int score, Quarter[] quarters) {
		// Debug logging reads team.alias, so team must be non-null whenever logging is on.
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresTeamScoreSummary " + team.alias + ", " + divisionId);
		this.team = team;
		this.divisionId = divisionId;
		this.divisionName = divisionName;
		this.recordWins = recordWins;
		this.recordLosses = recordLosses;
		this.recordTies = recordTies;
		this.recordPct = recordPct;
		this.score = score;
		this.quarters = quarters;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresTeamScoreSummary");
	}
	
	/**
	 * One quarter's entry: an id, English and French names with abbreviations, and the score. It
	 * must be Serializable so that the enclosing object, which holds these in an array, can be
	 * serialized.
	 */
	public static class Quarter implements Serializable, Cloneable {
		public int id;
		public String quarterNameEn, quarterNameAbbrvEn, quarterNameFr, quarterNameAbbrvFr;
		public int score;
	}
}
