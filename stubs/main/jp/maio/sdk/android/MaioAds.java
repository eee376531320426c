// Stand-in for the maio SDK (an ad service, not rebuilt here): init with a media id makes its zone ready, init with
// none fails; show plays nothing and calls back open, started, finished (not skipped) and closed.
package jp.maio.sdk.android;

import android.app.Activity;

public class MaioAds {
	private static MaioAdsListener listener;
	private static String zoneId;

	public static void init(Activity activity, String mediaId, MaioAdsListener listener) {
		MaioAds.listener = listener;
		zoneId = (mediaId == null || mediaId.isEmpty()) ? null : mediaId;
		if (zoneId == null) {
			listener.onFailed(FailNotificationReason.UNKNOWN, null);
			return;
		}
		listener.onInitialized();
		listener.onChangedCanShow(zoneId, true);
	}

	public static boolean canShow() {
		return zoneId != null;
	}

	public static void show() {
		if (zoneId == null) {
			return;
		}
		listener.onOpenAd(zoneId);
		listener.onStartedAd(zoneId);
		listener.onFinishedAd(30, false, 30, zoneId);
		listener.onClosedAd(zoneId);
	}
}
