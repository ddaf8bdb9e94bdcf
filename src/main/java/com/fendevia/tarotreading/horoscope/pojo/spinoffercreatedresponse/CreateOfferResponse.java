/*
 * Outer Gson wrapper that exposes the "CreateOfferResult" object of a create-offer response as a
 * CreateOfferResult.
 */
package com.fendevia.tarotreading.horoscope.pojo.spinoffercreatedresponse;

import com.google.gson.annotations.SerializedName;

public class CreateOfferResponse {
    /**
     * Null when the JSON lacks that key.
     */
    @SerializedName("CreateOfferResult")
    private CreateOfferResult createOfferResult;

    public CreateOfferResult getCreateOfferResult() {
        return createOfferResult;
    }

    public void setCreateOfferResult(CreateOfferResult createOfferResult) {
        this.createOfferResult = createOfferResult;
    }
}
