/*
 * Dialog button handler for the lite editor that ignores which button fired and calls
 * openSettingsToDisable.
 */
package com.synolia.webmaster;

import android.content.DialogInterface;

final class DisableClickListener implements DialogInterface.OnClickListener {

    private final EditorLite editor;

    DisableClickListener(EditorLite editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        editor.openSettingsToDisable();
    }

}
