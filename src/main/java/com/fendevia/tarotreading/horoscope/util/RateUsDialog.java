/*
 * The class holds one Context and acts as the result listener of the rating dialog that AppUtil
 * builds. showRateDialog registers this object as the callback; when the user submits,
 * onResultSelected posts the rating, comment and email to the backend through RetroCallManager and
 * reports the outcome in a toast. The other methods each fire a single intent and need no state
 * beyond the context.
 */
package com.fendevia.tarotreading.horoscope.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.callback.ResultListener;
import com.fendevia.tarotreading.horoscope.models.SetUserFeedbackRequest;
import com.fendevia.tarotreading.horoscope.network.HoroscopeJwtGenerator;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;
import com.fendevia.tarotreading.horoscope.webretroservice.RetroCallManager;

/**
 * Rating, sharing and support mail: opens the rate-us dialog or the app's store page, shares the
 * app link and writes a mail to support. A low rating's comment goes out as SetUserFeedback.
 */
public class RateUsDialog implements ResultListener {
    private final Context context;

    public RateUsDialog(Context context) {
        this.context = context;
    }

    public void showRateDialog() {
        AppUtil appUtil = new AppUtil(context);
        // The callback is registered before the dialog is shown, so the dialog's submit reaches
        // onResultSelected on this instance.
        appUtil.setCallback(this);
        appUtil.showRateUsDialog(AppPreferences.getInstance(context), context, 8);
    }

    @Override
    public void onResultSelected(int rating, String comment, String email) {
        // The stored access token is preferred. When it is null or empty, a freshly signed token
        // from HoroscopeJwtGenerator is used instead, so feedback can be sent without a logged-in
        // session.
        String token = AppPreferences.getInstance(context).getProfileKeyY(context);
        if (TextUtils.isEmpty(token)) {
            token = new HoroscopeJwtGenerator().buildSignedToken();
        }
        // The call runs through RetroCallManager with the logging-in progress text. Success shows
        // the thank-you toast; failure shows the error's own message in a toast.
        new RetroCallManager().enqueueCall(context, context.getString(R.string.str_logining),
                ApiClientFactory.createService("Bearer " + token).sendUserFeedBack(
                        new SetUserFeedbackRequest(rating, comment, email, null, "YOUR_APP_SECRET", "YOUR_APP_ID", "android")),
                response -> Toast.makeText(context, R.string.thank_feedback_str, Toast.LENGTH_SHORT).show(),
                error -> Toast.makeText(context, error.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /**
     * Opens the store page of this app, on the web when no store app handles the market link.
     */
    public void launchRating() {
        String packageName = context.getPackageName();
        try {
            // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // This is reached only when no installed app handles the market scheme; the same
            // package name goes into the web store address.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void share() {
        // The share text is a formatted resource filled with the app name and the common app link,
        // then handed to AppUtil.shareText.
        AppUtil.shareText(context, context.getString(R.string.share_app_content, context.getString(R.string.app_name), context.getString(R.string.comman_app_link)));
    }

    public void sendSupportMail() {
        // ACTION_SENDTO with a mailto URI narrows the handlers to mail apps, and the app name
        // becomes the subject.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            // If startActivity throws ActivityNotFoundException, the exception is printed and the
            // tap has no other effect.
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.support_email)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
