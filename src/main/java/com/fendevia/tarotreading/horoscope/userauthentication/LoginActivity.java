/*
 * Signs a user in with either an email and password or a Facebook account, stores the returned
 * session in AppPreferences and routes to the next screen based on intent flags read at start-up.
 * The email path runs validateAndLogin, attemptEmailLogin, startEmailLogin and performLogin, and
 * ends in onEmailLoginResponse and handleLoginSuccess. The Facebook path clicks the SDK
 * LoginButton and exchanges its token for a Firebase credential in signInWithFacebook;
 * continueWithExternal then sends the provider data to the server, and handleExternalLoginSuccess
 * reads the answer. Both requests carry the order id and transaction numbers taken from the
 * intent, and both are sent again when the call manager reports a successful payment. The intent
 * flags, the retry mode and the cached offer and history lists are shared fields set along these
 * paths.
 */
package com.fendevia.tarotreading.horoscope.userauthentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.models.ExternalLoginRequest;
import com.fendevia.tarotreading.horoscope.models.LoginRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.NewHomeActivity;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.externallogin.ExternalLoginResponse;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.LoginResponse;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.QuestionHistoryItem;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.RV;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.ReportHistoryItem;
import com.fendevia.tarotreading.horoscope.pojo.loginpojo.UserOfferItem;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;
import com.fendevia.tarotreading.horoscope.screen.PersonalizedPredActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * showSnackbar, slideInFromRight and navigateBack are not declared here and come from the
 * SubscriptionActivity hierarchy. The activity is its own click listener, so every view registered
 * in setClickListeners ends up in onClick.
 */
public class LoginActivity extends SubscriptionActivity implements View.OnClickListener {

    /**
     * Set to this activity in initViews and used as the context for every preference, toast and
     * network call. It is null before initViews runs, so nothing that reads it may run earlier.
     */
    private Context context42;

    private ImageView backButton;
    private TextView titleText;
    private TextView forgotPasswordText;
    private Button continueButton;
    private EditText emailField;
    private EditText passwordField;
    private RelativeLayout progressLayout;
    private ImageView passwordEyeIcon;
    private RelativeLayout netLayout;
    private Button retryButton;
    private TextView registerText;
    private TextView loginDescText;
    private FrameLayout facebookButton;
    private LoginButton facebookLoginButton;
    private NestedScrollView scrollView;
    /**
     * Created in initFacebookLogin. onActivityResult forwards any request code other than 101 and
     * 102 to it, so the SDK can deliver the login result to the registered callback.
     */
    private CallbackManager callbackManager;
    /**
     * False until the first toggle. togglePasswordVisibility flips it and picks the icon, input
     * type and transformation from its old value.
     */
    private boolean passwordVisible;
    /**
     * Assigned in onCreate after signOutAll runs. signOutAll calls FirebaseAuth.getInstance()
     * directly, so it does not depend on this field.
     */
    private FirebaseAuth firebaseAuth;

    /**
     * These five flags default to false and are set only by readIntentExtras from matching extras.
     * They steer where a successful login goes and are passed on unchanged to the sign-up screen.
     */
    private boolean isComingFromChat;
    private boolean isComingFromThankYou;
    private boolean isComingFromOffers;
    private boolean isComingFromAdFreeThankYou;
    private boolean isComingFromOffersWithoutLogin;

    /**
     * True after an email attempt and false after a Facebook attempt, so the retry button on the
     * no-network layout repeats whichever flow was last tried.
     */
    private boolean isEmailLoginPending;

    AppPreferences preferences;

    /**
     * The order id and the two transaction numbers stay null and 0 unless the intent carries them.
     * They are sent with both login requests and forwarded to sign-up.
     */
    private String orderId;
    private int transactionId, transactionCode;
    /**
     * handleLoginSuccess and filterOffers append to these lists. activeOffers and specialOffers
     * are cleared at the start of each filterOffers call, but the other three are never cleared
     * here, so a second successful response in the same activity adds to the items already held.
     */
    private List<ReportHistoryItem> reportHistoryItems = new ArrayList<>();
    private List<QuestionHistoryItem> questionHistoryItems = new ArrayList<>();
    private List<UserOfferItem> userOffers = new ArrayList<>();
    private List<UserOfferItem> activeOffers = new ArrayList<>();
    private List<UserOfferItem> specialOffers = new ArrayList<>();

    /**
     * Must run after initViews, since it reads facebookLoginButton and progressLayout. The
     * callbacks fire only once onActivityResult forwards the SDK result to callbackManager.
     */
    private void initFacebookLogin() {
        callbackManager = CallbackManager.Factory.create();
        // The Firebase user's email and display name, read after sign-in, are what
        // continueWithExternal sends to the server.
        facebookLoginButton.setPermissions("email", "public_profile");
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onCancel() {
                // Cancel and error only hide the spinner. No message is shown, and the user can
                // tap the Facebook button again.
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(FacebookException exception) {
                if (progressLayout.getVisibility() == View.VISIBLE) {
                    progressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // The spinner stays up through the Firebase exchange and the server call. It is
                // hidden in onExternalLoginResponse, in onExternalLoginError or on a Firebase
                // failure.
                if (progressLayout.getVisibility() == View.GONE) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
                signInWithFacebook(loginResult.getAccessToken());
            }
        });
    }

    /**
     * Sends the Facebook identity to the server's external-login endpoint with a freshly signed
     * bearer token. The parameters are final because the payment listener below captures them to
     * resend the same request.
     */
    private void continueWithExternal(final String accessKey, final String secretkey,
                                      final String provider, final String email, final String userName,
                                      final String mobile, String accessToken, String userId)
    {
        // A new JWT is built for each call, so a resend after payment carries a new token rather
        // than the earlier one.
        Call<ExternalLoginResponse> call = ApiClientFactory.createService("Bearer " + new HoroscopeJwtGenerator().buildSignedToken())
                .externalLogin(buildExternalLoginRequest(
                accessKey,    // access code
                secretkey,    // secret key
                provider,   // login type
                email,      // email
                userName,   // username
                mobile,     // phone
                accessToken,// access token
                userId,  // user id
                orderId,       // order id
                transactionId,          // transaction id
                transactionCode           // transaction code
        ));
        RetroCallManager retroCallManager = new RetroCallManager();
        // Success goes to onExternalLoginResponse and failure to onExternalLoginError. The string
        // resource is the processing message handed to the call manager.
        retroCallManager.enqueueWithRefresh(
                context42,
                getString(R.string.str_processing),
                call,
                //  onSuccess
                this::onExternalLoginResponse,
                //  onError
                networkErrorType -> onExternalLoginError(networkErrorType),
                //  onPaymentSuccess
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // After payment the whole call is rebuilt and sent again with the same
                        // arguments. orderId and the transaction fields are read from the fields
                        // again at that moment.
                        progressLayout.setVisibility(View.GONE);
                        continueWithExternal(accessKey, secretkey, provider, email, userName, mobile, accessToken, userId);
                    }
                    @Override
                    public void onPaymentFailed() {
                        // A failed payment only hides the spinner; unlike onExternalLoginError, it
                        // does not sign out.
                        progressLayout.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Arguments are positional. The user name goes as the first name and the email as the email;
     * the caller's access token lands in providerId and its user id argument lands in token.
     */
    private ExternalLoginRequest buildExternalLoginRequest(
            String accessKey,
            String secretKey,
            String loginType,
            String email,
            String userName,
            String phone,
            String providerId,
            String token,
            String orderId,
            int transactionId,
            int transCode
    ) {
        return new ExternalLoginRequest(accessKey, secretKey, loginType, userName, email, phone, providerId, token, orderId, transactionId, transCode);
    }



    /**
     * Each extra is read only when present, so a missing key leaves its field at false, 0 or null.
     * onCreate calls this after setClickListeners and before setDescriptionText, which needs
     * isComingFromChat.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("is_going_from_chat_screen")) {
                isComingFromChat = getIntent().getBooleanExtra("is_going_from_chat_screen", false);
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("IS_COMING_FROM_THANKYOU")) {
                isComingFromThankYou = getIntent().getBooleanExtra("IS_COMING_FROM_THANKYOU", false);
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("IS_COMING_FROM_OFFERS")) {
                isComingFromOffers = getIntent().getBooleanExtra("IS_COMING_FROM_OFFERS", false);
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("IS_COMING_FROM_ADFREE_THANKYOU")) {
                isComingFromAdFreeThankYou = getIntent().getBooleanExtra("IS_COMING_FROM_ADFREE_THANKYOU", false);
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("IS_COMING_FROM_OFFERS_WITHOUT_LOGIN")) {
                isComingFromOffersWithoutLogin = getIntent().getBooleanExtra("IS_COMING_FROM_OFFERS_WITHOUT_LOGIN", false);
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("order_id")) {
                orderId = getIntent().getStringExtra("order_id");
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("TRANSACTION_ID")) {
                transactionId = getIntent().getIntExtra("TRANSACTION_ID", 0);
            }
        }

        if (getIntent() != null) {
            if (getIntent().hasExtra("TRANS_CODE")) {
                transactionCode = getIntent().getIntExtra("TRANS_CODE", 0);
            }
        }
    }

    /**
     * Records the email flow as pending before checking the network, so a retry from the
     * no-network layout calls this method again.
     */
    private void attemptEmailLogin() {
        isEmailLoginPending = true;
        if (AppUtil.isNetworkAvailable(context42)) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                netLayout.setVisibility(View.GONE);
            }
            startEmailLogin();
        } else {
            // Shows the no-network layout instead of logging in. Its retry button and the back key
            // are the ways out of it.
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the SDK access token into a Firebase credential and signs in with it. The listener is
     * bound to this activity. The original access token is passed along because
     * continueWithExternal sends its token and user id.
     */
    private void signInWithFacebook(AccessToken accessToken) {
        final AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());
        firebaseAuth
                .signInWithCredential(credential)
                .addOnCompleteListener(this, task -> onFirebaseSignInComplete(accessToken, task));
    }


    /**
     * Binds the views and must run first, since the other setup methods read these fields.
     */
    private void initViews() {
        // context42 must be set before AppPreferences is built from it.
        context42 = this;
        preferences = new AppPreferences(context42);
        titleText = (TextView) findViewById(R.id.title_center_tv);
        backButton = (ImageView) findViewById(R.id.iv_back);
        forgotPasswordText = (TextView) findViewById(R.id.tv_forgot_password);
        continueButton = (Button) findViewById(R.id.btn_continue);
        emailField = (EditText) findViewById(R.id.et_email);
        passwordField = (EditText) findViewById(R.id.et_password);
        progressLayout = (RelativeLayout) findViewById(R.id.progress_lay);
        passwordEyeIcon = (ImageView) findViewById(R.id.iv_password_eye);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        retryButton = (Button) findViewById(R.id.retry_net);

        registerText = (TextView) findViewById(R.id.tv_register);
        loginDescText = (TextView) findViewById(R.id.tv_login_desc);
        facebookButton = (FrameLayout) findViewById(R.id.fb_btn);
        facebookLoginButton = (LoginButton) findViewById(R.id.fb_login_btn);
        scrollView = (NestedScrollView) findViewById(R.id.svMain);

        titleText.setText(getString(R.string.welcome_back));

        // An already logged-in user goes straight to the home screen. finish() does not leave
        // onCreate, so the listeners, extras, sign-out and Facebook setup that follow initViews
        // still run.
        if (preferences.isLoggedIn(context42)) {
            finish();
            startActivity(new Intent(context42, NewHomeActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Hides the spinner before anything else, so every outcome, including a null body, leaves the
     * screen usable.
     */
    private void onExternalLoginResponse(ExternalLoginResponse response) {
        progressLayout.setVisibility(View.GONE);
        if (response == null) {
            Toast.makeText(context42, "" + getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        handleExternalLoginSuccess(response);
    }

    /**
     * Unlike the email error path, a failed external call signs out of Facebook and Firebase, so
     * the next attempt starts without the earlier session.
     */
    private void onExternalLoginError(NetworkErrorType errorType) {
        progressLayout.setVisibility(View.GONE);
        AppUtil.showSnackbar(findViewById(android.R.id.content), errorType.getMessage());
        signOutAll();
    }

    /**
     * On Firebase success with a current user, hands the Facebook token and user id to
     * continueWithExternal with an empty phone. The provider string "facebook" names the login
     * type.
     */
    private void onFirebaseSignInComplete(AccessToken accessToken,
                                          Task<AuthResult> task) {
        if (task.isSuccessful()) {
            FirebaseUser user = firebaseAuth.getCurrentUser();
            // If Firebase reports success but getCurrentUser is null, nothing else happens and the
            // spinner stays up.
            if (user != null) {
                continueWithExternal("YOUR_ACCESS_KEY", "YOUR_SECRET_KEY", "facebook", user.getEmail(),
                        user.getDisplayName(),
                        "",
                        accessToken.getToken(),
                        accessToken.getUserId());
            }
        } else {
            // A failure shows the raw exception text in a toast and hides the spinner; no sign-out
            // is done here.
            Toast.makeText(context42, "signInWithCredential:failure :" + task.getException(), Toast.LENGTH_SHORT).show();
            if (progressLayout.getVisibility() == View.VISIBLE) {
                progressLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Follows the same pattern as onExternalLoginResponse: the spinner is hidden first, a null
     * body gives a generic error toast, and otherwise handleLoginSuccess decides.
     */
    private void onEmailLoginResponse(LoginResponse response) {
        progressLayout.setVisibility(View.GONE);
        if (response == null) {
            Toast.makeText(context42, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        handleLoginSuccess(response);
    }

    /**
     * Logs out of both the Facebook SDK and Firebase. It is called from onCreate, on a failed
     * external call, and on an external response with an EC other than 200 or with a mapped API
     * error.
     */
    private void signOutAll() {
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
    }

    /**
     * Passes straight through to performLogin; key1 and key2 arrive as the access key and secret
     * key from startEmailLogin.
     */
    private void loginWithEmail(String email, String password,
                                String key1,
                                String key2) {
        performLogin(email, password, key1, key2);
    }

    private void validateAndLogin() {
        if (TextUtils.isEmpty(emailField.getText().toString())) {
            showSnackbar(scrollView, getString(R.string.str_enter_email));
            emailField.setFocusable(true);
            emailField.requestFocus();
        } else if (!AppUtil.isValidEmail(emailField.getText().toString())) {
            showSnackbar(scrollView, getString(R.string.str_enter_valid_email));
            emailField.setFocusable(true);
            emailField.requestFocus();
        } else if (TextUtils.isEmpty(passwordField.getText().toString())) {
            showSnackbar(scrollView, getString(R.string.str_enter_password));
            passwordField.setFocusable(true);
            passwordField.requestFocus();
        } else if (passwordField.getText().length() < 6) {
            // The short-password case shows a combined email/password message and, unlike the
            // three checks above, does not move focus.
            showSnackbar(scrollView, getString(R.string.str_invalid_email_password));
        } else {
            attemptEmailLogin();
        }
    }

    /**
     * Hands the values to LoginRequest in the order email, secretKey, accessKey, password,
     * orderId, transactionId, transCode. Any change to either signature must keep this order in
     * step with the constructor.
     */
    private LoginRequest buildLoginRequest(String email,
                                           String password,
                                           String accessKey,
                                           String secretKey,
                                           String orderId,
                                           int transactionId,
                                           int transCode) {

        return new LoginRequest(email, secretKey, accessKey, password, orderId, transactionId, transCode);
    }

    /**
     * Builds the email login call with a new signed bearer token and the order fields read from
     * the activity at call time. Success goes to onEmailLoginResponse.
     */
    private void performLogin(String email, String password, String key1, String key2) {
        Call<LoginResponse> call = ApiClientFactory.createService("Bearer " + new HoroscopeJwtGenerator().buildSignedToken()).login(
                buildLoginRequest(
                        email,
                        password,
                        key1,
                        key2,
                        orderId,
                        transactionId,
                        transactionCode
                )
        );
        RetroCallManager retroCallManager = new RetroCallManager();
        retroCallManager.enqueueWithRefresh(
                context42,
                getString(R.string.str_logining),
                call,
                //  onSuccess
                this::onEmailLoginResponse,
                //  onError
                new RetroCallManager.ErrorCallback() {
                    // A network or server error hides the spinner and shows the message, but
                    // leaves any Facebook or Firebase session alone.
                    @Override
                    public void onError(NetworkErrorType error) {
                        progressLayout.setVisibility(View.GONE);
                        showSnackbar(scrollView, error.getMessage());
                    }
                },

                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // After payment success, the request is built and sent again with the same
                        // email, password and keys.
                        progressLayout.setVisibility(View.GONE);
                        performLogin(email, password, key1, key2);
                    }

                    @Override
                    public void onPaymentFailed() {
                        progressLayout.setVisibility(View.GONE);

                    }
                }
        );
    }

    /**
     * Shows the spinner before the call. The email is trimmed, but the password is sent exactly as
     * typed, so leading or trailing spaces in it count.
     */
    private void startEmailLogin() {
        progressLayout.setVisibility(View.VISIBLE);
        loginWithEmail(
                emailField.getText().toString().trim(),
                passwordField.getText().toString(),
                "YOUR_ACCESS_KEY",
                "YOUR_SECRET_KEY"
        );
    }

    /**
     * Clears the email-pending flag first, so a retry from the no-network layout repeats the
     * Facebook flow. The SDK button is clicked from code to start it.
     */
    private void startFacebookLogin() {
        isEmailLoginPending = false;
        if (AppUtil.isNetworkAvailable(context42)) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                netLayout.setVisibility(View.GONE);
            }
            facebookLoginButton.performClick();
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads EC first; anything other than 200 gives a generic error snackbar. With 200, a non-zero
     * AEC is mapped through ApiResultCode.fromCode and its message shown, and a code with no
     * mapping returns silently. Only an AEC of 0 with a non-null RV logs the user in.
     */
    private void handleLoginSuccess(LoginResponse response) {
        if (response.getLoginWithEmailResult().getEC() == 200) {

            int apiErrorCode = response.getLoginWithEmailResult().getAEC();            if (apiErrorCode != 0) {
                ApiResultCode resultCode = ApiResultCode.fromCode(apiErrorCode);

                if(resultCode == null) {
                    return;
                }
                AppUtil.showSnackbar(findViewById(android.R.id.content), resultCode.getMessage());
                return;
            }

            RV jsonObject = response.getLoginWithEmailResult().getRV();

            if (jsonObject != null) {

                // Offers are cached and filtered only when the list has items; a null or empty
                // list leaves the stored offer preferences untouched.
                List<UserOfferItem> offerItems = response.getLoginWithEmailResult().getRV().getUserOffer();

                // Cache the user's offers
                if (offerItems != null) {
                    if (offerItems.size() != 0) {
                        try {
                            userOffers.addAll(offerItems);
                            // The file name ends in the user id, so each account gets its own
                            // cache. A write failure is printed and the login continues.
                            AppUtil.writeObjectToFile(
                                    context42,
                                    "save_users_offers_result_login_" + jsonObject.getUserId(),
                                    userOffers);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // filterOffers runs even if the file write threw, since it sits outside
                        // the try.
                        filterOffers(offerItems);
                    }
                }

                // The session values are written after the offer handling; the access token goes
                // to setProfileKeyY and the refresh token to setProfileKeyZ.
                AppPreferences.getInstance(context42).setLoggedIn(context42, true);
                AppPreferences.getInstance(context42).setProfileKeyY(context42, jsonObject.getAccessToken());
                AppPreferences.getInstance(context42).setProfileKeyZ(context42, jsonObject.getRefreshToken());
                AppPreferences.getInstance(context42).setUserId(context42, jsonObject.getUserId());
                AppPreferences.getInstance(context42).setUserName(context42, jsonObject.getUserName());
                AppPreferences.getInstance(context42).setUserEmail(context42, jsonObject.getEmail());
                AppPreferences.getInstance(context42).setProfileIn(context42, jsonObject.isIsProfileExist());

                // Cache report history
                try {
                    // Each history list is appended only when it is non-null and non-empty. The
                    // report history is written to a per-user file, and any exception is printed
                    // without stopping the login.
                    List<ReportHistoryItem> report_list = jsonObject.getReportHistory();
                    List<QuestionHistoryItem> question_list = jsonObject.getQuestionHistory();

                    if (report_list != null) {
                        if (!report_list.isEmpty()) {
                            reportHistoryItems.addAll(report_list);
                        }
                    }

                    if (question_list != null) {
                        if (!question_list.isEmpty()) {
                            questionHistoryItems.addAll(question_list);
                        }
                    }
                    AppUtil.writeObjectToFile(context42, "REPORT_HISTORY_LOGIN_" + jsonObject.getUserId(), reportHistoryItems);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Routing order: a pending personalized prediction wins, then a chat origin, then
                // the ad-free thank-you origin. Otherwise, a user without a profile is sent to
                // fill one in unless they came from offers or a thank-you screen.
                if (AppState.openPersonalizedPrediction) {
                    Intent intent;
                    // Reads the profile flag just stored from the response, so the target depends
                    // on isIsProfileExist.
                    if (AppPreferences.getInstance(context42).isProfileIn(context42)) {
                        intent = new Intent(context42, PersonalizedPredActivity.class);
                    } else {
                        intent = new Intent(context42, FillUserProfileActivity.class);
                    }
                    startActivity(intent);
                    slideInFromRight();
                } else if (isComingFromChat) {
                    // Sets RESULT_OK for the caller; the finish() below then closes this screen.
                    setResult(RESULT_OK);
                } else if (isComingFromAdFreeThankYou) {
                    // This path finishes the activity and returns here.
                    finish();
                    return;
                } else {
                    if (!isComingFromOffers && !isComingFromThankYou) {
                        if (!AppPreferences.getInstance(context42).isProfileIn(context42)) {
                            AppState.fillProfileFromLogin = true;
                            startActivity(new Intent(context42, FillUserProfileActivity.class));
                            slideInFromRight();
                        }
                    }
                }
                // Every branch that does not return ends here, so the screen closes after a
                // successful email login whatever the route.
                finish();
            }
        } else {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

    /**
     * Makes the same EC and AEC checks as handleLoginSuccess, except that a mapped API error and a
     * non-200 EC also sign out of Facebook and Firebase. An unmapped AEC returns without signing
     * out or showing anything.
     */
    private void handleExternalLoginSuccess(ExternalLoginResponse response) {
        if (response.getContinueWithExternalResult().getEC() == 200) {

            int apiErrorCode = response.getContinueWithExternalResult().getAEC();
            if (apiErrorCode != 0) {
                ApiResultCode resultCode = ApiResultCode.fromCode(apiErrorCode);

                if(resultCode == null) {
                    return;
                }
                signOutAll();
                AppUtil.showSnackbar(findViewById(android.R.id.content), resultCode.getMessage());
                return;
            }
            com.fendevia.tarotreading.horoscope.pojo.externallogin.RV jsonObject = response.getContinueWithExternalResult().getRV();

            if (jsonObject != null) {

                // A non-empty email completes the login here. An empty one stores nothing and
                // passes the server tokens to EmailNotFound instead.
                if (!TextUtils.isEmpty(jsonObject.getEmail())) {
                    AppPreferences.getInstance(context42).setLoggedIn(context42, true);
                    AppPreferences.getInstance(context42).setProfileKeyY(context42, jsonObject.getAccessToken());
                    AppPreferences.getInstance(context42).setProfileKeyZ(context42, jsonObject.getRefreshToken());
                    // Also marks the session as a Facebook login, which the email path never sets.
                    AppPreferences.getInstance(context42).setLoggedInWithFacebook(context42, true);
                    AppPreferences.getInstance(context42).setUserId(context42, jsonObject.getUserId());
                    AppPreferences.getInstance(context42).setUserName(context42, jsonObject.getUserName());
                    AppPreferences.getInstance(context42).setUserEmail(context42, jsonObject.getEmail());
                    AppPreferences.getInstance(context42).setProfileIn(context42, jsonObject.isIsProfileExist());

                    // Routing differs from the email path: a chat or offers origin opens
                    // NewHomeActivity as a new task instead of returning a result, and no slide
                    // animation is played.
                    if (AppState.openPersonalizedPrediction) {
                        Intent intent;
                        if (AppPreferences.getInstance(context42).isProfileIn(context42)) {
                            intent = new Intent(context42, PersonalizedPredActivity.class);
                        } else {
                            intent = new Intent(context42, FillUserProfileActivity.class);
                        }
                        startActivity(intent);

                    } else if (isComingFromChat) {
                        startActivity(new Intent(context42, NewHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } else {
                        if (isComingFromOffers) {
                            startActivity(new Intent(context42, NewHomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        } else {
                            if (!isComingFromThankYou) {
                                if (!AppPreferences.getInstance(context42).isProfileIn(context42)) {
                                    AppState.fillProfileFromLogin = true;
                                    startActivity(new Intent(context42, FillUserProfileActivity.class));
                                }
                            }
                        }
                    }
                    // Closes the screen for every routed case. The EmailNotFound branch below
                    // keeps it open to receive the result.
                    finish();
                } else {
                    // Passes the server tokens and user data on; the result comes back under
                    // request code 102 in onActivityResult.
                    Intent intent = new Intent(context42, EmailNotFound.class);
                    intent.putExtra("access_token", jsonObject.getAccessToken());
                    intent.putExtra("refresh_token", jsonObject.getRefreshToken());
                    intent.putExtra("user_id", jsonObject.getUserId());
                    intent.putExtra("user_name", jsonObject.getUserName());
                    intent.putExtra("user_email", jsonObject.getEmail());
                    startActivityForResult(intent, 102);
                }
            } else {
                AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
            }
        } else {
            signOutAll();
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

    /**
     * Registers this activity for the back, forgot-password, continue, eye, retry, register and
     * Facebook views; onClick dispatches on the view id.
     */
    private void setClickListeners() {
        backButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        passwordEyeIcon.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        registerText.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
    }

    /**
     * Depends on isComingFromChat, so it must run after readIntentExtras.
     */
    private void setDescriptionText() {
        loginDescText.setText(
                getString(
                        isComingFromChat ?
                                R.string.str_login_desc_from_chat :
                                R.string.str_login_desc
                )
        );
    }

    /**
     * Splits offers by id after clearing both lists: id 15 goes to specialOffers and every other
     * id to activeOffers. Only the first item of activeOffers is checked; if it is active, its id
     * is stored as the offer id and the offer-exists flag is set. For example, ids 15, 3 (active)
     * and 7 give specialOffers [15], activeOffers [3, 7] and a stored offer id of 3.
     */
    private void filterOffers(List<UserOfferItem> offers) {

        if (!activeOffers.isEmpty()) {
            activeOffers.clear();
        }
        if (!specialOffers.isEmpty()) {
            specialOffers.clear();
        }

        if (offers != null) {
            for (int i = 0; i < offers.size(); i++) {
                if (offers.get(i).getOfferId() == 15) {
                    specialOffers.add(offers.get(i));
                } else {
                    activeOffers.add(offers.get(i));
                }
            }
        }

        boolean isActive = false;
        if (activeOffers != null) {
            if (activeOffers.size() > 0) {
                isActive = activeOffers.get(0).isIsActive();
            }
        }

        // When the first item is inactive, nothing is written, so an offer id stored by an earlier
        // login stays as it was.
        if (isActive) {
            // ENABLE ACTIVE OFFER
            AppPreferences.getInstance(context42).setOfferId(
                    context42,
                    activeOffers.get(0).getOfferId()
            );
            AppPreferences.getInstance(context42).setDefaultSpBoolean(
                    "IS_OFFER_EXITS_SP",
                    true
            );
        }
    }

    /**
     * Flips the flag and swaps the icon, input type and transformation together so they always
     * agree. The font is set again in both branches because a password input type can change the
     * field's typeface.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false;
            passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(context42, R.drawable.ic_eye_close));
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordField.setTypeface(ResourcesCompat.getFont(context42, R.font.copperplate_regular));
            passwordField.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            passwordVisible = true;
            passwordEyeIcon.setImageDrawable(ContextCompat.getDrawable(context42, R.drawable.ic_eye_open));
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordField.setTypeface(ResourcesCompat.getFont(context42, R.font.copperplate_regular));
            passwordField.setTransformationMethod(null);
        }
        // Changing the input type can move the cursor, so it is put back at the end of the text.
        passwordField.setSelection(passwordField.getText().length());
    }

    /**
     * Request code 101 passes RESULT_OK up to the caller and closes, 102 handles the EmailNotFound
     * return, and any other code goes to the Facebook callback manager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 101:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            // On RESULT_OK, first opens the personalized prediction screen or the profile form
            // when a prediction is pending. Otherwise it opens the profile form for a user without
            // a profile, when none of the chat, offers or thank-you flags is set.
            case 102: //__Email needed  __
                if (resultCode == RESULT_OK) {
                    if (AppState.openPersonalizedPrediction) {
                        Intent intent;
                        if (AppPreferences.getInstance(context42).isProfileIn(context42)) {
                            intent = new Intent(context42, PersonalizedPredActivity.class);
                        } else {
                            intent = new Intent(context42, FillUserProfileActivity.class);
                        }
                        startActivity(intent);
                        slideInFromRight();
                    } else if (!isComingFromChat) {
                        if (!isComingFromOffers) {
                            if (!isComingFromThankYou) {
                                if (!AppPreferences.getInstance(context42).isProfileIn(context42)) {
                                    AppState.fillProfileFromLogin = true;
                                    startActivity(new Intent(context42, FillUserProfileActivity.class));
                                    slideInFromRight();
                                }
                            }
                        }
                    }
                }
                // finish() runs for both OK and cancelled results, so backing out of EmailNotFound
                // also leaves this screen.
                finish();
                break;

            default:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
        }

        // Runs after the switch, so for request code 0 the result is first forwarded to the
        // callback manager and the spinner is hidden 2500 ms later.
        if (requestCode == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressLayout.setVisibility(View.GONE);
                }
            }, 2500);
        }
    }

    /**
     * The back key first dismisses the no-network layout; only when that layout is hidden does the
     * inherited navigateBack run.
     */
    @Override
    public void onBackPressed() {
        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        } else {
            navigateBack(context42);
        }
    }

    /**
     * Dispatches on the view id. Register and forgot-password open other screens with a slide
     * animation, and register also closes this one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_register: {
                // All origin flags and order fields are forwarded, so the sign-up screen receives
                // the same intent data this screen read.
                Intent intent = new Intent(context42, SignUpActivity.class);
                intent.putExtra("is_going_from_chat_screen", isComingFromChat);
                intent.putExtra("order_id", orderId);
                intent.putExtra("TRANSACTION_ID", transactionId);
                intent.putExtra("TRANS_CODE", transactionCode);
                intent.putExtra("IS_COMING_FROM_THANKYOU", isComingFromThankYou);
                intent.putExtra("IS_COMING_FROM_ADFREE_THANKYOU", isComingFromAdFreeThankYou);
                intent.putExtra("IS_COMING_FROM_OFFERS", isComingFromOffers);
                intent.putExtra("IS_COMING_FROM_OFFERS_WITHOUT_LOGIN", isComingFromOffersWithoutLogin);
                startActivity(intent);
                slideInFromRight();
                finish();
            }
            break;

            case R.id.et_email: {
                emailField.setFocusable(true);
                emailField.setCursorVisible(true);
            }
            break;

            case R.id.et_password: {
                passwordField.setFocusable(true);
                passwordField.setCursorVisible(true);
            }
            break;

            case R.id.iv_back: {
                onBackPressed();
            }
            break;

            case R.id.iv_password_eye: {
                togglePasswordVisibility();
            }
            break;

            case R.id.tv_forgot_password: {
                startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class));
                slideInFromRight();
            }
            break;

            case R.id.btn_continue: {
                // The keyboard is closed before validation, so it is already down when any
                // snackbar appears.
                AppUtil.hideKeyboard(LoginActivity.this);
                validateAndLogin();
            }
            break;

            case R.id.fb_btn: {
                // Makes both fields unfocusable and hides their cursors before the Facebook flow
                // starts.
                passwordField.setFocusable(false);
                passwordField.setCursorVisible(false);
                emailField.setFocusable(false);
                emailField.setCursorVisible(false);
                startFacebookLogin();
            }
            break;

            case R.id.retry_net: {
                // Repeats whichever flow last set isEmailLoginPending.
                if (isEmailLoginPending) {
                    attemptEmailLogin();
                } else {
                    startFacebookLogin();
                }
            }
            break;
        }
    }

    /**
     * Order matters: views are bound first, listeners and extras next, and the description after
     * the extras. The Facebook callback is set up only after firebaseAuth is assigned, since the
     * callback chain uses it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        initViews();
        setClickListeners();
        readIntentExtras();
        setDescriptionText();

        try {
            // Clears any Facebook or Firebase session each time this screen is created, so it
            // starts signed out of both. An exception is printed and setup continues.
            signOutAll();
        } catch (Exception e) {
            e.printStackTrace();
        }

        firebaseAuth = FirebaseAuth.getInstance();
        initFacebookLogin();
    }

    /**
     * Only calls super.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }
}
