package com.valmetro.redblacks.ui;

import static com.valmetro.redblacks.ui.AppDriver.*;
import static org.junit.Assert.*;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetro.redblacks.AlouettesApplication;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.drawer.ParentNavItem;
import com.valmetro.redblacks.media.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Start and first sync, home screen, dashboard and its refresh. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void startsToHomeAfterFirstSync() {
		MainActivity a = startApp();

		assertTrue(content(a) instanceof HomeFragment);
		String home = visibleTexts(content(a).getView());
		assertTrue(home, home.contains("In-Progress")); // today's game in the header
		assertTrue(home, home.contains("Jour de match! Allez #Redblacks"));
		assertTrue(home, home.contains("Montreal comes to town"));
		assertFalse(home, home.contains("Les Alouettes en visite")); // other language
		// the first five media, with two of the three tweets
		assertEquals(5, ((ListFragment) content(a)).getListAdapter().getCount());

		ListView menu = (ListView) a.findViewById(R.id.drawer_list);
		assertEquals("The club", ((ParentNavItem) menu.getItemAtPosition(MainActivity.MENU_POS_STATIC_PAGES)).getName());
		assertEquals("The stadium", ((ParentNavItem) menu.getItemAtPosition(MainActivity.MENU_POS_STATIC_PAGES + 1)).getName());
		assertTrue(AlouettesApplication.getGaTracker().getSentHits().toString().contains("&ea=Launch app"));
	}

	/** The user leaves the app while the first sync runs; on return, the home screen is there. */
	@Test
	public void leavingDuringFirstSyncKeepsTheHomeScreen() {
		ActivityController<MainActivity> app = launch("device-1");
		app.pause().saveInstanceState(new Bundle()).stop();
		settle(() -> content(app.get()) instanceof HomeFragment);
		app.start().resume();
		settle(() -> visibleTexts(content(app.get()).getView()).contains("Montreal comes to town"));
	}

	@Test
	public void dashboardOpensAndRefreshes() {
		MainActivity a = startApp();
		DrawerLayout layout = (DrawerLayout) a.findViewById(R.id.drawer_layout);
		View dashboard = a.findViewById(R.id.dashboard_drawer);

		View titleBarButton = a.findViewById(R.id.tvTitrePage);
		View dashboardButton = ((ViewGroup) titleBarButton.getParent()).getChildAt(2);
		dashboardButton.performClick();
		settle(() -> { layout.computeScroll(); return layout.isDrawerOpen(dashboard); });
		dashboardButton.performClick();
		settle(() -> { layout.computeScroll(); return !layout.isDrawerVisible(dashboard); });

		// the refresh started after the splash fetches today's news and the game's poll status,
		// and shows the latest news, then the latest tweets below today's game, which opens that
		// game's page
		settle(() -> AlouettesApplication.getOpenDatabase().getCountNouvelles() > 0 && "ongoing".equals(MainActivity.mOnGoingGameStatus));
		assertEquals("Montreal comes to town", ((TextView) ((ViewGroup) dashboard).getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());
		TextView firstTweet = (TextView) ((ViewGroup) dashboard).getChildAt(2).findViewById(R.id.tvTweetText);
		assertEquals("Jour de match! Allez #Redblacks", firstTweet.getText().toString());
		((ViewGroup) dashboard).getChildAt(0).performClick();
		settle(() -> AppDriver.content(a) instanceof CalendrierPagerFragment);
	}
}
