// Stand-in for the Estimote SDK's BeaconManager, with no Bluetooth: the caller that plays the device hands beacons to beaconsInRange, and each connected manager reports them to its monitoring listener, on the main thread, for every monitored region they match.
package com.estimote.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeaconManager {

	public interface ServiceReadyCallback {
		void onServiceReady();
	}

	public interface MonitoringListener {
		void onEnteredRegion(Region region, List<Beacon> beacons);

		void onExitedRegion(Region region);
	}

	public interface ErrorListener {
		void onError(Integer errorId);
	}

	/** The managers connected in the current application; another application starts afresh. */
	private static final List<BeaconManager> connected = new ArrayList<BeaconManager>();
	private static Context connectedApplication;

	private final Context context;
	private final List<Region> monitoredRegions = new ArrayList<Region>();
	private MonitoringListener monitoringListener;

	public BeaconManager(Context context) {
		this.context = context;
	}

	/** Errors come only from a real scanner, so the listener is never called. */
	public void setErrorListener(ErrorListener listener) {
	}

	public void setMonitoringListener(MonitoringListener listener) {
		this.monitoringListener = listener;
	}

	/** Beacons are reported when handed over, so scan periods do not apply. */
	public void setBackgroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
	}

	public void setForegroundScanPeriod(long scanPeriodMillis, long waitTimeMillis) {
	}

	public boolean hasBluetooth() {
		return true;
	}

	public void connect(final ServiceReadyCallback callback) {
		synchronized (connected) {
			Context application = context.getApplicationContext();
			if (application != connectedApplication) {
				connected.clear();
				connectedApplication = application;
			}
			if (!connected.contains(this)) {
				connected.add(this);
			}
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onServiceReady();
			}
		});
	}

	public void startMonitoring(Region region) {
		synchronized (monitoredRegions) {
			monitoredRegions.add(region);
		}
	}

	public void stopMonitoring(Region region) {
		synchronized (monitoredRegions) {
			monitoredRegions.remove(region);
		}
	}

	public void disconnect() {
		synchronized (connected) {
			connected.remove(this);
		}
	}

	/**
	 * Plays the device: reports the beacons, on the main thread, to each connected manager whose
	 * activity is still alive, once for every monitored region that matches some of them, with
	 * the matching ones.
	 */
	public static void beaconsInRange(Beacon... beacons) {
		final List<Beacon> seen = Arrays.asList(beacons);
		final List<BeaconManager> managers;
		synchronized (connected) {
			managers = new ArrayList<BeaconManager>(connected);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (BeaconManager manager : managers) {
					manager.report(seen);
				}
			}
		});
	}

	private void report(List<Beacon> seen) {
		if (monitoringListener == null) {
			return;
		}
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing() || activity.isDestroyed()) {
				return;
			}
		}
		List<Region> regions;
		synchronized (monitoredRegions) {
			regions = new ArrayList<Region>(monitoredRegions);
		}
		for (Region region : regions) {
			List<Beacon> matching = new ArrayList<Beacon>();
			for (Beacon beacon : seen) {
				if (region.matches(beacon)) {
					matching.add(beacon);
				}
			}
			if (!matching.isEmpty()) {
				monitoringListener.onEnteredRegion(region, matching);
			}
		}
	}
}
