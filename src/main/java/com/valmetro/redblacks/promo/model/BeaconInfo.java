/*
 * Holds one beacon record read from JSON. The constructor requires id, message, action and
 * beaconId, and a missing key throws JSONException. It reads promotionId only when present and
 * otherwise leaves it null.
 */
package com.valmetro.redblacks.promo.model;

import org.json.JSONException;
import org.json.JSONObject;

public class BeaconInfo {
	  public static String BEACON_ACTION_PROMO = "SPECIFIC_PROMO";
	    public static String BEACON_ACTION_NONE = "NOTHING";
	    
	    public String id;
	    public String message;
	    public String action;
	    public String beaconid;
	    public String promotionID;
	    
	    public BeaconInfo(){}
	    public BeaconInfo(JSONObject json) throws JSONException{
	        id = json.getString("id");
	        message = json.getString("message");
	        action = json.getString("action");
	        beaconid = json.getString("beaconId");
	        if(json.has("promotionId"))
	        {
	            promotionID = json.getString("promotionId");
	        }
	    }
}
