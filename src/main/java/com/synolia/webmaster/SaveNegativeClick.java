/*
 * Click listener that keeps an editor, an operation code and a file name, then on click passes the
 * code and name to that editor's runFileOp.
 */
package com.synolia.webmaster;

import android.content.DialogInterface;

final class SaveNegativeClick implements DialogInterface.OnClickListener {

    private final Editor editor;
    private final int which;
    private final String fName;

    SaveNegativeClick(Editor editor, int which, String fName) {
        this.editor = editor;
        this.which = which;
        this.fName = fName;
    }

    /**
     * The dialog and clicked button are ignored; only the values stored at construction are used.
     */
    @Override
    public final void onClick(DialogInterface dialog, int button) {
        // Goes on with the action without saving.
        editor.runFileOp(which, fName);
    }

}
