package com.valmetro.redblacks.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gcm.GCMBroadcastReceiver;
import com.google.android.gcm.GCMRegistrar;
import com.valmetro.redblacks.AlouettesPrefs;
import com.valmetro.redblacks.GCMIntentService;
import com.valmetro.redblacks.R;
import com.valmetro.redblacks.drawer.PollGameDrawerListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import android.widget.ListView;

/** First-launch opt-in, push registration and incoming pushes. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/** The app registers the device with the server at start; "No" on the first-launch question unregisters it. */
	@Test
	public void optOutOnFirstLaunchUnregistersTheDevice() {
		MainActivity a = AppDriver.startApp("push-optin");
		runServices();
		assertTrue(GCMRegistrar.isRegisteredOnServer(a));

		AlertDialog optIn = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.pref_notifications_title), shadowOf(optIn).getTitle());
		optIn.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		runServices();
		assertFalse(AlouettesPrefs.getNotifications(a));
		assertFalse(GCMRegistrar.isRegisteredOnServer(a));
	}

	/** Score, broadcast and player-of-the-game pushes show their notifications; the last one opens the polls. */
	@Test
	public void pushesAreShown() {
		MainActivity a = AppDriver.startApp("push-in");
		ShadowNotificationManager shown = shadowOf((NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE));

		push("{\"aps\":{\"groupName\":\"scores\",\"alert\":{\"loc-key\":\"SCORE_UPDATE\",\"loc-args\":[\"3\",\"Mtl\",\"10\",\"Ott\",\"14\"]}}}");
		Notification score = shown.getNotification(1007);
		assertEquals("Q3: Mtl 10 - Ott 14", shadowOf(score).getContentTitle());
		assertEquals(a.getString(R.string.SCORE_UPDATE_TEXT), shadowOf(score).getContentText());
		assertTrue(score.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Q1: Mtl"));

		push("{\"aps\":{\"groupName\":\"broadcast\",\"alert\":\"Gates open at 6\"}}");
		assertEquals("Gates open at 6", shadowOf(shown.getNotification("Gates open at 6", 6)).getContentTitle());

		push("{\"aps\":{\"groupName\":\"playerOfTheGame\",\"alert\":{\"loc-key\":\"SCORE_UPDATE_TEXT\"}}}");
		Notification pog = shown.getNotification(4);
		assertEquals(a.getString(R.string.SCORE_UPDATE_TEXT), shadowOf(pog).getContentTitle());
		a.onNewIntent(shadowOf(pog.contentIntent).getSavedIntent());
		assertTrue(((ListView) a.findViewById(R.id.drawer_list)).getAdapter() instanceof PollGameDrawerListAdapter);
	}

	/** News, video and photo pushes each show their own notification, in the app's language; a tap opens the app. */
	@Test
	public void newsVideoAndPhotoPushesAreShown() {
		ShadowNotificationManager shown = shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
		push("{\"aps\":{\"groupName\":\"news\",\"alert\":{\"loc-key\":\"NEWS_UPDATE\"}}}");
		push("{\"aps\":{\"groupName\":\"videos\",\"alert\":{\"loc-key\":\"VIDEO_UPDATE\"}}}");
		push("{\"aps\":{\"groupName\":\"photos\",\"alert\":{\"loc-key\":\"PHOTO_UPDATE\"}}}");
		assertEquals("New article", shadowOf(shown.getNotification(0)).getContentTitle());
		assertEquals("Touch to read the latest news.", shadowOf(shown.getNotification(0)).getContentText());
		assertEquals("New video", shadowOf(shown.getNotification(1)).getContentTitle());
		assertEquals("Touch to see the latest photos.", shadowOf(shown.getNotification(2)).getContentText());
		assertEquals(MainActivity.class.getName(), shadowOf(shown.getNotification(0).contentIntent).getSavedIntent().getComponent().getClassName());

		RuntimeEnvironment.setQualifiers("fr");
		push("{\"aps\":{\"groupName\":\"photos\",\"alert\":{\"loc-key\":\"PHOTO_UPDATE\"}}}");
		assertEquals("Nouvelle galerie photo", shadowOf(shown.getNotification(2)).getContentTitle());
		assertEquals(3, shown.size());
	}

	/** Hands a push to the GCM receiver and runs the service it starts. */
	static void push(String message) {
		Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message);
		new GCMBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
		runServices();
	}

	/** Runs the GCM service for each intent started so far (registrations, pushes). */
	static void runServices() {
		Application app = RuntimeEnvironment.getApplication();
		for (Intent s; (s = shadowOf(app).getNextStartedService()) != null;)
			Robolectric.buildIntentService(GCMIntentService.class, s).create().get().onHandleIntent(s);
	}
}
