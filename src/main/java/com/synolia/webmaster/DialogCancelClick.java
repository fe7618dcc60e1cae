/*
 * Stateless dialog button handler that closes its dialog through Editor.dismissDialog; the single
 * INSTANCE serves every dialog.
 */
package com.synolia.webmaster;

import android.content.DialogInterface;

final class DialogCancelClick implements DialogInterface.OnClickListener {

    static final DialogCancelClick INSTANCE = new DialogCancelClick();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Editor.dismissDialog(dialog);
    }

}
