/*
 * Top-level wrapper: parsing a reply of the form {"GetOffersResult": {...}} fills the single
 * field, which stays null if that key is missing.
 */
package com.fendevia.tarotreading.horoscope.pojo.getspinofferslist;

import com.google.gson.annotations.SerializedName;

public class GetOffersResultResponse {

    @SerializedName("GetOffersResult")
    private GetOffersResult getOffersResult;

    public GetOffersResult getGetOffersResult() {
        return getOffersResult;
    }

    public void setGetOffersResult(GetOffersResult getOffersResult) {
        this.getOffersResult = getOffersResult;
    }
}
