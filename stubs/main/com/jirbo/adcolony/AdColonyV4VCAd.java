// Stand-in for an AdColony 2.x reward (V4VC) ad: show plays nothing and calls back started, the reward (to the V4VC
// listeners) and finished.
package com.jirbo.adcolony;

public class AdColonyV4VCAd extends AdColonyAd {
	private final String zoneId;
	private AdColonyAdListener listener;

	public AdColonyV4VCAd(String zoneId) {
		this.zoneId = zoneId;
	}

	public AdColonyV4VCAd withListener(AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		if (listener != null) {
			listener.onAdColonyAdStarted(this);
		}
		for (AdColonyV4VCListener v4vc : AdColony.v4vcListeners) {
			v4vc.onAdColonyV4VCReward(new AdColonyV4VCReward(true));
		}
		if (listener != null) {
			listener.onAdColonyAdAttemptFinished(this);
		}
	}
}
