package com.fendevia.tarotreading.horoscope.screen;

/**
 * The base the profile and report screens extend; the same base as newscreen.BaseActivity.
 */
public class BaseActivity extends com.fendevia.tarotreading.horoscope.newscreen.BaseActivity {
}
