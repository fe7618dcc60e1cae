/*
 * Ad-load callback for the lite editor: when a banner arrives it clears the editor's
 * pending-request flag, gives it wrap-content layout parameters, then calls destroyAd and loadAd
 * on the editor, in that order.
 */
package com.synolia.webmaster;

import android.view.ViewGroup;
import android.view.WindowManager;

final class AdListener extends com.google.android.gms.ads.AdListener {

    private final EditorLite editor;

    AdListener(EditorLite editor) {
        this.editor = editor;
    }

    @Override
    public final void onAdLoaded() {
        // The banner is there: loadAd's attach branch puts it into adLayout.
        editor.adRequestPending = false;
        editor.adLayoutParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        editor.destroyAd();
        editor.loadAd();
    }

}
