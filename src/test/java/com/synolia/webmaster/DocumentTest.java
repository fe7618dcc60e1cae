/*
 * Robolectric tests of the editor activity's file handling. Each test starts a fresh Editor with a
 * www folder under external storage, then drives menus and buttons. It answers the FileBrowser
 * start intent with a result, as the browser would, and checks the text, file type, title, recent
 * list, saved files, dialogs and preview. Idling the main looper for a second lets posted and
 * delayed work run before the assertions.
 */
package com.synolia.webmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.synolia.webmaster.DEMO.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** Documents, preview and settings on the full version's screen. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class DocumentTest {
	private ActivityController<Editor> controller;
	private Editor editor;
	private File dir;

	@Before
	public void start() {
		// Created before every test so that write() has somewhere to put files and browser answers
		// name a folder that exists; mkdirs just returns false if it is already there.
		dir = new File(Environment.getExternalStorageDirectory(), "www");
		dir.mkdirs();
		// setup() takes the activity through create, start and resume, so its views and
		// fileManager are ready.
		controller = Robolectric.buildActivity(Editor.class).setup();
		editor = controller.get();
	}

	private static void idle() {
		// Advances the paused main looper by one second, running messages posted or due in that
		// time; tests call it after clicks whose effect is posted.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private File write(String name, String content) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private void menu(int id) {
		// The RoboMenuItem carries only the id, which is all the editor's menu handling gets here.
		editor.onOptionsItemSelected(new RoboMenuItem(id));
	}

	private String text() {
		return editor.scriptEditor.getText().toString();
	}

	private void type(String s) {
		// Appends at the end of the text, wherever the cursor is.
		editor.scriptEditor.getText().append(s);
	}

	/** The browser's answer to a request, as FileBrowser returns it. */
	private void browserReturns(int request, String fileName, String workDir) {
		// The browser intent the editor just started. Request 1 is a save, so only then must the
		// intent carry the SaveDialog extra.
		Intent started = shadowOf(editor).getNextStartedActivity();
		assertEquals(FileBrowser.class.getName(), started.getComponent().getClassName());
		assertEquals(request == 1, started.hasExtra("SaveDialog"));
		// Delivers RESULT_OK with FileName and WorkDir as if the browser had finished. WorkDir is
		// passed as given: the save tests add a trailing slash and open() does not.
		shadowOf(editor).receiveResult(started, Activity.RESULT_OK,
				new Intent().putExtra("FileName", fileName).putExtra("WorkDir", workDir));
	}

	private void open(File file) {
		menu(R.id.openFile);
		// Request 0 is an open. The full path goes as FileName and its folder as WorkDir.
		browserReturns(0, file.getAbsolutePath(), file.getParent());
	}

	private void pressBack() {
		// Sends a whole press, down then up, as a hardware key would, then idles so that anything
		// posted runs.
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	private static AlertDialog dialog() {
		// Robolectric remembers the most recently shown dialog; the editor's dialogs in these
		// tests are AlertDialogs.
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void openFileTakesTypeTitleAndRecentList() throws Exception {
		File file = write("app.js", "var a = 1;");
		open(file);
		assertEquals("var a = 1;", text());
		// Type 1 follows from the .js extension, and the first snippet button's label switches
		// with it, to "if" here.
		assertEquals(1, editor.scriptEditor.fileType);
		assertEquals("if", editor.mButtonFN1.getText().toString());
		assertEquals("app.js", editor.fileNameView.getText().toString());
		assertEquals(file.getAbsolutePath(), editor.fileManager.state.recentFiles.get(0));
		assertFalse(editor.fileManager.state.modified);
	}

	@Test
	public void saveWritesTheFileWhereItCameFrom() throws Exception {
		File file = write("a.html", "<p>");
		open(file);
		// Appended after the loaded text, so the saved file must read "<p>x".
		type("x");
		menu(R.id.saveFile);
		assertEquals("<p>x", read(file));
		assertFalse(editor.fileManager.state.modified);
	}

	@Test
	public void saveWithNoNameGoesToSaveAsAndTypeFollowsTheName() throws Exception {
		type("body {}");
		// With no file name yet, saving goes to save-as, and the browser is started with the
		// SaveDialog extra.
		menu(R.id.saveFile);
		browserReturns(1, "style.css", dir.getPath() + "/");
		assertEquals("body {}", read(new File(dir, "style.css")));
		// Type 2 comes from the .css name chosen in the dialog, not from the text.
		assertEquals(2, editor.scriptEditor.fileType);
		assertEquals("style.css", editor.fileNameView.getText().toString());
		menu(R.id.saveFileAs);
		// A folder that cannot exist makes the save fail, and the editor shows a dialog whose
		// title names the file.
		browserReturns(1, "x.html", "/no/such/folder/");
		assertTrue(dialog().isShowing());
		assertTrue(shadowOf(dialog()).getTitle().toString().contains("x.html"));
	}

	@Test
	public void newDocumentAsksToSaveThenTakesTheChosenType() throws Exception {
		open(write("old.html", "<b>"));
		type("changed");
		menu(R.id.newDocument);
		// The changed text brings up the unsaved-changes question before the list of types.
		AlertDialog question = dialog();
		assertEquals(editor.getString(R.string.unsaved), shadowOf(question).getTitle());
		// The negative button discards the edit, so the file on disk keeps "<b>".
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("<b>", read(new File(dir, "old.html")));
		// Item 2 of the type list gives empty text, type 2, "{}" on the first snippet button and
		// no file name.
		shadowOf(dialog()).clickOnItem(2);
		assertEquals("", text());
		assertEquals(2, editor.scriptEditor.fileType);
		assertEquals("{}", editor.mButtonFN1.getText().toString());
		assertEquals("", editor.fileManager.state.fileName);
	}

	@Test
	public void openWithUnsavedChangesSavesFirstWhenAsked() throws Exception {
		File first = write("one.txt", "1");
		File second = write("two.txt", "2");
		open(first);
		type("1");
		menu(R.id.openFile);
		// Positive saves first, so the file reads "11" before the browser opens; the next started
		// activity is still the open request.
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("11", read(first));
		browserReturns(0, second.getAbsolutePath(), second.getParent());
		assertEquals("2", text());
	}

	@Test
	public void previewShowsTheSavedFileAndBackReturns() throws Exception {
		File file = write("page.html", "<h1>");
		open(file);
		editor.mButtonPreview.performClick();
		assertEquals(View.VISIBLE, editor.loadingPanel.getVisibility());
		idle();
		assertEquals(View.VISIBLE, editor.previewLayout.getVisibility());
		assertEquals("file://" + file.getAbsolutePath(), shadowOf(editor.webView).getLastLoadedUrl());
		// Back hides the preview and shows the editing views again.
		editor.mButtonBack.performClick();
		idle();
		assertEquals(View.GONE, editor.previewLayout.getVisibility());
		assertEquals(View.VISIBLE, editor.transitionsContainer.getVisibility());
	}

	@Test
	public void referenceOpensAtTheWordUnderTheCursor() throws Exception {
		// The help page is already loaded in the web view at start.
		assertTrue(shadowOf(editor.webView).getLastLoadedUrl().endsWith("help.html"));
		type("<div class");
		// Cursor index 2 lies inside "div" of "<div class". The long click on preview opens the
		// HTML reference and marks a pending scroll to that word.
		editor.scriptEditor.setSelection(2);
		editor.mButtonPreview.performLongClick();
		assertEquals("file:///android_asset/html/html.html", shadowOf(editor.webView).getLastLoadedUrl());
		assertTrue(editor.scrollPending);
		// Sleeps 700 ms of real time before idling. The #div anchor and the cleared flag are
		// checked only after both.
		Thread.sleep(700);
		idle();
		assertEquals("file:///android_asset/html/html.html#div", shadowOf(editor.webView).getLastLoadedUrl());
		assertFalse(editor.scrollPending);
	}

	@Test
	public void workIsKeptAcrossARestart() {
		// startNewDocument is called directly with a fresh, unshown dialog and type 3.
		editor.startNewDocument(new AlertDialog.Builder(editor).create(), 3);
		type("<?php echo 1;");
		editor.scriptEditor.setSelection(5);
		// A new activity after destroy must bring back the text, cursor 5, type 3 and the modified
		// flag, although nothing was saved to a file.
		controller.pause().stop().destroy();
		Editor again = Robolectric.buildActivity(Editor.class).setup().get();
		assertEquals("<?php echo 1;", again.scriptEditor.getText().toString());
		assertEquals(5, again.scriptEditor.getSelectionStart());
		assertEquals(3, again.scriptEditor.fileType);
		assertTrue(again.fileManager.state.modified);
	}

	@Test
	public void aFileSentByAnotherAppOpens() throws Exception {
		File file = write("sent.css", "a {}");
		// An ACTION_VIEW intent with a file URI opens that file at start, with its name and the
		// CSS type.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(file));
		Editor sent = Robolectric.buildActivity(Editor.class, view).setup().get();
		assertEquals("a {}", sent.scriptEditor.getText().toString());
		assertEquals("sent.css", sent.fileNameView.getText().toString());
		assertEquals(2, sent.scriptEditor.fileType);
	}

	@Test
	public void settingsApplyOnReturn() {
		menu(R.id.menuSettings);
		Intent settings = shadowOf(editor).getNextStartedActivity();
		assertEquals(Preferences.class.getName(), settings.getComponent().getClassName());
		// The settings screen is built from the very intent the editor started, and its checkboxes
		// are then changed.
		Preferences screen = Robolectric.buildActivity(Preferences.class, settings).setup().get();
		((CheckBoxPreference) screen.findPreference("darkTheme")).setChecked(true);
		((CheckBoxPreference) screen.findPreference("lineNumbers")).setChecked(false);
		((CheckBoxPreference) screen.findPreference("suggestions")).setChecked(true);
		// Two pause and resume rounds before checking. Suggestions on clears the no-suggestions
		// flag, dark theme gives text colour 0xFFD0D0D0, and line numbers off leaves lineCount at
		// 0.
		controller.pause().resume().pause().resume();
		assertEquals(0, editor.scriptEditor.getInputType() & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		assertTrue(editor.scriptEditor.darkTheme);
		assertEquals(0xFFD0D0D0, editor.scriptEditor.getCurrentTextColor());
		assertEquals(0, editor.scriptEditor.lineCount);
	}

	@Test
	public void recentListOpensAFileAndOffersToRate() throws Exception {
		File a = write("a.txt", "A");
		// Opens b, c, d, then a, then c again. Reopening c moves it to the top instead of adding
		// it twice, so four entries remain, with c first and a second.
		for (String name : new String[] {"b.txt", "c.txt", "d.txt"})
			open(write(name, name));
		open(a);
		open(new File(dir, "c.txt"));
		assertEquals(new File(dir, "c.txt").getAbsolutePath(), editor.fileManager.state.recentFiles.get(0));
		assertEquals(a.getAbsolutePath(), editor.fileManager.state.recentFiles.get(1));
		assertEquals(4, editor.fileManager.state.recentFiles.size());
		// A launch count of 10 makes the rate panel appear along with the recent panel.
		editor.fileManager.state.settings.launchCount = 10;
		editor.switchRecentLayout.performClick();
		idle();
		assertEquals(View.VISIBLE, editor.recentLayout.getVisibility());
		assertEquals(View.VISIBLE, editor.rateLayout.getVisibility());
		// Position 1 is a.txt, so a click there loads "A".
		editor.recentListView.performItemClick(null, 1, 1);
		assertEquals("A", text());
		editor.mButtonNoRate.performClick();
		assertEquals(View.GONE, editor.rateLayout.getVisibility());
		editor.btnClose.performClick();
		idle();
		assertEquals(View.GONE, editor.recentLayout.getVisibility());
		// Once declined, the rate panel stays hidden when the list is opened again.
		editor.switchRecentLayout.performClick();
		assertEquals(View.GONE, editor.rateLayout.getVisibility());
		// Opening a.txt moved it to the top, so position 1 is now c.txt. Context item 1 on that
		// row removes c from the list and leaves a first.
		editor.onContextItemSelected(new RoboMenuItem(1) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 1, 1);
			}
		});
		assertEquals(a.getAbsolutePath(), editor.fileManager.state.recentFiles.get(0));
		assertFalse(editor.fileManager.state.recentFiles.contains(new File(dir, "c.txt").getAbsolutePath()));
	}

	@Test
	public void rateOpensTheMarketOrSaysItIsMissing() {
		// The first click starts a market details intent for the app's package.
		editor.mButtonRate.performClick();
		assertEquals(Uri.parse("market://details?id=com.synolia.webmaster.DEMO"),
				shadowOf(editor).getNextStartedActivity().getData());
		// checkActivities(true) makes starting an intent that nothing resolves fail, so the second
		// click takes the missing-market path and shows a toast.
		shadowOf(editor.getApplication()).checkActivities(true);
		editor.mButtonRate.performClick();
		assertEquals("Market not found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backClosesPanelsThenAsksBeforeLeaving() {
		editor.switchRecentLayout.performClick();
		// With the recent panel open, the first back only closes it.
		pressBack();
		assertEquals(View.GONE, editor.recentLayout.getVisibility());
		type("x");
		// With unsaved text, back asks before leaving, and the negative button then finishes the
		// activity.
		pressBack();
		assertNotNull(dialog());
		assertTrue(dialog().isShowing());
		assertFalse(editor.isFinishing());
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(editor.isFinishing());
	}

	@Test
	public void toolbarSwitchIsKept() {
		// The toolbar state is stored. A new activity starts with the toolbar hidden, and autoLoad
		// false in the default shared preferences.
		editor.mButtonShowToolbar.performClick();
		assertEquals(View.GONE, editor.mainToolbar.getVisibility());
		controller.pause().stop().destroy();
		Editor again = Robolectric.buildActivity(Editor.class).setup().get();
		assertEquals(View.GONE, again.mainToolbar.getVisibility());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(again).getBoolean("autoLoad", true));
	}
}
