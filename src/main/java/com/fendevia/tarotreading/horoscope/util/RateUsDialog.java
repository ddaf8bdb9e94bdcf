package com.fendevia.tarotreading.horoscope.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fendevia.tarotreading.horoscope.R;

/**
 * Rating, sharing and support mail: opens the rate-us dialog or the app's store page, shares the
 * app link and writes a mail to support.
 */
public class RateUsDialog {
    private final Context context;

    public RateUsDialog(Context context) {
        this.context = context;
    }

    public void showRateDialog() {
        new AppUtil(context).showRateUsDialog(AppPreferences.getInstance(context), context, 8);
    }

    /**
     * Opens the store page of this app, on the web when no store app handles the market link.
     */
    public void launchRating() {
        String packageName = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void share() {
        AppUtil.shareText(context, context.getString(R.string.share_app_content, context.getString(R.string.app_name), context.getString(R.string.comman_app_link)));
    }

    public void sendSupportMail() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.support_email)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
