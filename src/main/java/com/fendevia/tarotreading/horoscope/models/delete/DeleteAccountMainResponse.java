/*
 * Gson model for the delete-account reply: the JSON key DeleteAccountResult maps onto one nested
 * DeleteAccountResult object, which is read and replaced through a plain getter and setter.
 */
package com.fendevia.tarotreading.horoscope.models.delete;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeleteAccountMainResponse {

    @SerializedName("DeleteAccountResult")
    @Expose
    private DeleteAccountResult deleteAccountResult;

    public DeleteAccountResult getDeleteAccountResult() {
        return deleteAccountResult;
    }

    public void setDeleteAccountResult(DeleteAccountResult deleteAccountResult) {
        this.deleteAccountResult = deleteAccountResult;
    }

}
