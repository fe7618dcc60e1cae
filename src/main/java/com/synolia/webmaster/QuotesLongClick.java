/*
 * Long-click listener that returns the editor's openSuggestions() result, so the editor decides
 * whether the long click is consumed.
 */
package com.synolia.webmaster;

import android.view.View;

final class QuotesLongClick implements View.OnLongClickListener {

    private final Editor editor;

    QuotesLongClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean onLongClick(View view) {
        return editor.openSuggestions();
    }

}
