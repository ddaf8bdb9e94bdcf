/*
 * Login payload filled by Gson: access and refresh tokens with their expiry and issue times as
 * strings, account and profile flags, user details, and three lists built from
 * QuestionHistoryItem, UserOfferItem and ReportHistoryItem. Nothing here refreshes or checks
 * tokens; it only stores what the JSON held.
 */
package com.fendevia.tarotreading.horoscope.pojo.loginpojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RV
{
  @SerializedName("Client")
  private String client;
  @SerializedName("RefreshExpiry")
  private String refreshExpiry;
  @SerializedName("RefreshToken")
  private String refreshToken;
  /**
   * Each list is null when its key is absent and empty for an empty JSON array, so callers
   * iterating them need to handle both.
   */
  @SerializedName("QuestionHistory")
  private List<QuestionHistoryItem> questionHistory;
  /**
   * Kept as an int count while Expiry, IssuedAt and RefreshExpiry stay unparsed strings; the two
   * are not reconciled here.
   */
  @SerializedName("ExpiresIn")
  private int expiresIn;
  @SerializedName("UserOffer")
  private List<UserOfferItem> userOffer;
  @SerializedName("ReportHistory")
  private List<ReportHistoryItem> reportHistory;
  @SerializedName("HasLocalAccount")
  private boolean hasLocalAccount;
  @SerializedName("UserName")
  private String userName;
  @SerializedName("EmailVerified")
  private boolean emailVerified;
  @SerializedName("Email")
  private String email;
  /**
   * Object type: Gson stores a JSON string as String, a number as Double, an object as a map, and
   * null as null.
   */
  @SerializedName("Zodiac")
  private Object zodiac;
  @SerializedName("UserId")
  private int userId;
  @SerializedName("Expiry")
  private String expiry;
  @SerializedName("IssuedAt")
  private String issuedAt;
  @SerializedName("AccessToken")
  private String accessToken;
  /**
   * An int, not a boolean, so it holds any number the JSON sends rather than just 0 or 1, and the
   * getter returns that int.
   */
  @SerializedName("IsUserTransactionUpdated")
  private int isUserTransactionUpdated;
  /**
   * Missing boolean keys read false, so an absent key and an explicit false look the same.
   */
  @SerializedName("IsFreeAvailable")
  private boolean isFreeAvailable;
  @SerializedName("TokenType")
  private String tokenType;
  @SerializedName("IsProfileExist")
  private boolean isProfileExist;
  @SerializedName("IsNewAccount")
  private boolean isNewAccount;

  public String getAccessToken()
  {
    return accessToken;
  }

  public String getClient()
  {
    return client;
  }

  public String getEmail()
  {
    return email;
  }

  public int getExpiresIn()
  {
    return expiresIn;
  }

  public String getExpiry()
  {
    return expiry;
  }

  /**
   * Named get rather than is because the field is an int.
   */
  public int getIsUserTransactionUpdated()
  {
    return isUserTransactionUpdated;
  }

  public String getIssuedAt()
  {
    return issuedAt;
  }

  public List<QuestionHistoryItem> getQuestionHistory()
  {
    return questionHistory;
  }

  public String getRefreshExpiry()
  {
    return refreshExpiry;
  }

  public String getRefreshToken()
  {
    return refreshToken;
  }

  public List<ReportHistoryItem> getReportHistory()
  {
    return reportHistory;
  }

  public String getTokenType()
  {
    return tokenType;
  }

  public int getUserId()
  {
    return userId;
  }

  public String getUserName()
  {
    return userName;
  }

  public List<UserOfferItem> getUserOffer()
  {
    return userOffer;
  }

  public Object getZodiac()
  {
    return zodiac;
  }

  public boolean isEmailVerified()
  {
    return emailVerified;
  }

  public boolean isHasLocalAccount()
  {
    return hasLocalAccount;
  }

  /**
   * The doubled "is" comes from fields already named with an "is" prefix.
   */
  public boolean isIsFreeAvailable()
  {
    return isFreeAvailable;
  }

  public boolean isIsNewAccount()
  {
    return isNewAccount;
  }

  public boolean isIsProfileExist()
  {
    return isProfileExist;
  }

  /**
   * Setters only assign; nothing recomputes expiry from ExpiresIn when a token is replaced.
   */
  public void setAccessToken(String accessToken)
  {
    this.accessToken = accessToken;
  }

  public void setClient(String client)
  {
    this.client = client;
  }

  public void setEmail(String email)
  {
    this.email = email;
  }

  public void setEmailVerified(boolean emailVerified)
  {
    this.emailVerified = emailVerified;
  }

  public void setExpiresIn(int expiresIn)
  {
    this.expiresIn = expiresIn;
  }

  public void setExpiry(String expiry)
  {
    this.expiry = expiry;
  }

  public void setHasLocalAccount(boolean hasLocalAccount)
  {
    this.hasLocalAccount = hasLocalAccount;
  }

  public void setIsFreeAvailable(boolean isFreeAvailable)
  {
    this.isFreeAvailable = isFreeAvailable;
  }

  public void setIsNewAccount(boolean isNewAccount)
  {
    this.isNewAccount = isNewAccount;
  }

  public void setIsProfileExist(boolean isProfileExist)
  {
    this.isProfileExist = isProfileExist;
  }

  public void setIsUserTransactionUpdated(int isUserTransactionUpdated)
  {
    this.isUserTransactionUpdated = isUserTransactionUpdated;
  }

  public void setIssuedAt(String issuedAt)
  {
    this.issuedAt = issuedAt;
  }

  public void setQuestionHistory(List<QuestionHistoryItem> questionHistory)
  {
    this.questionHistory = questionHistory;
  }

  public void setRefreshExpiry(String refreshExpiry)
  {
    this.refreshExpiry = refreshExpiry;
  }

  public void setRefreshToken(String refreshToken)
  {
    this.refreshToken = refreshToken;
  }

  public void setReportHistory(List<ReportHistoryItem> reportHistory)
  {
    this.reportHistory = reportHistory;
  }

  public void setTokenType(String tokenType)
  {
    this.tokenType = tokenType;
  }

  public void setUserId(int userId)
  {
    this.userId = userId;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public void setUserOffer(List<UserOfferItem> userOffer)
  {
    this.userOffer = userOffer;
  }

  public void setZodiac(Object zodiac)
  {
    this.zodiac = zodiac;
  }
}
