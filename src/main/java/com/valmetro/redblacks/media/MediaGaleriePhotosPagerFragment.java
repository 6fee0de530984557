/*
 * Inflates the gallery page layout, sets the title, then attaches a ViewPager adapter that builds
 * a photo page for a gallery index when the pager asks for it and removes the page when the pager
 * drops it. The gallery and the starting index come from the two setters and are read in
 * onCreateView, so both must be set before the view is created. Without a gallery, the bare layout
 * is returned with no title and no pager adapter. Each page loads a 640-pixel resized image
 * through the shared image loader.
 */
package com.valmetro.redblacks.media;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;

/**
 * Pager over the photos of a feed gallery, one page per photo. setMediaGaleriePhotos and
 * setPosition only store their values, so they may be called before the fragment is added.
 */
public class MediaGaleriePhotosPagerFragment extends Fragment {

	private MediaGaleriePhotos mediaGaleriePhotos;
	private int position;

	public void setMediaGaleriePhotos(MediaGaleriePhotos mediaGaleriePhotos) {
		this.mediaGaleriePhotos = mediaGaleriePhotos;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_photopager, container, false);
		// This check protects the adapter below, because every adapter method reads the gallery.
		if (mediaGaleriePhotos == null) {
			return rootView;
		}

		TextView tvTitreGalerie = (TextView) rootView.findViewById(R.id.tvTitreGalerie);
		tvTitreGalerie.setText(mediaGaleriePhotos.getTitle());
		// The cast assumes the host activity is MainActivity; its section-title typeface is reused
		// here.
		tvTitreGalerie.setTypeface(((MainActivity) getActivity()).tfSectionTitle);

		// Medium: 640px
		final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

		ViewPager pagerPhotos = (ViewPager) rootView.findViewById(R.id.pagerPhotos);
		pagerPhotos.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mediaGaleriePhotos.getGalerieSize();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so an identity
				// comparison is enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup pager, int page) {
				View pageView = inflater.inflate(R.layout.fragment_photo, pager, false);
				ImageView ivwPhoto = (ImageView) pageView.findViewById(R.id.ivwPhoto);
				ivwPhoto.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
				ivwPhoto.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
				String url = mediaGaleriePhotos.getResizedUrl(mediaGaleriePhotos.getPhotoUrl(page), 640);
				AlouettesApplication.mImageLoader.displayImage(url, ivwPhoto, options);
				pager.addView(pageView);
				return pageView;
			}

			@Override
			public void destroyItem(ViewGroup pager, int page, Object object) {
				pager.removeView((View) object);
			}
		});
		// Called after setAdapter, because the pager has no pages to move to before then.
		pagerPhotos.setCurrentItem(position);

		return rootView;
	}
}
