/*
 * Click listener bound to one editor, which is supplied at construction and kept in a final field.
 */
package com.synolia.webmaster;

import android.view.View;

final class ToolbarToggleClick implements View.OnClickListener {

    private final Editor editor;

    ToolbarToggleClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        // Each click delegates to the editor's toggleToolbar().
        editor.toggleToolbar();
    }

}
