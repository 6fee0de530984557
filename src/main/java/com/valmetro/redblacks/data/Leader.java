/*
 * Leaderboard entry holding a final user token, display name, account type, points and rank, plus
 * one mutable selected flag. The flag starts false in both constructors and is changed only
 * through setSelected.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class Leader implements Serializable
{   
    private static final long serialVersionUID = 1L;
    
    private static final String LOG_TAG = "Leader";
    private static final String DEBUG_TAG = "Leader";
    
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    
    public final String userToken;
    public final String displayName;
    public final String accountType;
    public final int points;
    public final int rank;
    
    /**
     * Not final, unlike the other fields, so selection can change after the entry is built; it is
     * serialized with the rest of the object.
     */
    private boolean selected;
    
    /**
     * The default entry uses empty strings and zeros rather than nulls.
     */
    public Leader() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Leader");
        
        userToken = "";
        displayName = "";
        accountType = "";
        points = 0;
        rank = 0;
        selected = false;
        
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Leader");
    }
    
    public Leader(String userToken, String displayName, String accountType, int points, int rank) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Leader");
        
        this.userToken = userToken;
        this.displayName = displayName;
        this.accountType = accountType ;
        this.points = points;
        this.rank = rank;
        selected = false;
        
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Leader");
    }
    
    public void setSelected(boolean b)
    {
        selected = b;
    }
    
    public boolean getSelected()
    {
        return selected;
    }
    
}
