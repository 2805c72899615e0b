/*
 * Stand-in for the ad service's banner: a view that the layouts inflate. It fetches and shows
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain View in this stub, while the library's AdView is a ViewGroup.
 */
public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: there is none to load here. */
    public void loadAd(AdRequest request) {
    }
}
