/*
 * Replaces the stored video catalogue with the contents of a JSON array held by the SourceResponse
 * base. refreshContentDb first calls valideJsonResponse. Inside one database transaction it then
 * deletes the old media, category and video rows, inserts each video with its categories and
 * media, and records the source URI and modification time. The transaction commits only when every
 * insert and the source record succeed. A failure leaves the previous catalogue in place, and the
 * method returns false.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Classe VideosResponse
 *
 *
 */
public class VideosResponse extends SourceResponse {

    private static final String LOG_TAG = "VideosResponse";
    private static final String DEBUG_TAG = LOG_TAG;
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

    private static final String JSON_GUID = "guid";
    private static final String JSON_LANGUAGE = "language";
    private static final String JSON_TYPE = "type";
    private static final String JSON_TITLE = "title";
    private static final String JSON_DESCRIPTION = "description";
    private static final String JSON_CATEGORIES = "categories";
    private static final String JSON_IMAGE = "image";
    private static final String JSON_URL = "url";
    private static final String JSON_VIDEOS = "videos";
    private static final String JSON_MEDIA = "media";
    private static final String JSON_BITRATE = "bitrate";

    public VideosResponse() {
        super();
    }//Constructeur

    public VideosResponse(Context pContext, String pUri, String pUrlDernModif) {
        super(pContext, pUri, pUrlDernModif);
    }//Constructeur

    public VideosResponse(String pUri, long pDernModif, String pContent) {
        super(pUri, pDernModif, pContent);
    }//Constructeur


    /**
     * Valide la r\ufffdponse JSON pour \ufffdtre certain que les donn\ufffdes sont celles attendues
     *
     * @return true si valide
     */
    public boolean valideJsonResponse() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut valideJsonResponse");

        // Rebuilds the array from the base's content on every call; a null array means there is
        // nothing to validate.
        setJsonArray();

        if (getJsonArray() == null) {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
            return false;
        }

        try {
            // Only the first element must carry guid and media. Later elements are checked only
            // when their keys are read during the refresh.
            if (getJsonArray().length() <= 0 || !getJsonArray().getJSONObject(0).has(JSON_GUID) || !getJsonArray().getJSONObject(0).has(JSON_MEDIA)) {
                setErreur("\ufffdl\ufffdments " + JSON_GUID +" et/ou "+ JSON_MEDIA +" absents");
                if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
                return false;
            }
        } catch (JSONException ex) {
            setErreur(ex.getMessage());
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
            return false;
        }

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne true");
        return true;
    }//valideJsonResponse

    public boolean refreshContentDb(Context pContext) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut refreshContentDb");

        boolean refreshOk = false;
        boolean jsonOk = false;

        /** Validation de la r\ufffdponse JSON **/
        if (!valideJsonResponse()) {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + refreshOk);
            return refreshOk;
        }

        /** Vidéos **/
        ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();

        // Inserts, these deletions and the source update share one transaction. endTransaction
        // commits only if setTransactionSuccessful was called; otherwise the old rows come back.
        contentDS.getSQLiteDatabase().beginTransaction();

        // On supprime les anciennes donn\ufffdes
        contentDS.truncateVideoMedia();
        contentDS.truncateVideoCategorie();
        contentDS.truncateVideo();

        /** Synchronisation des vidéos **/
        // Transaction
        jsonOk = false;
        try {
            // Remplissage des videos
            for (int i = 0; i < getJsonArray().length(); i++) {
                // Each element must have guid, language, type, title, description, categories,
                // image and media. A missing key throws JSONException, and the catch below turns
                // that into a rolled-back refresh.
                JSONObject jsonObjVideo = getJsonArray().getJSONObject(i);
                String videoGuid = jsonObjVideo.getString(JSON_GUID);
                String videoLangue = jsonObjVideo.getString(JSON_LANGUAGE);
                String videoType = jsonObjVideo.getString(JSON_TYPE);
                String videoTitre = jsonObjVideo.getString(JSON_TITLE);
                String videoDesc = jsonObjVideo.getString(JSON_DESCRIPTION);
                // org.json's getString returns the text null for a JSON null, so a null
                // description is stored as an empty string.
                if (videoDesc.equals("null")) {	videoDesc = ""; }
                // optString(0) gives an empty string when categories is empty. The video row
                // therefore gets the first category or empty text, and every category is also
                // inserted separately below.
                String videoCategorie = jsonObjVideo.getJSONArray(JSON_CATEGORIES).optString(0);
                JSONObject objJsonImage = jsonObjVideo.getJSONObject(JSON_IMAGE);
                String videoImageUrl = objJsonImage.getString(JSON_URL);

                // A negative return from an insert counts as failure. Throwing here jumps to the
                // catch, so the transaction is never marked successful.
                if (contentDS.insertVideo(videoGuid, videoLangue, videoType, videoTitre, videoDesc, videoCategorie, videoImageUrl) < 0) {
                    throw new Exception("Erreur d'insertion de la video " + videoGuid);
                }

                // Remplissage des cat\ufffdgories de la vid\ufffdo
                JSONArray arrayJsonCategories = jsonObjVideo.getJSONArray(JSON_CATEGORIES);
                for (int j = 0; j < arrayJsonCategories.length(); j++) {
                    String nomCategorie = arrayJsonCategories.getString(j);
                    if (contentDS.insertVideoCategorie(videoGuid, nomCategorie) < 0) {
                        throw new Exception("Erreur d'insertion de la cat\ufffdgorie " + nomCategorie + " pour la vid\ufffdo " + videoGuid);
                    }
                }
                // Remplissage des m\ufffddia de la vid\ufffdo
                JSONArray arrayJsonMedia = jsonObjVideo.getJSONArray(JSON_MEDIA);
                for (int j = 0; j < arrayJsonMedia.length(); j++) {
                    JSONObject objJsonMedia = arrayJsonMedia.getJSONObject(j);
                    String vmediaUrl = objJsonMedia.getString(JSON_URL);
                    String vmediaType = objJsonMedia.getString(JSON_TYPE);
                    // optInt yields 0 when bitrate is absent or not numeric, so such media are
                    // stored with bitrate 0.
                    int vmediaBitrate = objJsonMedia.optInt(JSON_BITRATE);
                    if (contentDS.insertVideoMedia(videoGuid, vmediaType, vmediaUrl, vmediaBitrate) < 0) {
                        throw new Exception("Erreur d'insertion de la video " + videoGuid);
                    }
                }
            }
            jsonOk = true;
        } catch (Exception e) {
            // Reached for any Exception, including the ones thrown above and runtime errors.
            // jsonOk stays false, so the finally block skips the commit.
            jsonOk = false;
            Log.e(DEBUG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
        } finally {
            if (jsonOk) {
                // An update count of 0 means no row exists for this URI yet, so one is inserted,
                // and the transaction commits only if that insert returns a value above 0.
                // Example: an update count of 0 and an insert result of -1 leave refreshOk false
                // and roll back the new video rows too.
                if (contentDS.updateSource(this.getUri(), this.getDernModif()) == 0) {
                    if (contentDS.insertSource(getUri(), getDernModif()) > 0) {
                        contentDS.getSQLiteDatabase().setTransactionSuccessful();
                        refreshOk = true;
                    }
                } else {
                    contentDS.getSQLiteDatabase().setTransactionSuccessful();
                    refreshOk = true;
                }
            }
            // Runs on every path through the try and ends the transaction begun above, whether or
            // not it was marked successful.
            contentDS.getSQLiteDatabase().endTransaction();
        }

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin refreshContentDb returns " + refreshOk);

        // True only when the transaction was marked successful.
        return refreshOk;
    }//refreshContentDb
}//Classe VideosResponse
