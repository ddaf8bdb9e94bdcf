/*
 * Abstract ViewDataBinding base for the love-compatibility description screen, taking the cross
 * image and sample-report layout after the component, root and observable-field count, which are
 * the three values it forwards to ViewDataBinding.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class LoveCompatibilityDescBindingBase extends ViewDataBinding {
    protected LoveCompatibilityDescBindingBase(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView ivCross, LinearLayout llSampleReport) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
