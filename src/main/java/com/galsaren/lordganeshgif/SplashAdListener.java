package com.galsaren.lordganeshgif;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.a_2;

class SplashAdListener extends a_2 {
    final SplashActivity splashActivity;

    SplashAdListener(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void a() {
        splashActivity.showInterstitial();
    }

    /**
     * Hides the progress views and hands off to SplashThread, which opens MainActivity after 3
     * seconds.
     */
    @Override
    public void a(int i) {
        splashActivity.progressBar.setVisibility(View.GONE);
        splashActivity.layout.setVisibility(View.GONE);
        new SplashThread(this).start();
        super.a(i);
    }

    /**
     * Finishing the splash here keeps back from returning to it.
     */
    @Override
    public void c() {
        splashActivity.progressBar.setVisibility(View.GONE);
        splashActivity.layout.setVisibility(View.GONE);
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
        super.c();
    }
}
