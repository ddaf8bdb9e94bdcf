/*
 * Payload of a chat history result: the list of HistoryItem entries, account-level flags for free
 * and complimentary question availability, and a point total. Another class named RV exists in the
 * externallogin package with different fields, so imports must name this package.
 */
package com.fendevia.tarotreading.horoscope.pojo.chathistory;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RV {

    /**
     * Stays null, not empty, when the JSON has no History key; getHistory returns this stored list
     * itself, so changes made through it affect this object.
     */
    @SerializedName("History")
    private List<HistoryItem> history;

    @SerializedName("IsComplimentaryQuestionAvailable")
    private boolean isComplimentaryQuestionAvailable;

    @SerializedName("IsFreeQuestionAvailable")
    private boolean isFreeQuestionAvailable;

    @SerializedName("TotalPoints")
    private int totalPoints;

    public List<HistoryItem> getHistory() {
        return history;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public boolean isIsComplimentaryQuestionAvailable() {
        return isComplimentaryQuestionAvailable;
    }

    public boolean isIsFreeQuestionAvailable() {
        return isFreeQuestionAvailable;
    }

    public void setHistory(List<HistoryItem> history) {
        this.history = history;
    }

    public void setIsComplimentaryQuestionAvailable(boolean isComplimentaryQuestionAvailable) {
        this.isComplimentaryQuestionAvailable = isComplimentaryQuestionAvailable;
    }

    public void setIsFreeQuestionAvailable(boolean isFreeQuestionAvailable) {
        this.isFreeQuestionAvailable = isFreeQuestionAvailable;
    }

    public void setTotalPoints(int totalPoints) {
        this.totalPoints = totalPoints;
    }
}
