/*
 * Shows one gallery as a header, an upper-cased title and a grid of its photos, and opens a photo
 * pager when a cell is tapped. setMedia must be called before the view is created. The tap
 * replaces the main content frame with a MediaGaleriePhotosPagerFragment that gets the same
 * gallery and the tapped position. That transaction is put on the back stack, so going back
 * returns to this grid.
 */
package com.valmetro.redblacks.media;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.Locale;

public class MediaGaleriePhotosFragment extends MediaFragment {

	MediaGaleriePhotos mediaGaleriePhotos;
	
	@Override
	public void setMedia(Media media) {
		mediaGaleriePhotos = (MediaGaleriePhotos)media;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.media_galerie_photos, container, false);
		// When setMedia was not called first, only the bare layout is returned, with no text, grid
		// or listeners.
		if (mediaGaleriePhotos == null) {
			return rootView;
		}
		MainActivity context = (MainActivity) getActivity();
		
		TextView tvHeaderTitle = (TextView) rootView.findViewById(R.id.tvHeaderTitle);
		tvHeaderTitle.setText(R.string.menu_title_photos);
		tvHeaderTitle.setTypeface(context.tfSectionTitle);
		
		TextView tvTitle = (TextView) rootView.findViewById(R.id.tvGaleriePhotosTitle);
		// This needs a title: getTitle returns null when the JSON had no "title" key, and
		// toUpperCase would then throw.
		tvTitle.setText(mediaGaleriePhotos.getTitle().toUpperCase(Locale.CANADA_FRENCH));
		tvTitle.setTypeface(context.tfGeneralBold, Typeface.BOLD);
		
		GridView gvGaleriePhotos = (GridView) rootView.findViewById(R.id.gvGaleriePhotos);
	    // The adapter receives the application context, not the activity.
	    MediaGaleriePhotosGridAdapter galeriePhotosGridAdapter = new MediaGaleriePhotosGridAdapter(context.getApplicationContext(), mediaGaleriePhotos);
	    gvGaleriePhotos.setAdapter(galeriePhotosGridAdapter);
	    
	    gvGaleriePhotos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MediaGaleriePhotosPagerFragment mediaGaleriePhotosPagerFragment = new MediaGaleriePhotosPagerFragment();
				mediaGaleriePhotosPagerFragment.setMediaGaleriePhotos(mediaGaleriePhotos);
				// The grid position is handed to the pager unchanged.
				mediaGaleriePhotosPagerFragment.setPosition(position);
				
			    FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
			    t.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
			    t.replace(R.id.content_frame, mediaGaleriePhotosPagerFragment);
			    // The back stack entry lets the back button, or the pager's own back action, pop
			    // the pager and show this grid again.
			    t.addToBackStack("PHOTO_FRAGMENT");
			    t.commit();
			}
	    });
	    
	    ImageView ivBackButton = (ImageView) rootView.findViewById(R.id.ivBackButton);
		ivBackButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	// Pops the entry that added this fragment, returning to the screen shown before
		    	// it.
		    	getFragmentManager().popBackStack();
		    }
		});
		
		return rootView;
	}
}
