/*
 * Binds a list of FeatureModel rows into cards and turns a tap on a card into navigation chosen by
 * the model's id. The constructor reads the display size once, and onBindViewHolder sizes each
 * feature card and ad card from that height, fills the image and texts, and loads a native ad only
 * into the first row. Taps go through onItemClick, which debounces with one lastClickTime shared
 * by all rows. Ids 1 to 3 start a report screen; id 4 checks login and profile first, and may pass
 * through an interstitial before the personalized screen opens. The context must be an Activity,
 * and a NativeAdActivity for the ad calls.
 */
package com.fendevia.tarotreading.horoscope.newscreen.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.astrotalk.AstroTalkReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.NewLoveCompatibilityReportActivity;
import com.fendevia.tarotreading.horoscope.astrotalk.TimeLineReportActivity;
import com.fendevia.tarotreading.horoscope.callback.SelectionListener;
import com.fendevia.tarotreading.horoscope.models.FeatureModel;
import com.fendevia.tarotreading.horoscope.screen.BeforeDpLoginShowActivity;
import com.fendevia.tarotreading.horoscope.screen.FillUserProfileActivity;
import com.fendevia.tarotreading.horoscope.screen.NativeAdActivity;
import com.fendevia.tarotreading.horoscope.screen.PersonalizedPredActivity;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;

import java.util.ArrayList;

public class AstroFeatureAdapter extends RecyclerView.Adapter<AstroFeatureAdapter.AstroFeatureViewHolder> {

    /**
     * Elapsed-realtime time of the last accepted tap. There is one value for the whole adapter, so
     * a tap on any row blocks taps on every row for the debounce window.
     */
    public long lastClickTime = 0;
    /**
     * Used to start screens and, by cast, as the Activity and NativeAdActivity that host the list.
     */
    Context context;
    /**
     * Pixel size read once by initScreenSize; both stay 0 when no WindowManager is found.
     */
    public int screenHeight, screenWidth;
    ArrayList<FeatureModel> features;



    public AstroFeatureAdapter(Context context, ArrayList<FeatureModel> features){
        this.context = context;
        this.features = features;
        initScreenSize();
    }

    /**
     * Ids outside 1 to 4 return without starting anything. Each handled id debounces for 2000 ms:
     * with lastClickTime at 10000, a tap at 11500 is dropped, while one at 12000 is taken and
     * becomes the new lastClickTime.
     */
    private void onItemClick(final int position, final View view) {
        if(features.get(position).getId() == 1){

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            context.startActivity(new Intent(context, AstroTalkReportActivity.class));

        }else if(features.get(position).getId() == 2){

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            context.startActivity(new Intent(context, TimeLineReportActivity.class));

        }else if(features.get(position).getId() == 3){

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            context.startActivity(new Intent(context, NewLoveCompatibilityReportActivity.class));

        }else if(features.get(position).getId() == 4){

            if (SystemClock.elapsedRealtime() - lastClickTime < 2000) return;
            lastClickTime = SystemClock.elapsedRealtime();

            // Id 4 routes by state: a user who is not logged in gets BeforeDpLoginShowActivity, a
            // logged-in user without a profile gets FillUserProfileActivity, and the ad flow runs
            // only when both checks pass.
            if (AppPreferences.getInstance(context).isLoggedIn(context)) {
                if(AppPreferences.getInstance(context).isProfileIn(context)){


                    // Clears the shared AppState flag, then loads an interstitial through the host
                    // NativeAdActivity. Both callbacks dismiss the loading dialog and open the
                    // personalized screen; onClear first shows a full-screen ad and does this in
                    // its completion callback.
                    AppState.appOpenAllowed = false;
                    ((NativeAdActivity)context).loadInterstitialAd(context, new SelectionListener() {
                        @Override
                        public void onSelectAll() {
                            AppUtil.dismissLoadingDialog();
                            openPersonalized();
                        }

                        @Override
                        public void onClear() {
                            ((NativeAdActivity)context).showFullScreenAd(() -> {
                                AppUtil.dismissLoadingDialog();
                                openPersonalized();
                            });
                        }
                    });
                } else {
                    context.startActivity(new Intent(context, FillUserProfileActivity.class));
                }
            } else {
                context.startActivity(new Intent(context, BeforeDpLoginShowActivity.class));
            }
        } else {
            // Unknown ids leave before the slide transition below. That transition runs right
            // after the branch for every id from 1 to 4, including id 4, where the target screen
            // may start later from an ad callback.
            return;
        }

        ((Activity)context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    private void openPersonalized() {
        final Intent i;
        i = new Intent(context, PersonalizedPredActivity.class);
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return features.size();
    }


    /**
     * Reads the default display's pixel size. Without a WindowManager, the new DisplayMetrics
     * keeps zero fields, so every row height computed later is 0.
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
    public void onBindViewHolder(@NonNull final AstroFeatureAdapter.AstroFeatureViewHolder holder, final int position) {


        // Heights are integer percentages of the screen height. At 1080x1776 both cards get
        // 1776*14/100 = 248 px; on a 1920 px tall screen the feature card gets 249 px and the ad
        // card 230 px.
        ViewGroup.LayoutParams layoutMain = holder.featureCard.getLayoutParams();
        ViewGroup.LayoutParams adViewLayoutParam = holder.adViewCard.getLayoutParams();

        // 1080x1776 screens get taller rows
        if(screenHeight == 1776 && screenWidth == 1080){
            layoutMain.height = (screenHeight*14)/100;
            adViewLayoutParam.height = (screenHeight*14)/100;
        }else{
            layoutMain.height = (screenHeight*13)/100;
            adViewLayoutParam.height = (screenHeight*12)/100;
        }

        holder.featureCard.setLayoutParams(layoutMain);
        holder.adViewCard.setLayoutParams(adViewLayoutParam);

        holder.featureImage.setImageDrawable(features.get(position).getFeatureImg());
        holder.featureName.setText(features.get(position).getFeatureName());
        holder.featureMsg.setText(features.get(position).getFeatureMsg());

        // Only the first row loads a native ad, using the Native_forms unit string; other rows
        // hide the ad card. A missing string resource is caught and printed, and the row stays
        // bound without an ad.
        if(position == 0){
            try{
                ((NativeAdActivity)context).loadNativeAd(context, holder.adViewCard, holder.adFrame, context.getResources().getString(R.string.Native_forms));
            }
            catch (Resources.NotFoundException e){
                e.printStackTrace();
            }
        } else {
            holder.adViewCard.setVisibility(View.GONE);
        }

        // The listener captures this bind's position, which onItemClick uses to look up the model
        // id.
        holder.featureCard.setOnClickListener(view -> onItemClick(position, view));

    }


    @NonNull
    @Override
    public AstroFeatureViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View origin = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_common_astro_feature, parent, false);
        return new AstroFeatureViewHolder(origin);
    }

    public class AstroFeatureViewHolder extends RecyclerView.ViewHolder {

        CardView featureCard, adViewCard;
        ImageView featureImage;
        TextView featureName, featureMsg;
        FrameLayout adFrame;


        public AstroFeatureViewHolder(@NonNull View itemView) {

            super(itemView);

            adViewCard = itemView.findViewById(R.id.cvAdViewOne);
            featureCard = itemView.findViewById(R.id.cvFeatureMain);

            adFrame = itemView.findViewById(R.id.customeventnativeFL);



            featureImage = itemView.findViewById(R.id.imgFeature);

            featureName = itemView.findViewById(R.id.txtFeatureName);
            featureMsg = itemView.findViewById(R.id.txtFeatureMsg);



        }
    }
}
