/*
 * Shows one gallery's photos as swipeable pages, with the gallery title above them. onCreate reads
 * the gallery id, start page and title from the arguments. onCreateView inflates the layout, sets
 * the title and builds the image options. onActivityCreated loads the photos from the database and
 * hands them to PhotosAdapter, which builds one PhotoFragment per photo through this fragment's
 * child fragment manager. setPosition needs the pager from onActivityCreated and displayImage
 * needs the options from onCreateView, so neither works before those callbacks have run.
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
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.ContentDataSource;
import com.valmetro.redblacks.data.Photo;
import com.valmetro.redblacks.data.Photos;

import java.lang.reflect.Field;

public class PhotosPagerFragment extends Fragment {
	private static final String LOG_TAG = "PhotosPagerFragment";

	public static final String ARG_GALLERYGUID = "galeryGuid";
	public static final String ARG_POSITION = "position";
	public static final String ARG_TITRE = "titre";
	
	// Identifiant des alert dialogs
	public static final int DIALOG_COMMENTAIRE = 1;
	public static final int DIALOG_CONNEXION = 2;

	private String galleryGUID;
	private PhotosAdapter mPhotosAdapter;
	private ViewPager mViewPager;
	private MainActivity mActivity;
	private int mPosition;
	private String mTitle;
	private Photos mPhotos;
	private FragmentManager mChildFragmentManager;
	
	// Debugging
	private static final String DEBUG_TAG = "PhotosPagerFragment";
	static final boolean LOCAL_LOGD = LogUtils.isDebugEnabled(DEBUG_TAG);
	
    static int REQUIRED_SIZE=320;    

    @Override
    public void onCreate(Bundle savedInstanceState) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreate");

		super.onCreate(savedInstanceState);

		// Without arguments, no gallery is read, the pager opens on its first page and the title
		// is empty.
		if (getArguments() != null) {
			// The gallery id is read with getSerializable and cast, so it must have been stored as
			// a String or the cast throws; a missing position falls back to page 0.
			galleryGUID = ((String) getArguments().getSerializable(ARG_GALLERYGUID));
            mPosition = getArguments().getInt(ARG_POSITION, 0);
            mTitle = getArguments().getString(ARG_TITRE);
         }else{
        	 galleryGUID="";
        	 mPosition=0;
        	 mTitle="";
         }
		
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
    }

    DisplayImageOptions mDefaultOptions;
    
    // ------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)    {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onCreateView");

		// Récupération du typeface pour le titre
		Typeface tfSectionTitle = ((MainActivity)getActivity()).tfSectionTitle;
     		
        // Passing false uses the container only for layout params and leaves attaching the view to
        // the fragment framework.
        final View fragView = inflater.inflate( R.layout.fragment_photopager, container, false );
        
        TextView tvTitreAlignement = (TextView) fragView.findViewById(R.id.tvTitreGalerie);

		tvTitreAlignement.setText( mTitle );
		tvTitreAlignement.setTypeface(tfSectionTitle);
        
        // Images load through the disc cache but no bitmap is kept in memory, and RGB_565 uses 2
        // bytes per pixel instead of 4, so a 320 by 320 image takes 204,800 bytes rather than
        // 409,600.
        mDefaultOptions = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
        
        if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreateView");

		return fragView;
    }

	// ------------------------------------------------------------------------
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onActivityCreated");
        
        super.onActivityCreated( savedInstanceState );

        mActivity = (MainActivity) getActivity();
		
		// The photos are queried only while mPhotos is null, so when the view is rebuilt for the
		// same fragment instance the earlier list is reused.
		if (mPhotos == null){
			ContentDataSource contentDS = AlouettesApplication.getOpenDatabase();
			mPhotos = contentDS.getAllPhotos(galleryGUID);
		}
        
        // The child manager makes the page fragments belong to this fragment rather than to the
        // activity.
        mChildFragmentManager = getChildFragmentManager();

        mPhotosAdapter = new PhotosAdapter( mActivity, mChildFragmentManager, mPhotos );

        // The pager is looked up in the activity's view tree, so the inflated layout must already
        // be attached; the start page is selected only after the adapter is set, since the pager
        // needs it to know the page count.
        mViewPager = (ViewPager) mActivity.findViewById( R.id.pagerPhotos );
        mViewPager.setAdapter(mPhotosAdapter);
        mViewPager.setCurrentItem(mPosition);

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onCreate");
	}

	@Override
	public void onStart() {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut onStart");
		
		super.onStart();
		
		Log.v("DAN","PhotosPagerFragment Call AppViewBuilder in onStart");
		
		// The screen name is set on the shared tracker before the hit, so every start of this
		// fragment is reported as one photo screen view.
		AlouettesApplication.getGaTracker().setScreenName(
				getString(R.string.screen_photo));
		AlouettesApplication.getGaTracker().send(new HitBuilders.AppViewBuilder().build());

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin onStart");
	}

	// ------------------------------------------------------------------------
	/*
	 * Clears the child fragment manager through reflection to fix fragment nesting.
	 */
	@Override
	public void onDetach() {
		super.onDetach();

		try {
			// A missing or inaccessible field is rethrown as a RuntimeException, so detaching
			// fails loudly instead of continuing with the old child manager.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
	
	// -------------------------------------------------------------------------
	public void setPosition(int position) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut setPosition");
		
		// mViewPager is assigned only in onActivityCreated, so calling this earlier throws a
		// NullPointerException; the position is also stored so a later onActivityCreated opens on
		// the same page.
		mPosition = position;
		mViewPager.setCurrentItem( mPosition );

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin setPosition");
	}
	
	// ---------------------------------------------------
	public void displayImage( String urlImage, ImageView ivAfficheImage ) {
		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut displayImage " + urlImage );
		
		// The stub drawable is set first so a reused image view does not keep showing its old
		// bitmap while the new one loads; mDefaultOptions is only built in onCreateView, which
		// must have run.
		ivAfficheImage.setImageResource( R.drawable.loading );
		AlouettesApplication.mImageLoader.displayImage( urlImage, ivAfficheImage, mDefaultOptions );

		if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin displayImage" );
	}
	
	// ---------------------------------------------------
	public static class PhotosAdapter extends FragmentPagerAdapter {
		private final FragmentActivity mFragmentActivity;
		private Photos photos = null;

		public PhotosAdapter(FragmentActivity fragmentActivity,
				 FragmentManager fm, final Photos _photos) {
			
			super(fm);

			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut PhotosAdapter");

			mFragmentActivity = fragmentActivity;
			this.photos = _photos;
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin PhotosAdapter");
		}

		/*
		 * Return the number of photos.
		 */
		@Override
		public int getCount() {

			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut/fin PhotosAdapter.getCount return "
					+ photos.size());

			// photos must be non-null; an empty list gives a pager with no pages.
			return photos.size();
		}

		/*
		 * Return the PhotoFragment for the position, with the photo passed
		 * as argument.
		 */
		@Override
		public Fragment getItem(int position) {
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "D\ufffdbut PhotosAdapter.getItem " + position);

	        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position,
	        // so a page is built once and then kept by the fragment manager.
	        final Photo photo = photos.get(position);

			Bundle args = new Bundle();
			args.putSerializable("Photo", photo);
			
			if (LOCAL_LOGD) Log.d(DEBUG_TAG, "Fin PhotosAdapter.getItem");

			// The photo travels in the arguments bundle, so the framework can recreate
			// PhotoFragment with the same photo.
			return (Fragment) Fragment.instantiate(mFragmentActivity,
					PhotoFragment.class.getName(), args);
		}
	}
}
