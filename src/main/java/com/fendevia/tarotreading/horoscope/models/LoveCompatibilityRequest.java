/*
 * Pairs a MaleBirthDetails and a FemaleBirthDetails object with an email, name and TransCode in
 * one Gson-mapped body, where each nested object becomes a JSON object under its own key. The
 * constructor sets all five values, and the setters replace them singly.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

public class LoveCompatibilityRequest {
    @SerializedName("MaleBirthDetails")
    private MaleBirthDetails maleBirthDetails;

    @SerializedName("Email")
    private String email;

    @SerializedName("TransCode")
    private int transCode;

    @SerializedName("FemaleBirthDetails")
    private FemaleBirthDetails femaleBirthDetails;

    @SerializedName("Name")
    private String name;

    /**
     * The male and female detail arguments have different types, so mixing them up fails to
     * compile, and the two Strings, email and name, are not adjacent. The detail objects are
     * stored by reference, so later changes to them show up in this request.
     */
    public LoveCompatibilityRequest(MaleBirthDetails maleBirthDetails, String email, int transCode, FemaleBirthDetails femaleBirthDetails, String name) {
        this.maleBirthDetails = maleBirthDetails;
        this.email = email;
        this.transCode = transCode;
        this.femaleBirthDetails = femaleBirthDetails;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public FemaleBirthDetails getFemaleBirthDetails() {
        return femaleBirthDetails;
    }

    public void setFemaleBirthDetails(FemaleBirthDetails femaleBirthDetails) {
        this.femaleBirthDetails = femaleBirthDetails;
    }

    public MaleBirthDetails getMaleBirthDetails() {
        return maleBirthDetails;
    }

    public void setMaleBirthDetails(MaleBirthDetails maleBirthDetails) {
        this.maleBirthDetails = maleBirthDetails;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTransCode() {
        return transCode;
    }

    public void setTransCode(int transCode) {
        this.transCode = transCode;
    }
}
