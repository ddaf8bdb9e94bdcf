/*
 * Adds Google Mobile Ads native and interstitial handling on top of BaseAdActivity. The two native
 * loaders check network and the is_ad_free preference, reveal their container, and build an
 * AdLoader whose callback inflates a layout into a FrameLayout and binds the ad's assets.
 * loadLargeNativeAd renders the new_ad_unified_small layout, and loadNativeAd renders
 * same_ui_ad_view_set. loadInterstitialAd caches an ad in TarotApp.interstitialAd and signals a
 * SelectionListener. showFullScreenAd later shows that ad, pausing music until it is dismissed and
 * then calling a RefreshListener.
 */
package com.fendevia.tarotreading.horoscope.screen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.SelectionListener;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

public class NativeAdActivity extends BaseAdActivity {
    /**
     * A separate tag is needed because BaseAdActivity's logTag is private.
     */
    public static String logTag2 = NativeAdActivity.class.getSimpleName();

    /**
     * A null ad leaves the frame's current content untouched.
     */
    @SuppressLint("InflateParams")
    public void inflateSmallAdView(NativeAd unifiedNativeAd, FrameLayout frameLayout) {
        if (unifiedNativeAd != null) {
            // Inflating with a null parent drops the root's XML layout params, which the lint
            // suppression acknowledges; addView then applies the frame's default params.
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.new_ad_unified_small, null);
            populateSmallAdView(unifiedNativeAd, adView);
            // Clearing first keeps a single ad in the frame when a new ad replaces an old one.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            // Adds one _1sdp of padding on every side of the frame.
            frameLayout.setPadding((int) getResources().getDimension(R.dimen._1sdp),
                    (int) getResources().getDimension(R.dimen._1sdp), (int) getResources().getDimension(R.dimen._1sdp),
                    (int) getResources().getDimension(R.dimen._1sdp));
        }
    }


    @SuppressLint("InflateParams")
    public void inflateLargeAdView(NativeAd unifiedNativeAd, FrameLayout frameLayout) {
        if (unifiedNativeAd != null) {
            NativeAdView adView = (NativeAdView) getLayoutInflater().inflate(R.layout.same_ui_ad_view_set, null);
            populateLargeAdView(unifiedNativeAd, adView);
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            frameLayout.setPadding((int) getResources().getDimension(R.dimen._1sdp), (int) getResources().getDimension(R.dimen._1sdp), (int) getResources().getDimension(R.dimen._1sdp), (int) getResources().getDimension(R.dimen._1sdp));
        }
    }

    /**
     * Expects a freshly inflated new_ad_unified_small view. Asset views are registered with the
     * NativeAdView before they are filled, and setNativeAd runs last, after every asset is bound.
     */
    public void populateSmallAdView(NativeAd unifiedNativeAd, NativeAdView adView) {

        ImageView addImg = (ImageView) adView.findViewById(R.id.addImg);
        // This image is always hidden in the compact layout.
        addImg.setVisibility(View.GONE);

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets may be missing from a NativeAd, so check before trying to display them.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.GONE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        // A null call to action makes the button INVISIBLE rather than GONE, so it keeps its space and the
        // layout does not shift.
        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.GONE);
        } else {
            // The Play Store icon is only ever made visible here, never hidden again, but each
            // call works on a freshly inflated view, so the icon starts from its layout
            // visibility.
            if (unifiedNativeAd.getStore().equalsIgnoreCase("Google Play") || unifiedNativeAd.getStore().equalsIgnoreCase("google play")) {
                ImageView ivPlayStoreIcon = adView.findViewById(R.id.ivPlayStoreIcon);
                ivPlayStoreIcon.setVisibility(View.VISIBLE);
            }
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        TextView txtRateCount = adView.findViewById(R.id.txtRateCount);
        // Ratings below 3 are hidden, as are missing ones. For example, 2.5 hides both the stars
        // and the count, while 4.0 shows four stars and the text 4.0.
        if (unifiedNativeAd.getStarRating() == null || unifiedNativeAd.getStarRating() < 3) {
            adView.getStarRatingView().setVisibility(View.GONE);
            txtRateCount.setVisibility(View.GONE);
        } else {
            txtRateCount.setVisibility(View.VISIBLE);
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
            txtRateCount.setText("" + unifiedNativeAd.getStarRating().floatValue());
        }

        // INVISIBLE keeps the advertiser slot's space when the advertiser is null.
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Binds the same assets as populateSmallAdView, but most missing assets become INVISIBLE and
     * keep their space; only the icon and advertiser collapse with GONE. This layout has no extra
     * image, Play Store icon or rating text to handle.
     */
    public void populateLargeAdView(NativeAd unifiedNativeAd, NativeAdView adView) {

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

        // These assets may be missing from a NativeAd, so check before trying to display them.
        if (unifiedNativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        }

        if (unifiedNativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }

        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }

        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        if (unifiedNativeAd.getStarRating() == null || unifiedNativeAd.getStarRating() < 3) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Unlike the compact layout, a null advertiser here collapses the view with GONE.
        if (unifiedNativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.GONE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);
    }


    /**
     * Loads a native ad and renders it into adTemplateView with the compact layout. When offline
     * or when is_ad_free is set, the container is hidden and nothing is requested.
     */
    public void loadLargeNativeAd(final Context context, final LinearLayout linearLayout, final FrameLayout adTemplateView,
                                  final String adUnitId) {
        try {
            Log.e(logTag2, "nativeAdLargeCall > " + context.getClass().getSimpleName());
            if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {

                // The container becomes visible before any ad arrives and stays visible if every
                // attempt fails.
                linearLayout.setVisibility(View.VISIBLE);

                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);
                adLoaderBuilder.forNativeAd(unifiedNativeAd -> renderSmallAd(adTemplateView, unifiedNativeAd));

                adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Retry the load only once
                        if (!AppState.nativeAdRetried) {
                            // AppState.nativeAdRetried is shared with loadNativeAd and is never
                            // reset in this class, so after one failure anywhere, later failures
                            // get no retry. Setting it before the recursive call stops an endless
                            // retry loop.
                            AppState.nativeAdRetried = true;
                            if (AppState.nativeAdRetryMode == 0) {
                                loadLargeNativeAd(context, linearLayout, adTemplateView, adUnitId);
                            }
                        }
                    }
                });
                NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
                nativeAdOptions.setRequestCustomMuteThisAd(true);
                nativeAdOptions.setAdChoicesPlacement(1);
                adLoaderBuilder.withNativeAdOptions(nativeAdOptions.build());
                // The catch below covers only exceptions thrown while building and starting the
                // request; the callbacks run later outside it.
                AdLoader adLoader = adLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } else {
                linearLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as loadLargeNativeAd, but it shows and hides a CardView and renders the
     * same_ui_ad_view_set layout through renderLargeAd.
     */
    public void loadNativeAd(final Context context, final CardView adCardCV, final FrameLayout adTemplateView,
                             final String adUnitId) {

        try {
            Log.e(logTag2, "nativeAdCall > " + context.getClass().getSimpleName());
            if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {

                adCardCV.setVisibility(View.VISIBLE);
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(context, adUnitId);

                adLoaderBuilder.forNativeAd(unifiedNativeAd -> renderLargeAd(adTemplateView, unifiedNativeAd));

                adLoaderBuilder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                        // Retry the load only once
                        if (!AppState.nativeAdRetried) {
                            // Shares the single retry flag with loadLargeNativeAd, so both loaders
                            // together get at most one retry.
                            AppState.nativeAdRetried = true;
                            if (AppState.nativeAdRetryMode == 0) {
                                loadNativeAd(context, adCardCV, adTemplateView, adUnitId);
                            }
                        }
                    }
                });
                NativeAdOptions.Builder nativeAdOptions = new NativeAdOptions.Builder();
                nativeAdOptions.setRequestCustomMuteThisAd(true);
                nativeAdOptions.setAdChoicesPlacement(1);
                adLoaderBuilder.withNativeAdOptions(nativeAdOptions.build());
                AdLoader adLoader = adLoaderBuilder.build();
                adLoader.loadAd(new AdRequest.Builder().build());

            } else {
                adCardCV.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void renderLargeAd(FrameLayout adTemplateView, NativeAd unifiedNativeAd) {
        inflateLargeAdView(unifiedNativeAd, adTemplateView);
    }

    private void renderSmallAd(FrameLayout adTemplateView, NativeAd unifiedNativeAd) {
        inflateSmallAdView(unifiedNativeAd, adTemplateView);
    }

    /**
     * onClear means an ad is ready, either already cached or just loaded. onSelectAll means no ad:
     * offline, ad-free, or a failed load. No new request is made while TarotApp.interstitialAd
     * still holds an unshown ad.
     */
    public void loadInterstitialAd(Context context, final SelectionListener selectionListener) {
        if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
            Log.e(logTag2, "loadInterstitialAd > " + context.getClass().getSimpleName());
            if (TarotApp.interstitialAd == null) {
                String adUnitId;

                // The ad unit is chosen by the runtime simple class name of context, so an
                // activity with any other name gets the Interstitial_horo unit.
                if (context.getClass().getSimpleName().equalsIgnoreCase("AstrologyActivity")) {
                    adUnitId = getString(R.string.Intersitial_dailypredict);
                    Log.e(logTag2, "loadInterstitialAd DP > ");
                } else if (context.getClass().getSimpleName().equalsIgnoreCase("NumerologyActivity")) {
                    adUnitId = getString(R.string.Interstitial_numero);
                    Log.e(logTag2, "loadInterstitialAd Numero > ");
                } else {
                    Log.e(logTag2, "loadInterstitialAd Other > ");
                    adUnitId = getString(R.string.Interstitial_horo);
                }

                // The progress dialog appears only when a real load starts; the cached and offline
                // paths skip it.
                AppUtil.showProgressDialog(context, getString(R.string.please_wait_ad_fetching));

                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, adUnitId, adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        TarotApp.interstitialAd = null;
                        selectionListener.onSelectAll();
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        TarotApp.interstitialAd = interstitialAd;
                        selectionListener.onClear();
                    }

                });
            } else {
                selectionListener.onClear();
            }
        } else {
            selectionListener.onSelectAll();
        }
    }

    /**
     * When the app is in the background nothing is shown and refreshListener is never called.
     */
    public void showFullScreenAd(RefreshListener refreshListener) {
        if (!AppState.isInBackground) {
            showInterstitialAd(refreshListener);
        } else {
            Log.d(logTag2, "loadFullAdsGoogle App Is In Background Ad Is Not Going To Show G AD");
        }
    }

    /**
     * The content callback is attached before show so dismissal can be observed. With no cached
     * ad, it only logs and refreshListener is not called.
     */
    private void showInterstitialAd(final RefreshListener refreshListener) {

        if (TarotApp.interstitialAd != null) {
            TarotApp.interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Showing empties the shared slot so the next loadInterstitialAd fetches a new ad;
                    // each ad is shown at most once.
                    TarotApp.interstitialAd = null;
                }

                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

                }

                // Dismissal resumes the music paused before show, then calls refreshListener. A failure
                // while dismissing the dialog is swallowed, so the refresh still runs.
                @Override
                public void onAdDismissedFullScreenContent() {
                    resumeAppMusic();
                    try {
                        AppUtil.dismissLoadingDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    refreshListener.onRefresh();
                }
            });
        }

        if (TarotApp.interstitialAd != null) {
            // Music is paused before showing so it does not play over the ad. Only the dismissal resumes it.
            pauseAppMusic();
            TarotApp.interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

}
