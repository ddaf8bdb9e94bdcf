/*
 * Base activity that subclasses use for background music, server calls and rewarded ads. onCreate
 * stores the activity as context and fetches the AppPreferences singleton, so every other method
 * must run after it. Music goes through the static AppOpenManager.mediaPlayer: playAppMusic
 * replaces it, and pauseAppMusic and resumeAppMusic toggle it. verifyEmail and submitPayment each
 * pick a bearer token, build a Retrofit call through ApiClientFactory and hand it to
 * RetroCallManager.enqueueWithRefresh; a verification response then flows through onEmailVerified
 * into handleVerifyResult. The rewarded-ad loaders fill static slots on TarotApp and report
 * through a ReportListener.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.PaymentListener;
import com.fendevia.tarotreading.horoscope.callback.ReportListener;
import com.fendevia.tarotreading.horoscope.models.VerifyUserByEmailMain;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.openad.AppOpenManager;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentModel;
import com.fendevia.tarotreading.horoscope.pojo.paydeclinemodel.AlternatePaymentResponseMainModel;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.RateUsDialog;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiResultCode;
import com.fendevia.tarotreading.horoscope.webretroservice.NetworkErrorType;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

import retrofit2.Call;

public class BaseAdActivity extends AppCompatActivity {
    /**
     * Private, so subclasses cannot log under it; NativeAdActivity declares its own tag.
     */
    private static final String logTag = BaseAdActivity.class.getSimpleName();
    /**
     * This class never assigns it; submitPayment sends whatever value a subclass or caller stored
     * here, and a field left unset is sent as null.
     */
    public String userToken;
    /**
     * Same object as this activity, set in onCreate; it is null before onCreate, so calling any
     * helper earlier throws a NullPointerException.
     */
    private Context context;
    /**
     * Shared AppPreferences instance; pauseAppMusic and resumeAppMusic read the background sound
     * setting through it.
     */
    protected AppPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = AppPreferences.getInstance(this);
    }

    /**
     * Acts only when the background sound setting is on and a player exists; otherwise it does
     * nothing and leaves AppState.isMusicPlaying as it was. Pausing keeps the playback position,
     * so resumeAppMusic continues from the same point rather than restarting the track.
     */
    public void pauseAppMusic() {
        if (prefs.getDefaultSpBoolean(AppPreferences.bgSoundSetting)) {
            if (AppOpenManager.mediaPlayer != null) {
                AppState.isMusicPlaying = false;
                AppOpenManager.mediaPlayer.pause();
            }
        }
    }

    /**
     * Always builds a fresh player. Unlike pause and resume, it ignores the background sound
     * setting and does not update AppState.isMusicPlaying.
     */
    public void playAppMusic() {
        if (AppOpenManager.mediaPlayer != null) {
            // Releasing first frees the old player's native resources and keeps two players from
            // sounding at once; the old reference must not be used after this.
            AppOpenManager.mediaPlayer.release();
        }
        AppOpenManager.mediaPlayer = MediaPlayer.create(context, R.raw.new_app_music);
        AppOpenManager.mediaPlayer.setLooping(true);

        // The current music stream volume is read once here and applied to both channels; later
        // changes to the device volume are not re-read by this method.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

        AppOpenManager.mediaPlayer.setVolume(musicVolume, musicVolume);
        AppOpenManager.mediaPlayer.start();
    }

    /**
     * ApiResultCode.fromCode returns null for a code it does not know, and that case falls back to
     * the generic_message string. The context argument is used instead of the field, so callers
     * may pass any context.
     */
    public String getErrorMessage(Context context, int errorCode) {
        ApiResultCode code = ApiResultCode.fromCode(errorCode);
        return code != null ? code.getMessage()
                : context.getString(R.string.generic_message);
    }

    /**
     * Returns an email string, not a token, and never null. Logged in, the order is user email,
     * then last logged email, then guest email. Logged out, the user email is skipped. For
     * example, a logged-out user with no last logged email but a stored guest email gets the guest
     * email. With nothing stored, the result is an empty string.
     */
    public String getStoredToken() {
        if (AppPreferences.getInstance(context).isLoggedIn(context)) {
            if (AppPreferences.getInstance(context).getUserEmail(context) != null) {
                return AppPreferences.getInstance(context).getUserEmail(context);
            } else if (AppPreferences.getInstance(context).getLastLoggedEmail(context) != null) {
                return AppPreferences.getInstance(context).getLastLoggedEmail(context);
            } else if (AppPreferences.getInstance(context).getGuestEmail() != null) {
                return AppPreferences.getInstance(context).getGuestEmail();
            } else {
                return "";
            }
        } else {
            if (AppPreferences.getInstance(context).getLastLoggedEmail(context) != null) {
                return AppPreferences.getInstance(context).getLastLoggedEmail(context);
            } else if (AppPreferences.getInstance(context).getGuestEmail() != null) {
                return AppPreferences.getInstance(context).getGuestEmail();
            } else {
                return "";
            }
        }
    }

    /**
     * Builds a full-screen dialog that cannot be cancelled by back or outside touch, so only the
     * OK button closes it. The close icon is hidden and the support row is shown, where tapping
     * the mail text opens the support mail.
     */
    public void showWarningDialog(String errorMsg) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // The transparent window background lets the activity show through around the layout's
            // own content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.layout_update_email_waring);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Set after setContentView so the window fills the screen and the layout is centered
        // within it.
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setGravity(Gravity.CENTER);

        TextView dialogMsg = dialog.findViewById(R.id.dialogMsg);
        Button btnYes = dialog.findViewById(R.id.btn_yes);
        ImageView dialog_close_iv = dialog.findViewById(R.id.dialog_iv_cancel);
        TextView tvMail = dialog.findViewById(R.id.tvMail);
        LinearLayout llSupport = dialog.findViewById(R.id.llSupport);

        llSupport.setVisibility(View.VISIBLE);

        dialogMsg.setText(errorMsg);
        btnYes.setText(context.getString(R.string.ok));
        dialog_close_iv.setVisibility(View.INVISIBLE);
        btnYes.setOnClickListener(v -> dialog.dismiss());
        tvMail.setOnClickListener(this::openSupportEmail);

        // Showing a dialog on a finishing activity fails to attach its window, so nothing is shown
        // in that case.
        if (!isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * The View parameter only makes this usable as a click-listener method reference; the view
     * itself is ignored.
     */
    private void openSupportEmail(View view) {
        new RateUsDialog(context).sendSupportMail();
    }

    /**
     * Dismisses the loading dialog that verifyEmail showed before looking at the result. A null
     * response stops here, so neither onSuccess nor onError is called.
     */
    private void onEmailVerified(
            RetroCallManager.SuccessCallback onSuccess,
            RetroCallManager.ErrorCallback onError,
            VerifyUserByEmailMain response) {

        AppUtil.dismissAllDialogs();

        if (response != null) {
            handleVerifyResult(response, onSuccess, onError);
        }
    }

    /**
     * When ec is 200 and aec is nonzero, the method stops after at most a snackbar. When ec is
     * 200 and aec is null or 0, rv picks onSuccess or an error snackbar. When ec is 35 with an aec,
     * onError gets InvalidEmailIds and a warning shows that code's message. Any other ec shows the
     * generic warning.
     */
    private void handleVerifyResult(
            VerifyUserByEmailMain response,
            RetroCallManager.SuccessCallback onSuccess,
            RetroCallManager.ErrorCallback onError) {

        int ec = response.getVerifyUserByEmailResult().getEc();

        if (ec == 200) {

            // A null aec is treated like 0 and falls through to the rv check below.
            if (response.getVerifyUserByEmailResult().getAec() != null) {

                int aec = response.getVerifyUserByEmailResult().getAec();

                if (aec != 0) {

                    ApiResultCode code = ApiResultCode.fromCode(aec);

                    // An aec that ApiResultCode does not know produces no message at all.
                    if (code != null) {
                        AppUtil.showSnackbar(
                                findViewById(android.R.id.content),
                                code.getMessage()
                        );
                    }

                    // Returning here keeps onSuccess from firing for any nonzero aec, even though
                    // ec is 200.
                    return;
                }
            }

            // Any exception thrown while reading rv or inside the caller's onSuccess is printed
            // and swallowed, so the caller gets no further signal.
            try {

                if (response.getVerifyUserByEmailResult().getRv()) {

                    onSuccess.onSuccess(response);

                } else {

                    AppUtil.showSnackbar(
                            findViewById(android.R.id.content),
                            getString(R.string.error)
                    );
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {

            String finalErrorMsg;

            // With ec 35 but a null aec, this falls to the generic branch and onError is not
            // called.
            if (ec == 35 &&
                    response.getVerifyUserByEmailResult().getAec() != null) {

                int serverCode =
                        response.getVerifyUserByEmailResult().getAec();

                ApiResultCode.fromCode(serverCode);

                // onError runs before the warning dialog appears and always receives
                // InvalidEmailIds, whatever the aec value is.
                onError.onError(NetworkErrorType.InvalidEmailIds);

                // getErrorMessage falls back to the generic message when ApiResultCode does not
                // know the aec.
                finalErrorMsg =
                        getErrorMessage(context, serverCode);

            } else {

                finalErrorMsg =
                        getString(R.string.generic_message);
            }

            showWarningDialog(finalErrorMsg);
        }
    }


    /**
     * Shows a loading dialog, then sends payload with a bearer token; the response reaches
     * onEmailVerified and network failures reach showVerifyError, both of which dismiss that
     * dialog first.
     */
    public void verifyEmail(
            String payload,
            RetroCallManager.SuccessCallback onSuccess,
            RetroCallManager.ErrorCallback onError) {

        AppUtil.showLoading(context, getString(R.string.please_wait));

        String token = "";

        // Logged-in users use the stored profile key, and a freshly signed JWT replaces it only
        // when it is null; an empty stored key is sent as is. Logged-out users always get a new
        // signed JWT.
        if (AppPreferences.getInstance(context).isLoggedIn(context)) {

            token = AppPreferences.getInstance(context)
                    .getProfileKeyY(context);

            if (token == null) {
                HoroscopeJwtGenerator generator =
                        new HoroscopeJwtGenerator();

                String userJwtToken =
                        generator.buildSignedToken();

                token = userJwtToken;
            }

        } else {

            HoroscopeJwtGenerator generator =
                    new HoroscopeJwtGenerator();

            String userJwtToken =
                    generator.buildSignedToken();

            token = userJwtToken;
        }

        Call<VerifyUserByEmailMain> call =
                ApiClientFactory
                        .createService("Bearer " + token)
                        .getVerifyEmail(payload);

        // enqueueWithRefresh receives the progress text, the call, and the success, error and
        // retry handlers in that order.
        new RetroCallManager().enqueueWithRefresh(
                context,
                context.getString(R.string.str_processing),
                call,
                // Success
                response ->
                        onEmailVerified(
                                onSuccess,
                                onError,
                                response
                        ),
                // Error
                error -> showVerifyError(error),
                // Retry
                new PaymentListener() {
                    @Override
                    public void onPaymentSuccess() {

                        // Re-entering verifyEmail builds a new Call rather than reusing this one,
                        // since a Retrofit Call can be executed only once. Each retry shows the
                        // loading dialog again.
                        AppUtil.dismissAllDialogs();

                        verifyEmail(payload, onSuccess, onError);
                    }

                    @Override
                    public void onPaymentFailed() {

                        AppUtil.dismissAllDialogs();
                    }
                }
        );
    }

    /**
     * The caller's onError is not called on this path; the user only sees the snackbar with the
     * error type's message.
     */
    private void showVerifyError(NetworkErrorType error) {

        AppUtil.dismissAllDialogs();

        AppUtil.showSnackbar(
                findViewById(android.R.id.content),
                error.getMessage()
        );
    }

    /**
     * Fetches the token asynchronously into AppState.firebaseToken and does nothing offline. When
     * the task failed, the stored value is left unchanged.
     */
    public void fetchFirebaseToken() {
        try {
            // When offline nothing is requested. The catch only covers exceptions thrown before
            // the task starts; the listener runs later on its own.
            if (AppUtil.isNetworkAvailable(context)) {
                FirebaseMessaging.getInstance().getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {

                            @Override
                            public void onComplete(@NonNull Task<String> task) {

                                if (!task.isSuccessful()) {
                                    return;
                                }

                                String retrieveToken = task.getResult();

                                Log.e(logTag, "getFireToken > " + retrieveToken);

                                // Set asynchronously, so a caller that reads
                                // AppState.firebaseToken right after fetchFirebaseToken returns
                                // still sees the old value.
                                AppState.firebaseToken = retrieveToken;
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a payment record built from the arguments and stored preferences through
     * setFailOrderData. It returns silently, sending nothing, when firstName1 or phoneNo is null
     * or empty.
     */
    public void submitPayment(String firstName1, String lastName1, String finalAddress1, String city1, String phoneNo,
                              int cartId, String code, String updatedPrice, String purchaseToken) {

        if (firstName1 != null && phoneNo != null && !(firstName1.isEmpty()) && !(phoneNo.isEmpty())) {

            // cc is read from the CURRENCY_CODE preference and passed unchanged into the request.
            String cc = AppPreferences.getInstance(context).getDefaultSpString("CURRENCY_CODE");

            // The fetch is asynchronous, so the request below still carries the value present now,
            // possibly null or empty; a fetched token only reaches later calls.
            if (AppState.firebaseToken == null || AppState.firebaseToken.isEmpty()) {
                fetchFirebaseToken();
            }

            // Same token choice as verifyEmail: a stored profile key when logged in, otherwise a
            // freshly signed JWT.
            String token = "";
            if (AppPreferences.getInstance(context).isLoggedIn(context)) {

                token = AppPreferences.getInstance(context).getProfileKeyY(context);
                if (token == null) {
                    HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
                    String userJwtToken = generator.buildSignedToken();
                    token = userJwtToken;
                }
            } else {
                HoroscopeJwtGenerator generator = new HoroscopeJwtGenerator();
                String userJwtToken = generator.buildSignedToken();
                token = userJwtToken;
            }

            String utmSource = "";
            String utmContent = "";
            String utmSubSource = "";

            String ip = AppPreferences.getInstance(context).getKeyIp(context);
            String finalAffId = AppPreferences.getInstance(context).getDefaultSpString("PIX");
            String finalPixCodeHolder = "TAR4322_TAR4225_TAR2093";

            // The PIX preference is used only when it is non-null and non-empty; both null and
            // empty fall back to the fixed default string.
            if (finalAffId == null) {
                finalPixCodeHolder = "TAR4322_TAR4225_TAR2093";
            } else if (!(AppPreferences.getInstance(context).getDefaultSpString("PIX").equals(""))) {
                finalPixCodeHolder = AppPreferences.getInstance(context).getDefaultSpString("PIX");
            } else {
                finalPixCodeHolder = "TAR4322_TAR4225_TAR2093";
            }

            // Both utmSource and utmSubSource take the same value: the SOURCE preference when set,
            // otherwise the fixed app string.
            if ((AppPreferences.getInstance(context).getDefaultSpString("SOURCE") == null) || (AppPreferences.getInstance(context).getDefaultSpString("SOURCE").equalsIgnoreCase("")) || (AppPreferences.getInstance(context).getDefaultSpString("SOURCE").equals(""))) {
                utmSource = "tarot_life_andr";
                utmSubSource = "tarot_life_andr";
            } else {
                utmSource = AppPreferences.getInstance(context).getDefaultSpString("SOURCE");
                utmSubSource = AppPreferences.getInstance(context).getDefaultSpString("SOURCE");
            }

            // A null value here takes finalPixCodeHolder, which may be the stored PIX value, but
            // an empty value takes the fixed default instead. For example, with PIX set to abc, a
            // null entry gives abc while an empty entry gives the default string.
            if ((AppPreferences.getInstance(context).getDefaultSpString("UTM_CONTENT ")) == null) {
                utmContent = finalPixCodeHolder;
            } else if (!(AppPreferences.getInstance(context).getDefaultSpString("UTM_CONTENT ").equals(""))) {
                utmContent = AppPreferences.getInstance(context).getDefaultSpString("UTM_CONTENT ");
            } else {
                utmContent = "TAR4322_TAR4225_TAR2093";
            }

            // Turns a decimal comma into a dot, so 12,99 becomes 12.99. updatedPrice must be
            // non-null and numeric afterwards; otherwise the parse throws to the caller, since
            // nothing here catches it.
            double priceToSend = Double.parseDouble(updatedPrice.replace(",", "."));

            // Arguments are positional and must follow the AlternatePaymentModel constructor order
            // exactly; swapping two strings would compile and still send wrong data.
            AlternatePaymentModel request = new AlternatePaymentModel(
                    firstName1,
                    lastName1,
                    10,
                    finalAddress1,
                    city1,
                    AppState.firebaseToken,
                    "1.7",
                    phoneNo,
                    cartId,
                    AppPreferences.getInstance(context).getCountryCode(context),
                    ip,
                    userToken,
                    finalPixCodeHolder,
                    utmSource,
                    utmSubSource,
                    utmContent,
                    cc,
                    code,
                    priceToSend,
                    purchaseToken
            );

            Call<AlternatePaymentResponseMainModel> call = ApiClientFactory.createService("Bearer " + token).setFailOrderData(request);

            // Only a successful response is passed on, to onAlternatePayment.
            new RetroCallManager().enqueueWithRefresh(context, context.getString(R.string.str_processing), call,
                    response -> onAlternatePayment(response),
                    error -> {

                    }, new PaymentListener() {
                        @Override
                        public void onPaymentSuccess() {

                        }

                        @Override
                        public void onPaymentFailed() {

                        }
                    });
        }
    }

    /**
     * A null response is ignored.
     */
    private void onAlternatePayment(AlternatePaymentResponseMainModel response) {
        if (response != null) {
            applyAlternatePayment(response);
        }
    }

    private void applyAlternatePayment(AlternatePaymentResponseMainModel response) {
    }

    /**
     * Only loads and caches the ad in TarotApp.rewardedAd; nothing here shows it. When offline,
     * neither listener method is called. When an ad is already cached, onReportSent fires at once
     * with no new request.
     */
    public void showAstroRewardedAd(final ReportListener reportListener) {
        if (AppUtil.isNetworkAvailable(context)) {
            if (TarotApp.rewardedAd == null) {
                Log.d(logTag, "astrologyRewardedAd Calling");
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(this, getString(R.string.Rewarded_astro),
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // A failed load clears the slot, so the next call tries again.
                                Log.d(logTag, loadAdError.getMessage());
                                TarotApp.rewardedAd = null;
                                reportListener.onReportFailed();
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                TarotApp.rewardedAd = rewardedAd;
                                reportListener.onReportSent();
                                Log.d(logTag, "Ad was loaded.");
                            }
                        });
            } else {
                reportListener.onReportSent();
            }
        }
    }

    /**
     * Same flow as showAstroRewardedAd, but it uses the Rewarded_tarot unit and caches the loaded
     * RewardedAd in TarotApp.rewardedInterstitialAd.
     */
    public void showTarotRewardedAd(final ReportListener reportListener) {
        if (AppUtil.isNetworkAvailable(context)) {
            if (TarotApp.rewardedInterstitialAd == null) {
                Log.d(logTag, "astrologyRewardedAd Calling");
                AdRequest adRequest = new AdRequest.Builder().build();
                RewardedAd.load(this, getString(R.string.Rewarded_tarot),
                        adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                Log.d(logTag, loadAdError.getMessage());
                                TarotApp.rewardedInterstitialAd = null;
                                reportListener.onReportFailed();
                            }

                            @Override
                            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                                TarotApp.rewardedInterstitialAd = rewardedAd;
                                reportListener.onReportSent();
                                Log.d(logTag, "Ad was loaded.");
                            }
                        });
            } else {
                reportListener.onReportSent();
            }
        }
    }

    /**
     * Needs the background sound setting to be on. It never creates a player; when none exists it
     * only logs, and playAppMusic is the method that builds one.
     */
    public void resumeAppMusic() {
        Log.e(logTag, "App Music calling check");
        if (prefs.getDefaultSpBoolean(AppPreferences.bgSoundSetting)) {
            if (AppOpenManager.mediaPlayer != null) {
                // The flag is set before start so other readers see music as playing; looping is
                // applied again before restarting.
                AppState.isMusicPlaying = true;
                AppOpenManager.mediaPlayer.setLooping(true);
                AppOpenManager.mediaPlayer.start();
            } else {
                Log.e(logTag, "App Music calling checkMusicOnAdClosePlay > ");
            }
        }
    }
}
