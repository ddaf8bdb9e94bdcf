/*
 * Shared helpers for the tarot app, all static except the rate-us dialog flow, which keeps its
 * state in an instance. The static part covers several areas: campaign-parameter analytics for
 * deep links and purchases, serialized objects in private files, date and number formatting,
 * loading dialogs, sharing text, and checks for network, foreground state and assets. Loading
 * dialogs live in static fields, so the latest show call owns the dialog that the matching dismiss
 * call closes. The rate-us flow goes in order: showRateUsDialog builds the dialog and resets the
 * rating, star taps store a rating of 1 to 5, and the main button acts on that rating. Low ratings
 * go on to submitFeedback, which needs a ResultListener set through setCallback first.
 */
package com.fendevia.tarotreading.horoscope.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.google.android.material.snackbar.Snackbar;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.ResultListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Static helpers can be called without an instance; an instance is needed only for the rate-us
 * dialog, whose handlers share the rating, callback and rateDialog fields below.
 */
public class AppUtil {

    private static String logTag = "Util.class";

    /**
     * Reused by showSimpleProgress until dismissProgress sets it back to null, so one
     * ProgressDialog is shown at a time.
     */
    private static ProgressDialog progressDialog;
    /**
     * Public mutable static string; this class only declares it and never reads or writes it.
     */
    public static String lastMessage;
    /**
     * Day-month-year pattern with dashes for callers that need it; formatDate below uses its own
     * slash-separated pattern instead.
     */
    public static String dateFormat = "dd-MM-yyyy";//DD-MM-YYYY
    /**
     * Holds only the dialog from the most recent showProgressDialog call, so dismissLoadingDialog
     * can close only that one.
     */
    private static Dialog loadingDialog;
    private static final Pattern emailPattern = Pattern.compile
            ("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
    /**
     * Star count picked in the rate-us dialog, 0 meaning none picked yet; reset to 0 each time the
     * dialog is built.
     */
    private int rating = 0;
    /**
     * Receives rating, comment and email from submitFeedback; must be set with setCallback before
     * that runs.
     */
    private ResultListener callback;
    /**
     * The rate-us dialog currently shown; the button handlers dismiss it through this field.
     */
    private Dialog rateDialog;

    /**
     * The context argument is not stored; a new instance starts with rating 0, no callback and no
     * dialog.
     */
    public AppUtil(Context context) {
    }

    /**
     * Takes a bare query string rather than a URI, so a fixed base URL is put in front of it only
     * to let Uri.parse split out the parameters. Each missing utm parameter becomes "not_set", and
     * the values are sent to Firebase Analytics under the given event name with the "utm_" prefix
     * dropped. For example, "utm_source=mail" sends source=mail and all other keys as not_set.
     */
    public static void handleDeepLink(String eventName, String url) {
        Uri uri = Uri.parse("http://www.abcxyphoehelener.com/post.html?"+url);
        Log.d(logTag, " AppLink Deep link > "+eventName+" > "+uri);
        String utm_source = uri.getQueryParameter("utm_source") == null ? "not_set" : uri.getQueryParameter("utm_source");
        String utm_medium = uri.getQueryParameter("utm_medium") == null ? "not_set" : uri.getQueryParameter("utm_medium");
        String utm_campaign = uri.getQueryParameter("utm_campaign") == null ? "not_set" : uri.getQueryParameter("utm_campaign");
        String utm_term = uri.getQueryParameter("utm_term") == null ? "not_set" : uri.getQueryParameter("utm_term");
        String utm_content = uri.getQueryParameter("utm_content") == null ? "not_set" : uri.getQueryParameter("utm_content");




        Log.d(logTag, "AppLink Deep link > source > "+utm_source+" / medium >> "+utm_medium+" / campaign >> "+utm_campaign);

        Bundle bundle = new Bundle();
        bundle.putString("source", utm_source);
        bundle.putString("medium", utm_medium);
        bundle.putString("campaign", utm_campaign);
        bundle.putString("term", utm_term);
        bundle.putString("content", utm_content);

        TarotApp.firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Same mapping as handleDeepLink, but for a URI that is already parsed, so no base URL is
     * added.
     */
    public static void handleDeepLinkUri(String eventName, Uri uri) {

        Log.d(logTag, " AppLink Deep link > " + eventName + " > " + uri);
        String utm_source = uri.getQueryParameter("utm_source") == null ? "not_set" : uri.getQueryParameter("utm_source");
        String utm_medium = uri.getQueryParameter("utm_medium") == null ? "not_set" : uri.getQueryParameter("utm_medium");
        String utm_campaign = uri.getQueryParameter("utm_campaign") == null ? "not_set" : uri.getQueryParameter("utm_campaign");
        String utm_term = uri.getQueryParameter("utm_term") == null ? "not_set" : uri.getQueryParameter("utm_term");
        String utm_content = uri.getQueryParameter("utm_content") == null ? "not_set" : uri.getQueryParameter("utm_content");


        Log.d(logTag, "AppLink Deep link > source > " + utm_source + " / medium >> " + utm_medium + " / campaign >> " + utm_campaign);

        Bundle bundle = new Bundle();
        bundle.putString("source", utm_source);
        bundle.putString("medium", utm_medium);
        bundle.putString("campaign", utm_campaign);
        bundle.putString("term", utm_term);
        bundle.putString("content", utm_content);

        TarotApp.firebaseAnalytics.logEvent(eventName, bundle);
    }

    /**
     * Reads back one object written by writeObjectToFile from the app's private files. A missing
     * file throws an IOException, which callers can avoid by checking fileExists first. Both
     * streams are closed by try-with-resources, even when readObject throws.
     */
    public static Object loadObject(Context context, String filename) throws IOException, ClassNotFoundException {

        try (FileInputStream fis = context.openFileInput(filename);
             ObjectInputStream is = new ObjectInputStream(fis)) {
            Object simpleClass = is.readObject();

            return simpleClass;
        }
    }

    /**
     * Looks in the same private files directory that openFileInput and openFileOutput use, so it
     * matches the names used by loadObject and writeObjectToFile.
     */
    public static boolean fileExists(Context context, String filename) {
        File file = context.getFileStreamPath(filename);
        if (file == null || !file.exists()) {
            return false;
        }
        return true;
    }

    /**
     * Replaces any existing file of that name, since MODE_PRIVATE does not append. The object must
     * be Serializable or ObjectOutputStream throws.
     */
    public static void writeObjectToFile(Context context, String filename, Object objectToWrite) throws Exception {

        try (FileOutputStream fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
             ObjectOutputStream os = new ObjectOutputStream(fos)) {
            os.writeObject(objectToWrite);
        }
    }

    /**
     * Does nothing when no view has focus, because the window token is taken from the focused
     * view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        if (activity.getCurrentFocus() != null)
            inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                    .getApplicationWindowToken(), 0);
    }

    /**
     * Formats in the default locale and time zone, so the same timestamp can show differently on
     * devices with other settings.
     */
    public static String formatTimestamp(long timestamp, String dateTemplate) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateTemplate, Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * The milliseconds by which the time date1 is after date2, both epoch millis as text; zero
     * when date1 is not after date2.
     */
    public static long millisAfter(String date1, String date2) {
        // Both strings must hold base-10 longs, or Long.parseLong throws NumberFormatException.
        // Worked example: ("5000", "2000") gives 3000, ("2000", "5000") gives 0. A null or a
        // negative value returns the fixed 900000000L instead.
        if (date1 != null && date2 != null) {

            long timestamp1 = Long.parseLong(date1);
            long timestamp2 = Long.parseLong(date2);

            if (timestamp1 < 0 || timestamp2 < 0)
                return 900000000L;

            Date d1 = new Date(timestamp1);
            Date d2 = new Date(timestamp2);

            long diff;
            if (timestamp1 > timestamp2) {
                diff = d1.getTime() - d2.getTime();
            } else {
                diff = 0;
            }
            return diff;

        }

        return 900000000L;
    }

    /**
     * Counts how many times division by 10 is needed to reach 0, so 0 gives 0. Negative numbers
     * count the same way: -123 goes to -12, -1, then 0, which gives 3.
     */
    public static int countDigits(int num) {
        int count = 0;
        while (num != 0) {
            num = num / 10;
            ++count;
        }

        return count;
    }

    /**
     * Adds the last digit and drops it until nothing is left: 472 gives 2 + 7 + 4 = 13. The loop
     * needs num > 0, so zero and negative input return 0.
     */
    public static int sumOfDigits(int num) {
        int sum = 0;

        while(num > 0) {
            int res = num % 10;
            num = num / 10;
            sum += res;
        }

        return sum;
    }

    /**
     * Linear scan that stops at the first match; an empty array returns false.
     */
    public static boolean containsValue(int[] array, int value) {
        boolean result = false;

        for (int i : array) {
            if (i == value) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Unboxes dateLong, so a null argument throws; uses the fixed dd/MM/yyyy pattern in the
     * default time zone.
     */
    public static String formatDate(Long dateLong) {
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(dateLong);
        final Date date = cal.getTime();
        @SuppressLint("SimpleDateFormat") final SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        final String dateStr = sdf.format(date);

        return dateStr;
    }

    /**
     * Adds a leading zero below 10: 7 gives "07", while 12 stays "12".
     */
    public static String padTwoDigits(int i) {
        return i >= 10 ? Integer.toString(i) : String.format("0%s", Integer.toString(i));
    }

    /**
     * Exceptions from dismiss are caught and printed, so callers can call this at any time, even
     * when nothing is showing.
     */
    public static void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissAllDialogs() {
        dismissLoadingDialog();
    }

    /**
     * Adds a suffix to the type before tracking it, so "love" is logged as "love_get_reading".
     */
    public static void logGetReading(final Context context, final String type) {
        EventLogger eventLogger = new EventLogger(context);
        eventLogger.trackEvent(type + "_get_reading");
    }

    /**
     * Tracks the type unchanged through a new EventLogger, just as logEvent2 does.
     */
    public static void logAction(final Context context, final String type) {
        EventLogger eventLogger = new EventLogger(context);
        eventLogger.trackEvent(type);
    }

    public static void logEvent2(final Context context, final String type) {
        EventLogger eventLogger = new EventLogger(context);
        eventLogger.trackEvent(type);
    }

    /**
     * Sends an AppsFlyer purchase event; price and currency are passed as strings, and the product
     * id goes under the content-type parameter.
     */
    public static void logPurchase(final Context context, final String price, final String currency, final String produtId) {
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put(AFInAppEventParameterName.REVENUE, price);
        eventValue.put(AFInAppEventParameterName.CONTENT_TYPE, produtId);
        eventValue.put(AFInAppEventParameterName.CURRENCY, currency);
        AppsFlyerLib.getInstance().logEvent(context, AFInAppEventType.PURCHASE, eventValue);

    }

    /**
     * Logs to Firebase Analytics under the caller's event name, with content_type always set to
     * "In-App".
     */
    public static void logInAppPurchase(final Context context, final String eventName, final String item_name, final String price, final String currency) {
        Bundle inAppPurchaseReload = new Bundle();
        inAppPurchaseReload.putString("item_name", item_name);
        inAppPurchaseReload.putString("price", price);
        inAppPurchaseReload.putString("content_type", "In-App");
        inAppPurchaseReload.putString("currency", currency);
        TarotApp.firebaseAnalytics.logEvent(eventName, inAppPurchaseReload);
    }

    /**
     * From API 21 onward, uses the theme-aware overload with a null theme; older versions use the
     * single-argument call.
     */
    private Drawable getDrawableCompat(Context context, int icStar) {
        Resources resources = context.getResources();
        final int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            return resources.getDrawable(icStar, null);
        } else {
            return resources.getDrawable(icStar);
        }
    }

    public static void showLoading(final Context context, final String msg) {
        showProgressDialog(context, msg);
    }

    /**
     * Creates a new full-screen, transparent, non-cancelable dialog on every call and stores it in
     * loadingDialog, replacing the reference to any earlier one.
     */
    @SuppressLint("ObsoleteSdkInt")
    public static void showProgressDialog(Context context, String message) {
        loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // The content view must be set before findViewById, or the message and indicator views
        // come back null.
        loadingDialog.setContentView(R.layout.custom_progress);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        loadingDialog.getWindow().setGravity(Gravity.CENTER);

        TextView tv = loadingDialog.findViewById(R.id.txtMsg);
        AVLoadingIndicatorView loadingView = loadingDialog.findViewById(R.id.loadingView);

        tv.setText(message);
        loadingView.smoothToShow();


        // Builds the ProgressDialog with the first context passed in and reuses it after that;
        // only the message changes on later calls, until dismissProgress clears it.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    public static void showSimpleProgress(Context context, String message) {

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }

        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public static void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showSimpleProgress builds a
        // dialog with the new context.
        progressDialog = null;
    }

    /**
     * Null or empty input returns false before the pattern is checked.
     */
    public static boolean isValidEmail(String email) {
        return (!TextUtils.isEmpty(email) && emailPattern.matcher(email).matches());
    }

    /**
     * Picks the heading and template by reportType: 0 for birth chart, 1 for love compatibility,
     * 12 for life report, and any other value for timeline. It logs a matching event, then sends
     * the text through the system share chooser. The content and the app link string fill the
     * template's arguments.
     */
    public static void shareReport(Context context, String content, final int reportType, String reportTitle) {
        String completeMessage;
        if (reportType == 0) {
            AppUtil.logEvent2(context, "TLA_Share_Birth_Chart");
            completeMessage = context.getString(R.string.str_astro_talk) + "\n\n" + context.getString(R.string.birth_chart_share_content, content, context.getString(R.string.comman_app_link));
        } else if (reportType == 1)  {
            AppUtil.logEvent2(context, "TLA_Share_Love_Comp");
            completeMessage = context.getString(R.string.str_love_compatibility) + "\n\n" + context.getString(R.string.lc_share_content, content, context.getString(R.string.comman_app_link));
        } else if(reportType == 12){
            AppUtil.logEvent2(context, "TLA_Share_Life_Report");
            // The app name is put in two ways: upper case in place of IDS_APP_NAME in the heading,
            // and as written in place of APP_NAME in the install line.
            completeMessage = context.getString(R.string.share_str_life_msg).replace("IDS_APP_NAME", context.getString(R.string.app_name).toUpperCase()) + "\n\n" + content +"\n\n"
                    + context.getString(R.string.install_now_content) + "\n\n\n\n" + String.format(context.getString(R.string.str_install_tarot_life).replace("APP_NAME", context.getString(R.string.app_name))) + "\n\n" + context.getString(R.string.comman_app_link);
        } else {
            AppUtil.logEvent2(context, "TLA_Share_TimeLine");
            completeMessage = context.getString(R.string.str_astro_timeline) + "\n\n" + context.getString(R.string.lc_share_content, content, context.getString(R.string.comman_app_link));
        }

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                completeMessage
        );
        context.startActivity(Intent.createChooser(sendIntent, "Share report to.."));
    }

    /**
     * Shares the text as it stands through the same chooser as shareReport, with no event logged.
     */
    public static void shareText(Context context, String report) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                report
        );
        context.startActivity(Intent.createChooser(sendIntent, "Share report to.."));
    }

    /**
     * Maps each value from 0 to 20 to a different value in the same range; each output appears
     * once, so no two inputs share a result. For example 3 gives 4, 11 gives 0 and 10 gives 20.
     * Any value outside 0 to 20 is returned unchanged.
     */
    public static int remapRating(int rating) {
        int rate = 0;
        switch (rating) {
            case 1:
                rate = 10;
                break;
            case 2:
                rate = 8;
                break;
            case 0:
                rate = 5;
                break;
            case 4:
                rate = 3;
                break;
            case 3:
                rate = 4;
                break;
            case 6:
                rate = 9;
                break;
            case 7:
                rate = 2;
                break;
            case 5:
                rate = 7;
                break;
            case 9:
                rate = 6;
                break;
            case 8:
                rate = 1;
                break;
            case 10:
                rate = 20;
                break;
            case 12:
                rate = 14;
                break;
            case 15:
                rate = 13;
                break;
            case 16:
                rate = 18;
                break;
            case 17:
                rate = 16;
                break;
            case 14:
                rate = 19;
                break;
            case 18:
                rate = 15;
                break;
            case 20:
                rate = 12;
                break;
            case 19:
                rate = 17;
                break;
            case 11:
                rate = 0;
                break;
            case 13:
                rate = 11;
                break;
            default:
                rate = rating;
                break;
        }
        return rate;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showRateUsDialog(final AppPreferences appPreferences, final Context context, int rateus_type) {

        final RateUsDialog rateUsDialog = new RateUsDialog(context);
        appPreferences.setDefaultSpString("RATED_PAUSE", System.currentTimeMillis() + "");

        rateDialog = new Dialog(context);
        rateDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (rateDialog.getWindow() != null) {
            rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        rateDialog.setContentView(R.layout.rate_us_dialog_new);
        rateDialog.setCancelable(false);
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        rateDialog.getWindow().setGravity(Gravity.CENTER);

        TextView tv_dialog_msg = rateDialog.findViewById(R.id.dialog_msg);
        TextView tv_title = rateDialog.findViewById(R.id.dialog_title);
        ImageView iv_icon = rateDialog.findViewById(R.id.rateus_imageView);
        final ImageView f1 = rateDialog.findViewById(R.id.face1);
        final ImageView f2 = rateDialog.findViewById(R.id.face2);
        final ImageView f3 = rateDialog.findViewById(R.id.face3);
        final ImageView f4 = rateDialog.findViewById(R.id.face4);
        final ImageView f5 = rateDialog.findViewById(R.id.face5);
        final Button rateuus_btn = rateDialog.findViewById(R.id.btn_ok);
        final LinearLayout lay_user_cmnt = rateDialog.findViewById(R.id.lay_user_cmnt);
        final EditText et_user_cmnt = rateDialog.findViewById(R.id.et_message);
        final EditText et_email = rateDialog.findViewById(R.id.et_email);

        tv_title.setText(Html.fromHtml(context.getResources().getString(R.string.IDS_happy_with)));



        setRateUsContent(tv_dialog_msg, rateus_type, iv_icon, context);
        // Resets the rating that this instance may still hold from an earlier dialog, so the main
        // button sees 0 until a star is tapped.
        setRating(0);

        // The cancel icon saves rateus_data as false and closes the dialog.
        rateDialog.findViewById(R.id.iv_cancel).setOnClickListener(view -> onLaterClicked(appPreferences, view));


        // The first star uses a StarClickListener given this instance and the same views; the
        // other four use lambdas that fill the stars up to the one tapped.
        f1.setOnClickListener(new StarClickListener(this, rateuus_btn, f1, context, f2, f3, f4, f5));
        f2.setOnClickListener(view -> applyRatingTwo(rateuus_btn, f1, context, f2, f3, f4, f5, view));
        f3.setOnClickListener(view -> applyRatingThree(rateuus_btn, f1, context, f2, f3, f4, f5, view));
        f4.setOnClickListener(view -> applyRatingFour(rateuus_btn, f1, context, f2, f3, f4, f5, view));
        f5.setOnClickListener(view -> applyRatingFive(rateuus_btn, f1, context, f2, f3, f4, f5, view));

        rateuus_btn.setOnClickListener(view -> onRateButtonClicked(f1, f2, f3, f4, f5, context, lay_user_cmnt, rateuus_btn, rateUsDialog, appPreferences, view));

        rateDialog.findViewById(R.id.btn_user_feedback).setOnClickListener(v -> {
            submitFeedback(context, et_user_cmnt, et_email, appPreferences, v);

        });

        rateDialog.show();
    }

    /**
     * Shows the main button, fills the first two stars, empties the rest and stores 2. Its sibling
     * methods differ only in how many stars they fill and the rating they store.
     */
    private void applyRatingTwo(Button rateuus_btn, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5, View view) {

        rateuus_btn.setVisibility(View.VISIBLE);
        f1.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f2.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f3.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        f4.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        f5.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        setRating(2);
    }

    private void applyRatingThree(Button rateuus_btn, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5, View view) {

        rateuus_btn.setVisibility(View.VISIBLE);
        f1.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f2.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f3.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f4.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        f5.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        setRating(3);
    }

    private void applyRatingFour(Button rateuus_btn, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5, View view) {

        rateuus_btn.setVisibility(View.VISIBLE);
        f1.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f2.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f3.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f4.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f5.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        setRating(4);
    }

    private void applyRatingFive(Button rateuus_btn, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5, View view) {

        rateuus_btn.setVisibility(View.VISIBLE);
        f1.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f2.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f3.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f4.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f5.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        setRating(5);
    }

    /**
     * Acts on the stored rating. With 0, it keeps the stars enabled and asks for a rating. With 1
     * or 2, it locks the stars, shows the comment area and hides this button. With 3 to 5, it
     * locks the stars, opens the rating flow, saves rateus_data as true and closes the dialog.
     */
    private void onRateButtonClicked(ImageView f1, ImageView f2, ImageView f3, ImageView f4, ImageView f5, Context context, LinearLayout lay_user_cmnt, Button rateuus_btn, RateUsDialog rateUsDialog, AppPreferences appPreferences, View view) {

        int rating = getRating();
        switch (rating) {
            case 0:
                f1.setEnabled(true);
                f2.setEnabled(true);
                f3.setEnabled(true);
                f4.setEnabled(true);
                f5.setEnabled(true);
                Toast.makeText(context, "Please rate us", Toast.LENGTH_SHORT).show();

                break;

            case 1:
            case 2:
                f1.setEnabled(false);
                f2.setEnabled(false);
                f3.setEnabled(false);
                f4.setEnabled(false);
                f5.setEnabled(false);
                lay_user_cmnt.setVisibility(View.VISIBLE);
                rateuus_btn.setVisibility(View.GONE);
                //User can give his suggestions

                break;

            case 3:
            case 4:
            case 5:
                f1.setEnabled(false);
                f2.setEnabled(false);
                f3.setEnabled(false);
                f4.setEnabled(false);
                f5.setEnabled(false);

                rateUsDialog.launchRating();
                appPreferences.setRateUsBoolean("rateus_data", true);
                Toast.makeText(context, context.getString(R.string.thank_feedback_str), Toast.LENGTH_SHORT).show();
                rateDialog.dismiss();
        }
    }

    /**
     * When the device is offline, it closes the dialog without saving rateus_data. When online, an
     * empty email or a valid one sends rating, comment and email to the callback and closes the
     * dialog. An invalid email shows a toast and keeps the dialog open. Either way rateus_data is
     * saved as true while online.
     */
    private void submitFeedback(Context context, EditText et_user_cmnt, EditText et_email, AppPreferences appPreferences, View v) {

        if (isNetworkAvailable(context)) {

            int rating = getRating();
            String message = et_user_cmnt.getText().toString().trim();
            String userEmail = et_email.getText().toString().trim();
            if (TextUtils.isEmpty(userEmail) || isValidEmail(userEmail)) {
                callback.onResultSelected(rating, message, userEmail);
                rateDialog.dismiss();
            } else {
                Toast.makeText(context, R.string.str_enter_valid_email, Toast.LENGTH_SHORT).show();
            }
            appPreferences.setRateUsBoolean("rateus_data", true);

        } else {
            rateDialog.dismiss();
            Toast.makeText(context, context.getString(R.string.internet_con_toast_msg), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fills only the first star, empties the other four and stores 1; reached from outside through
     * selectRatingOne.
     */
    private void applyRatingOne(Button rateuus_btn, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5, View v) {

        rateuus_btn.setVisibility(View.VISIBLE);
        f1.setImageDrawable(getDrawableCompat(context, R.drawable.ic_fill_star));
        f2.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        f3.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        f4.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        f5.setImageDrawable(getDrawableCompat(context, R.drawable.ic_empty_star));
        setRating(1);
    }

    /**
     * Saving false lets the rest of the app tell a dismissal apart from a completed rating or
     * feedback, which save true.
     */
    private void onLaterClicked(AppPreferences appPreferences,View v) {
        appPreferences.setRateUsBoolean("rateus_data", false);
        rateDialog.dismiss();
    }

    /**
     * Writes 0 to the stored rateus_type preference and shows the common message with IDS_APP_NAME
     * replaced by the app name, together with the thumb icon.
     */
    private void setRateUsContent(TextView tv_msg, int rateus_type, ImageView iv_icon, Context context) {
        AppPreferences.getInstance(context).setDefSprInt("rateus_type", 0);
        tv_msg.setText(context.getString(R.string.IDS_rate_us_popup_content_common).replace("IDS_APP_NAME", context.getString(R.string.app_name)));
        iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_thumb_icon));

    }

    /**
     * Public entry point to the private one-star handler, for code outside this class such as the
     * listener given to the first star.
     */
    public void selectRatingOne(Button rateuus_btn, ImageView f1, Context context, ImageView f2, ImageView f3, ImageView f4, ImageView f5, View v) {
        applyRatingOne(rateuus_btn, f1, context, f2, f3, f4, f5, v);
    }

    public void setRating(int i) {

        rating = i;
    }

    public int getRating() {

        return rating;
    }

    public void setCallback(ResultListener callback) {

        this.callback = callback;
    }

    /**
     * Returns true while a connection is only being set up, not just once it is connected; no
     * active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Starts from true and sets false only when the app's package is found in the foreground.
     * Above API 20, it scans running processes for a foreground one whose package list includes
     * this app. Older versions compare the package of the top activity in the first running task.
     * Any exception leaves the result true.
     */
    public static boolean isAppInBackground(Context context) {

        boolean isInBackground = true;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            if (Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = null;
                if (am != null) {
                    runningProcesses = am.getRunningAppProcesses();
                }
                if (runningProcesses != null) {
                    for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            for (String activeProcess : processInfo.pkgList) {
                                if (activeProcess.equals(context.getPackageName())) {
                                    isInBackground = false;
                                }
                            }
                        }
                    }
                }

            } else {
                @SuppressWarnings("deprecation")
                List<ActivityManager.RunningTaskInfo> taskInfo = null;
                if (am != null) {
                    taskInfo = am.getRunningTasks(1);
                }
                ComponentName componentInfo = null;
                if (taskInfo != null) {
                    componentInfo = taskInfo.get(0).topActivity;
                }
                if (componentInfo != null && componentInfo.getPackageName().equals(context.getPackageName())) {
                    isInBackground = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isInBackground;
    }

    /**
     * Tests existence by opening the asset through the app-wide resources, then closes the stream;
     * any IOException while opening gives false.
     */
    public static boolean assetExists(String assetName) {

        AssetManager assetManager = TarotApp.getAppResources().getAssets();

        InputStream is = null;
        try {
            is = assetManager.open(assetName);

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return true;
    }

    /**
     * Sizes the buffer from available() and decodes it in a single read as UTF-8; an IOException
     * is printed and null is returned, so callers must handle null.
     */
    public static String readAssetText(Context context, String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            String text = new String(buffer, "UTF-8");

            return text;

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Anchors a long-duration Snackbar to the given view, which must be attached to a window for
     * it to appear.
     */
    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
