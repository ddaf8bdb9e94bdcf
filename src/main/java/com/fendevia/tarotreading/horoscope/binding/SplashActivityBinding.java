package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.SplashActivity;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Base binding for the splash layout. Subclasses supply every view from their own binding array.
 * This class exposes the loading indicator and the two text views as public fields.
 */
public abstract class SplashActivityBinding extends ViewDataBinding {

    // Views
    public final AVLoadingIndicatorView loadingView;
    public final TextView splashText;
    public final TextView splashTextTag;

    // Constructor
    protected SplashActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                 AppCompatImageView ivSplashLogo, AVLoadingIndicatorView loadingView,
                                 LinearLayout splashOne, TextView splashText, TextView splashTextTag) {
        super(bindingComponent, root, localFieldCount);

        this.loadingView = loadingView;
        this.splashText = splashText;
        this.splashTextTag = splashTextTag;
    }

    // Activity setter
    public abstract void setActivity(SplashActivity activity);
}
