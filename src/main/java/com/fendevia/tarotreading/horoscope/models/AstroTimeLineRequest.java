/*
 * Carries a birth date and time, a place, and reporting choices as a Gson-mapped body whose keys
 * come from the @SerializedName strings. The constructor sets all twelve values, and setters can
 * later replace them one by one. No field is checked or derived from another.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class AstroTimeLineRequest {

    @SerializedName("Month")
    private int month;

    @SerializedName("Email")
    private String email;

    @SerializedName("Year")
    private int year;

    @SerializedName("Minute")
    private int minute;

    @SerializedName("Second")
    private int second;

    @SerializedName("GeoId")
    private int geoId;

    /**
     * Language is sent as an int and TimePeriod as a free String. Neither is validated here, so
     * any value passed in goes into the JSON as it is.
     */
    @SerializedName("Language")
    private int language;

    @SerializedName("Hour")
    private int hour;

    @SerializedName("TimePeriod")
    private String timePeriod;

    /**
     * Country is a String here, while the place is also given as the int GeoId; both are sent as
     * passed.
     */
    @SerializedName("Country")
    private String country;

    @SerializedName("Day")
    private int day;

    @SerializedName("Name")
    private String name;

    /**
     * Parameters follow neither the field order nor date order. Month, year, minute and second
     * come first, hour sits after geoId and language, and day comes near the end. Eight int
     * parameters are interleaved, so a misordered call compiles and sends, for example, a geoId
     * value as the language.
     */
    public AstroTimeLineRequest(int month, String email, int year, int minute, int second, int geoId, int language, int hour, String timePeriod, String country, int day, String name) {
        this.month = month;
        this.email = email;
        this.year = year;
        this.minute = minute;
        this.second = second;
        this.geoId = geoId;
        this.language = language;
        this.hour = hour;
        this.timePeriod = timePeriod;
        this.country = country;
        this.day = day;
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
