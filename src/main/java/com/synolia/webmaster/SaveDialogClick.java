/*
 * Dialog button handler that keeps the save question's context (whether to save as new, the file
 * name and the pending action code) and passes it to Editor.saveOrOpen when pressed; the dialog's
 * button number is not used.
 */
package com.synolia.webmaster;

import android.content.DialogInterface;

final class SaveDialogClick implements DialogInterface.OnClickListener {

    private final Editor editor;
    private final boolean asNew;
    private final String fName;
    private final int which;

    SaveDialogClick(Editor editor, boolean asNew, String fName, int which) {
        this.editor = editor;
        this.asNew = asNew;
        this.fName = fName;
        this.which = which;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Saves, then goes on with the action that asked.
        editor.saveOrOpen(asNew, fName, which);
    }

}
