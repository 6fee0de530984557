/*
 * Drives the schedule and game-centre screens through MainActivity as a user would, against the
 * stub server that AppDriver starts before each test. A game page is reached either from the home
 * header or from the drawer's schedule list through openGame, and page finds the built
 * CalendrierFragment for a game id so settle can wait on it. The live-game test moves the server
 * onto a copy of its data, adds a play, then pushes the main looper clock forward so the timed
 * refreshes pick it up, and restarts the server on its own data in finally.
 */
package com.valmetro.redblacks.ui;

import static com.valmetro.redblacks.ui.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Match;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import stubserver.StubServer;

/** Schedule and game centre, its news / video / gallery pagers. */
@RunWith(RobolectricTestRunner.class)
public class GameCentreTest {
	/**
	 * Set afresh by start() before each test and read by the helpers, so every test has its own
	 * app.
	 */
	MainActivity a;
	/**
	 * Folder for serveCopyOfData; JUnit deletes it after each test.
	 */
	@Rule
	public TemporaryFolder copy = new TemporaryFolder();

	@Before
	public void start() {
		a = startApp();
	}

	/** The page of the given game in the schedule pager, once built. */
	static CalendrierFragment page(MainActivity a, int gameId) {
		// Returns null instead of failing, so settle can poll it before the pager has been built.
		if (!(content(a) instanceof CalendrierPagerFragment))
			return null;
		// The pager can hold several game pages at once; only the one whose ARG_MATCH id matches
		// and whose view exists counts.
		for (Fragment f : content(a).getChildFragmentManager().getFragments())
			if (f instanceof CalendrierFragment && f.getView() != null && ((Match) f.getArguments().getSerializable(CalendrierFragment.ARG_MATCH)).id == gameId)
				return (CalendrierFragment) f;
		return null;
	}

	/** Opens a game from the schedule list in the drawer, and waits for its page. */
	CalendrierFragment openGame(int row, int gameId) {
		// The second tap's row is a position in the schedule list the first tap shows: the tests
		// use 4 for 1005, 5 for 1006, 6 for 1007 and 7 for 1008.
		tapDrawerRow(a, MainActivity.MENU_POS_SCHEDULE);
		tapDrawerRow(a, row);
		settle(() -> page(a, gameId) != null);
		return page(a, gameId);
	}

	@Test
	public void homeHeaderOpensTodaysLiveGame() {
		a.onHeaderHomeClick(null);
		settle(() -> a.findViewById(R.id.pagerCalendrier) != null);
		// Index 6 is today's game, the one the header shows.
		assertEquals(6, ((ViewPager) a.findViewById(R.id.pagerCalendrier)).getCurrentItem());
		// Waiting on "Q3 08:00" makes sure the box score has arrived, not just that the page
		// exists.
		settle(() -> page(a, 1007) != null && visibleTexts(page(a, 1007).getView()).contains("Q3 08:00"));
		String texts = visibleTexts(page(a, 1007).getView());
		assertTrue(texts, texts.contains("In-Progress") && texts.contains("14") && texts.contains("TD Roy 5 yds run"));
	}

	/** The texts of a game page's play-by-play section. */
	static String playByPlay(CalendrierFragment page) {
		return visibleTexts(page.getView().findViewById(R.id.llSectionPlayByPlay));
	}

	@Test
	public void playedGameShowsEachQuarterWithItsPlays() {
		CalendrierFragment played = openGame(4, 1005);
		settle(() -> playByPlay(played).contains("4th quarter"));
		String texts = playByPlay(played);
		assertTrue(texts, texts.contains("1st quarter") && texts.contains("2nd quarter") && texts.contains("3rd quarter"));
		// the last quarter is open with its plays and no loading bar; the others open on a tap
		ViewGroup quarters = (ViewGroup) played.getView().findViewById(R.id.llContenuPlayByPlay);
		// Before any tap only the last quarter shows its plays: the field goal is in it, the first
		// quarter's kickoff is not.
		assertTrue(texts, texts.contains("0:45 - Field goal Pelletier 44 yds good") && !texts.contains("Kickoff Pelletier"));
		assertNull(quarters.getChildAt(quarters.getChildCount() - 1).findViewById(R.id.llContenuQuartProgressBar));
		// No settle follows, so expanding a quarter is expected to happen at once on the click.
		quarters.getChildAt(0).findViewById(R.id.ivCollapseQuart).performClick();
		assertTrue(playByPlay(played).contains("15:00 - Kickoff Pelletier 65 yds"));
	}

	@Test
	public void liveGameShowsItsOpenQuarterAndEachNewPlayOnce() throws Exception {
		// the server runs on a copy of its data, to which a play is added
		Path data = serveCopyOfData(copy.getRoot());
		try {
			a.onHeaderHomeClick(null);
			settle(() -> page(a, 1007) != null && playByPlay(page(a, 1007)).contains("8:00 - Fortin run 6 yds"));
			CalendrierFragment live = page(a, 1007);
			assertTrue(playByPlay(live).contains("3rd quarter"));

			Path plays = data.resolve("content/playbyplay/1007.json");
			JSONObject json = new JSONObject(new String(Files.readAllBytes(plays), StandardCharsets.UTF_8));
			JSONArray all = json.getJSONArray("plays");
			// Copies the fourth play so the new one has every field, then gives it a new id, time
			// and text.
			all.put(new JSONObject(all.getJSONObject(3).toString()).put("id", 5).put("time", "6:20").put("details", "Roy pass to Walsh 9 yds"));
			Files.write(plays, json.toString().getBytes(StandardCharsets.UTF_8));
			// the dashboard refresh stores it, the page's next refresh shows it (each every 15 s on match day)
			for (int i = 0; i < 4 && !playByPlay(live).contains("Roy pass to Walsh"); i++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
				AppDriver.wait(1500);
			}
			// One more refresh after the play shows, so a refresh that added its rows again would
			// show it twice.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
			AppDriver.wait(1500);
			String texts = playByPlay(live);
			// With limit -1 the trailing empty piece is kept, so pieces minus one is the number of
			// occurrences even when the text ends with it.
			assertEquals(texts, 1, texts.split("6:20 - Roy pass to Walsh 9 yds", -1).length - 1);
			assertEquals(texts, 1, texts.split("8:00 - Fortin run 6 yds", -1).length - 1);
			assertEquals(texts, 1, visibleTexts(live.getView()).split("TD Roy 5 yds run", -1).length - 1); // scoring summary
		} finally {
			// Back on the server's own data, without the added play.
			StubServer.stop();
			StubServer.start();
		}
	}

	@Test
	public void relatedNewsAndVideoOpenTheirPagers() {
		// news reach the game page through the dashboard refresh
		settle(() -> AlouettesApplication.getOpenDatabase().getCountNouvelles() > 0);
		// The news list is filled only if the dashboard refresh stored news before the page is
		// built, hence the wait above.
		ListView news = (ListView) openGame(4, 1005).getView().findViewById(R.id.newsListView);
		assertEquals(1, news.getCount());
		news.performItemClick(null, 0, 0);
		settle(() -> content(a) instanceof NouvellesPagerFragment);

		// The news pager replaced the content, so the game is opened again from the drawer.
		ListView videos = (ListView) openGame(4, 1005).getView().findViewById(R.id.videosListView);
		assertEquals(1, videos.getCount());
		videos.performItemClick(null, 0, 0);
		settle(() -> content(a) instanceof VideosPagerFragment && content(a).getView().findViewById(R.id.ivwPhotoVideo) != null);
		content(a).getView().findViewById(R.id.ivwPhotoVideo).performClick();
		// Robolectric records the started intent instead of launching it.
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
		// Back from the photo returns to the gallery pager rather than closing the activity.
		a.onBackPressed();
		settle(() -> content(a) instanceof GalleriesPagerFragment);
		assertFalse(a.isFinishing());
		assertTrue(visibleTexts(content(a).getView()).contains("Game at Calgary"));
	}

	@Test
	public void gameWithoutBoxScoreKeepsThePageWorking() {
		CalendrierFragment future = openGame(7, 1008); // the server has no box score: 404
		// Nothing new appears to wait on, so a fixed 3 s lets the failing fetch finish.
		AppDriver.wait(3000);
		String texts = visibleTexts(future.getView());
		assertTrue(texts, texts.contains("Pre-Game") && texts.contains("EDMONTON"));
		assertFalse(texts, texts.contains("Scoring summary"));

		// Another game still loads its box score afterwards.
		tapDrawerRow(a, MainActivity.MENU_POS_SCHEDULE);
		tapDrawerRow(a, 6);
		settle(() -> visibleTexts(page(a, 1007).getView()).contains("Q3 08:00"));
	}
}
