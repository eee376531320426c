/*
 * Checks start-up without GameTestBase. The launcher intent opens TitleActivity, which starts
 * BirdmanActivity and finishes only after about two seconds. A game built with create() alone
 * already has its services and banner in place. Its native ad image arrives only once the main
 * looper runs. The title test waits in real time and then idles the main looper before it looks
 * for the started activity.
 */
package com.gmail.app.nakayama7.hensai2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.growthbeat.Growthbeat;
import com.socdm.d.adgeneration.ADG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
	@Test
	public void launcherShowsTitleForTwoSecondsThenStartsGame() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(TitleActivity.class.getName(), launcher.getComponent().getClassName());
		TitleActivity title = Robolectric.buildActivity(TitleActivity.class, launcher).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// Nothing has started right after setup, so the title waits rather than starting the game
		// at once.
		assertNull(shadowOf(title).getNextStartedActivity());

		// 2.2 s passes the two-second wait with a margin.
		Thread.sleep(2200);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(BirdmanActivity.class.getName(), shadowOf(title).getNextStartedActivity().getComponent().getClassName());
		assertTrue(title.isFinishing());
	}

	@Test
	public void gameStartUpSetsUpServicesBannerAndHiddenNativeAd() {
		BirdmanActivity game = Robolectric.buildActivity(BirdmanActivity.class).create().get();
		ImageView image = game.findViewById(R.id.imageAd);
		assertNull(image.getDrawable());
		View nativeAd = ReflectionHelpers.getField(game, "native_ad_layout");
		assertEquals(View.INVISIBLE, nativeAd.getVisibility());
		assertNotNull(Growthbeat.getInstance().getContext());
		assertTrue(FacebookSdk.isInitialized());
		assertTrue(BirdmanActivity.isLoadVideo_Java());

		// The banner must sit in ad_layout, pinned to its bottom edge.
		ADG banner = ReflectionHelpers.getField(game, "m_adg");
		RelativeLayout bannerLayout = ReflectionHelpers.getField(game, "ad_layout");
		assertSame(bannerLayout, banner.getParent());
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));

		// Running the looper delivers the image and sets the native ad flag. The layout stays
		// hidden until a show command, and adView is clickable by now.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(image.getDrawable());
		assertTrue(BirdmanActivity.ischeckAdNative());
		assertEquals(View.INVISIBLE, nativeAd.getVisibility());
		assertTrue(game.findViewById(R.id.adView).isClickable());
	}
}
