/*
 * Shows a static explanation screen of eight HTML-formatted points and decides where the back
 * action leads. onCreate binds the layout, keeps the activity as its context, registers the close
 * image and fills the texts. Leaving the screen either redirects once, based on a shared AppState
 * flag, or uses the inherited back navigation.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.PredictionDescriptionBinding;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;

public class PridictionDescriptionActivity extends SubscriptionActivity implements View.OnClickListener {
    private Context mContext3;

    PredictionDescriptionBinding binding;

    public PridictionDescriptionActivity() {
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pridiction_description);
        binding.setActivity(this);
        // initContext must run before setTexts, which reads every string through mContext3.
        initContext();
        setClickListeners();
        setTexts();
    }

    private void initContext() {
        mContext3 = this;
    }

    private void setClickListeners() {
        binding.closeImage.setOnClickListener(this);
    }

    private void setTexts() {
        // From API 24 (N), the Html.fromHtml overload that takes a mode is used with compact mode;
        // older versions use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.pointOne.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update1), Html.FROM_HTML_MODE_COMPACT));
            binding.pointTwo.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update2), Html.FROM_HTML_MODE_COMPACT));
            binding.pointThree.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update3), Html.FROM_HTML_MODE_COMPACT));
            binding.pointFour.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update4), Html.FROM_HTML_MODE_COMPACT));
            binding.pointFive.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update5), Html.FROM_HTML_MODE_COMPACT));
            binding.pointSix.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update6), Html.FROM_HTML_MODE_COMPACT));
            binding.pointSeven.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update7), Html.FROM_HTML_MODE_COMPACT));
            binding.pointEight.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update8), Html.FROM_HTML_MODE_COMPACT));
        } else {
            binding.pointOne.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update1)));
            binding.pointTwo.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update2)));
            binding.pointThree.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update3)));
            binding.pointFour.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update4)));
            binding.pointFive.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update5)));
            binding.pointSix.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update6)));
            binding.pointSeven.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update7)));
            binding.pointEight.setText(Html.fromHtml(mContext3.getString(R.string.str_upgrade_personalize_update8)));
        }
    }

    @Override
    public void onBackPressed() {
        // The redirect is one-shot: the shared flag is cleared before navigating, so a later back
        // press takes the normal path. A saved profile leads to the predictions screen with go_sub
        // set to 0, otherwise to the profile form, and this screen is finished either way.
        if (AppState.redirectOnBack){
            AppState.redirectOnBack = false;
            if (AppPreferences.getInstance(mContext3).isProfileIn(mContext3)){
                // Show personalized Prediction
                Intent intent = new Intent(mContext3, PersonalizedPredActivity.class);
                intent.putExtra("go_sub",0);
                startActivity(intent);
            }else{
                // Personalize sheet not filled, show profile filling activity
                Intent intent = new Intent(mContext3, UserProfileActivity.class);
                startActivity(intent);
            }
            finish();
        }else{
            navigateBack(mContext3);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back button and cross ids run the back logic; clicks from a view with any other
        // id are ignored.
        if (id != R.id.back_button && id != R.id.ivCross) {
            return;
        }
        onBackPressed();
    }
}
