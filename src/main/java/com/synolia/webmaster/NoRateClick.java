/*
 * Click listener that calls hideRate() on the editor it was built with, once per click.
 */
package com.synolia.webmaster;

import android.view.View;

final class NoRateClick implements View.OnClickListener {

    private final Editor editor;

    NoRateClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.hideRate();
    }

}
