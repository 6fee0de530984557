package com.valmetro.redblacks.promo;

/**
 * An activity that hosts ActivatePromotionFragment; the fragment calls it once the right code has
 * been entered.
 */
public interface PromotionActivationActivity {

	public void activatePromotion();
}
