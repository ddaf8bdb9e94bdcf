package com.fendevia.tarotreading.horoscope.util;

/**
 * Preference key names of the login and profile records, and flags that carry the profile flow
 * and the chosen reading from one screen to the next.
 */
public class ProfileKeys {
    public static final String profileInfoKey = "PROFILE_INFO";
    public static final String loginInfoKey = "LOGIN_INFO";

    public static boolean isProfileCreationEnabled;
    public static boolean isProfileRequired;
    public static boolean profileCreated;
    public static boolean openUserProfile;
    public static boolean showTitleText;
    public static boolean fillProfileMode;
    public static boolean adRequestDone;

    // Horoscope tables (h_name values) and the language the horoscopes are asked in.
    public static final int DAILY_TABLE = AppState.FIRST_HOROSCOPE_TYPE;
    public static final int WEEKLY_TABLE = AppState.SECOND_HOROSCOPE_TYPE;
    public static final int MONTHLY_TABLE = AppState.THIRD_HOROSCOPE_TYPE;
    public static final int LANGUAGE_CODE = 1; // English, as HoroscopeActivity sends it in DailyHoroscopeRequest
}
