/*
 * Drives a password-reset screen: the user types an email, it is checked for emptiness and format,
 * and when the device is online a request carrying the email and two fixed app credentials is sent
 * with a freshly signed bearer token. The reply passes through handleResponse into
 * handleForgotPasswordResult, which maps an outer and an inner result code to a confirmation
 * dialog or a snackbar. When offline, a network panel is shown instead, and both its retry button
 * and the back key act on that panel. Views and activityContext are set up in onCreate, so every
 * later step depends on that having run.
 */
package com.fendevia.tarotreading.horoscope.userauthentication;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.ForgotPasswordBinding;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.models.ForgetPasswordRequest;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.pojo.forgotpass.ForGotPassResponse;
import com.fendevia.tarotreading.horoscope.pojo.forgotpass.RV;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import retrofit2.Call;

public class ForgotPasswordActivity extends SubscriptionActivity implements View.OnClickListener {

    private EditText emailField;
    /**
     * Holds this same activity and is assigned in initViews, so it is null until onCreate has run.
     */
    private Context activityContext;
    ForgotPasswordBinding binding;
    /**
     * Offline panel; its visibility is the shared state that onBackPressed and submitIfOnline both
     * read and change.
     */
    private RelativeLayout netLayout;
    private Button retryButton;
    private ImageView backImage;
    private Button continueButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflating through the binding also installs the content view, which must happen before
        // initViews so its findViewById calls find the views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forgot_password);
        binding.setActivity(this);
        initViews();
        setClickListeners();
        setupPrivacyLinks(binding.messageText);
    }

    /**
     * Shows a loading dialog that is only closed by dismissAllDialogs in handleResponse,
     * handleError or the payment callbacks.
     */
    private void requestPasswordReset(String enteredEmail) {
        AppUtil.showLoading(activityContext,getString(R.string.please_wait));
        sendForgetPasswordRequest(
                enteredEmail,
                "YOUR_APP_USER",
                "YOUR_APP_SECRET"
        );
    }

    /**
     * EC is checked first: anything but 200 gives a generic error snackbar whatever AEC holds.
     * With EC 200, AEC 0 means success, AEC 4 gives "account not found", and other AEC values give
     * a retry message. For example, EC 200 with AEC 4 shows the account-not-found snackbar.
     */
    private void handleForgotPasswordResult(ForGotPassResponse response) {
        int apiCode = response.getForgotPasswordResult().getEC();
        if (apiCode == 200) {
            int forgotPasswordAEC = response.getForgotPasswordResult().getAEC();
            if (forgotPasswordAEC == 0) {
                RV forgotPasswordRV = response.getForgotPasswordResult().getRV();
                // With AEC 0 but no RV, the loading dialog is already gone and the user gets no
                // message at all.
                if (forgotPasswordRV != null) {
                    showResetLinkDialog(getString(R.string.str_reset_password_link_sent));
                }

            } else {
                ApiResultCode code = ApiResultCode.fromCode(forgotPasswordAEC);
                // An AEC that fromCode maps to null ends here silently, so only codes it
                // recognises produce a snackbar.
                if (code == null) return;

                if (forgotPasswordAEC == 4) {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.account_not_found));
                } else {
                    AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.something_wrong_please_try_again));
                }
            }
        } else {
            AppUtil.showSnackbar(findViewById(android.R.id.content), getString(R.string.error));
        }
    }

    private void initViews() {
        activityContext = this;
        TextView headerTitle = findViewById(R.id.title_center_tv);
        emailField = findViewById(R.id.et_email);
        backImage = findViewById(R.id.iv_back);
        continueButton = findViewById(R.id.btn_continue);
        netLayout = findViewById(R.id.net_layout);
        retryButton = findViewById(R.id.retry_net);
        headerTitle.setText(getString(R.string.str_forgot_password));

    }

    private void setClickListeners() {
        backImage.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
    }

    /**
     * The dialog fills the screen over a transparent background and cannot be cancelled by the
     * back key or an outside tap, so its OK button is the only way out, and that button also
     * closes the activity.
     */
    private void showResetLinkDialog(String message) {
        Dialog dialog = new Dialog(activityContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.common_dialog_lay);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        TextView text = dialog.findViewById(R.id.dialog_msg);
        text.setText(message);

        dialog.findViewById(R.id.btn_ok).setOnClickListener(v -> closeDialogAndFinish(dialog, v));

        dialog.show();
    }

    private void closeDialogAndFinish(Dialog dialog, View v) {
        // Dismissing before finishing keeps the dialog from staying attached to the window of an
        // activity that is being destroyed.
        dialog.dismiss();
        finish();
    }

    public void setupPrivacyLinks(TextView textView) {
        String str = getString(R.string.str_sign_up_privacy)
                .replace(
                        "IDS_PRIVACY_POLICY",
                        getResources().getString(R.string.privacy_policy)
                ) + " " + getString(R.string.terms);
        SpannableString spannableString = new SpannableString(str);
        String privacyKeyword = getString(R.string.privacy_policy);
        String termsKeyword = getString(R.string.terms);

        ClickableSpan privacySpan = new ClickableSpan() {
            public void onClick(View view) {
                // The browser is only opened when a network is available; otherwise a short toast
                // is shown and nothing else happens.
                if (AppUtil.isNetworkAvailable(activityContext)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.sample-host.example/privacy-policy/"));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(activityContext, getResources().getString(R.string.internet_con_toast_msg) + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Turns off the underline that ClickableSpan draws by default; the underline that
                // shows comes from the UnderlineSpan added further down.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan termsSpan = new ClickableSpan() {
            public void onClick(View view) {
                if (AppUtil.isNetworkAvailable(activityContext)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://www.sample-host.example/eula/"));
                    startActivity(browserIntent);
                } else {
                    Toast.makeText(activityContext, getResources().getString(R.string.internet_con_toast_msg) + "", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Searching in lowercase finds the label even when its case differs in the template, and
        // only its first occurrence gets the span. End indices add the original label length,
        // which matches as long as lowercasing keeps the length unchanged.
        spannableString.setSpan(privacySpan, str.toLowerCase().indexOf(privacyKeyword.toLowerCase()),
                str.toLowerCase().indexOf(privacyKeyword.toLowerCase()) + privacyKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(termsSpan, str.toLowerCase().indexOf(termsKeyword.toLowerCase()),
                str.toLowerCase().indexOf(termsKeyword.toLowerCase()) + termsKeyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.yellow_color)),
                str.toLowerCase().indexOf(privacyKeyword.toLowerCase()),
                str.toLowerCase().indexOf(privacyKeyword.toLowerCase()) + privacyKeyword.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityContext, R.color.yellow_color)),
                str.toLowerCase().indexOf(termsKeyword.toLowerCase()),
                str.toLowerCase().indexOf(termsKeyword.toLowerCase()) + termsKeyword.length(), 0);

        // These underline ranges use a case-sensitive search, unlike the clickable and colour
        // spans above.
        spannableString.setSpan(new UnderlineSpan(), str.indexOf(privacyKeyword), str.indexOf(privacyKeyword) + privacyKeyword.length(), 0);
        spannableString.setSpan(new UnderlineSpan(), str.indexOf(termsKeyword), str.indexOf(termsKeyword) + termsKeyword.length(), 0);

        textView.setLinksClickable(true);
        // Without LinkMovementMethod, taps on the text would not reach the ClickableSpan onClick
        // handlers.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(spannableString, TextView.BufferType.SPANNABLE);
        textView.setText(spannableString);
    }

    @Override
    public void onBackPressed() {
        // When the offline panel is showing, the first back press only hides it, and a later press
        // leaves through navigateBack.
        if (netLayout.getVisibility() == View.VISIBLE) netLayout.setVisibility(View.GONE);
        else navigateBack(activityContext);
    }

    @Override
    public void onClick(View view) {
        // All three buttons registered in setClickListeners are routed here by view id.
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.btn_continue:
                AppUtil.hideKeyboard(this);
                validateEmail();
                break;

            case R.id.retry_net:
                // Retry skips validateEmail and submits the trimmed field text as it stands.
                submitIfOnline(emailField.getText().toString().trim());
                break;
        }
    }

    private void validateEmail() {
        // The empty and format checks run on the untrimmed text, while only the trimmed text is
        // submitted, so whitespace-only input passes the empty check and is left to isValidEmail.
        String email = emailField.getText().toString();
        if (TextUtils.isEmpty(email)) {
            emailField.setFocusable(true);
            emailField.requestFocus();
            showSnackbar(binding.scrollContainer, getString(R.string.str_enter_email));
        } else if (!AppUtil.isValidEmail(emailField.getText().toString())) {
            showSnackbar(binding.scrollContainer, getString(R.string.str_enter_valid_email));
            emailField.setFocusable(true);
            emailField.requestFocus();
        } else {
            submitIfOnline(emailField.getText().toString().trim());
        }
    }


    /**
     * When online it hides the offline panel before sending. When offline it only shows the panel,
     * without a loading dialog or a request.
     */
    private void submitIfOnline(String email) {
        if (AppUtil.isNetworkAvailable(activityContext)) {
            if (netLayout.getVisibility() == View.VISIBLE) {
                netLayout.setVisibility(View.GONE);
            }
            requestPasswordReset(email);
        } else {
            netLayout.setVisibility(View.VISIBLE);
        }
    }

    private void sendForgetPasswordRequest(
            String email,
            String appUser,
            String appPassword
    ) {

        HoroscopeJwtGenerator jwtGenerator = new HoroscopeJwtGenerator();
        // A new signed token is built on every call, including the resend made after a successful
        // payment.
        String token = jwtGenerator.buildSignedToken();
        Call<ForGotPassResponse> call = ApiClientFactory.createService("Bearer " + token).forgetPin(
                buildForgetPasswordRequest(email, appUser, appPassword));
        RetroCallManager callManager = new RetroCallManager();
        // The loading message, success and error handlers, and a payment listener are all handed
        // to the call manager, which decides which one runs.
        callManager.enqueueWithRefresh(
                activityContext,
                getString(R.string.sending),
                call,
                this::handleResponse,
                this::handleError,
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        // After a successful payment the open dialogs are dismissed and the same
                        // email and credentials are sent again through this method, so a new token
                        // and a new call are created.
                        AppUtil.dismissAllDialogs();
                        sendForgetPasswordRequest(email,appUser,appPassword);
                    }

                    @Override
                    public void onPaymentFailed() {
                        // A failed payment only closes the dialogs and shows the user no message.
                        AppUtil.dismissAllDialogs();
                    }
                }
        );
    }

    private ForgetPasswordRequest buildForgetPasswordRequest(
            String email,
            String appUser,
            String appPassword
    ) {
        // Arguments are passed in the same order the method receives them: email, app user, app
        // password.
        return new ForgetPasswordRequest(
                email,
                appUser,
                appPassword
        );
    }

    private void handleResponse(ForGotPassResponse response) {
        // Dialogs are dismissed first so the loading indicator is gone whichever branch follows.
        AppUtil.dismissAllDialogs();
        if (response != null) {
            handleForgotPasswordResult(response);
        } else {
            // A null body is reported with the same generic error string used for a non-200 EC.
            showSnackbar(binding.scrollContainer, getString(R.string.error));
        }
    }

    private void handleError(NetworkErrorType networkErrorType) {
        AppUtil.dismissAllDialogs();
        // The snackbar text is the message carried by the network error type, not a string
        // resource from this screen.
        showSnackbar(binding.scrollContainer, networkErrorType.getMessage());
    }
}
