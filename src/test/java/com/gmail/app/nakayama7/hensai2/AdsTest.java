/*
 * Drives the game screen's ad features through the same showDialog commands the native code sends.
 * It then checks the static status getters on BirdmanActivity, the ad SDK objects read out by
 * reflection, and the lines logged under the JoeVideoReward tag. Reward video tests set
 * ShadowJoeVideoReward.priority to a list of network codes just before each command.
 * networksTried() then reads back, in order, which networks that command attempted. Every test
 * starts from the game GameTestBase has set up, with its recorded calls cleared and the default
 * order 1, 2, 4, 5.
 */
package com.gmail.app.nakayama7.hensai2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.gmail.app.nakayama7.nativecode.ShadowJoeVideoReward;
import com.google.android.gms.ads.InterstitialAd;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyV4VCReward;
import com.socdm.d.adgeneration.ADG;
import com.tapjoy.Tapjoy;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class AdsTest extends GameTestBase {
	/** What JoeVideoReward logged of the networks it tried: "UnityAd start", "Maio NG", ... */
	private static List<String> networksTried() {
		List<String> tried = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JoeVideoReward")) {
			// Only messages ending in " start" or " NG" count, so any other line under the same
			// tag is skipped, and the list keeps the order in which the lines were logged.
			if (item.msg.endsWith(" start") || item.msg.endsWith(" NG")) {
				tried.add(item.msg);
			}
		}
		return tried;
	}

	private void showAdMovie(int... priority) {
		// The order is set before the command so the command sees it, and the log is cleared right
		// after, so networksTried() reports this one command only.
		ShadowJoeVideoReward.priority = priority;
		ShadowLog.clear();
		say("show_ad_movie", "");
	}

	/** Records what a JoeVideoReward tells its listener. */
	private static class Recorder implements JoeVideoReward.JoeVideoRewardListener {
		final List<String> events = new ArrayList<String>();

		public void onStarted() {
			events.add("started");
		}

		public void onFinished() {
			events.add("finished");
		}

		public void onCompleted(boolean isCompleted) {
			events.add("completed " + isCompleted);
		}

		public void onCanceled() {
			events.add("canceled");
		}

		public void onStartFailed() {
			events.add("start failed");
		}
	}

	@Test
	public void rewardVideoPlaysAndRewards() {
		// A video already counts as loaded right after setup, before any command has been sent.
		assertTrue(BirdmanActivity.isLoadVideo_Java());
		showAdMovie(1, 2, 4, 5);
		// With the first code ready, only that network is tried: code 1 logs "UnityAd start" and
		// the later codes never appear.
		assertEquals(List.of("UnityAd start"), networksTried());
		assertTrue(BirdmanActivity.isAdMovieReward_Java());
		assertTrue(BirdmanActivity.isAdMovieEnd_Java());
	}

	@Test
	public void eachNetworkPlaysToItsReward() {
		String[] names = {"UnityAd", "AdColony", "Maio", "TapJoy"};
		// The two arrays are parallel, so codes[i] is the network that logs names[i]: 1 is
		// UnityAd, 2 AdColony, 4 Maio and 5 TapJoy.
		int[] codes = {1, 2, 4, 5};
		// j_vr is read once, before the loop, so each pass asks this same object whether its last
		// video completed.
		JoeVideoReward videoReward = ReflectionHelpers.getStaticField(BirdmanActivity.class, "j_vr");
		for (int i = 0; i < codes.length; i++) {
			// Each pass gives a single code, so that network alone is tried, and its reward and
			// end flags must both be set afterwards.
			showAdMovie(codes[i]);
			assertEquals(List.of(names[i] + " start"), networksTried());
			assertTrue(names[i], BirdmanActivity.isAdMovieReward_Java());
			assertTrue(names[i], BirdmanActivity.isAdMovieEnd_Java());
			assertTrue(names[i], videoReward.isVideoRewardCompleted());
		}
		// A second run on code 5 directly follows its first, so a reward here shows the network
		// had content again after the earlier video closed.
		showAdMovie(5);
		assertTrue("Tapjoy asks for content again after a dismiss", BirdmanActivity.isAdMovieReward_Java());
	}

	@Test
	public void priorityOrderPicksTheFirstReadyNetworkOnly() {
		// Maio, code 4, comes first and is ready, so 1 and 2 after it are never tried.
		showAdMovie(4, 1, 2);
		assertEquals(List.of("Maio start"), networksTried());

		// After setMaioId is given an empty id on a new JoeVideoReward, the order {4} alone has no
		// video loaded.
		new JoeVideoReward(game, new Recorder()).setMaioId("");
		ShadowJoeVideoReward.priority = new int[] {4};
		assertFalse(BirdmanActivity.isLoadVideo_Java());
		showAdMovie(4, 1, 2);
		// With 1 and 2 back in the order, a video counts as loaded again, and the run logs Maio as
		// NG before falling through to UnityAd.
		assertTrue(BirdmanActivity.isLoadVideo_Java());
		assertEquals(List.of("Maio NG", "UnityAd start"), networksTried());
	}

	@Test
	public void noReadyNetworkUnknownCodeOrEmptyOrderFailsToStart() {
		new JoeVideoReward(game, new Recorder()).setMaioId("");
		// The three cases are the unready Maio alone, code 3, which no network answers to, and an
		// empty order.
		for (int[] priority : new int[][] {{4}, {3}, {}}) {
			showAdMovie(priority);
			// The end flag is set even when nothing plays, while the reward flag stays false.
			assertTrue(BirdmanActivity.isAdMovieEnd_Java());
			assertFalse(BirdmanActivity.isAdMovieReward_Java());
		}
	}

	@Test
	public void eachNetworkOutcomeMapsToTheListener() {
		Recorder unity = new Recorder();
		// Each callback is called directly on a new JoeVideoReward with its own Recorder, and the
		// whole event list is compared, so one extra event would fail the test.
		new JoeVideoReward(game, unity).onVideoCompleted("video", true);
		assertEquals(List.of("completed false"), unity.events);

		Recorder adcolony = new Recorder();
		new JoeVideoReward(game, adcolony).onAdColonyV4VCReward(new AdColonyV4VCReward(false));
		assertEquals(List.of("completed false"), adcolony.events);

		Recorder tapjoy = new Recorder();
		// This error callback reports two events in this order: an uncompleted video, then a
		// finish.
		new JoeVideoReward(game, tapjoy).onVideoError(null, "error");
		assertEquals(List.of("completed false", "finished"), tapjoy.events);

		Recorder maio = new Recorder();
		// Calling setMaioId with an empty id is enough, with no show at all, for the listener to
		// hear an uncompleted video.
		new JoeVideoReward(game, maio).setMaioId("");
		assertEquals(List.of("completed false"), maio.events);
	}

	@Test
	public void lifecycleReachesTheNetworks() {
		// The count is taken here and later compared against this starting value, so activities
		// counted before the test do not matter.
		int started = Tapjoy.getStartedActivities();
		controller.pause();
		assertTrue(AdColony.isPaused());
		// stop lowers the count by one and start restores it, while pause and resume set and clear
		// AdColony's paused flag.
		controller.stop();
		assertEquals(started - 1, Tapjoy.getStartedActivities());
		controller.start().resume();
		assertEquals(started, Tapjoy.getStartedActivities());
		assertFalse(AdColony.isPaused());
	}

	@Test
	public void interstitialLoadsShowsAndLoadsTheNext() {
		// A show sent before any load must not throw; the load that follows leaves a loaded ad in
		// the interstitial field.
		say("show_interstitial", "");
		say("load_interstitial", "");
		InterstitialAd first = ReflectionHelpers.getField(game, "interstitial");
		assertTrue(first.isLoaded());
		say("show_interstitial", "");
		// A show uses up the loaded ad, and by the time the command's idle() returns, the field
		// must already hold a new ad that is also loaded.
		InterstitialAd next = ReflectionHelpers.getField(game, "interstitial");
		assertFalse(first.isLoaded());
		assertNotSame(first, next);
		assertTrue(next.isLoaded());
	}

	@Test
	public void bannerShowsAndHides() {
		// The banner is read once, so hide and show must stop and start this same ADG.
		ADG banner = ReflectionHelpers.getField(game, "m_adg");
		say("hide_adview", "");
		assertFalse(BirdmanActivity.isShowBannerAd_Java());
		assertFalse(banner.isStarted());
		say("show_adview", "");
		assertTrue(BirdmanActivity.isShowBannerAd_Java());
		assertTrue(banner.isStarted());
	}

	@Test
	public void nativeAdShowsAndHidesOnlyOnceItsImageArrived() {
		// The static image flag is cleared, and a new activity is built with create() alone, so
		// the image has not arrived when the first show is asked for. game is reassigned so that
		// say() reaches this new activity.
		ReflectionHelpers.setStaticField(BirdmanActivity.class, "m_isAdNativeImg", false);
		game = Robolectric.buildActivity(BirdmanActivity.class).create().get();
		View nativeAd = ReflectionHelpers.getField(game, "native_ad_layout");
		say("show_native_adview", "");
		assertEquals(View.INVISIBLE, nativeAd.getVisibility());

		// The idle() inside the first say() let the image arrive, so the flag is now true and the
		// next show makes the layout visible.
		assertTrue(BirdmanActivity.ischeckAdNative());
		say("show_native_adview", "");
		assertEquals(View.VISIBLE, nativeAd.getVisibility());
		say("hide_native_adview", "");
		assertEquals(View.INVISIBLE, nativeAd.getVisibility());
	}
}
