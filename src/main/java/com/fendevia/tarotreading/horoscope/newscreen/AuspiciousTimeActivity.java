/*
 * Shows the times passed in through the "aus_data" extra, each under one of six sections picked by
 * name. onCreate binds the layout and sets context, then calls initViews and then loadData;
 * loadData hands the list to populateTimes. That order matters because loadNativeAd and every
 * TextView built in populateTimes use context. The back button and system back both go through
 * navigateBack. The ask icon opens PridictionDescriptionActivity, with a four-second guard against
 * repeat taps.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.binding.AuspiciousTimeBaseBinding;
import com.fendevia.tarotreading.horoscope.pojo.AuspiTimeModel;
import com.fendevia.tarotreading.horoscope.screen.PridictionDescriptionActivity;

import java.util.ArrayList;

public class AuspiciousTimeActivity extends BaseActivity implements View.OnClickListener {

    AuspiciousTimeBaseBinding binding;
    ArrayList<AuspiTimeModel> auspiciousTimes;
    private Context context;
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on the ask icon. It starts at 0, so
     * the first tap passes once the device has been up for more than four seconds.
     */
    private long lastTapTime = 0;

    private void initViews() {
        ImageView iv_what_to_ask;
        RelativeLayout back_button;
        TextView title_center_tv;


        FrameLayout customeventnativeFL;
        title_center_tv = findViewById(R.id.title_center_tv);
        iv_what_to_ask = findViewById(R.id.iv_what_to_ask);
        back_button = findViewById(R.id.back_button);


        customeventnativeFL = findViewById(R.id.customeventnativeFL);


        title_center_tv.setText(getString(R.string.daily_predictions));
        back_button.setOnClickListener(this);
        iv_what_to_ask.setOnClickListener(this);
        iv_what_to_ask.setVisibility(View.VISIBLE);

        // Runs inside initViews, so onCreate must assign context before calling initViews.
        loadNativeAd(context,binding.adCard, customeventnativeFL,getResources().getString(R.string.Native_DP));


    }

    private void loadData() {

        // The caller must put an ArrayList of AuspiTimeModel under "aus_data", because
        // populateTimes calls size() on the result without a null check.
        auspiciousTimes = (ArrayList<AuspiTimeModel>) getIntent().getSerializableExtra("aus_data");
        populateTimes();
    }


    // Adds each time to the section whose name matches; unknown names are skipped.
    private void populateTimes() {
        // With an empty list nothing here runs, so noAusTimeText keeps the visibility the layout
        // gives it and every section stays as inflated.
        if (auspiciousTimes.size() > 0) {
            binding.noAusTimeText.setVisibility(View.GONE);

            for (int i = 0; i < auspiciousTimes.size(); i++) {
                // Each entry gets a fresh TextView, and that view is added to at most one
                // container. When an entry's name matches no branch, its view is never attached.
                TextView tv = new TextView(context);
                tv.setTextColor(context.getResources().getColor(R.color.light_text_color));
                tv.setTextSize(context.getResources().getDimension(R.dimen._4sdp));

                // Names are compared, ignoring case, with localized string resources, so incoming
                // names must use the current locale's wording. The first matching branch wins. Two
                // entries both named like Profession_change both land in addTimeOne, and their
                // section is made visible once.
                if (auspiciousTimes.get(i).getfName().equalsIgnoreCase(context.getString(R.string.Profession_change))) {
                    binding.mainProfession.setVisibility(View.VISIBLE);
                    tv.setText(auspiciousTimes.get(i).getfTime());
                    binding.addTimeOne.addView(tv);
                } else if (auspiciousTimes.get(i).getfName().equalsIgnoreCase(context.getString(R.string.Finance_change))) {
                    binding.mainFinances.setVisibility(View.VISIBLE);
                    tv.setText(auspiciousTimes.get(i).getfTime());
                    binding.addTimeTwo.addView(tv);
                } else if (auspiciousTimes.get(i).getfName().equalsIgnoreCase(context.getString(R.string.Relationship_change))) {
                    binding.mainLove.setVisibility(View.VISIBLE);
                    tv.setText(auspiciousTimes.get(i).getfTime());
                    binding.addTimeThree.addView(tv);
                } else if (auspiciousTimes.get(i).getfName().equalsIgnoreCase(context.getString(R.string.Family_change))) {
                    binding.mainFamily.setVisibility(View.VISIBLE);
                    tv.setText(auspiciousTimes.get(i).getfTime());
                    binding.addTimeFour.addView(tv);
                } else if (auspiciousTimes.get(i).getfName().equalsIgnoreCase(context.getString(R.string.Health_change))) {
                    binding.mainHealth.setVisibility(View.VISIBLE);
                    tv.setText(auspiciousTimes.get(i).getfTime());
                    binding.addTimeFive.addView(tv);
                } else if (auspiciousTimes.get(i).getfName().equalsIgnoreCase(context.getString(R.string.Luck_change))) {
                    binding.mainLuck.setVisibility(View.VISIBLE);
                    tv.setText(auspiciousTimes.get(i).getfTime());
                    binding.addTimeSix.addView(tv);
                }
            }

        }
    }


    @Override
    public void onBackPressed() {
        navigateBack(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back_button:
                onBackPressed();
                break;

            case R.id.iv_what_to_ask:
                // Drops taps that come within 4000 ms of the last accepted one. For example, a tap
                // at 10000 ms followed by one at 12500 ms gives a difference of 2500, so the
                // second tap is ignored and lastTapTime stays 10000.
                if (SystemClock.elapsedRealtime() - lastTapTime < 4000) {
                    return;
                }
                lastTapTime = SystemClock.elapsedRealtime();
                startActivity(new Intent(context, PridictionDescriptionActivity.class));
                slideInFromRight();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before initViews and populateTimes, which read its adCard and
        // section views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auspicious_time);
        binding.setActivity(this);
        context = AuspiciousTimeActivity.this;
        initViews();
        loadData();
    }
}
