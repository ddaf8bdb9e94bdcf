/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback, the base of the
 * interstitial and rewarded load callbacks (play-services-ads 20.x is not served).
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
