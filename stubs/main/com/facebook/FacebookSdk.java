// Stand-in for the Facebook SDK (a sign-in and analytics service, not rebuilt here): sdkInitialize marks it ready.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
	private static boolean initialized = false;

	public static synchronized void sdkInitialize(Context context) {
		// The context is ignored here, unlike the real SDK.
		initialized = true;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}
}
