/*
 * Runnable that FileManager.saveFile posts to the UI thread after a failed write. It builds an
 * alert titled with the formatted error message, and its OK button closes the alert through
 * DialogCancelClick.
 */
package com.synolia.webmaster;

import android.app.AlertDialog;

import com.synolia.webmaster.DEMO.R;

final class SaveErrorDialog implements Runnable {

    private final Editor editor;
    private final String fileName;

    SaveErrorDialog(Editor editor, String fileName) {
        this.editor = editor;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        // Only show the error dialog while the activity is still alive
        if (!editor.isFinishing()) {
            // The file name fills the placeholder in the error_saving string resource.
            String message = String.format(editor.getString(R.string.error_saving), fileName);
            // A new dialog is built on each run and no reference to it is kept.
            new AlertDialog.Builder(editor).setIcon(R.drawable.icon).setTitle(message).setPositiveButton("OK", DialogCancelClick.INSTANCE).show();
        }
    }

}
