// Stand-in for the Partytrack SDK (an ad tracking service, not rebuilt here): the start and the events sent are kept.
package it.partytrack.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Track {
	private static String appKey;
	private static final List<Integer> events = new ArrayList<Integer>();

	public static synchronized void start(Context context, int appId, String appKey) {
		Track.appKey = appKey;
	}

	public static synchronized void event(int eventId) {
		events.add(eventId);
	}

	public static synchronized List<Integer> getEvents() {
		return new ArrayList<Integer>(events);
	}
}
