/*
 * Routes the splash screen out. A loaded ad is shown at once; a closed ad opens MainActivity and
 * finishes the splash; a failed load hides the spinner and starts SplashThread for a delayed move.
 */
package com.galsaren.lordganeshgif;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.AdListener;

class SplashAdListener extends AdListener {
    final SplashActivity splashActivity;

    SplashAdListener(SplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onAdLoaded() {
        splashActivity.showInterstitial();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        splashActivity.progressBar.setVisibility(View.GONE);
        splashActivity.layout.setVisibility(View.GONE);
        // The wait runs on a new thread, so this callback returns at once.
        new SplashThread(this).start();
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdClosed() {
        splashActivity.progressBar.setVisibility(View.GONE);
        splashActivity.layout.setVisibility(View.GONE);
        splashActivity.startActivity(new Intent(splashActivity, MainActivity.class));
        splashActivity.finish();
        super.onAdClosed();
    }
}
