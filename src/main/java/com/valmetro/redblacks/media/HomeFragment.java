/*
 * Builds the home screen: the media list given through setMedias, framed by headers and footers
 * that are created in onCreateView. When horsSaison is false, the first header shows the match's
 * teams, scores, date and a background photo, and UpdateHomeScreenTask is started with it. A
 * latest-news title header always follows it. Two footers follow the list: a link to the team's
 * Twitter page and a media-center panel. The setters must run before the view is created, because
 * onCreateView reads these fields only once.
 */
package com.valmetro.redblacks.media;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Match;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.ArrayList;

public class HomeFragment extends ListFragment
{
	/**
	 * Starts empty so the adapter still gets a list if setMedias is never called.
	 */
	private ArrayList<Media> medias = new ArrayList<Media>();
	/**
	 * Required whenever horsSaison is false, because getListViewHeader and setBackgroundPhoto
	 * dereference it without a null check.
	 */
	private Match match;
	private boolean horsSaison;

	public void setMedias(ArrayList<Media> medias)
	{
		this.medias = medias;
	}

	public void setMatch(Match match)
	{
		this.match = match;
	}

	public void setHorsSaison(boolean horsSaison)
	{
		this.horsSaison = horsSaison;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		updateTitle(view);

		ListView lvMedias = (ListView) view.findViewById(android.R.id.list);

		// Each cast of getActivity() to MainActivity means this fragment works only inside
		// MainActivity, which also supplies the shared typefaces.
		MediaListAdapter mediaListAdapter = new MediaListAdapter((MainActivity) getActivity(), medias);
		setListAdapter(mediaListAdapter);

		if (!horsSaison)
		{
			RelativeLayout rlHeaderHome = getListViewHeader(lvMedias);
			// Headers appear in the order they are added, so the match header sits above the
			// latest-news title. Passing false makes it unselectable, so taps on it never reach
			// onListItemClick.
			lvMedias.addHeaderView(rlHeaderHome, null, false);
			// The header is filled from match data right away, and the task is then handed that
			// same header view.
			new UpdateHomeScreenTask(getActivity(), match, container, rlHeaderHome).execute();
		}

		TextView tvLatestNews = (TextView) getActivity().getLayoutInflater().inflate(R.layout.title_latest_news, lvMedias, false);
		tvLatestNews.setTypeface(((MainActivity) getActivity()).tfSectionTitle);
		lvMedias.addHeaderView(tvLatestNews, null, false);

		RelativeLayout rlViewAllTweets = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.view_all_tweets_footer, lvMedias, false);
		TextView tvViewAllTweets = (TextView) rlViewAllTweets.findViewById(R.id.tvViewAllTweets);
		tvViewAllTweets.setTypeface(((MainActivity) getActivity()).tfGeneralBold);
		rlViewAllTweets.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Opens the team's Twitter page in whichever app handles the link; if no app does,
				// startActivity throws ActivityNotFoundException.
				Uri uri = Uri.parse("https://twitter.com/exampleteam");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
		lvMedias.addFooterView(rlViewAllTweets, null, false);

		RelativeLayout rlMediaCenterAccess = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.media_center_access, lvMedias, false);
		TextView tvMediaCenterAccess = (TextView) rlMediaCenterAccess.findViewById(R.id.tvMediaCenterAccess);
		tvMediaCenterAccess.setTypeface(((MainActivity) getActivity()).tfGeneralBold);
		Button bMediaCenterAccess = (Button) rlMediaCenterAccess.findViewById(R.id.bMediaCenterAccess);
		bMediaCenterAccess.setTypeface(((MainActivity) getActivity()).tfGeneralBold);
		lvMedias.addFooterView(rlMediaCenterAccess, null, false);

		return view;
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id)
	{
		super.onListItemClick(l, v, position, id);
		// The position counts headers as well; getItemAtPosition goes through the list's
		// header-aware adapter, so position 2 with two headers yields the first media item.
		Media media = (Media) l.getItemAtPosition(position);
		// Tweets open nothing on tap. Any other type gets a detail screen, and an unknown type
		// makes the factory throw MediaTypeException.
		if (media.getMediaType() != Media.MEDIA_TYPE_TWEET)
		{
			MediaFragmentFactory mediaFragmentFactory = new MediaFragmentFactory();
			MediaFragment mediaFragment = mediaFragmentFactory.getMediaFragmentFromMedia(media);
			mediaFragment.setMedia(media);
			FragmentTransaction t = getActivity().getSupportFragmentManager().beginTransaction();
			// Covers entering and leaving plus the reverse slide on back; the back-stack entry
			// lets back return to this list.
			t.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
			t.replace(R.id.content_frame, mediaFragment);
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
		Typeface typeface = ((MainActivity) getActivity()).tfSectionTitle;

		TextView textViewTitre = (TextView) view.findViewById(R.id.tvTitrePage);
		textViewTitre.setText(R.string.menu_title_home);
		textViewTitre.setTypeface(typeface);
	}

	private RelativeLayout getListViewHeader(ListView lvMedias)
	{
		RelativeLayout rlHeaderHome = (RelativeLayout) getActivity().getLayoutInflater().inflate(R.layout.header_home, lvMedias, false);

		ImageView ivHomeLogo = (ImageView) rlHeaderHome.findViewById(R.id.ivHomeLogo);
		ivHomeLogo.setImageDrawable(match.getEquipeMaison().getSmallLogo(getActivity()));

		TextView tvHomeScore = (TextView) rlHeaderHome.findViewById(R.id.tvHomeScore);
		tvHomeScore.setText(String.valueOf(match.getScoreMaison()));
		tvHomeScore.setTypeface(((MainActivity) getActivity()).tfGeneralLight);

		ImageView ivVisitorLogo = (ImageView) rlHeaderHome.findViewById(R.id.ivVisitorLogo);
		ivVisitorLogo.setImageDrawable(match.getEquipeVisiteur().getSmallLogo(getActivity()));

		TextView tvVisitorScore = (TextView) rlHeaderHome.findViewById(R.id.tvVisitorScore);
		tvVisitorScore.setText(String.valueOf(match.getScoreVisiteur()));
		tvVisitorScore.setTypeface(((MainActivity) getActivity()).tfGeneralLight);

		RelativeLayout llGameStatus = (RelativeLayout) rlHeaderHome.findViewById(R.id.rlGameStatus);
		llGameStatus.setBackgroundColor(0);
		TextView tvGameStatus = (TextView) rlHeaderHome.findViewById(R.id.tvGameStatus);
		// Joins the long date and the time formatted with the kk:mm pattern, separated by " - ".
		tvGameStatus.setText(match.getLongDateMatch(getActivity()) + " - " + match.getHeureMatch("kk:mm"));

		setBackgroundPhoto(rlHeaderHome);

		return rlHeaderHome;
	}

	private void setBackgroundPhoto(RelativeLayout rlHeaderHome)
	{
		ImageView ivHeaderHome = (ImageView) rlHeaderHome.findViewById(R.id.ivHeaderHome);

		// RGB_565 stores 2 bytes per pixel with no alpha, so a 1080×600 photo takes 1,296,000
		// bytes instead of 2,592,000 in ARGB_8888. Skipping the memory cache keeps memory use low
		// further.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.cacheOnDisc(true)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();

		// Each match has its own background image, named from the match id.
		String backgroundUrl = "http://portal.example/content63/COMPANY_ID/upload/game_backgrounds/background_" + match.getId() + ".jpg";

		// Loads asynchronously into the header image through the application's shared image
		// loader.
		AlouettesApplication.mImageLoader.displayImage(backgroundUrl, ivHeaderHome, options);
	}
}
