package com.valmetro.redblacks.data;

import static org.junit.Assert.*;

import android.content.Context;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.util.ContentUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The feeds as the app syncs them: fetched, parsed by their *Response class, stored, read back. */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {
	Context app;
	ContentDataSource db;

	@Before
	public void setUp() {
		StubServer.start();
		app = RuntimeEnvironment.getApplication();
		db = AlouettesApplication.getOpenDatabase();
	}

	/** The translations asset names the quarters and score types that the box score parser needs. */
	@Test
	public void translationsThenBoxScoreStoredAndReadBack() {
		assertTrue(ContentUtils.checkContentTraductions(app));
		assertTrue(db.getCountTraductions() > 0);

		BoxScores live = ContentUtils.getBoxScores(app, 1007);
		assertEquals("Q3", live.gamestate.quarterNameAbbrvEn);
		assertEquals(14, live.homeTeamScoreSummary.score);
		assertEquals(10, live.visitingTeamScoreSummary.score);
		assertEquals("Touchdown", live.scoringSummaries[0].scoreSummaries[0].scoreTypeEn);

		// unchanged on the server: the second call reads the stored row
		assertEquals(1, db.getCountBoxScores(1007));
		BoxScores stored = ContentUtils.getBoxScores(app, 1007);
		assertEquals("Q3", stored.gamestate.quarterNameAbbrvEn);
		assertEquals(14, stored.homeTeamScoreSummary.score);
		assertNotNull(ContentUtils.getPlayByPlay(app, 1007));
	}

	/** A game the server has no box score for (404) gives none, and stores nothing. */
	@Test
	public void unknownGameHasNoBoxScore() {
		assertTrue(ContentUtils.checkContentTraductions(app));
		assertNull(ContentUtils.getBoxScores(app, 1008));
		assertNull(ContentUtils.getPlayByPlay(app, 1008));
		assertEquals(0, db.getCountBoxScores(1008));
	}

	/** The schedule feed and the default game: today's game, else the last one before today, else the first. */
	@Test
	public void scheduleAndDefaultGame() {
		assertTrue(ContentUtils.checkContentScedule(app, -1));
		Matchs games = db.getAllMatchs("en");
		assertEquals(12, games.size());
		assertEquals(1007, games.getDefaultMatch().id);
		assertEquals("Ott", games.getDefaultMatch().equipeMaison.alias);

		Matchs offDay = new Matchs(games);
		offDay.remove(6); // no game today
		assertEquals(1006, offDay.getDefaultMatch().id);

		Matchs ahead = new Matchs(new java.util.ArrayList<Match>(games.subList(7, 12)));
		assertEquals(1008, ahead.getDefaultMatch().id);

		Matchs past = new Matchs(new java.util.ArrayList<Match>(games.subList(0, 6)));
		assertEquals(-1, past.getDefaultMatchPosition());
		assertEquals(1006, past.getDefaultMatch().id);
	}

	/** Videos and photo galleries are tied to a game by its code and kept per language. */
	@Test
	public void videosAndGalleriesByGameCode() {
		assertTrue(ContentUtils.checkContentVideos(app));
		assertTrue(ContentUtils.checkContentPhotos(app));

		Videos videos = db.getVideosForGameCode(205, "en");
		assertEquals(1, videos.size());
		assertEquals("Highlights vs BC", videos.get(0).titre);
		assertEquals("http://content.example/video/702_low.mp4", videos.get(0).videoUrl);
		assertEquals("Faits saillants contre BC", db.getVideosForGameCode(205, "fr").get(0).titre);
		assertEquals(0, db.getVideosForGameCode(206, "en").size());

		GaleriesPhoto galleries = db.getPhotoGalleriesForGameCode(206, "en");
		assertEquals(1, galleries.size());
		assertEquals("Game at Calgary", galleries.get(0).titre);
		assertEquals(2, db.getAllPhotos(galleries.get(0).guid).size());
	}
}
