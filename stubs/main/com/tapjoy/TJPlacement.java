// Stand-in for a Tapjoy placement: requestContent makes its content ready; showContent plays nothing and calls back
// content show, video start and complete, and dismiss.
package com.tapjoy;

public class TJPlacement {
	private final TJPlacementListener listener;
	private TJPlacementVideoListener videoListener;
	private boolean ready = false;

	TJPlacement(TJPlacementListener listener) {
		this.listener = listener;
	}

	/**
	 * Both callbacks come at once and in order here, while Tapjoy fetches content over the network
	 * and calls back later.
	 */
	public void requestContent() {
		ready = true;
		listener.onRequestSuccess(this);
		listener.onContentReady(this);
	}

	public void setVideoListener(TJPlacementVideoListener videoListener) {
		this.videoListener = videoListener;
	}

	public boolean isContentAvailable() {
		return ready;
	}

	public boolean isContentReady() {
		return ready;
	}

	public void showContent() {
		if (!ready) {
			return;
		}
		ready = false;
		listener.onContentShow(this);
		if (videoListener != null) {
			videoListener.onVideoStart(this);
			videoListener.onVideoComplete(this);
		}
		listener.onContentDismiss(this);
	}
}
