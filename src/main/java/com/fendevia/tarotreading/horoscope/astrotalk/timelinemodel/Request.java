/*
 * Gson model of a name, email, country, geo id and language code, together with a date and time
 * split into separate year, month, day, hour, minute and second ints plus a time-period string.
 * Unlike the other models, no field carries Expose, so a Gson instance built to skip unexposed
 * fields would write none of them. The int fields are primitives, so unset values serialize as 0.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.timelinemodel;

import com.google.gson.annotations.SerializedName;

public class Request {
    @SerializedName("Country")
    private String country;
    /**
     * No range is checked. Day, month and the time parts are stored exactly as given.
     */
    @SerializedName("Day")
    private int day;
    @SerializedName("Email")
    private String email;
    @SerializedName("GeoId")
    private int geoId;
    @SerializedName("Hour")
    private int hour;
    /**
     * Stored as an int code and serialized unchanged.
     */
    @SerializedName("Language")
    private int language;
    @SerializedName("Minute")
    private int minute;
    @SerializedName("Month")
    private int month;
    @SerializedName("Name")
    private String name;
    @SerializedName("Second")
    private int second;
    /**
     * TimePeriod is the only time-related value kept as a string.
     */
    @SerializedName("TimePeriod")
    private String timePeriod;
    @SerializedName("Year")
    private int year;

    /**
     * The parameter order does not follow the field order, and many int parameters sit side by
     * side, so swaps compile silently. For example, passing 1990 in the first slot and 5 in the
     * third puts 1990 in month and 5 in year.
     */
    public Request(int month, String email, int year, int minute, int second, int geoId, int language, int hour, String timePeriod, String country, int day, String name) {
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
        return this.country;
    }

    public int getDay() {
        return this.day;
    }

    public String getEmail() {
        return this.email;
    }

    public int getGeoId() {
        return this.geoId;
    }

    public int getHour() {
        return this.hour;
    }

    public int getLanguage() {
        return this.language;
    }

    public int getMinute() {
        return this.minute;
    }

    public int getMonth() {
        return this.month;
    }

    public String getName() {
        return this.name;
    }

    public int getSecond() {
        return this.second;
    }

    public String getTimePeriod() {
        return this.timePeriod;
    }

    public int getYear() {
        return this.year;
    }

    /**
     * The setters assign without checks, so any value set here is what Gson writes.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    /**
     * No check ties month to day, so a combination such as month 2 with day 31 is stored as given.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecond(int second) {
        this.second = second;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
