/*
 * Hosts a ViewPager of news items with one NouvelleFragment per page, under a fixed page title.
 * The list comes from the fragment arguments when given; otherwise onActivityCreated loads the
 * items for the current language from the open database. The pager and its adapter are wired in
 * onActivityCreated through the child fragment manager, so setPosition works only after that
 * point. onStart reports the screen to the application's analytics tracker, and onDetach clears
 * the base Fragment's child manager field by reflection.
 */
package com.valmetro.redblacks.ui;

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
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Nouvelle;
import com.valmetro.redblacks.data.Nouvelles;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class NouvellesPagerFragment extends Fragment {

    private static final String LOG_TAG = "NouvellesPagerFragment";
    private static final String DEBUG_TAG = "NouvellesPagerFragment";
    static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);

    public static final int DIALOG_CONNEXION = 2;
    public static final int DIALOG_COMMENTAIRE = 1;

    public static final String ARG_NOUVELLES = "nouvelles";
    public static final String ARG_TITRE = "titre";
    public static final String ARG_POSITION = "position";

    static int REQUIRED_SIZE = 70;

    /** Objets constituants la page */
    private MainActivity mActivity;

    private NouvellesAdapter mNouvellesAdapter;

    private ViewPager mViewPager;

    /** Paramètres de la page */
    private Nouvelles mNouvelles;
    private int mPosition;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public NouvellesPagerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without ARG_POSITION, the pager opens on the first item.
            mPosition = getArguments().getInt(ARG_POSITION, 0);
            // The serialized value must be an ArrayList of Nouvelle. When the key is absent,
            // mNouvelles stays null and is filled from the database in onActivityCreated.
            if (getArguments().containsKey(ARG_NOUVELLES))
                mNouvelles = new Nouvelles((ArrayList<Nouvelle>)getArguments().getSerializable(ARG_NOUVELLES));
        }
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onCreateView");
        // Requires the host to be a MainActivity, which supplies the section-title typeface.
        Typeface tfSectionTitle = ((MainActivity)getActivity()).tfSectionTitle;
        View fragView = inflater.inflate(R.layout.fragment_nouvellespager, container, false);
        TextView tvTitreAlignement = (TextView)fragView.findViewById(R.id.tvTitrePage);
        tvTitreAlignement.setText(R.string.entete_page_nouvelles);
        tvTitreAlignement.setTypeface(tfSectionTitle);
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin onCreateView");
        return fragView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut onActivityCreated");
        super.onActivityCreated(savedInstanceState);
        mActivity = (MainActivity)getActivity();
        // Reached only when no list came in the arguments. The language preference decides which
        // items are loaded.
        if (mNouvelles == null) {
            ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
            mNouvelles = contentDS.getAllNouvelles(AlouettesPrefs.getLanguage(mActivity));
        }
        // Page fragments are registered with this fragment's child manager rather than the
        // activity's manager.
        mChildFragmentManager = getChildFragmentManager();
        mNouvellesAdapter = new NouvellesAdapter(mActivity, mChildFragmentManager, mNouvelles);
        // The pager is looked up in the activity's view tree, not in this fragment's own view.
        // R.id.pagerNouvelles must therefore already be attached there when this runs.
        mViewPager = (ViewPager)mActivity.findViewById(R.id.pagerNouvelles);
        mViewPager.setAdapter(mNouvellesAdapter);
        // Set after the adapter, so the position indexes into the list just handed to it.
        mViewPager.setCurrentItem(mPosition);
        mViewPager.setOnPageChangeListener(onPageChangeListener);
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin onCreate");
    }

    @Override
    public void onStart() {
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "D\ufffdbut onStart");
    	super.onStart();
    	Log.v("DEV", "NouvellesPagerFragment Call AppViewBuilder in onStart");
    	// The screen name is set on the shared tracker before the view hit is sent, so the hit is
    	// recorded under the news screen.
    	AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_news));
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
    	if (LOCAL_LOGD)
    		Log.d(DEBUG_TAG, "Fin onStart");
    }

    /**
     * Only logs the selected page; scroll events are ignored.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int pos) {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "D\ufffdbut onPageSelected " + pos);
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin onPageSelected");
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Holds this fragment's child manager for the adapter. It is separate from the base Fragment's
     * private field of the same name, which onDetach clears.
     */
    private FragmentManager mChildFragmentManager;

    /**
     * Remet à null le gestionnaire de fragments enfants interne du Fragment lors du détachement
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Looks up the private field declared on the support Fragment class, not on this
            // subclass. If the library has no such field or denies access, the checked exception
            // is rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Setters publics pour initiaser l'affichage
     */
    public void setPosition(int position) {
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "D\ufffdbut setPosition");
        // mViewPager is set only in onActivityCreated, so this must not be called before then.
        mPosition = position;
        mViewPager.setCurrentItem(mPosition);
        if (LOCAL_LOGD)
            Log.d(DEBUG_TAG, "Fin setPosition");
    }

    /**
     * Builds pages on demand from the Nouvelles object passed to the constructor; both the count
     * and the items are read from that object.
     */
    public static class NouvellesAdapter extends FragmentPagerAdapter {
        private final FragmentActivity mFragmentActivity;

        private Nouvelles mNouvelles = null;

        public NouvellesAdapter(FragmentActivity fragmentActivity, FragmentManager fm, Nouvelles allNouvelles) {
            super(fm);
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "D\ufffdbut NouvellesAdapter");
            this.mFragmentActivity = fragmentActivity;
            this.mNouvelles = allNouvelles;
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin NouvellesAdapter");
        }

        @Override
        public int getCount() {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "D\ufffdbut/fin NouvellesAdapter.getCount return " + mNouvelles.size());
            // The list is read on each call, so it must be non-null by the time the pager asks for
            // its size.
            return mNouvelles.size();
        }

        @Override
        public Fragment getItem(int position) {
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "D\ufffdbut NouvellesAdapter.getItem " + position);
            // FragmentPagerAdapter calls getItem only when the manager holds no fragment yet for
            // this position. The item travels as a serialized argument under
            // NouvelleFragment.ARG_NOUVELLE, which NouvelleFragment.onCreate reads back.
            Nouvelle nouvelle = mNouvelles.get(position);
            Bundle args = new Bundle();
            args.putSerializable(NouvelleFragment.ARG_NOUVELLE, nouvelle);
            if (LOCAL_LOGD)
                Log.d(DEBUG_TAG, "Fin NouvellesAdapter.getItem");
            // Created through Fragment.instantiate with arguments rather than with a constructor,
            // so a recreated page gets the same item from its arguments.
            return Fragment.instantiate(mFragmentActivity, NouvelleFragment.class.getName(), args);
        }
    }

}
