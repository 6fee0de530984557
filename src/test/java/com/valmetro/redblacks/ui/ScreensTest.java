package com.valmetro.redblacks.ui;

import static com.valmetro.redblacks.ui.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Joueur;
import com.valmetro.redblacks.data.StatistiquesJoueur;
import com.valmetro.redblacks.media.HomeFragment;
import com.valmetro.redblacks.media.MediaCenterFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Each screen opened from the drawer menu and what it shows. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	MainActivity a;

	@Before
	public void start() {
		a = startApp();
		a.onClickBtnDrawer(null);
	}

	ListView drawer() {
		return (ListView) a.findViewById(R.id.drawer_list);
	}

	@Test
	public void home() {
		tapDrawerRow(a, MainActivity.MENU_POS_STANDINGS);
		tapDrawerRow(a, MainActivity.MENU_POS_HOME);
		settle(() -> content(a) instanceof HomeFragment && visibleTexts(content(a).getView()).contains("Montreal comes to town"));
	}

	@Test
	public void schedule() {
		tapDrawerRow(a, MainActivity.MENU_POS_SCHEDULE);
		assertEquals(12, drawer().getCount()); // the drawer now lists the season's games
		tapDrawerRow(a, 4);
		assertTrue(content(a) instanceof CalendrierPagerFragment);
		assertEquals(4, ((ViewPager) a.findViewById(R.id.pagerCalendrier)).getCurrentItem());
		settle(() -> GameCentreTest.page(a, 1005) != null && visibleTexts(GameCentreTest.page(a, 1005).getView()).contains("TD Walsh 24 yds pass from Lavoie"));
		assertTrue(visibleTexts(GameCentreTest.page(a, 1005).getView()).contains("Final"));
	}

	@Test
	public void standings() {
		tapDrawerRow(a, MainActivity.MENU_POS_STANDINGS);
		assertTrue(content(a) instanceof ClassementFragment);
		String texts = visibleTexts(content(a).getView());
		assertTrue(texts, texts.contains("EAST DIVISION") && texts.contains("Ottawa\n3-3-0"));
	}

	@Test
	public void rosterAndBackToMainMenu() {
		tapDrawerRow(a, MainActivity.MENU_POS_ROSTER);
		settle(() -> drawer().getCount() > 1); // the roster is fetched in the background
		Joueur player = (Joueur) drawer().getItemAtPosition(1);
		tapDrawerRow(a, 1);
		assertTrue(content(a) instanceof AlignementPagerFragment);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.pagerAlignement)).getCurrentItem());
		assertTrue(visibleTexts(content(a).getView()).contains(player.nom.toUpperCase()));

		a.findViewById(R.id.btnBack).performClick(); // header arrow: back to the main menu
		assertEquals(MainActivity.MENU_POS_STATIC_PAGES + 2, drawer().getCount());
	}

	@Test
	public void statsTeamThenPlayerCard() {
		// a player's card needs the roster, which the roster menu fetches
		tapDrawerRow(a, MainActivity.MENU_POS_ROSTER);
		settle(() -> drawer().getCount() > 1);
		a.findViewById(R.id.btnBack).performClick();

		tapDrawerRow(a, MainActivity.MENU_POS_STATS);
		tapDrawerRow(a, 1);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.pagerStatistiques)).getCurrentItem());
		settle(() -> visibleTexts(content(a).getView()).contains("Yards per game\n341.7"));

		tapDrawerRow(a, 0);
		settle(() -> visibleTexts(content(a).getView()).contains("Lavoie, Marc"));
		StatistiquesJoueursFragment players = null;
		for (Fragment f : content(a).getChildFragmentManager().getFragments())
			if (f instanceof StatistiquesJoueursFragment) players = (StatistiquesJoueursFragment) f;
		ListView rows = players.getListView();
		int row = 0;
		while (((StatistiquesJoueur) rows.getItemAtPosition(row)).type != StatistiquesJoueur.TYPE_STATS) row++;
		String name = ((StatistiquesJoueur) rows.getItemAtPosition(row)).joueur;
		rows.performItemClick(null, row, row); // a player's row opens his card
		settle(() -> content(a) instanceof AlignementPagerFragment);
		assertTrue(visibleTexts(content(a).getView()).contains(name.split(",")[0].toUpperCase()));
	}

	/** The statistics are left before the players' statistics have been checked in the background. */
	@Test
	public void leavingStatsWhileTheyLoad() {
		PausedExecutorService checks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(checks);
		tapDrawerRow(a, MainActivity.MENU_POS_STATS);
		tapDrawerRow(a, 0);
		ShadowPausedAsyncTask.overrideExecutor(null);
		a.findViewById(R.id.btnBack).performClick();
		tapDrawerRow(a, MainActivity.MENU_POS_STANDINGS);
		checks.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(content(a) instanceof ClassementFragment);
	}

	@Test
	public void mediaCenter() {
		tapDrawerRow(a, MainActivity.MENU_POS_MEDIA_CENTER);
		settle(() -> content(a) instanceof MediaCenterFragment);
		assertEquals(6, ((MediaCenterFragment) content(a)).getListAdapter().getCount());
	}

	@Test
	public void staticPage() {
		tapDrawerRow(a, MainActivity.MENU_POS_STATIC_PAGES);
		assertTrue(content(a) instanceof PageStatiqueFragment);
		assertTrue(visibleTexts(content(a).getView()).contains("THE CLUB"));
		WebView page = (WebView) content(a).getView().findViewById(R.id.wvContenuPage);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Ottawa's football team."));
		assertTrue(AlouettesApplication.getGaTracker().getSentHits().toString().contains("&cd=The club"));
	}
}
