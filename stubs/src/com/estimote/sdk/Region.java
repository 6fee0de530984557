// Stand-in for the Estimote SDK's Region: a beacon region; a null UUID, major or minor matches any.
package com.estimote.sdk;

import java.util.UUID;

public class Region {

	private final String identifier;
	private final UUID proximityUUID;
	private final Integer major;
	private final Integer minor;

	public Region(String identifier, UUID proximityUUID, Integer major, Integer minor) {
		this.identifier = identifier;
		this.proximityUUID = proximityUUID;
		this.major = major;
		this.minor = minor;
	}

	boolean matches(Beacon beacon) {
		return (proximityUUID == null || proximityUUID.equals(beacon.getProximityUUID()))
				&& (major == null || major == beacon.getMajor())
				&& (minor == null || minor == beacon.getMinor());
	}

	@Override
	public String toString() {
		return "Region[" + identifier + ", " + proximityUUID + ", " + major + ", " + minor + "]";
	}
}
