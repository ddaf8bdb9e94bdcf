/*
 * Price-change details nested in a subscription record under "PriceChange".
 */
package com.fendevia.tarotreading.horoscope.pojo.subsdata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PriceChange {

    @SerializedName("Currency")
    @Expose
    private String currency;
    /**
     * Held as a String, so callers must parse it before any arithmetic; Gson also accepts a JSON
     * number here and stores its text.
     */
    @SerializedName("PriceMicros")
    @Expose
    private String priceMicros;
    /**
     * A boxed Long that stays null when the key is missing.
     */
    @SerializedName("State")
    @Expose
    private Long state;

    public String getCurrency() {
        return currency;
    }

    public String getPriceMicros() {
        return priceMicros;
    }

    public Long getState() {
        return state;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPriceMicros(String priceMicros) {
        this.priceMicros = priceMicros;
    }

    public void setState(Long state) {
        this.state = state;
    }
}
