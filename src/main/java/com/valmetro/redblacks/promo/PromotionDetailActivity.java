/*
 * Builds a pager over the promotion list from the intent and moves it to the requested promotion.
 * A page can switch to a code-entry fragment, which is pushed on the back stack while the pager is
 * hidden. The promotion being activated is kept in a field that is saved across recreation. The
 * code-entry fragment calls activatePromotion, which needs that field's id to mark the promotion
 * used in the promotions repository before it sets the result and closes. onCreate builds the
 * server proxy, which supplies the page URLs that the detail fragments ask for.
 */
package com.valmetro.redblacks.promo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.promo.ui.ActivatePromotionFragment;
import com.valmetro.redblacks.promo.ui.PromotionDetailFragment;
import com.valmetro.redblacks.promo.ui.PromotionsDetailPagerAdapter;
import com.valmetro.redblacks.repositories.RepositoryFactory;
import com.valmetro.redblacks.server.APIPathFactory;
import com.valmetro.redblacks.server.ServerProxy;
import com.valmetro.redblacks.server.WebServiceClientFactory;

import java.util.ArrayList;

/**
 * Pages through the promotions of ARG_PROMO_ARRAY, opened on ARG_PROMO. Once a promotion has been
 * activated with its code, it returns RESULT_USED_CODE so the caller reloads its list.
 */
public class PromotionDetailActivity extends FragmentActivity
		implements PromotionDetailFragment.OnFragmentInteractionListener, PromotionActivationActivity {

	public static final String ARG_PROMO = "promo";
	public static final String ARG_PROMO_ARRAY = "promo_array";
	/**
	 * RESULT_FIRST_USER is the first value free for app-defined results, so this result cannot be
	 * confused with RESULT_OK or RESULT_CANCELED.
	 */
	public static final int RESULT_USED_CODE = RESULT_FIRST_USER;
	private static final String STATE_ACTIVATION_PROMO = "activation_promo";

	private ServerProxy server;
	private ViewPager pager;
	private Promotion activationPromotion;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_promotion_detail);
		if (savedInstanceState != null) {
			// Restored so that activatePromotion still knows which promotion to mark if the
			// activity is recreated while the code entry is showing.
			activationPromotion = (Promotion) savedInstanceState.getSerializable(STATE_ACTIVATION_PROMO);
		}

		server = new ServerProxy(WebServiceClientFactory.getPreprodWebServiceClient(), new APIPathFactory(AlouettesPrefs.getLanguage(this)));

		Promotion promo = (Promotion) getIntent().getSerializableExtra(ARG_PROMO);
		ArrayList<Promotion> promos = (ArrayList<Promotion>) getIntent().getSerializableExtra(ARG_PROMO_ARRAY);

		pager = (ViewPager) findViewById(R.id.promotionsPager);
		pager.setAdapter(new PromotionsDetailPagerAdapter(this, getSupportFragmentManager(), promos));
		// The extras are copies, so the shown promotion is found by its id.
		for (int i = 0; i < promos.size(); i++) {
			// If no id matches, setCurrentItem is never called and the pager stays on its first
			// page.
			if (promos.get(i).getID() == promo.getID()) {
				pager.setCurrentItem(i);
				break;
			}
		}
		// After recreation, the code-entry fragment comes back on the back stack, so the pager
		// must stay hidden under it.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			pager.setVisibility(View.GONE);
		}
	}

	public String getURLForPromotion(Promotion promotion) {
		return server.getURLForPromotionHTML(promotion);
	}

	public String getConditionURLForPromotion(Promotion promotion) {
		return server.getConditionsURL(promotion);
	}

	/**
	 * Shows the code entry for this promotion in place of the pager; Back returns to the pager.
	 */
	public void showActivationFragment(Promotion promotion) {
		activationPromotion = promotion;
		pager.setVisibility(View.GONE);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.promotionDetailContainer, ActivatePromotionFragment.newInstance(promotion))
				.addToBackStack(null)
				.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(STATE_ACTIVATION_PROMO, activationPromotion);
	}

	@Override
	public void onBackPressed() {
		// Back goes to the base class first, which pops the code-entry fragment; then the pager is
		// shown again.
		super.onBackPressed();
		pager.setVisibility(View.VISIBLE);
	}

	@Override
	public void activatePromotion() {
		RepositoryFactory.getPromotionsRepository().setPromotionHasBeenActivated(activationPromotion.getID());
		setResult(RESULT_USED_CODE);
		finish();
	}

	@Override
	public void onFragmentInteraction(Uri uri) {
	}
}
