package com.galsaren.lordganeshgif;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MainItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    MainItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

    	activity.selectedPosition = position;
        // Offline or with no ad loaded, the viewer opens directly. showInterstitial runs in every
        // case; with an ad loaded online, the viewer opens only from MainAdListener.onAdClosed.
        if(!activity.isNetworkAvailable() || !activity.interstitialAd.isLoaded())
        {
        	 Intent intent = new Intent(activity, FullScreen_activity.class);
             intent.putExtra("id", activity.selectedPosition);
             activity.startActivity(intent);
            }

          activity.showInterstitial();

    }
}
