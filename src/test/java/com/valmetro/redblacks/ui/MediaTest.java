package com.valmetro.redblacks.ui;

import static com.valmetro.redblacks.ui.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.valmetro.redblacks.R;
import com.valmetro.redblacks.media.Media;
import com.valmetro.redblacks.media.MediaCenterFragment;
import com.valmetro.redblacks.media.MediaGaleriePhotosFragment;
import com.valmetro.redblacks.media.MediaGaleriePhotosPagerFragment;
import com.valmetro.redblacks.media.MediaNouvelleFragment;
import com.valmetro.redblacks.media.MediaVideoFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Media center and its filters, media detail pages, video playback. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
	MainActivity a;

	void openMediaCenter() {
		a.onButtonMediaCenterClick(null); // the home footer's button
		settle(() -> content(a) instanceof MediaCenterFragment && content(a).getView() != null);
	}

	ListView list() {
		return (ListView) content(a).getView().findViewById(android.R.id.list);
	}

	/** The first row of the list (headers counted) showing the given media type. */
	int rowOf(int mediaType) {
		for (int i = 0; i < list().getCount(); i++)
			if (list().getItemAtPosition(i) instanceof Media && ((Media) list().getItemAtPosition(i)).getMediaType() == mediaType)
				return i;
		throw new AssertionError("no media of type " + mediaType);
	}

	void filter(int button, int count, int mediaType) {
		content(a).getView().findViewById(button).performClick();
		ListAdapter medias = ((MediaCenterFragment) content(a)).getListAdapter();
		settle(() -> medias.getCount() == count);
		for (int i = 0; i < count; i++)
			assertEquals(mediaType, ((Media) medias.getItem(i)).getMediaType());
	}

	@Test
	public void filtersKeepOneKindOfMedia() {
		a = startApp();
		openMediaCenter();
		assertEquals(6, ((MediaCenterFragment) content(a)).getListAdapter().getCount());
		filter(R.id.ibFilterVideos, 1, Media.MEDIA_TYPE_VIDEO);
		filter(R.id.ibFilterPhotos, 1, Media.MEDIA_TYPE_GALERIE_PHOTOS);
		filter(R.id.ibFilterNews, 1, Media.MEDIA_TYPE_NOUVELLE);
		filter(R.id.ibFilterTweets, 3, Media.MEDIA_TYPE_TWEET); // one a day: all three stay
		content(a).getView().findViewById(R.id.bFilterAll).performClick();
		settle(() -> ((MediaCenterFragment) content(a)).getListAdapter().getCount() == 6);
	}

	@Test
	public void closedIntroStaysClosed() {
		a = startApp();
		openMediaCenter();
		assertTrue(visibleTexts(list()).contains("Welcome to the media center"));
		content(a).getView().findViewById(R.id.ivFermetureButton).performClick();
		settle(() -> !visibleTexts(list()).contains("Welcome to the media center"));

		a.selectMainItem(MainActivity.MENU_POS_HOME);
		openMediaCenter();
		assertFalse(visibleTexts(list()).contains("Welcome to the media center"));
	}

	@Test
	public void detailPages() {
		a = startApp();
		openMediaCenter();
		list().performItemClick(null, rowOf(Media.MEDIA_TYPE_NOUVELLE), 0);
		settle(() -> content(a) instanceof MediaNouvelleFragment && content(a).getView() != null);
		assertTrue(shadowOf((android.webkit.WebView) content(a).getView().findViewById(R.id.wvNewsContent)).getLastLoadDataWithBaseURL().data.contains("The club hosts Montreal today."));
		content(a).getView().findViewById(R.id.ivBackButton).performClick();
		settle(() -> content(a) instanceof MediaCenterFragment && content(a).getView() != null);

		list().performItemClick(null, rowOf(Media.MEDIA_TYPE_VIDEO), 0);
		settle(() -> content(a) instanceof MediaVideoFragment && content(a).getView() != null);
		content(a).getView().findViewById(R.id.ivVideoPhoto).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://content.example/video/702_low.mp4", play.getStringExtra("url"));
		content(a).getView().findViewById(R.id.ivBackButton).performClick();
		settle(() -> content(a) instanceof MediaCenterFragment && content(a).getView() != null);

		list().performItemClick(null, rowOf(Media.MEDIA_TYPE_GALERIE_PHOTOS), 0);
		settle(() -> content(a) instanceof MediaGaleriePhotosFragment && content(a).getView() != null);
		((GridView) content(a).getView().findViewById(R.id.gvGaleriePhotos)).performItemClick(null, 0, 0);
		settle(() -> content(a) instanceof MediaGaleriePhotosPagerFragment);
	}

	@Test
	public void videoPlaysItsUrlAndClosesAtTheEnd() {
		String url = "http://content.example/video/702_low.mp4";
		PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class,
				new Intent().putExtra("url", url)).setup().get();
		VideoView video = (VideoView) player.findViewById(R.id.vvwVideo);
		ShadowVideoView shadow = shadowOf(video);
		assertEquals(url, shadow.getVideoPath());
		assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
		shadow.getOnCompletionListener().onCompletion(null);
		assertTrue(player.isFinishing());
	}
}
