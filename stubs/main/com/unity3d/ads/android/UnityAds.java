// Stand-in for Unity Ads 1.x (an ad service, not rebuilt here): init fetches at once and makes an ad ready; show
// plays nothing and calls back show, video started, completed (not skipped) and hide.
package com.unity3d.ads.android;

import android.app.Activity;

public class UnityAds {
	private static IUnityAdsListener listener;
	private static Activity activity;

	/**
	 * onFetchCompleted comes at once within init here, while Unity Ads fetches over the network
	 * and calls back later.
	 */
	public static void init(Activity activity, String gameId, IUnityAdsListener listener) {
		UnityAds.activity = activity;
		UnityAds.listener = listener;
		listener.onFetchCompleted();
	}

	public static boolean canShow() {
		return listener != null;
	}

	public static boolean canShowAds() {
		return listener != null;
	}

	public static boolean show() {
		if (listener == null) {
			return false;
		}
		listener.onShow();
		listener.onVideoStarted();
		listener.onVideoCompleted("video", false);
		listener.onHide();
		return true;
	}

	public static void changeActivity(Activity activity) {
		UnityAds.activity = activity;
	}
}
