package com.fendevia.tarotreading.horoscope.astrotalk.lovemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.astrotalk.model.Transaction;
import com.fendevia.tarotreading.horoscope.models.LoveCompatibilityRequest;

/**
 * CreateFriendLoverTransactionFree body, in the shape of FreeBirthChart with the two partners'
 * request.
 */
public class FreeLoveModel {
    @SerializedName("ClientId")
    @Expose
    private String clientId;
    @SerializedName("ClientSecret")
    @Expose
    private String clientSecret;
    @SerializedName("CreateNewAccount")
    @Expose
    private boolean CreateNewAccount;
    @SerializedName("IsDemoReport")
    @Expose
    private boolean isDemoReport;
    @SerializedName("Request")
    @Expose
    private LoveCompatibilityRequest request;
    @SerializedName("Transaction")
    @Expose
    private Transaction transaction;

    public FreeLoveModel(LoveCompatibilityRequest request, Transaction transaction, boolean createNewAccount, String clientId, String clientSecret, boolean isDemoReport) {
        this.request = request;
        this.transaction = transaction;
        this.CreateNewAccount = createNewAccount;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.isDemoReport = isDemoReport;
    }

    public LoveCompatibilityRequest getRequest() {
        return this.request;
    }

    public Transaction getTransaction() {
        return this.transaction;
    }
}
