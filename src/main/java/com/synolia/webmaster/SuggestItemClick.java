/*
 * Forwards a tap on a row of the suggestions list to the editor. Only the row position is passed
 * on, and the view and id are ignored.
 */
package com.synolia.webmaster;

import android.view.View;
import android.widget.AdapterView;

final class SuggestItemClick implements AdapterView.OnItemClickListener {

    private final Editor editor;

    SuggestItemClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        editor.selectSuggestion(position);
    }

}
