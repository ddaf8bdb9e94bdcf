/*
 * The constructor sets all eight fields at once, and Gson writes them under the keys beside each
 * field; only the id can be read back. Every field but the name is a primitive int, so a value the
 * caller has no data for is sent as 0 rather than left out.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * UpdateBirthTarot body: the birth details added to the birthday tarot order stored under Id.
 */
public class BirthdayTarotUpdateRequest {
    @SerializedName("Id")
    private int id;

    @SerializedName("Name")
    private String name;

    @SerializedName("Day")
    private int day;

    @SerializedName("Month")
    private int month;

    @SerializedName("Year")
    private int year;

    /**
     * The birth time travels as two separate numbers, hour and minute, with no combined time
     * string.
     */
    @SerializedName("Hour")
    private int hour;

    @SerializedName("Minute")
    private int minute;

    @SerializedName("GeoId")
    private int geoId;

    public BirthdayTarotUpdateRequest(int id, String name, int day, int month, int year, int hour, int minute, int geoId) {
        this.id = id;
        this.name = name;
        this.day = day;
        this.month = month;
        this.year = year;
        this.hour = hour;
        this.minute = minute;
        this.geoId = geoId;
    }

    public int getId() {
        return id;
    }
}
