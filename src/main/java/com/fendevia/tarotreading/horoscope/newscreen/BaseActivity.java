package com.fendevia.tarotreading.horoscope.newscreen;

/**
 * The base the reading screens extend: the shared activity base, SubscriptionActivity.
 */
public class BaseActivity extends SubscriptionActivity {
    /** When the last accepted tap was, for screens that ignore quick repeated taps. */
    public long lastClickTime;
}
