/*
 * Calls BirdmanActivity's static bridge methods directly, as the native code would. It checks
 * billing answers, installed-package checks, and the intents sent out for mail, sharing and store
 * pages. It also checks the statistics GrowthPush keeps, deep links, helper values, and what the
 * lifecycle does to the ads. install() registers a package with the shadow package manager so an
 * app can be made present. nextStarted() pops the next activity the game asked to start. Activity
 * results are fed back through receiveResult on the game's shadow, and native callbacks are read
 * from ShadowBirdmanActivity.calls.
 */
package com.gmail.app.nakayama7.hensai2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.KeyEvent;

import com.gmail.app.nakayama7.nativecode.ShadowBirdmanActivity;
import com.growthpush.GrowthPush;
import com.jirbo.adcolony.AdColony;
import com.socdm.d.adgeneration.ADG;

import jp.j_o_e.lib.purchase.JIAUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

public class GameServicesTest extends GameTestBase {
	private void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		shadowOf(game.getPackageManager()).installPackage(info);
	}

	private Intent nextStarted() {
		return shadowOf(game).getNextStartedActivity();
	}

	@Test
	public void purchaseIsCancelledUnlessBillingPays() {
		BirdmanActivity.requestPurchasing_Java("coin100");
		// Billing answers "not paid" at first, so coin100 is cancelled. answerPaid(true) lets the
		// next purchase succeed, and the finally block restores the unpaid answer even if that
		// call throws.
		JIAUtil.answerPaid(true);
		try {
			BirdmanActivity.requestPurchasing_Java("coin500");
		} finally {
			JIAUtil.answerPaid(false);
		}
		assertEquals(List.of("onCancel[]", "onSuccess[coin500]"), ShadowBirdmanActivity.calls);
	}

	@Test
	public void installedAppCheck() {
		install("com.example.friend");
		// Only packages installed through the shadow package manager count as present.
		assertTrue(BirdmanActivity.checkIntalledApp_Java("com.example.friend"));
		assertFalse(BirdmanActivity.checkIntalledApp_Java("com.example.absent"));
	}

	@Test
	public void mailOpensAChooserForMailto() {
		BirdmanActivity.sendMail_Java("support@example.com", "件名", "本文");
		// The mail intent is wrapped in a chooser: the outer intent is ACTION_CHOOSER, and the
		// SENDTO intent sits in EXTRA_INTENT with the address as a mailto uri.
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:support@example.com", mail.getDataString());
		assertEquals("件名", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("本文", mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	private void assertStorePage(String packageName, Intent intent) {
		assertOpened("https://play.google.com/store/apps/details?id=" + packageName, intent);
	}

	@Test
	public void shareWithoutTheAppsOpensTheirStorePages() {
		// Code 2 targets com.facebook.katana and code 1 com.twitter.android. With neither
		// installed, each share opens that app's store page instead. The idle() after each share
		// lets work posted to the main looper run before the started intent is read.
		BirdmanActivity.shareSNS_Java(2, "msg", "https://example.com", null);
		idle();
		assertStorePage("com.facebook.katana", nextStarted());
		BirdmanActivity.shareSNS_Java(1, "msg", "https://example.com", null);
		idle();
		assertStorePage("com.twitter.android", nextStarted());
	}

	@Test
	public void shareToFacebookReportsOkWhateverItsResult() {
		install("com.facebook.katana");
		BirdmanActivity.shareSNS_Java(2, "msg", "https://example.com", null);
		idle();
		Intent send = nextStarted();
		assertEquals("com.facebook.katana", send.getPackage());
		assertEquals("https://example.com", send.getStringExtra(Intent.EXTRA_TEXT));
		// A cancelled result from this app still produces exactly one shareOK call.
		shadowOf(game).receiveResult(send, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("shareOK[]"), ShadowBirdmanActivity.calls);
	}

	@Test
	public void shareToTwitterSendsTextAndSavedImageAndReportsItsResult() throws Exception {
		install("com.twitter.android");
		File image = new File(game.getCacheDir(), "shot.png");
		try (FileOutputStream out = new FileOutputStream(image)) {
			// An 8 by 8 PNG is written to the cache so the share has a real image file to copy.
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		BirdmanActivity.shareSNS_Java(1, "msg", "https://example.com", image.getPath());
		idle();
		Intent send = nextStarted();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.twitter.android", send.getPackage());
		// The text is the message and the url, each followed by a newline.
		assertEquals("msg\nhttps://example.com\n", send.getStringExtra(Intent.EXTRA_TEXT));
		// The image is copied to snscache/share_screen_shot.png in the external cache. The
		// EXTRA_STREAM uri is then opened through the content resolver and decoded, so a width of
		// 8 shows the same picture arrived.
		assertTrue(new File(game.getExternalCacheDir(), "snscache/share_screen_shot.png").length() > 0);
		Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals(8, BitmapFactory.decodeStream(game.getContentResolver().openInputStream(shared)).getWidth());

		// For this app an OK result and a cancelled one map to shareOK and shareCancel, in that
		// order.
		shadowOf(game).receiveResult(send, Activity.RESULT_OK, null);
		shadowOf(game).receiveResult(send, Activity.RESULT_CANCELED, null);
		assertEquals(List.of("shareOK[]", "shareCancel[]"), ShadowBirdmanActivity.calls);
	}

	@Test
	public void statisticsReachGrowthPush() {
		BirdmanActivity.GBMsendTag("stage", "3");
		BirdmanActivity.GBMsendEventId("clear");
		// getTags returns a copy of the kept tags, so the value read is the one GBMsendTag set.
		assertEquals("3", GrowthPush.getInstance().getTags().get("stage"));
		List<String> events = GrowthPush.getInstance().getEvents();
		// Only the last event is compared, so any events tracked before it do not matter.
		assertEquals("clear", events.get(events.size() - 1));
	}

	@Test
	public void linkWithUidReachesTheGame() {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hensai2://open?uid=abc"));
		// The manifest must route the custom-scheme link to BirdmanActivity, and launching with it
		// passes the uid query value to setUniqueID.
		assertEquals(BirdmanActivity.class.getName(),
				game.getPackageManager().resolveActivity(link, 0).activityInfo.name);
		Robolectric.buildActivity(BirdmanActivity.class, link).setup();
		assertEquals(List.of("setUniqueID[abc]"), ShadowBirdmanActivity.calls);
	}

	@Test
	public void helpersForTheGame() {
		String uuid = BirdmanActivity.getUUID();
		// Parsing with UUID.fromString and printing again gives back the same text only for a
		// canonical lower-case UUID string.
		assertEquals(uuid, UUID.fromString(uuid).toString());
		assertEquals("1.0", BirdmanActivity.getAppVer());
		// The expected value is a fixed 64-character hex string, which is the length of a SHA-256
		// digest written in hex.
		assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", BirdmanActivity.createSha256("abc"));
	}

	@Test
	public void advertisingIdIsReadOnItsThread() throws Exception {
		ShadowLog.clear();
		game.getAdId();
		// getAdId reads the id off the main thread, so the test polls the DEBUG log up to 50 times
		// at 100 ms, about five seconds, until two lines appear. The id line must hold 36 hex
		// digits and dashes, and the second line must show tracking not limited.
		for (int i = 0; i < 50 && ShadowLog.getLogsForTag("DEBUG").size() < 2; i++) {
			Thread.sleep(100);
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("DEBUG");
		assertTrue(logs.get(0).msg.matches("AndroidAdID : [0-9a-f-]{36}"));
		assertEquals("OptoutFlag : false", logs.get(1).msg);
	}

	@Test
	public void backKeyPassesOnAndPauseAndDestroyStopTheAds() {
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		ADG banner = ReflectionHelpers.getField(game, "m_adg");
		controller.pause();
		assertFalse(banner.isStarted());
		assertTrue(AdColony.isPaused());
		// Pausing stops the banner and pauses AdColony. destroy then sets m_adg to null, so the
		// banner read before pausing is the only handle left to it.
		controller.stop().destroy();
		assertNull(ReflectionHelpers.getField(game, "m_adg"));
	}
}
