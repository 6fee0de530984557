/*
 * Holds one gallery's fields, which the constructor sets once, plus a selection flag that list
 * code can change through the ImageTitleListItem methods. The getters return the stored fields
 * unchanged. The extra-text line is always null, so a gallery row shows no extra line.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

/**
 * One photo gallery shown as an image and title list entry; imageUrl is the gallery's default
 * photo.
 */
public class GaleriePhoto implements Serializable, Cloneable, ImageTitleListItem {

	private static final long serialVersionUID = 1L;

	private static final String LOG_TAG = "GaleriePhoto";
	private static final String DEBUG_TAG = "GaleriePhoto";

	/**
	 * Read once when the class loads, so a change to the log level at run time does not affect
	 * these debug lines until the process restarts.
	 */
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

	public final int id;
	public final String guid;
	public final String langue;
	public final String titre;
	public final String desc;
	public final String imageUrl;

	private boolean selected;

	public GaleriePhoto(int id, String guid, String langue, String titre, String desc, String imageUrl) {
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "D\ufffdbut GaleriePhoto "+id+", "+guid+", "+langue+", "+titre+", "+imageUrl);
		this.id = id;
		this.guid = guid;
		this.langue = langue;
		this.titre = titre;
		this.desc = desc;
		this.imageUrl = imageUrl;
		// Every new gallery starts unselected, and only setSelected changes the flag.
		this.selected = false;
		if ( LOCAL_LOGD ) Log.d(LOG_TAG, "Fin GaleriePhoto");
	}

	@Override
	public void setSelected(boolean b) {
		selected = b;
	}

	@Override
	public boolean getSelected() {
		return selected;
	}

	@Override
	public String getTitle() {
		return titre;
	}

	@Override
	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String getExtraText(Context ctx) {
		// Galleries have no extra text line.
		return null;
	}
}
