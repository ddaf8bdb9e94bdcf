/*
 * Maps eight Integer JSON values onto fields that Gson fills by @SerializedName: "astro_ad_show",
 * "card_dis", "daily_tarot", "birth_tarot", "love_tarot", "numero_ad_show", "tarot_ad_show" and
 * "yes_no_tarot". The class only stores them, and how each number is read is left to the code that
 * uses it. Three of its keys match those of HomeAdDisplayModel, so the same JSON object can be
 * read by either class. Gson skips any key a class does not declare, so each class takes only the
 * keys it knows.
 */
package com.fendevia.tarotreading.horoscope.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdNoOffDisplayModel {
    /**
     * Integer rather than int: an absent key stays null, so any code that unboxes it must check
     * for null first.
     */
    @Expose
    @SerializedName("astro_ad_show")
    private Integer astroAdShow;
    /**
     * The JSON key "card_dis" is held under the Java name cardDis, and the getter and setter
     * follow the Java name rather than the key.
     */
    @Expose
    @SerializedName("card_dis")
    private Integer cardDis;
    @Expose
    @SerializedName("daily_tarot")
    private Integer dailyTarot;
    @Expose
    @SerializedName("birth_tarot")
    private Integer birthTarot;
    @Expose
    @SerializedName("love_tarot")
    private Integer loveTarot;
    @Expose
    @SerializedName("numero_ad_show")
    private Integer numeroAdShow;
    @Expose
    @SerializedName("tarot_ad_show")
    private Integer tarotAdShow;
    @Expose
    @SerializedName("yes_no_tarot")
    private Integer yesNoTarot;

    public Integer getAstroAdShow() {
        return astroAdShow;
    }

    public Integer getCardDis() {
        return cardDis;
    }

    public Integer getDailyTarot() {
        return dailyTarot;
    }

    public Integer getBirthTarot() {
        return birthTarot;
    }

    public Integer getLoveTarot() {
        return loveTarot;
    }

    public Integer getNumeroAdShow() {
        return numeroAdShow;
    }

    public Integer getTarotAdShow() {
        return tarotAdShow;
    }

    public Integer getYesNoTarot() {
        return yesNoTarot;
    }

    public void setAstroAdShow(Integer astroAdShow) {
        this.astroAdShow = astroAdShow;
    }

    public void setBirthTarot(Integer birthTarot) {
        this.birthTarot = birthTarot;
    }

    public void setCardDis(Integer cardDis) {
        this.cardDis = cardDis;
    }

    public void setDailyTarot(Integer dailyTarot) {
        this.dailyTarot = dailyTarot;
    }

    public void setLoveTarot(Integer loveTarot) {
        this.loveTarot = loveTarot;
    }

    public void setNumeroAdShow(Integer numeroAdShow) {
        this.numeroAdShow = numeroAdShow;
    }

    public void setTarotAdShow(Integer tarotAdShow) {
        this.tarotAdShow = tarotAdShow;
    }

    public void setYesNoTarot(Integer yesNoTarot) {
        this.yesNoTarot = yesNoTarot;
    }
}
