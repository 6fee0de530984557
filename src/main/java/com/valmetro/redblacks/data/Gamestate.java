/*
 * Immutable snapshot of a game's state: every field is final and set by the full constructor.
 * Status and quarter names come in both English and French, so callers pick the language when they
 * display them. The no-argument form passes neutral values to the full constructor. The class has
 * no methods besides its constructors, so a changed state means building a new object.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

/**
 * State of a game in a box score or play-by-play: status, quarter, clock and field position.
 */
public class Gamestate implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	private static final String LOG_TAG = "Gamestate";
	private static final String DEBUG_TAG = "Gamestate";
	/**
	 * Evaluated once when the class loads; the constructor's debug lines depend on it.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public final int statusId;
	public final String statusEn, statusFr;
	public final int quarter;
	public final String quarterNameEn, quarterNameFr, quarterNameAbbrvEn, quarterNameAbbrvFr;
	/**
	 * The game clock is held in two parts, so 7:05 is minutes 7 and seconds 5; the debug line
	 * prints them unpadded, as 7:5.
	 */
	public final int minutes, seconds;
	public final int teamPossessionId;
	public final int yardsFromGoal;
	public final int down, distance;
	public final int segmentNumber;
	public final boolean activeState;

	/**
	 * Zeros, false and empty strings, never null.
	 */
	public Gamestate() {
		this(0, "", "", 0, "", "", "", "", 0, 0, 0, 0, 0, 0, 0, false);
	}

	public Gamestate(int statusId, String statusEn, String statusFr, int quarter, String quarterNameEn, String quarterNameFr,
			String quarterNameAbbrvEn, String quarterNameAbbrvFr, int minutes, int seconds, int teamPossessionId,
			int yardsFromGoal, int down, int distance, int segmentNumber, boolean activeState) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Gamestate " + statusId + ", " + statusEn + ", " + quarter + ", " + minutes + ":" + seconds);
		this.statusId = statusId;
		this.statusEn = statusEn;
		this.statusFr = statusFr;
		this.quarter = quarter;
		this.quarterNameEn = quarterNameEn;
		this.quarterNameFr = quarterNameFr;
		this.quarterNameAbbrvEn = quarterNameAbbrvEn;
		this.quarterNameAbbrvFr = quarterNameAbbrvFr;
		this.minutes = minutes;
		this.seconds = seconds;
		this.teamPossessionId = teamPossessionId;
		this.yardsFromGoal = yardsFromGoal;
		this.down = down;
		this.distance = distance;
		this.segmentNumber = segmentNumber;
		this.activeState = activeState;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Gamestate");
	}
}
