/*
 * Top-level Gson wrapper for the daily-for-month response: its single key,
 * GetDailyHoroscopeForMonthResult, is parsed into the nested result object, which stays null when
 * that key is missing.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetDailyHoroscopeForMonthMain {
    @SerializedName("GetDailyHoroscopeForMonthResult")
    @Expose
    private GetDailyHoroscopeForMonthResult getDailyHoroscopeForMonthResult;

    public GetDailyHoroscopeForMonthResult getGetDailyHoroscopeForMonthResult() {
        return getDailyHoroscopeForMonthResult;
    }

    public void setGetDailyHoroscopeForMonthResult(GetDailyHoroscopeForMonthResult getDailyHoroscopeForMonthResult) {
        this.getDailyHoroscopeForMonthResult = getDailyHoroscopeForMonthResult;
    }
}
