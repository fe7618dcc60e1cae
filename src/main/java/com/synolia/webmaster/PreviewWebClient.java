/*
 * Feeds the preview WebView's load events to the editor's file manager via setLoading, and keeps
 * clicked links loading in the same view.
 */
package com.synolia.webmaster;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class PreviewWebClient extends WebViewClient {

    private Editor editor;

    PreviewWebClient(Editor editor) {
        this.editor = editor;
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        editor.fileManager.setLoading(true, false);
    }

    /**
     * Used on API 23 and up; it forwards to the older overload, so both error paths end in
     * setLoading(true, false).
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        editor.fileManager.setLoading(true, false);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true after loading keeps navigation in this WebView instead of passing the URL
        // elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if(!editor.scrollPending) {
            // Bundled asset pages get a false second flag; any other URL, or a null one, gets
            // true.
            if(url != null && url.contains("file:///android_asset/html/")) {
                editor.fileManager.setLoading(true, false);
            } else {
                editor.fileManager.setLoading(true, true);
            }
        }
    }
}
