/*
 * Drives the browser with Robolectric from the editor's side: each test has the editor start it,
 * builds that intent into a FileBrowser, then checks its list, name field and result. start()
 * makes a fixed folder with two subfolders and three files and points the editor's work folder at
 * it. browser() must come after the editor call that starts the browser, because it takes that
 * intent off the editor's queue and keeps it in request. That lets a result go back with
 * receiveResult as the answer to that same request.
 */
package com.synolia.webmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.synolia.webmaster.DEMO.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

/** The file browser, and its side of opening and saving, started by the editor's own requests. */
@RunWith(RobolectricTestRunner.class)
public class FileBrowserTest {
	private Editor editor;
	private File dir;

	@Before
	public void start() throws Exception {
		dir = new File(Environment.getExternalStorageDirectory(), "site");
		// mkdirs also creates site itself; folders and files are made out of name order, while the
		// listing checked later is sorted, with folders before files.
		new File(dir, "b").mkdirs();
		new File(dir, "a").mkdirs();
		for (String name : new String[] {"z.txt", "index.html", "app.js"})
			new File(dir, name).createNewFile();
		editor = Robolectric.buildActivity(Editor.class).setup().get();
		// Set after setup, so the open menu item starts the browser in this folder; the path label
		// checked in browseAndOpenAFile shows it.
		editor.fileManager.state.workDir = dir.getPath();
	}

	/**
	 * The intent the editor sent, which receiveResult needs so it can match the browser's result
	 * to its request.
	 */
	private Intent request;

	private FileBrowser browser() {
		// Takes the intent off the editor's queue, so each call gets the next activity the editor
		// started.
		request = shadowOf(editor).getNextStartedActivity();
		return Robolectric.buildActivity(FileBrowser.class, request).setup().get();
	}

	private void click(FileBrowser browser, String name) {
		// The list rows follow displayNames, so a name's index is its row; a name that is not
		// listed gives -1.
		int row = browser.displayNames.indexOf(name);
		shadowOf(browser.getListView()).performItemClick(row);
	}

	@Test
	public void browseAndOpenAFile() {
		editor.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.openFile));
		FileBrowser browser = browser();
		// The parent entry comes first, then folders with a trailing slash, then files, each group
		// sorted by name.
		assertEquals(Arrays.asList("../", "a/", "b/", "app.js", "index.html", "z.txt"), browser.displayNames);
		// Runs parallel to displayNames: -1 marks the parent and the folders, and files carry
		// fileTypeOf of their name (app.js 1, index.html 0, z.txt 4).
		assertEquals(Arrays.asList(-1, -1, -1, 1, 0, 4), browser.fileTypes);
		assertEquals(editor.getString(R.string.location, dir.getPath()),
				((TextView) browser.findViewById(R.id.path)).getText().toString());
		// Rows 1 (a/) and 3 (app.js), built with no view to reuse; a folder is drawn in another
		// text colour than a file.
		TextView folderRow = (TextView) browser.getListAdapter().getView(1, null, browser.getListView());
		TextView jsRow = (TextView) browser.getListAdapter().getView(3, null, browser.getListView());
		assertEquals("a/", folderRow.getText().toString());
		assertTrue(folderRow.getCurrentTextColor() != jsRow.getCurrentTextColor());
		click(browser, "a/");
		// The empty folder a lists only the way back up.
		assertEquals(Arrays.asList("../"), browser.displayNames);
		click(browser, "../");
		click(browser, "index.html");
		ShadowActivity result = shadowOf(browser);
		assertEquals(Activity.RESULT_OK, result.getResultCode());
		// Hands the browser's result to the editor as onActivityResult would; the editor keeps the
		// full path but shows only the last name.
		shadowOf(editor).receiveResult(request, Activity.RESULT_OK, result.getResultIntent());
		assertEquals(new File(dir, "index.html").getPath(), editor.fileManager.state.fileName);
		assertEquals("index.html", editor.fileNameView.getText().toString());
	}

	@Test
	public void saveDialogListsFoldersAndSelectsTheNameBeforeItsDot() {
		// Given a name, as for saving, the browser leaves files out of the list and fills the name
		// field.
		editor.openFileBrowser(dir.getPath(), "/old/page.min.html");
		FileBrowser browser = browser();
		assertEquals(Arrays.asList("../", "a/", "b/"), browser.displayNames);
		EditText name = browser.findViewById(R.id.EditTextFileName);
		assertEquals("page.min.html", name.getText().toString());
		// Selection 0..4 covers "page", up to the first dot, so typing replaces the base name and
		// keeps ".min.html".
		assertEquals(0, name.getSelectionStart());
		assertEquals(4, name.getSelectionEnd());
		browser.findViewById(R.id.ButtonSave).performClick();
		Intent result = shadowOf(browser).getResultIntent();
		assertEquals("page.min.html", result.getStringExtra("FileName"));
		// WorkDir comes back as the starting folder with a trailing slash added.
		assertEquals(dir.getPath() + "/", result.getStringExtra("WorkDir"));
	}

	@Test
	public void cancelReturnsNothing() {
		// With no folder and no name, the field falls back to ".html", which is
		// extensionForType(0).
		editor.openFileBrowser("", "");
		FileBrowser browser = browser();
		assertEquals(".html", ((EditText) browser.findViewById(R.id.EditTextFileName)).getText().toString());
		browser.findViewById(R.id.ButtonCancel).performClick();
		// Cancel finishes with no result intent, so the code stays RESULT_CANCELED.
		assertTrue(browser.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(browser).getResultCode());
	}

	@Test
	public void rootAndCardButtonsAndAnUnreadableFolder() {
		// A folder that doesn't exist can't be listed: only "../" shows, and a toast with
		// R.string.kitkat appears.
		editor.openFileBrowser(dir.getPath() + "/missing", "a.txt");
		FileBrowser browser = browser();
		assertEquals(Arrays.asList("../"), browser.displayNames);
		assertEquals(editor.getString(R.string.kitkat), ShadowToast.getTextOfLatestToast());
		browser.findViewById(R.id.deviceRoot).performClick();
		// At "/" no parent entry is offered.
		assertEquals("/", browser.workDir);
		assertTrue(!browser.displayNames.contains("../"));
		browser.findViewById(R.id.extSD).performClick();
		assertEquals(Environment.getExternalStorageDirectory().getPath() + "/", browser.workDir);
	}

	@Test
	public void fileTypesFromNames() {
		// Matching ignores case (a.HTML); a name with no extension, a bare trailing dot or an
		// empty name gives 4.
		String[] names = {"a.HTML", "b.shtml", "c.tpl", "d.xml", "e.json", "f.java", "g.css", "h.php5", "i.txt", "j", "k.", ""};
		int[] types = {0, 0, 0, 0, 1, 1, 2, 3, 4, 4, 4, 4};
		for (int i = 0; i < names.length; i++)
			assertEquals(names[i], types[i], FileBrowser.fileTypeOf(names[i]));
		String[] extensions = {".html", ".js", ".css", ".php", ".txt", ".txt"};
		// Types 4 and 5 both give ".txt".
		for (int type = 0; type <= 5; type++)
			assertEquals(extensions[type], FileBrowser.extensionForType(type));
	}
}
