/*
 * A serializable video item with fixed catalogue fields and one changeable selection flag, offered
 * to list code through ImageTitleListItem. The title and image come from titre and imageUrl. The
 * flag starts false in both constructors and changes only through setSelected.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.io.Serializable;

public class Video implements Serializable, Cloneable, ImageTitleListItem {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = "Video";
    private static final String DEBUG_TAG = LOG_TAG;
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

    /**
     * Every field except selected is final and set once by a constructor, so a Video cannot change
     * these values after creation.
     */
    public final int id;
    public final int guid;
    public final String categorie;
    public final String langue;
    public final String titre;
    public final String type;
    public final String desc;
    public final String imageUrl;
    public final String videoUrl;
    private boolean selected;

    /**
     * Builds an empty placeholder with zero ids and empty strings, so getTitle and getImageUrl
     * return an empty string, not null.
     */
    public Video() {
        super();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut "+DEBUG_TAG);
        this.id = 0;
        this.guid = 0;
        this.categorie = "";
        this.langue = "";
        this.titre = "";
        this.type = "";
        this.desc = "";
        this.imageUrl = "";
        this.videoUrl = "";
        this.selected = false;
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin "+DEBUG_TAG);
    }//constructeur

    /**
     * Stores the arguments as given, nulls included. The debug line joins every argument into one
     * string, so it runs only when LOCAL_LOGD is true.
     */
    public Video(int pId, int pGuId, String pCategorie, String pLangue, String pTitre, String pType, String pDesc, String pImageUrl, String pVideoUrl) {
        super();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut "+DEBUG_TAG + " " + pId + ", " + pGuId + ", " + pCategorie + ", " + pLangue + ", " + pTitre + ", " + pType + ", " + pDesc + ", " + pImageUrl + ", " + pVideoUrl);
        this.id = pId;
        this.guid = pGuId;
        this.categorie = pCategorie;
        this.langue = pLangue;
        this.titre = pTitre;
        this.type = pType;
        this.desc = pDesc;
        this.imageUrl = pImageUrl;
        this.videoUrl = pVideoUrl;
        this.selected = false;
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin "+DEBUG_TAG);
    }//constructeur

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean getSelected() {
        return this.selected;
    }

    @Override
    public String getTitle() {
        return this.titre;
    }

    @Override
    public String getImageUrl() {
        return this.imageUrl;
    }

    @Override
    public String getExtraText(Context pcontext) {
        // Supplies no extra text for any context; callers always receive null.
        return null;
    }
}
