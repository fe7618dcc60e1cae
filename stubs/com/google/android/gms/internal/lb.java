// Stand-in for the Play services WebChromeClient base of ll: hands a custom view on to its host.
package com.google.android.gms.internal;

import android.view.View;
import android.webkit.WebChromeClient;

public class lb extends WebChromeClient {
    private final kf host;

    public lb(kf host) {
        this.host = host;
    }

    protected final void a(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback) {
        host.a(view, requestedOrientation, callback);
    }
}
