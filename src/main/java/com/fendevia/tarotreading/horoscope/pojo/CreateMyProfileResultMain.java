/*
 * Wraps the JSON object whose single key "CreateMyProfileResult" holds a CreateMyProfileResult.
 * The getter returns null when that key is missing, so check for null before reading inside it.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateMyProfileResultMain {
    @Expose
    @SerializedName("CreateMyProfileResult")
    private CreateMyProfileResult createMyProfileResult;

    public CreateMyProfileResult getCreateMyProfileResult() {
        return createMyProfileResult;
    }

    public void setCreateMyProfileResult(CreateMyProfileResult createMyProfileResult) {
        this.createMyProfileResult = createMyProfileResult;
    }
}
