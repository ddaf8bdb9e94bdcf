/*
 * Carries a user's profile edits as a Gson-mapped object: name, birth date and time, birth place
 * id, country, gender, marital status and a list of concern ids. Each @SerializedName gives the
 * exact JSON key, and @Expose marks the field for any Gson instance built to skip unmarked fields.
 * Gson reads and writes the fields directly, so the getters and setters serve only code that
 * builds or inspects the object by hand.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UpdateUserModel {
    @SerializedName("BirthDate")
    @Expose
    private String BirthDate;
    /**
     * Boxed Long, so it can be null; by default Gson then drops the key from the output, while the
     * int fields always appear, as 0 when never set.
     */
    @SerializedName("BirthGeoId")
    @Expose
    private Long BirthGeoId;
    /**
     * The setter stores the given list itself, so later changes to that list, or to the one
     * getConcerns returns, show up in this model.
     */
    @SerializedName("Concerns")
    @Expose
    private ArrayList<Integer> Concerns;
    @SerializedName("CountryId")
    @Expose
    private String CountryId;
    /**
     * The date and time parts are separate ints beside the BirthDate string, and nothing in this
     * class ties the two together, so each must be set on its own.
     */
    @SerializedName("Day")
    @Expose
    private int Day;
    @SerializedName("Gender")
    @Expose
    private int Gender;
    @SerializedName("Hour")
    @Expose
    private int Hour;
    @SerializedName("MaritalStatus")
    @Expose
    private int MaritalStatus;
    @SerializedName("Minute")
    @Expose
    private int Minute;
    @SerializedName("Month")
    @Expose
    private int Month;
    @SerializedName("Name")
    @Expose
    private String Name;
    @SerializedName("Second")
    @Expose
    private int Second;
    @SerializedName("Year")
    @Expose
    private int Year;

    public String getBirthDate() {
        return BirthDate;
    }

    public Long getBirthGeoId() {
        return BirthGeoId;
    }

    public ArrayList<Integer> getConcerns() {
        return Concerns;
    }

    public String getCountryId() {
        return CountryId;
    }

    public int getDay() {
        return Day;
    }

    public int getGender() {
        return Gender;
    }

    public int getHour() {
        return Hour;
    }

    public int getMaritalStatus() {
        return MaritalStatus;
    }

    public int getMinute() {
        return Minute;
    }

    public int getMonth() {
        return Month;
    }

    public String getName() {
        return Name;
    }

    public int getSecond() {
        return Second;
    }

    public int getYear() {
        return Year;
    }

    public void setBirthDate(String birthDate) {
        BirthDate = birthDate;
    }

    public void setBirthGeoId(Long birthGeoId) {
        BirthGeoId = birthGeoId;
    }

    public void setConcerns(ArrayList<Integer> concerns) {
        Concerns = concerns;
    }

    public void setCountryId(String countryId) {
        CountryId = countryId;
    }

    public void setDay(int day) {
        Day = day;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public void setHour(int hour) {
        Hour = hour;
    }

    public void setMaritalStatus(int maritalStatus) {
        MaritalStatus = maritalStatus;
    }

    public void setMinute(int minute) {
        Minute = minute;
    }

    public void setMonth(int month) {
        Month = month;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSecond(int second) {
        Second = second;
    }

    public void setYear(int year) {
        Year = year;
    }
}
