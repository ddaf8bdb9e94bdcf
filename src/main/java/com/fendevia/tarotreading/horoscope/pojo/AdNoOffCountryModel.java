/*
 * Holds one Long for each of the JSON keys "au", "ca", "de", "fr", "in", "uk" and "us". Gson fills
 * the fields through @SerializedName, and the class has only getters and setters. @Expose keeps
 * each field included when Gson is built to exclude fields that lack that annotation.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdNoOffCountryModel {
    /**
     * Boxed Long, so a key missing from the JSON leaves null here; unboxing that into a long
     * throws NullPointerException.
     */
    @Expose
    @SerializedName("au")
    private Long au;
    @Expose
    @SerializedName("ca")
    private Long ca;
    @Expose
    @SerializedName("de")
    private Long de;
    @Expose
    @SerializedName("fr")
    private Long fr;
    @Expose
    @SerializedName("in")
    private Long in;
    @Expose
    @SerializedName("uk")
    private Long uk;
    @Expose
    @SerializedName("us")
    private Long us;

    public Long getAu() {
        return au;
    }

    public Long getCa() {
        return ca;
    }

    public Long getDe() {
        return de;
    }

    public Long getFr() {
        return fr;
    }

    public Long getIn() {
        return in;
    }

    public Long getUk() {
        return uk;
    }

    public Long getUs() {
        return us;
    }

    public void setAu(Long au) {
        this.au = au;
    }

    public void setCa(Long ca) {
        this.ca = ca;
    }

    public void setDe(Long de) {
        this.de = de;
    }

    public void setFr(Long fr) {
        this.fr = fr;
    }

    public void setIn(Long in) {
        this.in = in;
    }

    public void setUk(Long uk) {
        this.uk = uk;
    }

    public void setUs(Long us) {
        this.us = us;
    }
}
