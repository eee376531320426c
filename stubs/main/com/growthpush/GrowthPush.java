// Stand-in for the GrowthPush SDK (a push and analytics service, not rebuilt here): initialize hands its context to
// Growthbeat; tags and events are kept. There is no push server here, so nothing registers with one.
package com.growthpush;

import android.content.Context;

import com.growthbeat.Growthbeat;
import com.growthpush.model.Environment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowthPush {
	private static final GrowthPush instance = new GrowthPush();
	private final Map<String, String> tags = new LinkedHashMap<String, String>();
	private final List<String> events = new ArrayList<String>();

	public static GrowthPush getInstance() {
		return instance;
	}

	public void initialize(Context context, String applicationId, String credentialId, Environment environment) {
		// The ids and environment are ignored; the real SDK uses them to set up its client.
		Growthbeat.getInstance().initialize(context);
	}

	public void requestRegistrationId(String senderId) {
	}

	public synchronized void setTag(String name, String value) {
		tags.put(name, value);
	}

	public synchronized void trackEvent(String name) {
		events.add(name);
	}

	public synchronized Map<String, String> getTags() {
		return new LinkedHashMap<String, String>(tags);
	}

	public synchronized List<String> getEvents() {
		return new ArrayList<String>(events);
	}
}
