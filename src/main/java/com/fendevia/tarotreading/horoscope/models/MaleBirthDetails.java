/*
 * Holds one person's birth data as a plain object that Gson reads from or writes to JSON, using
 * the capitalised keys in each @SerializedName rather than the Java field names.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class MaleBirthDetails{

    @SerializedName("Month")
    private int month;
    @SerializedName("Year")
    private int year;
    @SerializedName("GeoId")
    private int geoId;
    /**
     * The time of birth is a double, so a fractional value such as 14.5 goes into the JSON as
     * 14.5. Neither the field nor its setter checks the range.
     */
    @SerializedName("TimeOfBirth")
    private double timeOfBirth;
    @SerializedName("Day")
    private int day;
    @SerializedName("Name")
    private String name;

    /**
     * The arguments run month, year, geoId, timeOfBirth, day, name, so day comes after the time.
     * Swapping two of the int arguments still compiles without warning.
     */
    public MaleBirthDetails(int month, int year, int geoId, double timeOfBirth, int day, String name) {
        this.month = month;
        this.year = year;
        this.geoId = geoId;
        this.timeOfBirth = timeOfBirth;
        this.day = day;
        this.name = name;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getGeoId() {
        return geoId;
    }

    public void setGeoId(int geoId) {
        this.geoId = geoId;
    }

    public double getTimeOfBirth() {
        return timeOfBirth;
    }

    public void setTimeOfBirth(double timeOfBirth) {
        this.timeOfBirth = timeOfBirth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }
}
