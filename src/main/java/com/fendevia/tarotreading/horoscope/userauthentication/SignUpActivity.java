/*
 * Runs a sign-up form that collects a name, a birth date, an email and two password fields, checks
 * them in a fixed order, and, when the network is up, posts a registration request signed with a
 * newly built bearer token. onCreate wires the views and listeners, builds the clickable policy
 * and terms sentence, and copies navigation and payment extras from the starting intent into
 * fields. Those fields are later sent in the request or passed on to the login screen. The chosen
 * birth date lives in dobMillis, which the date picker, the DOB field and the request all share. A
 * successful response stores the session in AppPreferences, then routes by the ProfileKeys flags.
 */
package com.fendevia.tarotreading.horoscope.userauthentication;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.models.SignUpRequest;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.RV;
import com.fendevia.tarotreading.horoscope.pojo.SignUpResponse;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;
import com.fendevia.tarotreading.horoscope.screen.PersonalizedPredActivity;
import com.fendevia.tarotreading.horoscope.util.ProfileKeys;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import java.util.Calendar;

import retrofit2.Call;

/**
 * showSnackbar, showWarningDialog, getErrorMessage and navigateBack are not declared in this
 * class, so they resolve through the SubscriptionActivity hierarchy. The single onClick below
 * handles every view registered in setClickListeners.
 */
public class SignUpActivity extends SubscriptionActivity implements View.OnClickListener {
    private TextView tvLogin;
    /**
     * Holds this activity and is assigned in initViews, so nothing that uses it may run before
     * initViews.
     */
    private Context context;

    private Button btnContinue, btnRetryNet;
    private EditText etDob, etName, etPassword, etEmail, etConfirmPassword;
    private ImageView ivBack, ivPasswordEye, ivConfirmPasswordEye;
    /**
     * Both visibility flags start false, which matches the hidden state the eye toggles switch out
     * of.
     */
    private boolean passwordVisible;
    private boolean confirmPasswordVisible;
    private TextView txtPolicyEula;
    private RelativeLayout progressLay, netLayout;

    /**
     * Checked and dismissed by dismissDialog from onPause and onDestroy whenever it is non-null
     * and showing.
     */
    private Dialog dialog;

    private NestedScrollView scrollView;
    /**
     * isGoingFromChatScreen decides whether finishWithResult reports RESULT_OK. Both flags are
     * passed on to LoginActivity.
     */
    private boolean isGoingFromChatScreen, isComingFromOffers;

    /**
     * orderId, transactionId and transCode are sent in every sign-up request and passed on to
     * LoginActivity. They stay null or 0 when the intent lacks them.
     */
    private String orderId;
    private int transactionId, transCode;
    /**
     * Zero means no date has been picked yet, so showDatePicker then opens on today's date.
     */
    private long dobMillis;
    private boolean isComingFromThankyou, isComingFromAdfreeThankyou;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // initViews has to run first, because setClickListeners and setupPrivacyText use the
        // context and view fields it assigns.
        initViews();
        setClickListeners();
        setupPrivacyText();
        readIntentExtras();
    }

    /**
     * Each field is set only when its key is present, so a missing extra leaves the field at its
     * Java default of false, null or 0.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().hasExtra("is_going_from_chat_screen")) {
            isGoingFromChatScreen = getIntent().getBooleanExtra("is_going_from_chat_screen", false);
        }

        if (getIntent() != null && getIntent().hasExtra("IS_COMING_FROM_THANKYOU")) {
            isComingFromThankyou = getIntent().getBooleanExtra("IS_COMING_FROM_THANKYOU", false);
        }

        if (getIntent() != null && getIntent().hasExtra("IS_COMING_FROM_ADFREE_THANKYOU")) {
            isComingFromAdfreeThankyou = getIntent().getBooleanExtra("IS_COMING_FROM_ADFREE_THANKYOU", false);
        }

        if (getIntent() != null && getIntent().hasExtra("IS_COMING_FROM_OFFERS")) {
            isComingFromOffers = getIntent().getBooleanExtra("IS_COMING_FROM_OFFERS", false);
        }

        if (getIntent() != null && getIntent().hasExtra("IS_COMING_FROM_OFFERS_WITHOUT_LOGIN")) {
            getIntent().getBooleanExtra("IS_COMING_FROM_OFFERS_WITHOUT_LOGIN", false);
        }

        if (getIntent() != null && getIntent().hasExtra("order_id")) {
            orderId = getIntent().getStringExtra("order_id");
        }

        if (getIntent() != null && getIntent().hasExtra("TRANSACTION_ID")) {
            transactionId = getIntent().getIntExtra("TRANSACTION_ID", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("TRANS_CODE")) {
            transCode = getIntent().getIntExtra("TRANS_CODE", 0);
        }
    }

    /**
     * Looks up every view this activity touches and sets the toolbar title. The clickable DOB
     * field, the eye icons and the retry button all get their listeners afterwards in
     * setClickListeners.
     */
    private void initViews() {
        context = SignUpActivity.this;
        new AppPreferences(context);
        btnContinue = (Button) findViewById(R.id.btn_continue);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        etPassword = (EditText) findViewById(R.id.et_password);
        etConfirmPassword = (EditText) findViewById(R.id.et_confirm_password);
        etName = (EditText) findViewById(R.id.et_name);
        etDob = (EditText) findViewById(R.id.et_dob);
        etEmail = findViewById(R.id.et_email);
        txtPolicyEula = (TextView) findViewById(R.id.txtPolicyEula);
        progressLay = (RelativeLayout) findViewById(R.id.progress_lay);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        btnRetryNet = (Button) findViewById(R.id.retry_net);
        ivPasswordEye = (ImageView) findViewById(R.id.iv_password_eye);
        ivConfirmPasswordEye = (ImageView) findViewById(R.id.iv_confirm_password_eye);
        tvLogin = findViewById(R.id.tv_login);
        TextView tvSugnupInfo = findViewById(R.id.tv_signup_info);

        TextView titleCenterTv = findViewById(R.id.title_center_tv);
        scrollView = findViewById(R.id.nsView);
        titleCenterTv.setText(getString(R.string.sign_up));
    }

    /**
     * Starts from a Calendar set to now and overwrites only year, month and day, so the current
     * time of day is kept in dobMillis. The month is zero-based, as the picker delivers it. For
     * example, picking year 1990, month 4, day 12 yields May 12 1990, which is shown as
     * 05-12-1990.
     */
    private void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        dobMillis = cal.getTimeInMillis();
        updateDobField();
    }

    /**
     * Runs as the success callback of enqueueWithRefresh. It hides the progress overlay in both
     * branches, and a null body gets only a generic error toast.
     */
    private void handleSignUpResponse(SignUpResponse response) {
        progressLay.setVisibility(View.GONE);

        if (response == null) {
            Toast.makeText(
                    context,
                    getString(R.string.error),
                    Toast.LENGTH_SHORT
            ).show();
        } else {
            processSignUpResult(response);
        }
    }

    /**
     * Hides the progress overlay that performSignUp showed and reports the message carried by the
     * network error type.
     */
    private void onSignUpError(NetworkErrorType error) {
        progressLay.setVisibility(View.GONE);

        AppUtil.showSnackbar(
                findViewById(android.R.id.content),
                error.getMessage()
        );
    }

    /**
     * Shows the progress overlay, which one of the callbacks passed in callSignUpApi later hides.
     * Name and email are trimmed and the password is not. The DOB is formatted again from
     * dobMillis instead of being read from the field, so it uses the same MM-dd-yyyy pattern as
     * the display.
     */
    private void performSignUp() {
        progressLay.setVisibility(View.VISIBLE);
        String name = etName.getText().toString().trim();
        String Dob = DateFormatter.formatDate(dobMillis, "MM-dd-yyyy");
        String email = etEmail.getText().toString().trim();
        String password = etPassword.getText().toString();
        String confromPassword = etPassword.getText().toString();
        String gender = "";
        String adId = "YOUR_APP_ID";
        String secret = "YOUR_CLIENT_SECRET";
        callSignUpApi(email, Dob, password, confromPassword, name, gender, adId, secret);
    }

    /**
     * Checks three levels in order: the outer code EC, then the inner code AEC, then the returned
     * data RV. Only EC 200 with AEC 0 and a non-null RV leads to a logged-in session. Every other
     * outcome shows a message or returns silently, without navigating.
     */
    private void processSignUpResult(SignUpResponse response) {
        int ec = response.getRegisterWithEmailResult().getEC();

        // Matches only EC 35. That case shows a blocking warning dialog: the generic message when
        // AEC is 0, and otherwise the message that getErrorMessage maps from AEC.
        if (ec != 200 && ec == 35) {
            int errorCode = response.getRegisterWithEmailResult().getAEC();

            String msg = (errorCode == 0)
                    ? getString(R.string.generic_message)
                    : getErrorMessage(context, errorCode);

            showWarningDialog(msg);
            return;
        }

        // Every remaining non-200 EC, for example 500, ends with a generic error snackbar.
        if (ec != 200) {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));

            return;
        }

        int apiErrorCode = response.getRegisterWithEmailResult().getAEC();

        if (apiErrorCode != 0) {
            // A nonzero AEC that ApiResultCode cannot map returns without any message. A mapped
            // one shows that code's message in a snackbar.
            ApiResultCode resultCode = ApiResultCode.fromCode(apiErrorCode);

            if (resultCode == null) {
                return;
            }

            AppUtil.showSnackbar(
                    findViewById(android.R.id.content),
                    resultCode.getMessage()
            );

            return;
        }

        RV data = response.getRegisterWithEmailResult().getRV();

        if (data == null) {
            return;
        }

        // Stores the session: the logged-in flag, the access token under key Y, the refresh token
        // under key Z, plus id, name and email from RV. The DOB is stored as the displayed
        // MM-dd-yyyy text.
        AppPreferences.getInstance(context).setLoggedIn(context, true);
        AppPreferences.getInstance(context).setProfileKeyY(context, data.getAccessToken());
        AppPreferences.getInstance(context).setProfileKeyZ(context, data.getRefreshToken());
        AppPreferences.getInstance(context).setUserId(context, data.getUserId());
        AppPreferences.getInstance(context).setUserName(context, data.getUserName());
        AppPreferences.getInstance(context).setUserEmail(context, data.getEmail());
        AppPreferences.getInstance(context).setUserDob(context, etDob.getText().toString());

        AppUtil.showSnackbar(
                findViewById(android.R.id.content),
                getString(R.string.registration_successfully)
        );

        Intent intent;

        // When profile creation is disabled, a user who already has a profile just finishes back
        // to the caller. Otherwise isProfileRequired is set and the profile form opens. When
        // profile creation is enabled, an existing profile goes to the personalised predictions
        // screen and a missing one goes to the profile form.
        if (!ProfileKeys.isProfileCreationEnabled) {
            boolean profileIn = AppPreferences.getInstance(context)
                    .isProfileIn(context);

            if (profileIn) {
                finishWithResult();
                return;
            }

            ProfileKeys.isProfileRequired = true;
            intent = new Intent(context, FillUserProfileActivity.class);

        } else {
            boolean profileIn = AppPreferences.getInstance(context)
                    .isProfileIn(context);

            if (profileIn) {
                intent = new Intent(context, PersonalizedPredActivity.class);
            } else {
                intent = new Intent(context, FillUserProfileActivity.class);
            }
        }

        // Finishing after the new screen starts keeps back navigation from returning to this form.
        startActivity(intent);
        finish();
    }

    /**
     * Opens a spinner-style picker on the previously chosen date, or on today when dobMillis is 0.
     * Dates are limited to January 1 1900 (at the current time of day) through the same day one
     * year from today. For example, if today were March 3 2024, the latest selectable day would be
     * March 3 2025.
     */
    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();

        if (dobMillis != 0) {
            calendar.setTimeInMillis(dobMillis);
        }

        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(Calendar.YEAR, 1900);
        minCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        minCalendar.set(Calendar.DAY_OF_MONTH, 1);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                AlertDialog.THEME_HOLO_LIGHT,
                (view, year, month, dayOfMonth) -> onDateSet(view, year, month, dayOfMonth),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        Calendar maxCalendar = Calendar.getInstance();
        // Only the year moves forward by one. Month and day are set to the values they already
        // had, so they stay at today's.
        maxCalendar.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR) + 1);
        maxCalendar.set(Calendar.MONTH, maxCalendar.get(Calendar.MONTH));
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(maxCalendar.getTimeInMillis());

        // Applies the starting date again once the min and max bounds are in place.
        datePickerDialog.getDatePicker().updateDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        datePickerDialog.getDatePicker().setSpinnersShown(true);

        datePickerDialog.show();
    }

    /**
     * Every clickable view sends its taps to this activity's onClick, which switches on the view
     * id.
     */
    private void setClickListeners() {
        btnContinue.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        etDob.setOnClickListener(this);
        ivPasswordEye.setOnClickListener(this);
        btnRetryNet.setOnClickListener(this);
        ivConfirmPasswordEye.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
    }

    /**
     * Shows the chosen date in the same MM-dd-yyyy pattern that performSignUp sends, and clears
     * any error mark on the field.
     */
    private void updateDobField() {
        String formattedDate = DateFormatter.formatDate(dobMillis, "MM-dd-yyyy");

        etDob.setText(formattedDate);
        etDob.setError(null);
    }

    /**
     * Replaces the keyword inside str_sign_up_privacy with the privacy policy label, then appends
     * a space and the terms label. Each label is found with indexOf, so both labels must occur in
     * the built sentence. A missing one gives -1, and setSpan rejects that negative range.
     * Clickable and colour spans match labels without regard to case, while underline spans match
     * them exactly.
     */
    private void setupPrivacyText() {
        //IDS_PRIVACY_POLICY is a Keyword used to Spannable text
        String raw = getString(R.string.str_sign_up_privacy)
                .replace(
                        "IDS_PRIVACY_POLICY",
                        getResources().getString(R.string.privacy_policy)
                ) + " " + getString(R.string.terms);

        SpannableString spannable = new SpannableString(raw);

        String policyText = getString(R.string.privacy_policy);
        String termsText = getString(R.string.terms);

        ClickableSpan policyClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the privacy page in a browser via ACTION_VIEW only when AppUtil reports a
                // network connection, and otherwise shows the no-connection toast.
                if (AppUtil.isNetworkAvailable(context)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse("https://www.company.example/privacy-policy/"));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(
                            SignUpActivity.this,
                            "" + getResources().
                                    getString(R.string.internet_con_toast_msg),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Keeps the default link styling but turns off its underline. The separate
                // UnderlineSpan and colour spans added below control how the labels look.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan termsClick = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Same behaviour as the policy span, opening the end-user licence page instead.
                if (AppUtil.isNetworkAvailable(context)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);

                    browserIntent.setData(Uri.parse("https://www.company.example/eula/"));

                    startActivity(browserIntent);
                } else {
                    Toast.makeText(
                            SignUpActivity.this,
                            "" + getResources().
                                    getString(R.string.internet_con_toast_msg),
                            Toast.LENGTH_SHORT
                    ).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        spannable.setSpan(
                policyClick,
                raw.toLowerCase().indexOf(policyText.toLowerCase()),
                raw.toLowerCase().indexOf(policyText.toLowerCase()) + policyText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannable.setSpan(
                termsClick,
                raw.toLowerCase().indexOf(termsText.toLowerCase()),
                raw.toLowerCase().indexOf(termsText.toLowerCase()) + termsText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        spannable.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_color)),
                raw.toLowerCase().indexOf(policyText.toLowerCase()),
                raw.toLowerCase().indexOf(policyText.toLowerCase()) + policyText.length(),
                0
        );

        spannable.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(context, R.color.yellow_color)),
                raw.toLowerCase().indexOf(termsText.toLowerCase()),
                raw.toLowerCase().indexOf(termsText.toLowerCase()) + termsText.length(),
                0
        );

        spannable.setSpan(
                new UnderlineSpan(),
                raw.indexOf(policyText),
                raw.indexOf(policyText) + policyText.length(),
                0
        );

        spannable.setSpan(
                new UnderlineSpan(),
                raw.indexOf(termsText),
                raw.indexOf(termsText) + termsText.length(),
                0
        );

        // LinkMovementMethod is what routes taps on the text to the ClickableSpan onClick
        // handlers; without it the labels would not respond.
        txtPolicyEula.setLinksClickable(true);
        txtPolicyEula.setMovementMethod(LinkMovementMethod.getInstance());
        txtPolicyEula.setText(spannable, TextView.BufferType.SPANNABLE);
        txtPolicyEula.setText(spannable);
    }

    /**
     * Flips confirmPasswordVisible and swaps the eye icon. Visible uses TYPE_CLASS_TEXT; hidden
     * uses input type 129 as written. The custom font is set again after each input type change so
     * both states show the same font. The cursor is moved to the end so the user keeps typing
     * after the existing text.
     */
    private void toggleConfirmPasswordVisibility() {
        if (confirmPasswordVisible) {
            confirmPasswordVisible = false;

            ivConfirmPasswordEye.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_eye_close)
            );

            etConfirmPassword.setInputType(129);

        } else {
            confirmPasswordVisible = true;

            ivConfirmPasswordEye.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_eye_open)
            );

            etConfirmPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        etConfirmPassword.setTypeface(
                ResourcesCompat.getFont(
                        context,
                        R.font.copperplate_regular
                )
        );

        etConfirmPassword.setSelection(etConfirmPassword.getText().length());
    }

    /**
     * Same toggle for the main password field, driven by passwordVisible and the password eye
     * icon.
     */
    private void togglePasswordVisibility() {
        if (passwordVisible) {
            passwordVisible = false;

            ivPasswordEye.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_eye_close)
            );

            etPassword.setInputType(129);

        } else {
            passwordVisible = true;

            ivPasswordEye.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_eye_open)
            );

            etPassword.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        etPassword.setTypeface(
                ResourcesCompat.getFont(
                        context,
                        R.font.copperplate_regular
                )
        );

        etPassword.setSelection(etPassword.getText().length());
    }

    /**
     * Reports RESULT_OK only when opened from the chat screen. In every other case the caller gets
     * the default result.
     */
    private void finishWithResult() {
        if (isGoingFromChatScreen) {
            setResult(RESULT_OK);
        }

        finish();
    }

    /**
     * With a connection, hides the offline layout if it is showing and starts the request. Without
     * one, shows the offline layout, whose retry button calls this method again.
     */
    private void checkNetworkAndSignUp() {
        if (AppUtil.isNetworkAvailable(context)) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                netLayout.setVisibility(View.GONE);
            }

            performSignUp();

        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new signed JWT on each call and sends the request with a Bearer header. The
     * listener's onPaymentSuccess repeats this method with the same arguments, which builds a new
     * token and request, while onPaymentFailed only hides the progress overlay. The result is
     * delivered to handleSignUpResponse or onSignUpError.
     */
    private void callSignUpApi(
            String email,
            String Dob,
            String password,
            String confromPassword,
            String name,
            String gender,
            String adId,
            String secret
    ) {
        HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
        String jwtToken = generator.buildSignedToken();

        Call<SignUpResponse> call = ApiClientFactory.createService("Bearer " + jwtToken).signUp(
                buildSignUpRequest(
                        Dob,
                        email,
                        secret,
                        name,
                        adId,
                        gender,
                        password,
                        confromPassword,
                        orderId,
                        transactionId,
                        transCode
                )
        );

        new RetroCallManager().enqueueWithRefresh(
                context,
                getString(R.string.str_signing_up),
                call,
                response -> handleSignUpResponse(response),
                error -> onSignUpError(error),
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        progressLay.setVisibility(View.GONE);

                        callSignUpApi(
                                email,
                                Dob,
                                password,
                                confromPassword,
                                name,
                                gender,
                                adId,
                                secret
                        );
                    }

                    @Override
                    public void onPaymentFailed() {
                        progressLay.setVisibility(View.GONE);
                    }
                }
        );
    }

    /**
     * Passes the values straight through in SignUpRequest's constructor order. That order differs
     * from callSignUpApi's parameter order, so keep both in line when editing either.
     */
    private SignUpRequest buildSignUpRequest(
            String Dob,
            String email,
            String secret,
            String name,
            String adId,
            String gender,
            String password,
            String confromPassword,
            String orderId,
            int transactionId,
            int transCode
    ) {
        return new SignUpRequest(
                Dob,
                email,
                secret,
                name,
                adId,
                gender,
                password,
                confromPassword,
                orderId,
                transactionId,
                transCode
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK for request code 101 is passed back to this screen's caller, and the screen
        // closes.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * When the offline layout is showing, the first back press only hides it; the next one runs
     * navigateBack.
     */
    @Override
    public void onBackPressed() {
        if (netLayout.getVisibility() == View.VISIBLE) {
            netLayout.setVisibility(View.GONE);
        } else {
            navigateBack(context);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_continue:
                // Hides the keyboard before validation so the snackbar and focused field are not
                // covered.
                AppUtil.hideKeyboard(this);
                validateInputs();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.retry_net:
                checkNetworkAndSignUp();
                break;
            case R.id.iv_confirm_password_eye:
                toggleConfirmPasswordVisibility();
                break;
            case R.id.iv_password_eye:
                togglePasswordVisibility();
                break;
            case R.id.et_dob:
                showDatePicker();
                break;
            // Switches to the login screen and passes on the chat flag, the payment values and the
            // entry flags so the login flow gets the same context. It then finishes this screen.
            case R.id.tv_login:
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("is_going_from_chat_screen", isGoingFromChatScreen);
                intent.putExtra("order_id", orderId);
                intent.putExtra("TRANSACTION_ID", transactionId);
                intent.putExtra("TRANS_CODE", transCode);
                intent.putExtra("IS_COMING_FROM_THANKYOU", isComingFromThankyou);
                intent.putExtra("IS_COMING_FROM_OFFERS", isComingFromOffers);
                intent.putExtra("IS_COMING_FROM_ADFREE_THANKYOU", isComingFromAdfreeThankyou);
                startActivity(intent);
                finish();

        }
    }

    /**
     * Only the first failing check runs. Its branch shows a snackbar and marks a field, which gets
     * focus at the end. For example, a name of three spaces passes isEmpty but fails the trim
     * check and gets the valid-name message. A 7-character password fails the length check, which
     * counts untrimmed characters. The DOB branch focuses its field itself and returns.
     */
    private void validateInputs() {
        EditText validationView = null;
        if (TextUtils.isEmpty(etName.getText().toString()))
        {
            showSnackbar(scrollView, getString(R.string.str_please_enter_name));
            etName.setFocusable(true);
            validationView = etName;
        }
        else if (etName.getText().toString().trim().length() <= 0)
        {
            showSnackbar(scrollView, getString(R.string.str_please_enter_valid_name));
            etName.setFocusable(true);
            validationView = etName;

        }
        else if (TextUtils.isEmpty(etDob.getText().toString()))
        {
            etDob.setFocusable(true);
            etDob.setFocusableInTouchMode(true);
            etDob.requestFocus();
            showSnackbar(scrollView, getString(R.string.str_please_choose_dob));
            return;

        }
        else if (TextUtils.isEmpty(etEmail.getText().toString()))
        {
            showSnackbar(scrollView, getString(R.string.str_enter_email));
            etEmail.setFocusable(true);
            validationView = etEmail;

        }
        else if (!AppUtil.isValidEmail(etEmail.getText().toString()))
        {
            showSnackbar(scrollView, getString(R.string.str_enter_valid_email));
            etEmail.setFocusable(true);
            validationView = etEmail;
        }
        else if (TextUtils.isEmpty(etPassword.getText().toString().trim()))
        {
            showSnackbar(scrollView, getString(R.string.str_enter_password));
            etPassword.setFocusable(true);
            validationView = etPassword;

        }
        else if (etPassword.getText().toString().trim().length() <= 0)
        {
            showSnackbar(scrollView, getString(R.string.str_password_can_not_empty));
            etPassword.setFocusable(true);
            validationView = etPassword;

        }
        else if (etPassword.getText().length() < 8)
        {
            showSnackbar(scrollView, getString(R.string.str_password_length));
            etPassword.setFocusable(true);
            validationView = etPassword;

        }
        else if (TextUtils.isEmpty(etConfirmPassword.getText().toString().trim()))
        {
            showSnackbar(scrollView, getString(R.string.str_enter_confirm_password));
            etConfirmPassword.setFocusable(true);
            validationView = etConfirmPassword;
        }
        else if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString()))
        {
            // Confirm password validation
            showSnackbar(scrollView, getString(R.string.confirm_password_not_match));
            etConfirmPassword.setFocusable(true);
            validationView = etConfirmPassword;
        }
        else
        {
            // All checks passed, so the method returns here. Every failing branch other than DOB
            // has set validationView, so the requestFocus below always has a non-null target.
            checkNetworkAndSignUp();
            return;
        }

        validationView.requestFocus();
    }

    /**
     * Dismisses only a non-null dialog that is currently showing. onPause and onDestroy both call
     * it, so a second call finds nothing to close.
     */
    private void dismissDialog() {
        // Dismiss dialog if showing
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        // Closing the dialog before the activity pauses keeps it from staying attached to a window
        // that is no longer in front.
        dismissDialog();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }
}
