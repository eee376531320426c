// Stand-in for the Growthbeat SDK (a push service, not rebuilt here): it keeps the context that GrowthPush hands it
// and the intent handlers, and hands an arriving push intent to each handler in turn until one takes it.
package com.growthbeat;

import android.content.Context;

import com.growthbeat.intenthandler.IntentHandler;
import com.growthbeat.model.Intent;

import java.util.ArrayList;
import java.util.List;

public class Growthbeat {
	private static final Growthbeat instance = new Growthbeat();
	private Context context;
	private List<IntentHandler> intentHandlers = new ArrayList<IntentHandler>();

	public static Growthbeat getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setIntentHandlers(List<IntentHandler> intentHandlers) {
		this.intentHandlers = intentHandlers;
	}

	public boolean handleIntent(Intent intent) {
		for (IntentHandler handler : intentHandlers) {
			if (handler.handle(intent)) {
				return true;
			}
		}
		return false;
	}
}
