/*
 * Gson maps the "SetUserFeedbackResult" key onto the nested result. A response without that key
 * leaves the getter returning null.
 */
package com.fendevia.tarotreading.horoscope.pojo.userfeedback;

import com.google.gson.annotations.SerializedName;

public class SetUserFeedbackResponse {

    @SerializedName("SetUserFeedbackResult")
    private SetUserFeedbackResult setUserFeedbackResult;

    public SetUserFeedbackResult getSetUserFeedbackResult() {
        return setUserFeedbackResult;
    }

    public void setSetUserFeedbackResult(SetUserFeedbackResult setUserFeedbackResult) {
        this.setUserFeedbackResult = setUserFeedbackResult;
    }

}
