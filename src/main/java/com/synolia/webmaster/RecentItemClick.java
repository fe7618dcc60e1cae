/*
 * Item handler for the recent-files list: the tapped row's position goes to
 * FileManager.fileActionIndexed, which opens that path through action 2.
 */
package com.synolia.webmaster;

import android.view.View;
import android.widget.AdapterView;

final class RecentItemClick implements AdapterView.OnItemClickListener {

    private final Editor editor;

    RecentItemClick(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Slot 0 of menu_file: open the file.
        editor.fileManager.fileActionIndexed(position, 0);
    }

}
