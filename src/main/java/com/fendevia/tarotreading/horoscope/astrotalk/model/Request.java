package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The birth details of a free birth chart order, under the keys of AstroTalkRequest. Arguments
 * follow the field order, which is alphabetical as in Transaction.
 */
public class Request {
    @SerializedName("Day")
    @Expose
    private int day;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("GeoId")
    @Expose
    private int geoId;
    @SerializedName("Hour")
    @Expose
    private int hour;
    @SerializedName("IsMahaKundali")
    @Expose
    private boolean isMahaKundali;
    @SerializedName("Latitude")
    @Expose
    private double latitude;
    @SerializedName("Longitude")
    @Expose
    private double longitude;
    @SerializedName("LoveLifeReportRequied")
    @Expose
    private boolean loveLifeReportRequied;
    @SerializedName("Minute")
    @Expose
    private int minute;
    @SerializedName("Month")
    @Expose
    private int month;
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Second")
    @Expose
    private int second;
    @SerializedName("StarPredictionReportRequied")
    @Expose
    private boolean starPredictionReportRequied;
    @SerializedName("VedicChartsReportRequied")
    @Expose
    private boolean vedicChartsReportRequied;
    @SerializedName("Year")
    @Expose
    private int year;

    public Request(int day, String email, int geoId, int hour, boolean isMahaKundali, double latitude, double longitude, boolean loveLifeReportRequied, int minute, int month, String name, int second, boolean starPredictionReportRequied, boolean vedicChartsReportRequied, int year) {
        this.day = day;
        this.email = email;
        this.geoId = geoId;
        this.hour = hour;
        this.isMahaKundali = isMahaKundali;
        this.latitude = latitude;
        this.longitude = longitude;
        this.loveLifeReportRequied = loveLifeReportRequied;
        this.minute = minute;
        this.month = month;
        this.name = name;
        this.second = second;
        this.starPredictionReportRequied = starPredictionReportRequied;
        this.vedicChartsReportRequied = vedicChartsReportRequied;
        this.year = year;
    }

    public int getDay() {
        return this.day;
    }

    public String getEmail() {
        return this.email;
    }

    public int getMonth() {
        return this.month;
    }

    public String getName() {
        return this.name;
    }

    public int getYear() {
        return this.year;
    }
}
