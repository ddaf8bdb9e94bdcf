/*
 * Gson binds the top-level chat history JSON here: its one "GetChatHistoryResult" key becomes a
 * GetChatHistoryResult, and the field stays null if that key is absent.
 */
package com.fendevia.tarotreading.horoscope.pojo.chathistory;

import com.google.gson.annotations.SerializedName;

public class ChatHistoryResponse {

    @SerializedName("GetChatHistoryResult")
    private GetChatHistoryResult getChatHistoryResult;

    public GetChatHistoryResult getGetChatHistoryResult() {
        return getChatHistoryResult;
    }

    public void setGetChatHistoryResult(GetChatHistoryResult getChatHistoryResult) {
        this.getChatHistoryResult = getChatHistoryResult;
    }
}
