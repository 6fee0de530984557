package com.valmetro.redblacks.ui;

import static com.valmetro.redblacks.ui.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Match;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6 schedule and game centre, J21 its news / video / gallery pagers. */
@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {
	MainActivity a;

	@Before
	public void start() {
		a = startApp();
	}

	/** The page of the given game in the schedule pager, once built. */
	static CalendrierFragment page(MainActivity a, int gameId) {
		if (!(content(a) instanceof CalendrierPagerFragment))
			return null;
		for (Fragment f : content(a).getChildFragmentManager().getFragments())
			if (f instanceof CalendrierFragment && f.getView() != null && ((Match) f.getArguments().getSerializable(CalendrierFragment.ARG_MATCH)).id == gameId)
				return (CalendrierFragment) f;
		return null;
	}

	/** Opens a game from the schedule list in the drawer, and waits for its page. */
	CalendrierFragment openGame(int row, int gameId) {
		tapDrawerRow(a, MainActivity.MENU_POS_SCHEDULE);
		tapDrawerRow(a, row);
		settle(() -> page(a, gameId) != null);
		return page(a, gameId);
	}

	@Test
	public void homeHeaderOpensTodaysLiveGame() {
		a.onHeaderHomeClick(null);
		settle(() -> a.findViewById(R.id.pagerCalendrier) != null);
		assertEquals(6, ((ViewPager) a.findViewById(R.id.pagerCalendrier)).getCurrentItem());
		settle(() -> page(a, 1007) != null && visibleTexts(page(a, 1007).getView()).contains("Q3 08:00"));
		String texts = visibleTexts(page(a, 1007).getView());
		assertTrue(texts, texts.contains("In-Progress") && texts.contains("14") && texts.contains("TD Roy 5 yds run"));
	}

	@Test
	public void relatedNewsAndVideoOpenTheirPagers() {
		// news reach the game page through the dashboard refresh
		settle(() -> AlouettesApplication.getOpenDatabase().getCountNouvelles() > 0);
		ListView news = (ListView) openGame(4, 1005).getView().findViewById(R.id.newsListView);
		assertEquals(1, news.getCount());
		news.performItemClick(null, 0, 0);
		settle(() -> content(a) instanceof NouvellesPagerFragment);

		ListView videos = (ListView) openGame(4, 1005).getView().findViewById(R.id.videosListView);
		assertEquals(1, videos.getCount());
		videos.performItemClick(null, 0, 0);
		settle(() -> content(a) instanceof VideosPagerFragment && content(a).getView().findViewById(R.id.ivwPhotoVideo) != null);
		content(a).getView().findViewById(R.id.ivwPhotoVideo).performClick();
		Intent play = shadowOf(a).getNextStartedActivity();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("http://content.example/video/702_low.mp4", play.getStringExtra("url"));
	}

	@Test
	public void galleryPhotoAndBack() {
		ListView galleries = (ListView) openGame(5, 1006).getView().findViewById(R.id.galleriesListView);
		assertEquals(1, galleries.getCount()); // synced at start
		galleries.performItemClick(null, 0, 0);
		settle(() -> content(a) instanceof GalleriesPagerFragment && content(a).getView().findViewById(R.id.galleryGridView) != null);
		GridView photos = (GridView) content(a).getView().findViewById(R.id.galleryGridView);
		assertEquals(2, photos.getCount());

		photos.performItemClick(null, 1, 1);
		settle(() -> content(a) instanceof PhotosPagerFragment);
		a.onBackPressed();
		settle(() -> content(a) instanceof GalleriesPagerFragment);
		assertFalse(a.isFinishing());
		assertTrue(visibleTexts(content(a).getView()).contains("Game at Calgary"));
	}

	@Test
	public void gameWithoutBoxScoreKeepsThePageWorking() {
		CalendrierFragment future = openGame(7, 1008); // the server has no box score: 404
		AppDriver.wait(3000);
		String texts = visibleTexts(future.getView());
		assertTrue(texts, texts.contains("Pre-Game") && texts.contains("EDMONTON"));
		assertFalse(texts, texts.contains("Scoring summary"));

		tapDrawerRow(a, MainActivity.MENU_POS_SCHEDULE);
		tapDrawerRow(a, 6);
		settle(() -> visibleTexts(page(a, 1007).getView()).contains("Q3 08:00"));
	}
}
