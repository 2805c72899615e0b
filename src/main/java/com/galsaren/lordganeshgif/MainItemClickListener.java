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
        // Offline opens the viewer directly. showInterstitial runs in both cases; online, the
        // viewer opens only from MainAdListener.c.
        if(!activity.isNetworkAvailable())
        {
        	 Intent intent = new Intent(activity, FullScreen_activity.class);
             intent.putExtra("id", activity.selectedPosition);
             activity.startActivity(intent);
            }

          activity.showInterstitial();

    }
}
