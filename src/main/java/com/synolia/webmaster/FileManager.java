/*
 * Connects the editor activity with DocumentState: it loads the state, routes menu actions by
 * code, asks about unsaved changes, reads and writes the document in the chosen encoding, and
 * keeps the recent-files adapter in step. init must run first, because every other method uses the
 * state, preferences and adapters it creates. Actions that could lose changes pass through
 * fileAction, which either shows the save question or goes straight on to fileActionPath.
 */
package com.synolia.webmaster;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.synolia.webmaster.DEMO.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Runs the editor's file actions on the document state. Action codes: -1 save, 0 preview, 1 new,
 * 2 open, 3 back at the top level, 4 pause; fileActionPath adds 5 save as from a folder and 6 save
 * a new file.
 */
@SuppressWarnings("deprecation")
final class FileManager {
	private static final int MAX_RECENT = 10;

	Editor editor;
	DocumentState state;
	ArrayAdapter<String> array;
	ArrayAdapter<String> suggestArray;

	private SharedPreferences preferences;
	private AlertDialog typeDialog;
	/** Set for a save that writes the text even when it is not modified. */
	private boolean saving = false;

	/** Reads the stored state and settings and counts the launch. */
	void init(Editor editor) {
		this.editor = editor;
		preferences = PreferenceManager.getDefaultSharedPreferences(editor);
		state = new DocumentState(preferences);
		// Counted in memory only and stored with the next save; the launchCount == 1 help check in
		// autoLoadOnStart relies on this increment.
		state.settings.launchCount++;
		array = new ArrayAdapter<>(editor, android.R.layout.simple_list_item_1, state.recentFiles);
		suggestArray = new ArrayAdapter<>(editor, android.R.layout.simple_list_item_1, new ArrayList<String>());
	}

	/**
	 * On the first start opens the file that another app sent, or brings back the last document,
	 * and shows help on the very first launch; later calls apply settings changed meanwhile.
	 * Returns whether highlighting must run.
	 */
	boolean autoLoadOnStart(boolean first, Uri launchUri) {
		state.settings.load(preferences);
		editor.applySettings(state.settings);
		if (!first)
			return false;
		if (launchUri != null && launchUri.getPath() != null) {
			File file = new File(launchUri.getPath());
			// The parent plus "/" becomes the working folder: /a/b/index.html gives /a/b/.
			state.setPath(file.getPath(), file.getParent() + "/");
			openFile();
			// openFile runs first because it sets fileType from the name, and reload's
			// highlighting then uses it.
			reload(editor);
		} else {
			editor.showDocument(state.settings.text.length(), state.settings);
			updateTitle();
		}
		setAutoLoad(state.settings.autoLoad);
		if (state.settings.launchCount == 1)
			editor.showReference(true);
		return state.settings.syntaxHighlight;
	}

	/** Returns true when the activity must stay (a question about unsaved changes is open). */
	boolean fileAction(int action, String path) {
		// -1 and 4 never ask about changes, 3 asks only when leaving with changes, and every other
		// code asks first whenever the text is modified.
		switch (action) {
			case -1:
				if (state.fileName.equals(""))
					editor.runSaveAs(state.workDir);
				else {
					// saving makes saveFile write even when modified is false; the recent list is
					// updated only after a successful write.
					setSaving(true);
					if (saveFile(true))
						updateRecent();
				}
				return false;
			case 3:
				return checkModified(true, false);
			case 4:
				state.settings.text = editor.getEditorText().toString();
				state.settings.cursorPosition = editor.getCursorPosition();
				state.save(editor, true);
				return false;
			default:
				if (state.modified) {
					askToSave(action, path);
					return true;
				}
				fileActionPath(action, path, false);
				return false;
		}
	}

	/**
	 * Goes on with an action after the unsaved-changes question, saving first when asked; 5 and 6,
	 * and a save of a text with no name, open the save dialog instead.
	 */
	void fileActionPath(int action, String path, boolean save) {
		// Saving a nameless document turns into action 6, so only the save dialog opens and the
		// original action is dropped.
		if (save && state.fileName.equals(""))
			action = 6;
		if (action == 5 || action == 6) {
			editor.openFileBrowser(action == 5 ? path : state.workDir, state.fileName);
			return;
		}
		// A failed save stops here; the requested action does not run and the unsaved text stays
		// in the editor.
		if (save && !saveFile(true))
			return;
		switch (action) {
			case 0:
				if (save)
					updateRecent();
				editor.setLoadingVisible(true);
				editor.clearWebCache();
				editor.textViewPreview.setText(new File(state.fileName).getName());
				editor.animatePreview(true);
				editor.loadPage(state.fileName.equals("") ? null : "file://" + state.fileName,
						state.settings.encoding);
				break;
			case 1:
				// The dialog is kept in typeDialog so that setFileMode can pass it to
				// startNewDocument; the chosen row index goes to applyFileMode.
				typeDialog = new AlertDialog.Builder(editor).setTitle(R.string.new_document)
						.setItems(editor.fileTypeValues, (dialog, which) -> editor.applyFileMode(which))
						.show();
				break;
			case 2:
				// A null path starts the browser activity with request code 0 and the working
				// folder; a given path, as from the recent list, opens at once.
				if (path == null) {
					Intent intent = new Intent(editor, FileBrowser.class);
					intent.putExtra("WorkDir", state.workDir);
					editor.startActivityForResult(intent, 0);
				} else {
					state.setPath(path, new File(path).getParent() + "/");
					openFile();
					reload(editor);
				}
				break;
			case 3:
				editor.finish();
				break;
			default:
		}
	}

	/** Index into menu_file: 0 open, 1 remove from the list, 2 rate the app. */
	void fileActionIndexed(int position, int index) {
		// Only 0 and 1 use position; any other index offers rating and turns the offer off once
		// rateFromMarket returns true.
		if (index == 0)
			fileAction(2, state.recentFiles.get(position));
		else if (index == 1) {
			state.recentFiles.remove(position);
			array.notifyDataSetChanged();
		} else if (editor.rateFromMarket())
			disableRate();
	}

	/** The new document's file type was chosen: an empty text of that type. */
	void setFileMode(int fileType) {
		editor.showText(new StringBuilder(), 0);
		editor.startNewDocument(typeDialog, fileType);
		updateTitle();
	}

	void showNavi(boolean show) {
		editor.showNavi(show, false);
	}

	/** The flag that the toolbar switch flips: it shows or hides the main toolbar. */
	void setAutoLoad(boolean flag) {
		state.settings.autoLoad = flag;
		editor.mainToolbar.setVisibility(flag ? View.VISIBLE : View.GONE);
	}

	boolean hasDocument() {
		return !state.fileName.equals("") || state.modified;
	}

	/**
	 * closePreview returns from the preview to the editor; leaving with a modified text asks to save
	 * and returns true.
	 */
	boolean checkModified(boolean leaving, boolean closePreview) {
		if (closePreview) {
			editor.setLoadingVisible(false);
			editor.animatePreview(false);
		}
		if (leaving && state.modified) {
			askToSave(3, null);
			return true;
		}
		return false;
	}

	/** The unsaved-changes question: save as when the text has no name, the auto-save choice for a preview. */
	private void askToSave(int action, String path) {
		editor.showSaveDialog(action, state.fileName.equals(""), action == 0, path);
	}

	/** The rate offer never shows again. */
	void disableRate() {
		// From Integer.MIN_VALUE it takes over two billion further launches to reach 1 again, so
		// the launchCount == 1 help check no longer fires either.
		state.settings.launchCount = Integer.MIN_VALUE;
		state.save(editor, false);
	}

	void setSaving(boolean saving) {
		this.saving = saving;
	}

	/**
	 * Writes the editor's text to the document's path in the settings' encoding; an unmodified text
	 * is written only while saving is set. Returns false when the file can't be written, after
	 * showing the error when showError is set.
	 */
	boolean saveFile(boolean showError) {
		if (!state.modified && !saving)
			return true;
		// The flag works once: it is cleared before the write, so a failed write does not leave it
		// set.
		saving = false;
		// try-with-resources flushes and closes the writer; an unknown encoding name throws
		// UnsupportedEncodingException, an IOException, and takes the same error path.
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(state.fileName), state.settings.encoding)) {
			writer.write(editor.getEditorText().toString());
		} catch (IOException e) {
			if (showError)
				editor.runOnUiThread(new SaveErrorDialog(editor, new File(state.fileName).getName()));
			return false;
		}
		state.modified = false;
		return true;
	}

	void updateTitle() {
		editor.fileNameView.setText(new File(state.fileName).getName());
	}

	void reloadHighlight() {
		editor.scriptEditor.changeFileType(state.settings.fileType);
		editor.scriptEditor.runHighlightText();
	}

	/** The document's path goes to the top of the recent list, without repeats. */
	void updateRecent() {
		if (state.fileName.equals(""))
			return;
		// Removing first and then inserting at 0 moves an existing path to the top: [a, b, c] with
		// b open becomes [b, a, c].
		state.recentFiles.remove(state.fileName);
		state.recentFiles.add(0, state.fileName);
		while (state.recentFiles.size() > MAX_RECENT)
			state.recentFiles.remove(MAX_RECENT);
		array.notifyDataSetChanged();
	}

	/** Takes the opened file's type from its name and updates the title and recent list. */
	void openFile() {
		state.settings.fileType = editor.setFileTypeByName(state.fileName);
		updateTitle();
		updateRecent();
	}

	/** Reads the document's file into the editor. */
	void reload(Editor editor) {
		StringBuilder text = new StringBuilder();
		char[] buffer = new char[8192];
		try (Reader reader = new InputStreamReader(new FileInputStream(state.fileName), state.settings.encoding)) {
			for (int n; (n = reader.read(buffer)) > 0; )
				text.append(buffer, 0, n);
		} catch (IOException e) {
			// On a read error the editor's text and the modified flag stay as they were.
			Toast.makeText(editor, e.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
		editor.showText(text, 0);
		// Cleared after showText, so any edit event raised while the new text is shown does not
		// leave the document marked modified.
		state.modified = false;
		reloadHighlight();
	}

	/** Called by PreviewWebClient when a page has loaded or failed; ownPage is false for the bundled pages. */
	void setLoading(boolean done, boolean ownPage) {
		editor.setLoadingVisible(!done);
		// Only a finished load with ownPage false slides the preview in, and only when it is not
		// already showing; otherwise just the loading indicator changes.
		if (done && !ownPage && editor.previewLayout.getVisibility() != View.VISIBLE)
			editor.animatePreview(true);
	}

	/** The lite preview: the editor's own text. */
	void refresh() {
		editor.setLoadingVisible(true);
		editor.animatePreview(true);
		editor.loadPage(null, state.settings.encoding);
	}
}
