/*
 * Stand-in for the ad service's ad request; made by d_2. It carries nothing, as no ad is fetched.
 */
package com.google.android.gms.ads;

public class b_2 {
}
