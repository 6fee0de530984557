/*
 * Drives the contest through MainActivity under Robolectric against the stub server. A contest
 * intent delivered with onNewIntent opens the contest screens. The user logs in either by clicking
 * through the Facebook path or by presetting the token and the Twitter auth in the preferences. A
 * question is then opened from the drawer, answered and shared, and the user's points are read
 * from the leaderboard. Questions, choices and leaders arrive from background work, so the helpers
 * poll with AppDriver.settle until the adapters hold them, and content idles the main looper
 * before each fragment lookup.
 */
package com.valmetro.redblacks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.data.Choice;
import com.valmetro.redblacks.data.Leader;
import com.valmetro.redblacks.data.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Contest entry and contest menu: questions, answers, shares, leaderboard, rules, terms, logout. */
@RunWith(RobolectricTestRunner.class)
public class ContestTest {

	/**
	 * Contest push → rules → terms → agree → Facebook → contest menu; an answer and its Facebook
	 * share raise the user's points on the leaderboard; rules, terms and logout rows work.
	 */
	@Test
	public void enterAnswerShareAndLeave() {
		MainActivity a = AppDriver.startApp("contest-fb");
		// Build.MODEL is a static field, so it is set by reflection before the login flow starts.
		ReflectionHelpers.setStaticField(Build.class, "MODEL", "Fan One");
		// Calling onNewIntent directly with contest position 0, while logged out, shows a static
		// page whose URL contains "offseason_".
		a.onNewIntent(new Intent(a, MainActivity.class).putExtra(MainActivity.ARG_MENU_POS_CONTEST, 0));
		assertTrue(url(a).contains("offseason_"));
		// The enter handler is called directly, with no view.
		a.onBtnClickEnterContest(null);
		// The agree checkbox exists only once the terms step is shown, so the looper runs until it
		// appears.
		AppDriver.settle(() -> a.findViewById(R.id.chkAgree) != null);
		a.findViewById(R.id.chkAgree).performClick();
		// Ticking the checkbox is what makes the Facebook button visible.
		assertEquals(View.VISIBLE, a.findViewById(R.id.btnFacebook).getVisibility());
		a.findViewById(R.id.btnFacebook).performClick();
		// The token is stored asynchronously; with the stub server the Facebook login yields
		// "fan.one".
		AppDriver.settle(() -> AlouettesPrefs.getAccessToken(a) != null);
		assertEquals("fan.one", AlouettesPrefs.getAccessToken(a));
		// Once logged in, the drawer becomes the five-row contest menu and the content shows the
		// rules page.
		assertEquals(5, drawer(a).getCount());
		assertTrue(url(a).contains("rules_"));

		AppDriver.tapDrawerRow(a, MainActivity.MENU_CONTEST_POS_QUESTIONS);
		QuestionFragment q = openQuestion(a, 21);
		answer(q, 212);
		q.getView().findViewById(R.id.btnShareAnswer).performClick();
		AppDriver.settle(() -> q.getView().findViewById(R.id.btnShareAnswer).getVisibility() == View.GONE);
		// Answering and sharing on Facebook leave this user with 15 points on the leaderboard.
		assertEquals(15, points(a, "fan.one"));

		AppDriver.tapDrawerRow(a, MainActivity.MENU_CONTEST_POS_AGREEMENT);
		assertTrue(url(a).contains("terms_"));
		// Logging out clears the token and ends on the schedule pager.
		AppDriver.tapDrawerRow(a, MainActivity.MENU_CONTEST_POS_LOGOUT);
		assertNull(AlouettesPrefs.getAccessToken(a));
		AppDriver.settle(() -> content(a) instanceof CalendrierPagerFragment);
	}

	/** Logged in (Twitter), a contest push opens the questions; "Envoyer" on the tweet records the share with the server. */
	@Test
	public void contestPushOpensQuestionsAndTweetShareCounts() {
		MainActivity a = AppDriver.startApp("contest-tw");
		// The token and the auth type are preset, so no login screen is shown and the push opens
		// the questions directly.
		AlouettesPrefs.setAccessToken(a, "luc.roy");
		AlouettesPrefs.setAuthConcours(a, "Twitter");
		a.onNewIntent(new Intent(a, MainActivity.class).putExtra(MainActivity.ARG_MENU_POS_CONTEST, MainActivity.MENU_CONTEST_POS_QUESTIONS));
		QuestionFragment q = openQuestion(a, 22);
		answer(q, 222);
		// The latest dialog is remembered, so the wait below detects the new tweet dialog rather
		// than an older one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		q.getView().findViewById(R.id.btnShareAnswer).performClick();
		AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		// The positive button sends the tweet, which records the share with the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle(() -> q.getView().findViewById(R.id.btnShareAnswer).getVisibility() == View.GONE);
		assertEquals(a.getString(R.string.reponse_partagee), ShadowToast.getTextOfLatestToast());
		// Answer and tweet share give 25 points for this user.
		assertEquals(25, points(a, "luc.roy"));
		// the next dashboard refresh shows the user's profile in the contest header
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// The 60 s advance lets the dashboard refresh run; the wait ends when the header shows the
		// 25 points.
		AppDriver.settle(() -> "25".equals(((TextView) a.findViewById(R.id.tvNbPoints)).getText().toString()));
		assertEquals("Luc Roy", ((TextView) a.findViewById(R.id.tvHandle)).getText().toString());
	}

	/** From the question list in the drawer, opens a question and waits for its choices. */
	private static QuestionFragment openQuestion(MainActivity a, int questionId) {
		// The question list fills in asynchronously, so the wait lasts until the question's row
		// exists.
		AppDriver.settle(() -> row(drawer(a), questionId) >= 0);
		AppDriver.tapDrawerRow(a, row(drawer(a), questionId));
		// A one-element array lets the lambda hand the fragment out.
		QuestionFragment[] found = new QuestionFragment[1];
		AppDriver.settle(() -> {
			// getFragments is checked for null before the loop; the matching fragment also needs
			// an adapter, meaning its choices are loaded.
			if (content(a) instanceof QuestionPagerFragment && content(a).getChildFragmentManager().getFragments() != null)
				for (Fragment f : content(a).getChildFragmentManager().getFragments())
					if (f instanceof QuestionFragment && ((Question) f.getArguments().getSerializable(QuestionFragment.ARG_QUESTION)).questionId == questionId
							&& ((QuestionFragment) f).getListAdapter() != null)
						found[0] = (QuestionFragment) f;
			return found[0] != null;
		});
		return found[0];
	}

	/** Picks a choice and sends it; the server accepts it. */
	private static void answer(QuestionFragment q, int answerId) {
		// performItemClick with a null view selects the row holding the answer id; if no row has
		// it, nothing is picked.
		Adapter choices = q.getListAdapter();
		for (int i = 0; i < choices.getCount(); i++)
			if (((Choice) choices.getItem(i)).answerId == answerId)
				q.getListView().performItemClick(null, i, i);
		q.getView().findViewById(R.id.btnSendAnswer).performClick();
		// The share button turns visible only after the server has accepted the answer.
		AppDriver.settle(() -> q.getView().findViewById(R.id.btnShareAnswer).getVisibility() == View.VISIBLE);
		assertEquals(q.getString(R.string.reponse_envoyee), ShadowToast.getTextOfLatestToast());
	}

	/** Goes back from the questions to the contest menu, opens the leaderboard and reads a user's points as the app shows them. */
	private static int points(MainActivity a, String token) {
		// The back button in the drawer header returns from the question list to the contest menu.
		a.findViewById(R.id.drawer_header).findViewById(R.id.btnBack).performClick();
		AppDriver.tapDrawerRow(a, MainActivity.MENU_CONTEST_POS_LEADERBOARD);
		// -1 marks "not found yet", so the wait lasts until the user's row appears; with duplicate
		// tokens, the last row wins.
		int[] points = { -1 };
		AppDriver.settle(() -> {
			if (content(a) instanceof LeaderboardFragment && ((LeaderboardFragment) content(a)).getListAdapter() != null) {
				Adapter leaders = ((LeaderboardFragment) content(a)).getListAdapter();
				for (int i = 0; i < leaders.getCount(); i++)
					if (((Leader) leaders.getItem(i)).userToken.equals(token))
						points[0] = ((Leader) leaders.getItem(i)).points;
			}
			return points[0] >= 0;
		});
		return points[0];
	}

	/**
	 * The drawer may hold rows that are not questions, hence the instanceof check; -1 means the
	 * question is absent.
	 */
	private static int row(Adapter questions, int questionId) {
		for (int i = 0; i < questions.getCount(); i++)
			if (questions.getItem(i) instanceof Question && ((Question) questions.getItem(i)).questionId == questionId)
				return i;
		return -1;
	}

	private static Adapter drawer(MainActivity a) {
		return ((ListView) a.findViewById(R.id.drawer_list)).getAdapter();
	}

	private static Fragment content(MainActivity a) {
		// Idling first lets pending fragment transactions commit, so the lookup sees the current
		// content.
		shadowOf(Looper.getMainLooper()).idle();
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static String url(MainActivity a) {
		// Reads the URL argument that the shown static page was created with.
		return content(a).getArguments().getString(PageStatiqueFragment.ARG_URL);
	}
}
