// Stand-in for the AD Generation (ADG) SDK's banner (an ad service, not rebuilt here): a plain coloured view of the
// frame size; start() shows an ad and reports onReceiveAd, pause() and destroyAdView() stop it.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class ADG extends View {
	public enum AdFrameSize {
		SP(320, 50);

		final int width;
		final int height;

		AdFrameSize(int width, int height) {
			this.width = width;
			this.height = height;
		}
	}

	private String locationId;
	private AdFrameSize frameSize = AdFrameSize.SP;
	private ADGListener listener;
	private boolean started = false;

	public ADG(Context context) {
		super(context);
		setBackgroundColor(Color.rgb(255, 193, 7));
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public void setAdFrameSize(AdFrameSize frameSize) {
		this.frameSize = frameSize;
	}

	public void setAdListener(ADGListener listener) {
		this.listener = listener;
	}

	public void setReloadWithVisibilityChanged(boolean reload) {
	}

	public void setFillerRetry(boolean retry) {
	}

	/**
	 * onReceiveAd comes at once within start here, while the ADG SDK loads the ad over the network
	 * and calls back later.
	 */
	public void start() {
		if (locationId == null) {
			if (listener != null) {
				listener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NO_AD);
			}
			return;
		}
		started = true;
		if (listener != null) {
			listener.onReceiveAd();
		}
	}

	public void pause() {
		started = false;
	}

	public void destroyAdView() {
		started = false;
		listener = null;
	}

	public boolean isStarted() {
		return started;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (frameSize.width * density), widthMeasureSpec),
				resolveSize((int) (frameSize.height * density), heightMeasureSpec));
	}
}
