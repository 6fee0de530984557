/*
 * Turns a leaderboard JSON response into a Leaders list. valideJsonResponse has the inherited code
 * parse the content into an array and accepts it only if the array is non-empty and its first
 * element has a rank. getLeaders runs that validation itself and then builds one Leader per array
 * element, in array order.
 */
package com.valmetro.redblacks.data;

import android.content.Context;
import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardResponse extends SourceResponse
{
    private static final String LOG_TAG = "LeaderboardResponse";
    private static final String DEBUG_TAG = "LeaderboardResponse";

    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    
    private static final String JSON_USER_TOKEN = "userToken";
    private static final String JSON_DISPLAY_NAME = "displayName";
    private static final String JSON_ACCOUNT_TYPE = "accountType";
    private static final String JSON_POINTS = "points";
    private static final String JSON_RANK = "rank";
    
    public LeaderboardResponse()
    {
        
    }
    
    public LeaderboardResponse(String sourceUri, long dernModif, String content)
    {
        super(sourceUri, dernModif, content);
    }
     
    public LeaderboardResponse(Context context, String sourceUri, String pathUriDernModif)
    {
        super(context, sourceUri, pathUriDernModif);
    }
    
    // Validation du contenu de JSON. 
    public boolean valideJsonResponse()
    {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut valideJsonResponse");
        
        boolean valide = false;
        // Must run before getJsonArray. Only the first element's rank is checked, so a later
        // element missing rank passes here and makes getLeaders return null.
        setJsonArray();
        if (getJsonArray() == null) {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne false");
            return valide;
        }
            
        try {
            if (getJsonArray().length() > 0 && getJsonArray().getJSONObject(0).has(JSON_RANK))
                valide =  true;
            else
                setErreur("\ufffdl\ufffdment rank absent");
        } catch (JSONException e) {
            setErreur(e.getMessage());
        }
        
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin valideJsonResponse retourne " + valide);
        
        return valide;
    };
    
    // Retour et chargement de la liste des leaders.
    public Leaders getLeaders()
    {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut getLeaders");
        
        // Because validation needs a non-empty array, a non-null result always holds at least one
        // leader; null means the response was invalid or malformed.
        if (!valideJsonResponse()) {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin getLeaders returns null");
            return null;
        }
        
        Leaders leaders = new Leaders();
        
        try {
            JSONArray statusesJSONArray = getJsonArray();
            for (int i = 0; i < statusesJSONArray.length(); i++) {                  
                // userToken, displayName, points and rank are required, and getInt also throws
                // when a value cannot be read as a number; accountType is optional and becomes an
                // empty string when absent.
                JSONObject leaderJSONObject = statusesJSONArray.getJSONObject(i);
                // Make Leader object
                Leader leader = new Leader(leaderJSONObject.getString(JSON_USER_TOKEN),
                                           leaderJSONObject.getString(JSON_DISPLAY_NAME),
                                           leaderJSONObject.optString(JSON_ACCOUNT_TYPE),
                                           leaderJSONObject.getInt(JSON_POINTS),
                                           leaderJSONObject.getInt(JSON_RANK));
                // Add to collection of current leaders
                leaders.add(leader);
            }
        } catch (JSONException e) {
            // One bad element discards the whole partly built list instead of being skipped, and
            // the cause is only logged, not stored with setErreur.
            Log.e(LOG_TAG, "Probl\ufffdme durant le traitement JSON: " + e.getMessage());
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin getLeaders returns null");
            return null;
        }
        
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin getLeaders returns " + leaders.size());
        
        return leaders;
    }
    
}
