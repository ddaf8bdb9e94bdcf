/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAd, with its Image and
 * OnNativeAdLoadedListener (play-services-ads 20.x is not served). No native ad loads here (see
 * AdLoader), so none is ever made; the getters are those the ad views read.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract Double getStarRating();

    public abstract String getStore();

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
