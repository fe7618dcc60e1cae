// Stand-in for the ad SDK's request (no ad service here): the test devices it names.
package com.google.android.gms.ads;

import java.util.List;

public final class AdRequest {
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }
}
