/*
 * List adapter that reads FileBrowser's parallel lists displayNames and fileTypes by position.
 * getCount uses displayNames alone, so both lists must stay the same length. A type of -1 marks a
 * folder.
 */
package com.synolia.webmaster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The browser's rows: one a name of displayNames, folders in bold, files coloured by file type.
 */
final class FileListAdapter extends BaseAdapter {

    /** html, js, css, php, text. */
    private static final int[] TYPE_COLORS = {0xFF0030A0, 0xFF906000, 0xFF008020, 0xFFA00060, 0xFF202020};

    private final Context context;
    private final FileBrowser browser;

    FileListAdapter(Context context, FileBrowser browser) {
        this.context = context;
        this.browser = browser;
    }

    @Override
    public final int getCount() {
        return browser.displayNames.size();
    }

    @Override
    public final Object getItem(int position) {
        return browser.displayNames.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; text, typeface and colour are all set again, so no styling
        // carries over from a row's earlier position.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        int type = browser.fileTypes.get(position);
        row.setText(browser.displayNames.get(position));
        row.setTypeface(null, type == -1 ? Typeface.BOLD : Typeface.NORMAL);
        // Any type other than -1 indexes TYPE_COLORS directly, so it must lie in 0 to 4; a larger
        // value throws ArrayIndexOutOfBoundsException.
        row.setTextColor(type == -1 ? Color.BLACK : TYPE_COLORS[type]);
        return row;
    }

}
