/*
 * Connects a view's click to Editor.undo, using the editor given at construction and ignoring the
 * clicked view.
 */
package com.synolia.webmaster;

import android.view.View;

final class UndoClick implements View.OnClickListener {

    private final Editor editor;

    UndoClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // The editor's undo() runs on every click.
        editor.undo();
    }

}
