// Stand-in for the AdColony 2.x SDK (an ad service, not rebuilt here): configure makes its zone ready, which each
// availability listener is told; a shown reward ad plays nothing and calls back started, the reward and finished.
package com.jirbo.adcolony;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class AdColony {
	private static String zoneId;
	private static boolean paused = false;
	static final List<AdColonyV4VCListener> v4vcListeners = new ArrayList<AdColonyV4VCListener>();
	private static final List<AdColonyAdAvailabilityListener> availabilityListeners = new ArrayList<AdColonyAdAvailabilityListener>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		// Only the first zone id is kept and announced, while AdColony configures every zone it is
		// given.
		zoneId = zoneIds[0];
		for (AdColonyAdAvailabilityListener listener : availabilityListeners) {
			listener.onAdColonyAdAvailabilityChange(true, zoneId);
		}
	}

	public static void addV4VCListener(AdColonyV4VCListener listener) {
		v4vcListeners.add(listener);
	}

	public static void addAdAvailabilityListener(AdColonyAdAvailabilityListener listener) {
		availabilityListeners.add(listener);
		if (zoneId != null) {
			listener.onAdColonyAdAvailabilityChange(true, zoneId);
		}
	}

	public static void resume(Activity activity) {
		paused = false;
	}

	public static void pause() {
		paused = true;
	}

	public static boolean isPaused() {
		return paused;
	}
}
