/*
 * Saves and reads the app's small persistent values through Android SharedPreferences, spread over
 * several named files: tarot_login for the signed-in session, last_logged_details for the most
 * recently entered birth details of two people, preference_key for app-wide settings, def_spr for
 * caller-keyed int and long values, and default_sp and rateus_data for caller-keyed boolean and
 * string values. One instance is obtained through getInstance and keeps the first Context it was
 * given. Methods without a Context parameter read through that stored Context, while the others
 * open the named file from the Context passed in. Several getters fall back to another getter when
 * their own key is missing, so a value written to tarot_login can surface through
 * last_logged_details or preference_key reads. Lists are turned into JSON with Gson on write and
 * handed back as the raw JSON string on read.
 */
package com.fendevia.tarotreading.horoscope.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.Rv;
import com.fendevia.tarotreading.horoscope.pojo.AuspiTimeModel;
import com.fendevia.tarotreading.horoscope.pojo.PersonalizeModel;

import java.util.ArrayList;

/**
 * Every getter supplies its own default when a key is absent: null or 0 for most, false for flags,
 * an empty string for getUserDob, 1 for getFullPageHomeBackAdsOnOff and "en" for getLangCode. So
 * callers must treat those values as "not set".
 */
public class AppPreferences {
    /**
     * Filled by the first getInstance call and never reset, so that call's Context stays in use
     * for the life of the process.
     */
    private static AppPreferences instance;
    /**
     * Used by the methods that take no Context argument, such as getDefSprLong, getGuestEmail and
     * getLangCode, and by the constructor.
     */
    private final Context context;
    private final SharedPreferences defaultSpPrefs;
    private final SharedPreferences.Editor defaultSpEditor;

    private final SharedPreferences monthDataPrefs;
    private final SharedPreferences festYearPrefs;
    private final SharedPreferences rateUsPrefs;
    private final SharedPreferences.Editor rateUsEditor;
    private final SharedPreferences appVersionPrefs;
    private final SharedPreferences lastAppUpdatePrefs;
    private final SharedPreferences lastFalconPrefs;
    private final SharedPreferences languagePrefs;
    /**
     * Opened under the same name as defaultSpPrefs; Android hands back the same preferences object
     * for a repeated name within a process, so both fields see the same data.
     */
    private final SharedPreferences defaultSpPrefsCopy;
    private final SharedPreferences loginStatusPrefs;
    private final SharedPreferences loginTypePrefs;
    private final SharedPreferences loginCredentialPrefs;
    private final SharedPreferences userProfilePrefs;
    private final SharedPreferences userFormDataPrefs;
    /**
     * Key names kept as public static fields. Within this class only personalzData,
     * personalzAusData and todayHoroData are used, all as keys in tarot_login. The fields are not
     * final, so assigning a new value changes the key that every later lookup through that field
     * uses.
     */
    public static String billingRetryBillingUnavailable = "Billing_Retry_BILLING_UNAVAILABLE";
    public static String bgSoundSetting = "BG_SOUND_SETTING";
    public static String animationSoundSetting = "ANIMATION_SOUND_SETTING";
    public static String pushNotificationSetting = "PUSH_NOTIFICATION_SETTING";
    public static String isUserInfoSkip = "IS_USER_INFO_SKIP";
    public static String isUserInfoAccept = "IS_USER_INFO_ACCEPT";
    public static String todayHoroZodiac = "TODAY_HORO_ZODIC";
    public static String todayHoroData = "TODAY_HORO_DATA";
    public static String todayHoroTime = "TODAY_HORO_TIME";

    public static String priceAdFreeOneYear = "PRICE_AD_FREE_ONE_YEAR";
    public static String priceAdFreeThreeMonth = "PRICE_AD_FREE_THREE_MONTH";
    public static String priceAdFreeWithCurrencyCode = "PRICE_AD_FREE_WITH_CURRENCY_CODE";
    public static String price3MonthAdFreeWithCurrencyCode = "PRICE_3_MONTH_AD_FREE_WITH_CURRENCY_CODE";
    public static String adFreePlanShowSet = "ad_Free_Plan_Show_Set";
    public static String openAdShow = "OPEN_AD_SHOW";
    public static String updateMobileSubCallAd = "UpdateMobileSubCallAD";
    public static String adStartTime = "AD_START_TIME";


    public static String adPc = "AD_PC";
    public static String adPcState = "AD_PC_STATE";
    public static String dpPc = "DP_PC";
    public static String dpPcState = "DP_PC_STATE";

    public static String adPriceChangeDone = "AD_PRICE_CHANGE_DONE";
    public static String adPriceChangeCancel = "AD_PRICE_CHANGE_CANCEL";
    public static String dpPriceChangeDone = "DP_PRICE_CHANGE_DONE";
    public static String isUserClickReading = "IS_USER_CLICK_READING";
    public static String logShowSet = "Log_Show_Set";
    public static String splashTimeSet = "splash_time_set";
    public static String isProfileEdit = "IS_PROFILE_EDIT";
    public static String ppStartTime = "PP_START_TIME";
    public static String moreAppsStartTime = "MORE_APPS_START_TIME";
    public static String personalzData = "PERSONALZ_DATA";
    public static String personalzAusData = "PERSONALZ_AUS_DATA";
    public static String dailyHoroTime = "DAILY_HORO_TIME";

    public static String isAppUpdate = "IS_APP_UPDATE";
    public static String isFbOfferSet = "IS_FB_OFFER_SET";
    public static String appResponse = "App_Response";
    public static String billingRetryUserCanceled = "Billing_Retry_USER_CANCELED";
    public static String billingRetryServiceUnavailable = "Billing_Retry_SERVICE_UNAVAILABLE";
    public static String billingRetryServiceTimeout = "Billing_Retry_SERVICE_TIMEOUT";
    public static String billingRetryServiceDisconnected = "Billing_Retry_SERVICE_DISCONNECTED";
    public static String billingRetryItemAlreadyOwned = "Billing_Retry_ITEM_ALREADY_OWNED";
    public static String billingRetryError = "Billing_Retry_ERROR";

    public static String IS_APP_RUNNING = "IS_APP_RUNNING";

    /**
     * Opens each named file with MODE_PRIVATE, which limits access to this app. The constructor is
     * public, so an instance built directly bypasses getInstance and gets its own pair of shared
     * editors.
     */
    public AppPreferences(Context context) {
        this.context = context;
        defaultSpPrefs = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        // This editor is taken once and kept, so setDefaultSpBoolean and setDefaultSpString both
        // write through the same object. A put from one is saved by the next commit from either.
        defaultSpEditor = defaultSpPrefs.edit();

        monthDataPrefs = context.getSharedPreferences("month_data", Context.MODE_PRIVATE);
        monthDataPrefs.edit();

        festYearPrefs = context.getSharedPreferences("FEST_YEAR", Context.MODE_PRIVATE);
        festYearPrefs.edit();

        rateUsPrefs = context.getSharedPreferences("rateus_data", Context.MODE_PRIVATE);
        // Kept for setRateUsBoolean in the same way defaultSpEditor is kept for the default_sp
        // setters.
        rateUsEditor = rateUsPrefs.edit();

        appVersionPrefs = context.getSharedPreferences("APP_VERSION_CODE", Context.MODE_PRIVATE);
        appVersionPrefs.edit();

        lastAppUpdatePrefs = context.getSharedPreferences("LAST_APP_UPDATE_TIME", Context.MODE_PRIVATE);
        lastAppUpdatePrefs.edit();

        lastFalconPrefs = context.getSharedPreferences("LAST_FALCON_SHOW", Context.MODE_PRIVATE);
        lastFalconPrefs.edit();

        languagePrefs = context.getSharedPreferences("LANGUAGE_CONSTANT", Context.MODE_PRIVATE);
        languagePrefs.edit();

        context.getSharedPreferences("str_sp", Context.MODE_PRIVATE).edit();

        defaultSpPrefsCopy = context.getSharedPreferences("default_sp", Context.MODE_PRIVATE);
        defaultSpPrefsCopy.edit();

        loginStatusPrefs = context.getSharedPreferences("LOGIN_STATUS_SP", Context.MODE_PRIVATE);
        loginStatusPrefs.edit();

        loginTypePrefs = context.getSharedPreferences("LOGIN_TYPE_SP", Context.MODE_PRIVATE);
        loginTypePrefs.edit();

        loginCredentialPrefs = context.getSharedPreferences("LOGIN_CREDENTIAL", Context.MODE_PRIVATE);
        loginCredentialPrefs.edit();

        userProfilePrefs = context.getSharedPreferences("USER_PROFILE_SP", Context.MODE_PRIVATE);
        userProfilePrefs.edit();

        context.getSharedPreferences("LAST_NOTI_DOWNLOAD_DATE", Context.MODE_PRIVATE).edit();

        userFormDataPrefs = context.getSharedPreferences("USER_FORM_DATA_SP", Context.MODE_PRIVATE);
        userFormDataPrefs.edit();

    }

    /**
     * Creates the instance lazily on the first call. Because the method is synchronized, two
     * threads racing on that call still end up with one instance. Later calls ignore their context
     * argument and return the instance built with the first one.
     */
    public static synchronized AppPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new AppPreferences(context);
        }
        return instance;
    }

    /**
     * Returns the raw bit pattern that setLastLoggedDetailsGirl stored, not degrees; convert it
     * with Double.longBitsToDouble. The default 0 converts to 0.0, so a missing value cannot be
     * told apart from a stored longitude of exactly 0.0.
     */
    public long getLastLoggedLongitudeGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getLong("last_logged_longitude_girl", 0);
    }

    /**
     * Written to tarot_login, so clearUserSession erases it. apply() returns before the disk write
     * finishes, but a getUserEmail call right afterwards already sees the new value in memory.
     */
    public void setUserEmail(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("key_user_email", value);
        editor.apply();
    }

    /**
     * Falls back to getUserName when last_logged_name is absent, so the signed-in user's name
     * appears here until setLastLoggedDetails runs. The fallback is read on every call, even when
     * the key exists, because Java evaluates the default argument before getString runs.
     */
    public String getLastLoggedName(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_name", getUserName(context));
    }

    public void setUserName(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("key_user_name", value);
        editor.apply();
    }

    public String getLastLoggedPob(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_pob", null);
    }

    public void setUserGender(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putInt("KEY_USER_GENDER", value);
        editor.apply();
    }

    public String getLastLoggedPobGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_pob_girl", null);
    }

    public void setUserId(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putInt("key_user_id", value);
        editor.apply();
    }

    public String getLastLoggedTob(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_tob", null);
    }

    public void setUserMarital(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putInt("KEY_USER_MARITAL", value);
        editor.apply();
    }

    /**
     * Two-level fallback: numerology_last_name in preference_key, else last_logged_name, else
     * key_user_name in tarot_login, else null. Example: after clearUserSession with no last-logged
     * details saved, all three keys are missing and the result is null.
     */
    public String getNumerologyLastName(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getString("numerology_last_name", getLastLoggedName(context));
    }

    public void setUserPlace(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_USER_PLACE", value);
        editor.apply();
    }

    /**
     * Reads def_spr through the stored Context. A missing key gives 0, so a stored 0 and an absent
     * key look the same.
     */
    public long getDefSprLong(String key) {
        return context.getSharedPreferences("def_spr", Context.MODE_PRIVATE).getLong(key, 0);
    }

    public void setUserPlaceGeoId(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putInt("KEY_USER_PLACE_GEOID", value);
        editor.apply();
    }

    public long getNumerologyLastSelectedDate(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getLong("numerology_last_selected_date", 0);
    }

    public void setUserProfileDob(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_USER_Profile_DOB", value);
        editor.apply();
    }

    /**
     * Reads rateus_data with false as the default, so a key that was never set reads as false.
     */
    public boolean getRateUsBoolean(String key) {
        return rateUsPrefs.getBoolean(key, false);
    }

    public void setUserProfileDobTime(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_USER_Profile_DOB_Time", value);
        editor.apply();
    }

    /**
     * The key name comes from ProfileKeys; setProfileInfo writes the same key, so the two stay
     * paired.
     */
    public String getProfileInfo(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString(ProfileKeys.profileInfoKey, null);
    }

    public void setLoggedIn(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_logged_in", value);
        editor.apply();
    }

    /**
     * Returns the JSON text that setAuspiData produced, or null when nothing was saved or after
     * clearUserSession. Turning it back into objects is left to the caller.
     */
    public String getAuspiData(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString(personalzAusData, null);
    }

    public void setLoginInfo(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString(ProfileKeys.loginInfoKey, value);
        editor.apply();
    }

    /**
     * JSON from setPersonalizeData, or null when absent; like getAuspiData, it is not parsed here.
     */
    public String getPersonalizeData(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString(personalzData, null);
    }

    public void setLoggedInWithFacebook(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_logged_in_with_facebook", value);
        editor.apply();
    }

    /**
     * A missing key gives null, while getDefaultSpBoolean gives false for a missing key in the
     * same file.
     */
    public String getDefaultSpString(String key) {
        return defaultSpPrefs.getString(key, null);
    }

    public void setProfileIn(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putBoolean("IS_PROFILE_IN", value);
        editor.apply();
    }

    /**
     * JSON from setTodayHoroscopeData, or null when nothing is saved or the session was cleared.
     */
    public String getTodayHoroscopeData(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString(todayHoroData, null);
    }

    public void setProfileInfo(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString(ProfileKeys.profileInfoKey, value);
        editor.apply();
    }

    /**
     * Defaults to an empty string rather than null, unlike the other tarot_login string getters,
     * so a null check alone does not detect a missing date.
     */
    public String getUserDob(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("key_user_dob", "");
    }

    public String getUserEmail(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("key_user_email", null);
    }

    /**
     * A missing value reads as 0, and setUserGender can also store 0, so the two cases cannot be
     * told apart here.
     */
    public int getUserGender(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getInt("KEY_USER_GENDER", 0);
    }

    /**
     * Same rule as getUserGender: 0 means either no id saved or an id of 0 stored by setUserId.
     */
    public int getUserId(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getInt("key_user_id", 0);
    }

    public int getUserMarital(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getInt("KEY_USER_MARITAL", 0);
    }

    public String getUserName(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("key_user_name", null);
    }

    public String getUserPlace(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("KEY_USER_PLACE", null);
    }

    public int getUserPlaceGeoId(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getInt("KEY_USER_PLACE_GEOID", 0);
    }

    public String getUserProfileDob(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("KEY_USER_Profile_DOB", null);
    }

    public String getUserProfileDobTime(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("KEY_USER_Profile_DOB_Time", null);
    }

    /**
     * Defaults to false, so a fresh install or a cleared session reads as signed out.
     */
    public boolean isLoggedIn(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getBoolean("is_logged_in", false);
    }

    public boolean isProfileIn(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getBoolean("IS_PROFILE_IN", false);
    }

    public String getLoginInfo(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString(ProfileKeys.loginInfoKey, null);
    }

    public boolean isLoggedInWithFacebook(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getBoolean("is_logged_in_with_facebook", false);
    }

    public int getAppUpdateG(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getInt("APP_UPDATE_G", 0);
    }

    /**
     * Removes every key in tarot_login: login flags, user fields, profile and login info, the
     * stored JSON lists and both tokens. last_logged_details, preference_key, def_spr, default_sp
     * and rateus_data are left untouched. Getters that fall back to tarot_login values then get
     * their own stored values or their defaults instead.
     */
    public void clearUserSession(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        // SharedPreferences applies clear() before any puts in the same editor, so puts added to
        // this editor would survive the clear.
        editor.clear();
        editor.apply();
    }

    public boolean getDefaultSpBoolean(String key) {
        return defaultSpPrefs.getBoolean(key, false);
    }

    public void setAppUpdateG(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putInt("APP_UPDATE_G", value);
        editor.apply();
    }

    public String getCountryCode(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getString("country_code", null);
    }

    public void setBirthCalcLastDob(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putString("birth_calc_last_dob", value);
        editor.apply();
    }

    /**
     * Defaults to false, so it stays false until setNewFirstAppOpen writes true.
     */
    public boolean isNewFirstAppOpen(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getBoolean("NEW_FIRST_APP_OPEN", false);
    }

    /**
     * Stored in tarot_login rather than preference_key, so clearUserSession removes it.
     */
    public void setKeyBirthdayId(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putInt("key_birthday_id", value);
        editor.apply();
    }

    public int getFullPageAds(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getInt("full_page_ads", 0);
    }

    /**
     * Uses the shared editor and commit(), which writes synchronously and returns whether the save
     * succeeded. The apply() calls elsewhere return at once without a result.
     */
    public void setDefaultSpBoolean(String key, boolean value) {
        defaultSpEditor.putBoolean(key, value);
        defaultSpEditor.commit();
    }

    public int getFullPageAdsRetry(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getInt("full_page_ads_retry", 0);
    }

    public void setCountryCode(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putString("country_code", value);
        editor.apply();
    }

    /**
     * Reads preference_key through the stored Context, and it survives clearUserSession because it
     * is not in tarot_login.
     */
    public String getGuestEmail() {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getString("guest_email", null);
    }


    public void setNewFirstAppOpen(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putBoolean("NEW_FIRST_APP_OPEN", value);
        editor.apply();
    }

    /**
     * Defaults to 1, unlike the other ad values here, which default to 0, so a value that was
     * never set returns 1.
     */
    public int getFullPageHomeBackAdsOnOff(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getInt("full_page_home_back_ads_on_off", 1);
    }

    public void setGuestEmail(String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putString("guest_email", value);
        editor.apply();
    }

    public String getKeyIp(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getString("key_ip", null);
    }

    public void setFullPageHomeBackAdsOnOff(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putInt("full_page_home_back_ads_on_off", value);
        editor.apply();
    }

    public void setKeyIp(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putString("key_ip", value);
        editor.apply();
    }

    /**
     * def_spr holds caller-chosen keys, and one key cannot serve both int and long. Reading a key
     * with the other type's getter throws ClassCastException.
     */
    public int getDefSprInt(String key) {
        return context.getSharedPreferences("def_spr", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void setDefSprInt(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("def_spr", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Falls back to "en" when no language code has been saved.
     */
    public String getLangCode() {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getString("lang_code", "en");
    }

    public void setLangCode(String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putString("lang_code", value);
        editor.apply();
    }


    /**
     * Falls back to last_logged_dob and then to null. Unlike getNumerologyLastName, it does not go
     * on to tarot_login.
     */
    public String getBirthCalcLastDob(Context context) {
        return context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).getString("birth_calc_last_dob", getLastLoggedDob(context));
    }

    /**
     * Writes all nine values through one editor, so a single apply() saves them together.
     * Coordinates are stored as raw long bits; for example, latitude 0.0 is stored as 0, the same
     * value the getters return when the key is missing.
     */
    public void setLastLoggedDetails(Context context, String name, String dob, String tob, boolean dontKnowBirthTime, String pob, String email, double latitude, double longitude, int geoId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).edit();
        editor.putString("last_logged_email", email);
        editor.putString("last_logged_dob", dob);
        editor.putString("last_logged_tob", tob);
        editor.putBoolean("last_logged_dont_know_birth_time_status", dontKnowBirthTime);
        editor.putString("last_logged_pob", pob);
        editor.putString("last_logged_name", name);
        // doubleToRawLongBits keeps the exact bits, so Double.longBitsToDouble on the getter's
        // result gives back the same double.
        editor.putLong("last_logged_latitude", Double.doubleToRawLongBits(latitude));
        editor.putLong("last_logged_longitude", Double.doubleToRawLongBits(longitude));
        editor.putInt("last_logged_geo_id", geoId);
        editor.apply();
    }

    public String getLastLoggedDob(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_dob", null);
    }

    /**
     * Stores the second person's details under keys ending in _girl, except the email. It goes to
     * last_logged_email, the same key setLastLoggedDetails uses, so whichever of the two ran last
     * decides what getLastLoggedEmail returns.
     */
    public void setLastLoggedDetailsGirl(Context context, String name, String dob, String tob, boolean dontKnowBirthTime, String pob, String email, double latitude, double longitude, int geoId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).edit();
        editor.putString("last_logged_email", email);
        editor.putString("last_logged_dob_girl", dob);
        editor.putString("last_logged_tob_girl", tob);
        editor.putBoolean("last_logged_dont_know_birth_time_status_girl", dontKnowBirthTime);
        editor.putString("last_logged_pob_girl", pob);
        editor.putString("last_logged_name_girl", name);
        editor.putLong("last_logged_latitude_girl", Double.doubleToRawLongBits(latitude));
        editor.putLong("last_logged_longitude_girl", Double.doubleToRawLongBits(longitude));
        editor.putInt("last_logged_geo_id_girl", geoId);
        editor.apply();
    }

    /**
     * Defaults to false when no details have been saved; the _girl variant below works the same
     * way on its own key.
     */
    public boolean isLastLoggedDontKnowBirthTime(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getBoolean("last_logged_dont_know_birth_time_status", false);
    }

    public void setDefSprLong(String key, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("def_spr", Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public boolean isLastLoggedDontKnowBirthTimeGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getBoolean("last_logged_dont_know_birth_time_status_girl", false);
    }

    /**
     * Stored as given, with no conversion; getNumerologyLastSelectedDate returns 0 when nothing
     * was saved.
     */
    public void setNumerologyLastSelectedDate(Context context, long value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putLong("numerology_last_selected_date", value);
        editor.apply();
    }

    public int getLastLoggedGeoId(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getInt("last_logged_geo_id", 0);
    }

    public void setNumerologyLastName(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putString("numerology_last_name", value);
        editor.apply();
    }

    public int getLastLoggedGeoIdGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getInt("last_logged_geo_id_girl", 0);
    }

    /**
     * Turns the list into JSON with a new Gson instance on each call and stores the text under
     * personalzAusData in tarot_login; an empty list is stored as "[]". The list is read only at
     * the time of the call, so later changes to it are not saved.
     */
    public void setAuspiData(Context context, ArrayList<AuspiTimeModel> auspiDatum) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        String auspiData = new Gson().toJson(auspiDatum);
        editor.putString(personalzAusData, auspiData);
        editor.apply();
    }

    public String getLastLoggedDobGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_dob_girl", null);
    }

    /**
     * Same scheme as setAuspiData, under the personalzData key; getPersonalizeData returns the
     * stored text.
     */
    public void setPersonalizeData(Context context, ArrayList<PersonalizeModel> datum) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        String personalizeData = new Gson().toJson(datum);
        editor.putString(personalzData, personalizeData);
        editor.apply();
    }

    public String getLastLoggedNameGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_name_girl", null);
    }

    public void setOfferId(Context context, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("preference_key", Context.MODE_PRIVATE).edit();
        editor.putInt("offer_id", value);
        editor.apply();
    }

    public String getLastLoggedTobGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_tob_girl", null);
    }

    /**
     * Shares rateUsEditor across calls and saves with a synchronous commit(), like
     * setDefaultSpBoolean does for default_sp.
     */
    public void setRateUsBoolean(String key, boolean value) {
        rateUsEditor.putBoolean(key, value);
        rateUsEditor.commit();
    }

    /**
     * Falls back to key_user_email in tarot_login, then to null. Both setLastLoggedDetails and
     * setLastLoggedDetailsGirl write this key.
     */
    public String getLastLoggedEmail(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getString("last_logged_email", getUserEmail(context));
    }

    public void setDefaultSpString(String key, String value) {
        defaultSpEditor.putString(key, value);
        defaultSpEditor.commit();
    }

    /**
     * Raw bits from setLastLoggedDetails; convert them with Double.longBitsToDouble, and 0 means
     * either absent or 0.0.
     */
    public long getLastLoggedLatitude(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getLong("last_logged_latitude", 0);
    }

    /**
     * Same scheme as setAuspiData, stored under todayHoroData in tarot_login, so clearUserSession
     * removes it.
     */
    public void setTodayHoroscopeData(Context context, ArrayList<Rv> todayHoroscopeItems) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        String todayHoroscopeData = new Gson().toJson(todayHoroscopeItems);
        editor.putString(todayHoroData, todayHoroscopeData);
        editor.apply();
    }

    public long getLastLoggedLatitudeGirl(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getLong("last_logged_latitude_girl", 0);
    }

    /**
     * getUserDob reads this key back with an empty-string default.
     */
    public void setUserDob(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("key_user_dob", value);
        editor.apply();
    }

    public long getLastLoggedLongitude(Context context) {
        return context.getSharedPreferences("last_logged_details", Context.MODE_PRIVATE).getLong("last_logged_longitude", 0);
    }

    /**
     * Writes KEY_USER_DOB_TIME, which is a different key from KEY_USER_Profile_DOB_Time. That key
     * is written by setUserProfileDobTime and read by getUserProfileDobTime.
     */
    public void setUserDobTime(Context context, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit();
        editor.putString("KEY_USER_DOB_TIME", value);
        editor.apply();
    }

    /**
     * The access token (key Y) and the refresh token (key Z) of the signed-in user. They live in
     * tarot_login, so clearUserSession removes them with the rest of the session.
     */
    public String getProfileKeyY(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("access_token", null);
    }

    /**
     * A chained put and apply. Passing null removes the key, after which getProfileKeyY returns
     * null.
     */
    public void setProfileKeyY(Context context, String value) {
        context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit().putString("access_token", value).apply();
    }

    public String getProfileKeyZ(Context context) {
        return context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).getString("refresh_token", null);
    }

    /**
     * Works like setProfileKeyY for refresh_token. The two tokens are saved by separate apply()
     * calls, so either can change without the other.
     */
    public void setProfileKeyZ(Context context, String value) {
        context.getSharedPreferences("tarot_login", Context.MODE_PRIVATE).edit().putString("refresh_token", value).apply();
    }
}
