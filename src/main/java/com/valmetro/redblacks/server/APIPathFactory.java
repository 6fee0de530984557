/*
 * Builds the relative API paths for each resource, adding the language code to every path except
 * the media path. The code is checked once when the object is built, so every path it returns uses
 * either "fr" or "en".
 */
package com.valmetro.redblacks.server;

import com.valmetro.redblacks.promo.model.Promotion;

public class APIPathFactory {
    private String languageCode;

    public APIPathFactory(String languageCode) {
        // Any other code, such as "EN", is rejected with ServerException. A null code throws
        // NullPointerException at equals.
        if (!languageCode.equals("fr") && !languageCode.equals("en"))
            throw new ServerException("language is neither fr nor en");

        this.languageCode = languageCode;
    }

    public String getMediasPath() { return "/medias"; }
    public String getPromotionsPath() { return "/promotions/"+languageCode; }
    public String getActivePromotionsPath() { return "/promotions/"+languageCode+"/active"; }
    /**
     * For example, promotion ID 7 with "fr" gives "/promotion/7/fr". The HTML and conditions paths
     * add "/html" and "/conditions" to this.
     */
    public String getPromotionDetailPath(Promotion promotion) { return "/promotion/"+Integer.toString(promotion.getID())+"/"+languageCode; }
    public String getPromotionHTMLPath(Promotion promotion) { return "/promotion/"+Integer.toString(promotion.getID())+"/"+languageCode+"/html"; }
    public String getPromotionConditionsPath(Promotion promotion) { return "/promotion/"+Integer.toString(promotion.getID())+"/"+languageCode+"/conditions"; }
    public String getBeaconInfoPath(String minorID) { return "/beacon/"+minorID+"/"+languageCode; }
}
