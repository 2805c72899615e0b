/*
 * A splash screen that shows an image and a tinted spinner while an interstitial loads.
 * SplashAdListener then shows the ad and opens MainActivity when it closes, or after a
 * three-second wait if loading fails.
 */
package com.galsaren.lordganeshgif;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends Activity {
    AdRequest adRequest;

    RelativeLayout layout;
    ProgressBar progressBar;
    ImageView splashImage;

    /**
     * SplashAdListener.onAdLoaded calls this; it shows the ad only if the InterstitialAd currently
     * in the field reports loaded.
     */
    public void showInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    
    private InterstitialAd interstitialAd;
    /**
     * Back does nothing, so the splash can only leave through the listener's paths.
     */
    @Override
    public void onBackPressed() {
     }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        
        splashImage = findViewById(R.id.splashh);
        Glide.with(getApplicationContext()).load(R.drawable.ganesh5).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().placeholder(R.drawable.loading).into(splashImage);

        layout = findViewById(R.id.rl);
        progressBar = findViewById(R.id.pb);

        // SRC_IN keeps the spinner's shape and alpha and replaces its colour with brand_red.
        progressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.brand_red), PorterDuff.Mode.SRC_IN );

        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd(adRequest);
        
        progressBar.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);

        // A second InterstitialAd replaces the first in the field before the listener is attached,
        // so only this one's callbacks reach SplashAdListener, and showInterstitial checks this
        // one.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
        interstitialAd.loadAd(adRequest);
        
        // The listener is set after loadAd on the object now held in the field.
        interstitialAd.setAdListener(new SplashAdListener(SplashActivity.this ));

    }
    
}
