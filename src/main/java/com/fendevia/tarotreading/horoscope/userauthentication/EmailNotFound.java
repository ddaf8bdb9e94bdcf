/*
 * Collects an email address and sends it to the server for a user identified by the access token,
 * refresh token, user id and name passed in the launching intent. A valid address is trimmed and
 * sent to the update-email endpoint. On success, the intent values and the typed email are written
 * to AppPreferences and the activity finishes with RESULT_OK. Several failure paths sign the user
 * out of both the Facebook LoginManager and FirebaseAuth while staying on this screen. Back,
 * whether the system button or the back icon, opens a dialog that offers to log out and leave or
 * to continue here.
 */
package com.fendevia.tarotreading.horoscope.userauthentication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.login.LoginManager;
import com.google.firebase.auth.FirebaseAuth;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.models.UpdateEmailRequest;
import com.fendevia.tarotreading.horoscope.pojo.updateemail.UpdateEmailResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import retrofit2.Call;

public class EmailNotFound extends AppCompatActivity implements View.OnClickListener {

    private Context context;

    private EditText emailInput;

    private Button continueButton;
    private ImageView backButton;

    private RelativeLayout netLayout;
    private RelativeLayout progressLayout;
    private Button retryButton;
    /**
     * These five fields are filled only from intent extras in readIntentExtras; a missing extra
     * leaves a string null and userId 0.
     */
    private String accessToken;
    private String refreshToken;
    private String userEmail;
    private String userName;
    private int userId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_not_found);
        bindViews();
        setClickListeners();
        // Extras are read last, but before any click can trigger a request, so the token and id
        // are in place when sendUpdateEmail runs.
        readIntentExtras();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_continue:
                validateEmailInput();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.retry_net:
                // Retry sends the trimmed field text without running validateEmailInput again.
                updateEmailIfOnline(emailInput.getText().toString().trim());
                break;
        }
    }

    /**
     * Both checks look at the untrimmed text, while the request gets the trimmed text; on failure
     * the field gets an inline error and focus.
     */
    private void validateEmailInput() {
        TextView errorView;
        int errorMsg;

        // 1. Email – required
        if (TextUtils.isEmpty(
                emailInput.getText().toString())) {

            errorMsg = R.string.str_enter_email;
            emailInput.setError(getString(errorMsg));
            errorView = emailInput;
        }
        // 2. Email must be valid
        else if (!AppUtil.isValidEmail(emailInput.getText().toString())) {

            errorMsg = R.string.str_enter_valid_email;
            emailInput.setError(getString(errorMsg));
            errorView = emailInput;


        } else {

            updateEmailIfOnline(emailInput.getText().toString().trim());
            return;
        }

        errorView.setFocusable(true);
        errorView.requestFocus();

    }

    /**
     * Each extra is read only if its key is present; getIntExtra falls back to 0 if user_id holds
     * no int.
     */
    private void readIntentExtras() {
        if (getIntent() != null && getIntent().hasExtra("access_token")) {
            accessToken = getIntent().getStringExtra("access_token");
        }
        if (getIntent() != null && getIntent().hasExtra("user_id")) {
            userId = getIntent().getIntExtra("user_id", 0);
        }

        if (getIntent() != null && getIntent().hasExtra("user_name")) {
            userName = getIntent().getStringExtra("user_name");
        }

        if (getIntent() != null && getIntent().hasExtra("user_email")) {
            userEmail = getIntent().getStringExtra("user_email");

        }

        if (getIntent() != null && getIntent().hasExtra("refresh_token")) {
            refreshToken = getIntent().getStringExtra("refresh_token");
        }
    }


    private void bindViews() {
        context = this;
        emailInput = findViewById(R.id.et_email);
        continueButton = findViewById(R.id.btn_continue);
        backButton = findViewById(R.id.iv_back);
        netLayout = findViewById(R.id.net_layout);
        retryButton = findViewById(R.id.retry_net);
        progressLayout = findViewById(R.id.progress_lay);

    }

    /**
     * Signs out of Facebook and Firebase, then finishes without calling setResult, so the caller
     * gets the default RESULT_CANCELED.
     */
    private void logoutAndExit(Dialog dialog, View view) {
        dialog.dismiss();

        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();
        finish();

    }

    /**
     * The progress layout is hidden first so that both the null and non-null paths clear it.
     */
    private void handleUpdateResponse(UpdateEmailResponse response) {
        progressLayout.setVisibility(View.GONE);

        if (response == null) {
            Toast.makeText(context, "" + getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }

        processUpdateResult(response);
    }

    /**
     * A network failure hides progress, shows the error and signs out, but leaves the activity
     * open so the user can retry or go back.
     */
    private void handleUpdateError(NetworkErrorType error) {
        progressLayout.setVisibility(View.GONE);

        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
        LoginManager.getInstance().logOut();
        FirebaseAuth.getInstance().signOut();

    }


    private void processUpdateResult(UpdateEmailResponse response) {

        // EC 200 with AEC 0 and a true RV is the only path that saves the login. A false RV, a
        // known non-zero AEC, or any other EC signs the user out and shows a message.
        switch (response.getUpdateMyEmailResult().getEC()) {

            case 200:

                int resultCode = response.getUpdateMyEmailResult().getAEC();
                switch (resultCode) {
                    case 0:

                        if (response.getUpdateMyEmailResult().isRV()) {

                            // Stores the values taken from the intent and the email typed here.
                            // The Facebook login flag is always set to true on this path.
                            AppPreferences.getInstance(context).setLoggedIn(context, true);
                            AppPreferences.getInstance(context).setProfileKeyY(context, accessToken);
                            AppPreferences.getInstance(context).setProfileKeyZ(context, refreshToken);
                            AppPreferences.getInstance(context).setLoggedInWithFacebook(context, true);
                            AppPreferences.getInstance(context).setUserId(context, userId);
                            AppPreferences.getInstance(context).setUserName(context, userName);
                            AppPreferences.getInstance(context).setUserEmail(context, emailInput.getText().toString().trim());
                            // setResult comes before finish so the caller receives RESULT_OK.
                            setResult(RESULT_OK);
                            finish();


                        } else {
                            LoginManager.getInstance().logOut();
                            FirebaseAuth.getInstance().signOut();
                            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
                        }
                        break;
                    default:
                        ApiResultCode apiResultCode = ApiResultCode.fromCode(resultCode);
                        // An AEC that ApiResultCode does not know returns here before the sign-out
                        // lines, so the user stays signed in and sees no message.
                        if (apiResultCode == null) return;
                        AppUtil.showSnackbar(findViewById(android.R.id.content), apiResultCode.getMessage());
                        LoginManager.getInstance().logOut();
                        FirebaseAuth.getInstance().signOut();
                        break;
                }
                break;

            default:
                LoginManager.getInstance().logOut();
                FirebaseAuth.getInstance().signOut();
                AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
                break;
        }
    }

    private void setClickListeners() {
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Reuses the common dialog layout, sets its empty_view and btn_login visible, and relabels the
     * two buttons. btn_ok becomes log out and leads to logoutAndExit, while btn_login becomes
     * continue and only dismisses the dialog. The dialog cannot be cancelled, so one of the two
     * buttons must be pressed.
     */
    private void showLogoutDialog() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.common_dialog_lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        TextView dialogMsg = dialog.findViewById(R.id.dialog_msg);
        View okBtn = dialog.findViewById(R.id.btn_ok);
        dialog.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btn_login).setVisibility(View.VISIBLE);

        ((TextView) dialog.findViewById(R.id.btn_login)).setText(getString(R.string.str_continue));
        ((TextView) dialog.findViewById(R.id.btn_ok)).setText(getString(R.string.str_logOut));
        dialogMsg.setText(getString(R.string.str_log_out_desc_txt));
        okBtn.setOnClickListener(view -> logoutAndExit(dialog, view));
        dialog.findViewById(R.id.btn_login).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * When offline it only shows the network layout, whose retry button calls back here with the
     * current field text.
     */
    private void updateEmailIfOnline(String enteredEmail) {
        if (AppUtil.isNetworkAvailable(context)) {
            if (netLayout.getVisibility() == View.VISIBLE)
                netLayout.setVisibility(View.GONE);

            sendUpdateEmail(enteredEmail);
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    private void sendUpdateEmail(String enteredEmail) {

        // Shown only if it is hidden, so a resend from onPaymentSuccess, which hides the layout
        // first, shows it again.
        if (progressLayout.getVisibility() == View.GONE) progressLayout.setVisibility(View.VISIBLE);

        // The token comes from the intent rather than from preferences; if the access_token extra
        // was absent, the header text becomes "Bearer null".
        String token = "Bearer " + accessToken;
        Call<UpdateEmailResponse> call = ApiClientFactory.createService(token).updateEmail(buildUpdateEmailRequest(enteredEmail, userId));

        RetroCallManager helper = new RetroCallManager();
        helper.enqueueWithRefresh(context,
                getString(R.string.str_processing),
                call,
                this::handleUpdateResponse,
                this::handleUpdateError, new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // Resends the same address captured in enteredEmail, not the current field
                        // text.
                        progressLayout.setVisibility(View.GONE);
                        sendUpdateEmail(enteredEmail);
                    }

                    @Override
                    public void onPaymentFailed() {
                        progressLayout.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Overridden so that both the system back button and the back icon, which calls onBackPressed,
     * show the logout dialog instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        showLogoutDialog();
    }

    /**
     * Positional arguments for UpdateEmailRequest: the entered email first, then the user id.
     */
    private UpdateEmailRequest buildUpdateEmailRequest(String enteredEmail, int userId) {
        return new UpdateEmailRequest(
                enteredEmail,
                userId
        );
    }
}
