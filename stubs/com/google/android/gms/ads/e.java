// Stand-in for the ad SDK's request builder: a(String) adds a test device, a() builds the request.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class e {
    private final List<String> testDevices = new ArrayList<>();

    public final e a(String testDevice) {
        testDevices.add(testDevice);
        return this;
    }

    public final AdRequest a() {
        return new AdRequest(testDevices);
    }
}
