/*
 * Stand-in for Google Mobile Ads' com.google.android.gms.ads.rewarded.RewardItem
 * (play-services-ads 20.x is not served). No rewarded ad shows here, so none is ever made; the
 * code reads none of its members.
 */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
