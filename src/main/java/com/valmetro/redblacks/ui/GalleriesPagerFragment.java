/*
 * Hosts a swipeable pager of photo galleries, with one child GalleryFragment per gallery. onCreate
 * reads a start position and an optional serialized gallery list from the arguments.
 * onActivityCreated falls back to loading every gallery for the current language from the database
 * and publishes the list to MainActivity. It then wires a GaleriesAdapter, built on the child
 * fragment manager, into the pager found in the activity's views. setPosition moves the pager
 * afterwards and must not run before onActivityCreated, because it dereferences mViewPager.
 */
package com.valmetro.redblacks.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.GaleriePhoto;
import com.valmetro.redblacks.data.GaleriesPhoto;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class GalleriesPagerFragment extends Fragment {
	
	public static final String ARG_TITRE = "titre";
	public static final String ARG_POSITION = "position";
	public static final String ARG_GALERIES = "galeries";
    
	private static final String DEBUG_TAG = "GalleriesPagerFragment";
	
	/**
	 * Tag for LogUtils
	 */
	private static final String LOG_TAG = "GalleriesPagerFragment";

	/**
	 * Use LOCAL_LOGD to control debug logging within this class only. {@see LogUtils}.
	 */
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);	
    
	static int REQUIRED_SIZE = 70;
	
    private MainActivity mActivity;

    /**
     * Index of the page to show; it is 0 when no argument is given and is overwritten by
     * setPosition.
     */
    private int mPosition;

    private ViewPager mViewPager;

    private FragmentManager mChildFragmentManager;

    private GaleriesAdapter mAdapter;

    /**
     * Comes from the arguments or, failing that, from the database; the same object is shared by
     * reference with the adapter and MainActivity.
     */
    private GaleriesPhoto mGaleries;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
    	
        super.onCreate(savedInstanceState);
        
        if ( getArguments() != null ) {
	    	
	        mPosition = getArguments().getInt(ARG_POSITION, 0);

			if (getArguments().containsKey(ARG_GALERIES)) {
				// The cast to ArrayList is checked at runtime but its element type is not, so a
				// wrong Serializable fails here or later when items are read.
				mGaleries = new GaleriesPhoto( (ArrayList<GaleriePhoto>) getArguments().getSerializable(ARG_GALERIES) );
			}

		}
        
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreateView");
        final View fragView = inflater.inflate(R.layout.fragment_galeriespager, container, false);

    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreateView");
        return fragView;
        
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onActivityCreated");
    	
    	super.onActivityCreated(savedInstanceState);
        mActivity = (MainActivity) getActivity();

        // The database is queried only when the arguments carried no list, so a caller-supplied
        // list takes precedence.
        if ( mGaleries == null ) {
        	
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			
			mGaleries = contentDS.getAllPhotoGalleries( AlouettesPrefs.getLanguage(mActivity) );
        	
        }
        mActivity.setGalleries(mGaleries);
        
        // Using the child manager nests the gallery pages inside this fragment, so they are
        // removed along with it instead of living in the activity's manager.
        mChildFragmentManager = getChildFragmentManager();

        mAdapter = new GaleriesAdapter(mActivity, mChildFragmentManager, mGaleries);

        // The pager is looked up through the activity rather than fragView; this works because by
        // onActivityCreated this fragment's view is already attached to the activity's hierarchy.
        mViewPager = (ViewPager) mActivity.findViewById(R.id.pagerGaleries);
        mViewPager.setAdapter(mAdapter);

        // The current item is set after the adapter so the pager knows the page count; ViewPager
        // clamps an out-of-range position into 0..count-1. The offscreen limit of 0 set below is
        // raised by ViewPager to its minimum of 1, so one neighbour on each side stays loaded.
        mViewPager.setCurrentItem(mPosition);
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        
        // Keep as few neighbouring pages loaded as possible.
		mViewPager.setOffscreenPageLimit( 0 );
        
        
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }
    
    @Override
    public void onStart() {
    	
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onStart");
    	super.onStart();
    	
		// Envoi des données à Google Analytics
		Log.v("DAN", "GalleriesPagerFragment Call AppViewBuilder in onStart" );
		AlouettesApplication.getGaTracker().setScreenName( getString(R.string.screen_photo_gallery ) );
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
		
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onStart");
    }

    /**
     * Clears the support Fragment's private child fragment manager when detached,
     * so that nested fragments get a fresh one on the next attach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // The field is looked up by its name in the support Fragment class; if that name is
            // absent, the reflection exceptions are rethrown as RuntimeException and detaching
            // crashes.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            // Only the superclass field is cleared; this class's own mChildFragmentManager keeps
            // the old reference until onActivityCreated reassigns it.
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    
    public void setPosition( int aPosition ) {
    	
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setPosition");
    	
    	mPosition = aPosition;
    	// The stored value is also what a later onActivityCreated on this instance uses to restore
    	// the page.
    	mViewPager.setCurrentItem( mPosition );
    	
    	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setPosition");
    }

    /**
     * Only onPageSelected does anything, and only when debug logging is on. Being a field
     * initializer, the listener exists before onActivityCreated attaches it.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onPageSelected " + position );

        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onPageSelected" );
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) { }

        @Override
        public void onPageScrollStateChanged(int arg0) { }
    };

    /**
     * Static, so it holds no reference to the outer fragment. FragmentPagerAdapter keeps created
     * pages in the manager and reattaches them by position, so getItem runs only the first time a
     * position is needed.
     */
    public static class GaleriesAdapter extends FragmentPagerAdapter {

        private final FragmentActivity mFragmentActivity;

        private GaleriesPhoto mGaleries = null;

        public GaleriesAdapter(FragmentActivity fragmentActivity, FragmentManager fm, GaleriesPhoto aGalleries) {
            super(fm);

            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut GaleriesAdapter");
            
            mFragmentActivity = fragmentActivity;
            mGaleries = aGalleries;
            
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin GaleriesAdapter");
        }

        @Override
        public int getCount() {
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut/fin GaleriesAdapter.getCount return " + mGaleries.size() );

            // The page count equals the number of galleries; an empty list gives an empty pager.
            return mGaleries.size();
        }

        @Override
        public Fragment getItem(int position) {
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut GaleriesAdapter.getItem " + position );
            
        	GaleriePhoto galerie = mGaleries.get(position);

        	Bundle args = new Bundle();
        	// The gallery travels serialized in the arguments so the framework can recreate the
        	// page with it after the process is restored.
        	args.putSerializable(GalleryFragment.ARG_GALLERY, galerie);
        	
        	if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin GaleriesAdapter.getItem" );

        	// Fragment.instantiate creates the page through its public no-argument constructor and
        	// then sets these arguments on it.
        	return Fragment.instantiate(mFragmentActivity, GalleryFragment.class.getName(), args);
        }
    }

}
