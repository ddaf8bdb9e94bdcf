/*
 * Request body with one value, written under the JSON key ZodiacDate when serialized with Gson. An
 * unset date is null, and Gson leaves null fields out by default.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class WeeklyHoroscopeRequest {
    @SerializedName("ZodiacDate")
    @Expose
    private String zodiacDate;

    public String getZodiacDate() {
        return zodiacDate;
    }

    public void setZodiacDate(String zodiacDate) {
        this.zodiacDate = zodiacDate;
    }
}
