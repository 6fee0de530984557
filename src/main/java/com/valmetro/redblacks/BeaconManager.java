/*
 * Watches for Estimote Bluetooth beacons while the given MainActivity is alive and greets the user
 * the first time each beacon is seen on a day. The constructor wires the error and monitoring
 * listeners and the scan timing. start() must then be called to check for Bluetooth LE, hook
 * cleanup to the activity's destruction, connect to the beacon service and begin monitoring. On
 * entering the region, each beacon not yet seen today is marked in the repository and its details
 * are fetched off the main thread. A successful fetch shows a dialog and posts a notification.
 */
package com.valmetro.redblacks;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.Region;
import com.valmetro.redblacks.promo.model.BeaconInfo;
import com.valmetro.redblacks.repositories.BeaconsRepository;
import com.valmetro.redblacks.server.ServerException;
import com.valmetro.redblacks.ui.MainActivity;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@TargetApi(16)
@SuppressLint("NewApi")
public class BeaconManager {
	
	private static final String TAG = "BeaconManager";
	private static final int NOTIFICATION_ID = 123;
	private com.estimote.sdk.BeaconManager ESTBeaconManager;
	private static final String ESTIMOTE_PROXIMITY_UUID = "B9407F30-F5F8-466E-AFF9-25556B57FE6D";
	/**
	 * Null major and minor leave those fields open, so the region matches every beacon with this
	 * proximity UUID.
	 */
	private static final Region ALL_ESTIMOTE_BEACONS = new Region("ValmetroRegion",
			UUID.fromString(ESTIMOTE_PROXIMITY_UUID), null, null);
	private NotificationManager notificationManager;
	private BeaconsRepository repository;
	private MainActivity activity;
	
	public BeaconManager(MainActivity activity, BeaconsRepository repository) {
		this.activity = activity;
		this.ESTBeaconManager = new com.estimote.sdk.BeaconManager(this.activity);
		this.ESTBeaconManager.setErrorListener(errorListener);
		this.ESTBeaconManager.setMonitoringListener(monitoringListener);
		// Each scan cycle scans for 1,000 ms and then waits 1,000 ms, the same in background and
		// foreground.
		this.ESTBeaconManager.setBackgroundScanPeriod(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(1));
		this.ESTBeaconManager.setForegroundScanPeriod(TimeUnit.SECONDS.toMillis(1), TimeUnit.SECONDS.toMillis(1));
		this.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		this.repository = repository;
	}
	
	public void start() 
	{
		System.out.println("TESTTTTTTTTTTTTTTTTTTTTTTTTTTT2");
		Log.d(TAG, "start");
		// Without BLE nothing is registered or connected, so no region events ever arrive.
		if (!this.ESTBeaconManager.hasBluetooth()) 
		{
			System.out.println("TESTTTTTTTTTTTTTTTTTTTTTTTTTTTT");
			Log.d(TAG, "Device does not support BLE.");
			return;
		}
		this.activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityDestroyed(Activity destroyed) {
				// Lifecycle callbacks are application-wide and fire for every activity, so only
				// the activity that owns this manager triggers cleanup.
				if (destroyed != activity) {
					return;
				}
				// Unregistering first keeps the application from holding this callback, and
				// through it the destroyed activity, after cleanup.
				activity.getApplication().unregisterActivityLifecycleCallbacks(this);
				try {
					ESTBeaconManager.stopMonitoring(ALL_ESTIMOTE_BEACONS);
				}
				catch (Exception e) {
					Log.e("BEACON", "Cannot stop monitoring", e);
				}
				ESTBeaconManager.disconnect();
			}
			@Override
			public void onActivityCreated(Activity a, Bundle b) {}
			@Override
			public void onActivityStarted(Activity a) {}
			@Override
			public void onActivityResumed(Activity a) {}
			@Override
			public void onActivityPaused(Activity a) {}
			@Override
			public void onActivityStopped(Activity a) {}
			@Override
			public void onActivitySaveInstanceState(Activity a, Bundle b) {}
		});
		// connect is asynchronous; monitoring can only start once the service reports ready, hence
		// the call inside the callback.
		this.ESTBeaconManager.connect(new com.estimote.sdk.BeaconManager.ServiceReadyCallback() {
	      	@Override
	      	public void onServiceReady() 
	      	{
	      		Log.d(TAG,"OnServiceReady");
	      		try 
	      		{
	      			ESTBeaconManager.startMonitoring(ALL_ESTIMOTE_BEACONS);
	      			System.out.println("TESTTTTTTTTTTTTTTTTTTTTTTTTTTTT3");
	      		} 
	      		catch (Exception e) {
	      			Log.e("BEACON", "Cannot start ranging", e);
	      		}
	      	}
		});	
	}
	
	private com.estimote.sdk.BeaconManager.MonitoringListener monitoringListener = 
			new com.estimote.sdk.BeaconManager.MonitoringListener() { 
		@Override
		public void onEnteredRegion(Region region, List<Beacon> beacons) {
			Log.d(TAG,"OnEnteredRegion");
			Iterator<Beacon> i = beacons.iterator();
			while(i.hasNext()) 
			{
				Beacon b = i.next();
				String minorID = Integer.toString(b.getMinor());
				System.out.println(minorID + "AAAAAAAAAAAAAAAAA");
				// The check here and the mark in encounterBeacon are keyed by the minor number
				// alone, so beacons sharing a minor under different majors count as one.
				if (!repository.hasEncounteredBeaconToday(minorID)) 
				{
					encounterBeacon(b);
				}
			}
		}
		@Override
		public void onExitedRegion(Region region) {
			Log.d(TAG,"OnExitedRegion");
		}
	};
	
	private void encounterBeacon(Beacon b) 
	{
		System.out.println("BBBBBBBBBBBBBBBBBBBB");
		String beaconID = Integer.toString(b.getMinor());
		// Marked before the fetch, so if loading fails the beacon is still skipped for the rest of
		// the day.
		this.repository.setHasEncounteredBeaconToday(beaconID);
		// The server lookup runs in an AsyncTask, off the main thread.
		new LoadBeaconInfoTask(this).execute(b);
	}
	
	private com.estimote.sdk.BeaconManager.ErrorListener errorListener = 
			new com.estimote.sdk.BeaconManager.ErrorListener() {
		@Override 
		public void onError(Integer errorCode) {
			Log.d(TAG, "OnError : " + Integer.toString(errorCode));
		}
	};
	
	private BeaconInfo loadBeaconInfo(Beacon b) {
		BeaconInfo beaconInformation = null;
		String beaconID = Integer.toString(b.getMinor());
		// A ServerException is logged and turned into a null result; String.valueOf copes with a
		// null message.
		try {
			beaconInformation = this.repository.getBeaconInformation(beaconID);
		} catch (ServerException e) {
			Log.d(TAG, String.valueOf(e.getMessage()));
		}
		return beaconInformation;
	}
	
	private class LoadBeaconInfoTask extends AsyncTask<Beacon, Void, BeaconInfo> {
		
		private BeaconManager manager;
		
		public LoadBeaconInfoTask(BeaconManager beaconManager) {
			super();
			System.out.println("CCCCCCCCCCCCCCCCCCCCCCCC");
			this.manager = beaconManager;
		}
		
		@Override
		protected BeaconInfo doInBackground(Beacon... beacons) {
			// Only the first beacon is read; encounterBeacon always passes exactly one.
			Beacon b = beacons[0];
			return this.manager.loadBeaconInfo(b);
		}
		
		@Override
		protected void onPostExecute(BeaconInfo result) {
			super.onPostExecute(result);
			if (result != null) {
				this.manager.loadedBeaconInfoCallback(result);
			}
			else {
				Log.d(TAG, "Could not load beacon info.");
			}
		}
	};
	
	/**
	 * A promo is shown only when activity.isVALMETROClient() is true. Actions other than promo and
	 * none show nothing.
	 */
	private void loadedBeaconInfoCallback(final BeaconInfo info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
		builder.setMessage(info.message);
		builder.setTitle("REDBLACKS");
		Log.d(TAG, "loadedBeaconInfoCallback");
		// info.action must be non-null, since equals is called on it.
		if (info.action.equals(BeaconInfo.BEACON_ACTION_PROMO)) {
			if (this.activity.isVALMETROClient()) {
				builder.setPositiveButton(R.string.afficher, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						activity.showBeaconPromotion(info.promotionID);
					}
				});
				builder.setNegativeButton(R.string.fermer, null);
				builder.show();
				postNotification(info.message, activity.getString(R.string.beacon_promo_action_message));
			}
		}
		else if (info.action.equals(BeaconInfo.BEACON_ACTION_NONE)) {
			builder.setNeutralButton("OK", null);
			builder.show();
			postNotification(info.message, activity.getString(R.string.beacon_noaction_message));
		}
	}
	
	@SuppressLint("NewApi")
	@TargetApi(11)
	private void postNotification(String title, String msg) {
		Log.d(TAG, "postNotification");
		Intent notifyIntent = new Intent(activity, MainActivity.class);
		// SINGLE_TOP makes a tap reuse a MainActivity already at the top of the stack instead of
		// stacking a new copy.
		notifyIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Request code 0 with FLAG_UPDATE_CURRENT updates the one existing PendingIntent rather
		// than creating another.
		PendingIntent pendingIntent = PendingIntent.getActivities(activity, 0,
		  new Intent[]{notifyIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
		Notification notification = new Notification.Builder(activity)
		  .setSmallIcon(R.drawable.teamlogo_small_ott)
		  .setContentTitle(title)
		  .setContentText(msg)
		  .setAutoCancel(true)
		  .setContentIntent(pendingIntent).build();
		// Sound, lights and vibration are OR-ed into defaults after build, adding the
		// device-default alerts to the built notification.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_LIGHTS;
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		// The fixed ID 123 means each new beacon notification replaces the previous one instead of
		// piling up.
		this.notificationManager.notify(NOTIFICATION_ID, notification);
	}

}
