/*
 * Six public static, non-final String fields hold fixed key texts; because they are not final, any
 * code can reassign them at runtime.
 */
package com.fendevia.tarotreading.horoscope.tracking;

public class RemoteConfigKeys {

    public static String splashTime = "Splash_Time";
    public static String mandatoryUpdate = "app_mandatory_update";
    public static String adConfigIds = "TRO5661_TRO5533_TRO2791";
    public static String homeBackAdsSwitch = "switch_full_home_back_ads_on_off";
    public static String openAdShow = "OPEN_AD_SHOW";
    public static String logShow = "Log_Show";
}
