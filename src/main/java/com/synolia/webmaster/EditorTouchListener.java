/*
 * Bridge from SourceEditor and DetectableScrollView to FileManager: scroll, resize and zoom go on
 * to the editor activity, any edit marks the document modified, and a new suggestion list replaces
 * the contents of FileManager's suggestArray adapter.
 */
package com.synolia.webmaster;

import java.util.List;

/**
 * Told of the editor's and its scroll view's events, and hands them on to the editor screen.
 */
final class EditorTouchListener {
	final FileManager fileManager;

	EditorTouchListener(FileManager fileManager) {
		this.fileManager = fileManager;
	}

	void onScroll(int y) {
		fileManager.editor.scrollToPosition(y);
	}

	void onResize() {
		fileManager.editor.refreshGutter();
	}

	void onZoom(boolean in) {
		if (in)
			fileManager.editor.zoomIn();
		else
			fileManager.editor.zoomOut();
	}

	void onEdit() {
		fileManager.state.modified = true;
	}

	/** A key that ends the word closes the suggestions; true when they were shown. */
	boolean onWordEnd() {
		return fileManager.editor.dismissSuggestions();
	}

	void onSuggestions(List<String> words) {
		fileManager.suggestArray.clear();
		fileManager.suggestArray.addAll(words);
		// An empty list hides the suggestion strip.
		fileManager.editor.setSuggestionsVisible(!words.isEmpty());
	}
}
