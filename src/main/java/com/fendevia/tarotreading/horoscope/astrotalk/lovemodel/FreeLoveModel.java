package com.fendevia.tarotreading.horoscope.astrotalk.lovemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.models.LoveCompatibilityRequest;

/**
 * CreateFriendLoverTransactionFree body, with the two partners' request. No screen sends it; the
 * love report goes through the LoveCompatibilityRequest overload.
 */
public class FreeLoveModel {
    @SerializedName("Request")
    @Expose
    private LoveCompatibilityRequest request;

    public LoveCompatibilityRequest getRequest() {
        return this.request;
    }
}
