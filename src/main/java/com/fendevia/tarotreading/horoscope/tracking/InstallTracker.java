/*
 * Runs on the IntentService worker thread to report an install to a tracking endpoint.
 * onHandleIntent reads the endpoint from the intent, fetches the device's public IP as plain text
 * and stores it, then calls trackInstall. trackInstall gathers campaign values saved in
 * preferences plus device facts into a query string, encrypts it with AesEncryptor and
 * Base64-encodes it. It leaves the result in encodedParams for sendTrackingRequest, which tries
 * the GET up to three times and then records the outcome in preferences. Fields carry state
 * between these steps, so trackUrl, context, prefs and clientIp must be set before trackInstall
 * runs.
 */
package com.fendevia.tarotreading.horoscope.tracking;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.webretroservice.ApiClientFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;
import java.util.Set;

public class InstallTracker extends IntentService {
    private static final String logTag = AfterIntsall.class.getSimpleName();
    private HttpURLConnection connection;
    /**
     * Connect timeout for sendTrackingRequest. Each attempt that throws adds 15000 ms, so three
     * failing attempts use 15, 30 and 45 seconds, and the field keeps the raised value afterwards.
     */
    private int timeoutMs = 15000;
    /**
     * Endpoint taken from the track_url extra; it is empty when the intent is null.
     */
    private String trackUrl = "";
    /**
     * Normalised utm term set by prepareTermParams; it stays empty when the term is empty.
     */
    private String encodedTerm = "";
    private String campaign;
    /**
     * Grows by one pipe-prefixed piece for each segment that prepareTermParams splits from the
     * term.
     */
    private String extraParams = "";
    private Context context;
    private AppPreferences prefs;
    /**
     * Base64 ciphertext that trackInstall leaves here for sendTrackingRequest to send as the t
     * parameter.
     */
    String encodedParams;
    private String source;
    private String utmMedium;
    private String utmTerm;
    private String utmContent;
    private String pub;

    /**
     * Body of the IP lookup, or empty; it is sent as x-appip.
     */
    private String clientIp;

    public InstallTracker() {
        super("InstallTracker");
    }

    /**
     * Reads the whole body of a GET with default timeouts, joining lines with no separator. Any
     * error while connecting or reading is printed and gives an empty string; only closing the
     * stream can throw IOException out of this method.
     */
    private String fetchBody(String url) throws IOException {
        String payload = "";
        InputStream inputStream = null;
        connection = null;
        try {
            URL resourceUrl = new URL(url);
            connection = (HttpURLConnection) resourceUrl.openConnection();
            connection.connect();
            inputStream = connection.getInputStream();
            BufferedReader stream = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            while (true) {
                String line = stream.readLine();
                if (line == null) {
                    break;
                }
                buffer.append(line);
            }
            payload = buffer.toString();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return payload;
    }


    /**
     * Checks whether a file named binaryName exists in any of eight fixed system and data
     * directories, stopping at the first match; for example, su under /system/xbin/ gives true.
     */
    public static boolean isBinaryPresent(String binaryName) {
        String[] paths = new String[]{"/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};
        int length = paths.length;
        boolean found = false;
        for (int i = 0; i < length; i++) {
            if (new File(paths[i] + binaryName).exists()) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Normalises the lowercased term. A %253d is decoded once, a term already holding %3d is kept
     * as is, and anything else is URL-encoded; for example, a%253db becomes a%3db. The split uses
     * the lowercased raw text, so that term adds |a|b to extraParams, while a term without %253d
     * adds itself whole. An empty or null term leaves both fields untouched.
     */
    private void prepareTermParams(String raw) {
        String decodedTerm;
        try {
            if (TextUtils.isEmpty(raw)) {
                return;
            }
            String cleanTerm = raw.toLowerCase();
            if (cleanTerm.contains("%253d")) {
                decodedTerm = URLDecoder.decode(cleanTerm);
            } else if (cleanTerm.contains("%3d")) {
                decodedTerm = cleanTerm;
            } else {
                decodedTerm = URLEncoder.encode(cleanTerm);
            }
            encodedTerm = decodedTerm;
            for (String pair : cleanTerm.split("%253d")) {
                extraParams += "|" + pair;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the root check as 1 or 0 for the isrooted parameter.
     */
    private int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    private static boolean isRooted() {
        return isBinaryPresent("su");
    }

    /**
     * Concatenates every line with the line breaks dropped; an IOException ends reading early and
     * returns whatever was read so far.
     */
    private String readStream(InputStream is) {
        String line;
        StringBuffer sb = new StringBuffer();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(is));
            while (true) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    /**
     * Drops one leading question mark, so ?a=1 becomes a=1; null is returned as null.
     */
    private String stripLeadingQuestion(String value) {
        if (value == null) return null;
        return value.startsWith("?") ? value.substring(1) : value;
    }

    private void sendTrackingRequest() {
        HttpURLConnection con = null;
        InputStream is = null;
        try {
            // Uri.Builder percent-encodes the Base64 text, including its +, / and = characters and
            // any line breaks. A null encodedParams is sent as the text null.
            Uri builtUri = Uri.parse(trackUrl)
                    .buildUpon()
                    .appendQueryParameter("t", "" + encodedParams)
                    .build();
            URL url = new URL("" + builtUri.toString());
            // At most three attempts are made. A 200 response is read, logged and ends the loop;
            // any other code moves on to the next try; an exception raises the timeout before the
            // retry.
            for (int i = 0; i < 3; i++) {
                try {
                    con = (HttpURLConnection) url.openConnection();
                    con.setConnectTimeout(timeoutMs);
                    int responseCode = con.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        is = con.getInputStream();
                        String server_response = "" + readStream(is);
                        Log.i(logTag, "EncryptedURL responseCode ----" + responseCode);
                        Log.i(logTag, "EncryptedURL server_response ----" + server_response);
                        break;
                    }
                    continue;
                } catch (Exception e) {
                    timeoutMs += 15000;
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (con != null && con != null) {
                        try {
                            con.disconnect();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs in finally, so the sent flag, the install time and the tracking version 7
                // are stored even when every attempt failed.
                prefs.setDefaultSpBoolean("AFTER_INS_SENT", true);
                prefs.setDefSprLong("INSTALL_TIME", Calendar.getInstance().getTimeInMillis());
                prefs.setDefaultSpString("VERSION_CODE_TRACK", String.valueOf(7));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Builds the tracked query from preferences and device data. Each value goes into a
     * UserProfile setter and back out of the matching getter for one parameter; for example, brand
     * and model go through setGender to x-dvname.
     */
    public void trackInstall(String referUrl) {
        try {
            String Language = Locale.getDefault().getDisplayLanguage();
            AppPreferences appPreferences = new AppPreferences(context);
            source = appPreferences.getDefaultSpString("SOURCE");
            utmMedium = appPreferences.getDefaultSpString("UTM_MEDIUM");
            utmTerm = appPreferences.getDefaultSpString("UTM_TERM");
            utmContent = appPreferences.getDefaultSpString("UTM_CONTENT ");
            campaign = appPreferences.getDefaultSpString("CAMP");
            pub = appPreferences.getDefaultSpString("PUB");
            String allParams = appPreferences.getDefaultSpString("ALL_PARAM");

            // Must run before the query is built, so that encodedTerm and extraParams are already
            // filled.
            prepareTermParams(utmTerm);

            boolean isRooted = isRooted();
            int _isRooted = boolToInt(isRooted);
            // String concatenation turns a missing ID into the text null instead of failing.
            String deviceIdValue = "" + Settings.Secure.getString(context.getContentResolver(), "android_id");
            String appVersion = "" + "1.7";
            String osVersion = "ANDROID_v" + Build.VERSION.RELEASE;
            String deviceName = Build.BRAND + " " + Build.MODEL;

            Log.i(logTag, "extra_param = " + allParams);
            Log.i(logTag, " InstallTracker utm_campaign = " + campaign);

            Uri.Builder builder;
            Uri uri;
            Set<String> queryParamKeys;
            UserProfile trackingData = new UserProfile();

            trackingData.setGender(deviceName);
            trackingData.setZodiacSign(osVersion);
            trackingData.setNickname(appVersion);
            trackingData.setUserId(Language);

            // Each campaign value is set only when non-empty. If a preference lookup returned
            // null, isEmpty throws, and the outer catch ends the method without sending anything.
            if (!source.isEmpty()) {
                trackingData.setAppKey(source);
            }
            if (!campaign.isEmpty()) {
                trackingData.setAccessToken(campaign);
            }
            if (!utmMedium.isEmpty()) {
                trackingData.setLanguage(utmMedium);
            }
            if (!utmContent.isEmpty()) {
                trackingData.setBirthTime(utmContent);
            }
            if (!pub.isEmpty()) {
                trackingData.setBirthDate(pub);
            }

            trackingData.setEmail(clientIp);
            trackingData.setCountry(String.valueOf(_isRooted));
            trackingData.setFullName(deviceIdValue);

            trackingData.clear(encodedTerm);
            trackingData.setTimezone(referUrl);
            trackingData.setBirthPlace(referUrl);

            trackingData.setDeviceId("false");
            builder = new Uri.Builder()
                    .appendQueryParameter("utm_source", trackingData.getAppKey())

                    .appendQueryParameter("lpid", trackingData.getBirthPlace())

                    .appendQueryParameter("utm_pubid", trackingData.getBirthDate())


                    .appendQueryParameter("x-context", trackingData.getBirthTime())

                    .appendQueryParameter("pxl", trackingData.getLanguage())

                    .appendQueryParameter("utm_campaign", trackingData.getAccessToken())

                    .appendQueryParameter("referUrl", trackingData.getTimezone())

                    .appendQueryParameter("x-uid", trackingData.getFullName())

                    .appendQueryParameter("os", trackingData.getZodiacSign())

                    .appendQueryParameter("x-dvname", trackingData.getGender())

                    .appendQueryParameter("LANG", trackingData.getUserId())


                    .appendQueryParameter("x-version", trackingData.getNickname())

                    .appendQueryParameter("x-appip", "" + trackingData.getEmail())

                    .appendQueryParameter("test", trackingData.getDeviceId())
                    .appendQueryParameter("isrooted", "" + trackingData.getCountry());

            uri = builder.build();
            queryParamKeys = uri.getQueryParameterNames();

            StringBuffer stringBuffer = new StringBuffer();

            for (final String queryKey : queryParamKeys) {
                stringBuffer.append(queryKey + "=" + uri.getQueryParameter(queryKey) + "|");
            }
            stringBuffer.append(extraParams);
            Uri uri1 = Uri.parse(uri.toString());

            Uri final_url = uri1.buildUpon().build();

            // The builder has no scheme or path, so its string is ?key=value&...; stripping the
            // question mark leaves just the query to encrypt.
            String query = stripLeadingQuestion(final_url.toString());

            // Base64 flag 0 is DEFAULT, which pads the output and wraps lines. If encrypt returned
            // null, encodeToString throws, and the catch stops the method before the request is
            // sent.
            this.encodedParams = Base64.encodeToString(AesEncryptor.encrypt(query.getBytes()), 0);

            // encyrpted url
            String encryptedUrl = this.trackUrl + "?t=" + this.encodedParams;

            Log.i(logTag, "EncryptedURL----" + encryptedUrl);

            sendTrackingRequest();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            trackUrl = intent != null ? intent.getStringExtra("track_url") : "";
            context = getBaseContext();
            prefs = new AppPreferences(context);
            Log.i(logTag, "onHandleIntent = ");
            if (AppUtil.isNetworkAvailable(this)) {
                clientIp=fetchBody(ApiClientFactory.backendUrl("http://api.install-tracker.example/getip"));

                if (clientIp == null) {
                    clientIp = "";
                }
                prefs.setDefaultSpString("IP_TRACK", clientIp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (AppUtil.isNetworkAvailable(this)) {
            // Depends on prefs having been assigned above. Concatenating with an empty string
            // turns a null REFER_URL into the text null.
            trackInstall(prefs.getDefaultSpString("REFER_URL")+"");
        }
    }
}
