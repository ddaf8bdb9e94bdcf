/*
 * Base for a title bar binding: a subclass inflates the views and hands in the root
 * RelativeLayout, which is exposed as rootLayout so callers can reach the bar.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractTitleBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    protected AbstractTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout,
        TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
