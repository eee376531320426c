/*
 * Walks from the launcher intent to the game screen and prints what it finds instead of asserting.
 * show() fully sets up whichever activity an intent names and prints its content view tree through
 * describe(). The title screen is shown first, then, after a wait, the activity the title started.
 * describe() prints each view's class, its app resource name when it has one, a hidden mark, and
 * its children in brackets.
 */
package com.gmail.app.nakayama7.hensai2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.gmail.app.nakayama7.nativecode.ShadowBirdmanActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app under Robolectric, its host here, from the manifest's launcher intent to the game
 * screen, and prints which screen shows and what reached the game's native code (its stand-in).
 * Run it with `mvn -B test -Dtest=Launch`; plain `mvn -B test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity title = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The 2.1 s sleep outlasts the title's two-second delay, and the idle() after it runs the
		// posted work that starts the game.
		Thread.sleep(2100);
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Title finished: " + title.isFinishing());
		show(shadowOf(title).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Banner shown: " + BirdmanActivity.isShowBannerAd_Java() + ", native ad image: "
				+ BirdmanActivity.ischeckAdNative() + ", reward video ready: " + BirdmanActivity.isLoadVideo_Java());
		System.out.println("Reached the game's native code: " + ShadowBirdmanActivity.calls);
	}

	private static Activity show(Intent intent) throws Exception {
		// The intent must name its component; an implicit intent gives null here and the call
		// throws.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		System.out.println("Screen: " + screen.getSimpleName() + " " + describe(activity.findViewById(android.R.id.content)));
		return activity;
	}

	private static String describe(View view) {
		String name = view.getClass().getSimpleName();
		// In Android's resource id layout the top byte 0x7f marks the app's own resources
		// (0x7f0a0012 >>> 24 is 0x7f), so only those are named. NO_ID, which is -1, fails the
		// first test.
		if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
			name += "#" + view.getResources().getResourceEntryName(view.getId());
		}
		if (view.getVisibility() != View.VISIBLE) {
			name += "(hidden)";
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			StringBuilder children = new StringBuilder();
			for (int i = 0; i < group.getChildCount(); i++) {
				// Children are joined with commas, recursively, for example
				// FrameLayout[LinearLayout[TextView, ImageView(hidden)]].
				children.append(i > 0 ? ", " : "").append(describe(group.getChildAt(i)));
			}
			name += "[" + children + "]";
		}
		return name;
	}
}
