/*
 * Record filled by SourceEditor.buildLines, one per layout line, and read when the gutter is
 * drawn.
 */
package com.synolia.webmaster;

/**
 * One line of the editor's layout: number is the logical line that starts there (0 on a wrapped
 * continuation), start its first character (-1 while unknown).
 */
final class LineEntry {
	int number = 0;
	int start = -1;
}
