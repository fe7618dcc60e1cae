// Stand-in for the ad SDK's banner view (ad service: no network). loadAd puts a plain placeholder
// banner in the view and tells the listener, after the current message, that it loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener listener;
    boolean paused;

    public AdView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public final void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public final void loadAd(AdRequest request) {
        if (getChildCount() == 0) {
            TextView banner = new TextView(getContext());
            banner.setText("Ad");
            banner.setGravity(Gravity.CENTER);
            banner.setTextColor(Color.WHITE);
            banner.setBackgroundColor(0xFF3060A0);
            float density = getResources().getDisplayMetrics().density;
            addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
        }
        // Always reports a load and never a failure, and never reads adUnitId, unlike the SDK's
        // AdView, which fetches the ad over the network.
        if (listener != null)
            new Handler(Looper.getMainLooper()).post(listener::onAdLoaded);
    }

    /** Resumes the banner. */
    public final void resume() {
        paused = false;
    }

    /** Pauses the banner. */
    public final void pause() {
        paused = true;
    }
}
