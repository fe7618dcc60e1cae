/*
 * Click listener that sends each click to the editor's openMarketFromButton() method, using the
 * editor given at construction.
 */
package com.synolia.webmaster;

import android.view.View;

final class RateClick implements View.OnClickListener {

    private final Editor editor;

    RateClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View view) {
        editor.openMarketFromButton();
    }

}
