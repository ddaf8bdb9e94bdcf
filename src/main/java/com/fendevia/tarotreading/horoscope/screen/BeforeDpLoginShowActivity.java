/*
 * Offers log-in or sign-up ahead of the personalised prediction and hands itself to the data
 * binding so the layout can reach its public methods. Both onCreate and onNewIntent pass through
 * handleIntent, which sets the shared context, logs any deep-link data, and sends a logged-in user
 * straight on before closing. openLogin and openSignUp each log an event, start their screen, set
 * the static AppState flag and finish.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.AbstractBeforeDpLoginBinding;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.userauthentication.LoginActivity;
import com.fendevia.tarotreading.horoscope.userauthentication.SignUpActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

public class BeforeDpLoginShowActivity extends SubscriptionActivity {

    /**
     * Assigned in handleIntent, so the button methods depend on onCreate having run it first.
     */
    private Context context27;
    AbstractBeforeDpLoginBinding binding;


    public void goBack() {
        onBackPressed();
    }

    /**
     * open login screen
     */
    public void openLogin() {
        AppUtil.logEvent2(context27, "TLA_DP_login_btn");
        Intent intent = new Intent(context27, LoginActivity.class);
        context27.startActivity(intent);
        // After log-in the personalised prediction opens (or the profile form first).
        AppState.openPersonalizedPrediction = true;
        finish();
    }


    /**
     * open signup screen
     */
    public void openSignUp() {
        AppUtil.logEvent2(context27, "TLA_DP_signup_btn");
        Intent intent = new Intent(context27, SignUpActivity.class);
        context27.startActivity(intent);
        // Same static flag that openLogin sets.
        AppState.openPersonalizedPrediction = true;
        finish();
    }

    @Override
    public void onBackPressed() {
       // Back is routed through the inherited navigateBack rather than a plain finish.
       navigateBack(context27);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this,R.layout.activity_before_dp_login_show);
        binding.setActivity(this);

        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        
        // Without this, a reused instance would ignore the new deep link. getIntent still returns
        // the first intent, since setIntent is not called.
        handleIntent(intent);
    }
    private void handleIntent(Intent intent) {

        context27= this;

        Uri appLinkData = intent.getData();
        // Plain launches carry no data, so only link launches are logged.
        if (appLinkData != null) {
            AppUtil.handleDeepLinkUri("TLA_DP_Src_Deep", appLinkData);
        }

        // Already logged in: skip this screen
        if (AppPreferences.getInstance(context27).isLoggedIn(context27)) {
            Intent launchIntent = null;
            // Complete profiles go to predictions with go_sub set to 0. Incomplete ones go to the
            // profile form, flagged to open the predictions next. Logged-out users stay on this
            // screen.
            if (AppPreferences.getInstance(context27).isProfileIn(context27))
                launchIntent = new Intent(context27, PersonalizedPredActivity.class).putExtra("go_sub", 0);
            else {
                AppState.openPersonalizedPrediction = true;
                launchIntent = new Intent(context27, FillUserProfileActivity.class);
            }

            // Finishing removes this screen, so going back from the next one does not return here.
            startActivity(launchIntent);
            finish();
        }

    }
}
