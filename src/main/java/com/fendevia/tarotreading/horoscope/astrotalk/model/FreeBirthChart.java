/*
 * Request body for a free birth chart order. The constructor sets all six fields at once, and Gson
 * writes each field under its capitalised key, nesting the Request birth details and the
 * Transaction objects.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * CreateBirthChartTransactionFree body, in the shape of the timeline's FreeTimeLine.
 */
public class FreeBirthChart {
    @SerializedName("ClientId")
    @Expose
    private String clientId;
    @SerializedName("ClientSecret")
    @Expose
    private String clientSecret;
    /**
     * Gson takes the JSON key from SerializedName, so the capitalised field name does not change
     * the output.
     */
    @SerializedName("CreateNewAccount")
    @Expose
    private boolean CreateNewAccount;
    @SerializedName("IsDemoReport")
    @Expose
    private boolean isDemoReport;
    @SerializedName("Request")
    @Expose
    private Request request;
    @SerializedName("Transaction")
    @Expose
    private Transaction transaction;

    /**
     * The parameter order differs from the field order: request and transaction come first, and
     * the client id and value sit between the two booleans, so argument positions must be matched
     * with care.
     */
    public FreeBirthChart(Request request, Transaction transaction, boolean createNewAccount, String clientId, String clientSecret, boolean isDemoReport) {
        this.request = request;
        this.transaction = transaction;
        this.CreateNewAccount = createNewAccount;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.isDemoReport = isDemoReport;
    }

    public Request getRequest() {
        return this.request;
    }
}
