/*
 * Stand-in for the ad service's listener base: it hears how an ad's load and show went. Ad services
 * are not rebuilt here; the calls come from f_2 in this folder.
 */
package com.google.android.gms.ads;

public abstract class a_2 {
    /** An ad has loaded. */
    public void a() {
    }

    /** A load failed, with an error code. */
    public void a(int errorCode) {
    }

    /** A shown ad has closed. */
    public void c() {
    }
}
