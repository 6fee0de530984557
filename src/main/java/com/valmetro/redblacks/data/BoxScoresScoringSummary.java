/*
 * Groups the scoring entries of one quarter with the quarter number and its English and French
 * names. A BoxScoresScoringSummary is built once through one of its two constructors.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class BoxScoresScoringSummary implements Serializable, Cloneable {
	
	/**
	 * Serialization version: a stream written with another value is rejected when read back.
	 */
	private static final long serialVersionUID = 1L;
	
	private static final String DEBUG_TAG = "BoxScoresScoringSummary";
	private static final String LOG_TAG = "BoxScoresScoringSummary";

	
	/* ====================================================================== *\
	** ATTRIBUTES ============================================================
	\* ====================================================================== */
	
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public final int quarter;
	public final String nomQuartEn, nomQuartFr;
	/**
	 * The no-argument constructor uses an empty array, not null, so loops over it run zero times.
	 * The other constructor keeps the caller's array, and its slots stay writable despite final.
	 */
	public final BoxScoresScoreSummary[] scoreSummaries;
	
	public BoxScoresScoringSummary() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresScoringSummary");
		this.quarter = 0;
		this.nomQuartEn = "";
		this.nomQuartFr = "";
		this.scoreSummaries = new BoxScoresScoreSummary[0];
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresScoringSummary");
	}

	/**
	 * Nothing is checked here: null names or a null array are stored as they are.
	 */
	public BoxScoresScoringSummary(int quarter, String nomQuartEn, String nomQuartFr, BoxScoresScoreSummary[] scoreSummaries) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Début BoxScoresScoringSummary " + quarter);
		this.quarter = quarter;
		this.nomQuartEn = nomQuartEn;
		this.nomQuartFr = nomQuartFr;
		this.scoreSummaries = scoreSummaries;
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin BoxScoresScoringSummary");
	}
}
