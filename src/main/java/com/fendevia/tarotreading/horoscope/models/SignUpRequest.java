/*
 * Eleven values are filled in one constructor call and written by Gson, and four getters read back
 * the birth date, email, name and password. TransactionId and TransCode are ints, so they always
 * appear in the JSON, as 0 when the caller has nothing. Null strings, such as a missing order id,
 * drop out under Gson's default.
 */
package com.fendevia.tarotreading.horoscope.models;

import com.google.gson.annotations.SerializedName;

/**
 * Email sign-up body. It uses the same ClientId, ClientSecret, TransactionId, TransCode and OrderId
 * keys as LoginRequest.
 */
public class SignUpRequest {
    /**
     * The text is kept exactly as the caller supplies it. The test's register helper passes
     * "03-15-1990", month first, separated by dashes.
     */
    @SerializedName("BirthDate")
    private String birthDate;

    @SerializedName("Email")
    private String email;

    @SerializedName("ClientSecret")
    private String clientSecret;

    @SerializedName("Name")
    private String name;

    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("Gender")
    private String gender;

    @SerializedName("Password")
    private String password;

    @SerializedName("ConfirmPassword")
    private String confirmPassword;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("TransactionId")
    private int tranctionId;

    @SerializedName("TransCode")
    private int transCode;

    /**
     * Nine strings and two ints come in a fixed order: the name sits between clientSecret and
     * clientId, and the password pair follows gender. The compiler cannot catch swapped string
     * arguments, so callers must match this order exactly.
     */
    public SignUpRequest(String birthDate, String email, String clientSecret, String name, String clientId, String gender, String password, String confirmPassword, String orderId, int tranctionId, int transCode) {
        this.birthDate = birthDate;
        this.email = email;
        this.clientSecret = clientSecret;
        this.name = name;
        this.clientId = clientId;
        this.gender = gender;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.orderId = orderId;
        this.tranctionId = tranctionId;
        this.transCode = transCode;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
