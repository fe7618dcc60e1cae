/*
 * Mutable holder of editor options that FileManager reads and hands to the editor. load overwrites
 * only the settings-screen fields, so calling it again on every start keeps text, fileType,
 * launchCount, cursorPosition and autoLoad as DocumentState left them.
 */
package com.synolia.webmaster;

import android.content.SharedPreferences;

/**
 * The user's settings, read from the preferences that the Preferences screen edits, with the
 * document's own values (fileType, launchCount, text, cursorPosition, autoLoad) stored beside them.
 */
final class EditorSettings {
	boolean lineNumbers;
	boolean autoIndent;
	boolean suggestions;
	boolean autoComplete;
	boolean autoCloseTags;
	boolean syntaxHighlight;
	boolean inputMethodTouches;
	boolean fullScreen;
	boolean darkTheme;
	boolean wordWrap;
	/**
	 * Starts true, the same default DocumentState reads.
	 */
	boolean autoLoad = true;
	String encoding;
	/**
	 * Starts empty rather than null, so length() is always safe.
	 */
	String text = "";
	int textSize;
	int fileType;
	int launchCount;
	int cursorPosition;

	/** Reads the settings screen's values; an unreadable text size keeps 14. */
	void load(SharedPreferences p) {
		lineNumbers = p.getBoolean("lineNumbers", true);
		autoIndent = p.getBoolean("autoIndent", true);
		suggestions = p.getBoolean("suggestions", false);
		autoComplete = p.getBoolean("autoComplete", true);
		autoCloseTags = p.getBoolean("autoCloseTags", true);
		syntaxHighlight = p.getBoolean("syntaxHighlight", true);
		inputMethodTouches = p.getBoolean("inputMethodTouches", true);
		fullScreen = p.getBoolean("fullScreen", false);
		darkTheme = p.getBoolean("darkTheme", false);
		wordWrap = p.getBoolean("wordWrap", true);
		encoding = p.getString("encoding", "UTF-8");
		try {
			// The preference keeps the size as a string: "16" gives 16, and a missing key parses
			// the default "14".
			textSize = Integer.parseInt(p.getString("textSize", "14"));
		} catch (NumberFormatException e) {
			textSize = 14;
		}
	}
}
