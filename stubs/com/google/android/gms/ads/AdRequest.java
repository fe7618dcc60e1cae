// Stand-in for the ad SDK's request (no ad service here): the test devices it names, gathered by
// its Builder.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdRequest {
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public final Builder addTestDevice(String testDevice) {
            testDevices.add(testDevice);
            return this;
        }

        public final AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
