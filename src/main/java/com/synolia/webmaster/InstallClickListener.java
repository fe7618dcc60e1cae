/*
 * Dialog button handler for the lite editor: any button it is attached to calls installProVersion.
 */
package com.synolia.webmaster;

import android.content.DialogInterface;

final class InstallClickListener implements DialogInterface.OnClickListener {

    private final EditorLite editor;

    InstallClickListener(EditorLite editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        editor.installProVersion();
    }

}
