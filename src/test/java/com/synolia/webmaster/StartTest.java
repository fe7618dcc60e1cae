/*
 * Starts both launcher activities with Robolectric and checks their snippet button labels and, in
 * lite, the Pro button. It then saves each window with snapshot. Native graphics mode makes draw()
 * paint real pixels, so each PNG shows the actual window.
 */
package com.synolia.webmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The start: the launcher as Android runs it, and a picture of its window under target/. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	/**
	 * Needs a laid-out window, because createBitmap throws on a zero width or height. The file
	 * path is relative to the working folder, and target/ must already exist or FileOutputStream
	 * fails.
	 */
	static void snapshot(android.app.Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void launcherShowsTheEditorWithHtmlSnippetLabels() throws Exception {
		EditorLite lite = Robolectric.buildActivity(EditorLite.class).setup().get();
		assertEquals("<p>", lite.mButtonFN1.getText().toString());
		assertEquals("<img>", lite.mButtonFN4.getText().toString());
		assertEquals("\"\"", lite.mButtonQuotes.getText().toString());
		assertEquals(View.VISIBLE, lite.mButtonPro.getVisibility());
		assertTrue(lite.scriptEditor.isShown());
		snapshot(lite, "editor-lite");
	}

	@Test
	public void fullVersionStarts() throws Exception {
		Editor editor = Robolectric.buildActivity(Editor.class).setup().get();
		assertEquals("<a>", editor.mButtonFN2.getText().toString());
		snapshot(editor, "editor");
	}
}
