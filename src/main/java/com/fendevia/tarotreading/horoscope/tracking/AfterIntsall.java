/*
 * Reads the Play install referrer when the service runs with a network connection. It parses the
 * referrer's utm query parameters into default shared preferences and, on the first successful
 * read, starts InstallTracker with a tracking URL. onHandleIntent calls readInstallReferrer, which
 * stores the context in appContext before the asynchronous callback calls handleReferrer, so
 * handleReferrer depends on that call coming first. handleReferrer cuts the referrer to start at
 * utm_source and parses it against a placeholder URL. A present install_sid then leads
 * sendDeepInstallTracking to pass the mapped event name and the full query to
 * AppUtil.handleDeepLink.
 */
package com.fendevia.tarotreading.horoscope.tracking;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.fendevia.tarotreading.horoscope.types.InstallEvent;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import java.net.URLDecoder;
import java.util.Set;

public class AfterIntsall extends IntentService {

    private static final String TAG = AfterIntsall.class.getSimpleName();
    /**
     * Set by readInstallReferrer and used by handleReferrer to build AppPreferences; it stays null
     * until readInstallReferrer has run.
     */
    private Context appContext;

    public AfterIntsall() {
        // The string names the IntentService worker thread.
        super("AfterInstall");
    }

    private void readInstallReferrer(final Context context) {

        appContext = context;
        final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
        // startConnection returns at once, so all parsing and storing happens later inside
        // onInstallReferrerSetupFinished.
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                switch (responseCode) {
                    case InstallReferrerClient.InstallReferrerResponse.OK:
                        // Connection established
                        try {
                            ReferrerDetails response = referrerClient.getInstallReferrer();
                            String referrer = response.getInstallReferrer();

                            Log.i(TAG, "ConnectionRefferer" + referrer);

                            // A null or empty referrer becomes empty, so handleReferrer and
                            // REFER_URL never receive null.
                            if (TextUtils.isEmpty(referrer)) {
                                referrer = "";
                            }
                            // Parsing runs on every successful connection, before the TRK_DONE
                            // check, so the utm preferences are rewritten even after tracking was
                            // sent.
                            handleReferrer(referrer);
                            AppPreferences appPref = new AppPreferences(context);

                            // TRK_DONE makes starting InstallTracker a one-time step; once it is
                            // set, later connections close here and skip the common endConnection
                            // below.
                            if (appPref.getDefaultSpBoolean("TRK_DONE")) {
                                referrerClient.endConnection();
                                return;
                            }

                            Log.i(TAG, "???????1111");
                            appPref.setDefaultSpString("REFER_URL", referrer + "");
                            appPref.setDefaultSpBoolean("TRK_DONE", true);
                            Intent intent = new Intent(context, InstallTracker.class);
                            intent.putExtra("track_url", ApiClientFactory.backendUrl("http://ins.tracker.example/install/app/"));
                            context.startService(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                        // API not available on the current Play Store app
                        break;
                    case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                        // Connection couldn't be established
                        break;
                }
                // Reached for OK, the two failure codes and any other code; only the TRK_DONE
                // return closes the connection on its own.
                referrerClient.endConnection();
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {

            }
        });
    }

    /**
     * Returns the query left after removing utm_source, utm_campaign and utm_medium, or empty when
     * nothing remains or parsing fails. For example, utm_source=a&utm_medium=b&gclid=c&x=d yields
     * gclid=c&x=d.
     */
    public String getExtraParams(Uri uri) {

        String[] removalTrackers = new String[]{"utm_source", "utm_campaign", "utm_medium"};
        try {
            for (String trackerName : removalTrackers) {
                uri = removeQueryParameter(uri, trackerName);
            }

            if (uri != null) {
                Log.i("OUTPUT_PARAMS", uri.getQuery() + " ");
                return uri.getQuery() == null ? "" : uri.getQuery();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Rebuilds the query from scratch and keeps every other name. getQueryParameter gives only the
     * first value of a repeated name, so each name survives as one pair.
     */
    public Uri removeQueryParameter(Uri uri, String key) {
        final Set<String> names = uri.getQueryParameterNames();
        final Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : names) {
            if (!name.equals(key)) {
                builder.appendQueryParameter(name, uri.getQueryParameter(name));
            }
        }

        return builder.build();
    }

    public void handleReferrer(String referrer) {
        try {
            // A null argument becomes the text null, which has no utm_source and so ends up empty
            // below.
            referrer = referrer + "";
            Log.i("0 " + TAG, "referrer > " + referrer);

            // Only a referrer containing %2526 gets this extra decode; every referrer is decoded
            // once more after the placeholder is added.
            if (referrer.contains("%2526")) {
                referrer = URLDecoder.decode(referrer, "UTF-8");
            }

            Log.i("1 " + TAG, "decodedParams > " + referrer);

            // Drops anything before the first utm_source, or clears the referrer when utm_source
            // is absent. For example, x=1&utm_source=g&utm_medium=c becomes
            // utm_source=g&utm_medium=c.
            if (!referrer.startsWith("utm_source")) {
                int posRef = referrer.indexOf("utm_source");

                if (posRef != -1) {
                    referrer = referrer.substring(posRef);
                } else {
                    referrer = "";
                }
            }
            Log.i("2 " + TAG, " postfix > " + referrer);
            // Prefix with a dummy URL so the referrer can be parsed as a query string
            referrer = URLDecoder.decode("http://www.placeholder.example/post.html?" + referrer, "UTF-8");

            // getQueryParameter decodes each value. Absent keys read as null and are stored as
            // empty strings below.
            Uri refData = Uri.parse(referrer);

            AppPreferences appPreferences = new AppPreferences(appContext);

            String utm_source = refData.getQueryParameter("utm_source") == null ? "" : refData.getQueryParameter("utm_source");
            String utm_medium = refData.getQueryParameter("utm_medium") == null ? "" : refData.getQueryParameter("utm_medium");
            String utm_term = refData.getQueryParameter("utm_term") == null ? "" : refData.getQueryParameter("utm_term");
            String utm_content = refData.getQueryParameter("utm_content") == null ? "" : refData.getQueryParameter("utm_content");
            String utm_campaign = refData.getQueryParameter("utm_campaign") == null ? "" : refData.getQueryParameter("utm_campaign");
            String utm_io_sid = refData.getQueryParameter("install_sid") == null ? "" : refData.getQueryParameter("install_sid");

            String restParam = getExtraParams(refData);

            // The medium is kept only if it ends with _runt in any case. For example, Email_RUNT
            // stays, while cpc or an empty value becomes RemoteConfigKeys.adConfigIds.
            if (TextUtils.isEmpty(utm_medium) || !utm_medium.toLowerCase().endsWith("_runt"))
                utm_medium = RemoteConfigKeys.adConfigIds;

            // The literal text null, in any case, counts as a missing term.
            if (TextUtils.isEmpty(utm_term) || utm_term.equalsIgnoreCase("null"))
                utm_term = "";

            Log.i("5 " + TAG, "utm_source > " + utm_source);
            Log.i("5 " + TAG, "utm_medium > " + utm_medium);
            Log.i("5 " + TAG, "utm_campaign > " + utm_campaign);

            // CAMP and PUB both receive the campaign value.
            appPreferences.setDefaultSpString("CAMP", utm_campaign + "");
            appPreferences.setDefaultSpString("SOURCE", utm_source + "");
            appPreferences.setDefaultSpString("PUB", utm_campaign + "");
            appPreferences.setDefaultSpString("UTM_MEDIUM", utm_medium + "");
            appPreferences.setDefaultSpString("UTM_CONTENT ", utm_content + "");
            appPreferences.setDefaultSpString("UTM_TERM", utm_term + "");
            appPreferences.setDefaultSpString("EXTRA_PARAM", restParam + "");
            // ALL_PARAM holds the full decoded query, which sendDeepInstallTracking reads back and
            // passes on.
            appPreferences.setDefaultSpString("ALL_PARAM", refData.getQuery() + "");
            appPreferences.setDefaultSpString("UTM_SID ", utm_io_sid + "");

            // A non-empty install_sid marks the install as coming from a deep link and starts deep
            // tracking at once.
            if (!utm_io_sid.isEmpty()) {
                Log.i(TAG, "utm_Install SID > " + utm_io_sid);
                appPreferences.setDefaultSpBoolean("IS_COME_FROM_DEEP ", true);
                sendDeepInstallTracking(appContext);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendDeepInstallTracking(Context context) {
        // The key, trailing space included, must match the one written in handleReferrer. A
        // non-numeric install_sid makes parseInt throw, and handleReferrer's catch handles it.
        InstallEvent inst = InstallEvent.fromCode(Integer.parseInt(AppPreferences.getInstance(context).getDefaultSpString("UTM_SID ")));
        Log.i(TAG, "Tracking Enum get > " + inst.getInstallName());
        AppUtil.handleDeepLink(inst.getInstallName(), AppPreferences.getInstance(context).getDefaultSpString("ALL_PARAM"));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Without a network the intent is dropped and the referrer is not read for this start.
        if (AppUtil.isNetworkAvailable(this)) {
            try {
                // Only logs the intent's referrer extra; the stored values come from the Play
                // referrer API.
                Log.i(TAG, "onHandleIntent > " + intent.getStringExtra("referrer"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Passes the service itself as the context that readInstallReferrer keeps in
            // appContext.
            readInstallReferrer(this);
        }
    }
}
