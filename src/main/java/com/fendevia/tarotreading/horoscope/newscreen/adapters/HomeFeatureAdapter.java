/*
 * Binds FeatureModel rows for the home list and turns a tap into navigation chosen by the model's
 * id. Construction reads the display size once; onBindViewHolder sizes the feature and ad cards
 * from it, fills the image and texts, and loads a native ad only into the first row. onItemClick
 * debounces with one lastClickTime shared by all rows, logs an action, and either starts a screen
 * directly or, for ids 3 and 5, may first load and show an interstitial. In that path the progress
 * dialog is dismissed, background music pauses while the ad shows and resumes afterward, and the
 * destination opens from whichever callback ends the flow.
 */
package com.fendevia.tarotreading.horoscope.newscreen.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.astrotalk.AstrologyActivity;
import com.fendevia.tarotreading.horoscope.horoscope.AllHorscopeActivity;
import com.fendevia.tarotreading.horoscope.mnumerology.NumerologyActivity;
import com.fendevia.tarotreading.horoscope.models.FeatureModel;
import com.fendevia.tarotreading.horoscope.newscreen.ReadingMainActivity;
import com.fendevia.tarotreading.horoscope.openad.AppOpenManager;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.tarot_single.TarotCardDescMainPage;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.ArrayList;

public class HomeFeatureAdapter extends RecyclerView.Adapter<HomeFeatureAdapter.FeatureViewHolder> {

    /**
     * Elapsed-realtime time of the last accepted tap, shared by every row, so a tap on one row
     * also blocks taps on the others during the window.
     */
    public long lastClickTime = 0;
    Context context;
    ArrayList<FeatureModel> features;
    public int screenHeight, screenWidth;

    public HomeFeatureAdapter(Context context, ArrayList<FeatureModel> features) {
        this.context = context;
        this.features = features;
        initScreenSize();
    }

    /**
     * Ids 1, 2 and 4 log, start their screen, and fall through to the slide transition at the end.
     * Ids 3 and 5 return early because openAllHoroscope and openTarotLearn apply the transition
     * themselves. Unknown ids return without doing anything.
     */
    private void onItemClick(final int position, final View view) {
        if (features.get(position).getId() == 1) {

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            AppUtil.logAction(context, "tla_home_tarot_reading");
            context.startActivity(new Intent(context, ReadingMainActivity.class));

        } else if (features.get(position).getId() == 2) {

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            AppUtil.logAction(context, "tla_home_horoscope");
            context.startActivity(new Intent(context, AstrologyActivity.class));

        } else if (features.get(position).getId() == 3) {

            // Ad-gated ids use a longer 3000 ms window. A second tap 2500 ms after the first is
            // ignored here, though it would pass the 2000 ms check on the other ids.
            if (SystemClock.elapsedRealtime() - lastClickTime < 3000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            AppUtil.logAction(context, "tla_navi_horoscope");


            // An ad is tried only when the network is available and the is_ad_free preference is
            // false; otherwise the horoscope list opens at once. The progress dialog shown here is
            // later dismissed either by the load-failure callback or by showHoroscopeAd.
            if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                AppUtil.showProgressDialog(context, context.getString(R.string.please_wait_ad_fetching));
                showHoroscopeInterstitial();
            } else {
                openAllHoroscope();
            }
            return;

        } else if (features.get(position).getId() == 4) {

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();
            AppUtil.logAction(context, "tla_home_numerology");
            context.startActivity(new Intent(context, NumerologyActivity.class));

        } else if (features.get(position).getId() == 5) {

            if (SystemClock.elapsedRealtime() - lastClickTime < 3000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            AppUtil.logAction(context, "tla_home_learn_tarot");

            // Same gate as id 3, leading to the tarot learn screen through showLearnInterstitial.
            if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
                AppUtil.showProgressDialog(context, context.getString(R.string.please_wait_ad_fetching));
                showLearnInterstitial();
            } else {
                openTarotLearn();
            }
            return;

        } else {
            return;
        }

        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }


    /**
     * Reads the default display's pixel size once. With no WindowManager, the new DisplayMetrics
     * keeps zero fields, and every row height computed later is 0.
     */
    public void initScreenSize() {

        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        screenHeight = metrics.heightPixels;
        screenWidth = metrics.widthPixels;
    }

    @Override
    public void onBindViewHolder(@NonNull final FeatureViewHolder holder, final int position) {

        // Both cards get the same integer percentage of the screen height here. At 1080x1776 that
        // is 1776*14/100 = 248 px; on a 2340 px tall screen it is 2340*13/100 = 304 px.
        ViewGroup.LayoutParams layoutMain = holder.featureCard.getLayoutParams();
        ViewGroup.LayoutParams adViewLayoutParam = holder.adViewCard.getLayoutParams();

        // 1080x1776 screens get taller rows
        if (screenHeight == 1776 && screenWidth == 1080) {
            layoutMain.height = (screenHeight * 14) / 100;
            adViewLayoutParam.height = (screenHeight * 14) / 100;
        } else {
            layoutMain.height = (screenHeight * 13) / 100;
            adViewLayoutParam.height = (screenHeight * 13) / 100;
        }

        holder.featureCard.setLayoutParams(layoutMain);
        holder.adViewCard.setLayoutParams(adViewLayoutParam);

        holder.featureImage.setImageDrawable(features.get(position).getFeatureImg());
        holder.featureName.setText(features.get(position).getFeatureName());
        holder.featureMsg.setText(features.get(position).getFeatureMsg());

        // Only position 0 loads a native ad, with the Native_home unit; other rows hide the ad
        // card. A missing string resource is caught and printed, and the row stays bound without
        // an ad.
        if (position == 0) {
            try {
                ((NativeAdActivity) context).loadNativeAd(context, holder.adViewCard, holder.adFrame, context.getResources().getString(R.string.Native_home));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        } else {
            holder.adViewCard.setVisibility(View.GONE);
        }

        // Clicks are taken on the llFeatureView row layout rather than on the card itself.
        holder.featureRow.setOnClickListener(view -> onItemClick(position, view));

    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View origin = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_feature_row, parent, false);
        return new FeatureViewHolder(origin);
    }

    /**
     * Opens the learn screen with the slide transition. It is called directly when no ad is tried
     * and from every ending of the learn ad flow.
     */
    public void openTarotLearn() {
        context.startActivity(new Intent(context, TarotCardDescMainPage.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    /**
     * Requests an interstitial with the Interstitial_horo unit. A load failure dismisses the
     * dialog and opens the horoscope list directly; a loaded ad goes to showHoroscopeAd, so the
     * list opens on either path.
     */
    private void showHoroscopeInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.Interstitial_horo), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError i) {
                AppUtil.dismissLoadingDialog();
                openAllHoroscope();
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                showHoroscopeAd(interstitialAd);
            }

        });

    }

    /**
     * Mirrors showHoroscopeInterstitial, using the Interstitial_learn unit and the learn screen as
     * the target.
     */
    private void showLearnInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, context.getString(R.string.Interstitial_learn), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError i) {
                AppUtil.dismissLoadingDialog();
                openTarotLearn();
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                showLearnAd(interstitialAd);
            }

        });

    }

    private void openAllHoroscope() {
        context.startActivity(new Intent(context, AllHorscopeActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }


    /**
     * Dismisses the progress dialog before the ad appears. It registers the callbacks before show,
     * so a dismissal or a failure to show each resume music and open the horoscope list; the shown
     * callback does nothing.
     */
    private void showHoroscopeAd(InterstitialAd interstitialAd) {

        AppUtil.dismissLoadingDialog();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                resumeAppMusic();
                openAllHoroscope();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                resumeAppMusic();
                openAllHoroscope();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

        });

        if (interstitialAd != null) {
            // Music is paused just before show; the resume call in both ending callbacks restores
            // it.
            pauseAppMusic();
            interstitialAd.show((Activity) context);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Same flow as showHoroscopeAd, but it leads to the learn screen.
     */
    private void showLearnAd(InterstitialAd interstitialAd) {

        AppUtil.dismissLoadingDialog();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                resumeAppMusic();
                openTarotLearn();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                resumeAppMusic();
                openTarotLearn();
            }

            @Override
            public void onAdShowedFullScreenContent() {
            }

        });

        if (interstitialAd != null) {
            pauseAppMusic();
            interstitialAd.show((Activity) context);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // Pauses the background sound while a full-screen ad is shown
    private void pauseAppMusic() {
        // This changes nothing unless the sound setting is on and a player exists. In that case it
        // clears isMusicPlaying and pauses the player.
        if (AppPreferences.getInstance(context).getDefaultSpBoolean(AppPreferences.bgSoundSetting)) {
            if (AppOpenManager.mediaPlayer != null) {
                AppState.isMusicPlaying = false;
                AppOpenManager.mediaPlayer.pause();
            }
        }
    }

    // Resumes the background sound once the full-screen ad is dismissed
    private void resumeAppMusic() {
        // Runs under the same two conditions as pauseAppMusic and sets isMusicPlaying back to
        // true.
        if (AppPreferences.getInstance(context).getDefaultSpBoolean(AppPreferences.bgSoundSetting)) {
            if (AppOpenManager.mediaPlayer != null) {
                AppState.isMusicPlaying = true;
                AppOpenManager.mediaPlayer.start();
            }
        }
    }

    /**
     * Caches the views of one inflated layout_common_feature_row, including the featureRow that
     * receives clicks, so binding avoids repeated lookups.
     */
    public class FeatureViewHolder extends RecyclerView.ViewHolder {

        CardView featureCard, adViewCard;
        LinearLayout featureRow;
        ImageView featureImage;
        TextView featureName, featureMsg;
        FrameLayout adFrame;

        public FeatureViewHolder(@NonNull View itemView) {

            super(itemView);

            adViewCard = itemView.findViewById(R.id.cvAdViewOne);
            featureCard = itemView.findViewById(R.id.cvFeatureMain);

            adFrame = itemView.findViewById(R.id.customeventnativeFL);


            featureImage = itemView.findViewById(R.id.imgFeature);

            featureName = itemView.findViewById(R.id.txtFeatureName);
            featureMsg = itemView.findViewById(R.id.txtFeatureMsg);

            featureRow = itemView.findViewById(R.id.llFeatureView);

        }
    }
}
