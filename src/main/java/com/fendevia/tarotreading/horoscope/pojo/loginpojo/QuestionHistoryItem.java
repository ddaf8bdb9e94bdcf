/*
 * One entry of the question history list in RV, bound by Gson from keys matching the JSON names;
 * it holds question and answer text, their timestamps as strings, payment and question status
 * strings, card and user ids, and free or complimentary flags.
 */
package com.fendevia.tarotreading.horoscope.pojo.loginpojo;

import com.google.gson.annotations.SerializedName;

public class QuestionHistoryItem
{
  /**
   * Dates and statuses stay raw strings; Gson does no parsing, so any comparison or formatting is
   * left to the caller.
   */
  @SerializedName("Question")
  private String question;
  @SerializedName("OrderId")
  private String orderId;
  @SerializedName("TarotCardName")
  private String tarotCardName;
  @SerializedName("CreatedDate")
  private String createdDate;
  @SerializedName("Answer")
  private String answer;
  @SerializedName("AnswerDate")
  private String answerDate;
  @SerializedName("PaymentStatus")
  private String paymentStatus;
  @SerializedName("QuestionStatus")
  private String questionStatus;
  /**
   * Declared as Object, so Gson fills it with whatever JSON shape arrives: null, a String, a
   * Double for numbers, a Boolean, a list or a map.
   */
  @SerializedName("GuestEmail")
  private Object guestEmail;
  /**
   * Missing boolean keys read false, so an entry without them reads as neither free nor
   * complimentary.
   */
  @SerializedName("IsFreeQuestion")
  private boolean isFreeQuestion;
  /**
   * Missing int keys read 0, so an id of 0 cannot be told apart from an absent key.
   */
  @SerializedName("TarotCardId")
  private int tarotCardId;
  @SerializedName("IsComplimentaryQuestion")
  private boolean isComplimentaryQuestion;
  @SerializedName("UserId")
  private int userId;
  @SerializedName("Id")
  private int id;

  public String getAnswer()
  {
    return answer;
  }

  public String getAnswerDate()
  {
    return answerDate;
  }

  public String getCreatedDate()
  {
    return createdDate;
  }

  public Object getGuestEmail()
  {
    return guestEmail;
  }

  public int getId()
  {
    return id;
  }

  public String getOrderId()
  {
    return orderId;
  }

  public String getPaymentStatus()
  {
    return paymentStatus;
  }

  public String getQuestion()
  {
    return question;
  }

  public String getQuestionStatus()
  {
    return questionStatus;
  }

  public int getTarotCardId()
  {
    return tarotCardId;
  }

  public String getTarotCardName()
  {
    return tarotCardName;
  }

  public int getUserId()
  {
    return userId;
  }

  /**
   * Getter names repeat the "is" prefix because the fields already start with "is".
   */
  public boolean isIsComplimentaryQuestion()
  {
    return isComplimentaryQuestion;
  }

  public boolean isIsFreeQuestion()
  {
    return isFreeQuestion;
  }

  public void setAnswer(String answer)
  {
    this.answer = answer;
  }

  public void setAnswerDate(String answerDate)
  {
    this.answerDate = answerDate;
  }

  public void setCreatedDate(String createdDate)
  {
    this.createdDate = createdDate;
  }

  public void setGuestEmail(Object guestEmail)
  {
    this.guestEmail = guestEmail;
  }

  public void setId(int id)
  {
    this.id = id;
  }

  public void setIsComplimentaryQuestion(boolean isComplimentaryQuestion)
  {
    this.isComplimentaryQuestion = isComplimentaryQuestion;
  }

  public void setIsFreeQuestion(boolean isFreeQuestion)
  {
    this.isFreeQuestion = isFreeQuestion;
  }

  public void setOrderId(String orderId)
  {
    this.orderId = orderId;
  }

  public void setPaymentStatus(String paymentStatus)
  {
    this.paymentStatus = paymentStatus;
  }

  public void setQuestion(String question)
  {
    this.question = question;
  }

  public void setQuestionStatus(String questionStatus)
  {
    this.questionStatus = questionStatus;
  }

  public void setTarotCardId(int tarotCardId)
  {
    this.tarotCardId = tarotCardId;
  }

  public void setTarotCardName(String tarotCardName)
  {
    this.tarotCardName = tarotCardName;
  }

  public void setUserId(int userId)
  {
    this.userId = userId;
  }
}
