package com.galsaren.lordganeshgif;

import com.google.android.gms.ads.a_2;

class FullScreenAdListener extends a_2 {
    final FullScreen_activity activity;

    FullScreenAdListener(FullScreen_activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        System.out.println("loaded");
        if(activity.adPending) {
        	activity.adPending = false;
        }
    }

    /**
     * Runs the deferred save for the page showing now, then requests another ad.
     */
    @Override
    public void c() {
        super.c();
    	activity.saveImageToGallery();
		activity.loadInterstitial();
    }


}
