/*
 * Drives the grid's interstitial. When an ad closes, it opens the full-screen viewer at
 * MainActivity.selectedPosition and reloads the ad; a completed load only clears adPending.
 */
package com.galsaren.lordganeshgif;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class MainAdListener extends AdListener {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        System.out.println("loaded");
        if(activity.adPending) {
            activity.adPending = false;
        }
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Intent intent = new Intent(activity, FullScreen_activity.class);
		// selectedPosition was set by the grid tap that led to this ad.
		intent.putExtra("id", activity.selectedPosition);
		activity.startActivity(intent);
        activity.loadInterstitial();
    }



}
