/*
 * Sends process lifecycle events to AppOpenManager's annotated methods: ON_START runs onStart and
 * then onEnterForeground, ON_STOP runs onEnterBackground, and the any-event pass does nothing.
 * When a MethodCallsLogger is given, each method runs only if the logger approves the call.
 */
package com.fendevia.tarotreading.horoscope.openad;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager appOpenManager;

    AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {

        boolean hasLogger = logger != null;
        // No method listens for ON_ANY, so that pass returns without calling anything.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                appOpenManager.onStart();
            }
            if (!hasLogger || logger.approveCall("onEnterForeground", 1)) {
                appOpenManager.onEnterForeground();
            }
            return;
        }
        if (event == Lifecycle.Event.ON_STOP) {
            if (!hasLogger || logger.approveCall("onEnterBackground", 1)) {
                appOpenManager.onEnterBackground();
            }
        }
    }
}
