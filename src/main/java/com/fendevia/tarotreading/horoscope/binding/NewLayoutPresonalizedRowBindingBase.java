/*
 * Abstract ViewDataBinding base for NewLayoutPresonalizedRowBinding; its constructor takes three
 * cards, two images, two layouts and four texts after the component, root and observable-field
 * count, and a subclass must supply the views in exactly this order.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class NewLayoutPresonalizedRowBindingBase extends ViewDataBinding {
    protected NewLayoutPresonalizedRowBindingBase(Object _bindingComponent, View _root, int _localFieldCount, CardView cvAdViewOne, CardView cvFeatureAus, CardView cvFeatureMain, AppCompatImageView imgFeature, AppCompatImageView imgFeatureAus, LinearLayout llMainView, LinearLayout llScoreView, TextView txtFeatureName, TextView txtPoint, TextView txtSubMsg, TextView txtTotalPoint) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
