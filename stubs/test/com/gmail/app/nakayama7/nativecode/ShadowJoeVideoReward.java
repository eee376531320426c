// Stand-in for the game's native code that JoeVideoReward asks for the video networks' order: a Robolectric shadow
// answering the order that the start or a test sets, 1 UnityAds, 2 AdColony, 4 Maio, 5 Tapjoy until then.
package com.gmail.app.nakayama7.nativecode;

import com.gmail.app.nakayama7.hensai2.JoeVideoReward;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(JoeVideoReward.class)
public class ShadowJoeVideoReward {
	public static int[] priority = {1, 2, 4, 5};

	@Implementation
	protected static int[] setPriorityArray() {
		return priority;
	}
}
