/*
 * Builds the app-wide shared objects when the process starts and keeps them in static fields: the
 * content data source, the analytics tracker, a cached image loader and the stats loader. Other
 * code reaches them through these static fields and accessors, so each is null until onCreate has
 * run. getOpenDatabase swaps a closed data source for a freshly opened one, built on the saved
 * application instance.
 */
package com.valmetro.redblacks;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.util.StatsMatchLoader;

public class AlouettesApplication extends Application {
	
	private static final String DEBUG_TAG = "Redblacks application";
	  
	final static boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);

	private static ContentDataSource mContentDS;
	private static AlouettesApplication mApplicationContext;
	
	public static ImageLoader mImageLoader;
	public static StatsMatchLoader mStatsMatchLoader;	
	
	private static Tracker      mTracker;
	
	@Override
	public void onCreate()  {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
	    super.onCreate();
	    mContentDS = new ContentDataSource(this, false);
	    // getOpenDatabase needs this instance to rebuild the data source after it has been closed.
	    mApplicationContext = this;

	    initializeGa();

	    DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
	    .cacheInMemory(true)
	    .cacheOnDisc(true)
	    .build();
	    
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
	    .defaultDisplayImageOptions(defaultOptions)
	    .discCacheSize(50 * 1024 * 1024).build();

		mImageLoader = ImageLoader.getInstance();
		mImageLoader.init(config);
	    
	    mStatsMatchLoader = new StatsMatchLoader(this);
	    
	    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
	}
	
	private void initializeGa() {
	  GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
	  mTracker = analytics.newTracker(R.xml.app_tracker);

	}

	public static ContentDataSource getOpenDatabase() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut getOpenDatabase");
		// Only a closed source is replaced; an open one is returned unchanged, so callers share
		// one instance.
		if (!mContentDS.isOpen()) {
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "R\ufffdouverture de la base de donn\ufffdes");
			mContentDS = new ContentDataSource(mApplicationContext, false);
		}

	    if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin getOpenDatabase");
		return mContentDS;
	}
	
	public static Tracker getGaTracker()  {
	  return mTracker;
	}	
}
