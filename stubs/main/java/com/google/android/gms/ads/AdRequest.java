/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest and its Builder
 * (play-services-ads 20.x is not served). A request carries nothing: every load fails.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
