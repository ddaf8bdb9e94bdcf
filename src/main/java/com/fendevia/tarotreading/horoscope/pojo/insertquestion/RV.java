/*
 * One chat question as returned under RV: its text and answer, a tarot card, an order reference,
 * two status strings and two date strings. Gson binds each by key through the fields, so renaming
 * a Java accessor does not change parsing, but changing an annotation value does.
 */
package com.fendevia.tarotreading.horoscope.pojo.insertquestion;

import com.google.gson.annotations.SerializedName;

public class RV {

    /**
     * Answer and AnswerDate are null whenever the JSON omits them or sends null.
     */
    @SerializedName("Answer")
    private String answer;

    @SerializedName("AnswerDate")
    private String answerDate;

    @SerializedName("CreatedDate")
    private String createdDate;

    /**
     * Id, TarotCardId and UserId are ints, so a missing key reads as 0, and an absent id looks the
     * same as a sent 0.
     */
    @SerializedName("Id")
    private int id;

    /**
     * Both flags default to false when their keys are absent. Their setters are named
     * setComplimentaryQuestion and setFreeQuestion, without the is prefix that the field names
     * carry.
     */
    @SerializedName("IsComplimentaryQuestion")
    private boolean isComplimentaryQuestion;

    @SerializedName("IsFreeQuestion")
    private boolean isFreeQuestion;

    /**
     * OrderId is a String here, unlike the Object-typed OrderId in the spin-offers RVItem. A
     * numeric JSON value such as 42 is therefore read as the text "42".
     */
    @SerializedName("OrderId")
    private String orderId;

    /**
     * PaymentStatus and QuestionStatus are free strings rather than enums, so any value in the
     * JSON is stored as is, without validation.
     */
    @SerializedName("PaymentStatus")
    private String paymentStatus;

    @SerializedName("Question")
    private String question;

    @SerializedName("QuestionStatus")
    private String questionStatus;

    @SerializedName("TarotCardId")
    private int tarotCardId;

    @SerializedName("TarotCardName")
    private String tarotCardName;

    @SerializedName("UserId")
    private int userId;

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

    public boolean isComplimentaryQuestion() {
        return isComplimentaryQuestion;
    }

    public boolean isFreeQuestion() {
        return isFreeQuestion;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAnswerDate(String answerDate) {
        this.answerDate = answerDate;
    }

    public void setComplimentaryQuestion(boolean complimentaryQuestion) {
        isComplimentaryQuestion = complimentaryQuestion;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setFreeQuestion(boolean freeQuestion) {
        isFreeQuestion = freeQuestion;
    }

    public void setId(int id) {
        this.id = id;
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
