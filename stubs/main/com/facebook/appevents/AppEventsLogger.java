// Stand-in for the Facebook SDK's app event logger: activateApp needs FacebookSdk.sdkInitialize first.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
	public static void activateApp(Context context, String applicationId) {
		if (!FacebookSdk.isInitialized()) {
			throw new IllegalStateException("The SDK has not been initialized, call FacebookSdk.sdkInitialize first");
		}
		// Only logs; the real call records an activation event.
		Log.d("AppEventsLogger", "activateApp " + applicationId);
	}
}
