/*
 * Base for the before-login screen binding: a subclass passes in the image view found in the
 * inflated layout, kept as a public field, and stores the owning activity via setActivity so its
 * click handlers can reach it.
 */
package com.fendevia.tarotreading.horoscope.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.fendevia.tarotreading.horoscope.screen.BeforeDpLoginShowActivity;

public abstract class AbstractBeforeDpLoginBinding extends ViewDataBinding {

    public final AppCompatImageView imageView;

    protected BeforeDpLoginShowActivity activity;

    protected AbstractBeforeDpLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    public abstract void setActivity(BeforeDpLoginShowActivity activity);
}
