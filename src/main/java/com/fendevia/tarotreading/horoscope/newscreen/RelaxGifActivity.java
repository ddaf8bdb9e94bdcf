/*
 * Shows a timed relaxation sequence before a tarot reading and then moves to the card screen that
 * matches the reading type. handleIntent reads the reading keys, falls back to defaults, and
 * starts initViews, which sets the title, wires the clicks and starts a chain of delayed handler
 * posts. The posts change the top message at 0, 4200 and 8000 ms, play a sound at 10400 ms and
 * open the next screen at 12400 ms. Skip or start jumps straight to the next screen, and onStop
 * clears any posts still pending.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.RelaxGifBinding;
import com.fendevia.tarotreading.horoscope.util.AppPreferences;

public class RelaxGifActivity extends BaseActivity implements View.OnClickListener {
    RelaxGifBinding binding;
    /**
     * Names the data file handed to PickCardActivity; it defaults to love.json.
     */
    private String dataKey;
    /**
     * Reading type; it picks the title text and the next screen, and must be non-null before
     * initViews runs.
     */
    private String arrayKey;

    private RelativeLayout backButton;
    private TextView skipButton;
    private MediaPlayer mediaPlayer;

    private Context context25;

    private TextView titleView;

    /**
     * When ARRAY_KEY is missing, both keys are reset to the love defaults, which replaces any
     * DATA_KEY that was passed. If only ARRAY_KEY is given, dataKey can stay null.
     */
    private void handleIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if (intent.hasExtra("DATA_KEY")) {
                this.dataKey = intent.getStringExtra("DATA_KEY");
            }
            if (intent.hasExtra("ARRAY_KEY")) {
                this.arrayKey = intent.getStringExtra("ARRAY_KEY");
            }
        }

        if (this.arrayKey == null) {
            this.dataKey = "love.json";
            this.arrayKey = "Love";
        }
        initViews();
    }


    private void initViews() {
        backButton = findViewById(R.id.back_button);
        titleView = findViewById(R.id.title_center_tv);
        skipButton = findViewById(R.id.txtSkip);
        setTitleText();
        setClickListeners();
        showGreeting();
    }


    private void showSecondMessage() {
        binding.relaxTitle.setText(getString(R.string.gif_top_msg_2));
    }

    private void showThirdMessage() {
        binding.relaxTitle.setText(getString(R.string.gif_top_msg_3));

        // Delays are counted from the 8000 ms post, so the sound plays at 10400 ms and the next
        // screen opens at 12400 ms.
        handler.postDelayed(this::openNextScreen, 4400);
        handler.postDelayed(this::playCompleteSound, 2400);
    }

    private void openNextScreen() {
        // YESNO opens NewYesNoActivity without extras; every other key opens PickCardActivity with
        // both keys passed on.
        startActivity(arrayKey.equalsIgnoreCase("YESNO") ?
                new Intent(context25, NewYesNoActivity.class) :
                new Intent(context25, PickCardActivity.class).putExtra("DATA_KEY", dataKey).putExtra("ARRAY_KEY", this.arrayKey));
        finish();
        slideInFromRight();
    }

    private void playCompleteSound() {
        try {
            // MediaPlayer.create returns null when it fails, and the catch block then absorbs the
            // resulting exception. The player releases itself once playback ends.
            mediaPlayer = MediaPlayer.create(this, R.raw.circle_complete_anim);
            mediaPlayer.setLooping(false);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);

            mediaPlayer.start(); // no need to call prepare(); create() does that for you

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTitleText() {
        // Matching ignores case; a key that matches no branch leaves the title as the layout set
        // it.
        if (this.arrayKey.equalsIgnoreCase("Daily")) {
            titleView.setText(getString(R.string.daily_tarot_reading));
        } else if (this.arrayKey.equalsIgnoreCase("Love")) {
            titleView.setText(getString(R.string.love_tarot_reading));
        } else if (this.arrayKey.equalsIgnoreCase("Career")) {
            titleView.setText(getString(R.string.career_tarot_reading));
        } else if (this.arrayKey.equalsIgnoreCase("Finance")) {
            titleView.setText(getString(R.string.money_tarot_reading));
        } else if (this.arrayKey.equalsIgnoreCase("ABC")) {
            titleView.setText(getString(R.string.mind_body_spirit));
        } else if (this.arrayKey.equalsIgnoreCase("YYY")) {
            titleView.setText(getString(R.string.know_your_self));
        } else if (this.arrayKey.equalsIgnoreCase("SAO")) {
            titleView.setText(getString(R.string.issue_action_event));
        } else if (this.arrayKey.equalsIgnoreCase("YESNO")) {
            titleView.setText(getString(R.string.yes_no_reading));
        }
    }

    private void setClickListeners() {
        skipButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        binding.startButton.setOnClickListener(this);
    }

    private void showGreeting() {
        String userName = "Hi";
        // Uses "Hi" as the name argument when no user name is stored.
        if (AppPreferences.getInstance(context25).getUserName(context25) != null) {
            userName = AppPreferences.getInstance(context25).getUserName(context25);

        }

        binding.relaxTitle.setText(getString(R.string.gif_top_msg_1, userName));

        // Both delays start now, so the third message comes 3800 ms after the second.
        handler.postDelayed(this::showSecondMessage, 4200);
        handler.postDelayed(this::showThirdMessage, 8000);
    }

    @Override
    public void onBackPressed() {
        navigateBack(context25);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            onBackPressed();
        } else if (view.getId() == R.id.btnStart || view.getId() == R.id.txtSkip) {
            openNextScreen();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created before handleIntent, because initViews reaches binding.relaxTitle
        // and binding.startButton.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_relax_gif);
        binding.setActivity(RelaxGifActivity.this);

        // Must be assigned before handleIntent, since showGreeting and openNextScreen read it.
        context25 = this;
        Intent i = getIntent();
        handleIntent(i);
    }


    @Override
    public void onPause() {
        Log.d(TAG, "onPause called");
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume called");
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Stops pending messages, the sound and openNextScreen from running after the activity
        // stops, including after a skip has already opened the next screen.
        handler.removeCallbacksAndMessages(null);


    }


}
