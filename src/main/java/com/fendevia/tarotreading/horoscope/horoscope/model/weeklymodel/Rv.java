/*
 * One horoscope text paired with the zodiac code it applies to, read by Gson from the Description
 * and Zodiac keys. Both fields stay null when their keys are missing.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Rv {
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("Zodiac")
    @Expose
    private Integer zodiac;

    public String getDescription() {
        return description;
    }

    public Integer getZodiac() {
        return zodiac;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setZodiac(Integer zodiac) {
        this.zodiac = zodiac;
    }
}
