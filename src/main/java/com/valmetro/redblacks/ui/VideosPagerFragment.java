/*
 * Hosts a ViewPager of VideoFragment pages, one per Video, and opens it at a chosen position. The
 * videos and position come from the arguments in onCreate; when no videos are passed,
 * onActivityCreated loads them from the database for the current language. onCreateView builds the
 * image options that child pages later use through displayImage, and onActivityCreated connects
 * the adapter to the pager, so setPosition works only after that. onStart reports a screen view,
 * and onDetach clears the support Fragment's private child manager through reflection.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Bitmap;
import android.graphics.Typeface;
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
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Video;
import com.valmetro.redblacks.data.Videos;

import java.lang.reflect.Field;

public class VideosPagerFragment extends Fragment {
    private static final String LOG_TAG = "VideosPagerFragment";
    private static final String DEBUG_TAG = "VideosPagerFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
    static int REQUIRED_SIZE = 70;

    public static final String ARG_VIDEOS = "videos";
    public static final String ARG_POSITION = "position";
    private ViewPager mViewPager;
    private int mPosition;
    private Videos mVideos;
    private MainActivity mActivity;
    private VideosAdapter mAdapter;
    /**
     * The child manager of this fragment, so the page fragments belong to it and not to the
     * activity.
     */
    private FragmentManager mChildFragmentManager;
    DisplayImageOptions mDefaultOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            mVideos = (Videos)getArguments().getSerializable(ARG_VIDEOS);
            // A missing position defaults to 0, the first video.
            mPosition = getArguments().getInt(ARG_POSITION, 0);
        }
        else {
            mPosition = 0;
        }
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreateView");
        Typeface tfSectionTitle = ((MainActivity)getActivity()).tfSectionTitle;
        View fragView = inflater.inflate(R.layout.fragment_videopager, container, false);
        TextView tvTitre = (TextView) fragView.findViewById(R.id.tvTitrePage);
        tvTitre.setText(R.string.entete_page_videos);
        tvTitre.setTypeface(tfSectionTitle);
        // Created here, before any child page calls displayImage, because pages are added only
        // once onActivityCreated sets the adapter.
        mDefaultOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.loading)
        .cacheInMemory(false)
        .cacheOnDisc(true) 
        .bitmapConfig(Bitmap.Config.RGB_565)  // Consomme 2x moins de bytes
        .build();
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreateView");
        return fragView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        mActivity = (MainActivity)getActivity();

        // The database is queried only when no list came through the arguments, using the language
        // read from preferences.
        if (null == mVideos) {
            ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
            mVideos = contentDS.getAllVideos(AlouettesPrefs.getLanguage(mActivity));
        }

        mChildFragmentManager = getChildFragmentManager();
        mAdapter = new VideosAdapter(mActivity, mChildFragmentManager, mVideos);
        // Looked up in the whole activity view tree rather than in fragView, so the pager id must
        // be unique in the activity's layout.
        mViewPager = (ViewPager) mActivity.findViewById(R.id.pagerVideos);
        mViewPager.setAdapter(mAdapter);
        // Sets the starting page; ViewPager clamps a position past the end of the list.
        mViewPager.setCurrentItem(mPosition);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @Override
    public void onStart() {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onStart");
        super.onStart();

        Log.v("ALEX", "VideosPagerFragment Call AppViewBuilder in onStart");
        // The screen name is set on the tracker before the view hit, so the hit is counted for the
        // video screen.
        AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_video));
        AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onStart");
    }

    @Override
    public void onDetach() {
        super.onDetach();        
        try {
            // Clears the support Fragment's private child manager field after detach, so a later
            // attach builds a new one; a missing field or blocked access becomes a
            // RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } 
        catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } 
        catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }  

    public void setPosition(int position) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setPosition");
        mPosition = position;
        // Needs mViewPager, so calling this before onActivityCreated throws NullPointerException.
        mViewPager.setCurrentItem(mPosition);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setPosition");
    }
    public void displayImage(String urlImage, ImageView imageView, int stubId) {
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut displayImage " + urlImage + ", " + stubId);
        // The image loads with mDefaultOptions, so the loading drawable set there is what shows
        // during the download.
        AlouettesApplication.mImageLoader.displayImage(urlImage, imageView, mDefaultOptions);
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin displayImage");
    }

    /**
     * Static, so it holds no reference to the outer fragment: only the activity, the list, and the
     * child manager given to the superclass.
     */
    public static class VideosAdapter extends FragmentPagerAdapter {
        private final FragmentActivity mFragmentActivity;
        private Videos mVideos = null;

        public VideosAdapter(FragmentActivity fragmentActivity, FragmentManager fm, Videos videos) {
            super(fm);
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut VideosAdapter");
            mFragmentActivity = fragmentActivity;
            mVideos = videos;
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin VideosAdapter");
        }

        @Override
        public int getCount() {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut/fin VideosAdapter.getCount return " + mVideos.size());
            // The page count equals the list size, so the list must not be null here.
            return mVideos.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut VideosAdapter.getItem " + position);
            Video video = mVideos.get(position);
            Bundle args = new Bundle();
            args.putSerializable(VideoFragment.ARG_VIDEO, video);
            if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin VideosAdapter.getItem");
            return Fragment.instantiate(mFragmentActivity, VideoFragment.class.getName(), args);
        }
    }
}
