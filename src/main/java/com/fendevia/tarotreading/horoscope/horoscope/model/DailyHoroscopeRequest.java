/*
 * A Gson-mapped holder for the daily horoscope query: callers fill it through the four setters,
 * and the getters read the same fields back. Every field is a boxed Integer that starts as null.
 * Gson by default leaves null fields out of the JSON it writes, so a setter that is never called
 * drops its key from the body.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetDailyHoroscopeForMonth body: the day asked for and the language of the texts.
 */
public class DailyHoroscopeRequest {
    @SerializedName("Day")
    @Expose
    private Integer day;
    @SerializedName("Month")
    @Expose
    private Integer month;
    @SerializedName("Year")
    @Expose
    private Integer year;
    @SerializedName("LanguageCode")
    @Expose
    private Integer languageCode;

    public Integer getDay() {
        return day;
    }

    public Integer getMonth() {
        return month;
    }

    public Integer getYear() {
        return year;
    }

    public Integer getLanguageCode() {
        return languageCode;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public void setLanguageCode(Integer languageCode) {
        this.languageCode = languageCode;
    }
}
