/*
 * Runs a short animated tutorial before a tarot reading. The reading type from the launching
 * intent picks the title and texts, and chooses either a one-card or a three-card flip sequence.
 * The start or skip button then hands the same extras on to the next screen. onCreate binds the
 * layout and calls readIntentExtras, which chains into bindViews, setupReadingContent and
 * setupClickListeners in that order, since the content setup needs the views bindViews finds.
 * Timelines post delayed steps that flip card images, shrink their number labels, fade in card
 * texts and play sounds, sharing one mediaPlayer field that is released on destroy.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.TutorialBindingBase;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

/**
 * Implements OnClickListener itself, so the back layout, the skip text and the start button all
 * route through one onClick that dispatches on view id.
 */
public class NewTarotTutorialActivity extends BaseActivity implements android.view.View.OnClickListener {

    /**
     * Data binding for activity_new_tarot_tutorial; every card view is reached through its
     * includeFlipCard child, so it must be set in onCreate before any timeline step runs.
     */
    TutorialBindingBase binding;
    private RelativeLayout backButtonLayout;
    private TextView titleText, skipText;
    /**
     * Filled from the DATA_KEY and ARRAY_KEY extras and forwarded unchanged when leaving;
     * readingType also selects the content branch and the skip target.
     */
    private String dataFileName, readingType;
    /**
     * Set to this in onCreate and used as the context for intents, navigation and ad loading.
     */
    private Context activityContext;
    /**
     * Length in ms of each half of a card flip, so a full flip spans 1000 ms.
     */
    private long animDuration = 500;
    /**
     * Length in ms of the horizontal shrink applied to the card number labels.
     */
    private long fadeDuration = 500;
    private CardView adContainer;

    /**
     * Shared by both sound methods; each releases the previous player before creating a new one,
     * so at most one player is held at a time.
     */
    MediaPlayer mediaPlayer;
    private FrameLayout nativeAdContainer;

    /**
     * Fades a text in over 200 ms after a 400 ms start offset. Called at a flip's edge-on point,
     * the text is fully shown 600 ms later, which is 100 ms after the 500 ms reopen ends. Callers
     * already make the view visible, so the end callback only repeats that.
     */
    private void fadeInText(final TextView textView) {
        Animation fadeIn = new AlphaAnimation(0, 1);
        fadeIn.setDuration(200);
        fadeIn.setStartOffset(400);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                textView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        textView.startAnimation(fadeIn);
    }

    /**
     * The sound is posted at 300 ms, before the flip at 500 ms. The flip reaches edge-on at 1000
     * ms, but binding.includeFlipCard.btnStart is shown earlier, at 700 ms.
     */
    private void startSingleCardTimeline() {
        // Flip the single card after a short delay
        new Handler(getMainLooper()).postDelayed(this::showFirstCardStep, 500);

        // Play sound shortly before the card flips
        handler.postDelayed(this::playSingleCardSound, 300);

        // Show the start view after delay
        handler.postDelayed(this::showRevealedCard, 700);
    }

    /**
     * All three delays count from the same moment. Each flip takes 500 ms to reach edge-on and
     * another 500 ms to open. Card 1 is fully open at 1500 ms, card 2 at 2200 ms and card 3 at
     * 3000 ms. binding.includeFlipCard.btnStart appears when card 3 reaches edge-on, at 2500 ms.
     */
    private void startMultiCardTimeline() {
        // Step 1: Start first card flip stage (card 1) after 0.5s
        new Handler(getMainLooper()).postDelayed(this::startFirstCardFlip, 500);

        // Step 2: Show second card (card 2) after 1.2s total
        new Handler(getMainLooper()).postDelayed(this::showSecondCardStep, 1200);

        // Step 3: Show third card (card 3) after 2s total
        new Handler(getMainLooper()).postDelayed(this::showThirdCardStep, 2000);

    }

    /**
     * Flips the first card by scaling X from 1 to 0. At edge-on it swaps in the face drawable,
     * disables the image and scales it back to 1, so the image change happens at zero width. It
     * then reveals txtCardOne. The R and S variants differ only in which text they reveal, and R
     * also reveals the start button.
     */
    private void flipCardRevealQ(AppCompatImageView cardImage) {
        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 1f, 0f);
        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 0f, 1f);

        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.new_tutorial_card_show));
                cardImage.setEnabled(false);
                scaleUpAnimator.start();

                // Show the card text after flip
                binding.includeFlipCard.txtCardOne.setVisibility(View.VISIBLE);
                fadeInText(binding.includeFlipCard.txtCardOne);
            }
        });

        scaleDownAnimator.start();
        scaleDownAnimator.setDuration(animDuration);
        scaleUpAnimator.setDuration(animDuration);
    }

    /**
     * Flips the third card the same way as flipCardRevealQ; this is how the three-card timeline
     * exposes the start button.
     */
    private void flipCardRevealR(AppCompatImageView cardImage) {

        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 1f, 0f);
        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 0f, 1f);

        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.new_tutorial_card_show));
                cardImage.setEnabled(false);
                scaleUpAnimator.start();

                // The third card text and the start button are made visible in the end callback, so
                // they appear when card 3 reaches edge-on, not after it has fully opened.
                fadeInText(binding.includeFlipCard.txtCardThree);

                binding.includeFlipCard.txtCardThree.setVisibility(View.VISIBLE);
                binding.includeFlipCard.btnStart.setVisibility(View.VISIBLE);

            }
        });

        scaleDownAnimator.start();
        scaleDownAnimator.setDuration(animDuration);
        scaleUpAnimator.setDuration(animDuration);
    }

    /**
     * Flips the middle card and reveals txtCardTwo. Both timelines use it, because single-card
     * readings show only the middle slot.
     */
    private void flipCardRevealS(AppCompatImageView cardImage) {

        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 1f, 0f);
        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(cardImage, "scaleX", 0f, 1f);

        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                cardImage.setImageDrawable(getResources().getDrawable(R.drawable.new_tutorial_card_show));
                cardImage.setEnabled(false);
                scaleUpAnimator.start();

                binding.includeFlipCard.txtCardTwo.setVisibility(View.VISIBLE);
                fadeInText(binding.includeFlipCard.txtCardTwo);

            }
        });

        scaleDownAnimator.start();
        scaleDownAnimator.setDuration(animDuration);
        scaleUpAnimator.setDuration(animDuration);
    }

    /**
     * Reads the file name and reading type from the extras, then continues setup through
     * bindViews. If ARRAY_KEY is missing, both values are replaced by the Love defaults, so a
     * DATA_KEY sent alone is discarded. If ARRAY_KEY is present without DATA_KEY, dataFileName
     * stays null.
     */
    private void readIntentExtras(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("DATA_KEY")) {
                dataFileName = intent.getStringExtra("DATA_KEY");
            }
            if (intent.hasExtra("ARRAY_KEY")) {
                readingType = intent.getStringExtra("ARRAY_KEY");
            }
        }
        if (readingType == null) {
            dataFileName = "love.json";
            readingType = "Love";
        }
        bindViews();
    }

    /**
     * The find calls must come first, because setupReadingContent writes titleText and
     * adjustAdHeight resizes adContainer.
     */
    private void bindViews() {

        backButtonLayout = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_center_tv);
        skipText = findViewById(R.id.txtSkip);
        adContainer = findViewById(R.id.cvAdViewOne);
        nativeAdContainer = findViewById(R.id.customeventnativeFL);


        setupReadingContent();
        setupClickListeners();

        loadNativeAd();
        adjustAdHeight();
    }

    /**
     * Single-card step, posted at 500 ms. It works on the card-two views because
     * setupReadingContent hides slots one and three for single readings.
     */
    private void showFirstCardStep() {
        // Flip the card and hide its number
        flipCardRevealS(binding.includeFlipCard.ivTutorialTwo);

        fadeOutText(binding.includeFlipCard.txtCardNoTwo);
    }

    /**
     * Three-card step 1, and the only multi-card step that plays the flip sound.
     */
    private void startFirstCardFlip() {

        flipCardRevealQ(binding.includeFlipCard.ivTutorialOne);

        fadeOutText(binding.includeFlipCard.txtCardNoOne);
        playCardFlipSound();
    }

    /**
     * Three-card step 2, posted at 1200 ms; shares flipCardRevealS with the single-card timeline.
     */
    private void showSecondCardStep() {

        flipCardRevealS(binding.includeFlipCard.ivTutorialTwo);

        fadeOutText(binding.includeFlipCard.txtCardNoTwo);
    }

    /**
     * Three-card step 3, posted at 2000 ms; its flip callback also shows the start button.
     */
    private void showThirdCardStep() {

        flipCardRevealR(binding.includeFlipCard.ivTutorialThree);

        fadeOutText(binding.includeFlipCard.txtCardNoThree);

    }

    // Native ad
    private void loadNativeAd() {
        // Passes the ad card, the native ad frame and the Native_forms string resource to the
        // four-argument loadNativeAd overload.
        loadNativeAd(activityContext, adContainer, nativeAdContainer, getResources().getString(R.string.Native_forms));
    }

    /**
     * Chooses content by readingType, ignoring case. Daily and YESNO get the single-card layout
     * and timeline; every other listed type gets all three cards and the three-card timeline, each
     * with its own title, heading, message and card texts. Starting a timeline before the texts
     * are set is harmless: every step is posted with at least 300 ms delay, so it runs after this
     * method returns.
     */
    private void setupReadingContent() {

        if (readingType.equalsIgnoreCase("Daily")) {
            titleText.setText(getString(R.string.daily_tarot_reading));

            startSingleCardTimeline();

            // Show a single card layout
            binding.includeFlipCard.rlCardOneView.setVisibility(View.INVISIBLE);
            binding.includeFlipCard.rlCardTwoView.setVisibility(View.VISIBLE);
            binding.includeFlipCard.rlCardThreeView.setVisibility(View.INVISIBLE);

            // The middle card's label reads 1 because it is the only card shown.
            binding.includeFlipCard.txtCardNoTwo.setText("1");

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_daily_tr_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_daily_tr_msg));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_daily_tr_card1));

        } else if (readingType.equalsIgnoreCase("Love")) {
            titleText.setText(getString(R.string.love_tarot_reading));

            startMultiCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_love_tr_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_love_tr_msg));
            binding.includeFlipCard.txtCardOne.setText(getString(R.string.tutorial_love_tr_card1));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_love_tr_card2));
            binding.includeFlipCard.txtCardThree.setText(getString(R.string.tutorial_love_tr_card3));

        } else if (readingType.equalsIgnoreCase("Career")) {
            titleText.setText(getString(R.string.career_tarot_reading));

            startMultiCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_career_tr_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_career_tr_msg));
            binding.includeFlipCard.txtCardOne.setText(getString(R.string.tutorial_career_tr_card1));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_career_tr_card2));
            binding.includeFlipCard.txtCardThree.setText(getString(R.string.tutorial_career_tr_card3));

        } else if (readingType.equalsIgnoreCase("Finance")) {
            titleText.setText(getString(R.string.money_tarot_reading));

            startMultiCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_money_tr_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_money_tr_msg));
            binding.includeFlipCard.txtCardOne.setText(getString(R.string.tutorial_money_tr_card1));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_money_tr_card2));
            binding.includeFlipCard.txtCardThree.setText(getString(R.string.tutorial_money_tr_card3));

        } else if (readingType.equalsIgnoreCase("ABC")) {
            titleText.setText(getString(R.string.mind_body_spirit));

            startMultiCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_mind_body_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_mind_body_msg));
            binding.includeFlipCard.txtCardOne.setText(getString(R.string.tutorial_mind_body_card1));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_mind_body_card2));
            binding.includeFlipCard.txtCardThree.setText(getString(R.string.tutorial_mind_body_card3));

        } else if (readingType.equalsIgnoreCase("YYY")) {
            titleText.setText(getString(R.string.know_your_self));

            startMultiCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_know_yourself_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_know_yourself_msg));
            binding.includeFlipCard.txtCardOne.setText(getString(R.string.tutorial_know_yourself_card1));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_know_yourself_card2));
            binding.includeFlipCard.txtCardThree.setText(getString(R.string.tutorial_know_yourself_card3));

        } else if (readingType.equalsIgnoreCase("SAO")) {
            titleText.setText(getString(R.string.issue_action_event));

            startMultiCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_issue_action_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_issue_action_msg));
            binding.includeFlipCard.txtCardOne.setText(getString(R.string.tutorial_issue_action_card1));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_issue_action_card2));
            binding.includeFlipCard.txtCardThree.setText(getString(R.string.tutorial_issue_action_card3));

        } else if (readingType.equalsIgnoreCase("YESNO")) {
            titleText.setText(getString(R.string.yes_no_reading));

            // Show a single card layout
            binding.includeFlipCard.rlCardOneView.setVisibility(View.INVISIBLE);
            binding.includeFlipCard.rlCardTwoView.setVisibility(View.VISIBLE);
            binding.includeFlipCard.rlCardThreeView.setVisibility(View.INVISIBLE);

            binding.includeFlipCard.txtCardNoTwo.setText("1");

            startSingleCardTimeline();

            binding.includeFlipCard.txtTopHeading.setText(getString(R.string.tutorial_yes_no_tr_heading));
            binding.includeFlipCard.txtHeadingMsg.setText(getString(R.string.tutorial_yes_no_tr_msg));
            binding.includeFlipCard.txtCardTwo.setText(getString(R.string.tutorial_yes_no_tr_card1));

        } else return;


    }


    /**
     * Makes the skip text visible and routes the back layout, the skip text and the start button
     * to onClick.
     */
    private void setupClickListeners() {
        skipText.setVisibility(View.VISIBLE);
        backButtonLayout.setOnClickListener(this);
        skipText.setOnClickListener(this);
        binding.includeFlipCard.btnStart.setOnClickListener(this);
    }


    /**
     * Single-card step at 700 ms. The single timeline reveals the start button on this timer, not
     * from a flip callback.
     */
    private void showRevealedCard() {
        binding.includeFlipCard.btnStart.setVisibility(View.VISIBLE);
    }

    /**
     * Plays only when the animation-sound preference is on. MediaPlayer.create returns null when
     * it cannot build a player, and the catch absorbs the resulting exception so the tutorial
     * continues silently. The completion listener releases the player once playback ends.
     */
    private void playSingleCardSound() {
        if (AppPreferences.getInstance(this).getDefaultSpBoolean(AppPreferences.animationSoundSetting)) {
            try {
                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(NewTarotTutorialActivity.this, R.raw.single_card_sfx);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same pattern as playSingleCardSound with the card_anim_sound clip; called only from the
     * first step of the three-card timeline.
     */
    private void playCardFlipSound() {
        if (AppPreferences.getInstance(this).getDefaultSpBoolean(AppPreferences.animationSoundSetting)) {
            try {
                releaseMediaPlayer();
                mediaPlayer = MediaPlayer.create(NewTarotTutorialActivity.this, R.raw.card_anim_sound);
                mediaPlayer.setLooping(false);
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Releases and clears the shared player so that a new one can be created. The null check makes
     * this a no-op when no sound was ever played.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Hides a card number label by shrinking its scaleX from 1 to 0 over fadeDuration, then
     * setting it GONE and disabled; its alpha never changes. The second animator runs from 0 to 0,
     * so it only holds the label at zero width.
     */
    private void fadeOutText(TextView textView) {
        ObjectAnimator scaleDownAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 1f, 0f);
        ObjectAnimator scaleUpAnimator = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 0f);

        scaleDownAnimator.setInterpolator(new DecelerateInterpolator());
        scaleUpAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleDownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                textView.setVisibility(View.GONE);
                textView.setEnabled(false);
                scaleUpAnimator.start();
            }
        });

        scaleDownAnimator.start();
        scaleDownAnimator.setDuration(fadeDuration);
        scaleUpAnimator.setDuration(fadeDuration);
    }

    /**
     * Sets the ad card to 13 percent of screenHeight. Multiplying before dividing keeps integer
     * precision: a height of 1999 gives 25987 / 100 = 259, rather than 19 * 13 = 247.
     */
    public void adjustAdHeight() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        layoutParams.height = (screenHeight * 13) / 100;
        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * Both the system back action and the back layout go through navigateBack, and super is not
     * called, so the default finish does not run.
     */
    @Override
    public void onBackPressed() {
        navigateBack(activityContext);
    }

    /**
     * Start leads to RelaxGifActivity and skip goes straight to PickCardActivity, both with the
     * same two extras. A YESNO skip opens NewYesNoActivity with no extras. Each forward case
     * finishes the tutorial, so it leaves the back stack.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            onBackPressed();
        } else if (view.getId() == R.id.btnStart) {
            startActivity(new Intent(activityContext, RelaxGifActivity.class)
                    .putExtra("DATA_KEY", dataFileName)
                    .putExtra("ARRAY_KEY", readingType));
            finish();
            slideInFromRight();
        } else if (view.getId() == R.id.txtSkip) {
            if (readingType.equalsIgnoreCase("YESNO")) {
                startActivity(new Intent(activityContext, NewYesNoActivity.class));
            } else {
                startActivity(new Intent(activityContext, PickCardActivity.class)
                        .putExtra("DATA_KEY", dataFileName)
                        .putExtra("ARRAY_KEY", readingType));
            }
            finish();
            slideInFromRight();
        }
    }

    /**
     * The binding and activityContext must be set before readIntentExtras, because that call chain
     * uses both at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= (TutorialBindingBase) DataBindingUtil.setContentView(this, R.layout.activity_new_tarot_tutorial);
        binding.setActivity(this);
        activityContext = this;
        readIntentExtras(getIntent());
    }

    /**
     * Frees any player still held before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        releaseMediaPlayer();
        super.onDestroy();
    }

}
