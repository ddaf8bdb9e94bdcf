/*
 * Top-level model for the mobile-subscription response: its one field holds the object under
 * "GetMobileSubscriptionResult", which in turn carries the codes and the subsdata.RV record. That
 * field is null when the key is missing.
 */
package com.fendevia.tarotreading.horoscope.pojo.subsdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SubMainResultModel {

    @SerializedName("GetMobileSubscriptionResult")
    @Expose
    private GetMobileSubscriptionResult getMobileSubscriptionResult;

    public GetMobileSubscriptionResult getGetMobileSubscriptionResult() {
        return getMobileSubscriptionResult;
    }

    public void setGetMobileSubscriptionResult(GetMobileSubscriptionResult getMobileSubscriptionResult) {
        this.getMobileSubscriptionResult = getMobileSubscriptionResult;
    }
}
