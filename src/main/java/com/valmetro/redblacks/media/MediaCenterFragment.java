/*
 * Builds the media center screen: the given media list shown through MediaListAdapter, topped by
 * an optional intro header and a filter bar. The intro header is shown unless a flag in
 * AlouettesPrefs says it was closed; its close button removes it and sets that flag. Each filter
 * control sends a keyword to the adapter's Filter and redraws the five controls so exactly one
 * looks selected, loading icons by resource name. Tapping a non-tweet row opens its detail
 * fragment.
 */
package com.valmetro.redblacks.media;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;

public class MediaCenterFragment extends ListFragment
{
	/**
	 * Starts empty so the adapter always gets a list; setMedias must run before onCreateView for
	 * any items to show.
	 */
	private ArrayList<Media> medias = new ArrayList<Media>();

	public void setMedias(ArrayList<Media> medias)
	{
		this.medias = medias;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_media_center, container, false);
		updateTitle(view);

		// Final because the close listener below removes the header from this list.
		final ListView lvMedias = (ListView) view.findViewById(android.R.id.list);

		final RelativeLayout rlMediaCenterHeader = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.media_center_header, lvMedias, false);
		TextView tv1 = (TextView) rlMediaCenterHeader.findViewById(R.id.tv1);
		tv1.setTypeface(((MainActivity) getActivity()).tfGeneralMed);
		TextView tv2 = (TextView) rlMediaCenterHeader.findViewById(R.id.tv2);
		tv2.setTypeface(((MainActivity) getActivity()).tfGeneralMed);
		TextView tv3 = (TextView) rlMediaCenterHeader.findViewById(R.id.tv3);
		tv3.setTypeface(((MainActivity) getActivity()).tfGeneralMed);
		ImageView ivFermetureButton = (ImageView) rlMediaCenterHeader.findViewById(R.id.ivFermetureButton);
		ivFermetureButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Removing the header shifts row positions by one, which getItemAtPosition in
				// onListItemClick already accounts for.
				lvMedias.removeHeaderView(rlMediaCenterHeader);
				// The flag is read each time this view is built, so a closed header is not added
				// again.
				AlouettesPrefs.setMediaCenterHeaderHidden(getActivity().getApplicationContext(), true);
			}
		});

		if (!AlouettesPrefs.mediaCenterHeaderIsHidden(getActivity().getApplicationContext()))
		{
			// Added unselectable, so taps on it never reach onListItemClick.
			lvMedias.addHeaderView(rlMediaCenterHeader, null, false);
		}

		// Final so the filter listeners can reach its Filter.
		final MediaListAdapter mediaListAdapter = new MediaListAdapter((MainActivity) getActivity(), medias);
		setListAdapter(mediaListAdapter);

		RelativeLayout rlMediaCenterFilter = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.media_center_filter, lvMedias, false);
		final ImageButton ibFilterTweets = (ImageButton) rlMediaCenterFilter.findViewById(R.id.ibFilterTweets);
		final ImageButton ibFilterPhotos = (ImageButton) rlMediaCenterFilter.findViewById(R.id.ibFilterPhotos);
		final ImageButton ibFilterVideos = (ImageButton) rlMediaCenterFilter.findViewById(R.id.ibFilterVideos);
		final ImageButton ibFilterNews = (ImageButton) rlMediaCenterFilter.findViewById(R.id.ibFilterNews);

		final Button bFilterAll = (Button) rlMediaCenterFilter.findViewById(R.id.bFilterAll);
		bFilterAll.setTypeface(((MainActivity) getActivity()).tfGeneralXBold);
		bFilterAll.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Android's Filter runs on a worker thread and publishes results on the UI thread,
				// so the list changes shortly after the tap rather than during it.
				mediaListAdapter.getFilter().filter("all");

				// Choosing all gives this button the highlight colors and resets every icon to its
				// unpressed drawable.
				bFilterAll.setBackgroundColor(0xffc51230);
				bFilterAll.setTextColor(0xffffffff);

				setFilterDrawable("filter_news_unpressed", ibFilterNews);
				setFilterDrawable("filter_play_unpressed", ibFilterVideos);
				setFilterDrawable("filter_photos_unpressed", ibFilterPhotos);
				setFilterDrawable("filter_twitter_unpressed", ibFilterTweets);
			}
		});

		ibFilterNews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mediaListAdapter.getFilter().filter("news");

				// Any icon filter restores the plain colors of the all button and marks only its
				// own icon as pressed; the other three icon listeners follow the same pattern.
				bFilterAll.setBackgroundColor(0xffffffff);
				bFilterAll.setTextColor(0xff000000);

				setFilterDrawable("filter_news_pressed", ibFilterNews);
				setFilterDrawable("filter_play_unpressed", ibFilterVideos);
				setFilterDrawable("filter_photos_unpressed", ibFilterPhotos);
				setFilterDrawable("filter_twitter_unpressed", ibFilterTweets);
			}
		});

		ibFilterVideos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mediaListAdapter.getFilter().filter("videos");

				bFilterAll.setBackgroundColor(0xffffffff);
				bFilterAll.setTextColor(0xff000000);

				setFilterDrawable("filter_news_unpressed", ibFilterNews);
				setFilterDrawable("filter_play_pressed", ibFilterVideos);
				setFilterDrawable("filter_photos_unpressed", ibFilterPhotos);
				setFilterDrawable("filter_twitter_unpressed", ibFilterTweets);
			}
		});

		ibFilterPhotos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mediaListAdapter.getFilter().filter("photos");

				bFilterAll.setBackgroundColor(0xffffffff);
				bFilterAll.setTextColor(0xff000000);

				setFilterDrawable("filter_news_unpressed", ibFilterNews);
				setFilterDrawable("filter_play_unpressed", ibFilterVideos);
				setFilterDrawable("filter_photos_pressed", ibFilterPhotos);
				setFilterDrawable("filter_twitter_unpressed", ibFilterTweets);
			}
		});

		ibFilterTweets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				mediaListAdapter.getFilter().filter("tweets");

				bFilterAll.setBackgroundColor(0xffffffff);
				bFilterAll.setTextColor(0xff000000);

				setFilterDrawable("filter_news_unpressed", ibFilterNews);
				setFilterDrawable("filter_play_unpressed", ibFilterVideos);
				setFilterDrawable("filter_photos_unpressed", ibFilterPhotos);
				setFilterDrawable("filter_twitter_pressed", ibFilterTweets);
			}
		});

		// Disabled before the filter bar is added, so no divider line is drawn under the headers.
		lvMedias.setHeaderDividersEnabled(false);
		// Added last, so it sits below the intro header when that header is shown.
		lvMedias.addHeaderView(rlMediaCenterFilter, null, false);

		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// The position includes headers, which getItemAtPosition skips through the list's
		// header-aware adapter.
		Media media = (Media) l.getItemAtPosition(position);
		// Tweets open nothing. Other types get a fragment from MediaFragmentFactory, which throws
		// MediaTypeException for any type it does not handle.
		if (media.getMediaType() != Media.MEDIA_TYPE_TWEET)
		{
			MediaFragmentFactory mediaFragmentFactory = new MediaFragmentFactory();
			MediaFragment mediaFragment = mediaFragmentFactory.getMediaFragmentFromMedia(media);
			mediaFragment.setMedia(media);
			FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
			t.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
			t.replace(R.id.content_frame, mediaFragment);
			// The back-stack entry lets the back button return to this list with the reverse
			// slide.
			t.addToBackStack("MEDIA_FRAGMENT");
			t.commit();
		}
	}

	/**
	 * Mise à jour du titre de la page
	 *
	 * @param view La vue courante
	 */
	private void updateTitle(View view)
	{
		// The title view must exist in fragment_media_center; the cast requires MainActivity as
		// the host.
		Typeface typeface = ((MainActivity) getActivity()).tfSectionTitle;

		TextView textViewTitre = (TextView) view.findViewById(R.id.tvTitrePage);
		textViewTitre.setText(R.string.menu_title_media_center);
		textViewTitre.setTypeface(typeface);
	}

	private void setFilterDrawable(String drawableName, ImageButton imageButton)
	{
		// Resolving the drawable by name at runtime means a misspelled or renamed drawable is not
		// caught when compiling. getIdentifier then returns 0, and getDrawable throws
		// Resources.NotFoundException.
		int backgroundPressed = getActivity().getResources().getIdentifier(drawableName, "drawable", getActivity().getPackageName());
		Drawable backgroundDrawablePressed = getActivity().getResources().getDrawable(backgroundPressed);
		imageButton.setImageDrawable(backgroundDrawablePressed);
	}
}
