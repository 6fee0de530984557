/*
 * Holds a list of Joueur objects and finds them by linear scan: getPositionById matches the id
 * field, getPlayerOfTheGamePosition finds the first entry whose vote equals 2, and
 * resetPlayerOfTheGame sets every vote to 0. After a reset, the second lookup returns -1 until
 * some vote is set to 2 again.
 */
package com.valmetro.redblacks.data;

import android.util.Log;

import com.valmetro.ps.telusandroidlib.utils.LogUtils;

import java.util.ArrayList;

public class Joueurs extends ArrayList<Joueur>
{   
    private static final long serialVersionUID = 1L;
    
    private static final String LOG_TAG = "Joueurs";
    private static final String DEBUG_TAG = "Joueurs";
    
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    
    public Joueurs() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut/fin Joueurs");
    }
    
    /**
     * Appends the given players one by one in their original order; the list holds the same Joueur
     * objects, not copies.
     */
    public Joueurs(ArrayList<com.valmetro.redblacks.data.Joueur> joueurs) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut Joueurs");
        for (int i = 0; i < joueurs.size(); i++) {
            add(joueurs.get(i));
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin Joueurs returns " + size());
    }
    
    /**
     * Returns the index of the first player whose id matches, so with duplicate ids the later ones
     * are never found; returns -1 when none match or the list is empty.
     */
    public int getPositionById(int joueurId) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPositionById " + joueurId);
        int p = -1;
        for (int i = 0; i < size(); i++) {
            if (get(i).id == joueurId) {
                p = i;
                break;
            }
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPositionById returns " + p);
        return p;
    }
    
    public int getPlayerOfTheGamePosition() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getPlayerOfTheGamePosition");
        int p = -1;
        for (int i = 0; i < size(); i++) {
            if (get(i).vote == 2) {
                p = i;
                break;
            }
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getPlayerOfTheGamePosition returns " + p);
        return p;
    }
    
    public void resetPlayerOfTheGame() {
        for (int i = 0; i < size(); i++) {
            get(i).vote = 0;
        }
    }
    
}
