// Stand-in for an AdColony 2.x reward result.
package com.jirbo.adcolony;

public class AdColonyV4VCReward {
	private final boolean success;

	public AdColonyV4VCReward(boolean success) {
		this.success = success;
	}

	public boolean success() {
		return success;
	}
}
