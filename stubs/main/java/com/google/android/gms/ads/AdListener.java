/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (play-services-ads 20.x
 * is not served): the native ad loader reports its failed load here.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
