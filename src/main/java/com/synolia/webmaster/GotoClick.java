/*
 * Button handler that starts the editor's go-to-line action through gotoLine, whatever view was
 * clicked.
 */
package com.synolia.webmaster;

import android.view.View;

final class GotoClick implements View.OnClickListener {

    private final Editor editor;

    GotoClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.gotoLine();
    }

}
