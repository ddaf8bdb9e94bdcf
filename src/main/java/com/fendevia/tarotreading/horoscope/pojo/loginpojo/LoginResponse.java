/*
 * Outer JSON wrapper for an email login call; Gson places the nested LoginWithEmailResult under
 * the key "LoginWithEmailResult", left null when that key is missing.
 */
package com.fendevia.tarotreading.horoscope.pojo.loginpojo;

import com.google.gson.annotations.SerializedName;

public class LoginResponse
{
  @SerializedName("LoginWithEmailResult")
  private LoginWithEmailResult loginWithEmailResult;

  public LoginWithEmailResult getLoginWithEmailResult()
  {
    return loginWithEmailResult;
  }

  public void setLoginWithEmailResult(LoginWithEmailResult loginWithEmailResult)
  {
    this.loginWithEmailResult = loginWithEmailResult;
  }
}
