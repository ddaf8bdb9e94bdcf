/*
 * Outer envelope that Gson fills from a JSON object carrying the key
 * UpdateMobileSubscriptionResult, which holds the status values and the record.
 */
package com.fendevia.tarotreading.horoscope.pojo.mobailadfree;

import com.google.gson.annotations.SerializedName;

public class UpdateMobileSubscriptionResponse {


    /**
     * Null when that key is absent or null in the reply.
     */
    @SerializedName("UpdateMobileSubscriptionResult")
    private UpdateMobileSubscriptionResult updateMobileSubscriptionResult;

    public UpdateMobileSubscriptionResult getUpdateMobileSubscriptionResult() {
        return updateMobileSubscriptionResult;
    }

    public void setUpdateMobileSubscriptionResult(UpdateMobileSubscriptionResult updateMobileSubscriptionResult) {
        this.updateMobileSubscriptionResult = updateMobileSubscriptionResult;
    }
}
