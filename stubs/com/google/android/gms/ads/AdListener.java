// Stand-in for the ad SDK's listener type: told when a banner has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * This is the only callback here; the SDK's listener has others too, such as onAdFailedToLoad.
     */
    public void onAdLoaded() {
    }
}
