/*
 * Wraps an update-profile reply; Gson reads the JSON key UpdateUserProfieResult into a
 * GetProfileByUserIdResult, and the field is null when the key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateUserMainModel {
    /**
     * Gson matches this key text exactly, so changing its spelling here stops the nested result
     * from being read.
     */
    @SerializedName("UpdateUserProfieResult")
    @Expose
    private GetProfileByUserIdResult updateUserProfieResult;

    public GetProfileByUserIdResult getUpdateUserProfieResult() {
        return updateUserProfieResult;
    }

    public void setUpdateUserProfieResult(GetProfileByUserIdResult updateUserProfieResult) {
        this.updateUserProfieResult = updateUserProfieResult;
    }
}
