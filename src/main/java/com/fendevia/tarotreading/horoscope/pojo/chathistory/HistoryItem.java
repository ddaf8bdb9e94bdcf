/*
 * Holds one entry of the chat history list, as Gson reads it from the server JSON: a question, its
 * answer, dates, order and payment details, and a tarot card. Gson sets the fields directly by
 * reflection using the @SerializedName keys, so the getters and setters play no part in the
 * mapping, including the isIs-prefixed boolean accessors. The class is Serializable, and every
 * field is a String, int or boolean, so an item can be written out with standard Java
 * serialization as it stands.
 */
package com.fendevia.tarotreading.horoscope.pojo.chathistory;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping a field changes it, and items serialized before that change will fail to read back.
 */
public class HistoryItem implements Serializable {
    @SerializedName("QuestionStatus")
    private String questionStatus;

    @SerializedName("IsFreeQuestion")
    private boolean isFreeQuestion;

    @SerializedName("IsComplimentaryQuestion")
    private boolean isComplimentaryQuestion;

    @SerializedName("OrderId")
    private String orderId;

    @SerializedName("Answer")
    private String answer;

    /**
     * Dates are kept as the raw strings the server sent; nothing here parses them, so their format
     * is whatever the JSON carries.
     */
    @SerializedName("AnswerDate")
    private String answerDate;

    /**
     * Numeric fields are primitive ints: a key missing from the JSON leaves 0, which cannot be
     * told apart from a real 0, and a JSON value outside int range makes Gson's parse fail.
     */
    @SerializedName("UserId")
    private int userId;

    @SerializedName("CreatedDate")
    private String createdDate;

    @SerializedName("Question")
    private String question;

    @SerializedName("Id")
    private int id;

    @SerializedName("TarotCardId")
    private int tarotCardId;

    @SerializedName("TarotCardName")
    private String tarotCardName;

    @SerializedName("PaymentStatus")
    private String paymentStatus;

    /**
     * Builds an item in code from all thirteen fields in declaration order; neighbouring
     * parameters share types (two booleans, then runs of Strings and ints), so swapped arguments
     * still compile.
     */
    public HistoryItem(String questionStatus, boolean isFreeQuestion, boolean isComplimentaryQuestion, String orderId, String answer, String answerDate, int userId, String createdDate, String question, int id, int tarotCardId, String tarotCardName, String paymentStatus) {
        this.questionStatus = questionStatus;
        this.isFreeQuestion = isFreeQuestion;
        this.isComplimentaryQuestion = isComplimentaryQuestion;
        this.orderId = orderId;
        this.answer = answer;
        this.answerDate = answerDate;
        this.userId = userId;
        this.createdDate = createdDate;
        this.question = question;
        this.id = id;
        this.tarotCardId = tarotCardId;
        this.tarotCardName = tarotCardName;
        this.paymentStatus = paymentStatus;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public int getTarotCardId() {
        return tarotCardId;
    }

    public String getTarotCardName() {
        return tarotCardName;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isIsComplimentaryQuestion() {
        return isComplimentaryQuestion;
    }

    public boolean isIsFreeQuestion() {
        return isFreeQuestion;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsComplimentaryQuestion(boolean isComplimentaryQuestion) {
        this.isComplimentaryQuestion = isComplimentaryQuestion;
    }

    public void setIsFreeQuestion(boolean isFreeQuestion) {
        this.isFreeQuestion = isFreeQuestion;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public void setTarotCardId(int tarotCardId) {
        this.tarotCardId = tarotCardId;
    }

    public void setTarotCardName(String tarotCardName) {
        this.tarotCardName = tarotCardName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
