/*
 * Gets the server's current promotions and hides any that this device has already activated,
 * tracked as boolean flags in a private SharedPreferences file keyed by promotion ID. Callers mark
 * a promotion with setPromotionHasBeenActivated, and from then on getActivePromotions leaves it
 * out.
 */
package com.valmetro.redblacks.repositories;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.server.ServerProxy;

import java.util.ArrayList;

public class PromotionsRepository extends BaseRepository {

    private static final String PREFS_NAME = "activated_promos_prefs_file";

    public PromotionsRepository(ServerProxy server, Context context){
        super(server, context);
    }

    public ArrayList<Promotion> getActivePromotions() throws ServerException {
        ArrayList<Promotion> promotions = server.getCurrentPromotions();

        ArrayList<Promotion> ret = new ArrayList<Promotion>();

        for (int i = 0; i < promotions.size(); i++) {
            Promotion promotion = promotions.get(i);
            // Each fetched Promotion has its activated flag set from local storage, so every
            // promotion returned has activated set to false.
            promotion.setActivated(promotionHasBeenActivated(promotion.getID()));
            if (!promotion.getActivated())
                ret.add(promotion);
        }

        return ret;
    }

    public boolean promotionHasBeenActivated(int promotionid) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The key is the ID in decimal, for example 42 becomes "42". An ID with no entry reads as
        // not activated.
        boolean activated = prefs.getBoolean(Integer.toString(promotionid), false);
        return activated;
    }

    public void setPromotionHasBeenActivated(int promotionid) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(Integer.toString(promotionid), true);
        editor.commit();
    }
}
