/*
 * Scroll container that hands every new vertical offset to an EditorTouchListener, which passes it
 * on to the editor's scrollToPosition.
 */
package com.synolia.webmaster;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view around the editor: tells the editor's listener where it has scrolled to.
 */
public class DetectableScrollView extends ScrollView {
	private EditorTouchListener listener;

	public DetectableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void setEditorListener(EditorTouchListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Scrolls that happen before setEditorListener is called are dropped; only the new top
		// offset goes on, never the horizontal one.
		if (listener != null)
			listener.onScroll(t);
	}
}
