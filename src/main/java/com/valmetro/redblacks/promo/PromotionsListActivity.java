package com.valmetro.redblacks.promo;

import android.app.Activity;
import android.os.Bundle;

/**
 * The promotions list is shown by PromoListFragment inside MainActivity, which that fragment needs
 * as its host, so this activity has nothing to show and closes at once.
 */
public class PromotionsListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
