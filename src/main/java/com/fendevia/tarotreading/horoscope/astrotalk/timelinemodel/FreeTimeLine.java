/*
 * Gson request body that pairs a Request and a Transaction with a client id, a client secret and
 * two boolean flags, each under the key named in its SerializedName. The constructor sets all six
 * fields, and the accessors only read or replace them.
 */
package com.fendevia.tarotreading.horoscope.astrotalk.timelinemodel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.fendevia.tarotreading.horoscope.astrotalk.model.Transaction;

public class FreeTimeLine {
    @SerializedName("ClientId")
    @Expose
    private String clientId;
    @SerializedName("ClientSecret")
    @Expose
    private String clientSecret;
    /**
     * The capitalised field name does not affect the JSON key, which SerializedName fixes. The
     * accessors are isCreateNewAccount and setCreateNewAccount.
     */
    @SerializedName("CreateNewAccount")
    @Expose
    private boolean CreateNewAccount;
    /**
     * Both flags are primitives, so they default to false and are always serialized.
     */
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
     * The argument order differs from the field order: request and transaction come first, and the
     * two booleans are separated by the credentials.
     */
    public FreeTimeLine(Request request, Transaction transaction, boolean createNewAccount, String clientId, String clientSecret, boolean isDemoReport) {
        this.request = request;
        this.transaction = transaction;
        this.CreateNewAccount = createNewAccount;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.isDemoReport = isDemoReport;
    }

    public String getClientId() {
        return this.clientId;
    }

    public String getClientSecret() {
        return this.clientSecret;
    }

    public Request getRequest() {
        return this.request;
    }

    public Transaction getTransaction() {
        return this.transaction;
    }

    public boolean isCreateNewAccount() {
        return this.CreateNewAccount;
    }

    /**
     * The getter shares its name with the field.
     */
    public boolean isDemoReport() {
        return this.isDemoReport;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public void setCreateNewAccount(boolean createNewAccount) {
        this.CreateNewAccount = createNewAccount;
    }

    public void setDemoReport(boolean isDemoReport) {
        this.isDemoReport = isDemoReport;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    public void setTransaction(Transaction transaction) {
        this.transaction = transaction;
    }
}
