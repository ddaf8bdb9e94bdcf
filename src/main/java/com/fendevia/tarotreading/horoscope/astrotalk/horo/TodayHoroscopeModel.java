/*
 * Request body for GetPredictionScore. The constructor sets every field once, and Gson writes each
 * field under its capitalised key. The getters read the values back.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.horo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetPredictionScore body: the birth date, time and place, and the current time in .NET ticks.
 */
public class TodayHoroscopeModel {
    /**
     * Day of the month of birth; no range is checked here, so 0 or 32 is sent as given.
     */
    @SerializedName("Day")
    @Expose
    private int day;
    @SerializedName("Month")
    @Expose
    private int month;
    @SerializedName("Year")
    @Expose
    private int year;
    @SerializedName("Hour")
    @Expose
    private int hour;
    @SerializedName("Minute")
    @Expose
    private int minute;
    @SerializedName("Second")
    @Expose
    private int second;
    /**
     * The place goes as a numeric id only; this body carries no latitude or longitude.
     */
    @SerializedName("GeoId")
    @Expose
    private int geoId;
    /**
     * Ticks of a current time are far beyond the int range, so the field is a long.
     */
    @SerializedName("Ticks")
    @Expose
    private long ticks;

    /**
     * All eight values are stored as given, in the order day, month, year, hour, minute, second,
     * geo id, ticks. Swapping two int arguments still compiles, so check the order at each call.
     */
    public TodayHoroscopeModel(int day, int month, int year, int hour, int minute, int second, int geoId, long ticks) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.geoId = geoId;
        this.ticks = ticks;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getGeoId() {
        return geoId;
    }

    public long getTicks() {
        return ticks;
    }
}
