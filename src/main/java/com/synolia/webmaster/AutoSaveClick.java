/*
 * Dialog button handler that ignores which button was pressed and passes its stored file name to
 * Editor.saveOrOpen, with asNew false and 0, FileManager's preview action code.
 */
package com.synolia.webmaster;

import android.content.DialogInterface;

final class AutoSaveClick implements DialogInterface.OnClickListener {

    private final Editor editor;
    private final String fName;

    AutoSaveClick(Editor editor, String fName) {
        this.editor = editor;
        this.fName = fName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Saves the file as it is and goes on with the preview.
        editor.saveOrOpen(false, fName, 0);
    }

}
