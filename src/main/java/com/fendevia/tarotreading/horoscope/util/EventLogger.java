package com.fendevia.tarotreading.horoscope.util;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Sends the app's named events (readings, actions, other events) to Firebase Analytics.
 */
public class EventLogger {
    private final FirebaseAnalytics analytics;

    public EventLogger(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void trackEvent(String name) {
        analytics.logEvent(name, null);
    }
}
