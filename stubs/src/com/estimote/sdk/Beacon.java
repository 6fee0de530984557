// Stand-in for the Estimote SDK's Beacon: a beacon seen by the device stand-in (see BeaconManager.beaconsInRange).
package com.estimote.sdk;

import java.util.UUID;

public class Beacon {

	private final UUID proximityUUID;
	private final int major;
	private final int minor;

	public Beacon(UUID proximityUUID, int major, int minor) {
		this.proximityUUID = proximityUUID;
		this.major = major;
		this.minor = minor;
	}

	UUID getProximityUUID() {
		return proximityUUID;
	}

	int getMajor() {
		return major;
	}

	public int getMinor() {
		return minor;
	}
}
