/*
 * Reacts to the full-screen viewer's interstitial. When an ad closes, it runs the save that
 * onClick put off, then starts loading the next ad. onAdLoaded only clears adPending.
 */
package com.galsaren.lordganeshgif;

import com.google.android.gms.ads.AdListener;

class FullScreenAdListener extends AdListener {
    final FullScreen_activity activity;

    FullScreenAdListener(FullScreen_activity activity) {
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
    	// The save has to happen here, because onClick only showed the ad and wrote nothing.
    	activity.saveImageToGallery();
		activity.loadInterstitial();
    }


}
