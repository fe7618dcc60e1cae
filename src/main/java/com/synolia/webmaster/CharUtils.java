/*
 * Sorts characters into word boundaries; the editor's suggestion lookup walks back from the cursor
 * until isDelimiter returns true.
 */
package com.synolia.webmaster;

final class CharUtils {

	/** Flags of the classes of characters that end a word. */
	static final int DOT = 1;
	static final int DASH = 2;
	static final int PUNCTUATION = 4;
	static final int SPACE = 16;

	private CharUtils() {
	}

	/**
	 * Mode 20 (PUNCTUATION | SPACE) keeps dots and dashes inside a word, so "font-size" and
	 * "a.b" stay whole.
	 */
	static boolean isDelimiter(char c, int mode) {
		// A class counts only when its bit is set in mode, so mode 0 treats no character as a
		// delimiter.
		return ((mode & SPACE) != 0 && Character.isWhitespace(c))
				|| ((mode & PUNCTUATION) != 0 && "<>/=\"'(){}[];,:+*&|!?^%~`@\\".indexOf(c) >= 0)
				|| ((mode & DOT) != 0 && c == '.')
				|| ((mode & DASH) != 0 && c == '-');
	}
}
