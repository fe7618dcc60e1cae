/*
 * Button handler for the lite editor that ignores the clicked view and calls getProVersion.
 */
package com.synolia.webmaster;

import android.view.View;

final class GetProClickListener implements View.OnClickListener {

    private final EditorLite editor;

    GetProClickListener(EditorLite editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.getProVersion();
    }

}
