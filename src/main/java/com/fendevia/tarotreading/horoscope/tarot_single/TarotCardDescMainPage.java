/*
 * Hosts a tabbed ViewPager holding the major-arcana and minor-arcana card fragments.
 * setupViewPager must fill and attach the adapter before tabLayout.setupWithViewPager, because the
 * tabs take their count and labels from the adapter's getCount and getPageTitle. The back button
 * and system back key both go through onBackPressed, which hands navigation to the inherited
 * navigateBack.
 */
package com.fendevia.tarotreading.horoscope.tarot_single;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.newscreen.SubscriptionActivity;
import com.fendevia.tarotreading.horoscope.util.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class TarotCardDescMainPage extends SubscriptionActivity implements View.OnClickListener {


    private RelativeLayout backButton;
    private TarotPagerAdapter pagerAdapter;

    private ViewPager viewPager;
    private CustomTabLayout tabLayout;

    /**
     * Both fragments are created once with the activity and added in this order, so the first tab
     * shows the major arcana and the second the minor arcana.
     */
    private TarotMajorCardFragment majorArcanaFragment = new TarotMajorCardFragment();
    private TarotMinorCardFragment minorArcanaFragment = new TarotMinorCardFragment();
    // Context
    private Context context39;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_tarot_card_desc_main_page);
        context39 = this;
        Bundle savedIntent = getIntent().getExtras();
        if (savedIntent != null) {
            savedIntent.getBoolean("backstack");
        }


        initViews();

        setupViewPager();

        tabLayout.setupWithViewPager(viewPager);

        // Listener
        backButton.setOnClickListener(this::onBackClicked);
    }

    /*Activity Method*/

    private void initViews() {
        // Back button
        backButton = findViewById(R.id.back_button);

        // Title
        ((TextView) findViewById(R.id.title_center_tv)).setText(getString(R.string.tarot_card_explained));

        //ViewPager
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);

    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /*Setup View Pager*/
    private void setupViewPager() {
        pagerAdapter = new TarotPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(majorArcanaFragment, getString(R.string.IDS_Archana_Card));
        pagerAdapter.addFragment(minorArcanaFragment, getString(R.string.IDS_archana_card_minor));
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Static, so it holds no reference to the activity; fragments and titles are parallel lists
     * whose indices stay matched because addFragment appends to both together.
     */
    private static class TarotPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        TarotPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Equals the number of addFragment calls, two here.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The index matches fragments, giving the label that was passed with that fragment.
            return titles.get(position);
        }

        void addFragment(Fragment f, String title) {
            fragments.add(f);
            titles.add(title);
        }
    }


    /*Listener*/

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public void onBackPressed() {
        // Uses the inherited navigateBack with this activity's context instead of finishing here.
        navigateBack(context39);
    }
}
