/*
 * A list of Video objects, with a constructor that copies another list's element references in
 * order and a lookup of a video's index by its numeric guid. LOCAL_LOGD turns the debug logging on
 * or off.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Videos extends ArrayList<Video>{

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = "Videos";
    private static final String DEBUG_TAG = LOG_TAG;
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

    public Videos() {
        super();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut " + DEBUG_TAG);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin "  + DEBUG_TAG);
    }//constructeur

    public Videos(ArrayList<Video> pArList) {
        super();
        if  (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut " + DEBUG_TAG);
        // A null argument throws NullPointerException at size().
        for  (int indx=0; indx < pArList.size(); indx++) {
            add( pArList.get(indx) );
        }
        if  (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin "  + DEBUG_TAG + " returns " + super.size() );
    }//constructeur

    public int getPositionByGuid(int pGuid) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPositionByGuid " + pGuid + "");

        int position = -1;
        for (int i=0; i<super.size();i++) {
            // Compares guid with == and returns the first matching index: for guids 7, 9, 7 and
            // argument 7 the result is 0, and no match gives -1.
            if (super.get(i).guid == pGuid) {
                position = i;
                break;
            }
        }

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionByGuid returns " + position);

        return position;
    }
}
