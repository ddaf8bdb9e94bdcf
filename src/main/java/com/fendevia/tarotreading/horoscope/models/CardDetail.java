package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * One drawn card of a birthday spread order, sent in BirthdayTarotRequest's CardDetails list.
 */
public class CardDetail {

    @SerializedName("CardId")
    private int cardId;

    @SerializedName("CardName")
    private String cardName;

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }
}
