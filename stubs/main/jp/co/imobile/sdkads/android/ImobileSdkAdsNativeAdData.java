// Stand-in for one i-mobile native ad: its image, a plain placeholder, arrives later on the main thread, and
// setClickEvent makes the ad's view clickable.
package jp.co.imobile.sdkads.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ImobileSdkAdsNativeAdData {
	public void getAdImage(Context context, final ImobileSdkAdListener listener) {
		final Bitmap image = Bitmap.createBitmap(300, 150, Bitmap.Config.ARGB_8888);
		image.eraseColor(Color.rgb(0, 150, 136));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onNativeAdImageReciveCompleted(image);
			}
		});
	}

	/**
	 * Only marks the view clickable here, while i-mobile's version opens the ad on a tap.
	 */
	public void setClickEvent(View view) {
		view.setClickable(true);
	}
}
