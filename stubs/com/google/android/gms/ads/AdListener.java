/*
 * Stand-in for the ad service's listener base: it hears how an ad's load and show went. Ad services
 * are not rebuilt here; the calls come from InterstitialAd in this folder.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
