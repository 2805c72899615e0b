package com.galsaren.lordganeshgif;

import android.content.Intent;

import com.google.android.gms.ads.a_2;

class MainAdListener extends a_2 {
    final MainActivity activity;

    MainAdListener(MainActivity activity) {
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
     * After the ad closes, opens the viewer at the tapped position, then loads another ad for the
     * next tap.
     */
    @Override
    public void c() {
        super.c();
        Intent intent = new Intent(activity, FullScreen_activity.class);
		intent.putExtra("id", activity.selectedPosition);
		activity.startActivity(intent);
        activity.loadInterstitial();
    }



}
