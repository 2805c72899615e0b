/*
 * Stand-in for the ad service's ad request and its builder. It carries nothing, as no ad is
 * fetched, so a test device id changes nothing.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
