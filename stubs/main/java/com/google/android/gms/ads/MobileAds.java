/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (play-services-ads 20.x is
 * not served). Ads are not rebuilt: there is no SDK to start, and every load fails (see AdLoader).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to start here: no ad is ever served. */
    public static void initialize(Context context) {
    }
}
