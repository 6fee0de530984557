package com.valmetro.redblacks.data;

import static org.junit.Assert.*;

import android.content.Context;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.ui.AppDriver;
import com.valmetro.redblacks.util.ContentUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

/** The feeds as the app syncs them: fetched, parsed by their *Response class, stored, read back. */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {
	Context app;
	ContentDataSource db;

	@Rule
	public TemporaryFolder copy = new TemporaryFolder();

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

	/**
	 * A kicker line with no singles or blocked kicks still gives the made-attempted row; two
	 * rushers tied on yards, then a third with more, leave the third as the leader.
	 */
	@Test
	public void boxScoreWithShortKickerLineAndTiedRushers() throws Exception {
		Path data = AppDriver.serveCopyOfData(copy.getRoot());
		try {
			Path file = data.resolve("content/boxscores/1007.json");
			JSONObject json = new JSONObject(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
			JSONObject home = json.getJSONObject("homePlayerStats");
			home.getJSONArray("fieldGoals").getJSONObject(0).remove("singles");
			home.getJSONArray("fieldGoals").getJSONObject(0).remove("blocked");
			JSONArray rushing = home.getJSONArray("rushing"); // Fortin 52 yds 1 td, Lavoie 12 yds 0 td
			JSONObject tied = new JSONObject(rushing.getJSONObject(1).toString()).put("lastName", "Dupont").put("playerId", 103).put("playerGlobalId", 103).put("tds", 2);
			home.put("rushing", new JSONArray().put(rushing.getJSONObject(1)).put(tied).put(rushing.getJSONObject(0)));
			Files.write(file, json.toString().getBytes(StandardCharsets.UTF_8));

			assertTrue(ContentUtils.checkContentTraductions(app));
			BoxScores game = ContentUtils.getBoxScores(app, 1007);
			assertEquals("2-3", game.getGroupeFaceAFaceJoueur("fieldGoals").getStat("fieldGoals").statMaisonValeurString);
			assertEquals("Fortin", game.getGroupeFaceAFaceJoueur("rushing").nomJoueurMaison);
		} finally {
			StubServer.stop();
			StubServer.start();
		}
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

	/** A newer video list whose later entry is broken leaves the stored videos as they were. */
	@Test
	public void videosKeptWhenAnUpdateFails() throws Exception {
		assertTrue(ContentUtils.checkContentVideos(app));
		Path data = AppDriver.serveCopyOfData(copy.getRoot());
		try {
			Path file = data.resolve("content/videos.json");
			JSONArray videos = new JSONArray(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
			videos.getJSONObject(1).remove("title");
			Files.write(file, videos.toString().getBytes(StandardCharsets.UTF_8));
			file.toFile().setLastModified(System.currentTimeMillis() + 60000);

			assertTrue(ContentUtils.checkContentVideos(app));
			assertEquals("Highlights vs BC", db.getVideosForGameCode(205, "en").get(0).titre);
		} finally {
			StubServer.stop();
			StubServer.start();
		}
	}
}
