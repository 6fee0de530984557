/*
 * Drives the promotions screens end to end under Robolectric. The test starts the app, opens the
 * promotions list through the drawer, and builds the detail activity from the intent that the
 * list's details button recorded. It then checks the SMS intent and the wrong-code and right-code
 * activation paths, with the detail activity recreated between attempts. Finally it feeds the
 * detail activity's result back to MainActivity and waits for a rebuilt list. The helpers wait for
 * a list fragment, read promotion titles from the list adapter, and find a detail page's button
 * row by its title.
 */
package com.valmetro.redblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.valmetro.redblacks.promo.PromotionDetailActivity;
import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.promo.ui.PromoListFragment;
import com.valmetro.redblacks.ui.AppDriver;
import com.valmetro.redblacks.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The promotions list, a promotion's detail, its SMS and its activation code. */
@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {

	/**
	 * Drawer "Promotions" → list of the active promotions → details → SMS; "activate" → a wrong
	 * code shows the error and keeps the promotion, the right one takes it off the list.
	 */
	@Test
	public void promotionIsShownTextedAndActivatedWithItsCode() {
		MainActivity a = AppDriver.startApp("promo-1");
		AppDriver.tapDrawerRow(a, MainActivity.MENU_POS_PROMOTIONS);
		// Passing null accepts any shown PromoListFragment; the returned one is kept so the later
		// call can wait for a different instance.
		Fragment list = shownList(a, null);
		// lastScreen returns the &cd value of the newest screenview hit sent to the tracker, so
		// this checks which screen was reported.
		assertEquals(a.getString(R.string.screen_promotions), VoteTest.lastScreen());
		assertEquals("[2 for 1 hot dogs, 15% off jerseys]", titles(a));

		ListView rows = (ListView) a.findViewById(R.id.promotionsListView);
		// getView with a null convert view builds a fresh row for position 0, the hot dogs
		// promotion; clicking its details button starts the detail activity for a result.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.detailsButton).performClick();
		ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
		// Robolectric records a started activity without launching it, so the detail activity is
		// built and set up from the recorded intent.
		ActivityController<PromotionDetailActivity> shown = Robolectric.buildActivity(PromotionDetailActivity.class, opened.intent).setup();
		PromotionDetailActivity detail = shown.get();

		// The detail activity holds a page per promotion; the first button of the jerseys page
		// yields an SMS intent to 55555 with the body "JERSEY".
		buttons(detail, "15% off jerseys").getChildAt(0).performClick();
		Intent sms = shadowOf(detail).getNextStartedActivity();
		assertEquals("sms:55555", sms.getDataString());
		assertEquals("JERSEY", sms.getStringExtra("sms_body"));

		buttons(detail, "2 for 1 hot dogs").getChildAt(0).performClick();
		// The code field is not there right after the click, so the main looper runs until it
		// appears.
		AppDriver.settle(() -> detail.findViewById(R.id.codeEditText) != null);
		EditText code = (EditText) detail.findViewById(R.id.codeEditText);
		code.setText("1234");
		detail.findViewById(R.id.validerCodeButton).performClick();
		assertEquals(View.VISIBLE, detail.findViewById(R.id.errorTextView).getVisibility());
		// A wrong code shows the error, empties the field and leaves the activity open.
		assertEquals("", code.getText().toString());
		assertFalse(detail.isFinishing());

		// the device is turned while the code is asked for
		PromotionDetailActivity turned = shown.recreate().get();
		((EditText) turned.findViewById(R.id.codeEditText)).setText("4321");
		// Views are looked up on the recreated instance; the right code must still be accepted
		// after the rotation.
		turned.findViewById(R.id.validerCodeButton).performClick();
		assertTrue(turned.isFinishing());
		assertEquals(PromotionDetailActivity.RESULT_USED_CODE, shadowOf(turned).getResultCode());

		// Hands the result to MainActivity as onActivityResult would; the original intent lets
		// Robolectric match it to its request.
		shadowOf(a).receiveResult(opened.intent, shadowOf(turned).getResultCode(), shadowOf(turned).getResultIntent());
		// Waits for a list fragment other than the first, which only appears once the result has
		// made the list be rebuilt.
		shownList(a, list);
		assertEquals("[15% off jerseys]", titles(a));
	}

	/** Waits for a promotions list other than the one given. */
	private static Fragment shownList(MainActivity a, Fragment old) {
		AppDriver.settle(() -> {
			Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
			// A non-null view means the ListView exists, so titles can read its adapter.
			return f instanceof PromoListFragment && f != old && f.getView() != null;
		});
		return a.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static String titles(MainActivity a) {
		ListAdapter adapter = ((ListView) a.findViewById(R.id.promotionsListView)).getAdapter();
		StringBuilder titles = new StringBuilder();
		// Titles are joined with ", " inside brackets; two rows give "[2 for 1 hot dogs, 15% off
		// jerseys]" and an empty adapter gives "[]".
		for (int i = 0; i < adapter.getCount(); i++)
			titles.append(i == 0 ? "" : ", ").append(((Promotion) adapter.getItem(i)).getTitre());
		return "[" + titles + "]";
	}

	/** The button row of the detail page of the promotion with this title. */
	private static ViewGroup buttons(PromotionDetailActivity detail, String title) {
		// Fragments without a view are skipped.
		for (Fragment f : detail.getSupportFragmentManager().getFragments())
			if (f.getView() != null && ((TextView) f.getView().findViewById(R.id.promoTitleTextView)).getText().toString().equals(title))
				return (ViewGroup) f.getView().findViewById(R.id.buttonContainer);
		// Reached when no page shows that title.
		throw new AssertionError("no detail page for " + title);
	}
}
