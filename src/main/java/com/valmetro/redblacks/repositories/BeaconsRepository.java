/*
 * Gets beacon details from the server and remembers, for each calendar day, which beacons have
 * already been seen, using a private SharedPreferences file. Each seen flag is stored under a key
 * that joins today's formatted date with the beacon ID, so a beacon counts as unseen again once
 * the date changes.
 */
package com.valmetro.redblacks.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmetro.redblacks.promo.model.BeaconInfo;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.server.ServerProxy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BeaconsRepository extends BaseRepository {
    private static final String PREFS_NAME = "encountered_beacons_prefs_file";

    public BeaconsRepository(ServerProxy server, Context context) {
        super(server, context);
    }

    public BeaconInfo getBeaconInformation(String minorID) throws ServerException {
        return server.getBeaconInfo(minorID);
    }

    public boolean hasEncounteredBeaconToday(String beaconID){
        String key = getKey(beaconID);

        // A key that is missing reads as false, so a beacon with no entry for today counts as not
        // yet seen.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    public void setHasEncounteredBeaconToday(String beaconID){
        String key = getKey(beaconID);

        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        // commit writes the change to disk synchronously before returning, so a check made right
        // after this call already sees the flag.
        editor.commit();
    }

    private String getKey(String beaconID){
        Date today = new Date();
        // getDateInstance uses the default locale and time zone, so the day changes at local
        // midnight and a key looks like "<formatted date> <beaconID>".
        String dateString = SimpleDateFormat.getDateInstance().format(today);

        return dateString+" "+beaconID;
    }
}
