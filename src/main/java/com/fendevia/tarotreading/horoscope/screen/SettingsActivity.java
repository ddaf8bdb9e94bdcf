/*
 * Runs the app's settings screen. On creation it binds the layout and shows the account rows only
 * for a logged-in user. It loads three stored flags (background music, animation sound, push
 * notifications) into switches, and each toggle writes its flag back. The public click handlers
 * open dialogs, browser pages or other screens, and several of them share a 2000 ms tap throttle.
 * Account deletion goes from a confirm dialog to an authorised network call; a response that
 * passes the result checks clears the session and closes the screen.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.SettingsBinding;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.models.delete.DeleteAccountMainResponse;
import com.fendevia.tarotreading.horoscope.moreapps.MoreApps;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.openad.AppOpenManager;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import retrofit2.Call;

/**
 * Fields and helpers such as prefs2, lastTimestamp, showToast, showSnackbar, slideInFromRight and
 * navigateBack are not declared here, so they come from SubscriptionActivity or its ancestors.
 */
public class SettingsActivity extends SubscriptionActivity implements View.OnClickListener {

    private final String tag = SettingsActivity.class.getSimpleName();
    SettingsBinding binding;
    /**
     * Replaced by a new Dialog each time showDeleteDialog runs; the confirm and cancel handlers
     * dismiss whichever instance was created last.
     */
    private Dialog deleteDialog;

    private RelativeLayout backButton;
    /**
     * Set to this in onCreate before setupViews, since the setup code and every handler read it.
     */
    private Context context;

    /**
     * Shows a loading indicator, then sends the delete request. Success and error go to the two
     * method references. The PaymentListener's success path dismisses dialogs and calls this
     * method again, so a retry repeats the token lookup from scratch. Its failure path shows a
     * generic error snackbar.
     */
    private void callDeleteAccount() {
        AppUtil.showLoading(context, getString(R.string.please_wait));
        String token = prefs2.getProfileKeyY(context);
        // isEmpty is true for both null and "", so a missing stored key also falls back to a
        // freshly signed token.
        if (TextUtils.isEmpty(token)) {
            token = new HoroscopeJwtGenerator().buildSignedToken();
        }
        // The header value takes the form "Bearer " followed by the token, with one space between.
        String bearerToken = "Bearer " + token;

        Call<DeleteAccountMainResponse> call =
                ApiClientFactory.createService(bearerToken).deleteAccount();
        RetroCallManager helper =
                new RetroCallManager();
        helper.enqueueWithRefresh(context,context.getString(R.string.str_processing),
                call,
                this::onDeleteAccountSuccess,
                this::onDeleteAccountError,
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {
                        AppUtil.dismissAllDialogs();
                        callDeleteAccount();
                    }
                    @Override
                    public void onPaymentFailed() {
                        AppUtil.dismissAllDialogs();
                        showSnackbar(findViewById(android.R.id.content), getString(R.string.something_wrong_please_try_again));
                    }
                });
    }

    private void openContactUs() {
        // Offline taps get a toast and start no intent.
        if (AppUtil.isNetworkAvailable(context)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(context.getString(R.string.contact_us_link)));
            startActivity(intent);
        } else {
            showToast(context.getResources().getString(R.string.internet_con_toast_msg));
        }
    }

    private void setupViews() {
        backButton = findViewById(R.id.back_button);
        ((TextView) findViewById(R.id.title_center_tv)).setText(getString(R.string.settings));
        bindClickListeners();
        setupToggles();
    }

    /**
     * Reads the secure setting listing enabled notification listeners and does a plain substring
     * check for this package name. If the lookup throws or the setting is null, the result is
     * false.
     */
    private boolean isNotificationListenerEnabled() {
        String SETTINGS = "enabled_notification_listeners";
        boolean enabled = false;
        try {
            String settingsValue = Settings.Secure
                    .getString(getContentResolver(), SETTINGS);
            String packageName = getPackageName();
            // check if the listener is enabled.
            if (settingsValue != null && settingsValue.contains(packageName)) {
                enabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return enabled;
    }

    /**
     * A null response only closes the loading dialog; the user gets no message in that case.
     */
    private void onDeleteAccountSuccess(DeleteAccountMainResponse response) {
        AppUtil.dismissAllDialogs();
        if (response != null) {
            handleDeleteResponse(response);
        }
    }

    private void onDeleteAccountError(NetworkErrorType error) {
        AppUtil.dismissAllDialogs();
        AppUtil.showSnackbar(findViewById(android.R.id.content), error.getMessage());
    }

    /*****************************
     * UI Interaction Handlers
     **************************/


    private void onMusicToggled(CompoundButton button, boolean checked) {
        prefs2.setDefaultSpBoolean(AppPreferences.bgSoundSetting, checked);
        MediaPlayer mediaPlayer = AppOpenManager.mediaPlayer;

        if (checked) {
            if (mediaPlayer == null) {
                AppOpenManager.mediaPlayer = MediaPlayer.create(context,
                        R.raw.new_app_music);
                AppOpenManager.mediaPlayer.setLooping(true);
                AppOpenManager.mediaPlayer.start();
            }
        } else {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                AppOpenManager.mediaPlayer = null;
            }
        }
    }

    /**
     * Only saves the flag; nothing is played or stopped here.
     */
    private void onSoundToggled(CompoundButton button, boolean checked) {
        prefs2.setDefaultSpBoolean(AppPreferences.animationSoundSetting, checked);
    }

    /**
     * Saves the flag first, so it stays changed even if a Firebase call throws, because the
     * exception is caught and only printed. On fetches the messaging token; off deletes it.
     */
    private void onNotificationToggled(CompoundButton button, boolean checked) {
        prefs2.setDefaultSpBoolean(AppPreferences.pushNotificationSetting, checked);
        try {
            if (checked) {
                FirebaseMessaging
                        .getInstance()
                        .getToken();
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
            } else {
                FirebaseMessaging
                        .getInstance()
                        .deleteToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeleteConfirmed(View v) {
        // Dismisses first; when offline nothing else happens and the user sees no message.
        deleteDialog.dismiss();
        if (AppUtil.isNetworkAvailable(context))
            callDeleteAccount();
    }

    private void onDeleteCancelled(View v) {
        deleteDialog.dismiss();
    }

    private void onLogoutConfirmed(Dialog animExitDialog, View view) {
        // Argument 0 selects the "logged out" toast rather than the "account deleted" one.
        logoutUser(0);
        animExitDialog.dismiss();
    }

    /**
     * Value 1 shows the deletion message and any other value shows the logout message. Both paths
     * clear the session flag and stored session, then finish the activity.
     */
    private void logoutUser(int value) {
        AppState.sessionActive = false;
        AppPreferences.getInstance(context).clearUserSession(context);
        showToast(getString(value == 1 ? R.string.account_deleted_successfully : R.string.str_logged_out_successfully));
        finish();
    }

    private void handleDeleteResponse(DeleteAccountMainResponse response) {
        // Each field is null-checked before unboxing. Example: Ec 200 with Rv true logs out with
        // value 1, while Ec 200 with Rv false, or any other Ec, shows the error snackbar.
        if (response != null &&
                response.getDeleteAccountResult().getEc() != null &&
                response.getDeleteAccountResult().getEc() == 200 &&
                response.getDeleteAccountResult().getRv() != null &&
                response.getDeleteAccountResult().getRv()) {

            logoutUser(1);
        } else {
            showSnackbar(findViewById(android.R.id.content), getString(R.string.something_wrong_please_try_again));
        }
    }

    /*****************************
     * UI Setup & Listeners
     **************************/
    private void bindClickListeners() {
        // Only the back button is routed through onClick; the other actions use the public
        // handlers that the binding exposes.
        backButton.setOnClickListener(this);
    }

    private void setupToggles() {
        // Account rows and their dividers are shown only when logged in and are GONE otherwise, so
        // they take no space.
        if (prefs2.isLoggedIn(context)) {
            binding.dividerSecond.setVisibility(View.VISIBLE);
            binding.firstLayout.setVisibility(View.VISIBLE);
            binding.dividerThird.setVisibility(View.VISIBLE);
            binding.secondLayout.setVisibility(View.VISIBLE);
        } else {
            binding.dividerSecond.setVisibility(View.GONE);
            binding.firstLayout.setVisibility(View.GONE);
            binding.dividerThird.setVisibility(View.GONE);
            binding.secondLayout.setVisibility(View.GONE);
        }
        // The checked states are set before any listener is attached. The initial setChecked calls
        // therefore fire no handler, for example they don't restart music that is already playing.
        if (prefs2.getDefaultSpBoolean(AppPreferences.bgSoundSetting)) {
            binding.switchSecond.setChecked(true);
        } else {
            binding.switchSecond.setChecked(false);
        }

        if (prefs2.getDefaultSpBoolean(AppPreferences.animationSoundSetting)) {
            binding.switchThird.setChecked(true);
        } else {
            binding.switchThird.setChecked(false);
        }

        if (prefs2.getDefaultSpBoolean(AppPreferences.pushNotificationSetting)) {
            binding.switchFirst.setChecked(true);
        } else {
            binding.switchFirst.setChecked(false);
        }
        binding.switchSecond.setOnCheckedChangeListener((button, isChecked) -> onMusicToggled(button, isChecked));


        binding.switchThird.setOnCheckedChangeListener((button, isChecked) -> onSoundToggled(button, isChecked));
        binding.switchFirst.setOnCheckedChangeListener((button, isChecked) -> onNotificationToggled(button, isChecked));
    }

    /*****************************
     * UI Dialog Methods
     **************************/

    private void showDeleteDialog() {
        // Builds a new dialog on each call instead of reusing the previous one.
        deleteDialog = new Dialog(context);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (deleteDialog.getWindow() != null) {
            // A ColorDrawable of 0 is fully transparent, so only the inflated layout is visible.
            deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        deleteDialog.setContentView(R.layout.layout_delete_account_dialog);
        // Back press and outside taps can't close it, so it ends only through the delete or cancel
        // button.
        deleteDialog.setCancelable(false);
        deleteDialog.setCanceledOnTouchOutside(false);
        deleteDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        deleteDialog.getWindow().setGravity(Gravity.CENTER);


        Button btnDelete = deleteDialog.findViewById(R.id.btnDelete);
        Button btnCancel = deleteDialog.findViewById(R.id.btnCancel);

        btnDelete.setOnClickListener(v -> onDeleteConfirmed(v));
        btnCancel.setOnClickListener(v -> onDeleteCancelled(v));

        // Skipped while the activity is finishing, so no dialog is attached to a closing window.
        if (!isFinishing() && !deleteDialog.isShowing()) {
            deleteDialog.show();
        }
    }

    private void showLogoutDialog() {
        // Local to this call; the lambdas capture it so both buttons dismiss the same instance.
        Dialog animExitDialog = new Dialog(context);
        animExitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (animExitDialog.getWindow() != null) {
            animExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }

        animExitDialog.setContentView(R.layout.layout_logout_dialog);
        animExitDialog.setCancelable(false);
        animExitDialog.setCanceledOnTouchOutside(false);
        animExitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        animExitDialog.getWindow().setGravity(Gravity.CENTER);


        // btn_ok only closes the dialog, while btn_login confirms logout.
        View btnCancel = animExitDialog.findViewById(R.id.btn_ok);
        View btnLogin = animExitDialog.findViewById(R.id.btn_login);

        btnCancel.setOnClickListener(v -> animExitDialog.dismiss());
        btnLogin.setOnClickListener(v -> onLogoutConfirmed(animExitDialog, v));

        if (!isFinishing() && !animExitDialog.isShowing()) {
            animExitDialog.show();
        }
    }

    /*****************************
     * Auth Actions
     **************************/

    public void onDeleteAccountClick() {
        // Taps within 2000 ms of the last accepted one are ignored without updating the stamp.
        // Example: an accepted tap at 10000, another at 11500 (gap 1500) is dropped, and one at
        // 12000 proceeds. The stamp is shared with the other throttled handlers.
        if (SystemClock.elapsedRealtime() - lastTimestamp < 2000L) return;
        lastTimestamp = SystemClock.elapsedRealtime();
        // The network is checked here before the dialog and checked again on confirm.
        if (AppUtil.isNetworkAvailable(context)) {
            showDeleteDialog();
        } else {
            showToast(getString(R.string.noConnectionError));
        }
    }

    public void onLogoutClick() {
        // The throttle is the same one as above, so a tap here within 2 s of another throttled
        // action is dropped.
        if (SystemClock.elapsedRealtime() - lastTimestamp < 2000L) return;
        lastTimestamp = SystemClock.elapsedRealtime();
        showLogoutDialog();
    }

    /*****************************
     * Navigation Actions
     **************************/

    public void onAboutUsClick() {
        if (SystemClock.elapsedRealtime() - lastTimestamp < 2000L) return;
        lastTimestamp = SystemClock.elapsedRealtime();
        startActivity(new Intent(this, AboutUsActivity.class));
        slideInFromRight();
    }

    /**
     * No throttle here; openContactUs does its own network check.
     */
    public void onContactUsClick() {
        openContactUs();
    }

    public void onFaqClick() {
        // Not throttled, unlike the privacy policy handler.
        if (AppUtil.isNetworkAvailable(context)) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.app-vendor.example/faq/"));
            startActivity(browserIntent);
            slideInFromRight();
        } else
            Toast.makeText(context, "" + this.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
    }

    /*****************************
     * External Actions
     **************************/

    public void onMoreAppsClick() {

        // Offline, the screen still opens if a string is stored under "App_Response"; only when
        // that is null too is the toast shown.
        if (AppUtil.isNetworkAvailable(context)) {
            Intent intent = new Intent(context, MoreApps.class);
            startActivity(intent);
            slideInFromRight();
        } else if (prefs2.getDefaultSpString("App_Response") != null) {
            Intent intent = new Intent(context, MoreApps.class);
            startActivity(intent);
            slideInFromRight();
        } else {
            Toast.makeText(context, "" + getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();

        }
    }


    public void onPrivacyPolicyClick() {
        if (SystemClock.elapsedRealtime() - lastTimestamp < 2000L) return;
        lastTimestamp = SystemClock.elapsedRealtime();
        // The throttle stamp is updated before the network check, so an offline tap also blocks
        // taps for the next 2 s.
        if(AppUtil.isNetworkAvailable(context))
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://www.app-vendor.example/privacy-policy/"));
            startActivity(browserIntent);
        }else {
            Toast.makeText(context, "" + this.getResources().getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }

    public void onRateAppClick() {
        // The RateUsDialog is set as the callback before showRateUsDialog is called.
        AppUtil appUtil = new AppUtil(context);
        appUtil.setCallback(new RateUsDialog(context));
        AppPreferences pref = AppPreferences.getInstance(context);
        appUtil.showRateUsDialog(pref, context, 8);
    }

    public void onFeedbackClick() {
        new RateUsDialog(context).showRateDialog();
    }

    public void onShareClick() {
        new RateUsDialog(context).share();
    }

    @Override
    public void onBackPressed() {
        // Back, whether from the system or the title-bar button, goes through navigateBack rather
        // than the default finish.
        navigateBack(context);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other ids are ignored.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setupViews, because setupToggles reads its switches and
        // layouts.
        binding = DataBindingUtil.setContentView(SettingsActivity.this, R.layout.activity_settings);
        // Gives the layout access to this activity, through which it can call the public handlers.
        binding.setActivity(this);
        context = this;
        // Logs the listener check result only; nothing else depends on it.
        Log.e(tag, "Push Notification > " + isNotificationListenerEnabled());
        setupViews();
    }


}
