/*
 * Outermost Gson model of the monthly response: it only unwraps the GetMonthlyZodiacDataResult key
 * into its result object, which is null if that key is absent.
 */
package com.fendevia.tarotreading.horoscope.horoscope.model.monthlymodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMonthlyZodiacDataMain {
    @SerializedName("GetMonthlyZodiacDataResult")
    @Expose
    private GetMonthlyZodiacDataResult getMonthlyZodiacDataResult;

    public GetMonthlyZodiacDataResult getGetMonthlyZodiacDataResult() {
        return getMonthlyZodiacDataResult;
    }

    public void setGetMonthlyZodiacDataResult(GetMonthlyZodiacDataResult getMonthlyZodiacDataResult) {
        this.getMonthlyZodiacDataResult = getMonthlyZodiacDataResult;
    }
}
