/*
 * Hosts a two-page ViewPager that switches between player statistics and team statistics, and
 * keeps the page title and the analytics screen name in step with the visible page. onCreate reads
 * the starting page from the arguments, onCreateView inflates the layout and finds the title view,
 * and onActivityCreated builds the pages with the child fragment manager, selects the starting
 * page, reports it and only then registers the page listener. setPosition lets a caller switch
 * pages after the pager exists. On detach, the child fragment manager field of the base Fragment
 * is cleared through reflection.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

/**
 * Ce fragment gère la navigation dans les statistiques
 */
public class StatistiquesPagerFragment extends Fragment {

	private static final String DEBUG_TAG = "StatsPagerFragment";
	private static final String LOG_TAG = "StatsPagerFragment";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	//Bundle Extra Constants
	public static final String ARG_MENU_ITEM_ID = "itemId";
	/**
	 * Of these argument keys, only ARG_POSITION is read in this class.
	 */
	public static final String ARG_TITRE = "titre";
	public static final String ARG_POSTS = "posts";
	public static final String ARG_POSITION = "position";
 
	public static final int DIALOG_COMMENTAIRE = 1;
	public static final int DIALOG_CONNEXION = 2;
 
	//Variables
	private int mPosition = 0;	
	/**
	 * The page fragments live in this list for the life of the fragment instance, so a recreated
	 * view reuses the same page objects.
	 */
	private List<Fragment>mFragments = new Vector<Fragment>();
	private FragmentManager mChildFragmentManager;
	private StatistiquesAdapter mStatistiquesAdapter;
 
	//View Elements
	TextView mTvTitreStatistiques;
	private ViewPager mViewPager;
 
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onCreate");
	    super.onCreate(savedInstanceState);
	    
	    if (getArguments() != null) {
	    	// Defaults to 0, the player statistics page, when the argument is absent.
	    	mPosition = getArguments().getInt(StatistiquesPagerFragment.ARG_POSITION, 0);
	    }
	    if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCreate");
	}
 

	/**
	 * Only onPageSelected acts; it reports the newly shown screen and updates the title. The
	 * scroll callbacks are left empty.
	 */
	private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
	{			
		@Override
		public void onPageScrollStateChanged(int arg0) 
		{
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) 
		{
		}
				
		@Override
		public void onPageSelected(int position)
		{
			if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onPageSelected " + position);
   	  	
		     Log.v("SAM", "StatsPagerFragment Call AppViewBuilder in onPageSelected");
			// Page 0 maps to the player statistics screen name, and any other index to the team
			// statistics one.
			String screenName = position == 0 ? getString(R.string.screen_player_stats) : getString(R.string.screen_team_stats);        
			AlouettesApplication.getGaTracker().setScreenName(screenName);
			AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
			
			setTitre(position);
			
			if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onPageSelected");
		}
	};
 
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onCreateView");
		// The title font comes from the host activity, so this fragment must be attached to a
		// MainActivity.
		Typeface tfSectionTitle = ((MainActivity) getActivity()).tfSectionTitle;
        
		View fragView = inflater.inflate(R.layout.fragment_statistiquespager, container, false);
		mTvTitreStatistiques = (TextView) fragView.findViewById(R.id.tvTitrePage);
		mTvTitreStatistiques.setTypeface(tfSectionTitle);
        
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCreateView");
		return fragView;
	}
 
	@Override
	public void onActivityCreated (Bundle savedInstanceState) 
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onActivityCreated");
	    super.onActivityCreated(savedInstanceState);
            
    	// The pages are created only once; on a later onActivityCreated, the existing list is
    	// passed to the new adapter.
    	if (mFragments.isEmpty()) {
    		mFragments.add(new StatistiquesJoueursFragment());
    		mFragments.add(new StatistiquesEquipeFragment());
    	}

        // The child manager is used because the pages are fragments nested inside this one.
        mChildFragmentManager = getChildFragmentManager();
        mStatistiquesAdapter = new StatistiquesAdapter(mChildFragmentManager, mFragments);
	    
	    //ViewPager Config.
        mViewPager = (ViewPager) getActivity().findViewById(R.id.pagerStatistiques);
        mViewPager.setAdapter(mStatistiquesAdapter);
        // The listener is not registered yet, so selecting the starting page does not call
        // onPageSelected; the screen report and the title are done explicitly below.
        mViewPager.setCurrentItem(mPosition);
        
        Log.v("SAM", "StatsPagerFragment Call AppViewBuilder in onActivityCreated"); 
        String screenName = mPosition == 0 ? getString(R.string.screen_player_stats) : getString(R.string.screen_team_stats);        
		AlouettesApplication.getGaTracker().setScreenName(screenName);
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

        setTitre(mPosition);
        // Registered last, so only later page changes trigger the analytics and title updates.
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onCreate");
	}
	
	//Classe interne pour adapter de fragments
	public static class StatistiquesAdapter extends FragmentPagerAdapter {
	 
		private final List<Fragment> fragments;
		private final FragmentManager fragmentManager;
	 
		public StatistiquesAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
			this.fragmentManager = fm;
		}
	 
		@Override
		public Fragment getItem(int position) {
			return this.fragments.get(position);
		}
	 
		@Override
		public int getCount() {
			return this.fragments.size();
		}
	 
	}
	
	// Remet à null, par réflexion, le FragmentManager enfant du Fragment
	@Override
	public void onDetach(){
	    super.onDetach();

	    try {
	        // Looks up the private field by name on the base Fragment class, so this depends on
	        // the support library's internal field name; a missing field or denied access becomes
	        // a RuntimeException.
	        Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
	        childFragmentManager.setAccessible(true);
	        childFragmentManager.set(this, null);

	    } catch (NoSuchFieldException e) {
	        throw new RuntimeException(e);
	    } catch (IllegalAccessException e) {
	        throw new RuntimeException(e);
	    }
	}
	
	// Si nous devons changer la page du PagerFragment
	public void setPosition(int position) {
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut setPosition");
		mPosition = position;
		mViewPager.setCurrentItem(mPosition);
		setTitre(position);
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setPosition");
	}
	
	/**
	 * Position 0 shows the player statistics header and any other position the team header;
	 * requires onCreateView to have set mTvTitreStatistiques.
	 */
	public void setTitre(int position) {
		// Mettre à jour le titre du fragment 
		if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut setPosition");
		if (position == 0) {
			mTvTitreStatistiques.setText(R.string.entete_page_statistiques_joueurs);
		} else {
			mTvTitreStatistiques.setText(R.string.entete_page_statistiques_equipe);
		}
		if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin setPosition");
	}
	
}
