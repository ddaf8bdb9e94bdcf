/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.nativead.NativeAdOptions and its
 * Builder (play-services-ads 20.x is not served). No native ad loads here, so the options change
 * nothing and are not kept.
 */
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    private NativeAdOptions() {
    }

    public static class Builder {
        public Builder setAdChoicesPlacement(int adChoicesPlacement) {
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
