/*
 * Holds the fixed values of one scoring entry: clock minutes and seconds, a score type id with
 * English and French labels, points, whether it was good, and a player id and passer id. Either
 * constructor can create it, and every field is final.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class BoxScoresPAT implements Serializable, Cloneable {
    /**
     * Read once when the class loads; it gates the debug logs in both constructors.
     */
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled("BoxScoresPAT");
    private static final long serialVersionUID = 1L;

    private static final String LOG_TAG = "BoxScoresPAT";
    private static final String DEBUG_TAG = "BoxScoresPAT";
    public final int minutes;
    public final int seconds;
    public final int scoreTypeId;
    public final String scoreTypeEn;
    public final String scoreTypeFr;
    public final int points;
    public final boolean good;
    public final int playerId;
    public final int passer;

    /**
     * Builds a placeholder with zero ids, times and points, empty type labels and good set to
     * false.
     */
    public BoxScoresPAT() {
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "D\ufffdbut BoxScoresPAT");
        }
        this.minutes = 0;
        this.seconds = 0;
        this.scoreTypeId = 0;
        this.scoreTypeEn = "";
        this.scoreTypeFr = "";
        this.points = 0;
        this.good = false;
        this.playerId = 0;
        this.passer = 0;
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "Fin BoxScoresPAT");
        }
    }

    /**
     * Copies each argument unchanged, with no range or null checks, so callers supply consistent
     * minutes, seconds and labels.
     */
    public BoxScoresPAT(
            int minutes
            , int seconds
            , int scoreTypeId
            , String scoreTypeEn
            , String scoreTypeFr
            , int points
            , boolean good
            , int playerId
            , int passer) {
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "D\ufffdbut BoxScoresPAT");
        }
        this.minutes = minutes;
        this.seconds = seconds;
        this.scoreTypeId = scoreTypeId;
        this.scoreTypeEn = scoreTypeEn;
        this.scoreTypeFr = scoreTypeFr;
        this.points = points;
        this.good = good;
        this.playerId = playerId;
        this.passer = passer;
        if (LOCAL_LOGD) {
            Log.d(LOG_TAG, "Fin BoxScoresPAT");
        }
    }
}
