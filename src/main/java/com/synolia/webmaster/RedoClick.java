/*
 * Button handler that forwards each click to Editor.redo, ignoring which view was clicked.
 */
package com.synolia.webmaster;

import android.view.View;

final class RedoClick implements View.OnClickListener {

    private final Editor editor;

    RedoClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // The editor's redo() runs on every click.
        editor.redo();
    }

}
