/*
 * Robolectric tests of the editor's SourceEditor, run with native graphics so that layout and text
 * measuring are real. They cover typing, loading, snippet and search buttons, undo, navigation,
 * suggestions, zoom and a swipe. Each test checks the text, cursor, colour spans, gutter entries
 * or panel visibility. Typing and loading idle the main looper afterwards so that posted work has
 * run before the checks.
 */
package com.synolia.webmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The editing view as the editor screen drives it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class EditingTest {
	private Editor editor;
	private SourceEditor text;

	@Before
	public void start() {
		editor = Robolectric.buildActivity(Editor.class).setup().get();
		text = editor.scriptEditor;
	}

	/** Types at the cursor, one character at a time, as the keyboard does. */
	private void type(String s) {
		for (char c : s.toCharArray())
			text.getText().replace(text.getSelectionStart(), text.getSelectionEnd(), String.valueOf(c));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private int colourAt(int index) {
		ForegroundColorSpan[] spans = text.getText().getSpans(index, index + 1, ForegroundColorSpan.class);
		// The last span found at the index is taken as the colour; 0 stands for no colour span.
		return spans.length == 0 ? 0 : spans[spans.length - 1].getForegroundColor();
	}

	@Test
	public void typedTextGetsLineNumbersAndColours() {
		// At index 0 is "<", index 3 is inside "class", index 9 is the quote of the value, and
		// index 14 is the i of the plain text "hi".
		type("<p class=\"x\">hi\nb");
		assertEquals(2, text.lineCount);
		assertTrue(editor.fileManager.state.modified);
		// The second gutter entry carries number 2, for the line holding "b".
		assertEquals(2, text.lines.get(1).number);
		assertTrue(text.getPaddingLeft() > 0);
		assertTrue(colourAt(0) != 0);
		assertTrue(colourAt(3) != colourAt(0));
		assertTrue(colourAt(9) != 0 && colourAt(9) != colourAt(3));
		assertEquals(0, colourAt(14));
	}

	private void load(String s) {
		// Replaces the whole text through the editor, as opening a file does.
		editor.showText(new StringBuilder(s), 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String content() {
		return text.getText().toString();
	}

	@Test
	public void plainTextStaysUncoloured() {
		// Type 4 gives no colour spans even for a tag, a keyword and quotes.
		editor.startNewDocument(new android.app.AlertDialog.Builder(editor).create(), 4);
		type("<p> var \"s\"");
		assertEquals(0, text.getText().getSpans(0, content().length(), ForegroundColorSpan.class).length);
	}

	@Test
	public void snippetButtonsInsertAndPlaceTheCursor() {
		// On the empty start text the first snippet button inserts "<p></p>" and leaves the cursor
		// at 3, between the tags.
		editor.mButtonFN1.performClick();
		assertEquals("<p></p>", content());
		assertEquals(3, text.getSelectionStart());
		load("one two");
		// Selection 4..7 covers "two". The button replaces it with "<span></span>" and puts the
		// cursor at 4 + 6 = 10, between the tags.
		text.setSelection(4, 7);
		editor.mButtonHD2.performClick();
		assertEquals("one <span></span>", content());
		assertEquals(10, text.getSelectionStart());
	}

	@Test
	public void findReplaceAndStartOverAtTheTop() {
		load("a x b a");
		editor.mButtonSearch.performClick();
		assertEquals(View.VISIBLE, editor.searchLayout.getVisibility());
		editor.mEditFind.setText("a");
		// In "a x b a" the a's sit at 0 and 6. Finds select 0, then 6, then stay at 6 without
		// wrapping, and the fourth starts over at 0.
		editor.mButtonFind.performClick();
		assertEquals(0, text.getSelectionStart());
		editor.mButtonFind.performClick();
		assertEquals(6, text.getSelectionStart());
		editor.mButtonFind.performClick();
		assertEquals(6, text.getSelectionStart());
		editor.mButtonFind.performClick();
		assertEquals(0, text.getSelectionStart());
		editor.mEditReplace.setText("Z");
		// With the a at 0 selected, the replace hits the a at 6, giving "a x b Z".
		editor.mButtonReplace.performClick();
		assertEquals("a x b Z", content());
		// Nothing past 6, then the a at 0; the next search starts past its replacement.
		editor.mEditReplace.setText("aa");
		editor.mButtonReplace.performClick();
		editor.mButtonReplace.performClick();
		editor.mButtonReplace.performClick();
		assertEquals("aa x b Z", content());
		editor.btnCloseFind.performClick();
		assertEquals(View.GONE, editor.searchLayout.getVisibility());
	}

	@Test
	public void goToLine() {
		load("a\nb\nc");
		editor.mEditGoto.setText("2");
		editor.mButtonGoto.performClick();
		assertEquals(2, text.getSelectionStart());
		editor.mEditGoto.setText("99");
		editor.mButtonGoto.performClick();
		assertEquals(4, text.getSelectionStart());
		text.setSelection(1);
		editor.mEditGoto.setText("x");
		editor.mButtonGoto.performClick();
		editor.mEditGoto.setText("");
		editor.mButtonGoto.performClick();
		assertEquals(1, text.getSelectionStart());
	}

	@Test
	public void undoAndRedoSeveralEdits() {
		type("abc");
		// Two undos from "abc" leave "a", and a redo brings back "ab". The copy and paste buttons
		// then step back and forward the same way.
		editor.mButtonUndo.performClick();
		editor.mButtonUndo.performClick();
		assertEquals("a", content());
		editor.mButtonRedo.performClick();
		assertEquals("ab", content());
		editor.mButtonCopy.performClick();
		assertEquals("a", content());
		editor.mButtonPaste.performClick();
		assertEquals("ab", content());
		load("loaded");
		// Undo after a load leaves the loaded text unchanged.
		editor.mButtonUndo.performClick();
		assertEquals("loaded", content());
	}

	@Test
	public void navigationPanelMovesTheCursor() {
		load("ab\ncd");
		text.requestFocus();
		text.setSelection(0);
		// Up first only opens the panel. Right moves 0 to 1, down keeps column 1 on "cd" (3 + 1 =
		// 4), left gives 3, and up returns to column 0 of line one, index 0.
		editor.mButtonUp.performClick();
		assertEquals(View.VISIBLE, editor.naviLayout.getVisibility());
		editor.mButtonRight.performClick();
		assertEquals(1, text.getSelectionStart());
		editor.mButtonDown.performClick();
		assertEquals(4, text.getSelectionStart());
		editor.mButtonLeft.performClick();
		assertEquals(3, text.getSelectionStart());
		editor.mButtonUp.performClick();
		assertEquals(0, text.getSelectionStart());
		// Undo hides the navigation panel again.
		editor.mButtonUndo.performClick();
		assertEquals(View.GONE, editor.naviLayout.getVisibility());
	}

	@Test
	public void suggestionsListCompletionsAndInsertOne() {
		// "<th" leaves the single completion thead, and tapping it turns the word into "<thead".
		type("<th");
		assertEquals(View.VISIBLE, editor.suggestionsLayout.getVisibility());
		assertEquals(1, editor.fileManager.suggestArray.getCount());
		assertEquals("thead", editor.fileManager.suggestArray.getItem(0));
		editor.suggestView.performItemClick(null, 0, 0);
		assertEquals("<thead", content());
		type(" t");
		assertEquals("table", editor.fileManager.suggestArray.getItem(0));
		// Enter while suggestions show inserts the first one, "table", with no line break.
		text.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals("<thead table", content());
		// After " t " the word at the cursor is empty, so the list is hidden.
		type(" t ");
		assertEquals(View.GONE, editor.suggestionsLayout.getVisibility());
		text.setSelection(content().length() - 1);
		// The cursor goes back after the lone t. A long click on the quotes button sets
		// insertPending, and item 2 then turns that t into "td".
		editor.mButtonQuotes.performLongClick();
		assertTrue(text.insertPending);
		editor.suggestView.performItemClick(null, 2, 2);
		assertEquals("<thead table td ", content());
	}

	@Test
	public void autoIndentAndAutoCloseTags() {
		// An opening tag gets its closing tag after the cursor, at 7. A newline keeps the
		// two-space indent, and a closing tag typed by hand is not doubled.
		type("  <div>");
		assertEquals("  <div></div>", content());
		assertEquals(7, text.getSelectionStart());
		type("\n<br>");
		assertEquals("  <div>\n  <br></div>", content());
		type("</b>");
		assertFalse(content().contains("</b></b>"));
	}

	@Test
	public void zoomChangesTheTextSize() {
		float size = text.getTextSize();
		// One step in, then two out, must end smaller than the starting size.
		editor.zoomIn();
		assertTrue(text.getTextSize() > size);
		editor.zoomOut();
		editor.zoomOut();
		assertTrue(text.getTextSize() < size);
	}

	@Test
	public void gutterEntriesFollowWrappedLines() {
		StringBuilder longLine = new StringBuilder();
		// Sixty "word " make 300 characters that wrap over several visual lines. Only a line's
		// first gutter entry carries its number, wrapped entries carry 0, and the entry for "end"
		// starts at 300 + 1 = 301.
		for (int i = 0; i < 60; i++)
			longLine.append("word ");
		load(longLine + "\nend");
		assertEquals(2, text.lineCount);
		int last = text.lines.size() - 1;
		assertTrue(last > 1);
		assertEquals(1, text.lines.get(0).number);
		assertEquals(0, text.lines.get(1).number);
		assertEquals(2, text.lines.get(last).number);
		assertEquals(longLine.length() + 1, text.lines.get(last).start);
	}

	@Test
	public void swipeOpensThePreview() {
		long t = android.os.SystemClock.uptimeMillis();
		// Actions 0, 2 and 1 are down, move and up, all at y 200, going from x 300 to 20 in 40 ms.
		// That 280 px sideways fling ends, after idling, with the preview showing and the editing
		// views gone.
		editor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, 0, 300, 200, 0));
		editor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, 2, 200, 200, 0));
		editor.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, 1, 20, 200, 0));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, editor.previewLayout.getVisibility());
		assertEquals(View.GONE, editor.transitionsContainer.getVisibility());
	}
}
