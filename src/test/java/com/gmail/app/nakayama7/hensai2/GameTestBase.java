/*
 * Gives each test a fully set-up BirdmanActivity and the helpers the tests share. startGame runs
 * before every test. It clears the recorded native calls, restores the default network order and
 * builds the activity through setup(). It then idles the main looper so posted start-up work has
 * run. say() hands a command to showDialog and idles too, so each command's posted work is done by
 * the time it returns.
 */
package com.gmail.app.nakayama7.hensai2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.gmail.app.nakayama7.nativecode.ShadowBirdmanActivity;
import com.gmail.app.nakayama7.nativecode.ShadowJoeVideoReward;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Starts the game screen as the app does, with the game's native stand-in recording what reaches it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<BirdmanActivity> controller;
	protected BirdmanActivity game;

	@Before
	public void startGame() {
		ShadowBirdmanActivity.calls.clear();
		ShadowJoeVideoReward.priority = new int[] {1, 2, 4, 5};
		controller = Robolectric.buildActivity(BirdmanActivity.class).setup();
		game = controller.get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The intent opens the url with ACTION_VIEW. */
	protected static void assertOpened(String url, Intent intent) {
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/** The game asks for something, as its native code does through showDialog. */
	protected void say(String command, String message) {
		game.showDialog(command, message);
		idle();
	}
}
