/*
 * Turns a JSON array of tweet statuses, held by the SourceResponse base, into a Tweets list.
 * getTweets first runs valideJsonResponse, which rebuilds the base's array and checks that it is
 * not empty and that its first element has createdAt. Only then are up to 25 statuses read into
 * Tweet objects. Failures either set the base's error text or are logged, and both paths return
 * false or null rather than throwing.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * Classe TweetsResponse
 *
 *
 */
public class TweetsResponse extends SourceResponse {

    private static final String LOG_TAG = "TweetsResponse";
    private static final String DEBUG_TAG = LOG_TAG;
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

    private static final String JSON_ID = "id";
    private static final String JSON_NAME = "name";
    private static final String JSON_SCREEN_NAME = "screenName";
    private static final String JSON_PROFILE_IMAGE_URL = "profileImageUrl";
    private static final String JSON_CREATED_AT = "createdAt";
    private static final String JSON_TEXT = "text";
    private static final String JSON_USER = "user";

    public TweetsResponse() {
        super();
    }//Constructeur

    public TweetsResponse(Context pContext, String pUri, String pUrlDernModif) {
        super(pContext, pUri, pUrlDernModif);
    }//Constructeur

    public TweetsResponse(String pUri, long pDernModif, String pContent) {
        super(pUri, pDernModif, pContent);
    }//Constructeur


    /**
     * Valide la r\ufffdponse JSON pour \ufffdtre certain que les donn\ufffdes sont celles attendues
     *
     * @return true si valide
     */
    public boolean valideJsonResponse() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut valideJsonResponse");

        // Rebuilds the array from the base's content on every call; a null array afterwards means
        // there was nothing usable to check.
        setJsonArray();

        if (getJsonArray() == null) {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
            return false;
        }

        try {
            // Only the first element is inspected, so later statuses missing createdAt pass here
            // and fail later in getTweets. getJSONObject(0) throws JSONException when that element
            // is not an object.
            if (getJsonArray().length() <= 0 || !getJsonArray().getJSONObject(0).has(JSON_CREATED_AT)) {
                setErreur("\ufffdl\ufffdment " + JSON_CREATED_AT + " absent");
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

    public Tweets getTweets() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getTweets");

        if (!valideJsonResponse()) {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getTweets returns null");
            return null;
        }

        Tweets tweets = new Tweets();

        try {
            JSONArray statusesJSONArray = this.getJsonArray();
            // Reads at most 25 statuses: an array of 40 gives 25 tweets, and an array of 3 gives
            // 3.
            for (int statusCnt = 0; statusCnt < statusesJSONArray.length() && statusCnt < 25; statusCnt++) {
                JSONObject tweetJSONObject = statusesJSONArray.getJSONObject(statusCnt);
                JSONObject userJSONObject = tweetJSONObject.getJSONObject(JSON_USER);
                // Each status needs id, createdAt, text and a user object with name, screenName
                // and profileImageUrl. Any missing key throws, and the catch below discards the
                // tweets already built.
                Tweet tweet = new Tweet(tweetJSONObject.getString(JSON_ID),
                        userJSONObject.getString(JSON_NAME),
                        userJSONObject.getString(JSON_SCREEN_NAME),
                        userJSONObject.getString(JSON_PROFILE_IMAGE_URL),
                        tweetJSONObject.getString(JSON_CREATED_AT),
                        tweetJSONObject.getString(JSON_TEXT));

                tweets.add(tweet);
            }

        } catch (JSONException e) {
            // Unlike the validation failures, this path logs the error instead of calling
            // setErreur.
            Log.e(DEBUG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getTweets returns null");
            return null;
        }

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getTweets returns " + tweets.size());

        return tweets;
    }//getTweets
}//Classe TweetsResponse
