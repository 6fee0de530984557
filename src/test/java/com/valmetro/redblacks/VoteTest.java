package com.valmetro.redblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.widget.Adapter;
import android.widget.ListView;

import com.valmetro.redblacks.data.Joueur;
import com.valmetro.redblacks.data.SondageJDM;
import com.valmetro.redblacks.ui.AppDriver;
import com.valmetro.redblacks.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** The player-of-the-game polls and the vote. */
@RunWith(RobolectricTestRunner.class)
public class VoteTest {

	/** Drawer "Player of the game" → poll → player, tapped twice: the vote reaches the server for that poll's game. */
	@Test
	public void voteFromTheDrawerGoesToTheOpenedPoll() {
		MainActivity a = AppDriver.startApp("vote-drawer");
		// the cached list had poll 1006 still open: opening it first must not leave its game id behind
		AlouettesApplication.getOpenDatabase().updateSondageJoueurMatch(1006, 0, "ongoing", "Ongoing", "En cours");
		AppDriver.tapDrawerRow(a, MainActivity.MENU_POS_PLAYER_OF_THE_GAME);
		assertEquals(a.getString(R.string.screen_pog), lastScreen());

		AppDriver.tapDrawerRow(a, pollRow(a, 1006));
		assertEquals("[101, 106, 103]", shownPlayers(a).toString());
		a.findViewById(R.id.drawer_header).findViewById(R.id.btnBack).performClick();
		AppDriver.tapDrawerRow(a, pollRow(a, 1007));
		List<Integer> players = shownPlayers(a);
		assertEquals("[107, 102, 104, 101]", players.toString());

		int fortin = players.indexOf(102);
		AppDriver.tapDrawerRow(a, fortin);
		assertEquals(1, ((Joueur) drawer(a).getItem(fortin)).vote);
		AppDriver.tapDrawerRow(a, fortin);
		AppDriver.settle(() -> ShadowToast.getLatestToast() != null);
		assertEquals(a.getString(R.string.success_send_vote), ShadowToast.getTextOfLatestToast());

		// the poll opened again shows the vote made, and other players can no longer be chosen
		a.findViewById(R.id.drawer_header).findViewById(R.id.btnBack).performClick();
		AppDriver.tapDrawerRow(a, pollRow(a, 1007));
		assertEquals(2, ((Joueur) drawer(a).getItem(fortin)).vote);
		AppDriver.tapDrawerRow(a, 0);
		assertEquals(0, ((Joueur) drawer(a).getItem(0)).vote);
	}

	/** A closed poll does not open the vote list. */
	@Test
	public void closedPollDoesNotOpen() {
		MainActivity a = AppDriver.startApp("vote-closed");
		AppDriver.tapDrawerRow(a, MainActivity.MENU_POS_PLAYER_OF_THE_GAME);
		Adapter polls = drawer(a);
		AppDriver.tapDrawerRow(a, pollRow(a, 1006));
		assertTrue(drawer(a) == polls);
	}

	/** The server takes one vote per device and poll: the app's second send from that device reports the error. */
	@Test
	public void secondVoteFromTheDeviceIsRefused() {
		StubServer.start();
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "vote-twice");
		new SendVote(RuntimeEnvironment.getApplication(), 1007, 101).execute();
		AppDriver.settle(() -> ShadowToast.getLatestToast() != null);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.success_send_vote), ShadowToast.getTextOfLatestToast());
		new SendVote(RuntimeEnvironment.getApplication(), 1007, 104).execute();
		AppDriver.settle(() -> ShadowToast.shownToastCount() == 2);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.err_send_vote), ShadowToast.getTextOfLatestToast());
	}

	static Adapter drawer(MainActivity a) {
		return ((ListView) a.findViewById(R.id.drawer_list)).getAdapter();
	}

	private static int pollRow(MainActivity a, int pollId) {
		for (int i = 0; i < drawer(a).getCount(); i++)
			if (((SondageJDM) drawer(a).getItem(i)).id == pollId)
				return i;
		throw new AssertionError("no poll " + pollId + " in the drawer");
	}

	private static List<Integer> shownPlayers(MainActivity a) {
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < drawer(a).getCount(); i++)
			ids.add(((Joueur) drawer(a).getItem(i)).id);
		return ids;
	}

	static String lastScreen() {
		List<java.util.Map<String, String>> hits = AlouettesApplication.getGaTracker().getSentHits();
		for (int i = hits.size() - 1; i >= 0; i--)
			if ("screenview".equals(hits.get(i).get("&t")))
				return hits.get(i).get("&cd");
		return null;
	}
}
