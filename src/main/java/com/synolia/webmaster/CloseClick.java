/*
 * Button handler that hides the recent-files panel through the editor's toggleRecentLayout(false).
 */
package com.synolia.webmaster;

import android.view.View;

final class CloseClick implements View.OnClickListener {

    private final Editor editor;

    CloseClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.toggleRecentLayout(false);
    }

}
