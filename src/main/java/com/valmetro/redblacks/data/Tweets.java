/*
 * A list of Tweet objects, with a constructor that copies another list's elements and a lookup of
 * a tweet's index by its idStr. LOCAL_LOGD is read once when the class loads and turns all debug
 * logging on or off.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Tweets extends ArrayList<Tweet> {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = "Tweets";
    private static final String DEBUG_TAG = LOG_TAG;
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

    public Tweets() {
        super();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut " + DEBUG_TAG);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin "  + DEBUG_TAG);
    }//constructeur

    public Tweets(ArrayList<Tweet> pArList) {
        super();
        if  (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut " + DEBUG_TAG);
        // Adds each element's reference in order, so the new list shares the same Tweet objects; a
        // null argument throws NullPointerException at size().
        for  (int indx=0; indx < pArList.size(); indx++) {
            add( pArList.get(indx) );
        }
        if  (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin " + DEBUG_TAG + " returns " + super.size() );
    }//constructeur

    public int getPositionByIdStr(String pIdStr) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPositionByIdStr " + pIdStr);
        int position = -1;
        for (int i=0; i<super.size();i++) {
            String idStr = super.get(i).idStr;
            // Matches nulls safely and returns the first hit: for idStr values a, b, a and
            // argument a the result is 0, and no match leaves -1.
            if (pIdStr == null ? idStr == null : pIdStr.equals(idStr)) {
                position = i;
                break;
            }
        }

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionByIdStr returns " + position);

        return position;
    }
}
