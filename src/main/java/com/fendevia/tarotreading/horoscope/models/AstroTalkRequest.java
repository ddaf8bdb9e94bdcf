/*
 * Carries one person's birth data and a set of report flags as a Gson-mapped body, with one JSON
 * key per field. The fifteen-argument constructor sets every value. When Gson writes or reads the
 * object, each @SerializedName string is the key, not the Java name. The getters and setters only
 * read or replace single fields, and nothing checks ranges, so a date, time or coordinate goes out
 * exactly as stored.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class AstroTalkRequest {

    /**
     * The key strings, including their spelling and capital first letter, are the wire names.
     * Renaming a Java field leaves the JSON unchanged, but editing a string changes what is sent
     * and read.
     */
    @SerializedName("Email")
    private String email;

    /**
     * Time of day is split over Hour, Minute and Second as separate ints, so a time such as
     * 14:05:30 travels as 14, 5 and 30 under three keys.
     */
    @SerializedName("Hour")
    private int hour;

    @SerializedName("VedicChartsReportRequied")
    private boolean vedicChartsReportRequied;

    /**
     * Latitude and longitude are plain doubles with no bounds check, so any value the caller
     * passes, for example 91.0, is sent unchanged.
     */
    @SerializedName("Latitude")
    private double latitude;

    @SerializedName("Longitude")
    private double longitude;

    @SerializedName("Name")
    private String name;

    @SerializedName("Month")
    private int month;

    @SerializedName("Year")
    private int year;

    @SerializedName("Minute")
    private int minute;

    @SerializedName("Second")
    private int second;

    @SerializedName("GeoId")
    private int geoId;

    @SerializedName("LoveLifeReportRequied")
    private boolean loveLifeReportRequied;

    @SerializedName("StarPredictionReportRequied")
    private boolean starPredictionReportRequied;

    @SerializedName("IsMahaKundali")
    private boolean isMahaKundali;

    @SerializedName("Day")
    private int day;

    /**
     * Arguments come in an order unlike the field order, with day last and apart from month and
     * year. loveLife, starPrediction and isMahaKundali are three adjacent booleans, and several
     * ints sit side by side. A swapped argument therefore still compiles and sends the wrong flag
     * or date part.
     */
    public AstroTalkRequest(String email, int hour, boolean vedicChartsReportRequied, double latitude, double longitude, String name, int month, int year,
                            int minute, int second, int geoId, boolean loveLifeReportRequied, boolean starPredictionReportRequied, boolean isMahaKundali, int day) {
        this.email = email;
        this.hour = hour;
        this.vedicChartsReportRequied = vedicChartsReportRequied;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.month = month;
        this.year = year;
        this.minute = minute;
        this.second = second;
        this.geoId = geoId;
        this.loveLifeReportRequied = loveLifeReportRequied;
        this.starPredictionReportRequied = starPredictionReportRequied;
        this.isMahaKundali = isMahaKundali;
        this.day = day;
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

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    /**
     * The getter is named isIsMahaKundali after the field isMahaKundali. It and setIsMahaKundali
     * read and write that single flag.
     */
    public boolean isIsMahaKundali() {
        return isMahaKundali;
    }

    public void setIsMahaKundali(boolean is2Year) {
        this.isMahaKundali = is2Year;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public boolean isLoveLifeReportRequied() {
        return loveLifeReportRequied;
    }

    public void setLoveLifeReportRequied(boolean loveLifeReportRequied) {
        this.loveLifeReportRequied = loveLifeReportRequied;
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

    public boolean isStarPredictionReportRequied() {
        return starPredictionReportRequied;
    }

    public void setStarPredictionReportRequied(boolean starPredictionReportRequied) {
        this.starPredictionReportRequied = starPredictionReportRequied;
    }

    public boolean isVedicChartsReportRequied() {
        return vedicChartsReportRequied;
    }

    public void setVedicChartsReportRequied(boolean vedicChartsReportRequied) {
        this.vedicChartsReportRequied = vedicChartsReportRequied;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
