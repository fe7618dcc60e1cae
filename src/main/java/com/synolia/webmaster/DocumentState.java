/*
 * Holds the open document's path, modified flag, settings and recent-file list, loaded from and
 * saved to the default shared preferences. The constructor reads everything once; FileManager then
 * changes the fields directly and calls save to write them back. The recent list is stored as one
 * string, its paths joined by newlines.
 */
package com.synolia.webmaster;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The open document: fileName is its full path ("" while it has none), workDir its folder.
 */
@SuppressWarnings("deprecation")
final class DocumentState {
	String workDir;
	String fileName;
	boolean modified;
	final EditorSettings settings = new EditorSettings();
	final List<String> recentFiles = new ArrayList<>();

	DocumentState(SharedPreferences p) {
		settings.load(p);
		workDir = p.getString("workDir", "");
		fileName = p.getString("fileName", "");
		modified = p.getBoolean("modified", false);
		settings.text = p.getString("text", "");
		settings.fileType = p.getInt("fileType", 0);
		settings.launchCount = p.getInt("launchCount", 0);
		settings.cursorPosition = p.getInt("cursorPosition", 0);
		settings.autoLoad = p.getBoolean("autoLoad", true);
		String recent = p.getString("recentFiles", "");
		// An empty stored string means no recent files; without this check, "".split("\n") would
		// add one empty entry.
		if (!recent.equals(""))
			recentFiles.addAll(Arrays.asList(recent.split("\n")));
	}

	void setPath(String path, String workDir) {
		fileName = path;
		this.workDir = workDir;
	}

	/**
	 * withText also stores the editor's text and cursor, as they are when the activity pauses.
	 */
	void save(Context context, boolean withText) {
		SharedPreferences.Editor e = PreferenceManager.getDefaultSharedPreferences(context).edit()
				.putString("workDir", workDir)
				.putString("fileName", fileName)
				.putBoolean("modified", modified)
				.putInt("fileType", settings.fileType)
				.putInt("launchCount", settings.launchCount)
				.putBoolean("autoLoad", settings.autoLoad)
				.putString("recentFiles", TextUtils.join("\n", recentFiles));
		// Without withText the stored text and cursor keep their last written values.
		if (withText)
			e.putString("text", settings.text).putInt("cursorPosition", settings.cursorPosition);
		// apply writes in the background, so save returns before the data reaches storage.
		e.apply();
	}
}
