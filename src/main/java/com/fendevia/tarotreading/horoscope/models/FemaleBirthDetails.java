/*
 * Holds one person's birth date, place id, time of birth and name as a Gson-mapped object, which
 * LoveCompatibilityRequest nests under its FemaleBirthDetails key. The constructor sets all six
 * values, and each has a plain getter and setter.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class FemaleBirthDetails {

    @SerializedName("Month")
    private int month;

    @SerializedName("Year")
    private int year;

    @SerializedName("GeoId")
    private int geoId;

    /**
     * Time of birth is a single double rather than the separate hour, minute and second ints of
     * AstroTalkRequest, so a caller must put the whole time into one number before passing it.
     */
    @SerializedName("TimeOfBirth")
    private double timeOfBirth;

    @SerializedName("Day")
    private int day;

    @SerializedName("Name")
    private String name;

    public FemaleBirthDetails(int month, int year, int geoId, double timeOfBirth, int day, String name) {
        this.month = month;
        this.year = year;
        this.geoId = geoId;
        this.timeOfBirth = timeOfBirth;
        this.day = day;
        this.name = name;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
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

    public double getTimeOfBirth() {
        return timeOfBirth;
    }

    public void setTimeOfBirth(double timeOfBirth) {
        this.timeOfBirth = timeOfBirth;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
