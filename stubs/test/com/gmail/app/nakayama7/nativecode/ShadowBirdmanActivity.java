// Stand-in for the game's native code (its C++ side is not rebuilt here): a Robolectric shadow that answers
// BirdmanActivity's static natives by recording each call with its arguments, for the start and tests to read.
package com.gmail.app.nakayama7.nativecode;

import com.gmail.app.nakayama7.hensai2.BirdmanActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@Implements(BirdmanActivity.class)
public class ShadowBirdmanActivity extends ShadowActivity {
	/** Each call as its name followed by its arguments, such as "setPoint[m, 100]". */
	public static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private static void record(String name, String... args) {
		calls.add(name + Arrays.toString(args));
	}

	@Implementation
	protected static void setPoint(String kind, String apoint) {
		record("setPoint", kind, apoint);
	}

	@Implementation
	protected static void completeAdMovie() {
		record("completeAdMovie");
	}

	@Implementation
	protected static void dissmissInterstitial() {
		record("dissmissInterstitial");
	}

	@Implementation
	protected static void onSuccess(String itemid) {
		record("onSuccess", itemid);
	}

	@Implementation
	protected static void onCancel() {
		record("onCancel");
	}

	@Implementation
	protected static void exitApp() {
		record("exitApp");
	}

	@Implementation
	protected static void cancelAdMovie() {
		record("cancelAdMovie");
	}

	@Implementation
	protected static void shareOK() {
		record("shareOK");
	}

	@Implementation
	protected static void shareCancel() {
		record("shareCancel");
	}

	@Implementation
	protected static void setUniqueID(String id) {
		record("setUniqueID", id);
	}

	@Implementation
	protected static void setReview() {
		record("setReview");
	}

	@Implementation
	protected static void makeRewardInfoFile(String appId, String reward, String value, String limit) {
		record("makeRewardInfoFile", appId, reward, value, limit);
	}
}
