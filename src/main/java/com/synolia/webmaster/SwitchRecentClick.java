/*
 * Hands every click on the view it is attached to over to the editor's toggleRecent, whichever
 * view was clicked.
 */
package com.synolia.webmaster;

import android.view.View;

final class SwitchRecentClick implements View.OnClickListener {

    private final Editor editor;

    SwitchRecentClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.toggleRecent();
    }

}
