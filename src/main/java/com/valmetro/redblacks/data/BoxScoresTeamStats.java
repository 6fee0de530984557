/*
 * Splits a team's game statistics into fifteen category objects, from first downs to kickoffs,
 * each a plain holder of public numeric fields. The outer object fixes which category objects it
 * points to, but their fields stay writable. Every nested class implements Serializable because
 * Java serialization of the outer object also writes each non-null object it references, and fails
 * on any that is not serializable. Nothing is computed here: averages, percentages and totals are
 * stored exactly as supplied.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class BoxScoresTeamStats implements Serializable, Cloneable {
	
	/**
	 * Serialization version: a stream written with another value cannot be read back.
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String DEBUG_TAG = "BoxScoresTeamStats";
	private static final String LOG_TAG = "BoxScoresTeamStats";
	
	/* ====================================================================== *\
	** ATTRIBUTES ============================================================
	\* ====================================================================== */
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	/**
	 * These fifteen references are final, so a category object cannot be swapped after
	 * construction, though its fields can be updated in place.
	 */
	public final BoxScoresTeamStats.FirstDowns firstDowns;
	public final BoxScoresTeamStats.GameTotals gameTotals;
	public final BoxScoresTeamStats.Rushing rushing;
	public final BoxScoresTeamStats.Passing passing;
	public final BoxScoresTeamStats.Punting punting;
	public final BoxScoresTeamStats.ReturnTotals returnTotals;
	public final BoxScoresTeamStats.PuntReturns puntReturns;
	public final BoxScoresTeamStats.KickReturns kickReturns;
	public final BoxScoresTeamStats.InterceptionReturns interceptionReturns;
	public final BoxScoresTeamStats.Defense defense;
	public final BoxScoresTeamStats.Penalties penalties;
	public final BoxScoresTeamStats.Fumbles fumbles;
	public final BoxScoresTeamStats.TimeOfPossession timeOfPossession;
	public final BoxScoresTeamStats.FieldGoals fieldGoals;
	public final BoxScoresTeamStats.Kickoffs kickoffs;

	/**
	 * Allocates every category, so none is null and every number starts at the Java default of 0
	 * or 0.0.
	 */
	public BoxScoresTeamStats() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresTeamStats");
		this.firstDowns = new BoxScoresTeamStats.FirstDowns();
		this.gameTotals = new BoxScoresTeamStats.GameTotals();
		this.rushing = new BoxScoresTeamStats.Rushing();
		this.passing = new BoxScoresTeamStats.Passing();
		this.punting = new BoxScoresTeamStats.Punting();
		this.returnTotals = new BoxScoresTeamStats.ReturnTotals();
		this.puntReturns = new BoxScoresTeamStats.PuntReturns();
		this.kickReturns = new BoxScoresTeamStats.KickReturns();
		this.interceptionReturns = new BoxScoresTeamStats.InterceptionReturns();
		this.defense = new BoxScoresTeamStats.Defense();
		this.penalties = new BoxScoresTeamStats.Penalties();
		this.fumbles = new BoxScoresTeamStats.Fumbles();
		this.timeOfPossession = new BoxScoresTeamStats.TimeOfPossession();
		this.fieldGoals = new BoxScoresTeamStats.FieldGoals();
		this.kickoffs = new BoxScoresTeamStats.Kickoffs();
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresTeamStats");
	}
	
	public BoxScoresTeamStats(FirstDowns firstDowns, GameTotals gameTotals, Rushing rushing, Passing passing, Punting punting, ReturnTotals returnTotals,
			PuntReturns puntReturns, KickReturns kickReturns, InterceptionReturns interceptionReturns, Defense defense, Penalties penalties, Fumbles fumbles,
			TimeOfPossession timeOfPossession, FieldGoals fieldGoals, Kickoffs kickoffs) {
		// No argument is checked, so any category may be null when this constructor is used, and
		// readers must guard for that.
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresTeamStats");
		this.firstDowns = firstDowns;
		this.gameTotals = gameTotals;
		this.rushing = rushing;
		this.passing = passing;
		this.punting = punting;
		this.returnTotals = returnTotals;
		this.puntReturns = puntReturns;
		this.kickReturns = kickReturns;
		this.interceptionReturns = interceptionReturns;
		this.defense = defense;
		this.penalties = penalties;
		this.fumbles = fumbles;
		this.timeOfPossession = timeOfPossession;
		this.fieldGoals = fieldGoals;
		this.kickoffs = kickoffs;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresTeamStats");
	}

	
	/**
	 * endZone is the only double in this block. All the other kickoff figures are ints.
	 */
	public static class Kickoffs implements Serializable, Cloneable {
		public int number;
		public int yards;
		public double endZone;
		public int singles;
		public int touchbacks;
		public int kickoffLong;
	}

	/**
	 * percent is stored apart from made and attempts, and nothing keeps them in step. For example,
	 * 3 made of 4 attempts does not set 75 here.
	 */
	public static class FieldGoals implements Serializable, Cloneable {
		public int made;
		public int attempts;
		public double percent;
		public int singles;
		public int blocked;
	}

	/**
	 * Possession time split into two ints. Nothing normalizes them, so a seconds value of 60 or
	 * more is kept as given.
	 */
	public static class TimeOfPossession implements Serializable, Cloneable {
		public int minutes;
		public int seconds;
	}

	/**
	 * lost is held separately from number, and nothing checks that it does not exceed number.
	 */
	public static class Fumbles implements Serializable, Cloneable {
		public int number;
		public int lost;
	}

	public static class Penalties implements Serializable, Cloneable {
		public int number;
		public int yards;
	}

	/**
	 * sackYards sits beside sacks, and nothing derives either one from the other.
	 */
	public static class Defense implements Serializable, Cloneable {
		public int tackles;
		public int sacks;
		public int sackYards;
		public int assists;
		public int passesDefensed;
		public int forcedFumbles;
		public int fumbleRecoveries;
	}

	/**
	 * Only attempts and yards. Any average comes from dividing them, and attempts can be 0.
	 */
	public static class InterceptionReturns implements Serializable, Cloneable {
		public int attempts;
		public int yards;
	}

	/**
	 * Only attempts and yards, as for the other return blocks. Dividing them for an average must
	 * allow for 0 attempts.
	 */
	public static class KickReturns implements Serializable, Cloneable {
		public int attempts;
		public int yards;
	}
	
	/**
	 * Same pair of fields as the kick returns. Nothing here sums them into returnTotals.
	 */
	public static class PuntReturns implements Serializable, Cloneable {
		public int attempts;
		public int yards;
	}

	/**
	 * Only a yards figure. Nothing here adds the punt, kick and interception return yards into it.
	 */
	public static class ReturnTotals implements Serializable, Cloneable {
		public int yards;
	}

	/**
	 * average is stored as given, not computed from yards and punts.
	 */
	public static class Punting implements Serializable, Cloneable {
		public int punts;
		public int yards;
		public double average;
		public int singles;
	}

	/**
	 * average is stored as supplied, and nothing ties it to yards, attempts or completions.
	 */
	public static class Passing implements Serializable, Cloneable {
		public int attempts;
		public int completions;
		public int yards;
		public double average;
		public int interceptions;
		public int sacked;
	}

	/**
	 * average is stored as given. Dividing yards by attempts would need a guard for 0 attempts.
	 */
	public static class Rushing implements Serializable, Cloneable {
		public int attempts;
		public int yards;
		public double average;
	}

	/**
	 * plays, yards and average are each stored as given. Nothing keeps average equal to yards
	 * divided by plays.
	 */
	public static class GameTotals implements Serializable, Cloneable {
		public int plays;
		public int yards;
		public double average;
	}

	/**
	 * number sits beside the passing, rushing and penalty counts, and nothing checks that the
	 * three add up to it.
	 */
	public static class FirstDowns implements Serializable, Cloneable {
		public int number;
		public int passing;
		public int rushing;
		public int penalty;
	}
}
