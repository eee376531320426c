/*
 * Sends push intents through the Growthbeat handler chain and game commands through say(). It then
 * checks three things: the entries in ShadowBirdmanActivity.calls, the activity the game or the
 * application was asked to start, and what the dialogs show. The rating-dialog tests share two
 * helpers. One opens the dialog, clicks a button by its label and reports whether a dialog showed
 * at all. The other reads the flag saved in the default shared preferences.
 */
package com.gmail.app.nakayama7.hensai2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gmail.app.nakayama7.nativecode.ShadowBirdmanActivity;
import com.growthbeat.Growthbeat;
import com.growthbeat.model.CustomIntent;
import com.growthbeat.model.UrlIntent;

import it.partytrack.sdk.Track;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class DialogsTest extends GameTestBase {
	private static boolean push(String... keysAndValues) {
		Map<String, String> extra = new java.util.HashMap<String, String>();
		// Arguments alternate key then value, so an odd count makes keysAndValues[i + 1] throw,
		// and a repeated key keeps its last value.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			extra.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The result is whether any registered handler took the intent.
		return Growthbeat.getInstance().handleIntent(new CustomIntent(extra));
	}

	@Test
	public void pushActionsReachTheGame() {
		assertTrue(push("action", "AddMoney", "money", "100"));
		assertTrue(push("action", "AddGoldWing", "goldwing", "5"));
		assertTrue(push("action", "MoveStore", "appId", "app1", "reward", "m", "value", "50", "limit", "20270101",
				"url", "https://example.com/store"));
		// Each native call is recorded as name[args]. Money is set under m and gold wings under g,
		// and MoveStore both writes the reward info file and opens its url.
		assertEquals(List.of("setPoint[m, 100]", "setPoint[g, 5]", "makeRewardInfoFile[app1, m, 50, 20270101]"),
				ShadowBirdmanActivity.calls);
		assertOpened("https://example.com/store", shadowOf(game).getNextStartedActivity());

		assertTrue("an unknown action is taken", push("action", "Other"));
		assertFalse("a push with no action is left", push("money", "100"));
		// The count stays at 3 and nothing else starts, so neither the unknown action nor the push
		// without an action reached the game.
		assertEquals(3, ShadowBirdmanActivity.calls.size());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void urlAndNoopPushesGoToTheirHandlers() {
		assertTrue(Growthbeat.getInstance().handleIntent(new UrlIntent("https://example.com/news")));
		// A url push opens from the application context rather than from the game, so the started
		// activity is read from the application's shadow.
		assertOpened("https://example.com/news", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		// A noop push only has to be taken; it has no effect to check.
		assertTrue(Growthbeat.getInstance().handleIntent(new com.growthbeat.model.Intent(com.growthbeat.model.Intent.Type.noop)));
	}

	@Test
	public void alertShowsTheMessageWithOk() {
		say("show_alert", "こんにちは");
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("こんにちは", shadowOf(alert).getMessage());
		// The dialog's one button is the negative one, labelled OK.
		assertEquals("OK", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
	}

	@Test
	public void siteOpensTheUrl() {
		say("show_site", "https://example.com/");
		assertOpened("https://example.com/", shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void exitDialogOkExitsAndNoDoesNothing() {
		say("show_exit_dialog", "");
		// On the exit dialog the negative button does nothing and the positive one calls exitApp.
		// The idle() after each click lets the click's work run before the check.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(ShadowBirdmanActivity.calls.isEmpty());
		say("show_exit_dialog", "");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(List.of("exitApp[]"), ShadowBirdmanActivity.calls);
	}

	/** Asks for a review and presses the button with the given text, or returns false when no dialog showed. */
	private boolean review(String button) {
		// Resetting first means that a null latest dialog below can only come from this request.
		ShadowDialog.reset();
		say("request_review", "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog == null) {
			return false;
		}
		assertEquals("レビューのお願い", ((TextView) dialog.findViewById(R.id.title_textView)).getText());
		LinearLayout buttons = dialog.findViewById(R.id.btn_layout);
		assertEquals(3, buttons.getChildCount());
		for (int i = 0; i < buttons.getChildCount(); i++) {
			TextView b = (TextView) buttons.getChildAt(i);
			// Buttons are matched by their text, so a label that matches none clicks nothing, the
			// dialog stays open and the check below fails.
			if (b.getText().equals(button)) {
				b.performClick();
			}
		}
		idle();
		assertFalse(dialog.isShowing());
		return true;
	}

	private static boolean reviewSaved() {
		// The flag reads as false until something writes it.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("review", false);
	}

	@Test
	public void reviewLaterOnlyClosesAndRateOpensThisAppsStorePage() {
		Robolectric.buildActivity(BirdmanActivity.class).setup();
		assertTrue(review("また後で"));
		assertFalse(reviewSaved());
		assertNull(shadowOf(game).getNextStartedActivity());
		// "評価する" saves the flag and opens the store page for this app's own package.
		assertTrue(review("評価する"));
		assertTrue(reviewSaved());
		assertOpened("http://play.google.com/store/apps/details?id=com.gmail.app.nakayama7.hensai2",
				shadowOf(game).getNextStartedActivity());
		assertFalse("once saved, the dialog no longer shows", review("評価する"));
	}

	@Test
	public void reviewDeclinedIsSavedWithoutOpeningTheStore() {
		// "評価しない" saves the same flag, which stops the dialog from showing again, but it opens
		// nothing.
		assertTrue(review("評価しない"));
		assertTrue(reviewSaved());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void trackingIdSendsNumbersOnly() {
		// The event list is read as an offset from its current size. Only the numeric id adds an
		// event, stored as the Integer 12, and the text id is dropped without throwing.
		int sent = Track.getEvents().size();
		say("send_tracking_id", "12");
		say("send_tracking_id", "twelve");
		assertEquals(sent + 1, Track.getEvents().size());
		assertEquals(Integer.valueOf(12), Track.getEvents().get(sent));
	}
}
