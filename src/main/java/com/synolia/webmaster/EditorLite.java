/*
 * Adds a banner ad and Pro-version prompts to Editor. loadAd either sends an ad request or
 * attaches and resumes the AdView, destroyAd pauses and detaches it, and adActive records which of
 * them ran last. onCreate loads the ad at once only on large screens; on small screens
 * animatePreview loads it. The save/restore pair carries adActive under "hideads".
 */
package com.synolia.webmaster;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.synolia.webmaster.DEMO.R;

@SuppressWarnings("all")
public class EditorLite extends Editor {
    private static final String TAG = Editor.class.getSimpleName();
    @BindView(R.id.getPro)
    Button mButtonPro;

    /**
     * Null until onCreate assigns adLayoutP on small screens or adLayout otherwise; loadAd and
     * destroyAd return early while it is null.
     */
    LinearLayout adLayout = null;
    AdView adView = null;

    /**
     * Set true by any loadAd call that gets past its guard and false by destroyAd; it blocks
     * repeat loads, and onSaveInstanceState stores it.
     */
    private boolean adActive = false;
    /**
     * While true, loadAd sends an ad request; only when it is false does loadAd take the attach
     * branch. Nothing in this class changes it.
     */
    boolean adRequestPending = true;
    /**
     * The attach branch in loadAd is skipped while this is null, and this class never assigns it.
     */
    android.view.WindowManager.LayoutParams adLayoutParams = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mButtonPro.setVisibility(View.VISIBLE);
        mButtonPro.setText("Get Pro version");
        mButtonPro.setOnClickListener(new GetProClickListener(this));

        adLayout = smallScreen ? findViewById(R.id.adLayoutP) : findViewById(R.id.adLayout);
        if (!smallScreen) {
            loadAd();
        }
    }

    final void getProVersion() {
        openMarket(marketUrl);
    }

    @Override
    final void onOtherSuggestion() {
        String message = getString(R.string.not_lite);

        new AlertDialog.Builder(this)
                .setIcon(R.drawable.icon)
                .setTitle(getString(R.string.lite_ver))
                .setMessage(message)
                .setPositiveButton(getString(R.string.install), new InstallClickListener(this))
                .setNegativeButton(getString(R.string.disable), new DisableClickListener(this))
                .show();
    }

    final void installProVersion() {
        openMarket(marketUrl);
    }

    final void openSettingsToDisable() {
        openSettings();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // The flag comes from the "hideads" key written in onSaveInstanceState. When it was true,
        // the ad is torn down; adActive stays this screen's own, so a later loadAd still runs.
        if (savedInstanceState.getBoolean("hideads"))
            destroyAd();
    }

    /**
     * Screen size reverses the rule. With smallScreen false, the ad hides while the preview shows,
     * so visible true gives setAdVisible(false). With smallScreen true, the ad is loaded and shown
     * with the preview and hidden when the preview closes.
     */
    @Override
    protected final void animatePreview(boolean visible) {
        super.animatePreview(visible);

        if (!smallScreen) {
            setAdVisible(!visible);
        } else {
            if (visible) {
                loadAd();
                setAdVisible(true);
            } else
                setAdVisible(false);
        }
    }

    @Override
    protected final void toggleRecentLayout(boolean visible) {
        super.toggleRecentLayout(visible);

        setAdVisible(!visible);
    }

    /**
     * Does not call super: the preview label only gets the lite_ver string, and then
     * fileManager.refresh runs.
     */
    @Override
    protected final void showPreview() {
        if (textViewPreview != null) {
            textViewPreview.setText(getString(R.string.lite_ver));
        }

        fileManager.refresh();
    }

    void loadAd() {
        if (adView == null) {
            adView = new AdView(this);

            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adView.setAdSize(AdSize.BANNER);
            adView.setVisibility(View.GONE);
        }

        // Once adActive is true, calls stop here, so a second load needs destroyAd first.
        if (adView == null || adActive || adLayout == null)
            return;

        if (adRequestPending) {

            adView.setAdListener(new AdListener(this));

            // addTestDevice makes the listed devices receive test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                    .addTestDevice("0E6EDBD933A1776BECD42E7B1270EB29")
                    .addTestDevice("B27B2C117DA93B26F083CD7320592C50")
                    .addTestDevice("560ED20702F210283C26F0BFCDA12B92")
                    .addTestDevice("039CF0FD97B62624A0C7E15607658CB3")
                    .build();

            adView.loadAd(adRequest);
        } else if (adLayoutParams != null) {
            adLayout.setVisibility(View.VISIBLE);

            adLayout.addView(adView, adLayoutParams);

            adView.setVisibility(View.VISIBLE);
            adView.setEnabled(true);
            adView.resume();

            resumeWebViews(adView);
        }

        // Set even when neither branch ran, for example with adRequestPending false and
        // adLayoutParams null, so such a call marks the ad active without attaching anything.
        adActive = true;
    }

    final void destroyAd() {
        if (adView == null || !adActive || adLayout == null)
            return;
        adView.setEnabled(false);
        adView.pause();

        // WebView.pauseTimers pauses timers for every WebView in the app process, not only those
        // inside the ad.
        pauseWebViews(adView);

        adView.setVisibility(View.GONE);
        adLayout.setVisibility(View.GONE);

        // An IllegalArgumentException from removeView is swallowed, so adActive is still cleared
        // below.
        try {
            adLayout.removeView(adView);
        } catch (IllegalArgumentException ex) {
        }

        adActive = false;
    }

    /**
     * Changes only adView's visibility, not adLayout's, and does nothing before loadAd first
     * creates the view.
     */
    private void setAdVisible(boolean visible) {
        if (adView != null)
            adView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Walks the tree depth first; any exception ends the walk quietly and leaves later children
     * untouched.
     */
    private void pauseWebViews(ViewGroup vg) {
        try {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = vg.getChildAt(i);

                if (v instanceof WebView) {
                    ((WebView) v).pauseTimers();
                } else if (v instanceof ViewGroup) {
                    pauseWebViews((ViewGroup) v);
                }
            }
        } catch (Exception ex) {
        }
    }

    private void resumeWebViews(ViewGroup vg) {
        try {
            for (int i = 0; i < vg.getChildCount(); i++) {
                View v = vg.getChildAt(i);

                if (v instanceof WebView) {
                    ((WebView) v).resumeTimers();
                } else if (v instanceof ViewGroup) {
                    resumeWebViews((ViewGroup) v);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Written before super runs, so the saved value is whether the ad was active at save time.
        savedInstanceState.putBoolean("hideads", adActive);
        super.onSaveInstanceState(savedInstanceState);
    }
}
