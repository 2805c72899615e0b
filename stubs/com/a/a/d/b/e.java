/*
 * Stand-in for the image loader's disk cache strategies, which the app's code names
 * com.a.a.d.b.e: Glide's own, handed on to it through com.a.a.f_2.
 */
package com.a.a.d.b;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class e {
    /** Caches the source data only. */
    public static final DiskCacheStrategy SOURCE = DiskCacheStrategy.SOURCE;
}
