// Stand-in for the Play services web view host that takes a page's full-screen custom view.
package com.google.android.gms.internal;

import android.view.View;
import android.webkit.WebChromeClient;

public interface kf {
    void a(View view, int requestedOrientation, WebChromeClient.CustomViewCallback callback);
}
