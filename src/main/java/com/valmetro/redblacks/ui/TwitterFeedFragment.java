/*
 * List fragment that shows the tweets stored in the local database and reloads them every minute
 * while it is resumed. onActivityCreated opens the database and builds the first adapter. onResume
 * posts the majTweets runnable at once; each run rebuilds the adapter and schedules itself again
 * 60 seconds later, until onPause removes the pending run. onStart reports the Twitter screen to
 * the analytics tracker.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Tweet;
import com.valmetro.redblacks.data.Tweets;

/**
 * This list fragment handles displaying the Twitter feed
 */

public class TwitterFeedFragment extends ListFragment
{
	private static final String DEBUG_TAG = "TwitterFeedFragment";
	private static final String LOG_TAG = "TwitterFeedFragment";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	/**
	 * Created lazily in onResume on the main thread, so the runnable and its adapter updates run
	 * on the UI thread.
	 */
	private Handler mHandlerMajTweets;
	private Tweets mTweets;
	ArrayAdapter<Tweet> mTweetsAdapter;
	/**
	 * Set in onActivityCreated, which runs before onResume, so the refresh loop always has a data
	 * source.
	 */
	private ContentDataSource mContentDS;
	TextView mTvTwitterScreenName;
	
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Fonts come from the host activity, so this fragment must be attached to a MainActivity.
        Typeface tfSectionTitle = ((MainActivity) getActivity()).tfSectionTitle;
        Typeface tfGeneralReg = ((MainActivity) getActivity()).tfGeneralReg;
        
        View fragView = inflater.inflate(R.layout.fragment_twitter_feed, container, false);
        TextView tvTitre = (TextView) fragView.findViewById(R.id.tvTitrePage);
        tvTitre.setText(R.string.entete_page_twitter_feed);
        tvTitre.setTypeface(tfSectionTitle);
        
        mTvTwitterScreenName = (TextView) fragView.findViewById(R.id.tvTwitterScreenName);
        mTvTwitterScreenName.setTypeface(tfGeneralReg);
        
        return (fragView);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        mContentDS = AlouettesApplication.getOpenDatabase();
        refreshTweetsAdapter();
    }
    
    private void refreshTweetsAdapter() {
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut refreshAdapterTweets");
        // The whole tweet list is re-read from the database and a new adapter is set on each
        // refresh.
        mTweets = mContentDS.getTweetsObject();
        // A null result is replaced by an empty Tweets object, so the list shows as empty instead
        // of failing.
        if (mTweets == null) {
            mTweets = new Tweets();
        }
        
        mTweetsAdapter = new TwitterFeedListAdapter(getActivity(), mTweets);
        setListAdapter(mTweetsAdapter);
        
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin refreshAdapterTweets");
    }
    
    @Override 
    public void onPause() {
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onPause");
        super.onPause();
        // Removing the pending run stops the refresh loop while the fragment is not visible.
        if (mHandlerMajTweets != null) mHandlerMajTweets.removeCallbacks(majTweets);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onPause");
    }
    
    @Override 
    public void onResume() {
        if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onResume");
        super.onResume();
        if (mHandlerMajTweets == null) {
            mHandlerMajTweets = new Handler();
        } else {
            // Clearing any pending run before posting prevents two refresh chains from running
            // side by side.
            mHandlerMajTweets.removeCallbacks(majTweets);
        }
        // post runs the first refresh right away; the runnable itself schedules the ones after it.
        mHandlerMajTweets.post(majTweets);
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onResume");
    }
    
    /**
    * Définit l'écran courant auprès du tracker et envoie la vue.
    */
    @Override
    public void onStart() {
    	if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut onStart");
        super.onStart();     
        Log.v("SAM", "TwitterFeedFragment Call AppViewBuilder in onStart"); 
    	// The screen is reported on every onStart, so each return to this fragment counts as a new
    	// view.
    	AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_twitter_feed));
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
        if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin onStart");
    }
    

    /**
     * Cette "Runnable" fonction s'exécute à toutes les minutes et met à jour les tweets
     */
    private Runnable majTweets = new Runnable() {
        @Override
        public void run() {
            if (LOCAL_LOGD) Log.d(LOG_TAG, "D\ufffdbut majTweets");
            refreshTweetsAdapter();
            // 60000 ms is one minute; because the runnable posts itself again, the chain continues
            // until removeCallbacks is called in onPause or onResume.
            mHandlerMajTweets.postDelayed(majTweets, 60000);
            if (LOCAL_LOGD) Log.d(LOG_TAG, "Fin majTweets");
        }
    };
    
}
