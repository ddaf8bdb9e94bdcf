/*
 * Gson target for the free love compatibility transaction response. Its single key unwraps to the
 * TransactionFreeResult shared with the birth chart and timeline responses.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.lovemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.astrotalk.model.TransactionFreeResult;

/**
 * Outer wrapper whose only JSON key is CreateFriendLoverTransactionFreeResult.
 */
public class LoveCompatibilityMainResponse {
    /**
     * Null when the response lacks this key.
     */
    @SerializedName("CreateFriendLoverTransactionFreeResult")
    @Expose
    private TransactionFreeResult createFriendLoverTransactionFreeResult;
}
