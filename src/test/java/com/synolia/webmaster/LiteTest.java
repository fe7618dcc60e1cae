/*
 * Runs EditorLite with Robolectric and checks what the lite build adds: the Pro button and the
 * not-in-lite dialog both lead to the market listing, and the banner is shown and hidden around
 * the preview. The AdView stub posts its loaded callback to the main looper, and the dialog
 * buttons act through posted messages. So every step that waits on either is followed by idle()
 * before anything is checked. Each started activity is taken off the queue, so each check sees the
 * intent from the click just before it.
 */
package com.synolia.webmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.synolia.webmaster.DEMO.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The lite build on the launcher: the banner, Get Pro, the not-in-lite dialog and the market. */
@RunWith(RobolectricTestRunner.class)
public class LiteTest {
	/**
	 * The market link that both Pro routes must start.
	 */
	private static final Uri FULL_VERSION = Uri.parse("market://details?id=com.synolia.webmaster");

	private static void idle() {
		// Runs the main looper's tasks that fall due within the next second, including the
		// onAdLoaded that the AdView stub posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void getProAndTheNotInLiteDialog() {
		EditorLite lite = Robolectric.buildActivity(EditorLite.class).setup().get();
		lite.mButtonPro.performClick();
		assertEquals(FULL_VERSION, shadowOf(lite).getNextStartedActivity().getData());
		lite.scriptEditor.getText().append("<");
		lite.scriptEditor.getText().append("t");
		// Suggestion row 1 is blocked in lite: it opens the dialog and leaves the text as typed.
		lite.suggestView.performItemClick(null, 1, 1);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(lite.getString(R.string.lite_ver), shadowOf(dialog).getTitle());
		assertEquals(lite.getString(R.string.not_lite), shadowOf(dialog).getMessage());
		assertEquals("<t", lite.scriptEditor.getText().toString());
		// The positive button leads to the market; the negative one, below, opens Preferences.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(FULL_VERSION, shadowOf(lite).getNextStartedActivity().getData());
		lite.suggestView.performItemClick(null, 1, 1);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Preferences.class.getName(), shadowOf(lite).getNextStartedActivity().getComponent().getClassName());
		// Row 0 is allowed in lite and completes "<t" to "<table".
		lite.suggestView.performItemClick(null, 0, 0);
		assertEquals("<table", lite.scriptEditor.getText().toString());
	}

	/**
	 * With the large qualifier the banner loads at start into adLayout; on a normal screen it
	 * waits for the first preview, as the next test shows.
	 */
	@Test
	@Config(qualifiers = "large")
	public void bannerShowsAfterLoadAndHidesDuringThePreview() {
		EditorLite lite = Robolectric.buildActivity(EditorLite.class).setup().get();
		idle();
		assertSame(lite.adLayout, lite.adView.getParent());
		assertEquals(View.VISIBLE, lite.adLayout.getVisibility());
		assertEquals(View.VISIBLE, lite.adView.getVisibility());
		lite.scriptEditor.getText().append("<h1>lite</h1>");
		lite.mButtonPreview.performClick();
		idle();
		// The preview hides the banner, puts the lite title in textViewPreview and loads the typed
		// text into the web view unchanged.
		assertEquals(View.GONE, lite.adView.getVisibility());
		assertEquals(lite.getString(R.string.lite_ver), lite.textViewPreview.getText().toString());
		assertEquals("<h1>lite</h1>", shadowOf(lite.webView).getLastLoadData().data);
		lite.mButtonBack.performClick();
		idle();
		assertEquals(View.VISIBLE, lite.adView.getVisibility());
	}

	@Test
	public void smallScreenLoadsTheBannerWithTheFirstPreview() {
		ActivityController<EditorLite> controller = Robolectric.buildActivity(EditorLite.class).setup();
		EditorLite lite = controller.get();
		idle();
		// On a normal screen no banner exists before the first preview.
		assertNull(lite.adView);
		lite.mButtonPreview.performClick();
		idle();
		// Here the banner sits in the preview's own layout, adLayoutP, not in adLayout.
		assertSame(lite.findViewById(R.id.adLayoutP), lite.adView.getParent());
		assertEquals(View.VISIBLE, lite.adView.getVisibility());
		// Turned with the banner shown: the new screen's first preview loads it again.
		lite = controller.recreate().get();
		idle();
		lite.mButtonPreview.performClick();
		idle();
		assertSame(lite.findViewById(R.id.adLayoutP), lite.adView.getParent());
	}
}
