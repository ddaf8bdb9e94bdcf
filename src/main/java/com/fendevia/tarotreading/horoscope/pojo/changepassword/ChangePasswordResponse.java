/*
 * Wraps a change password reply whose JSON root holds one ChangePasswordResult, which Gson fills
 * by reflection.
 */
package com.fendevia.tarotreading.horoscope.pojo.changepassword;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordResponse {
    /**
     * Gson matches this key with exact case, and when it is absent the getter returns null.
     */
    @SerializedName("ChangePasswordResult")
    private ChangePasswordResult changePasswordResult;

    /**
     * @return The changePasswordResult
     */
    public ChangePasswordResult getChangePasswordResult() {
        return changePasswordResult;
    }

    /**
     * @param changePasswordResult The ChangePasswordResult
     */
    public void setChangePasswordResult(ChangePasswordResult changePasswordResult) {
        this.changePasswordResult = changePasswordResult;
    }

}
