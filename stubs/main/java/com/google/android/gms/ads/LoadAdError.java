/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (play-services-ads 20.x
 * is not served). Only this stand-in makes one: the no-fill error every load reports.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError() {
        super("No fill: ads are not served here");
    }
}
