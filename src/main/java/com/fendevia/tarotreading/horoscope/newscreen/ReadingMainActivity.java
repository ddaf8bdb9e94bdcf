/*
 * Hosts a four-page tarot reading screen: a ViewPager is filled with four fragments, and a
 * TabLayout is attached to it so that each tab shows an icon that swaps between a selected and a
 * deselected drawable. onCreate runs initViews, which registers the tab listener, builds the
 * adapter, links the tabs to the pager and applies the deselected icons, then setInitialTabIcon
 * marks the first tab. The icon arrays, the adapter's page order and the listener's position
 * branches all use the same index per page, so adding or reordering a page means changing all
 * three together.
 */
package com.fendevia.tarotreading.horoscope.newscreen;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.fendevia.tarotreading.horoscope.R;
import com.fendevia.tarotreading.horoscope.fragments.AboutYouFragment;
import com.fendevia.tarotreading.horoscope.fragments.CareerFragment;
import com.fendevia.tarotreading.horoscope.fragments.LoveFragment;
import com.fendevia.tarotreading.horoscope.fragments.ReadingMenuFragment;
import com.fendevia.tarotreading.horoscope.util.AppState;
import com.fendevia.tarotreading.horoscope.util.CustomTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReadingMainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate and passed to navigateBack when leaving the screen.
     */
    private Context context24;
    private RelativeLayout backButton;

    // Fragments
    private final LoveFragment loveFragment = new LoveFragment();
    /**
     * Placed at tab position 0 by setupTabs.
     */
    private final ReadingMenuFragment decisionFragment = new ReadingMenuFragment();
    private final CareerFragment careerFragment = new CareerFragment();
    private final AboutYouFragment aboutFragment = new AboutYouFragment();

    // Tab Layout
    private CustomTabLayout tabLayout;
    /**
     * Paged by TabPagerAdapter and linked to tabLayout through setupWithViewPager.
     */
    private ViewPager viewPager;

    // Icon arrays
    private final int[] deselectedIcons = {
            R.drawable.ic_tab_dm_deselect,
            R.drawable.ic_tab_about_deselect,
            R.drawable.ic_tab_love_deselect,
            R.drawable.ic_tab_career_deselect
    };

    /**
     * Index i is the icon for tab i, matching the order of the addFragment calls in setupTabs: 0
     * decision making, 1 about you, 2 love, 3 career and money.
     */
    private final int[] selectedIcons = {
            R.drawable.ic_tab_dm_select,
            R.drawable.ic_tab_about_select,
            R.drawable.ic_tab_love_select,
            R.drawable.ic_tab_career_select
    };

    private void bindBackButton() {
        backButton.setOnClickListener(this);
    }

    /**
     * The adapter reads its page count from its lists, so every addFragment call must finish
     * before setAdapter.
     */
    private void setupTabs() {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(decisionFragment, getString(R.string.decision_making));
        adapter.addFragment(aboutFragment, getString(R.string.about_you));
        adapter.addFragment(loveFragment, getString(R.string.str_love));
        adapter.addFragment(careerFragment, getString(R.string.career_and_money));

        viewPager.setAdapter(adapter);
    }

    /**
     * Must run after setupWithViewPager, because that call rebuilds the tabs from the adapter's
     * titles and drops any icons set earlier. getTabAt returns null if fewer than four tabs exist.
     */
    private void setDeselectedIcons() {
        tabLayout.getTabAt(0).setIcon(deselectedIcons[0]);
        tabLayout.getTabAt(1).setIcon(deselectedIcons[1]);
        tabLayout.getTabAt(2).setIcon(deselectedIcons[2]);
        tabLayout.getTabAt(3).setIcon(deselectedIcons[3]);
    }


    // Highlight and select the first tab
    private void setInitialTabIcon() {
        // If tab 0 is already selected, select() reports a reselection, so onTabSelected and its
        // icon swap would not run; the icon is therefore set directly.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tabLayout.getTabAt(0).setIcon(selectedIcons[0]);
        if (tab != null) {
            tab.select();
        }
    }


    private void initViews() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
         backButton = findViewById(R.id.back_button);
        TextView title = findViewById(R.id.title_center_tv);
        title.setText(R.string.tarot_card_reading);

        // Registered before the tabs are built, so selections made during setup also update the
        // icons.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                logDebugMessage(TAG, "onTabSelected > ", tab.getPosition() + "");

                // Each branch gives the chosen tab its selected icon and resets the other three;
                // for example, position 2 shows the selected love icon and the deselected icons on
                // tabs 0, 1 and 3.
                if (tab.getPosition() == 0) {
                    tabLayout.getTabAt(0).setIcon(selectedIcons[0]);
                    tabLayout.getTabAt(1).setIcon(deselectedIcons[1]);
                    tabLayout.getTabAt(2).setIcon(deselectedIcons[2]);
                    tabLayout.getTabAt(3).setIcon(deselectedIcons[3]);

                } else if (tab.getPosition() == 1) {
                    tabLayout.getTabAt(0).setIcon(deselectedIcons[0]);
                    tabLayout.getTabAt(1).setIcon(selectedIcons[1]);
                    tabLayout.getTabAt(2).setIcon(deselectedIcons[2]);
                    tabLayout.getTabAt(3).setIcon(deselectedIcons[3]);

                } else if (tab.getPosition() == 2) {
                    tabLayout.getTabAt(0).setIcon(deselectedIcons[0]);
                    tabLayout.getTabAt(1).setIcon(deselectedIcons[1]);
                    tabLayout.getTabAt(2).setIcon(selectedIcons[2]);
                    tabLayout.getTabAt(3).setIcon(deselectedIcons[3]);

                } else if (tab.getPosition() == 3) {
                    tabLayout.getTabAt(0).setIcon(deselectedIcons[0]);
                    tabLayout.getTabAt(1).setIcon(deselectedIcons[1]);
                    tabLayout.getTabAt(2).setIcon(deselectedIcons[2]);
                    tabLayout.getTabAt(3).setIcon(selectedIcons[3]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                logDebugMessage(TAG, "onTabUnselected > ", tab.getPosition() + "");
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                logDebugMessage(TAG, "onTabReselected > ", tab.getPosition() + "");
            }
        });

        // Set ViewPager adapter after initializing the tabs
        setupTabs();
        // Replaces the tabs with one per adapter page, titled by getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        // Set tab icons
        setDeselectedIcons();

        bindBackButton();
    }

    @Override
    public void onBackPressed() {
        // Both the system back action and the on-screen back button end up here.
        navigateBack(context24);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_main);

        context24 = this;

        initViews();

        setInitialTabIcon();
    }

    // Adapter class for ViewPager tabs
    private class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists: index i holds page i and its tab title.
         */
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override

        public Fragment getItem(int position) {
            logDebugMessage(TAG, "getItem > ", position + "");

            // Returns the same fragment instance the activity holds in its fields, not a new one.
            return fragments.get(position);
        }

        void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears every pending callback on the inherited handler so that delayed posts do not run
        // once the screen is no longer visible.
        AppState.isInBackground = true;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
