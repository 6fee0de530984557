package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

/**
 * List of photo galleries, looked up by guid.
 */
public class GaleriesPhoto extends ArrayList<GaleriePhoto> {

	private static final long serialVersionUID = 1L;

	private static final String LOG_TAG = "GaleriesPhoto";
	private static final String DEBUG_TAG = "GaleriesPhoto";
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public GaleriesPhoto() {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut/fin GaleriesPhoto");
	}

	/**
	 * Copies the references in order, so both lists share the same GaleriePhoto objects.
	 */
	public GaleriesPhoto(ArrayList<GaleriePhoto> galeries) {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut GaleriesPhoto");
		for (int i = 0; i < galeries.size(); i++) {
			this.add( galeries.get(i) );
		}
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin GaleriesPhoto returns "+this.size());
	}

	/**
	 * Returns the index of the first gallery with this guid, or -1 if none matches.
	 */
	public int getPositionByGuid(String guid) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"D\ufffdbut getPositionByGuid "+guid);
		int p = -1;
		for (int i = 0; i < this.size(); i++) {
			if ( this.get(i).guid.equals(guid) ) {
				p = i;
				break;
			}
		}
		if (LOCAL_LOGD) Log.d(DEBUG_TAG,"Fin getPositionByGuid returns "+p);
		return p;
	}
}
