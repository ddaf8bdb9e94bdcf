/*
 * Wraps the JSON root of a birth tarot insert reply, where Gson maps the InsertBirthTarotResult
 * object into the single field below.
 */
package com.fendevia.tarotreading.horoscope.pojo.birthdaytarot;

import com.google.gson.annotations.SerializedName;

public class BirthTarotResult {

    /**
     * If the reply lacks this key, the field stays null.
     */
    @SerializedName("InsertBirthTarotResult")
    private InsertBirthTarotResult insertBirthTarotResult;

    public InsertBirthTarotResult getInsertBirthTarotResult() {
        return insertBirthTarotResult;
    }

    public void setInsertBirthTarotResult(InsertBirthTarotResult insertBirthTarotResult) {
        this.insertBirthTarotResult = insertBirthTarotResult;
    }
}
