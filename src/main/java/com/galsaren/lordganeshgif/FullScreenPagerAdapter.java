/*
 * Gives the full-screen ViewPager one ImageView for each entry of
 * FullScreen_activity.ganeshImages. Glide loads each drawable into its view and shows a
 * placeholder while it loads, and destroyItem removes the same view again.
 */
package com.galsaren.lordganeshgif;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FullScreenPagerAdapter extends PagerAdapter {
    final FullScreen_activity activity;

    public FullScreenPagerAdapter(FullScreen_activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.ganeshImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // The view is built with the application context, not the activity.
        ImageView imageView = new ImageView(activity.getApplicationContext());
        Glide.with(activity.getApplicationContext()).load(activity.ganeshImages[position]).diskCacheStrategy(DiskCacheStrategy.SOURCE).crossFade().placeholder(R.drawable.loading).into(imageView);
        // The container's tag is overwritten on every call, so it holds whichever position was
        // created last, which can be a preloaded neighbour rather than the visible page.
        container.setTag(position);
        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // A page's key object is its own ImageView, the one instantiateItem returns and
        // destroyItem removes.
        return v == o;
    }
}
