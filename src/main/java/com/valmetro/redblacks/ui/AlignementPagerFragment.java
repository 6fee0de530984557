/*
 * Hosts a ViewPager that shows one AlignementFragment page per Joueur. The list comes from the
 * argument bundle when one is given; otherwise it is read from the open database in the current
 * language during onActivityCreated. onActivityCreated also attaches a new JoueursAdapter built on
 * the child fragment manager and moves the pager to the requested start position. onCreateView
 * prepares the image options and the statistics loader that each child page calls back into
 * through displayImage and displayStatsJoueur, so both exist before any page is created. onDetach
 * clears the base Fragment's child manager by reflection.
 */
package com.valmetro.redblacks.ui;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.ps.telusandroidlib.utils.LogUtils;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Joueur;
import com.valmetro.redblacks.data.Joueurs;
import com.valmetro.redblacks.util.StatsJoueurLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class AlignementPagerFragment extends Fragment
{
	//
	// Constantes
	//

	public static final String ARG_JOUEURS = "joueurs";
	public static final String ARG_POSITION = "position";
	
	private static final String			DEBUG_TAG   = "JoueursPagerFragment";
	private static final String			LOG_TAG     = "JoueursPagerFragment";
	
	public static final int				DIALOG_COMMENTAIRE	= 1;
	public static final int				DIALOG_CONNEXION	= 2;
	
	//
	// Variables membres
	//

	static final boolean				LOCAL_LOGD = LogUtils.isDebugEnabled(LOG_TAG);
	
	private ViewPager					mViewPager;
	private JoueursAdapter				mJoueursAdapter;
	/**
	 * Start page index; it is 0 when the arguments don't set one, and setPosition updates it.
	 */
	private int							mPosition;
	private Joueurs						mJoueurs;
	
	/**
	 * Shared by every child page's photo load; built in onCreateView.
	 */
	DisplayImageOptions             	mDefaultOptions;
	static int 							REQUIRED_SIZE=320;

	private FragmentManager				mChildFragmentManager;
	
	private StatsJoueurLoader			mStatsJoueurLoader;
	private MainActivity				mActivity;
	
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onCreate");
    	super.onCreate(savedInstanceState);
        
    	// Récupérer les arguments du bundle
        if (getArguments() != null) 
        {
            // Defaults to 0 when the key is absent.
            mPosition = getArguments().getInt(ARG_POSITION, 0);
            if (getArguments().containsKey(ARG_JOUEURS))
            {
            	// The bundle holds a serialized ArrayList<Joueur>, which is wrapped in a Joueurs;
            	// when the key is missing, mJoueurs stays null and the list is loaded later from
            	// the database.
            	mJoueurs = new Joueurs((ArrayList<Joueur>)getArguments().getSerializable(ARG_JOUEURS));
            }
        }
        
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onCreateView");

		Typeface tfSectionTitle = ((MainActivity) getActivity()).tfSectionTitle;
		
		// Inflate le layout de la page peu importe si le fragment sera réutilisé
		// pour une autre page
    	View fragment = (View) inflater.inflate(R.layout.fragment_alignementpager, container, false);

    	// Titre de la page
        TextView tvTitreAlignement = (TextView) fragment.findViewById(R.id.tvTitrePage);
        tvTitreAlignement.setText(R.string.entete_page_alignement);
        tvTitreAlignement.setTypeface(tfSectionTitle);
        
		// Créer options d'affichage d'images par défaut
		mDefaultOptions = new DisplayImageOptions.Builder()
	   		.showStubImage(R.drawable.joueur_silhouette_big) 
	       	.cacheInMemory(false) 
	       	.cacheOnDisc(true)
	       	.bitmapConfig(Bitmap.Config.RGB_565)
	       	.build();
		
		// Contrôle des stats des joueurs
		mStatsJoueurLoader = new StatsJoueurLoader(getActivity());
		
		// The options above show the silhouette while a photo loads and cache on disk only, and
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. The loader is built here
		// because onActivityCreated, which attaches the adapter and so creates the pages that call
		// displayStatsJoueur, runs after this method.
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onCreateView");
       
        return fragment;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) 
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onActivityCreated");
    	super.onActivityCreated(savedInstanceState);
    	
    	mActivity = (MainActivity) getActivity();
        
		// Charger les joueurs si pas déjà chargés 
		if (mJoueurs == null)
		{
			// Reached only when no list came through the arguments; the loaded list is kept for
			// later calls.
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			
			mJoueurs = contentDS.getAllJoueurs(AlouettesPrefs.getLanguage(mActivity));							
		}	
		
		// Détruire les fragments de l'ancien adapter avant d'en créer un nouveau
		if (mJoueursAdapter != null) {
			// FragmentPagerAdapter reuses any fragment already tagged with the pager id and index
			// instead of calling getItem, so the old pages must be removed first or the new
			// adapter would show them again.
			mJoueursAdapter.destroyAllItem(mViewPager);
		}
		// Pages are children of this fragment, which lets AlignementFragment reach this instance
		// with getParentFragment.
		mChildFragmentManager = getChildFragmentManager();
		mJoueursAdapter = new JoueursAdapter(mActivity, mChildFragmentManager, mJoueurs);
    	
    	// Créer le ViewPager
        mViewPager = (ViewPager) mActivity.findViewById(R.id.pagerAlignement);
		// The pager is looked up through the activity's whole view hierarchy. The adapter is set
		// before the start position so that setCurrentItem checks mPosition against the new page
		// count, and ViewPager clamps out-of-range values.
		mViewPager.setAdapter(mJoueursAdapter); 
    	// Définir la position de départ
		mViewPager.setCurrentItem(mPosition);				
        // Attacher un listener de changement de page
		mViewPager.setOnPageChangeListener(onPageChangeListener);

		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onCreate");
    }
		
	@Override
	public void onStart()
	{
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onStart");
		super.onStart();

		// Rapport d'analytics
		Log.v("DAN", "JoueursPagerFragment Call AppViewBuilder in onStart");
		// A screen view hit is sent each time the fragment starts, including when the user comes
		// back to it.
		AlouettesApplication.getGaTracker().setScreenName(getString(R.string.screen_player));
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onStart");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
		// Réinitialiser le FragmentManager enfant de la classe Fragment par réflexion
		try 
		{
			// Reads the private child manager field of the support Fragment class and sets it to
			// null, so a later getChildFragmentManager call builds a new manager. If the field
			// cannot be found or set, onDetach throws a RuntimeException.
			Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} 
		catch (NoSuchFieldException e) 
		{
			throw new RuntimeException(e);
		} catch (IllegalAccessException e)
		{
			throw new RuntimeException(e);
		}
	}
    
    //
    // Méthode publiques
    //
    
    /**
     * Afficher la position spécifiée
     */
    public void setPosition(int i)
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut setPosition");
    	// Needs onActivityCreated to have run, since mViewPager is assigned there.
    	mPosition = i;
    	mViewPager.setCurrentItem(mPosition);
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin setPosition");
    }

    /**
     * Afficher l'image du joueur
     */
    public void displayImage(String urlImage, ImageView imageView)
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut displayImage " + urlImage);
		// Charger l'image
		AlouettesApplication.mImageLoader.displayImage(urlImage,imageView,mDefaultOptions);
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin displayImage");
   }	

    /**
     * Affiche les statistiques du joueur
     */
    public void displayStatsJoueur(int joueurId, LinearLayout llStatistiques)
    {
		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut displayStatsJoueur " + joueurId);

		// Delegates to the loader created in onCreateView, which fills llStatistiques for
		// joueurId.
		mStatsJoueurLoader.displayStatsJoueur(joueurId, llStatistiques);
		
		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin displayStatsJoueur");
    }
    
    //
    // Inner classes
    //

    public static class JoueursAdapter extends FragmentPagerAdapter
    {
		/**
		 * One page per entry; getCount, getItem and destroyAllItem all read this list, so it must
		 * not be null.
		 */
		private Joueurs			mJoueurs = null;
		private final FragmentActivity mFragmentActivity;
		/**
		 * Kept so that destroyAllItem can find and remove the pages the superclass added through
		 * this manager.
		 */
		private final FragmentManager mFragmentManager;
		
        public JoueursAdapter(FragmentActivity fragmentActivity, FragmentManager fm, Joueurs joueurs)
        {
            super(fm);
            mFragmentManager = fm;
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut JoueursAdapter");
            mFragmentActivity = fragmentActivity;
            mJoueurs = joueurs;
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin JoueursAdapter");
        }

        @Override
        public int getCount()
        {
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut/fin JoueursAdapter.getCount return " + mJoueurs.size());
            return mJoueurs.size();
        }

        @Override
        public Fragment getItem(int position)
        {
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut JoueursAdapter.getItem " + position);

    		// Récupérer le joueur à la position demandée
        	Joueur joueur = mJoueurs.get(position);
            // Instancier le fragment et y mettre l'objet joueur en argument
        	Bundle args = new Bundle();
        	// The key literal matches AlignementFragment.ARG_JOUEUR, which the page reads in
        	// onCreate.
        	args.putSerializable("Joueur", joueur);

    		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin JoueursAdapter.getItem");
    		// FragmentPagerAdapter calls this only when no fragment with this page's tag exists
    		// yet.
    		return Fragment.instantiate(mFragmentActivity, AlignementFragment.class.getName(), args);
        }
        
        public void setJoueurs(Joueurs joueurs)
        {
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut JoueursAdapter.setJoueurs " + joueurs.size());
        	// Only swaps the reference; getCount and getItem read the new list from their next
        	// call.
        	mJoueurs = joueurs;        	
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin JoueursAdapter.setJoueurs");
        }
        
        public void destroyAllItem(ViewGroup container) {
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut JoueursAdapter.destroyAllItem");
        	// finishUpdate commits any transaction the pager adapter still has open, so the
        	// removals below don't run alongside it.
        	finishUpdate(container);
        	Fragment fragmentToDestroy;
        	FragmentManager manager = mFragmentManager;
        	FragmentTransaction trans = manager.beginTransaction();
            // Only indices below the current list size are looked up, one tag per page.
            for (int i = 0; i < mJoueurs.size(); i++) {
            	try {
            		// Retrouver le fragment précédemment créé à partir du tag généré par le pager
            		String name = makeFragmentName(container.getId(), i);

            		fragmentToDestroy = manager.findFragmentByTag(name);
            		if (fragmentToDestroy != null) {
                		if (LOCAL_LOGD) Log.d(LOG_TAG,"fragment : " + fragmentToDestroy.toString() + "(" + name + ") enlev\ufffd \ufffd la position " + i);
            			trans.remove(fragmentToDestroy);
            		}
            	}
            	catch (Exception ex) {
            		// A failure on one page is logged and skipped so that the remaining pages are
            		// still removed.
            		if (LOCAL_LOGD) Log.d(LOG_TAG,"impossible de d\ufffdtruire l'item \ufffd la position " + i);
            	}
            }
            // commitAllowingStateLoss lets this run even after state has been saved.
            // executePendingTransactions then applies the removals at once, before the caller
            // attaches the new adapter.
            trans.commitAllowingStateLoss();
            manager.executePendingTransactions();

    		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin JoueursAdapter.destroyAllItem");
        }

    	private static String makeFragmentName(int viewId, int index)
    	{
    	    // This is the tag format FragmentPagerAdapter gives its pages: with viewId 42 and
    	    // index 3, the tag is android:switcher:42:3.
    	    return "android:switcher:" + viewId + ":" + index;
    	}
    }
    
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override
        public void onPageSelected(int position) 
        {
    		// Only logs; a page change triggers no other work.
    		if (LOCAL_LOGD) Log.d(LOG_TAG,"D\ufffdbut onPageSelected " + position);

    		Log.v("DAN", "JoueursPagerFragment onPageSelected");

    		if (LOCAL_LOGD) Log.d(LOG_TAG,"Fin onPageSelected");
        }

        @Override
        public void onPageScrollStateChanged(int state) 
        {
        }
        
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) 
        {
        }
    };

}
