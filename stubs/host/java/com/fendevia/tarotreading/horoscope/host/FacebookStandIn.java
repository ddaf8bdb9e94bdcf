package com.fendevia.tarotreading.horoscope.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.facebook.FacebookActivity;
import com.facebook.internal.WebDialog;
import com.google.firebase.auth.FacebookAuthProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Stands in for Facebook's login page, which the Facebook SDK (facebook-login 12.1.0) opens in its
 * web login dialog when, as here, there is neither a Facebook app nor a custom-tabs browser.
 * Facebook's sign-in is not rebuilt: the page answers as the account that {@link #setAccount} sets
 * (a test's or try's own call; until then nobody signs in), accepting: it redirects the dialog with
 * an access token it makes, granting the permissions the request carries, and a user id of its own,
 * and hands that token's account (name, e-mail) to the Firebase Auth stand-in, as Facebook answers
 * Firebase's server. The SDK builds the token for the request's app id and the login result itself.
 * {@link #register} sets it up, as the device would, before the app starts.
 */
public final class FacebookStandIn {

    private static String accountName;
    private static String accountEmail;

    private FacebookStandIn() {
    }

    /** The account that signs in on the page from now on: its name, and its e-mail or null for an account without one. */
    public static void setAccount(String name, String email) {
        accountName = name;
        accountEmail = email;
    }

    /** Grants the app's install-time INTERNET permission, which the web login checks, and opens the page with each Facebook login. */
    public static void register(Application app) {
        accountName = null;
        accountEmail = null;
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        app.registerActivityLifecycleCallbacks(new LoginPage());
    }

    /** While the SDK's login activity runs, intents to the absent Facebook app fail as on the device; then the page answers its dialog. */
    private static final class LoginPage implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
            if (activity instanceof FacebookActivity) shadowOf(activity.getApplication()).checkActivities(true);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            if (activity instanceof FacebookActivity) new Handler(Looper.getMainLooper()).post(() -> answer(activity.getApplication()));
        }

        private static void answer(Application app) {
            shadowOf(app).checkActivities(false);
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                WebView page = dialog instanceof WebDialog && dialog.isShowing() ? page(dialog.getWindow().getDecorView()) : null;
                if (page != null && accountName != null) shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, redirect(Uri.parse(shadowOf(page).getLastLoadedUrl())));
            }
        }

        /** The page's redirect for an accepted request: a new token, the account's, with the asked permissions granted, and a user id. */
        private static String redirect(Uri request) {
            String userId = String.valueOf(ThreadLocalRandom.current().nextLong(100_000_000_000_000L, 1_000_000_000_000_000L));
            String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
            FacebookAuthProvider.putAccount(token, accountName, accountEmail);
            return request.getQueryParameter("redirect_uri") + "#" + new Uri.Builder()
                    .appendQueryParameter("access_token", token)
                    .appendQueryParameter("expires_in", String.valueOf(60 * 24 * 60 * 60))
                    .appendQueryParameter("granted_scopes", request.getQueryParameter("scope"))
                    .appendQueryParameter("signed_request", signedRequest(userId))
                    .build().getEncodedQuery();
        }

        /** The signed request's payload part carries the user id; its signature part stays empty, as nobody here holds the app secret to check it. */
        private static String signedRequest(String userId) {
            try {
                byte[] payload = new JSONObject().put("user_id", userId).toString().getBytes(StandardCharsets.UTF_8);
                return "." + Base64.encodeToString(payload, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        private static WebView page(View view) {
            if (view instanceof WebView) return (WebView) view;
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                WebView page = page(((ViewGroup) view).getChildAt(i));
                if (page != null) return page;
            }
            return null;
        }

        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
        @Override public void onActivityDestroyed(Activity activity) { }
    }
}
