/*
 * Passes onShowCustomView, in its API 14 form with a requested orientation, unchanged to the
 * inherited three-argument a method; the constructor only hands its kf host to lb.
 */
package com.google.android.gms.internal;

import android.annotation.TargetApi;
import android.view.View;
import android.webkit.WebChromeClient;

@aph
@TargetApi(14)
public final class ll extends lb {
    public ll(kf webViewHost) {
        super(webViewHost);
    }

    @Override
    public final void onShowCustomView(View view, int requestedOrientation, WebChromeClient.CustomViewCallback customViewCallback) {
        a(view, requestedOrientation, customViewCallback);
    }
}
