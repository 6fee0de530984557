/*
 * Represents one game's play-by-play: last-modified stamp, week, season, game ids and dates, game
 * type, a Gamestate and the ordered array of Play objects. getQuarters builds per-quarter lists
 * from each play's quarter number, and getLastPlays takes up to three plays from the end of the
 * array.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Classe représentant une partie
 * Contient un array de {@link Play}
 * 
 */
public class PlayByPlay implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = "PlayByPlay";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    private static final String DEBUG_TAG = "PlayByPlay";

    public final long dernModif;
    public final int semaine;
    public final int saison;
    /**
     * The only field that is not final, so it can be reassigned after construction.
     */
    public int gameGlobalId;
    public final String date;
    public final String localDate;
    public final int gameCode;
    public final int gameTypeId;
	public final String gameTypeEn;
	public final String gameTypeFr;
    public final Gamestate gamestate;
    public final Play[] plays;
            
    public PlayByPlay()
    {
    	if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut PlayByPlay");
        // The default uses -1 as its last-modified value, unlike the zeros used elsewhere.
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
        this.gamestate = new Gamestate();
        // An empty array makes getQuarters and getLastPlays return empty lists instead of
        // throwing.
        this.plays = new Play[0];
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin PlayByPlay");
    }

    public PlayByPlay(long dernModif, int semaine, int saison, int gameGlobalId, String date, String localDate, 
            int gameCode, int gameTypeId, String gameTypeEn, String gameTypeFr, Gamestate gamestate, Play[] plays)
    {
    	if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut PlayByPlay "+dernModif+", "+semaine+", "+saison);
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
        this.gamestate = gamestate;
        // Stored as passed; a null array would make both methods throw NullPointerException.
        this.plays = plays;
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin PlayByPlay");
    }
    
    /**
     * Scans all plays once for each quarter number from 1 up to 8 and stops at the first number
     * with no plays. For example, plays in quarters 1, 2 and 4 yield only quarters 1 and 2,
     * because quarter 3 is empty. Plays keep their array order within each quarter.
     */
    public ArrayList<Quarter> getQuarters()
    { 
        ArrayList<Quarter> quarters = new ArrayList<Quarter>();
        
        int q=1;
        while(q<=8)
        {
	        Quarter quarter = new Quarter();
	        int nb = 0;
	        for(int i=0; i<this.plays.length;i++)
	        {
	            if (this.plays[i].quarter == q)
	            {
	                quarter.plays.add(plays[i]);
	                // Each matching play overwrites the quarter's number and names, so the last
	                // play in the array supplies them.
	                quarter.quarter=plays[i].quarter;
	                quarter.nomQuartEn=plays[i].nomQuartEn;
	                quarter.nomQuartFr=plays[i].nomQuartFr;
	                nb++;
	            }
	        }
	        if (nb==0) return quarters;
	        quarters.add(quarter);
	        q++;
        }
        return quarters;
    }

    /**
     * Walks backward from the last index, so the list is in reverse array order. With 5 plays, it
     * returns indices 4, 3 and 2; with fewer than three plays, it returns them all.
     */
    public ArrayList<Play> getLastPlays()
    { 
        ArrayList<Play> plays = new ArrayList<Play>();
        for(int i=this.plays.length - 1; plays.size() < 3 && i>=0; i--)
        {
            plays.add(this.plays[i]);
        }
        return plays;
    }
    
    /**
     * A mutable holder filled by getQuarters.
     */
    public static class Quarter
    {
        public int quarter;
        public String nomQuartEn;
        public String nomQuartFr;
        public ArrayList<Play> plays = new ArrayList<Play>();
    }
}
