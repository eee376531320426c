// Stand-in for the ADG SDK's banner listener.
package com.socdm.d.adgeneration;

public abstract class ADGListener {
	public abstract void onReceiveAd();

	public void onFailedToReceiveAd(ADGConsts.ADGErrorCode code) {
	}

	public void onOpenUrl() {
	}
}
