// Stand-in for the i-mobile ad SDK (an ad service, not rebuilt here): a spot that is registered and started answers
// getNativeAdData with one native ad; any other spot with none.
package jp.co.imobile.sdkads.android;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImobileSdkAd {
	private static final Set<String> registered = new HashSet<String>();
	private static final Set<String> started = new HashSet<String>();

	public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			started.add(spotId);
		}
	}

	/**
	 * The listener is answered at once within this call here, while i-mobile loads native ads over
	 * the network and answers later.
	 */
	public static void getNativeAdData(Activity activity, String spotId, ImobileSdkAdListener listener) {
		List<ImobileSdkAdsNativeAdData> ads = new ArrayList<ImobileSdkAdsNativeAdData>();
		if (started.contains(spotId)) {
			ads.add(new ImobileSdkAdsNativeAdData());
		}
		listener.onNativeAdDataReciveCompleted(ads);
	}
}
