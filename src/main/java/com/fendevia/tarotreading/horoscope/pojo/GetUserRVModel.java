/*
 * Holds one user record read by Gson. It keeps an Id, a Name, a Gender and a MaritalStatus, plus a
 * CountryId and a BirthGeoId. The birth moment is held twice: as a BirthDate string and as
 * separate Year, Month, Day, Hour, Minute and Second Integers. It serves as the "RV" body of both
 * CreateMyProfileResult and GetProfileByUserIdResult. The class neither derives the separate parts
 * from BirthDate nor checks that the two agree, so setting one leaves the other unchanged.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserRVModel {
    /**
     * CountryId is a String while BirthGeoId is an Integer, so the two ids cannot be used in place
     * of each other.
     */
    @Expose
    @SerializedName("CountryId")
    private String countryId;
    /**
     * Every numeric field is a boxed Integer. Any absent key stays null, and unboxing such a value
     * into an int throws NullPointerException.
     */
    @Expose
    @SerializedName("Day")
    private Integer day;
    @Expose
    @SerializedName("BirthDate")
    private String birthDate;
    /**
     * Gender and MaritalStatus stay as raw Integers; nothing here maps them to labels or limits
     * their range.
     */
    @Expose
    @SerializedName("Gender")
    private Integer gender;
    @Expose
    @SerializedName("Hour")
    private Integer hour;
    @Expose
    @SerializedName("Id")
    private Integer id;
    @Expose
    @SerializedName("MaritalStatus")
    private Integer maritalStatus;
    @Expose
    @SerializedName("Minute")
    private Integer minute;
    @Expose
    @SerializedName("Month")
    private Integer month;
    @Expose
    @SerializedName("Name")
    private String name;
    @Expose
    @SerializedName("BirthGeoId")
    private Integer birthGeoId;
    @Expose
    @SerializedName("Second")
    private Integer second;
    @Expose
    @SerializedName("Year")
    private Integer year;

    public String getBirthDate() {
        return birthDate;
    }

    public Integer getBirthGeoId() {
        return birthGeoId;
    }

    public String getCountryId() {
        return countryId;
    }

    public Integer getDay() {
        return day;
    }

    public Integer getGender() {
        return gender;
    }

    public Integer getHour() {
        return hour;
    }

    public Integer getId() {
        return id;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public Integer getMinute() {
        return minute;
    }

    public Integer getMonth() {
        return month;
    }

    public String getName() {
        return name;
    }

    public Integer getSecond() {
        return second;
    }

    public Integer getYear() {
        return year;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setBirthGeoId(Integer birthGeoId) {
        this.birthGeoId = birthGeoId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecond(Integer second) {
        this.second = second;
    }

    public void setYear(Integer year) {
        this.year = year;
    }
}
