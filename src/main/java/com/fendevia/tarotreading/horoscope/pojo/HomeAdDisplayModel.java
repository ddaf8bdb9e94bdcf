/*
 * Reads the three keys "astro_ad_show", "numero_ad_show" and "tarot_ad_show" into Integers.
 * AdNoOffDisplayModel carries the same three keys plus five more, and Gson skips any key this
 * class does not declare.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeAdDisplayModel {
    /**
     * An absent key leaves null here, not 0.
     */
    @Expose
    @SerializedName("astro_ad_show")
    private Integer astroAdShow;
    @Expose
    @SerializedName("numero_ad_show")
    private Integer numeroAdShow;
    @Expose
    @SerializedName("tarot_ad_show")
    private Integer tarotAdShow;

    public Integer getAstroAdShow() {
        return astroAdShow;
    }

    public Integer getNumeroAdShow() {
        return numeroAdShow;
    }

    public Integer getTarotAdShow() {
        return tarotAdShow;
    }

    public void setAstroAdShow(Integer astroAdShow) {
        this.astroAdShow = astroAdShow;
    }

    public void setNumeroAdShow(Integer numeroAdShow) {
        this.numeroAdShow = numeroAdShow;
    }

    public void setTarotAdShow(Integer tarotAdShow) {
        this.tarotAdShow = tarotAdShow;
    }
}
