/*
 * Runs a tarot card draw: the user taps a repeating cover flow of card backs, the card numbers
 * picked in advance are revealed one at a time, and the result screen then opens with those
 * numbers. onCreate and onNewIntent both go through handleIntent, which binds views, reads the
 * DATA_KEY and ARRAY_KEY extras and lets setupReadingType settle readingFile and readingType
 * before cards are drawn. A Daily reading reveals one card on the first tap, while other types
 * fill three slots as pickCount climbs to 3 and then slide the flow away. Tapping the top layout
 * either requests a rewarded ad, whose callbacks and the ReportListener and RefreshListener
 * methods lead to openResultActivity or back, or opens the result directly; the shuffle button
 * resets everything for a new draw.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.fendevia.tarotreading.horoscope.binding.AbstractPickCardBinding;
import com.fendevia.tarotreading.horoscope.callback.RefreshListener;
import com.fendevia.tarotreading.horoscope.callback.ReportListener;
import com.fendevia.tarotreading.horoscope.mtarot.FlowAdapter;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.AppUtil;
import com.fendevia.tarotreading.horoscope.util.ProfileKeys;

import it.moondroid.coverflow.components.ui.containers.FeatureCoverFlow;

import java.util.ArrayList;

public class PickCardActivity extends BaseActivity implements View.OnClickListener, RefreshListener, ReportListener {

    private Context context;
    private RelativeLayout backButton;
    private CardView adContainer;
    private FrameLayout nativeAdFrame;
    private LinearLayout coverLayout, cardSelectLayout;
    private FeatureCoverFlow coverFlow;
    private ImageView shuffleImage;
    private AppCompatImageView cardOneImage, cardTwoImage, cardThreeImage, cardSingleImage;
    /**
     * Set in onCreate; setActivity(this) exposes this activity to the layout's binding
     * expressions, and the rest of the class reaches views through it as well as through the
     * findViewById fields.
     */
    AbstractPickCardBinding binding;

    private String readingFile, readingType;
    /**
     * Set to true only by onRewardEarned and read when the ad is dismissed to choose between the
     * result screen and going back; each new activity instance starts at false.
     */
    private boolean rewardEarned;
    /**
     * Cards revealed so far in a three-card round, from 0 to 3; the third tap and resetCards put
     * it back to 0.
     */
    int pickCount = 0;
    private TextView titleView;

    /**
     * Card numbers chosen before any tap, so the tapped position never changes which card appears;
     * entry i fills slot i+1, and the list is sent to the result screen as list_pos.
     */
    private ArrayList<Integer> selectedCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout and sets it as content; this must come before handleIntent because
        // initViews looks views up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pick_card);
        binding.setActivity(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Runs the whole setup again for the new intent; an extra that is absent leaves the
        // earlier field value in place.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Views are bound before the extras are read because setupReadingType writes to titleView
        // and the binding.
        initViews();
        if (intent.getExtras() != null) {
            if (intent.hasExtra("DATA_KEY"))
                readingFile = intent.getStringExtra("DATA_KEY");
            if (intent.hasExtra("ARRAY_KEY"))
                readingType = intent.getStringExtra("ARRAY_KEY");
        }
        // Reached even with no extras, so readingType can still be null here, and setupReadingType
        // then falls back to Love.
        setupReadingType();
    }

    private void initViews() {
        context = this;
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_center_tv);
        adContainer = findViewById(R.id.cvAdViewOne);
        nativeAdFrame = findViewById(R.id.customeventnativeFL);
        coverLayout = findViewById(R.id.llCover);
        coverFlow = findViewById(R.id.coverflow);
        cardSelectLayout = findViewById(R.id.cardSelectLayout);
        cardOneImage = findViewById(R.id.ivCardOne);
        cardTwoImage = findViewById(R.id.ivCardTwo);
        cardThreeImage = findViewById(R.id.ivCardThree);
        cardSingleImage = findViewById(R.id.ivCardSingle);
        shuffleImage = findViewById(R.id.card_suffel);
        // Sizes come from screenWidth and screenHeight, so they are applied before the flow and
        // the ad container are set up.
        setCardSizes();
        setupCoverFlow();
        setClickListeners();
        updateHintText();
        setupNativeAd();
        setupAdAndAnimation();
    }

    private void setupNativeAd() {
        loadNativeAd(context,adContainer,nativeAdFrame,getResources().getString(R.string.Native_cardselect));
    }

    /**
     * A known AppState.readingType (1, 4, 5, 6, 8, 9 or 10) always replaces the file and
     * type the intent carried. Any other category keeps the intent values, and Love is used only
     * when the type is still null. After this method readingType is never null, which
     * pickRandomCards, updateTexts and the item click listener rely on.
     */
    private void setupReadingType() {
        // The three-card message is the default; only the Daily branch switches to the one-card
        // message.
        binding.pickCardText.setText(getString(R.string.pick_3_card_top_msg1));
        String userName = "Hi";
        if (AppPreferences.getInstance(context).getUserName(context) != null) {
            String name = AppPreferences.getInstance(context).getUserName(context);
            // Only the first character is upper-cased and the rest is kept, so "anna" gives
            // "Anna"; the stored name has to be non-empty because charAt(0) is read.
            userName = String.valueOf(name.toUpperCase().charAt(0)) +
                    name.substring(1, name.length());
        }

        // The reading category chosen before decides the data file and reading type.
        if (AppState.readingType == 4) {
            readingFile = "love.json";
            readingType = "Love";
            titleView.setText(getString(R.string.love_tarot_reading));
            binding.ideaText.setText(getString(R.string.love_tr_idea, userName));

        } else if (AppState.readingType == 1) {
            readingFile = "daily.json";
            readingType = "Daily";
            titleView.setText(getString(R.string.daily_tarot_reading));
            binding.ideaText.setText(getString(R.string.daily_tr_idea, userName));
            binding.pickCardText.setText(getString(R.string.pick_1_card_top_msg1));

        } else if (AppState.readingType == 9) {
            readingFile = "sao.json";
            readingType = "SAO";
            titleView.setText(getString(R.string.issue_action_event));
            binding.ideaText.setText(getString(R.string.issue_action_idea, userName));

        } else if (AppState.readingType == 5) {
            readingFile = "career.json";
            readingType = "Career";
            titleView.setText(getString(R.string.career_tarot_reading));
            binding.ideaText.setText(getString(R.string.career_tr_idea, userName));

        } else if (AppState.readingType == 6) {
            readingFile = "finance.json";
            readingType = "Finance";
            titleView.setText(getString(R.string.money_tarot_reading));
            binding.ideaText.setText(getString(R.string.money_tr_idea, userName));

        } else if (AppState.readingType == 8) {
            readingFile = "abc.json";
            readingType = "ABC";
            titleView.setText(getString(R.string.mind_body_spirit));
            binding.ideaText.setText(getString(R.string.mind_body_idea, userName));

        } else if (AppState.readingType == 10) {
            readingFile = "yyy.json";
            readingType = "YYY";
            titleView.setText(getString(R.string.know_your_self));
            binding.ideaText.setText(getString(R.string.know_yourself_idea, userName));

        } else if (readingType == null) {

            readingFile = "love.json";
            readingType = "Love";
            titleView.setText(getString(R.string.love_tarot_reading));
            binding.ideaText.setText(getString(R.string.love_tr_idea, userName));
        }
        // Cards are drawn only after readingType is final because the count depends on it;
        // updateTexts then sets the title again from the string, which covers intent-only types
        // such as YESNO.
        pickRandomCards();
        updateTexts();
    }

    private void setupCoverFlow() {
        coverFlow.setShouldRepeat(true);
        FlowAdapter adapter = new FlowAdapter(this);
        coverFlow.setAdapter(adapter);
        coverFlow.setOnItemClickListener(createItemClickListener());
    }

    private void setCardSizes() {
        // One LayoutParams object is shared by all three slot views, so changing it later resizes
        // all three together.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cardOneImage.getLayoutParams();
        // On a 1080x1920 screen each slot becomes 280x441 px (280.8 and 441.6 truncated by integer
        // division), with margins of 38 px on every side taken from the height.
        layoutParams.width = (screenWidth * 26) / 100;
        layoutParams.height = (screenHeight * 23) / 100;
        layoutParams.setMargins((screenHeight * 2) / 100, (screenHeight * 2) / 100,
                (screenHeight * 2) / 100, (screenHeight * 2) / 100);

        cardOneImage.setLayoutParams(layoutParams);
        cardTwoImage.setLayoutParams(layoutParams);
        cardThreeImage.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) cardSingleImage.getLayoutParams();
        // The single Daily card is larger: 324x518 px on a 1080x1920 screen.
        layoutParams2.width = (screenWidth * 30) / 100;
        layoutParams2.height = (screenHeight * 27) / 100;
        layoutParams2.setMargins((screenHeight * 2) / 100, (screenHeight * 2) / 100,
                (screenHeight * 2) / 100, (screenHeight * 2) / 100);
        cardSingleImage.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) coverLayout.getLayoutParams();
        // Only screens exactly 1200 px wide and at least 1830 px tall take the 26% branch; at
        // 1200x1920 the cover row is 499 px high with 422x240 covers, while other screens get 27%
        // and 17%/21% covers.
        layoutParams1.height = screenWidth == 1200 && screenHeight >= 1830 ? (screenHeight * 26) / 100 :
                (screenHeight * 27) / 100;
        coverLayout.setLayoutParams(layoutParams1);

        if (screenWidth == 1200 && screenHeight >= 1830) {
            coverFlow.setCoverHeight((screenHeight * 22) / 100);
            coverFlow.setCoverWidth((screenWidth * 20) / 100);
        } else {
            coverFlow.setCoverHeight((screenHeight * 17) / 100);
            coverFlow.setCoverWidth((screenWidth * 21) / 100);
        }
    }

    private void updateTexts() {
        // Resets the message before the match, so a type that switches from Daily gets the
        // three-card text back.
        binding.pickCardText.setText(getString(R.string.pick_3_card_top_msg1));

        String userName = "Hi";
        if (AppPreferences.getInstance(context).getUserName(context) != null) {
            String name = AppPreferences.getInstance(context).getUserName(context);
            userName = String.valueOf(name.toUpperCase().charAt(0)) +
                    name.substring(1, name.length());
        }

        // readingType must not be null here; a string that matches no branch leaves the title and
        // idea text as they were.
        if (readingType.equalsIgnoreCase("Daily")) {
            titleView.setText(getString(R.string.daily_tarot_reading));
            binding.ideaText.setText(getString(R.string.daily_tr_idea, userName));
            binding.pickCardText.setText(getString(R.string.pick_1_card_top_msg1));
        } else if (readingType.equalsIgnoreCase("Love")) {
            titleView.setText(getString(R.string.love_tarot_reading));
            binding.ideaText.setText(getString(R.string.love_tr_idea, userName));
        } else if (readingType.equalsIgnoreCase("Career")) {
            titleView.setText(getString(R.string.career_tarot_reading));
            binding.ideaText.setText(getString(R.string.career_tr_idea, userName));
        } else if (readingType.equalsIgnoreCase("Finance")) {
            titleView.setText(getString(R.string.money_tarot_reading));
            binding.ideaText.setText(getString(R.string.money_tr_idea, userName));
        } else if (readingType.equalsIgnoreCase("ABC")) {
            titleView.setText(getString(R.string.mind_body_spirit));
            binding.ideaText.setText(getString(R.string.mind_body_idea, userName));
        } else if (readingType.equalsIgnoreCase("YYY")) {
            titleView.setText(getString(R.string.know_your_self));
            binding.ideaText.setText(getString(R.string.know_yourself_idea, userName));
        } else if (readingType.equalsIgnoreCase("SAO")) {
            titleView.setText(getString(R.string.issue_action_event));
            binding.ideaText.setText(getString(R.string.issue_action_idea, userName));
        } else if (readingType.equalsIgnoreCase("YESNO")) {
            titleView.setText(getString(R.string.yes_no_reading));
            binding.ideaText.setText(getString(R.string.yes_no_tr_idea, userName));
        }
    }

    private void updateHintText() {
        // The ad-free preference hides the video icon and changes the button text; getDimension
        // already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled a second
        // time.
        if (AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
            binding.videoImage.setVisibility(View.GONE);
            binding.readingText.setText(getString(R.string.get_Result));
            binding.readingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._13sdp));
        } else {
            binding.videoImage.setVisibility(View.VISIBLE);
            binding.readingText.setText(getString(R.string.watch_ad_to_get_reading));
            binding.readingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen._12sdp));
        }
    }

    private AdapterView.OnItemClickListener createItemClickListener() {

        return (parent, view, position, id) -> {
            // A Daily tap always shows selectedCards.get(0), whatever item was tapped, then
            // disables the flow until resetCards enables it again.
            if (readingType.equalsIgnoreCase("Daily")) {
                cardSingleImage.setVisibility(View.VISIBLE);
                Drawable cardDrawable = getDrawableByName("card_" + String.valueOf(selectedCards.get(0)));
                cardSingleImage.setImageDrawable(cardDrawable);

                binding.topLayout.setVisibility(View.VISIBLE);
                binding.arrowLayout.setVisibility(View.GONE);
                binding.pickInfoLayout.setVisibility(View.GONE);
                coverFlow.setEnabled(false);
                animateCoverOutSingle();
            } else {
                coverFlow.scroll(500);
                coverFlow.scrollToPosition(coverFlow.getSelectedItemPosition());
                // The count is raised before setCardImages, so the first tap gives 1 and fills
                // slot one; with selectedCards [4, 17, 9], three taps show card_4, card_17 and
                // card_9.
                pickCount = pickCount + 1;
                cardSelectLayout.setVisibility(View.VISIBLE);
                cardSingleImage.setVisibility(View.GONE);
                binding.arrowLayout.setVisibility(View.GONE);
                binding.pickInfoLayout.setVisibility(View.GONE);

                setCardImages(selectedCards, pickCount);

                // The third card closes the round: the count goes back to 0, the top layout that
                // leads to the result appears, and the flow slides out.
                if (pickCount >= 3) {
                    pickCount = 0;
                    binding.topLayout.setVisibility(View.VISIBLE);
                    animateCoverOut();
                }
            }
        };
    }

    private void pickRandomCards() {
        if (readingType != null) {
            // Daily asks pickUniqueRandomInts for one number and every other type for three, both
            // with bounds 0 and 21; the list is replaced, so a shuffle gets fresh cards.
            if (readingType.equalsIgnoreCase("Daily")) {
                selectedCards = new ArrayList<>();
                selectedCards = pickUniqueRandomInts(1, 0, 21);

                for (int i = 0; i < selectedCards.size(); i++) {
                }
            } else {
                selectedCards = new ArrayList<>();
                selectedCards = pickUniqueRandomInts(3, 0, 21);
                for (int i = 0; i < selectedCards.size(); i++) {
                }
                // Only the three-card draw is logged.
                logDebugMessage(TAG, "RandomNonRepeating > ", String.valueOf(selectedCards));
            }
        }
    }

    /**
     * The parameter hides the field of the same name; a value outside 1 to 3 changes no image, and
     * value n needs at least n entries in cards.
     */
    private void setCardImages(ArrayList<Integer> cards, int pickCount) {
        if (pickCount == 1) {
            Drawable cardDrawable = getDrawableByName("card_" + String.valueOf(cards.get(0)));
            cardOneImage.setImageDrawable(cardDrawable);
        }
        if (pickCount == 2) {
            Drawable cardDrawable = getDrawableByName("card_" + String.valueOf(cards.get(1)));
            cardTwoImage.setImageDrawable(cardDrawable);
        }
        if (pickCount == 3) {
            Drawable cardDrawable = getDrawableByName("card_" + String.valueOf(cards.get(2)));
            cardThreeImage.setImageDrawable(cardDrawable);
        }
    }

    public void onTopLayoutClick() {
        // Ignore repeated taps within three seconds.
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 3000L) {
            return;
        }
        // The time is stored before any ad or navigation work, so a second tap during the ad
        // request is ignored.
        lastClickTime = SystemClock.elapsedRealtime();

        // The ad path runs only when the network is up and the user is not ad-free; otherwise the
        // result opens at once.
        if (AppUtil.isNetworkAvailable(context) && !AppPreferences.getInstance(context).getDefaultSpBoolean("is_ad_free")) {
            AppPreferences.getInstance(context).setDefaultSpBoolean(AppPreferences.isUserClickReading, true);
            // Clears the request flag before a new request is made, and a progress dialog covers
            // the wait.
            ProfileKeys.adRequestDone = false;
            AppUtil.showProgressDialog(context, getString(R.string.please_wait_ad_fetching));
            // Receives this activity, which implements ReportListener and RefreshListener;
            // onReportSent, onReportFailed and onRefresh continue from there.
            showTarotRewardedAd(this);
        } else {
            openResultActivity();
        }
    }

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        shuffleImage.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since one listener serves both the back and shuffle buttons.
        if (v.getId() == R.id.back_button) {
            onBackPressed();
        } else if (v.getId() == R.id.card_suffel) {
            resetCards();
        }
    }

    private void resetCards() {
        binding.pickInfoLayout.setVisibility(View.VISIBLE);
        binding.arrowLayout.setVisibility(View.VISIBLE);
        shuffleImage.setVisibility(View.GONE);
        // The round counter and the drawn cards are reset together, so slot filling starts again
        // from slot one with new numbers.
        pickCount = 0;
        pickRandomCards();
        // Resource id 0 clears each slot image.
        binding.cardOneImage.setImageResource(0);
        binding.cardTwoImage.setImageResource(0);
        binding.cardThreeImage.setImageResource(0);
        if (binding.cardSingleImage.getVisibility() == View.VISIBLE) {
            binding.cardSingleImage.setImageResource(0);
            binding.cardSingleImage.setVisibility(View.GONE);
        }
        coverFlow.scroll(1000);
        // Moves the flow back to item 10 before it slides back in.
        coverFlow.scrollToPosition(10);
        binding.cardSelectLayout.setVisibility(View.GONE);
        binding.topLayout.setVisibility(View.GONE);
        updateHintText();

        if (!coverFlow.isEnabled()) {
            coverFlow.setEnabled(true);
        }
        // Reverses the slide-out animations by returning the cover row to translation 0 and full
        // opacity; each frame makes it visible again and clears its padding.
        binding.coverLayout.animate()
                .translationY(0)
                .setDuration(1000)
                .alpha(1.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int newHeight = (int) ((int) binding.coverLayout.getHeight() + binding.coverLayout.getTranslationY());
                        binding.coverLayout.setVisibility(View.VISIBLE);
                        coverLayout.setPadding(0, 0, 0, 0);

                    }
                });
    }

    private void animateCoverOut() {
        shuffleImage.setVisibility(View.GONE);
        // Moving up by the view's bottom coordinate carries the whole cover row past the top edge
        // while it fades out.
        binding.coverLayout.animate()
                .translationY(-binding.coverLayout.getBottom())
                .setDuration(1000)
                .alpha(0.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        // newHeight is the part of the row still on screen: with height 518 and
                        // translationY -200 it is 318, so the slot row's top padding becomes 568
                        // px and shrinks as the cover rises.
                        int newHeight = (int) ((int) binding.coverLayout.getHeight() + binding.coverLayout.getTranslationY());
                        binding.coverLayout.setVisibility(View.GONE);
                        shuffleImage.setVisibility(View.VISIBLE);

                        binding.cardSelectLayout.setPadding(0, newHeight + 250, 0, 0);
                    }
                });
    }

    /**
     * Same slide-out as animateCoverOut, but it reveals the single-card layout used by Daily
     * readings.
     */
    private void animateCoverOutSingle() {
        shuffleImage.setVisibility(View.GONE);
        binding.coverLayout.animate()
                .translationY(-binding.coverLayout.getBottom())
                .setDuration(1000)
                .alpha(0.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator valueAnimator) {
                        int newHeight = (int) ((int) binding.coverLayout.getHeight() + binding.coverLayout.getTranslationY());
                        binding.coverLayout.setVisibility(View.GONE);
                        binding.cardSelectSingleLayout.setVisibility(View.VISIBLE);
                        shuffleImage.setVisibility(View.VISIBLE);

                        binding.cardSelectSingleLayout.setPadding(0, newHeight + 250, 0, 0);
                    }
                });
    }

    private void openResultActivity() {
        try {
            hideProgressDialog();
            Intent resultIntent = new Intent(context, NewTarotResultActivity.class);
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // list_pos, DATA_KEY and ARRAY_KEY carry the drawn cards and the same two keys
            // handleIntent reads, so the result screen gets exactly this reading.
            resultIntent.putIntegerArrayListExtra("list_pos", selectedCards);
            resultIntent.putExtra("DATA_KEY", readingFile);
            resultIntent.putExtra("ARRAY_KEY", readingType);
            startActivity(resultIntent);
            // Finishing removes this screen from the back stack, and the transition override is
            // applied after startActivity and finish.
            finish();
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } catch (Exception e) {
            // A failure is only printed, so the user stays on this screen.
            e.printStackTrace();
        }
    }

    @Override
    public void onReportSent() {
        // The loading dialog is dismissed before the ad is shown.
        AppUtil.dismissLoadingDialog();
        showRewardedAd();
    }

    @Override
    public void onReportFailed() {
        AppUtil.dismissLoadingDialog();
        // A failed report still leads to the result, without an ad.
        openResultActivity();
    }

    @Override
    public void onRefresh() {
        hideProgressDialog();
        openResultActivity();
    }

    public void setupAdAndAnimation() {
        ViewGroup.LayoutParams adLayoutParams = adContainer.getLayoutParams();
        // The ad container takes 13% of the screen height, e.g. 249 px on a 1920 px screen.
        adLayoutParams.height = (screenHeight * 13) / 100;
        adContainer.setLayoutParams(adLayoutParams);

        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.up_down);
        binding.cardArrowImage.startAnimation(anim);
    }

    public void showRewardedAd() {
        // The callback is attached only when an ad is loaded; without one, no dismissal or failure
        // path runs.
        if (TarotApp.rewardedInterstitialAd != null) TarotApp.rewardedInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                // Set the ad reference to null so you don't show the ad a second time.
                Log.e(TAG, "Ad was dismissed.");
                // The shared reference is cleared here so a shown ad is never reused.
                TarotApp.rewardedInterstitialAd = null;
                // Only an earned reward leads to the result; closing the ad early sends the user
                // back.
                if (rewardEarned) {
                    Log.e(TAG, "Ad was dismissed. earned Success > ");
                    openResultActivity();
                } else {
                    navigateBack(context);
                }
                resumeAppMusic();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.d(TAG, "Ad failed to show.");
                // An ad that fails to show does not hold up the reading: the result opens anyway.
                TarotApp.rewardedInterstitialAd = null;
                resumeAppMusic();
                openResultActivity();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad was shown.");
            }
        });
        // The dialog is dismissed in both cases; with no ad loaded only a log line follows and the
        // user stays on this screen.
        AppUtil.dismissLoadingDialog();
        if (TarotApp.rewardedInterstitialAd != null) {
            // Music is paused just before the ad shows and resumed in
            // onAdDismissedFullScreenContent or onAdFailedToShowFullScreenContent.
            pauseAppMusic();
            // context is this activity, set in initViews, so the cast holds.
            Activity activityContext = (Activity) context;
            TarotApp.rewardedInterstitialAd.show(activityContext, rewardItem -> {
                // Handle the reward.
                onRewardEarned(rewardItem);
            });
        } else {
            Log.d(TAG, "The rewarded ad wasn't ready yet.");
        }
    }

    private void onRewardEarned(RewardItem rewardItem) {

        // Only sets the flag read by onAdDismissedFullScreenContent; the amount and type in the
        // RewardItem are not used.
        rewardEarned = true;
        Log.e(TAG, "The user get free report.");
    }
}
