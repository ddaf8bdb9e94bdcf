/*
 * Declares the backend's HTTP endpoints as a Retrofit interface. ApiClientFactory.createService
 * builds an implementation whose relative paths resolve against the Horoscope.svc base URL, or
 * against the origin set in the tarot.backend property. Each method returns a Call that has not
 * started; a caller runs it with execute or enqueue. A Call runs only once, so RetryCallback
 * clones it to try again. The Gson converter writes request bodies as JSON and parses responses
 * into the given models. Every request passes through the client's logging interceptor and header
 * interceptor.
 */
package com.fendevia.tarotreading.horoscope.webretroservice;

import com.fendevia.tarotreading.horoscope.astrotalk.horo.GetPredictionScoreResultMain;
import com.fendevia.tarotreading.horoscope.astrotalk.horo.TodayHoroscopeModel;
import com.fendevia.tarotreading.horoscope.astrotalk.lovemodel.FreeLoveModel;
import com.fendevia.tarotreading.horoscope.astrotalk.lovemodel.LoveCompatibilityMainResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.model.BirthChartMainTransactionResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.model.FreeBirthChart;
import com.fendevia.tarotreading.horoscope.astrotalk.model.TimeLineMainTransactionResponse;
import com.fendevia.tarotreading.horoscope.astrotalk.timelinemodel.FreeTimeLine;
import com.fendevia.tarotreading.horoscope.horoscope.model.DailyHoroscopeRequest;
import com.fendevia.tarotreading.horoscope.horoscope.model.GetDailyHoroscopeForMonthMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.monthlymodel.GetMonthlyZodiacDataMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.GetWeeklyZodiacDataResultMain;
import com.fendevia.tarotreading.horoscope.horoscope.model.weeklymodel.WeeklyHoroscopeRequest;
import com.fendevia.tarotreading.horoscope.models.AstroTalkRequest;
import com.fendevia.tarotreading.horoscope.models.AstroTimeLineRequest;
import com.fendevia.tarotreading.horoscope.models.BirthdayTarotRequest;
import com.fendevia.tarotreading.horoscope.models.BirthdayTarotUpdateRequest;
import com.fendevia.tarotreading.horoscope.models.ChangePasswordRequest;
import com.fendevia.tarotreading.horoscope.models.ExternalLoginRequest;
import com.fendevia.tarotreading.horoscope.models.ForgetPasswordRequest;
import com.fendevia.tarotreading.horoscope.models.LoginRequest;
import com.fendevia.tarotreading.horoscope.models.LoveCompatibilityRequest;
import com.fendevia.tarotreading.horoscope.models.RefreshTokenRequest;
import com.fendevia.tarotreading.horoscope.models.SetUserFeedbackRequest;
import com.fendevia.tarotreading.horoscope.models.SignUpRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateEmailRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateMobileSubscriptionRequest;
import com.fendevia.tarotreading.horoscope.models.UpdateTransactionOrderIdRequest;
import com.fendevia.tarotreading.horoscope.models.VerifyUserByEmailMain;
import com.fendevia.tarotreading.horoscope.models.delete.DeleteAccountMainResponse;
import com.fendevia.tarotreading.horoscope.pojo.CreateMyProfileResultMain;
import com.fendevia.tarotreading.horoscope.pojo.GetLocalTimeMainModel;
import com.fendevia.tarotreading.horoscope.pojo.GetMobileSubModel;
import com.fendevia.tarotreading.horoscope.pojo.GetUserModelMain;
import com.fendevia.tarotreading.horoscope.pojo.SignUpResponse;
import com.fendevia.tarotreading.horoscope.pojo.UpdateUserMainModel;
import com.fendevia.tarotreading.horoscope.pojo.UpdateUserModel;
import com.fendevia.tarotreading.horoscope.pojo.UserProfileModel;
import com.fendevia.tarotreading.horoscope.pojo.astrotalkreport.AstroTalkReportResponse;
import com.fendevia.tarotreading.horoscope.pojo.astrotimelinereport.AstroTimelineResponse;
import com.fendevia.tarotreading.horoscope.pojo.birthdaytarot.BirthTarotResult;
import com.fendevia.tarotreading.horoscope.pojo.changepassword.ChangePasswordResponse;
import com.fendevia.tarotreading.horoscope.pojo.externallogin.ExternalLoginResponse;
import com.fendevia.tarotreading.horoscope.pojo.forgotpass.ForGotPassResponse;
import com.fendevia.tarotreading.horoscope.pojo.gettarotreportresponse.GetTarotReportResponse;
import com.fendevia.tarotreading.horoscope.pojo.location.LocationResponse;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.LoginResponse;
import com.fendevia.tarotreading.horoscope.pojo.lovecompatibilityreport.LoveCompatibityResponse;
import com.fendevia.tarotreading.horoscope.pojo.mobailadfree.UpdateMobileSubscriptionResponse;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentModel;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentResponseMainModel;
import com.fendevia.tarotreading.horoscope.pojo.personaliz.GetPredictionResultMain;
import com.fendevia.tarotreading.horoscope.pojo.refreshtoken.RefreshTokenResponse;
import com.fendevia.tarotreading.horoscope.pojo.subsdata.SubMainResultModel;
import com.fendevia.tarotreading.horoscope.pojo.updatebirthday.UpdateTarotResponse;
import com.fendevia.tarotreading.horoscope.pojo.updateemail.UpdateEmailResponse;
import com.fendevia.tarotreading.horoscope.pojo.updatetransactionorderid.UpdateTransactionOrderIdResponse;
import com.fendevia.tarotreading.horoscope.pojo.userfeedback.SetUserFeedbackResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path: "LoginWithEmail"
 * becomes ".../v1/Horoscope.svc/LoginWithEmail". A leading slash would resolve from the host root
 * instead and drop "/v1/Horoscope.svc".
 */
public interface ApiService {

    @POST("LoginWithEmail")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * Like every method here, this request gets the Authorization, AppVersion and culture headers
     * only when createService received a non-empty token. With a null or empty token it goes out
     * without them.
     */
    @POST("LoginWithRefreshToken")
    Call<RefreshTokenResponse> requestRefreshToken(@Body RefreshTokenRequest refreshToken);

    /**
     * The email becomes a path segment, and Retrofit URL-encodes it by default, so a "/" in it
     * cannot split the path.
     */
    @GET("VerifyUserByEmail/{email}")
    Call<VerifyUserByEmailMain> getVerifyEmail(@Path("email") String email);

    @POST("RegisterWithEmail")
    Call<SignUpResponse> signUp(@Body SignUpRequest signUpRequest);

    @POST("ContinueWithExternal")
    Call<ExternalLoginResponse> externalLogin(@Body ExternalLoginRequest externalLoginRequest);

    /**
     * Takes no arguments; as a GET it sends no body.
     */
    @GET("GetLocalTimeStamp")
    Call<GetLocalTimeMainModel> getLocalTime();

    @POST("CreateMyProfile")
    Call<CreateMyProfileResultMain>  setUserProfile(@Body UserProfileModel userProfileModel);

    /**
     * The email is encoded into the path in the same way as in getVerifyEmail.
     */
    @GET("GetPrediction/{email}")
    Call<GetPredictionResultMain> getPrediction(@Path("email") String email);

    /**
     * The server route is GetPredictionScore, not a name based on this method's.
     */
    @POST("GetPredictionScore")
    Call<GetPredictionScoreResultMain> getTodayHoroscope(@Body TodayHoroscopeModel todayHoroscopeModel);

    @POST("ForgotPassword")
    Call<ForGotPassResponse> forgetPin(@Body ForgetPasswordRequest forgetPasswordRequest);

    @POST("ChangePassword")
    Call<ChangePasswordResponse> changePassword(@Body ChangePasswordRequest changePasswordRequest);

    /**
     * The bare int is the whole JSON body: Gson writes 42 as the body text "42", with no field
     * name around it.
     */
    @POST("GetProfileByUserId")
    Call<GetUserModelMain> getUserProfile(@Body int userPt);

    @POST("UpdateUserProfie")
    Call<UpdateUserMainModel> updateUserProfile(@Body UpdateUserModel updateUserModel);

    @POST("UpdateMyEmailWithUserId")
    Call<UpdateEmailResponse> updateEmail(@Body UpdateEmailRequest updateEmailRequest);

    @POST("InsertBirthTarot")
    Call<BirthTarotResult> getBirthdayTarot(@Body BirthdayTarotRequest birthdayTarotRequest);

    @POST("UpdateBirthTarot")
    Call<UpdateTarotResponse> updateBirthdayTarot(@Body BirthdayTarotUpdateRequest updateTarotRequest);

    @POST("SetUserFeedback")
    Call<SetUserFeedbackResponse> sendUserFeedBack(@Body SetUserFeedbackRequest setUserFeedbackRequest);

    /**
     * Overloaded with the FreeLoveModel variant below, and the argument type picks the endpoint. A
     * LoveCompatibilityRequest goes to CreateFriendLoverTransaction; a FreeLoveModel goes to
     * CreateFriendLoverTransactionFree and returns a different response model.
     */
    @POST("CreateFriendLoverTransaction")
    Call<LoveCompatibityResponse> getLoveCompatibilityReport(@Body LoveCompatibilityRequest loveCompatibilityRequest);

    @POST("CreateBirthChartTransaction")
    Call<AstroTalkReportResponse> getAstroTalkReport(@Body AstroTalkRequest astroTalkRequest);

    @POST("CreateTimelineTransaction")
    Call<AstroTimelineResponse> getAstroTimelineReport(@Body AstroTimeLineRequest astroTimeLineRequest);

    /**
     * Besides the URL, the request carries only the headers that the client adds, such as
     * Authorization when a token was given.
     */
    @GET("DeleteAccount")
    Call<DeleteAccountMainResponse> deleteAccount();

    @POST("GetDailyHoroscopeForMonth")
    Call<GetDailyHoroscopeForMonthMain> getDailyHoroscope(@Body  DailyHoroscopeRequest dailyHoroscopeRequest);

    /**
     * The weekly and monthly calls share WeeklyHoroscopeRequest and differ only in endpoint and
     * response model, so the same object can be sent to either.
     */
    @POST("GetWeeklyZodiacData")
    Call<GetWeeklyZodiacDataResultMain> getWeeklyHoroscope(@Body WeeklyHoroscopeRequest dailyWeekHoroscope);

    @POST("GetMonthlyZodiacData")
    Call<GetMonthlyZodiacDataMain> getMonthlyHoroscope(@Body WeeklyHoroscopeRequest dailyMonthlyHoroscope);

    @POST("UpdateTransactionOrderId")
    Call<UpdateTransactionOrderIdResponse> updateTransactionOrderId(@Body UpdateTransactionOrderIdRequest updateTransactionOrderIdRequest);

    /**
     * The city text is encoded into the path, so "New York" is sent as "New%20York".
     */
    @GET("GetGeoLocations/{city}")
    Call<LocationResponse> getLocation(@Path("city") String city);

    /**
     * Each ...Free endpoint here pairs with a paid ...Transaction endpoint above and takes its own
     * request model.
     */
    @POST("CreateFriendLoverTransactionFree")
    Call<LoveCompatibilityMainResponse> getLoveCompatibilityReport(@Body FreeLoveModel freeLoveModel);

    @POST("CreateBirthChartTransactionFree")
    Call<BirthChartMainTransactionResponse> getBirthChartReport(@Body FreeBirthChart freeBirthChart);

    @POST("CreateTimelineTransactionFree")
    Call<TimeLineMainTransactionResponse>getTimeLineReport(@Body FreeTimeLine freeTimeLine);

    @POST("UpdateMobileSubscription")
    Call<UpdateMobileSubscriptionResponse> updateMobilesubsId(@Body UpdateMobileSubscriptionRequest updateMobileSubs);

    @POST("InsertTransactionDeclined")
    Call<AlternatePaymentResponseMainModel> setFailOrderData(@Body AlternatePaymentModel alternatePaymentModel);

    /**
     * Has no parameters, so the POST carries no caller-supplied body. Only the client's headers
     * set this request apart.
     */
    @POST("GetTarotReports")
    Call<GetTarotReportResponse> getSavedReportList();

    @POST("GetMobileSubscription")
    Call<SubMainResultModel> getMobilesubsData(@Body GetMobileSubModel getMobileSubModel);

}
