/*
 * Waits three seconds off the main thread, then opens MainActivity and finishes the splash; an
 * interrupt during the sleep skips both steps.
 */
package com.galsaren.lordganeshgif;

import android.content.Intent;

class SplashThread extends Thread {
    final SplashAdListener adListener;

    SplashThread(SplashAdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void run() {
        try {
            sleep(3000);
            adListener.splashActivity.startActivity(new Intent(adListener.splashActivity, MainActivity.class));
            adListener.splashActivity.finish();
        } catch (InterruptedException e) {

        }
    }
}
