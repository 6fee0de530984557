/*
 * List of Leader entries that can be built from another list, keeping its order and the same
 * Leader objects, and searched by user token.
 */
package com.valmetro.redblacks.data;

import android.text.TextUtils;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Leaders extends ArrayList<Leader>
{   
    private static final long serialVersionUID = 1L;
    
    private static final String LOG_TAG = "Leaders";
    private static final String DEBUG_TAG = "Leaders";
    
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    
    public Leaders() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Leaders");
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Leaders");
    }
    
    public Leaders(ArrayList<com.valmetro.redblacks.data.Leader> leaders) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Leaders");
        
        for (int i = 0; i < leaders.size(); i++) {
            add(leaders.get(i));
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Leaders returns " + size());
    }
    
    
    /**
     * Scans from the start and returns the index of the first entry whose token matches, or -1.
     * TextUtils.equals handles nulls, so a null token matches the first entry whose token is also
     * null.
     */
    public int getPositionByUserToken(String userToken) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPositionByUserToken " + userToken);
        int p = -1;
        for (int i = 0; i < size(); i++) {
            if (TextUtils.equals(get(i).userToken, userToken)) {
                p = i;
                break;
            }
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionByUserToken returns " + p);
        return p;
    } 
}
