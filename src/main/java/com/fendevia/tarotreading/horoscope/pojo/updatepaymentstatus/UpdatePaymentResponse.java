/*
 * Wraps the result under the JSON key "UpdatePaymentStatusResult". If Gson finds no such key, the
 * field and its getter stay null, so callers must check before reading it.
 */
package com.fendevia.tarotreading.horoscope.pojo.updatepaymentstatus;

import com.google.gson.annotations.SerializedName;

public class UpdatePaymentResponse {
    @SerializedName("UpdatePaymentStatusResult")
    private UpdatePaymentStatusResult updatePaymentStatusResult;

    public UpdatePaymentStatusResult getUpdatePaymentStatusResult() {
        return updatePaymentStatusResult;
    }

    public void setUpdatePaymentStatusResult(UpdatePaymentStatusResult updatePaymentStatusResult) {
        this.updatePaymentStatusResult = updatePaymentStatusResult;
    }

}
