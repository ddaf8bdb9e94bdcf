/*
 * Runs a yes/no tarot screen where the user shuffles a cover flow of cards, taps one to reveal a
 * card drawn at random beforehand, then asks for a reading that opens the result screen with that
 * card's id. onCreate draws the id before building views, and openResultAndFinish, the only way to
 * the result, reads the first element of cardIds. For users who are online and not ad-free, the
 * reading goes through a rewarded ad. The listener callbacks and the full-screen ad callback then
 * decide whether to open the result or go back. Layout sections are toggled between a shuffle
 * state and a revealed-card state.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.TarotApp;
import com.fendevia.tarotreading.horoscope.binding.ActivityNewYesNoBinding;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.ReportListener;
import com.fendevia.tarotreading.horoscope.mtarot.FlowAdapter;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.yes_no_tarot.YesNoResult;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;

public class NewYesNoActivity extends BaseActivity implements View.OnClickListener, RefreshListener, ReportListener {

    ActivityNewYesNoBinding binding;
    /**
     * Set to this in onCreate and cast back to Activity when the rewarded ad is shown.
     */
    private Context context23;
    private RelativeLayout backButton;
    private TextView titleView;

    private CardView adCardView;
    private FrameLayout nativeAdFrame;
    private FeatureCoverFlow coverFlow;
    private ImageView shuffleButton;
    private LinearLayout coverLayout;
    private AppCompatImageView singleCardImage;
    /**
     * Set only by the reward listener; read when the ad is dismissed to choose between the result
     * screen and going back.
     */
    private boolean rewardEarned;
    /**
     * Only index 0 is ever read; the list is replaced on every shuffle.
     */
    private ArrayList<Integer> cardIds = new ArrayList<>();

    private void openResultAndFinish() {
        // The same drawn id is sent under both extras.
        startActivity(new Intent(context23, YesNoResult.class)
                .putExtra("list_pos", cardIds.get(0))
                .putExtra("item_pos", cardIds.get(0)));
        slideInFromRight();
        // Finishing removes this screen from the back stack, so back from the result does not
        // return to an already revealed card.
        finish();
    }

    private void initViews() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_center_tv);
        adCardView = findViewById(R.id.cvAdViewOne);
        nativeAdFrame = findViewById(R.id.customeventnativeFL);
        coverLayout = findViewById(R.id.llCover);
        coverFlow = findViewById(R.id.coverflow);
        LinearLayout cardSelectLayout = findViewById(R.id.cardSelectLayout);
        singleCardImage = findViewById(R.id.ivCardSingle);
        shuffleButton = findViewById(R.id.card_suffel);

        // Must run after the lookups above, since it edits the layout params of singleCardImage
        // and coverLayout.
        applyResponsiveSizes();

        setupCoverFlow();
        setClickListeners();
        updateAdTexts();
        showCardSelectNativeAd();
        setupTexts();
    }

    private void updateAdTexts() {
        // Users without the ad-free flag see the video icon and a watch-ad prompt at 12sdp;
        // ad-free users see a plain result label at 13sdp.
        if (!AppPreferences.getInstance(context23).getDefaultSpBoolean("is_ad_free")) {
            binding.videoView.setVisibility(View.VISIBLE);
            binding.readingTextView.setText(getString(R.string.watch_ad_to_get_reading));
            // getDimension returns pixels, so the size is passed with COMPLEX_UNIT_PX to avoid
            // scaling it a second time.
            binding.readingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._12sdp));
        } else {
            binding.videoView.setVisibility(View.GONE);
            binding.readingTextView.setText(getString(R.string.get_Result));
            binding.readingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen._13sdp));
        }
    }

    private void showSelectedCard(AdapterView<?> parent, View view, final int position, long id) {
        singleCardImage.setVisibility(View.VISIBLE);
        binding.singleCardView.setVisibility(View.VISIBLE);
        // The image comes from the pre-drawn id, not from the tapped position, so any tap reveals
        // the same card.
        singleCardImage.setImageDrawable(getDrawableByName("card_" + AppUtil.remapRating(cardIds.get(0))));
        binding.topLayout.setVisibility(View.VISIBLE);
        binding.cardArrowView.setVisibility(View.GONE);
        binding.readingLayout.setVisibility(View.GONE);
        // Disabled so no second card can be picked until a shuffle enables it again.
        coverFlow.setEnabled(false);
        hideShuffleLayout();
    }




    private void onRewardEarned(RewardItem rewardItem) {
        rewardEarned = true;
        Log.e(TAG, "The user get free report.");
    }

    private AdapterView.OnItemClickListener createItemClickListener() {
        return (parent, view, position, id) -> showSelectedCard(parent, view, position, id);
    }

    private void loadCardIds() {
        // Asks for one unique value between the bounds 0 and 21.
        cardIds = pickUniqueRandomInts(1, 0, 21);
    }

    private void startShuffleAnimation() {
        binding.readingLayout.setVisibility(View.VISIBLE);
        binding.cardArrowView.setVisibility(View.VISIBLE);
        shuffleButton.setVisibility(View.GONE);
        coverLayout.setAlpha(1.0f);
        coverLayout.setVisibility(View.VISIBLE);
        binding.singleCardView.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        // Each shuffle draws a fresh id, so the card revealed next can differ from the last one.
        loadCardIds();
        coverFlow.setEnabled(true);
        coverLayout.animate()
                .translationY(0)
                .setDuration(1000)
                .alpha(1.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // The computed value is only logged; the padding itself is reset to zero.
                        int newPadding = (int) (coverLayout.getHeight() - coverLayout.getTranslationY());
                        coverLayout.setVisibility(View.VISIBLE);
                        logDebugMessage(TAG, "onAnimationUpdate > ", "" + newPadding);
                        binding.singleCardView.setPadding(0, 0, 0, 0);
                    }
                });
    }

    private void showCardSelectNativeAd() {
        loadNativeAd(context23, adCardView, nativeAdFrame, getResources().getString(R.string.Native_cardselect));
    }

    private void setupCoverFlow() {
        coverFlow.setShouldRepeat(true);
        FlowAdapter adapter = new FlowAdapter(this);
        coverFlow.setAdapter(adapter);
        coverFlow.setOnItemClickListener(createItemClickListener());
    }

    private void applyResponsiveSizes() {
        LinearLayout.LayoutParams cardLp = (LinearLayout.LayoutParams) singleCardImage.getLayoutParams();
        // For a 1080x1920 screen: card 324 wide and 518 high (1920*27/100 = 518.4, truncated),
        // with 38-pixel margins on all sides.
        cardLp.width = (screenWidth * 30) / 100;
        cardLp.height = (screenHeight * 27) / 100;
        cardLp.setMargins((screenHeight * 2) / 100, (screenHeight * 2) / 100, (screenHeight * 2) / 100, (screenHeight * 2) / 100);
        singleCardImage.setLayoutParams(cardLp);

        LinearLayout.LayoutParams coverLp = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
        // Only screens exactly 1200 wide and at least 1830 high take the 26 percent height; at
        // 1200x1920 that gives 499 instead of 518.
        coverLp.height = screenWidth == 1200 && screenHeight >= 1830
                ? (screenHeight * 26) / 100
                : (screenHeight * 27) / 100;
        coverLayout.setLayoutParams(coverLp);

        if (screenWidth == 1200 && screenHeight >= 1830) {
            coverFlow.setCoverHeight((screenHeight * 22) / 100);
            coverFlow.setCoverWidth((screenWidth * 20) / 100);
        } else {
            // At 1080x1920 each cover is 326 high and 226 wide.
            coverFlow.setCoverHeight((screenHeight * 17) / 100);
            coverFlow.setCoverWidth((screenWidth * 21) / 100);
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        shuffleButton.setOnClickListener(this);
    }

    private void hideShuffleLayout() {
        shuffleButton.setVisibility(View.GONE);
        // Slides the idea section up by its own bottom edge while fading it out.
        binding.ideaLayout.animate()
                .translationY(-binding.ideaLayout.getBottom())
                .setDuration(1000)
                .alpha(0.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // With a height of 300 and a translation of -150 this is 150, so the card
                        // container gets a top padding of 400.
                        int newPadding = (int) (binding.ideaLayout.getHeight() + binding.ideaLayout.getTranslationY());
                        binding.ideaLayout.setVisibility(View.GONE);
                        // This undoes the hide at the start of the method on the first animation
                        // frame.
                        shuffleButton.setVisibility(View.VISIBLE);
                        binding.cardContainer.setPadding(0, newPadding + 250, 0, 0);
                    }
                });
    }

    @Override
    public void onReportSent() {
        AppUtil.dismissAllDialogs();
        // A sent report leads on to the rewarded ad rather than straight to the result.
        showRewardedAd();
    }

    @Override
    public void onReportFailed() {
        AppUtil.dismissAllDialogs();
        // On failure the result opens directly, without an ad.
        openResultAndFinish();
    }

    public void setupTexts() {
        binding.pickCardTextView.setText(getString(R.string.pick_1_card_top_msg1));

        ViewGroup.LayoutParams adCardParams = adCardView.getLayoutParams();
        adCardParams.height = (screenHeight * 13) / 100;
        adCardView.setLayoutParams(adCardParams);

        // Falls back to "Hi" when no name is stored; a stored name must be non-empty, since its
        // first character is read.
        String name = "Hi";
        if (AppPreferences.getInstance(context23).getLastLoggedName(context23)!=null)
        {
            name= AppPreferences.getInstance(context23).getLastLoggedName(context23);
            // Capitalises only the first letter, so "anna" becomes "Anna".
            name = name.toUpperCase().charAt(0) + name.substring(1, name.length());
        }
        binding.ideaTextView.setText(getString(R.string.yes_no_tr_idea,name));
        titleView.setText(getString(R.string.yes_no_reading));
        binding.ideaTextView.setText(getString(R.string.yes_no_tr_idea,name));
    }

    @Override
    public void onRefresh() {
        hideProgressDialog();
        openResultAndFinish();
    }



    public void showRewardedAd() {
        // The callback is attached only when an ad is loaded; otherwise only a log line is written
        // further down.
        if (TarotApp.rewardedInterstitialAd != null) TarotApp.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so it is not shown a second time.
                Log.e(TAG, "Ad was dismissed.");
                // Cleared so the same ad instance is not shown a second time.
                TarotApp.rewardedInterstitialAd = null;
                // Closing the ad before the reward fires sends the user back instead of to the
                // result.
                if (rewardEarned) {
                    Log.e(TAG, "Ad was dismissed. earned Success > ");
                    openResultAndFinish();
                } else {
                    navigateBack(context23);
                }
                resumeAppMusic();
            }


            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "Ad failed to show.");
                TarotApp.rewardedInterstitialAd = null;
                // A failed show still opens the result, so the user is not left on this screen.
                openResultAndFinish();
                resumeAppMusic();
            }


            @Override
            public void onAdShowedFullScreenContent() {
                Log.d(TAG, "Ad was shown.");
            }
        });
        // Removes the loading dialog before the ad covers the screen.
        AppUtil.dismissAllDialogs();
        if (TarotApp.rewardedInterstitialAd != null) {
            pauseAppMusic();
            Activity activityContext = (Activity) context23;
            // The reward listener runs before the dismissal callback reads rewardEarned.
            TarotApp.rewardedInterstitialAd.show(activityContext, rewardItem -> onRewardEarned(rewardItem));
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    public void onGetReadingClicked() {
        // Taps within 3 seconds of the last accepted tap are ignored; a tap at 10000 ms followed
        // by one at 11500 ms drops the second, and since the timestamp is not updated, a tap at
        // 13100 ms is accepted.
        if (SystemClock.elapsedRealtime() - lastTimestamp < 3000)
            return;

        lastTimestamp = SystemClock.elapsedRealtime();

        // Only online users without the ad-free flag go through the ad; everyone else gets the
        // result at once.
        if (AppUtil.isNetworkAvailable(context23) && !AppPreferences.getInstance(context23).getDefaultSpBoolean("is_ad_free")) {
            AppPreferences.getInstance(context23).setDefaultSpBoolean(AppPreferences.isUserClickReading, true);
            AppState.showAdPending = false;
            AppUtil.showLoading(context23, getString(R.string.please_wait_ad_fetching));
            // Passes this activity so it receives the listener callbacks below.
            showTarotRewardedAd(this);
        } else {
            openResultAndFinish();
        }
    }

    @Override
    public void onBackPressed() {
        // Both the system back key and the on-screen back button route here.
        navigateBack(context23);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        } else if (v.getId() == R.id.card_suffel) {
            startShuffleAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_yes_no);
        binding.setActivity(this);
        context23 = this;
        // The id must be drawn before initViews, because views built there may reveal the card.
        loadCardIds();
        initViews();
    }
}
