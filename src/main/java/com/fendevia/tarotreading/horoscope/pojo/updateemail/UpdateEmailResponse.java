/*
 * Gson fills the one field from the JSON key "UpdateMyEmailWithUserIdResult". The accessors use a
 * shorter name, which does not affect the mapping because Gson binds fields, not getters.
 */
package com.fendevia.tarotreading.horoscope.pojo.updateemail;

import com.google.gson.annotations.SerializedName;

public class UpdateEmailResponse {

    @SerializedName("UpdateMyEmailWithUserIdResult")
    private UpdateMyEmailWithUserIdResult updateMyEmailWithUserIdResult;

    public UpdateMyEmailWithUserIdResult getUpdateMyEmailResult() {
        return updateMyEmailWithUserIdResult;
    }

    public void setUpdateMyEmailResult(UpdateMyEmailWithUserIdResult updateMyEmailWithUserIdResult) {
        this.updateMyEmailWithUserIdResult = updateMyEmailWithUserIdResult;
    }

}
