/*
 * Shows a list of app features as RecyclerView rows and routes each tap to the screen for that
 * feature, while the first row can also carry one native ad. Each row's feature card and ad card
 * get heights that are a fixed percentage of the screen height, which the constructor measures
 * once. The native ad is kept in the static TarotApp.nativeAd. Later binds redraw that cached ad
 * instead of asking for a new one. A failed load retries once, guarded by the shared
 * AppState.nativeAdRetried flag. The context is cast to Activity for taps and ad display, and to
 * NativeAdActivity for feature id 3, so the adapter must be built with such an activity.
 */
package com.fendevia.tarotreading.horoscope.newscreen.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.SelectionListener;
import com.fendevia.tarotreading.horoscope.models.FeatureModel;
import com.fendevia.tarotreading.horoscope.mtarot.BirthCalculatorActivity;
import com.fendevia.tarotreading.horoscope.newscreen.NewTarotTutorialActivity;
import com.fendevia.tarotreading.horoscope.screen.CardoftheDayActivity;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.spread_tarot.TrueLoveSuccessCareer;
import com.fendevia.tarotreading.horoscope.types.ReadingFile;
import com.fendevia.tarotreading.horoscope.types.ReadingType;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.ArrayList;

public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {
    /**
     * Used as the log tag for every Log.e call in this adapter.
     */
    String tag = FeatureAdapter.class.getSimpleName();
    Context context;
    /**
     * Both dimensions are in pixels and are filled once by loadScreenMetrics from the constructor;
     * no shown method refreshes them afterwards.
     */
    public int screenHeight;
    public int screenWidth;
    ArrayList<FeatureModel> features;

    public FeatureAdapter(Context context, ArrayList<FeatureModel> features) {
        this.context = context;
        this.features = features;
        // Must run after context is assigned, because loadScreenMetrics reads the window service
        // from it.
        loadScreenMetrics();
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_feature_row, parent, false);
        return new FeatureViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        // The existing params objects are edited in place and then set back below, so any other
        // attributes from the row layout are kept.
        ViewGroup.LayoutParams featureCardParams = holder.featureCard.getLayoutParams();
        ViewGroup.LayoutParams adCardParams = holder.adViewCard.getLayoutParams();


        // The first branch needs an exact match on both dimensions: 14 * 1776 / 100 gives 248 px
        // for each card, since integer division drops the fraction.
        if (screenHeight == 1776 && screenWidth == 1080) {
            featureCardParams.height = (14 * screenHeight) / 100;
            adCardParams.height = (14 * screenHeight) / 100;
        } else {
            // For other sizes, a 2400 px tall screen gives 13 * 2400 / 100 = 312 px for the
            // feature card and 12 * 2400 / 100 = 288 px for the ad card.
            featureCardParams.height = (13 * screenHeight) / 100;
            adCardParams.height = (12 * screenHeight) / 100;
        }

        // Setting the params back is what makes the view lay out again with the new heights.
        holder.featureCard.setLayoutParams(featureCardParams);
        holder.adViewCard.setLayoutParams(adCardParams);


        // Row content is read straight from features by position, so the list must match what the
        // adapter was last told about.
        holder.featureImage.setImageDrawable(features.get(position).getFeatureImg());
        holder.featureName.setText(features.get(position).getFeatureName());
        holder.featureMsg.setText(features.get(position).getFeatureMsg());

        // Only row 0 may show the ad, and only when the network is available and the "is_ad_free"
        // preference is false. Every other case sets the card to GONE explicitly, so a recycled
        // holder that last showed row 0 does not keep a visible ad card.
        if (position == 0) {
            if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                holder.adViewCard.setVisibility(View.VISIBLE);
                // Either starts a request or, if an ad is already cached, shows it at once in this
                // row's container.
                loadNativeAd(holder.adContainer);
            } else {
                holder.adViewCard.setVisibility(View.GONE);
            }
        } else {
            holder.adViewCard.setVisibility(View.GONE);
        }

        // Each bind replaces the listener, which captures the position value passed to this bind.
        holder.featureView.setOnClickListener(view -> onFeatureClick(position, view));
    }

    /**
     * Opens the card-of-the-day screen. overridePendingTransition is called right after
     * startActivity so the slide animation applies to that launch.
     */
    private void openCardOfDay() {
        context.startActivity(new Intent(context, CardoftheDayActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void onNativeAdLoaded(FrameLayout adContainer, NativeAd unifiedNativeAd) {
        Log.e(tag, "NativeAdLoaded > ");
        // The ad is stored before showNativeAd runs, because showNativeAd reads only the static
        // field; the stored ad is also what later binds reuse.
        TarotApp.nativeAd = unifiedNativeAd;
        showNativeAd(adContainer);
    }

    /**
     * Branches on the model's id, not on the row position. The cases that break out of the switch
     * (the tutorial ids, 7, and 11 to 13) reach the shared slide transition after it. Id 3 and
     * unknown ids return before that transition.
     */
    private void onFeatureClick(int position, View view) {
        int id = features.get(position).getId();
        ReadingType tarotArrayKey;
        ReadingFile tarotDataKey;
        switch (id) {
            case 1:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 2:
                // The same id is turned into both a ReadingType and a ReadingFile. Their file name
                // and label travel as the "DATA_KEY" and "ARRAY_KEY" extras.
                tarotArrayKey = ReadingType.fromCode(id);
                tarotDataKey = ReadingFile.fromCode(id);
                Log.e(tag, " Tarot Feature tarotArrayKey > " + tarotArrayKey + " / tarotDataKey >" +
                        tarotDataKey);
                context.startActivity(new Intent(context, NewTarotTutorialActivity.class)
                        .putExtra("DATA_KEY", tarotDataKey.getFileName())
                        .putExtra("ARRAY_KEY", tarotArrayKey.getLabel()));
                break;

            case 3:
                // The flag is reset before the interstitial is requested. Both listener callbacks
                // dismiss the loading dialog and open the card of the day. onClear first shows the
                // full-screen ad and opens the screen only from that ad's callback.
                AppState.interstitialShown = false;
                ((NativeAdActivity) context).loadInterstitialAd(context, new SelectionListener() {
                    @Override
                    public void onSelectAll() {
                        AppUtil.dismissLoadingDialog();
                        openCardOfDay();
                    }

                    @Override
                    public void onClear() {
                        ((NativeAdActivity) context).showFullScreenAd(() -> {
                            AppUtil.dismissLoadingDialog();
                            openCardOfDay();
                        });
                    }
                });
                // The return skips the shared transition at the end, because openCardOfDay applies
                // the same animation itself once a callback fires.
                return;


            case 7:
                context.startActivity(new Intent(context, BirthCalculatorActivity.class));
                break;

            case 11:
            case 12:
            case 13:
                // Ids 11 to 13 use the same key lookup as the tutorial ids but open the spread
                // screen instead.
                tarotArrayKey = ReadingType.fromCode(id);
                tarotDataKey = ReadingFile.fromCode(id);
                Log.e(tag, " Spreads Feature tarotArrayKey > " + tarotArrayKey + " / tarotDataKey >" +
                        tarotDataKey);
                context.startActivity(new Intent(context
                        , TrueLoveSuccessCareer.class).
                        putExtra("DATA_KEY", tarotDataKey.getFileName())
                        .putExtra("ARRAY_KEY", tarotArrayKey.getLabel()));

                break;

            default:
                // Any id not matched above shows only a short toast and returns, so no screen
                // opens and no transition runs.
                Toast.makeText(context, "COD", Toast.LENGTH_SHORT).show();
                return;
        }

        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);

    }

    /**
     * Requests a native ad only when none is cached; otherwise it shows the cached one. Any
     * exception during setup is caught and printed, so a failure here does not propagate into
     * onBindViewHolder.
     */
    public void loadNativeAd(final FrameLayout adContainer) {
        Log.e(tag, "NativeAd Method > ");
        try {
            if (TarotApp.nativeAd == null) {
                Log.e(tag, "NativeAdLoaded Calling > ");
                // The ad unit id comes from the R.string.Native_tarot resource.
                AdLoader.Builder adLoader = new AdLoader.Builder(context, context.getResources().getString(R.string.Native_tarot));

                // The success callback keeps the container from the bind that started the request,
                // and it shows the ad there once it arrives.
                adLoader.forNativeAd(unifiedNativeAd -> onNativeAdLoaded(adContainer, unifiedNativeAd));
                adLoader.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.e(tag, "onAdFailedToLoad > " + error.getMessage());
                        // retry the native ad load only once
                        if (!AppState.nativeAdRetried) {
                            AppState.nativeAdRetried = true;
                            // The retry also needs AppState.adLoadMode to be 0. In any other mode
                            // the failure is only logged, yet the flag is still set.
                            if (AppState.adLoadMode == 0) loadNativeAd(adContainer);
                        }
                    }
                });
                NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                optionsBuilder.setRequestCustomMuteThisAd(true);
                optionsBuilder.setAdChoicesPlacement(1);
                adLoader.withNativeAdOptions(optionsBuilder.build());
                // loadAd returns at once; the result arrives later through the forNativeAd
                // callback or the listener above.
                adLoader.build().loadAd(new AdRequest.Builder().build());
            } else {
                Log.e(tag, "NativeAd Already> ");
                // With a cached ad, no network request is made on this bind.
                showNativeAd(adContainer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Does nothing while no ad is cached. Otherwise it inflates a fresh ad view, fills it, and
     * replaces the container's children. Clearing the children first keeps repeated binds from
     * stacking several ad views in one row.
     */
    public void showNativeAd(FrameLayout adContainer) {
        if (TarotApp.nativeAd != null) {
            Log.e(tag, "Set on View Native Load >");
            NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater()
                    .inflate(R.layout.same_ui_ad_view_set, null);
            populateAdView(TarotApp.nativeAd, adView);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            int margin = (int) context.getResources().getDimension(R.dimen._1sdp);
            // The padding comes from the _1sdp dimension and is applied on all four sides.
            adContainer.setPadding(margin, margin, margin, margin);
        }

    }


    /**
     * The asset views are registered first, so each getter below returns the view found in the
     * layout. Missing body, icon and advertiser collapse with GONE, while a missing call to
     * action, price or store stays INVISIBLE and keeps its space.
     */
    public void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            (adView.getBodyView()).setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // A rating under 3 is hidden the same way as a missing one: 2.5 is hidden and 4.0 is
        // shown.
        if (nativeAd.getStarRating() == null || nativeAd.getStarRating() < 3) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is filled and registered.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // One row per feature model; the ad shares row 0 and adds no row.
        return features.size();
    }

    /**
     * If no window manager is returned, the metrics keep their zero defaults, so both card heights
     * in onBindViewHolder compute to 0.
     */
    public void loadScreenMetrics() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
    }

    /**
     * Looks up each child view once per inflated row, so binds only set values.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        CardView featureCard;
        CardView adViewCard;
        FrameLayout adContainer;
        ImageView featureImage;
        TextView featureName;
        TextView featureMsg;
        LinearLayout featureView;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            adViewCard = (CardView) itemView.findViewById(R.id.cvAdViewOne);
            featureCard = (CardView) itemView.findViewById(R.id.cvFeatureMain);
            featureImage = (ImageView) itemView.findViewById(R.id.imgFeature);
            adContainer = (FrameLayout) itemView.findViewById(R.id.customeventnativeFL);
            featureName = (TextView) itemView.findViewById(R.id.txtFeatureName);
            featureMsg = (TextView) itemView.findViewById(R.id.txtFeatureMsg);
            featureView = (LinearLayout) itemView.findViewById(R.id.llFeatureView);
        }
    }

}
