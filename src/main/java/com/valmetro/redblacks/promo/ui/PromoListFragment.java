/*
 * Shows the promotion list in a ListView backed by a PromotionListAdapter. The list must be given
 * through setPromotions before the view is created, because onCreateView passes the current list
 * to a new adapter. The hosting activity must be a MainActivity, which supplies the typeface and
 * the context for the adapter.
 */
package com.valmetro.redblacks.promo.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;

public class PromoListFragment extends Fragment {

    private ArrayList<Promotion> promotions = new ArrayList<Promotion>();
    private ListView listView;
    private Typeface tfValmetro;

    /**
     * The adapter receives this list only in onCreateView. Replacing it afterwards does not change
     * an adapter that has already been built.
     */
    public void setPromotions(ArrayList<Promotion> promotions){
        this.promotions = promotions;
    }



    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_promotions, container, false);
        // The page title uses the activity's tfValmetro typeface, so the cast fails unless the
        // host is a MainActivity.
        tfValmetro = ( (MainActivity)getActivity() ).tfValmetro;
        TextView tv = (TextView)view.findViewById(R.id.tvTitrePage);
        tv.setTypeface(tfValmetro);

        listView = (ListView) view.findViewById(R.id.promotionsListView);
        listView.setAdapter(new PromotionListAdapter((MainActivity)getActivity(),promotions));
        return view;


    }

    /**
     * The body is empty. Row taps are handled by each row's details button inside
     * PromotionListAdapter.
     */
    public void onListItemClick(ListView l, View v, int position, long id) {
    }

}
