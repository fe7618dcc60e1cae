/*
 * Consumer of a Long signal whose value is ignored: each call clears the editor's scrollPending
 * flag and loads fPath into the editor's web view.
 */
package com.synolia.webmaster;

import io.reactivex.functions.Consumer;

final class PageLoadCallback implements Consumer<Long> {

    private final Editor editor;
    private final String fPath;

    PageLoadCallback(Editor editor, String fPath) {
        this.editor = editor;
        this.fPath = fPath;
    }

    @Override
    public final void accept(Long tick) {
        // The page is there: the full path scrolls it to its #fragment.
        editor.scrollPending = false;
        editor.webView.loadUrl(fPath);
    }

}
