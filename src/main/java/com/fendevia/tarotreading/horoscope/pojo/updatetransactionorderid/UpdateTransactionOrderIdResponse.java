/*
 * Top-level response type whose single field Gson fills from the "UpdateTransactionOrderIdResult"
 * key. The nested object carries the actual values, and the setter replaces it as a whole.
 */
package com.fendevia.tarotreading.horoscope.pojo.updatetransactionorderid;

import com.google.gson.annotations.SerializedName;

public class UpdateTransactionOrderIdResponse {
    @SerializedName("UpdateTransactionOrderIdResult")
    private UpdateTransactionOrderIdResult updateTransactionOrderIdResult;

    public UpdateTransactionOrderIdResult getUpdateTransactionOrderIdResult() {
        return updateTransactionOrderIdResult;
    }

    public void setUpdateTransactionOrderIdResult(UpdateTransactionOrderIdResult updateTransactionOrderIdResult) {
        this.updateTransactionOrderIdResult = updateTransactionOrderIdResult;
    }

}
