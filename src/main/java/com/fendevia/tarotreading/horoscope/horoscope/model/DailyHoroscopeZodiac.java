/*
 * Gson model for one zodiac's horoscope entry. Each field is filled from the JSON key named in its
 * SerializedName, and the getters and setters only read or replace that field. Every field is a
 * String or boxed type, so a missing key leaves its field null rather than zero.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class DailyHoroscopeZodiac {

    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("LanguageCode")
    @Expose
    private Integer languageCode;
    @SerializedName("LuckyColor")
    @Expose
    private String luckyColor;
    /**
     * Kept as a String, the same type that insertHoroscope and the luckyNumber column use.
     */
    @SerializedName("LuckyNumber")
    @Expose
    private String luckyNumber;
    /**
     * An Integer here, whereas insertHoroscope takes the zodiac sign as a String.
     */
    @SerializedName("Zodiac")
    @Expose
    private Integer zodiac;

    public String getDescription() {
        return description;
    }

    public Integer getLanguageCode() {
        return languageCode;
    }

    public String getLuckyColor() {
        return luckyColor;
    }

    public String getLuckyNumber() {
        return luckyNumber;
    }

    public Integer getZodiac() {
        return zodiac;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLanguageCode(Integer languageCode) {
        this.languageCode = languageCode;
    }

    public void setLuckyColor(String luckyColor) {
        this.luckyColor = luckyColor;
    }

    public void setLuckyNumber(String luckyNumber) {
        this.luckyNumber = luckyNumber;
    }

    public void setZodiac(Integer zodiac) {
        this.zodiac = zodiac;
    }

}
