package com.fendevia.tarotreading.horoscope.horoscope.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The daily result's value: one entry per sign for the day asked for.
 */
public class Rv {
    @SerializedName("DailyHoroscopeZodiac")
    @Expose
    private ArrayList<DailyHoroscopeZodiac> dailyHoroscopeZodiac = null;

    public ArrayList<DailyHoroscopeZodiac> getDailyHoroscopeZodiac() {
        return dailyHoroscopeZodiac;
    }
}
