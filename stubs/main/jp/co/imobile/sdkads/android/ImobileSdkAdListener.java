// Stand-in for the i-mobile SDK's listener, told of arriving native ads and ad images.
package jp.co.imobile.sdkads.android;

import android.graphics.Bitmap;

import java.util.List;

public abstract class ImobileSdkAdListener {
	public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAdDatas) {
	}

	public void onNativeAdImageReciveCompleted(Bitmap adImage) {
	}
}
