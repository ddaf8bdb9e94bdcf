/*
 * Shows a grid of twelve sign tiles on first use and sends the chosen sign to HoroscopeActivity,
 * so that later launches can go straight to that sign. The flag that decides this and the chosen
 * index both live in FirstLaunchPrefs, which this screen reads in onCreate and writes on every
 * pick and on back. Each tile passes a string index from "0" to "11" as the "_zodiac" extra, in
 * the same order as ZodiacSignList.createSigns, and stores the same string for the next launch.
 * After a pick the picker finishes, so back from the horoscope screen does not come here.
 */
package com.fendevia.tarotreading.horoscope.horoscope;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;

public class AllHorscopeActivity extends SubscriptionActivity {

    /**
     * One field per tile, each assigned and given its listener in onCreate; the class does not
     * read them anywhere else.
     */
    LinearLayout ariesLayout, taurusLayout, geminiLayout, cancerLayout, leoLayout, virgoLayout,
            libraLayout, scorpioLayout, sagittariusLayout, capricornLayout, aquariusLayout, piscesLayout;

    /**
     * Set to the activity itself in onCreate and handed to navigateBack from onBackPressed.
     */
    private Context hostContext;
    /**
     * Created in onCreate before any listener can fire, and used by every tile handler and by
     * onBackPressed.
     */
    private FirstLaunchPrefs firstLaunchPrefs;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allhoroscope);
        hostContext = this;

        firstLaunchPrefs = new FirstLaunchPrefs(this);

        // The flag defaults to true, so a fresh install shows the picker; once a tile or back has
        // set it false, this branch redirects to the stored sign, e.g. after picking the fifth
        // tile the stored "4" opens that horoscope directly on the next launch.
        if (!firstLaunchPrefs.isFirstTimeLaunch()) {
            // onCreate carries on after this block, so the views and listeners below are still set
            // up even though the activity is finishing.
            openDefaultHoroscope();
            finish();
        }

        RelativeLayout backButton = (RelativeLayout) findViewById(R.id.back_button);

        TextView titleTV = ((TextView) findViewById(R.id.title_center_tv));
        titleTV.setText(getString(R.string.chooseyourzodiacsign));

        // Sends the toolbar back button through onBackPressed, so it also clears the first-launch
        // flag before leaving.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        ariesLayout = (LinearLayout) findViewById(R.id.lin_aries);

        ariesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag before starting the next screen makes the next onCreate take
                // the redirect branch.
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                // "0" is the first entry of ZodiacSignList.createSigns; the extra and the stored
                // value must be the same string, because the redirect reads the stored one back
                // into this extra.
                intent.putExtra("_zodiac", "0");
                firstLaunchPrefs.setZodiac("0");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        taurusLayout = (LinearLayout) findViewById(R.id.lin_taurus);

        taurusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                // Same steps as the first tile with index "1"; the twelve handlers differ only in
                // this string, which must match the tile's position in ZodiacSignList.
                intent.putExtra("_zodiac", "1");
                firstLaunchPrefs.setZodiac("1");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        geminiLayout = (LinearLayout) findViewById(R.id.lin_gemini);

        geminiLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "2");
                firstLaunchPrefs.setZodiac("2");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        cancerLayout = (LinearLayout) findViewById(R.id.lin_cancer);

        cancerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "3");
                firstLaunchPrefs.setZodiac("3");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        leoLayout = (LinearLayout) findViewById(R.id.lin_leo);

        leoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "4");
                firstLaunchPrefs.setZodiac("4");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        virgoLayout = (LinearLayout) findViewById(R.id.lin_vigro);

        virgoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "5");
                firstLaunchPrefs.setZodiac("5");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        libraLayout = (LinearLayout) findViewById(R.id.lin_libra);

        libraLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "6");
                firstLaunchPrefs.setZodiac("6");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        scorpioLayout = (LinearLayout) findViewById(R.id.lin_scorpio);
        scorpioLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "7");
                firstLaunchPrefs.setZodiac("7");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        sagittariusLayout = (LinearLayout) findViewById(R.id.lin_sag);
        sagittariusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "8");
                firstLaunchPrefs.setZodiac("8");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        capricornLayout = (LinearLayout) findViewById(R.id.lin_cap);
        capricornLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "9");
                firstLaunchPrefs.setZodiac("9");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        aquariusLayout = (LinearLayout) findViewById(R.id.lin_agu);
        aquariusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                intent.putExtra("_zodiac", "10");
                firstLaunchPrefs.setZodiac("10");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });

        piscesLayout = (LinearLayout) findViewById(R.id.lin_pisces);
        piscesLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                firstLaunchPrefs.setFirstTimeLaunch(false);
                Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
                // "11" is the last index; the twelve tiles cover "0" through "11" with no gaps or
                // repeats.
                intent.putExtra("_zodiac", "11");
                firstLaunchPrefs.setZodiac("11");
                AllHorscopeActivity.this.startActivity(intent);
                AllHorscopeActivity.this.finish();
            }
        });
    }

    /**
     * Default path for returning users. It opens the horoscope of the sign last picked here ("0",
     * the first sign, if none was stored) and closes the picker.
     */
    private void openDefaultHoroscope() {
        // On the redirect path the flag is already false, so this commits the same value again.
        firstLaunchPrefs.setFirstTimeLaunch(false);
        Intent intent = new Intent(AllHorscopeActivity.this, HoroscopeActivity.class);
        intent.putExtra("_zodiac", firstLaunchPrefs.getZodiac());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag here means that even leaving without a pick makes the next launch skip
        // the picker and open the stored sign, which is "0" if nothing was ever chosen.
        firstLaunchPrefs.setFirstTimeLaunch(false);
        // navigateBack is inherited from SubscriptionActivity and receives this activity as its
        // context.
        navigateBack(hostContext);
    }
}
