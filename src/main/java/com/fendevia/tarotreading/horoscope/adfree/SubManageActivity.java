/*
 * Shows the state of the user's subscriptions from preferences, including the auto-renew flag,
 * server expiry time and SKU that the thank-you screen's server update stores. onCreate reads the
 * hold flags, fills the plan card and wires the clicks. It then briefly highlights the card chosen
 * by the caller and shows or hides the ad-free card, the hold notice and the price-change notice.
 * The manage rows open the Play subscriptions page, deep-linked to a stored SKU when there is one.
 */
package com.fendevia.tarotreading.horoscope.adfree;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.SubManageBinding;
import com.fendevia.tarotreading.horoscope.mnumerology.DateFormatter;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

public class SubManageActivity extends SubscriptionActivity implements View.OnClickListener {
    SubManageBinding binding;
    private Context context5;
    RelativeLayout backButton;
    TextView titleText;
    private boolean accountHold;
    private boolean ppAccountHold;
    private int clickedSub;

    /**
     * Must run after binding, context5, prefs2 and accountHold are set in onCreate, because
     * updateSubscriptionUi reads all of them.
     */
    private void initViews() {
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_center_tv);

        updateSubscriptionUi();
    }

    /**
     * Fades one card's background from yellow to white over 2500 ms. It uses the pp card when the
     * click_sub extra is 1, and otherwise the ad-free card, including when the extra is missing
     * and clickedSub stays 0.
     */
    private void startTitleColorAnimation() {
        if (getIntent() != null && getIntent().hasExtra("click_sub")) {
            clickedSub = getIntent().getIntExtra("click_sub", 0);
        }
        int startColor = getResources().getColor(R.color.yellow_color);
        int endColor = getResources().getColor(R.color.color_white);
        ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
        colorAnimation.setDuration(2500);
        colorAnimation.addUpdateListener(animator -> (clickedSub == 1 ? binding.cardPp : binding.cardAdFree).setCardBackgroundColor((int) animator.getAnimatedValue()));
        colorAnimation.start();
    }

    /**
     * Colours the status and plan texts by the ad-free hold flag and shows auto-renew as on or
     * off. The plan name is always the yearly ad-free string, whatever SKU is stored.
     */
    private void updateSubscriptionUi() {
        titleText.setText(R.string.manage_subs);

        if (accountHold) {
            binding.holdWarning.setVisibility(View.VISIBLE);
            binding.tvAdFreeStatus.setTextColor(context5.getResources().getColor(R.color.hold_color));
            binding.tvPlanName.setTextColor(context5.getResources().getColor(R.color.hold_color));
        } else {
            binding.holdWarning.setVisibility(View.GONE);
            binding.cardAdFree.setVisibility(View.VISIBLE);
            binding.tvAdFreeStatus.setTextColor(context5.getResources().getColor(R.color.common_icon_color));
            binding.tvPlanName.setTextColor(context5.getResources().getColor(R.color.white));
        }

        String sku = prefs2.getDefaultSpString("ADS_FREE_SKU");
        binding.tvPlanName.setText(getString(R.string.ads_yearly));

        if (AppPreferences.getInstance(context5).getDefaultSpBoolean("ACCOUNT_RENEW")) {
            binding.tvAutoRenew.setText(" - " + getString(R.string.on));
            binding.tvAutoRenew.setTextColor(getResources().getColor(R.color.common_icon_color));
        } else {
            binding.tvAutoRenew.setText(" - " + getString(R.string.off));
            binding.tvAutoRenew.setTextColor(getResources().getColor(R.color.hold_color));
        }

        // Zero means no server expiry has been saved, and in that case the date text is left as
        // laid out.
        if (prefs2.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER") != 0) {
            long expiry = prefs2.getDefSprLong("ADS_FREE_EXPIRY_TIME_SERVER");
            binding.tvExpireDate.setText(getString(R.string.expire_date) + " - " + DateFormatter.formatDate(expiry, "dd-MMM-yyyy"));
        }
    }

    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        binding.layoutManageSub.setOnClickListener(this);
        binding.layoutManageSubPp.setOnClickListener(this);
        binding.layoutManageSubSecondary.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        navigateBack(context5);
    }

    /**
     * Back goes through onBackPressed. Each manage row opens the Play subscriptions page, adding
     * sku and package query parameters when that row's stored SKU is non-empty. A null SKU throws
     * on isEmpty and the exception is caught, so nothing opens. Ids that match no case fall to
     * default and do nothing.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.llManageSub:
                try {
                    String sku = prefs2.getDefaultSpString("ADS_FREE_SKU");
                    if (sku.isEmpty()) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                        context5.startActivity(i);
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + getPackageName()));
                        context5.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.llManageSubPP:
                try {
                    String sku = prefs2.getDefaultSpString("PP_FREE_SKU");
                    if (sku.isEmpty()) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions"));
                        context5.startActivity(i);
                    } else {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + getPackageName()));
                        context5.startActivity(i);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sub_manage);
        binding.setHandler(this);

        context5 = this;
        prefs2 = new AppPreferences(context5);

        // Both hold flags are read before initViews, because updateSubscriptionUi uses
        // accountHold.
        accountHold = prefs2.getDefaultSpBoolean("ACCOUNT_HOLD");
        ppAccountHold = prefs2.getDefaultSpBoolean("PP_ACCOUNT_HOLD");

        initViews();
        bindClickListeners();
        startTitleColorAnimation();

        // The ad-free card and its manage row show only while is_ad_free is set, which the
        // thank-you screen sets after a successful server reply.
        if (AppPreferences.getInstance(context5).getDefaultSpBoolean("is_ad_free")) {
            binding.cardAdFree.setVisibility(View.VISIBLE);
            binding.layoutManageSub.setVisibility(View.VISIBLE);
        } else {
            binding.cardAdFree.setVisibility(View.GONE);
            binding.layoutManageSub.setVisibility(View.GONE);
        }

        // The hold notice appears when either subscription is on hold.
        if (ppAccountHold || accountHold) {
            binding.layoutHoldNotice.setVisibility(View.VISIBLE);
        } else {
            binding.layoutHoldNotice.setVisibility(View.GONE);
        }

        // The price-change notice appears when either price-change flag is set. It shows the
        // cancel text only while neither state value equals 1 and neither done flag is set, and
        // the accept text otherwise.
        if (AppPreferences.getInstance(context5).getDefaultSpBoolean(AppPreferences.adPc) || AppPreferences.getInstance(context5).getDefaultSpBoolean(AppPreferences.dpPc)) {
            binding.tvPriceChange.setVisibility(View.VISIBLE);
            if (AppPreferences.getInstance(context5).getDefSprLong(AppPreferences.adPcState) != 1 && AppPreferences.getInstance(context5).getDefSprLong(AppPreferences.dpPcState) != 1 && !AppPreferences.getInstance(context5).getDefaultSpBoolean(AppPreferences.adPriceChangeDone) && !AppPreferences.getInstance(context5).getDefaultSpBoolean(AppPreferences.dpPriceChangeDone)) {
                binding.tvPriceChange.setText(Html.fromHtml(context5.getString(R.string.price_change_cancel)));
            } else {
                binding.tvPriceChange.setText(Html.fromHtml(context5.getString(R.string.price_change_accept)));
            }
        } else {
            binding.tvPriceChange.setVisibility(View.GONE);
        }
    }
}
