/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (play-services-ads 20.x is
 * not served).
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
