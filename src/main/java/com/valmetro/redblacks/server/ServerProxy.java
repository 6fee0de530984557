/*
 * Turns API calls into model objects. Each public method asks APIPathFactory for a path, fetches
 * the raw text through the BaseWebServiceClient, and for data calls parses it with org.json into
 * Promotion, Media or BeaconInfo objects. Any JSONException is rethrown as ServerException with
 * the same message, so callers deal with one error type whichever client is used. The URL methods
 * only build locations and make no request. The proxy keeps no state beyond the client and path
 * factory it was given.
 */
package com.valmetro.redblacks.server;

import android.util.Log;

import com.valmetro.redblacks.media.Media;
import com.valmetro.redblacks.media.MediaFactory;
import com.valmetro.redblacks.promo.model.BeaconInfo;
import com.valmetro.redblacks.promo.model.Promotion;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerProxy {
    private String TAG = "ServerProxy";
    BaseWebServiceClient httpClient;
    APIPathFactory pathFactory;

    public ServerProxy(BaseWebServiceClient httpClient, APIPathFactory pathFactory) {
        this.httpClient = httpClient;
        this.pathFactory = pathFactory;
    }

    /**
     * Uses the active-promotions path. getAllPromotions below uses the path for all promotions and
     * parses the result the same way.
     */
    public ArrayList<Promotion> getCurrentPromotions() {
        String path = pathFactory.getActivePromotionsPath();

        String JSONString = httpClient.get(path);

        Log.d(TAG, "promotions jsonstring : "+ JSONString);

        ArrayList<Promotion> promotions = getPromotionsFromJSONString(JSONString);

        return promotions;
    }

    public ArrayList<Promotion> getAllPromotions() {
        String path = pathFactory.getPromotionsPath();

        String JSONString = httpClient.get(path);

        ArrayList<Promotion> promotions = getPromotionsFromJSONString(JSONString);

        return promotions;
    }

    public ArrayList<Media> getAllMedias() {
        String path = pathFactory.getMediasPath();

        String JSONString = httpClient.get(path);

        ArrayList<Media> medias = getMediasFromJSONString(JSONString);

        return medias;
    }

    public String getHTMLForPromotion(Promotion promotion) {
        String path = pathFactory.getPromotionHTMLPath(promotion);

        // The body is returned as is, without any parsing.
        String HTMLString = httpClient.get(path);

        return HTMLString;
    }

    public String getURLForPromotionHTML(Promotion promotion) {
        String url = httpClient.getURL(pathFactory.getPromotionHTMLPath(promotion));

        System.out.println("Promotion HTML url : "+url);

        return url;
    }

    public String getConditionsURL(Promotion promotion) {
        String url = httpClient.getURL(pathFactory.getPromotionConditionsPath(promotion));

        System.out.println("Promotion conditions url : "+url);

        return url;
    }

    public BeaconInfo getBeaconInfo(String minorID) {
        String path = pathFactory.getBeaconInfoPath(minorID);

        String json = httpClient.get(path);

        Log.d(TAG, "BeaconInfo json : "+ json);

        return getBeaconInfoFromJSON(json);
    }

    /**
     * Parsing is all or nothing: the body must be a JSON array, and a single element that is not
     * an object stops the loop with ServerException, so no partial list is returned.
     */
    private ArrayList<Promotion> getPromotionsFromJSONString(String JSONString) {
        ArrayList<Promotion> promotions = new ArrayList<Promotion>();
        try {
            JSONArray jsonArray = new JSONArray(JSONString);
            System.out.println("JSONArray length : "+Integer.toString(jsonArray.length()));
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Promotion promotion = new Promotion(object);
                promotions.add(promotion);
            }
        } catch (JSONException e) {
            throw new ServerException(e.getMessage());
        }
        System.out.println("Returned "+Integer.toString(promotions.size())+" promotions");
        return promotions;
    }

    /**
     * Same all-or-nothing rule as for promotions. MediaFactory decides which Media type each JSON
     * object becomes.
     */
    private ArrayList<Media> getMediasFromJSONString(String JSONString) {
        ArrayList<Media> medias = new ArrayList<Media>();
        JSONArray jsonArray;
        try {
            jsonArray = new JSONArray(JSONString);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                MediaFactory mediaFactory = new MediaFactory();
                Media media = mediaFactory.getMediaFromJSON(object);
                medias.add(media);
            }
        } catch (JSONException e) {
            throw new ServerException(e.getMessage());
        }
        return medias;
    }

    /**
     * The body must be a single JSON object, not an array. Anything else, including an empty
     * string, becomes ServerException.
     */
    private BeaconInfo getBeaconInfoFromJSON(String json){
        BeaconInfo beaconInfo;
        try {
            JSONObject object = new JSONObject(json);
            beaconInfo = new BeaconInfo(object);
        }
        catch (JSONException e){
            throw new ServerException(e.getMessage());
        }

        return beaconInfo;
    }
}
