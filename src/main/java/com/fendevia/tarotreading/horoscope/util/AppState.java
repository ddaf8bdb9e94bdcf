package com.fendevia.tarotreading.horoscope.util;

/**
 * Process-wide state shared between screens, services and the app-open manager. Every field
 * lives only as long as the process.
 */
public class AppState {

    // Reading routing: the reading, spread or push route chosen before a reading screen opens.
    public static int readingType;

    // Foreground state, set by the screens that pause for an ad or go to the background.
    public static boolean isInBackground;
    public static boolean activityStopped;
    public static boolean homeCreated;
    public static boolean homeShown;
    public static boolean homeLoaded;
    public static boolean homeResumed;
    public static boolean homeStopped;
    public static boolean backPressed;
    public static boolean sessionActive;

    // Background music: musicEnabled lets home start the player; isMusicPlaying follows
    // pauseAppMusic/resumeAppMusic.
    public static boolean musicEnabled = true;
    public static boolean isMusicPlaying;

    // Ads.
    public static boolean nativeAdRetried;
    public static int nativeAdRetryMode;
    public static int adLoadMode;
    public static boolean isAppOpenAdActive;
    public static boolean appOpenAdAllowed;
    public static boolean appOpenAllowed;
    public static boolean interstitialShown;
    public static boolean showAdPending;
    public static boolean adShown;
    public static long adDelayMillis;

    // Splash, push and deep-link routing.
    public static boolean navigationBlocked;
    public static boolean navigationStarted;
    public static boolean openedFromSplash;
    public static boolean backstackOffer;
    public static String notificationSid;
    public static String notificationAction;

    // Account and profile flow.
    public static boolean profileFetched;
    public static boolean profileFromHome;
    public static boolean fillProfileFromLogin;
    public static boolean openPersonalizedPrediction;
    public static boolean returnToReading;
    public static boolean redirectOnBack;

    // Firebase token, sent as the device token of payment requests.
    public static String firebaseToken;
    public static String PLATFORM;

    // Remote config and billing.
    public static boolean remoteConfigLoaded;
    public static boolean remoteConfigActivated;
    public static boolean subscriptionsLoaded;
    public static boolean adFreeStatusChecked;
    public static boolean adFreeOrderInProgress;

    // Server time from GetLocalTimeStamp, in milliseconds.
    public static long serverTimeMillis;

    // Horoscope types stored in the h_name column of horscope_data.
    public static final int FIRST_HOROSCOPE_TYPE = 1;
    public static final int SECOND_HOROSCOPE_TYPE = 2;
    public static final int THIRD_HOROSCOPE_TYPE = 3;
}
