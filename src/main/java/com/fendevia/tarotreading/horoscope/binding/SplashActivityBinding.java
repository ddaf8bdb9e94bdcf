/*
 * Abstract base for the splash screen binding, exposing the loading indicator and the two splash
 * texts as fields and leaving setActivity to subclasses.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.SplashActivity;
import com.wang.avi.AVLoadingIndicatorView;

public abstract class SplashActivityBinding extends ViewDataBinding {

    // Views
    public final AVLoadingIndicatorView loadingIndicator;
    /**
     * Receives the titleText argument; ActivitySplashBinding supplies its splashText view here.
     */
    public final TextView titleText;
    /**
     * Receives the subtitleText argument, which ActivitySplashBinding fills with splashTextTag.
     */
    public final TextView subtitleText;

    // Constructor
    protected SplashActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatImageView ivSplashLogo, AVLoadingIndicatorView loadingIndicator,
                                 LinearLayout splashOne, TextView titleText, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);

        this.loadingIndicator = loadingIndicator;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    // Activity setter
    public abstract void setActivity(SplashActivity activity);
}
