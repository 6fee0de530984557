/*
 * Supplies the detail pager with one PromotionDetailFragment per promotion position. Each page's
 * content and conditions URLs come from the owning PromotionDetailActivity. Created fragments are
 * cached in a map keyed by promotion id, so a later call for the same id returns the existing
 * instance.
 */
package com.valmetro.redblacks.promo.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.valmetro.redblacks.promo.PromotionDetailActivity;
import com.valmetro.redblacks.promo.model.Promotion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PromotionsDetailPagerAdapter extends FragmentPagerAdapter {

    ArrayList<Promotion> promotions;
    PromotionDetailActivity activity;
    Map<Integer,Fragment> loadedFragments = new HashMap<>();

    public PromotionsDetailPagerAdapter(PromotionDetailActivity activity, FragmentManager fragmentManager, ArrayList<Promotion> promotions){
        super(fragmentManager);
        this.activity = activity;
        this.promotions = promotions;
    }
    @Override
    public Fragment getItem(int index) {
        Promotion promo = promotions.get(index);
        Integer promoid = promo.getID();
        // The cache is keyed by promotion id, not position, so two positions whose promotions
        // share an id receive the same fragment instance. A miss builds a new fragment and stores
        // it.
        Fragment ret = loadedFragments.get(promoid);
        if(ret == null){
            System.out.println("Creating fragment");
            ret = PromotionDetailFragment.newInstance(promo,activity.getURLForPromotion(promo),activity.getConditionURLForPromotion(promo));
	        loadedFragments.put(promoid,ret);
        }
        return ret;
    }


    @Override
    public int getCount() {
        return promotions.size();
    }
}
