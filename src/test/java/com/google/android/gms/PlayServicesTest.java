/*
 * Robolectric tests that drive two gms classes directly. One is driven through repeated calls and
 * a null argument, the other through a custom-view callback that a lambda captures.
 */
package com.google.android.gms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.webkit.WebChromeClient;

import com.google.android.gms.b.b;
import com.google.android.gms.internal.ll;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Play services pieces: the task, and the WebChromeClient that hands a custom view on. */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {

	@Test
	public void taskCompletesOnceAndRefusesANullException() {
		b<String> source = new b<>();
		assertTrue(source.a(new Exception("first")));
		assertFalse(source.a(new Exception("second")));
		try {
			source.a.a();
			// Reached only if the call returns normally. AssertionError is not an
			// IllegalStateException, so the catch below does not swallow it.
			throw new AssertionError("a complete task passed the check");
		} catch (IllegalStateException expected) {
		}
		try {
			new b<String>().a(null);
			throw new AssertionError("a null exception was taken");
		} catch (NullPointerException expected) {
		}
	}

	@Test
	public void customViewIsHandedToTheHost() {
		// A one-element array is used because the lambda can only capture an effectively final
		// local, but it may still write into that local's element.
		View[] shown = new View[1];
		ll client = new ll((view, orientation, callback) -> shown[0] = view);
		View view = new View(RuntimeEnvironment.getApplication());
		client.onShowCustomView(view, 0, (WebChromeClient.CustomViewCallback) () -> { });
		assertSame(view, shown[0]);
	}
}
