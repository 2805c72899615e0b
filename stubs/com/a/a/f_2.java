/*
 * Stand-in for the image loader class that the app's code names com.a.a.f_2: each call is handed on
 * to Glide 3.7.0, which does the loading.
 */
package com.a.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class f_2 {
    private final RequestManager manager;
    private DrawableRequestBuilder<Integer> request;

    private f_2(RequestManager manager) {
        this.manager = manager;
    }

    /** The loader for this context. */
    public static f_2 b(Context context) {
        return new f_2(Glide.with(context));
    }

    /** The drawable to load. */
    public f_2 a(Integer resourceId) {
        request = manager.load(resourceId);
        return this;
    }

    /** How the loaded data is cached on disk; see com.a.a.d.b.e. */
    public f_2 a(DiskCacheStrategy strategy) {
        request = request.diskCacheStrategy(strategy);
        return this;
    }

    /** Nothing in the callers says what this does: the request stays as it is. */
    public f_2 c() {
        return this;
    }

    /** The drawable shown until the image arrives. */
    public f_2 a(int placeholderId) {
        request = request.placeholder(placeholderId);
        return this;
    }

    /** Loads the image into the view. */
    public void a(ImageView view) {
        request.into(view);
    }
}
