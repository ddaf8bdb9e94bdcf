/*
 * Envelope that Gson fills from a JSON object whose one expected key,
 * CreateFriendLoverTransactionResult, holds the nested status block.
 */
package com.fendevia.tarotreading.horoscope.pojo.lovecompatibilityreport;

import com.google.gson.annotations.SerializedName;

public class LoveCompatibityResponse {

    /**
     * Stays null when that key is absent, so check it before reading its fields.
     */
    @SerializedName("CreateFriendLoverTransactionResult")
    private CreateFriendLoverTransactionResult createFriendLoverTransactionResult;

    public CreateFriendLoverTransactionResult getCreateFriendLoverTransactionResult() {
        return createFriendLoverTransactionResult;
    }

    public void setCreateFriendLoverTransactionResult(CreateFriendLoverTransactionResult createFriendLoverTransactionResult) {
        this.createFriendLoverTransactionResult = createFriendLoverTransactionResult;
    }
}
