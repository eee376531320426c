// Stand-in for the Tapjoy SDK (an ad service, not rebuilt here): connect succeeds, placements are handed out, and
// the activities that onActivityStart and onActivityStop report are counted.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

public class Tapjoy {
	private static int startedActivities = 0;

	/**
	 * Succeeds at once here and never fails, while Tapjoy connects over the network and calls back
	 * later.
	 */
	public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> connectFlags, TJConnectListener listener) {
		listener.onConnectSuccess();
		return true;
	}

	public static TJPlacement getPlacement(String name, TJPlacementListener listener) {
		return new TJPlacement(listener);
	}

	public static synchronized void onActivityStart(Activity activity) {
		startedActivities++;
	}

	public static synchronized void onActivityStop(Activity activity) {
		startedActivities--;
	}

	public static synchronized int getStartedActivities() {
		return startedActivities;
	}
}
