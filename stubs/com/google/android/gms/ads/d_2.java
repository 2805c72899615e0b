/*
 * Stand-in for the ad service's request builder. No ad is fetched here, so a test device id changes
 * nothing.
 */
package com.google.android.gms.ads;

public class d_2 {
    /** Adds a test device id. */
    public d_2 b(String deviceId) {
        return this;
    }

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
