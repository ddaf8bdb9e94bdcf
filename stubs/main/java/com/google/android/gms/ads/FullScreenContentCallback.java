/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.FullScreenContentCallback
 * (play-services-ads 20.x is not served). No ad loads here, so no ad shows and nothing calls it.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
