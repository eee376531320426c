// Stand-in for the Growthbeat SDK's push intent: what a push asks the app to do.
package com.growthbeat.model;

public class Intent {
	public enum Type {
		custom, url, noop
	}

	private final Type type;

	public Intent(Type type) {
		this.type = type;
	}

	public Type getType() {
		return type;
	}
}
