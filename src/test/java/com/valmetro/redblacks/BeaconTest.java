/*
 * Robolectric tests that start the app through AppDriver, report beacons coming into range, then
 * check the alert dialog, notification 123 and the activity started. The first test sets the
 * network operator name before any beacon is reported; the second test leaves it unset. Each test
 * first saves the latest dialog shown after startup, so it can tell whether a new alert has
 * appeared.
 */
package com.valmetro.redblacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.estimote.sdk.Beacon;
import com.valmetro.redblacks.promo.PromotionDetailActivity;
import com.valmetro.redblacks.promo.model.Promotion;
import com.valmetro.redblacks.ui.AppDriver;
import com.valmetro.redblacks.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.UUID;

/** Messages and promotions of the stadium's beacons. */
@RunWith(RobolectricTestRunner.class)
public class BeaconTest {

	private static final UUID ESTIMOTE = UUID.fromString("B9407F30-F5F8-466E-AFF9-25556B57FE6D");

	/** On the carrier's SIM, a promo beacon alerts once a day, and "Afficher" opens its promotion. */
	@Test
	public void promoBeaconAlertsOnceAndShowsItsPromotion() {
		MainActivity a = AppDriver.startApp("beacon-1");
		// Set right after startup and before any beacon is reported, because the promo case
		// depends on this operator name.
		shadowOf((TelephonyManager) a.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName("VALMETRO");
		AlertDialog optIn = ShadowAlertDialog.getLatestAlertDialog();
		com.estimote.sdk.BeaconManager.beaconsInRange(new Beacon(ESTIMOTE, 1, 12));
		// Waits until a dialog other than the startup one appears, instead of waiting for a fixed
		// time.
		AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != optIn);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Welcome to the stadium! 15% off jerseys.", shadowOf(alert).getMessage());
		assertEquals("Welcome to the stadium! 15% off jerseys.", shadowOf(notifications(a).getNotification(123)).getContentTitle());

		alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppDriver.settle(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent promo = shadowOf(a).getNextStartedActivity();
		assertEquals(PromotionDetailActivity.class.getName(), promo.getComponent().getClassName());
		// The beacon built with 1 and 12 must open the promotion whose id is 2.
		assertEquals(2, ((Promotion) promo.getSerializableExtra(PromotionDetailActivity.ARG_PROMO)).getID());

		com.estimote.sdk.BeaconManager.beaconsInRange(new Beacon(ESTIMOTE, 1, 12));
		// A fixed wait is used here because the check is that nothing new appears: the latest
		// dialog must still be the first alert.
		AppDriver.wait(1000);
		assertSame(alert, ShadowAlertDialog.getLatestAlertDialog());
	}

	/** Elsewhere a promo beacon shows nothing, while a message beacon still greets. */
	@Test
	public void promoNeedsTheCarrierMessageDoesNot() {
		MainActivity a = AppDriver.startApp("beacon-2");
		AlertDialog optIn = ShadowAlertDialog.getLatestAlertDialog();
		com.estimote.sdk.BeaconManager.beaconsInRange(new Beacon(ESTIMOTE, 1, 12));
		AppDriver.wait(1000);
		assertSame(optIn, ShadowAlertDialog.getLatestAlertDialog());
		assertNull(notifications(a).getNotification(123));

		// A beacon with the same first two values but 34 in place of 12 is a message beacon, and
		// it must alert even without the operator name.
		com.estimote.sdk.BeaconManager.beaconsInRange(new Beacon(ESTIMOTE, 1, 34));
		AppDriver.settle(() -> ShadowAlertDialog.getLatestAlertDialog() != optIn);
		assertEquals("Enjoy the game!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals("Enjoy the game!", shadowOf(notifications(a).getNotification(123)).getContentTitle());
	}

	private static org.robolectric.shadows.ShadowNotificationManager notifications(MainActivity a) {
		return shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE));
	}
}
