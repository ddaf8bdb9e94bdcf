/*
 * Wraps the "GetProfileByUserIdResult" key of a JSON reply. Reaching the user record means going
 * from here to GetProfileByUserIdResult.getRV() and then into GetUserRVModel, and each step may
 * return null.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserModelMain {
    @Expose
    @SerializedName("GetProfileByUserIdResult")
    private GetProfileByUserIdResult getProfileByUserIdResult;

    public GetProfileByUserIdResult getGetProfileByUserIdResult() {
        return getProfileByUserIdResult;
    }

    public void setGetProfileByUserIdResult(GetProfileByUserIdResult getProfileByUserIdResult) {
        this.getProfileByUserIdResult = getProfileByUserIdResult;
    }
}
