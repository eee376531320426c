// Stand-in for the Growthbeat SDK's url push intent, carrying the url to open.
package com.growthbeat.model;

public class UrlIntent extends Intent {
	private final String url;

	public UrlIntent(String url) {
		super(Type.url);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
