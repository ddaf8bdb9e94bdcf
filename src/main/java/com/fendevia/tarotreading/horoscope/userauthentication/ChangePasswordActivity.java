/*
 * Lets a signed-in user change their password: the three password fields are checked in a fixed
 * order, and a change request is sent with a freshly signed bearer token once every check passes.
 * The server reply is read in processResult, where a success code opens a modal dialog whose OK
 * button closes the screen, and a known error code is shown in a snackbar. A layout shown when
 * there is no network offers a retry that resubmits the current field text without running
 * validation again. Eye icons switch each field between hidden and plain text, and each field
 * tracks its state in its own boolean flag.
 */
package com.fendevia.tarotreading.horoscope.userauthentication;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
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
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.models.ChangePasswordRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.pojo.changepassword.ChangePasswordResponse;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import retrofit2.Call;

public class ChangePasswordActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set to this activity in bindViews; every later call that needs a Context uses it, so
     * bindViews must run before any click.
     */
    private Context context;

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;

    private Button continueButton;
    private ImageView backButton;
    private ImageView oldPasswordEye;
    private ImageView newPasswordEye;
    private ImageView confirmPasswordEye;

    private RelativeLayout netLayout;
    private Button retryButton;

    /**
     * Each flag records whether its field currently shows plain text; all start false, so the
     * first tap on an eye icon reveals the text.
     */
    private boolean oldPasswordVisible = false;
    private boolean newPasswordVisible = false;
    private boolean confirmPasswordVisible = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Views are bound before listeners are attached, since setClickListeners dereferences the
        // fields that bindViews fills.
        bindViews();
        setClickListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry goes straight to submission, skipping validateInputs, so it sends whatever the
            // fields hold at that moment.
            case R.id.retry_net:
                submitChangePassword();
                break;
            case R.id.btn_continue:
                AppUtil.hideKeyboard(ChangePasswordActivity.this);
                validateInputs();
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_old_password_eye:
                toggleOldPasswordVisibility();
                break;
            case R.id.iv_new_password_eye:
                toggleNewPasswordVisibility();
                break;
            case R.id.iv_confirm_password_eye:
                toggleConfirmPasswordVisibility();
                break;
        }
    }

    private void bindViews() {
        context = this;
        confirmPasswordInput = findViewById(R.id.et_confirm_new_password);
        oldPasswordInput = findViewById(R.id.et_old_password);
        newPasswordInput = findViewById(R.id.et_new_password);
        continueButton = findViewById(R.id.btn_continue);
        backButton = findViewById(R.id.iv_back);
        oldPasswordEye = findViewById(R.id.iv_old_password_eye);
        newPasswordEye = findViewById(R.id.iv_new_password_eye);
        confirmPasswordEye = findViewById(R.id.iv_confirm_password_eye);
        netLayout = (RelativeLayout) findViewById(R.id.net_layout);
        retryButton = findViewById(R.id.retry_net);
    }

    private void setClickListeners() {
        continueButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        oldPasswordEye.setOnClickListener(this);
        newPasswordEye.setOnClickListener(this);
        confirmPasswordEye.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * Checks run top to bottom and stop at the first failure, which gets an inline error and
     * focus; only the final match case submits. Example: old "abc123", new "newpass99" and confirm
     * "newpass99" pass every step, and since the old password has 6 characters the request is
     * submitted.
     */
    private void validateInputs() {
        TextView errorView;
        int errorMsg;

        // 1. Old Password – must not be empty
        if (TextUtils.isEmpty(
                oldPasswordInput.getText().toString())) {

            errorMsg = R.string.str_please_enter_old_password;
            oldPasswordInput.setError(getString(errorMsg));
            oldPasswordInput.requestFocus();
            errorView = oldPasswordInput;

        }

        // 2. New Password – required + min length 8
        else if (!TextUtils.isEmpty(
                newPasswordInput.getText().toString().trim())) {

            if (newPasswordInput.getText().toString().trim().length() > 0) {

                // The length test uses the untrimmed text while the emptiness test above trims, so
                // spaces count toward the 8: "abc" followed by five spaces passes both tests.
                if (newPasswordInput.getText().length() >= 8) {

                    // 3. Confirm Password – must not be empty
                    if (TextUtils.isEmpty(
                            confirmPasswordInput.getText().toString())) {

                        errorMsg = R.string.str_please_confirm_password;
                        confirmPasswordInput.setError(getString(errorMsg));
                        confirmPasswordInput.requestFocus();
                        errorView = confirmPasswordInput;

                    }

                    // 4. Old & New password must not be same
                    else if (oldPasswordInput.getText().toString()
                            .trim()
                            .equalsIgnoreCase(
                                    newPasswordInput.getText()
                                            .toString()
                                            .trim())) {

                        // Reached when the trimmed passwords match ignoring case, for example old
                        // "Secret12" and new "secret12".
                        errorMsg = R.string.str_old_new_pass_not_same;
                        newPasswordInput.setError(
                                getString(errorMsg));
                        newPasswordInput.requestFocus();
                        errorView = newPasswordInput;

                    }

                    // 5. New & Confirm password must match
                    else if (newPasswordInput.getText().toString()
                            .equals(
                                    confirmPasswordInput.getText()
                                            .toString())) {

                        // New and confirm matched exactly, with case and spaces counting; the old
                        // password must still have at least 6 characters, otherwise a snackbar is
                        // shown and no inline error is set.
                        if (oldPasswordInput.getText().length() >= 6)  submitChangePassword();
                        else AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.str_invalid_old_password));


                        // Returns so that the focus step at the end is skipped for both the submit
                        // path and the snackbar path.
                        return;

                    } else {

                        errorMsg = R.string.confirm_password_not_match;
                        confirmPasswordInput.setError(
                                getString(errorMsg));
                        confirmPasswordInput.requestFocus();
                        errorView = confirmPasswordInput;

                    }

                } else {

                    errorMsg = R.string.str_password_length;
                    newPasswordInput.setError(getString(errorMsg));
                    newPasswordInput.setFocusable(true);
                    newPasswordInput.requestFocus();
                    // These branches return early and set focusability themselves, leaving
                    // errorView unassigned.
                    return;

                }

            } else {

                errorMsg = R.string.str_password_can_not_empty;
                newPasswordInput.setError(getString(errorMsg));
                newPasswordInput.setFocusable(true);
                newPasswordInput.requestFocus();
                return;

            }

        } else {

            errorMsg = R.string.str_please_enter_new_password;
            newPasswordInput.setError(getString(errorMsg));
            newPasswordInput.requestFocus();
            errorView = newPasswordInput;
        }

        // Reached only from branches that set errorView; EditText is a TextView, so any of the
        // three inputs fits.
        errorView.setFocusable(true);
    }

    /**
     * Rechecks the network on every call, including retry and the payment callback; when offline
     * it only shows the network layout and sends nothing.
     */
    private void submitChangePassword() {
        if (AppUtil.isNetworkAvailable(context)) {
            if (netLayout.getVisibility() == View.VISIBLE)
                netLayout.setVisibility(View.GONE);

            // Field text is read at call time, the user id comes from AppPreferences, and the two
            // literal strings arrive as appName and apiKey, in that order.
            callChangePasswordApi(oldPasswordInput.getText().toString(), newPasswordInput.getText().toString(), confirmPasswordInput.getText().toString(), AppPreferences.getInstance(context).getUserId(context), "YOUR_APP_ID", "YOUR_API_SECRET");
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    private void callChangePasswordApi(
            String oldPassword,
            String newPassword,
            String confirmPassword,
            int userId,
            String appName,
            String apiKey) {
        // The same processing text is shown in the progress dialog and handed to RetroCallManager.
        String processing = getString(R.string.str_processing);

        AppUtil.showSimpleProgress(context, processing);
        // A new signed token is built for each request; it is not read from stored preferences.
        String token = "Bearer " + new HoroscopeJwtGenerator().buildSignedToken();
        Call<ChangePasswordResponse> call = ApiClientFactory.createService(token).changePassword(buildRequest(newPassword, oldPassword, confirmPassword, userId, appName, apiKey));

        RetroCallManager helper = new RetroCallManager();
        // handleResponse and handleError both dismiss the progress dialog, and so do both
        // PaymentListener branches. onPaymentSuccess also reruns submitChangePassword, which shows
        // a new progress dialog and builds a new call.
        helper.enqueueWithRefresh(context,
                processing,
                call,
                this::handleResponse,
                this::handleError, new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissProgress();
                        submitChangePassword();
                    }

                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissProgress();

                    }
                });
    }

    /**
     * Arguments are passed by position into ChangePasswordRequest in a different order from this
     * method's parameters; swapping any two of the same-typed strings here would send them under
     * the wrong fields without a compile error.
     */
    private ChangePasswordRequest buildRequest(String newPassword, String oldPassword, String confirmPassword, int userId, String appName, String apiKey) {
        return new ChangePasswordRequest(
                newPassword,
                apiKey,
                userId,
                appName,
                oldPassword,
                confirmPassword

        );
    }

    /**
     * Progress is dismissed before the null check so that a null body still clears it; a null body
     * only gets a short error toast.
     */
    private void handleResponse(ChangePasswordResponse response) {
        AppUtil.dismissProgress();

        if (response == null) {
            Toast.makeText(context, getString(R.string.error), Toast.LENGTH_SHORT).show();
            return;
        }
        processResult(response);
    }

    private void handleError(NetworkErrorType error) {
        AppUtil.dismissProgress();
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    private void processResult(ChangePasswordResponse response) {

        // Only an EC of 200 is handled, and any other EC leaves the screen as it is with no
        // message. Inside that case, AEC 0 means success, and other AEC values are looked up in
        // ApiResultCode; a code it does not know returns without any message.
        switch (response.getChangePasswordResult().getEC()) {

            case 200:
                int resultCode = response.getChangePasswordResult().getAEC();
                switch (resultCode) {
                    case 0:

                        // An AEC of 0 with a null RV shows nothing; the dialog appears only when
                        // RV is present.
                        if (response.getChangePasswordResult().getRV() != null) {
                            // The string resource carries the IDS_COMPANY_NAME token, which is
                            // replaced here with the company_name resource.
                            showSuccessDialog(getString(R.string.str_password_reset_successfully).replace("IDS_COMPANY_NAME", getString(R.string.company_name)));
                        }
                        break;
                    default:
                        ApiResultCode apiResultCode = ApiResultCode.fromCode(resultCode);
                        if (apiResultCode == null) return;
                        AppUtil.showSnackbar(findViewById(android.R.id.content), apiResultCode.getMessage());
                        break;
                }
                break;
        }
    }

    /**
     * The dialog is full-screen, has a transparent background and cannot be cancelled, so back
     * presses and taps outside do nothing. The OK button is the only way out, and it finishes the
     * activity.
     */
    private void showSuccessDialog(String goodMsg) {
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
        dialogMsg.setText(goodMsg);
        okBtn.setOnClickListener(view -> closeDialogAndFinish(dialog, view));
        dialog.show();
    }

    private void closeDialogAndFinish(Dialog dialog, View view) {
        dialog.dismiss();
        finish();

    }


    /**
     * Hidden means the text class plus the password variation; shown means the plain text class
     * alone.
     */
    private void toggleOldPasswordVisibility() {
        if (oldPasswordVisible) {
            oldPasswordVisible = false;
            oldPasswordEye.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_close));
            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            oldPasswordVisible = true;

            oldPasswordEye.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_open));

            oldPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The font is set again after every input type change because setInputType can swap the
        // typeface for password variations. The cursor is then moved to the end so typing
        // continues after the existing text.
        Typeface font = ResourcesCompat.getFont(context, R.font.copperplate_regular);
        oldPasswordInput.setTypeface(font);
        oldPasswordInput.setSelection(oldPasswordInput.getText().length());
    }

    /**
     * Same steps as toggleOldPasswordVisibility, applied to the new password field and its flag.
     */
    private void toggleNewPasswordVisibility() {
        if (newPasswordVisible) {
            newPasswordVisible = false;
            newPasswordEye.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_close));
            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            newPasswordVisible = true;

            newPasswordEye.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_open));

            newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        Typeface font = ResourcesCompat.getFont(context, R.font.copperplate_regular);
        newPasswordInput.setTypeface(font);
        newPasswordInput.setSelection(newPasswordInput.getText().length());
    }

    /**
     * Same steps again, for the confirm field.
     */
    private void toggleConfirmPasswordVisibility() {
        if (confirmPasswordVisible) {
            confirmPasswordVisible = false;
            confirmPasswordEye.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_close));
            confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            confirmPasswordVisible = true;

            confirmPasswordEye.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_eye_open));

            confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        Typeface font = ResourcesCompat.getFont(context, R.font.copperplate_regular);
        confirmPasswordInput.setTypeface(font);
        confirmPasswordInput.setSelection(confirmPasswordInput.getText().length());
    }

}
