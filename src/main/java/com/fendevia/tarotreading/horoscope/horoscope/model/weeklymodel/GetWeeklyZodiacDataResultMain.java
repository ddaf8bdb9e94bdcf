/*
 * Outermost Gson model of the weekly response, whose only job is to unwrap the
 * GetWeeklyZodiacDataResult key into the result object below; the getter returns null if that key
 * was missing.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GetWeeklyZodiacDataResultMain {

    @SerializedName("GetWeeklyZodiacDataResult")
    @Expose
    private GetWeeklyZodiacDataResult getWeeklyZodiacDataResult;

    public GetWeeklyZodiacDataResult getGetWeeklyZodiacDataResult() {
        return getWeeklyZodiacDataResult;
    }

    public void setGetWeeklyZodiacDataResult(GetWeeklyZodiacDataResult getWeeklyZodiacDataResult) {
        this.getWeeklyZodiacDataResult = getWeeklyZodiacDataResult;
    }

}
