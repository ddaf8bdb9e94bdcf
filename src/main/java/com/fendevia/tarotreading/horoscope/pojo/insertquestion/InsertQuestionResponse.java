/*
 * Top-level wrapper: Gson fills its one field from the InsertChatQuestionResult key, whose name
 * differs from this class's name. The getter returns null if that key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo.insertquestion;

import com.google.gson.annotations.SerializedName;

public class InsertQuestionResponse {

    @SerializedName("InsertChatQuestionResult")
    private InsertChatQuestionResult insertChatQuestionResult;

    public InsertChatQuestionResult getInsertChatQuestionResult() {
        return insertChatQuestionResult;
    }

    public void setInsertChatQuestionResult(InsertChatQuestionResult insertChatQuestionResult) {
        this.insertChatQuestionResult = insertChatQuestionResult;
    }
}
