/*
 * Shows one video's header, upper-cased title and description, and a 640-wide thumbnail. Tapping
 * the thumbnail starts PlayVideoActivity with the video URL and then sends an analytics event,
 * while the back button pops this fragment. setMedia must be called before the view is created, or
 * only the bare layout is returned.
 */
package com.valmetro.redblacks.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;
import com.valmetro.redblacks.ui.PlayVideoActivity;

import java.util.Locale;

public class MediaVideoFragment extends MediaFragment {

	MediaVideo mediaVideo;
	
	@Override
	public void setMedia(Media media) {
		mediaVideo = (MediaVideo)media;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		View rootView = inflater.inflate(R.layout.media_video, container, false);
		if (mediaVideo == null) {
			return rootView;
		}
		// Declared final because the click listener below reads it to build the intent.
		final MainActivity context = (MainActivity) getActivity();

		TextView tvHeaderTitle = (TextView) rootView.findViewById(R.id.tvHeaderTitle);
		tvHeaderTitle.setText(R.string.menu_title_video);
		tvHeaderTitle.setTypeface(context.tfSectionTitle);
		
		TextView tvTitle = (TextView) rootView.findViewById(R.id.tvVideoTitle);
		tvTitle.setText(mediaVideo.getTitle().toUpperCase(Locale.CANADA_FRENCH));
		tvTitle.setTypeface(context.tfGeneralBold, Typeface.BOLD);
		
		TextView tvDesc = (TextView) rootView.findViewById(R.id.tvVideoDesc);
		// This needs a description: getDescription returning null would make toUpperCase throw.
		tvDesc.setText(mediaVideo.getDescription().toUpperCase(Locale.CANADA_FRENCH));
		tvDesc.setTypeface(context.tfSectionTitle);
		
		// Medium: 640px
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showStubImage(R.drawable.loading)
			.cacheInMemory(false)
			.cacheOnDisc(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();
		
        // The thumbnail is requested through getResizedUrl with a width of 640, using the stub
        // image and disk caching set above.
        AlouettesApplication.mImageLoader.displayImage(mediaVideo.getResizedUrl(mediaVideo.getImageUrl(), 640), (ImageView)rootView.findViewById(R.id.ivVideoPhoto), options);
        
		ImageView ivBackButton = (ImageView) rootView.findViewById(R.id.ivBackButton);
		ivBackButton.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	getFragmentManager().popBackStack();
		    }
		});
		
		// This is the same image view that receives the thumbnail, so a tap on the picture starts
		// playback.
		ImageView ivVideoPhoto = (ImageView) rootView.findViewById(R.id.ivVideoPhoto);
		ivVideoPhoto.setOnClickListener(new View.OnClickListener() {
		    @Override
		    public void onClick(View view) {
		    	Intent videoIntent = new Intent(context, PlayVideoActivity.class);
				// The video address is passed under the extra key "url".
				videoIntent.putExtra("url", mediaVideo.getVideoUrl());
				startActivity(videoIntent);
				
				// Report event to Google Analytics
				Tracker t = AlouettesApplication.getGaTracker();
		        // The event is sent after the activity is started. Its category and action come
		        // from string resources, and it has no label or value.
		        t.send(new HitBuilders.EventBuilder()
		        	.setCategory(getString(R.string.event_cat_general))
		            .setAction(getString(R.string.event_action_play_video))
					.build());
		    }
		});
		
		return rootView;
	}
}
